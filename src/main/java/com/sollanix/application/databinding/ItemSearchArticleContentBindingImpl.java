/*
 * Implements the article search item. Setters record bits in mDirtyFlags (0x2 count, 0x4 callback,
 * 0x8 article, 0x10 focus data, 0x20 full invalidation), and executeBindings forwards the article,
 * callback and focus data to the included article binding, then updates the count row. The
 * included binding follows this one: invalidation, pending checks and the lifecycle owner are
 * passed down, and its bindings run at the end of every pass.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import api.ContentNavigator;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.bean.FocusLikeData;

import binding.BR;

public class ItemSearchArticleContentBindingImpl extends ItemSearchArticleContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four view slots: the root layout at index 0 includes item_article_content, whose binding
        // is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_article_content"},
            new int[] {3},
            new int[] {R.layout.item_article_content});
        sViewsWithIds = null;
    }

    public ItemSearchArticleContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSearchArticleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, registered by setContainedBinding; slot 0 is the
        // content layout, 1 the count text and 2 the count container.
        super(bindingComponent, root, 1
            , (ItemArticleContentBinding) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        setContainedBinding(this.articleContentBinding);
        this.contentLayout.setTag(null);
        this.countContainer.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets 0x20, which lies in every mask, and also invalidates the
                // child so both redraw.
                mDirtyFlags = 0x20L;
        }
        articleContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding's pass executes
        // the child.
        if (articleContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.count == variableId) {
            // The count arrives boxed and is unboxed into the int setter.
            setArticleCount((Integer) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((ContentNavigator) variable);
        }
        else if (BR.article == variableId) {
            setArticle((ArticleItem) variable);
        }
        else if (BR.focusLike == variableId) {
            setFocusLike((FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleCount(int ArticleCount) {
        this.mArticleCount = ArticleCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable ContentNavigator Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Here the callback owns bit 0x4 and the article 0x8, the reverse of the answer item's
            // order, so the masks in executeBindings differ accordingly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable ArticleItem Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setFocusLike(@Nullable FocusLikeData FocusLike) {
        this.mFocusLike = FocusLike;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.focusLike);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it follows the same lifecycle as this item.
        articleContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the included binding; a change to all of its properties sets bit 0x1.
                return onChangeMboundView1(((ItemArticleContentBinding) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeMboundView1(ItemArticleContentBinding MboundView1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String QuestionCountArticleCount = null;
        int articleCount = this.mArticleCount;
        ContentNavigator callback = this.mCallback;
        ArticleItem article = this.mArticle;
        FocusLikeData focusLike = this.mFocusLike;
        boolean articleCountAboveOne = false;
        int questionAnswerCountAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x22L) != 0) {
                // Example: a count of 3 gives the label followed by 3 and a visible container,
                // while 0 or 1 hides it.
                QuestionCountArticleCount = "文章 " + articleCount;
                articleCountAboveOne = articleCount > 1;
            if((dirtyFlags & 0x22L) != 0) {
                if(articleCountAboveOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the count is only shown for more than one article
                questionAnswerCountAndroidViewViewVISIBLE = ((articleCountAboveOne) ? (View.VISIBLE) : (View.GONE));
        }
        // The article goes to the child under mask 0x28 and the callback under 0x24, where the
        // child receives it as its click handler.
        if ((dirtyFlags & 0x28L) != 0) {
                this.articleContentBinding.setArticle(article);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.articleContentBinding.setClickHandler(callback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.articleContentBinding.setFocusLike(focusLike);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                this.countContainer.setVisibility(questionAnswerCountAndroidViewViewVISIBLE);
                TextViewBindingAdapter.setText(this.countText, QuestionCountArticleCount);
        }
        // Runs the child's pending bindings at the end of every pass, after the forwarded values
        // have been set.
        executeBindingsOn(articleContentBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;
}

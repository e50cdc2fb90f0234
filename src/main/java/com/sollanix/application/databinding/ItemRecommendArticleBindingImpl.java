/*
 * Binds one ArticleRecommend to a cover image and two text views. setArticle stores the value,
 * marks bit 0x1 and requests a rebind. executeBindings then takes and clears the bits and reads
 * cover image, title and nick name from the article. It hands the image path with a placeholder
 * drawable to bindImgPath and sets the two strings as text. A null article clears both texts and
 * passes a null path, so only the placeholder is given.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleRecommend;
import com.noober.background.view.BLConstraintLayout;

import binding.BR;

public class ItemRecommendArticleBindingImpl extends ItemRecommendArticleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id-only views, every slot of the 4-entry bindings array holds a
        // tagged view: root 0, title 1, coverImage 2, nickName 3.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks an article change and 0x2 a full rebind; the field is -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final BLConstraintLayout rootView;

    public ItemRecommendArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemRecommendArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.rootView = (BLConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.nickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit, which every guard in
                // executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((ArticleRecommend) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than article; the cast throws ClassCastException on a
            // value of the wrong type.
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable ArticleRecommend Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock, so a setArticle call during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleRecommend article = mArticle;
        java.lang.String articleCoverImage = null;
        int rDrawableImagePlaceholder = 0;
        java.lang.String articleTitle = null;
        java.lang.String articleNickName = null;

        // 0x3 covers both bits there are, so every pass with pending work rebinds all three views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                        rDrawableImagePlaceholder = R.drawable.image_placeholder;
                }
                if (article != null) {
                    // read article.coverImage
                    articleCoverImage = article.getCoverImage();
                    // read article.nickName
                    articleNickName = article.getNickName();
                    // read article.title
                    articleTitle = article.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is passed along with the path, whether or not the path is
            // null.
            app.binding.BindingAdapters.bindImgPath(this.coverImage, articleCoverImage, rDrawableImagePlaceholder);
            TextViewBindingAdapter.setText(this.title, articleTitle);
            TextViewBindingAdapter.setText(this.nickName, articleNickName);
        }
    }
}

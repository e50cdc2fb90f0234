/*
 * Binds an article list row. executeBindings copies the article's cover image, title and plain
 * content into the views, and hides the date while the row is selected. A single click listener on
 * the title routes to one of two navigation calls. Each setter records a bit in mDirtyFlags under
 * a lock and requests a rebind; executeBindings takes and clears those bits in one step and
 * updates only the views whose inputs changed. The title, handler and expanded values drive no
 * view and are read only when the title is clicked.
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
import com.sollanix.application.bean.ArticleItem;
import com.noober.background.view.BLConstraintLayout;

import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

public class ItemMyArticleBindingImpl extends ItemMyArticleBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The v_play view has no binding tag, so it is found by id and placed in slot 5 of the
        // six-slot bindings array.
        sViewsWithIds.put(R.id.v_play, 5);
    }
    // views
    @NonNull
    public final BLConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener clickCallback;
    // bits: title, click handler, article item, expanded, selected, full rebind; higher bits record branches taken
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter running meanwhile sets bits for the
        // next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArticleItem articleItem = mArticleItem;
        Boolean selected = mSelected;
        // 0x24 means the article item changed (0x4) or a full rebind is pending (0x20); the cover,
        // title and content views all depend on it.
        long articleItemFlags = dirtyFlags & 0x24L;
        String articleItemCoverImage = null;
        boolean articleItemCoverImageIsEmpty = true;
        int coverImageVisibility = 0;
        int imagePlaceholder;
        String articleItemTitle;
        boolean articleItemCoverImageIsNull;
        String articleItemPlainContent;
        if (articleItemFlags != 0L) {
            imagePlaceholder = R.drawable.image_placeholder;
            if (articleItem != null) {
                articleItemCoverImage = articleItem.getCoverImage();
                articleItemPlainContent = articleItem.getPlainContent();
                articleItemTitle = articleItem.getTitle();
            } else {
                articleItemTitle = null;
                articleItemPlainContent = null;
            }
            articleItemCoverImageIsNull = articleItemCoverImage == null;
            if (articleItemFlags != 0L) {
                if (articleItemCoverImageIsNull) {
                    // 0x800 and 0x400 record whether the cover was null; the 0x400 bit later gates
                    // the isEmpty call so it never runs on a null string.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            articleItemTitle = null;
            articleItemPlainContent = null;
            imagePlaceholder = 0;
            articleItemCoverImageIsNull = false;
        }
        long selectedFlags = dirtyFlags & 0x30L;
        int dateTextVisibility;
        if (selectedFlags != 0L) {
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                dirtyFlags |= selectedValue ? 0x80L : 0x40L;
            }
            // A null selected unboxes to false, so the date stays visible unless selected is true.
            dateTextVisibility = selectedValue ? View.GONE : View.VISIBLE;
        } else {
            dateTextVisibility = 0;
        }
        boolean articleItemCoverImageBlank = (0x400L & dirtyFlags) != 0L && articleItemCoverImage != null
                ? articleItemCoverImage.isEmpty() : false;
        long coverImageFlags = dirtyFlags & 0x24L;
        if (coverImageFlags != 0L) {
            // The empty flag starts true, so a null cover, including one from a null item, hides
            // the image; otherwise it takes isEmpty(). Example: cover "" gives GONE, while cover
            // "a.jpg" keeps the default 0, which is View.VISIBLE.
            if (!articleItemCoverImageIsNull) {
                articleItemCoverImageIsEmpty = articleItemCoverImageBlank;
            }
            if (coverImageFlags != 0L) {
                dirtyFlags |= articleItemCoverImageIsEmpty ? 0x200L : 0x100L;
            }
            if (articleItemCoverImageIsEmpty) {
                coverImageVisibility = View.GONE;
            }
        }
        if ((0x24L & dirtyFlags) != 0L) {
            this.coverImage.setVisibility(coverImageVisibility);
            // The placeholder drawable is always resolved here, because this block runs under the
            // same 0x24 condition as the branch that sets it.
            app.binding.BindingAdapters.bindImgPath(this.coverImage, articleItemCoverImage, imagePlaceholder);
            TextViewBindingAdapter.setText(this.titleText, articleItemTitle);
            TextViewBindingAdapter.setText(this.authorText, articleItemPlainContent);
        }
        // The listener is attached only on a full rebind, since the one ClickHandler reads the
        // current fields at click time.
        if ((0x20L & dirtyFlags) != 0L) {
            this.titleText.setOnClickListener(this.clickCallback);
        }
        // 0x30 refreshes the date on a change to selected or on a full rebind.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.dateText.setVisibility(dateTextVisibility);
        }
    }

    public ItemMyArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: the tagged views plus v_play, which is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMyArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        // The tags used while mapping are cleared now that the views are held in fields.
        this.coverImage.setTag(null);
        this.rootLayout = (BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // Sets only the full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits instead of ORing them in; 0x20 alone falls inside
                // every view mask, so nothing is skipped.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored; a value of the wrong type throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.handler == variableId) {
            setClickHandler((NavigationHelper) variable);
        }
        else if (BR.item == variableId) {
            setArticleItem((ArticleItem) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x1 matches no view mask, so a new title causes a pass that redraws nothing and only
            // reaches the click callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable NavigationHelper ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Like the title bit, 0x2 drives no view; the handler is read only on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setArticleItem(@Nullable ArticleItem ArticleItem) {
        this.mArticleItem = ArticleItem;
        synchronized(this) {
            // 0x4 falls under mask 0x24, which refreshes the cover, title and content.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // 0x8 drives no view; expanded only chooses the click target.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x10 falls under mask 0x30, which refreshes the date's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        String title = mTitle;
        NavigationHelper clickHandler = mClickHandler;
        Boolean expanded = mExpanded;
        ArticleItem articleItem = mArticleItem;
        // A null expanded counts as false. When it is true, the click opens the publish screen
        // with the id, the source type, the title variable and expanded; otherwise it opens the
        // detail screen by id. A null handler or item makes the click do nothing.
        boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
        if (expandedValue) {
            if ((clickHandler != null) && (articleItem != null)) {
                clickHandler.navigateToArticlePublish(callbackArg_0, articleItem.getId(), articleItem.getSourceType(), title, expanded);
            }
        }
        else if ((clickHandler != null) && (articleItem != null)) {
            clickHandler.navigateToContentDetail(callbackArg_0, articleItem.getId());
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // occurs.
        return false;
    }
}

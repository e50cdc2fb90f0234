/*
 * Binds an article's bottom action bar: setters store the four bindable variables, mark a dirty
 * bit and request a rebind, and executeBindings later works from a cleared snapshot of those bits
 * to choose which views to refresh. The secondary text is hidden for source type 2, and the date
 * text shows the publish time, or for editable items the modification time with creation time as
 * fallback. Two ClickHandler listeners send primary and secondary clicks back through
 * _internalCallbackOnClick to the NavigationHelper, using the variables current at click time.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sollanix.application.bean.ArticleItem;
import com.noober.background.view.BLConstraintLayout;

import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

public class ItemCreatorBottomHandlerBindingImpl extends ItemCreatorBottomHandlerBinding implements ClickHandler.ClickCallback {

    /**
     * Both stay null because the layout has no included layouts and no views matched only by id,
     * so mapBindings alone yields the four views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final BLConstraintLayout rootLayout;
    /**
     * The ids 2 and 1 given to these ClickHandlers are the sourceId values
     * _internalCallbackOnClick switches on, secondary and primary respectively.
     */
    @Nullable
    public final View.OnClickListener onSecondaryClick;
    @Nullable
    public final View.OnClickListener onPrimaryClick;

    public ItemCreatorBottomHandlerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 slots, one for the root layout and one for each of the three
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCreatorBottomHandlerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed since no observable objects are watched; slot 2 becomes the
        // primary text, slot 3 the secondary text and slot 1 the date text.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.dateText.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        this.onSecondaryClick = new ClickHandler(this, 2);
        this.onPrimaryClick = new ClickHandler(this, 1);
        // invalidateAll comes last so the first pass runs with every view and listener field
        // assigned; it replaces the all-ones initial value of mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes every mask in executeBindings (0x10,
                // 0x14 and 0x1c), so listeners, visibility and date text are all rebound at once.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 after invalidateAll, counts as pending until
            // executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller learns this layout lacks that variable; a
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((NavigationHelper) variable);
        }
        else if (BR.article == variableId) {
            setArticle((ArticleItem) variable);
        }
        else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Label and handler, bits 0x1 and 0x2, feed no view in executeBindings; they are read only
     * when a click arrives, so the rebind they request changes nothing on screen.
     */
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable NavigationHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable ArticleItem Article) {
        // Bit 0x4 lies inside both masks 0x14 and 0x1c, so a new article refreshes the secondary
        // text visibility and the date text together.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable Boolean Editable) {
        // Bit 0x8 is only in mask 0x1c, so changing editable refreshes the date text but leaves
        // the secondary text visibility as it is.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleItem article = mArticle;
        java.lang.Boolean editable = mEditable;

        int ArticleSourceTypeInt0Int1SecondaryTextVisibi = 0;
        boolean editableViewDataBindingSafeUnboxEditable = false;
        java.lang.String articlePublishTime = null;
        java.lang.String articleLastModificationTime = null;
        boolean articleLastModificationTimeNull = false;
        java.lang.String articleCreationTime = null;
        java.lang.String dateTextTextArticlePublishTime = null;

        // Runs when the article changed or on full invalidation; a null article reads as source
        // type 0, which keeps the secondary text VISIBLE, while type 2 gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {
                // read article != null ? article.getSourceType() : 0
                int articleSourceType = (((article) != (null)) ? (article.getSourceType()) : (0));
                // read ArticleSourceType == 2
                boolean articleSourceTypeInt2 = (articleSourceType) == (2);
            if(articleSourceTypeInt2) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // read ArticleSourceType == 2 ? View.GONE : View.VISIBLE
            ArticleSourceTypeInt0Int1SecondaryTextVisibi = (articleSourceTypeInt2) ? (View.GONE) : (View.VISIBLE);
        }
        // safeUnbox turns a null editable into false, so an unset flag leads to the publish time;
        // the branch taken is marked in the local copy as 0x100 for editable or 0x80 otherwise, so
        // only one time source is read.
        if ((dirtyFlags & 0x1cL) != 0) {
            // read ViewDataBinding.safeUnbox(editable)
            editableViewDataBindingSafeUnboxEditable = ViewDataBinding.safeUnbox(editable);
            if (editableViewDataBindingSafeUnboxEditable) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (article != null) {
                    // read article.getPublishTime()
                    articlePublishTime = article.getPublishTime();
                }
        }
        // With a null article the modification time stays null, so the creation-time branch is
        // taken, also reads nothing, and the date text ends up null.
        if ((dirtyFlags & 0x100L) != 0) {

                if (article != null) {
                    // read article.getLastModificationTime()
                    articleLastModificationTime = article.getLastModificationTime();
                }
                articleLastModificationTimeNull = articleLastModificationTime == null;
            if (articleLastModificationTimeNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // 0x400 is set only for an editable item whose modification time was null, so the creation
        // time is fetched just in that case.
        if ((dirtyFlags & 0x400L) != 0) {

                if (article != null) {
                    // read article.getCreationTime()
                    articleCreationTime = article.getCreationTime();
                }
        }
        // an editable article without modification time shows its creation time
        if ((dirtyFlags & 0x100L) != 0 && articleLastModificationTimeNull) {
                articleLastModificationTime = articleCreationTime;
        }

            if ((dirtyFlags & 0x1cL) != 0) {
                // Example: editable true, modification time null and creation time "C" yield "C";
                // editable null unboxes to false and yields the article's publish time instead.
                dateTextTextArticlePublishTime = (editableViewDataBindingSafeUnboxEditable) ? (articleLastModificationTime) : (articlePublishTime);
            }

        // Listeners are attached only on full invalidation because the listener objects never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryText.setOnClickListener(onPrimaryClick);
            this.secondaryText.setOnClickListener(onSecondaryClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.secondaryText.setVisibility(ArticleSourceTypeInt0Int1SecondaryTextVisibi);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTextTextArticlePublishTime);
        }
    }
    /**
     * Reads the variables as they are at click time, not as last bound; both cases do nothing
     * unless handler and article are non-null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        NavigationHelper handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);
        // article
        ArticleItem article = mArticle;
        // label
        java.lang.String label = mLabel;
        // editable
        java.lang.Boolean editable = mEditable;
        // article != null
        boolean articleJavaLangObjectNull1 = (article) != (null);

        switch(sourceId) {
            // Source 1 is the primary text: it asks the handler to confirm deleting the article,
            // identified by its id.
            case 1: {

                if (handlerJavaLangObjectNull && articleJavaLangObjectNull1) {
                    handler.confirmDelete(callbackArg_0, article.getId());
                }
                break;
            }
            // Source 2 is the secondary text, which is shown unless the source type is 2; it
            // passes id, source type, label and the possibly null editable flag to
            // navigateToArticlePublish.
            case 2: {

                if ((handlerJavaLangObjectNull) && (articleJavaLangObjectNull1)) {
                    handler.navigateToArticlePublish(callbackArg_0, article.getId(), article.getSourceType(), label, editable);
                }
                break;
            }
        }
    }
    // pending rebinds: 0x1 label, 0x2 handler, 0x4 article, 0x8 editable, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}

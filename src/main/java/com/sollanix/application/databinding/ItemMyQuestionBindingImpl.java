/*
 * Binds a QuestionItem and a NavigationHelper to one question row. It pushes the item's title,
 * content, creation time, image list and companies into the row's views, and routes three click
 * listeners back to the handler. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits under the lock, clears them, and updates only the views
 * whose inputs changed. Bit 0x1 marks the handler, 0x2 the item, and 0x4 a full invalidation,
 * which is the only case that attaches the listeners.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.R;
import com.sollanix.application.bean.Enterprise;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.QuestionItem;
import com.noober.background.view.BLConstraintLayout;

import java.util.List;

import app.adapter2.BindingAdapters;
import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

public class ItemMyQuestionBindingImpl extends ItemMyQuestionBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the two views that bind no expression but are still looked up by id; 7 and 8 are
        // their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_question, 7);
        sViewsWithIds.put(R.id.gp_question_detail, 8);
    }
    // views
    @NonNull
    public final BLConstraintLayout mboundView0;
    // variables
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;

    /**
     * Maps the inflated layout into an array of nine views, slots 0 to 8, using the tagged bound
     * views plus the id table above, then hands that array to the second constructor.
     */
    public ItemMyQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemMyQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are cast and passed in the order the base constructor declares its
        // views, so the slot numbers and this order must stay in step.
        super(bindingComponent, root, 0
            , (Group) bindings[8]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (BLConstraintLayout) bindings[0];
        // Clears the tags the mapping step used to locate bound views.
        this.mboundView0.setTag(null);
        this.commentList.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        // Records this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // Each listener carries an id, 1, 2 or 3, that selects the matching case in
        // _internalCallbackOnClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Leaves only the full-invalidation bit set, so the first executeBindings attaches the
        // listeners and fills every view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone satisfies both the listener test and
                // the 0x6 item test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler-only 0x1 that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than handler and item, so the caller can tell
        // the value was not taken.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setActionHandler((NavigationHelper) variable);
        }
        else if (BR.item == variableId) {
            setQuestionItem((QuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestionItem(@Nullable QuestionItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new item refreshes every text, the gallery,
            // the companies line and the content visibility, but does not reattach listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Clicks read handler at click time, so a new handler takes effect without rebinding the
     * listeners.
     */
    public void setActionHandler(@Nullable NavigationHelper Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so this rebind changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since this binding observes no fields; the base class was given a local
        // field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the pending bits under the lock, so a setter called during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Enterprise> itemCompanies = null;
        String itemContent = null;
        String itemCreationTime = null;
        List<MediaBean> itemImageInfos = null;
        boolean itemContentIsEmpty = false;
        QuestionItem item = this.item;
        String itemTitle = null;
        int itemContentIsEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x6 matches an item change or a full invalidation. For example, after only
        // setQuestionItem the bits are 0x2, so this block and the view updates run while the
        // listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every value stays null, so the views below receive null text
                // and null image and company lists.
                if (item != null) {
                    // read item.companies
                    itemCompanies = item.getCompanies();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.creationTime
                    itemCreationTime = item.getCreationTime();
                    // read item.imageInfos
                    itemImageInfos = item.getImageInfos();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read item.content.isEmpty()
                itemContentIsEmpty = (itemContent) != null ? itemContent.isEmpty() : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(itemContentIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.content.isEmpty() ? View.GONE : View.VISIBLE
                itemContentIsEmptyViewGONEViewVISIBLE = ((itemContentIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
            // Only a full invalidation attaches the listeners; they stay attached across later
            // item changes.
            if ((dirtyFlags & 0x4L) != 0) {

                this.mboundView0.setOnClickListener(mCallback1);
                this.nameView.setOnClickListener(mCallback2);
                this.countView.setOnClickListener(mCallback3);
            }
            if ((dirtyFlags & 0x6L) != 0) {

                BindingAdapters.bindGalleryShow(this.commentList, itemImageInfos, null, null);
                BindingAdapters.bindAskTo(this.nameView, itemCompanies);
                TextViewBindingAdapter.setText(this.titleView, itemTitle);
                // Content is hidden only for an empty string; null content counts as not empty, so
                // the view stays visible with null text.
                this.contentView.setVisibility(itemContentIsEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.contentView, itemContent);
                TextViewBindingAdapter.setText(this.timeView, itemCreationTime);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each ClickHandler in the constructor: 1 for the root row, 2
        // for the name view, 3 for the count view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                QuestionItem item = this.item;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                itemJavaLangObjectNull = (item) != (null);
                // Does nothing unless both a handler and an item are present at the moment of the
                // click.
                if (handlerJavaLangObjectNull && itemJavaLangObjectNull) {

                    // Passes the clicked view and the item's id to the handler.
                    handler.navigateToContentDetail(callbackArg_0, item.getId());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                QuestionItem item = this.item;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.companies
                List<Enterprise> itemCompanies = null;
                // item.companies != null
                boolean itemCompaniesJavaLangObjectNull = false;
                // item.companies.get(0)
                Enterprise itemCompaniesGet0 = null;
                // item.companies.get(0) != null
                boolean itemCompaniesGet0JavaLangObjectNull = false;
                // item != null && item.companies != null && item.companies.get(0) != null
                boolean itemJavaLangObjectNullItemCompaniesJavaLangObjectNullItemCompaniesGet0JavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                itemJavaLangObjectNull = (item) != (null);
                // Same null guard as case 1, followed by a check on the first company.
                if (handlerJavaLangObjectNull && itemJavaLangObjectNull) {


                    itemCompanies = item.getCompanies();

                    itemCompaniesJavaLangObjectNull = (itemCompanies) != (null);
                    if (itemCompaniesJavaLangObjectNull) {


                        // getFromList returns null for an empty list, so an item with no companies
                        // makes this click do nothing.
                        itemCompaniesGet0 = ViewDataBinding.getFromList(itemCompanies, 0);

                        itemCompaniesGet0JavaLangObjectNull = (itemCompaniesGet0) != (null);
                        itemJavaLangObjectNullItemCompaniesJavaLangObjectNullItemCompaniesGet0JavaLangObjectNull = (itemJavaLangObjectNull) && (itemCompaniesJavaLangObjectNull) && (itemCompaniesGet0JavaLangObjectNull);
                        if (itemJavaLangObjectNullItemCompaniesJavaLangObjectNullItemCompaniesGet0JavaLangObjectNull) {


                            // Only the first company is used even when the item lists several; its
                            // id and type go to the handler with the clicked view.
                            handler.navigateToOrgDetail(callbackArg_0, itemCompaniesGet0.getId(), itemCompaniesGet0.getType());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                QuestionItem item = this.item;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (handlerJavaLangObjectNull && itemJavaLangObjectNull) {

                    // Passes the clicked view and the item's id to confirmDelete.
                    handler.confirmDelete(callbackArg_0, item.getId());
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

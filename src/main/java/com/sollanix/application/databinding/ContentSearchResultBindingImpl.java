/*
 * Connects a search-result layout to three inputs through Android data binding: a Fragment, a
 * query string and a ContentSearchResultBean. Each setter stores its value in the superclass
 * field, sets one dirty bit under the object lock and requests a rebind. executeBindings takes a
 * copy of the bits, clears them, and from that copy decides which of the two static
 * SearchBindingAdapters calls to run. The constructor gets the three views from mapBindings,
 * clears their tags and then calls invalidateAll, so the first pass runs both adapters.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BR;

public class ContentSearchResultBindingImpl extends ContentSearchResultBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ContentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 3 views: index 0 is the root LinearLayout, index 1 the
        // TextView and index 2 the RecyclerView, which the next constructor passes to super as
        // resultList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ContentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // Setting the invalidate-all bit here makes the first executeBindings call both adapters
        // before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR'd because 0x8 alone passes both masks in
                // executeBindings (0x8 & 0xc and 0x8 & 0xf are both nonzero).
                mDirtyFlags = 0x8L;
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
        // Two variable ids map onto each setter: query or filter goes to setQuery, and bean or
        // item goes to setBean. An id that matches none returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (BR.query == variableId || BR.filter == variableId) {
            setQuery((java.lang.String) variable);
        }
        else if (BR.bean == variableId || BR.item == variableId) {
            setBean((com.sollanix.application.bean.ContentSearchResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setQuery(@Nullable java.lang.String Query) {
        this.mKeyword = Query;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }
    public void setBean(@Nullable com.sollanix.application.bean.ContentSearchResultBean Bean) {
        this.mSearchResult = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under the same lock, so a setter that runs during binding
        // sets a new bit for the next pass and does not lose it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragment = mFragment;
        java.lang.String query = mKeyword;
        com.sollanix.application.bean.ContentSearchResultBean bean = mSearchResult;

        // 0xc is bean (0x4) plus invalidate (0x8). For example, setQuery alone leaves flags at
        // 0x2: 0x2 & 0xc is 0, so the text is skipped, while 0x2 & 0xf is 2, so the list is still
        // rebound.
        if ((dirtyFlags & 0xcL) != 0) {
            com.sollanix.application.ui.home.search.SearchBindingAdapters.bindResultText(this.mboundView1, bean);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            com.sollanix.application.ui.home.search.SearchBindingAdapters.bindContentSearchResult(this.resultList, bean, fragment, query);
        }
    }
// dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): query
        flag 2 (0x4L): bean
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

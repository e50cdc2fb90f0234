/*
 * Binds a search result screen, where three variables (fragment, search text and result bean) feed
 * one adapter call that fills the RecyclerView. Each setter stores its value, marks a dirty bit
 * under the object's lock, notifies listeners and requests a rebind. executeBindings later takes
 * and clears those bits and, if any are set, passes all current values to
 * SearchBindingAdapters.bindAllSearchResult. Values may be null, and nothing here checks them
 * before the adapter call.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AllSearchResultBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import binding.BR;

public class AllSearchResultBindingImpl extends AllSearchResultBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  // Dirty bits: 0x1 fragment, 0x2 searchText, 0x4 bean, 0x8 rebind everything
  public long mDirtyFlags = -1L;

  public AllSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 is the root LinearLayout and 1 the RecyclerView; with no includes or id-only
    // views, both are found by their tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public AllSearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.resultRecyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((Fragment) variable);
    }
    else if (BR.searchText == variableId || BR.filter == variableId) {
      setSearchText((String) variable);
    }
    else if (BR.bean == variableId || BR.item == variableId) {
      setBean((AllSearchResultBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable Fragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  public void setSearchText(@Nullable String String) {
    this.mSearchText = String;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.searchText);
    super.requestRebind();
  }

  public void setBean(@Nullable AllSearchResultBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits under the lock means a setter that runs during the pass marks
      // a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    Fragment fragment = mFragment;
    String searchText = mSearchText;
    AllSearchResultBean bean = mBean;
    // 0xf covers all four bits, so any change makes one adapter call with every current value;
    // e.g. setSearchText sets 0x2, 0x2 & 0xf is nonzero, and the list is rebound with the existing
    // bean and fragment too.
    if ((dirtyFlags & 0xfL) != 0) {
      SearchBindingAdapters.bindAllSearchResult(this.resultRecyclerView, bean, fragment, searchText);
    }
  }
}

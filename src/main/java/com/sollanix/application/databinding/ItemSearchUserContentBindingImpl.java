/*
 * Renders a user search bean, a fragment and a keyword into a section holding a results list, a
 * count label and a "more" label. Every setter writes its field, sets its mDirtyFlags bit inside a
 * lock and requests a rebind. executeBindings then works from a cleared snapshot of those bits.
 * Any change rebinds the list through SearchBindingAdapters, while the count label and "more"
 * visibility are redone only for a new bean or a full invalidation.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.UserSearchListBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import java.util.List;

import binding.BR;

public class ItemSearchUserContentBindingImpl extends ItemSearchUserContentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // one bit per variable (fragment, keyword, list) plus 0x8 for invalidateAll
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemSearchUserContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Gathers the layout's 4 views into positions 0 root, 1 count label, 2 "more" label and 3
    // list, the order the next constructor casts by.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemSearchUserContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.moreText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // Schedules a complete first pass, since the 0x8 bit set here matches every condition in
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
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
    if (BR.fragment == variableId) {
      setFragment((Fragment) variable);
    }
    else if (BR.keyword == variableId) {
      setKeyword((String) variable);
    }
    else if (BR.searchList == variableId) {
      setUserSearchList((UserSearchListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable Fragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }
  @Override
  public void setKeyword(@Nullable String Keyword) {
    this.mKeyword = Keyword;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.keyword);
    super.requestRebind();
  }
  @Override
  public void setUserSearchList(@Nullable UserSearchListBean UserSearchList) {
    this.mUserSearchList = UserSearchList;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.searchList);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call passes 0 local fields, so there is nothing observed and every id returns
    // false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the bits under the setters' lock keeps a concurrent setter's bit for the
    // next pass rather than dropping it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Fragment fragment = mFragment;
    String keyword = mKeyword;
    UserSearchListBean userSearchList = mUserSearchList;
    String countLabel;
    int moreTextVisibility;
    List userSearchListGetItems;

    if ((dirtyFlags & 0xfL) != 0) {
      // Bits 0x4 and 0x8 alone decide whether labels are redone, so a new keyword or fragment only
      // refreshes the list.
      long countDirty = dirtyFlags & 0xcL;
      if (countDirty != 0) {
        int totalCount;
        if (userSearchList != null) {
          totalCount = userSearchList.getTotalCount();
        } else {
          totalCount = 0;
        }
        // the "more" entry is only shown when there are more than two results
        boolean hasMore = totalCount > 2;
        // Traced: a count of 10 gives the prefix plus "10" and shows "more", while a count of 1
        // gives the prefix plus "1" and hides it. No bean means a count of 0.
        countLabel = "用户 " + totalCount;
        if (countDirty != 0) {
          dirtyFlags |= hasMore ? 0x20L : 0x10L;
        }
        if (!hasMore) {
          moreTextVisibility = View.GONE;
        } else {
          moreTextVisibility = View.VISIBLE;
        }
      } else {
        // Not applied anywhere, because the label and visibility writes below test the same 0xc
        // bits.
        countLabel = null;
        moreTextVisibility = 0;
      }
      // A missing bean still calls bindUserSearchResult, with null items.
      userSearchListGetItems = userSearchList != null ? userSearchList.getItems() : null;
    } else {
      countLabel = null;
      userSearchListGetItems = null;
      moreTextVisibility = 0;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      SearchBindingAdapters.bindUserSearchResult(this.recyclerView, userSearchListGetItems, fragment, keyword);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.moreText.setVisibility(moreTextVisibility);
      TextViewBindingAdapter.setText(this.countText, countLabel);
    }
  }
}

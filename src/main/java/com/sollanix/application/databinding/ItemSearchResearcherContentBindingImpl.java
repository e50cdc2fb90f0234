/*
 * Binds a researcher search bean, a fragment and a keyword onto a section with a results list, a
 * count label and a "more" label. Each setter stores its value, sets one bit in mDirtyFlags under
 * the object lock and schedules a rebind. executeBindings then snapshots and clears those bits and
 * updates only the views whose inputs changed. The list gets items, fragment and keyword together
 * through SearchBindingAdapters, while the count label and "more" visibility depend only on the
 * bean.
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

import com.sollanix.application.bean.ResearcherSearchListBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import java.util.List;

import binding.BR;

public class ItemSearchResearcherContentBindingImpl extends ItemSearchResearcherContentBinding {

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

  public ItemSearchResearcherContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the 4 views into an array whose order the next constructor relies on: 0
    // root, 1 count label, 2 "more" label, 3 list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemSearchResearcherContentBindingImpl(DataBindingComponent bindingComponent, View root,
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
    // Forces a full first bind, because the invalidateAll bit passes every mask in executeBindings
    // even if no setter is ever called.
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
      setResearcherSearchList((ResearcherSearchListBean) variable);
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
  public void setResearcherSearchList(@Nullable ResearcherSearchListBean ResearcherSearchList) {
    this.mResearcherSearchList = ResearcherSearchList;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.searchList);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed to super is 0, so no
    // field change triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the same lock the setters use, so a setter that runs meanwhile sets
    // its bit again and gets a later rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Fragment fragment = mFragment;
    String keyword = mKeyword;
    ResearcherSearchListBean researcherSearchList = mResearcherSearchList;
    String countLabel;
    int moreTextVisibility;
    List researcherSearchListGetItems;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xc keeps only the list bit and the invalidateAll bit, so a fragment or keyword change
      // alone leaves the count label and "more" label untouched.
      long countDirty = dirtyFlags & 0xcL;
      if (countDirty != 0) {
        int totalCount;
        if (researcherSearchList != null) {
          totalCount = researcherSearchList.getTotalCount();
        } else {
          totalCount = 0;
        }
        // the "more" entry is only shown when there are more than two results
        boolean hasMore = totalCount > 2;
        // Example: a total of 3 gives the prefix plus "3" and a visible "more" label. A null bean
        // counts as 0, giving "0" and a GONE "more" label.
        countLabel = "研究者 " + totalCount;
        if (countDirty != 0) {
          dirtyFlags |= hasMore ? 0x20L : 0x10L;
        }
        if (!hasMore) {
          moreTextVisibility = View.GONE;
        } else {
          moreTextVisibility = View.VISIBLE;
        }
      } else {
        // These placeholders are never applied, because the view updates below check the same 0xc
        // mask.
        countLabel = null;
        moreTextVisibility = 0;
      }
      researcherSearchListGetItems = researcherSearchList != null ? researcherSearchList.getItems() : null;
    } else {
      countLabel = null;
      researcherSearchListGetItems = null;
      moreTextVisibility = 0;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      SearchBindingAdapters.bindResearcherSearchResult(this.recyclerView, researcherSearchListGetItems, fragment, keyword);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.moreText.setVisibility(moreTextVisibility);
      TextViewBindingAdapter.setText(this.countText, countLabel);
    }
  }
}

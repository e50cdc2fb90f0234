/*
 * Declares the views and bindable state of a researcher search-result section: a results list, a
 * count label and a "more" label, plus the list bean, a host fragment and a keyword. The
 * constructor only stores the views it is handed. The subclass implements the abstract setters and
 * redraws the views from this state, while the getters here just return the last stored value,
 * which is null until set.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.ResearcherSearchListBean;

public abstract class ItemSearchResearcherContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView countText;

  /**
   * Read by the subclass's executeBindings both for the count label and for the items handed to
   * the list.
   */
  @Bindable
  public ResearcherSearchListBean mResearcherSearchList;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public String mKeyword;

  public ItemSearchResearcherContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView moreText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.countText = countText;
  }

  public abstract void setResearcherSearchList(
      @Nullable ResearcherSearchListBean researcherSearchList);

  @Nullable
  public ResearcherSearchListBean getResearcherSearchList() {
    return mResearcherSearchList;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }

  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }
}

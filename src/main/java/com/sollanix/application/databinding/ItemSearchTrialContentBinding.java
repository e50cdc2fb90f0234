/*
 * Declares the views and bindable state of a trial search-result section: a results list, a count
 * label, a "more" label, and the trials bean, host fragment and keyword that fill them. The
 * constructor only keeps the views it receives. The subclass implements the three abstract setters
 * and binds the views, and each getter returns the stored field as is, null before its setter
 * runs.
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

import com.sollanix.application.bean.TrialsSearchListBean;

public abstract class ItemSearchTrialContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView countText;

  /**
   * The subclass reads this bean for its total count and for the items it passes to the list
   * adapter.
   */
  @Bindable
  public TrialsSearchListBean mTrialsSearchList;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public String mKeyword;

  public ItemSearchTrialContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView moreText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.countText = countText;
  }

  public abstract void setTrialsSearchList(@Nullable TrialsSearchListBean trialsSearchList);

  @Nullable
  public TrialsSearchListBean getTrialsSearchList() {
    return mTrialsSearchList;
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

/*
 * Declares the views and the two bindable variables, a recommendation list and a fragment, for
 * this layout's binding; the concrete subclass supplies the setters, which keep the fields that
 * the getters return.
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

import com.sollanix.application.bean.BaseRecommendList;

public abstract class RecommendListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public BaseRecommendList mRecommendList;

  @Bindable
  public Fragment mFragment;

  public RecommendListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * The implementation stores the value in mRecommendList and schedules a rebind.
   */
  public abstract void setRecommendList(@Nullable BaseRecommendList recommendList);

  @Nullable
  public BaseRecommendList getRecommendList() {
    return mRecommendList;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }
}

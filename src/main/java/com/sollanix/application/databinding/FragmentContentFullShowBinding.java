/*
 * Declares the views of a full-content list screen and a bindable integer count. The views are
 * back arrow, left layout, refresh layout, title bar, list and count text. A subclass looks the
 * views up and turns the count into the count text's label.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class  FragmentContentFullShowBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvContentMore;

  @NonNull
  public final TextView countText;

  /**
   * Starts at zero until set; the subclass setter stores it and schedules a rebind that rewrites
   * countText.
   */
  @Bindable
  public int mCount;

  /**
   * Each view argument is stored as given in the same-named field, with no null check.
   */
  public FragmentContentFullShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigatorArrow ibtBack, ConstraintLayout leftLayout,
      SmartRefreshLayout refreshLayout, TitleRelativeLayout rlTop,
      RecyclerView rvContentMore, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtBack = ibtBack;
    this.leftLayout = leftLayout;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.rvContentMore = rvContentMore;
    this.countText = countText;
  }
}

/*
 * Declares the views a coupon list screen binding exposes: a root ConstraintLayout, back arrow,
 * title bar, RecyclerView, SmartRefreshLayout and three TextViews, plus a bindable
 * MineDocViewModel. Subclasses look these views up and pass them, in constructor order, after the
 * binding component, root and local field count, which go straight to ViewDataBinding. All view
 * fields are final, so only mViewModel can change after construction.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.document.mine.MineDocViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineCouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView usedText;

  /**
   * Typed as MineDocViewModel, and not assigned here, so it is null until a subclass setter stores
   * one.
   */
  @Bindable
  public MineDocViewModel mViewModel;

  public FragmentMineCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, NavigatorArrow backArrow, TitleRelativeLayout titleLayout,
      RecyclerView couponList, SmartRefreshLayout refreshLayout, TextView availableText,
      TextView countText, TextView usedText) {
    // Must come before the final fields are assigned, as Java requires the superclass constructor
    // to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backArrow = backArrow;
    this.titleLayout = titleLayout;
    this.couponList = couponList;
    this.refreshLayout = refreshLayout;
    // The three TextViews arrive in a fixed order: available, count, used; swapping arguments
    // would bind the wrong text views.
    this.availableText = availableText;
    this.countText = countText;
    this.usedText = usedText;
  }
}

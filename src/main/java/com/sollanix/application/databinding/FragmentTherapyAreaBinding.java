/*
 * Declares the abstract data-binding base for a screen with a title bar, a back arrow and two
 * side-by-side RecyclerViews, holding a final reference to each view plus a bindable
 * PipelineViewModel slot. A subclass resolves the views and passes them in through the
 * constructor; the fields cannot change afterwards.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.company.pipeline.PipelineViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;

public abstract class FragmentTherapyAreaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable view-model slot; it starts null and only a subclass setter assigns it.
   */
  @Bindable
  public PipelineViewModel mViewModel;

  /**
   * Forwards the binding component, root and observable-field count to ViewDataBinding, then
   * stores each already-resolved view; the parameter order here must match the order a subclass
   * passes its casts in.
   */
  public FragmentTherapyAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, LinearLayout container, NavigatorArrow ibtBack, View lineTop,
      TitleRelativeLayout rlTop, RecyclerView rvLeft, RecyclerView rvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.container = container;
    this.ibtBack = ibtBack;
    this.lineTop = lineTop;
    this.rlTop = rlTop;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.tvTitle = tvTitle;
  }
}

/*
 * Declares the typed view references for the BRINETOR mark screen: header bar, title, divider,
 * refresh layout and list, plus a view-model slot. A subclass looks the views up and passes them
 * in the constructor's fixed order. That subclass owns the dirty flag and rebind logic.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the BRINETOR mark layout. It holds a header, a refresh layout and a list, plus a
 * bindable view model that the Impl stores but does not bind.
 */
public abstract class  FragmentBrinetorMarkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvBrinetorMark;

  @NonNull
  public final SmartRefreshLayout srfBrinetorMark;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public and not final; the subclass setter writes it without requesting a rebind.
   */
  @Bindable
  public BRINETORViewModel mViewModel;

  public FragmentBrinetorMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, NavigatorArrow ibtBack, View lineTop, TitleRelativeLayout rlTop,
      RecyclerView rvBrinetorMark, SmartRefreshLayout srfBrinetorMark, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.ibtBack = ibtBack;
    this.lineTop = lineTop;
    this.rlTop = rlTop;
    this.rvBrinetorMark = rvBrinetorMark;
    this.srfBrinetorMark = srfBrinetorMark;
    this.tvTitle = tvTitle;
  }
}

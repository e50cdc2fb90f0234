/*
 * Declares the typed view references for the BRINETOR list screen: header bar, title, search box,
 * mark icon, divider, refresh layout and list, plus a view-model slot. A subclass looks the views
 * up and passes them in the constructor's fixed order. That subclass owns the dirty flag and
 * rebind logic, while this class only keeps the references.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the BRINETOR list layout. It holds the header, search box, refresh layout and
 * list, plus a bindable view model that the Impl stores but does not bind.
 */
public abstract class  FragmentBrinetorListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvBrinetorList;

  @NonNull
  public final SmartRefreshLayout srfBrinetor;

  @NonNull
  public final BLTextView tvBrinetorSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public and not final, so it can be read or replaced directly; the subclass setter writes it
   * without marking anything dirty.
   */
  @Bindable
  public BRINETORViewModel mViewModel;

  public FragmentBrinetorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, NavigatorArrow ibtBack, ImageView ivMark, View lineTop,
      TitleRelativeLayout rlTop, RecyclerView rvBrinetorList, SmartRefreshLayout srfBrinetor,
      BLTextView tvBrinetorSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.ibtBack = ibtBack;
    this.ivMark = ivMark;
    this.lineTop = lineTop;
    this.rlTop = rlTop;
    this.rvBrinetorList = rvBrinetorList;
    this.srfBrinetor = srfBrinetor;
    this.tvBrinetorSearch = tvBrinetorSearch;
    this.tvTitle = tvTitle;
  }
}

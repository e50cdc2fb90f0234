/*
 * Declares the typed view references for the BRINETOR detail screen and a view-model slot. A
 * subclass looks the views up, then passes them to the constructor in a fixed order. The subclass
 * also owns the dirty flag and rebind logic. This class only stores what it is handed.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;

/**
 * Base binding for the BRINETOR detail layout. It holds eight views found by id and a bindable view
 * model that the Impl stores but does not bind.
 */
public abstract class  FragmentBrinetorDetailBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final View lineName;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameEnglish;

  /**
   * Public and not final, so callers may read or replace it directly; the subclass setter writes
   * it without requesting a rebind.
   */
  @Bindable
  public BRINETORViewModel mViewModel;

  public FragmentBrinetorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigatorArrow ibtBack, ImageView ivMark, View lineName, NestedScrollView nslContent,
      TitleRelativeLayout rlTop, RecyclerView rvDetail, TextView tvName, TextView tvNameEnglish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtBack = ibtBack;
    this.ivMark = ivMark;
    this.lineName = lineName;
    this.nslContent = nslContent;
    this.rlTop = rlTop;
    this.rvDetail = rvDetail;
    this.tvName = tvName;
    this.tvNameEnglish = tvNameEnglish;
  }
}

/*
 * Holds typed references to a product-list screen's views and a @Bindable view model field. The
 * views are a search edit, back arrow, title layout, tab bar, refreshable product list and two
 * finish controls. The constructor stores each view it is given, in order, and passes the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollanix.application.ui.tools.person.filterCompany.product.ResearchProductViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.ClearEditText;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentResearchProductBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BLTextView finishButton;

  @NonNull
  public final TextView finishText;

  /**
   * Public and bindable; the implementation writes it when setVariable receives BR.viewModel.
   */
  @Bindable
  public ResearchProductViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's observable slots; the implementation passes 0 because
   * it observes nothing.
   */
  public FragmentResearchProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText searchEdit, NavigatorArrow backArrow,
      TitleRelativeLayout titleLayout, RecyclerView productList, SmartRefreshLayout refreshLayout,
      TabLayout tabLayout, BLTextView finishButton, TextView finishText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.backArrow = backArrow;
    this.titleLayout = titleLayout;
    this.productList = productList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.finishButton = finishButton;
    this.finishText = finishText;
  }
}

/*
 * Declares the back arrow and title bar references for the company selection screen, plus a
 * bindable org-select view model that a subclass stores.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.certificate.orgSelect.OrgSelectViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;

public abstract class  FragmentCompanySelectBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final TitleRelativeLayout rlTop;

  /**
   * Public and not final; the subclass setter writes it without requesting a rebind.
   */
  @Bindable
  public OrgSelectViewModel mViewModel;

  public FragmentCompanySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigatorArrow ibtBack, TitleRelativeLayout rlTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtBack = ibtBack;
    this.rlTop = rlTop;
  }
}

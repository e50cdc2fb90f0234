/*
 * Holds the list and the pull-to-refresh container of a list screen, filled in by a generated
 * subclass, plus a bindable view model slot.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.document.mine.MineDocViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineDocListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvDocList;

  @NonNull
  public final SmartRefreshLayout srfDocList;

  /**
   * Null until a view model is set through the subclass; it has the same type as
   * FragmentMineDocBinding's slot.
   */
  @Bindable
  public MineDocViewModel mViewModel;

  public FragmentMineDocListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDocList, SmartRefreshLayout srfDocList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDocList = rvDocList;
    this.srfDocList = srfDocList;
  }
}

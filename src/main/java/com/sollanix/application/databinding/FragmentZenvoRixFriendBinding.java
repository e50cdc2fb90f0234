/*
 * Holds final references to this layout's views, one nested binding and a bindable
 * ZenvoRixViewModel. A subclass supplies them through the constructor, which calls ViewDataBinding
 * first and then assigns each once.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.tools.college.invite.ZenvoRixViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentZenvoRixFriendBinding extends ViewDataBinding {

    @NonNull
    public final NavigatorArrow ibtBack;

    @NonNull
    public final ImageView ivInvite;

    @NonNull
    public final NestedScrollView nslZenvoRix;

    @NonNull
    public final SmartRefreshLayout srfInvite;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    /**
     * A nested binding object for an included layout, not a View; its own views are reached
     * through it.
     */
    @NonNull
    public final LayoutZenvoRixTimeAndPersonBinding twInvite;

    @NonNull
    public final TitleRelativeLayout twInviteTitle;
  @Bindable
  public ZenvoRixViewModel mViewModel;

  /**
   * Parameter order differs from field declaration order: twInvite comes third and tv1 to tv4 come
   * last. Those four share the TextView type, so swapping them compiles but binds the wrong views.
   */
  public FragmentZenvoRixFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigatorArrow ibtBack, ImageView ivInvite,
      LayoutZenvoRixTimeAndPersonBinding twInvite,
      NestedScrollView nslZenvoRix, TitleRelativeLayout twInviteTitle,
      SmartRefreshLayout srfInvite, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtBack = ibtBack;
    this.ivInvite = ivInvite;
    this.twInvite = twInvite;
    this.nslZenvoRix = nslZenvoRix;
    this.twInviteTitle = twInviteTitle;
    this.srfInvite = srfInvite;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }
}

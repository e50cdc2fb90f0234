/*
 * Declares the views a login screen binding exposes, namely seven final view references plus a
 * bindable LoginViewModel slot, on top of ViewDataBinding. Subclasses look the views up and pass
 * them to the constructor, which hands the binding component, root and local field count to
 * ViewDataBinding before storing each view. Fields are final, so the views cannot be swapped after
 * construction; only mViewModel can change later.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.login.LoginViewModel;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLConstraintLayout;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final Button mobileButton;

  @NonNull
  public final BLConstraintLayout wechatButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final BLConstraintLayout loginRoot;

  @NonNull
  public final TextView toggleText;

  /**
   * Not set by this constructor, so it stays null until a subclass setter stores a model.
   */
  @Bindable
  public LoginViewModel mViewModel;

  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigatorArrow backArrow, Button mobileButton, BLConstraintLayout wechatButton,
      CheckBox checkBox, ImageView logoImage, BLConstraintLayout loginRoot, TextView toggleText) {
    // The base constructor must run first; Java requires it before the final view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.mobileButton = mobileButton;
    this.wechatButton = wechatButton;
    this.checkBox = checkBox;
    this.logoImage = logoImage;
    this.loginRoot = loginRoot;
    this.toggleText = toggleText;
  }
}

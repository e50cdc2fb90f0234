/*
 * Holds the views of a phone login form: a back arrow, phone and code inputs, a send-code button,
 * an error label and a Group of views. It also has two bindable variables, a view model and a
 * Boolean. Both are set through abstract setters, which the generated subclass implements to mark
 * dirty bits and request a rebind. The getters just return the stored values.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.login.LoginViewModel;
import com.sollanix.lylib.view.NavigatorArrow;
import com.sollanix.lylib.view.VerifyCodeButton;

public abstract class FragmentMobileLoginBinding extends ViewDataBinding {

  @NonNull
  public final NavigatorArrow navBack;

  @NonNull
  public final Button btMobile;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ConstraintLayout rlLoginRoot;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final VerifyCodeButton tvSendCode;

  @NonNull
  public final TextView tvWechatLogin;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Null until setBound is called; the subclass treats null as false when it chooses the tip text.
   */
  @Bindable
  public Boolean mBound;

  /**
   * Views arrive in the order the subclass casts them from its array; several share a type, so a
   * swapped argument would silently bind the wrong field.
   */
  public FragmentMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigatorArrow navBack, Button btMobile, EditText etPhone, EditText etCode, Group gpWechatLogin,
      ImageView ivClear, ImageView ivLogo, ImageView ivWechatLogin, ConstraintLayout rlLoginRoot,
      TextView tvErrorCode, VerifyCodeButton tvSendCode, TextView tvWechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBack = navBack;
    this.btMobile = btMobile;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.gpWechatLogin = gpWechatLogin;
    this.ivClear = ivClear;
    this.ivLogo = ivLogo;
    this.ivWechatLogin = ivWechatLogin;
    this.rlLoginRoot = rlLoginRoot;
    this.tvErrorCode = tvErrorCode;
    this.tvSendCode = tvSendCode;
    this.tvWechatLogin = tvWechatLogin;
  }

  /**
   * Abstract so the subclass can record a dirty bit and request a rebind as well as store the
   * value.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBound(@Nullable Boolean bound);

  @Nullable
  public Boolean getBound() {
    return mBound;
  }
}

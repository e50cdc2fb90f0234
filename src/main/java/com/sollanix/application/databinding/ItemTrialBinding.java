/*
 * Declares the typed view fields and bindable variables for one trial list row, leaving change
 * tracking and view updates to a subclass. The constructor takes the resolved views in a fixed
 * order, and a subclass supplies the setters that record changes and schedule a rebind. The
 * getters only read the stored fields, so they return whatever the last setter call stored,
 * including null.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.TrialBean;

import app.navigation.detail.DetailNavigator;

public abstract class ItemTrialBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView indicationView;

  @NonNull
  public final TextView registrationView;

  @NonNull
  public final TextView sponsorView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView studyPhaseView;

  @NonNull
  public final TextView titleView;

  /**
   * The trial whose texts fill the row; its id is also read when the row is clicked.
   */
  @Bindable
  public TrialBean mTrial;

  /**
   * Null is accepted; the implementation treats a null flag as false when choosing the badge
   * visibility.
   */
  @Bindable
  public Boolean mFlag;

  @Bindable
  public DetailNavigator mHandler;

  @Bindable
  public String mKeyword;

  /**
   * Parameter order differs from the field declaration order, so a subclass must pass each view in
   * exactly this sequence or views get assigned to the wrong fields.
   */
  public ItemTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextView indicationView, TextView studyPhaseView,
      TextView badgeView, TextView sponsorView, TextView titleView, TextView registrationView,
      TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.indicationView = indicationView;
    this.studyPhaseView = studyPhaseView;
    this.badgeView = badgeView;
    this.sponsorView = sponsorView;
    this.titleView = titleView;
    this.registrationView = registrationView;
    this.statusView = statusView;
  }

  /**
   * Implementations must record the change and request a rebind, not only store the field.
   */
  public abstract void setTrial(@Nullable TrialBean trial);

  @Nullable
  public TrialBean getTrial() {
    return mTrial;
  }

  public abstract void setHandler(@Nullable DetailNavigator handler);

  @Nullable
  public DetailNavigator getHandler() {
    return mHandler;
  }
}

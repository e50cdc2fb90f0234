/*
 * Declares the views and bindable values for a ranked researcher row: a root layout, avatar,
 * container, name, rank and count views, plus the researcher, a DetailNavigator listener, a boxed
 * attention flag and a label. The constructor stores each view it is given. getResearcher and
 * getListener return the m-fields, while the abstract setters leave storing the value and
 * scheduling a rebind to a subclass.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.navigation.detail.DetailNavigator;

import com.sollanix.application.bean.ResearcherBean;

public abstract class ItemResearcherRankBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rankView;

  @NonNull
  public final TextView countView;

  @Bindable
  public ResearcherBean mResearcher;

  @Bindable
  public DetailNavigator mListener;

  @Bindable
  public Boolean mAttention;

  @Bindable
  public String mLabel;

  /**
   * Unlike the other row bindings here, the root layout is passed in and kept as a field, in the
   * order root, avatar, container, name, rank, count.
   */
  public ItemResearcherRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageFilterView avatarView, LinearLayout containerView,
      TextView nameView, TextView rankView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.containerView = containerView;
    this.nameView = nameView;
    this.rankView = rankView;
    this.countView = countView;
  }

  public abstract void setResearcher(@Nullable ResearcherBean researcher);

  @Nullable
  public ResearcherBean getResearcher() {
    return mResearcher;
  }

  public abstract void setListener(@Nullable DetailNavigator listener);

  @Nullable
  public DetailNavigator getListener() {
    return mListener;
  }
}

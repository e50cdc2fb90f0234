/*
 * Declares the view handles and bindable variables for a recommended-organization list item:
 * avatar, name, description, follow control, follow text and a divider. They are driven by a
 * RecommendOrg, a click handler and a LinkSpanFactory state. A subclass supplies the resolved
 * views through the constructor and implements the declared setters.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import app.file.LinkSpanFactory;

import com.sollanix.application.bean.RecommendOrg;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LYTextView;

public abstract class ItemRecommendOrgBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusOnView;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LYTextView followText;

  @NonNull
  public final View divider;

  @Bindable
  public RecommendOrg recommendOrg;

  @Bindable
  public ContentNavigator clickHandler;

  /**
   * Unlike recommendOrg and clickHandler, orgState has no setter declared in this class.
   */
  @Bindable
  public LinkSpanFactory orgState;

  /**
   * The views arrive already resolved from the inflated layout; this constructor only stores them
   * and passes _localFieldCount to the base class.
   */
  public ItemRecommendOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusOnView, ImageFilterView avatarImage, TextView nameText, TextView descText,
      LYTextView followText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusOnView = focusOnView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descText = descText;
    this.followText = followText;
    this.divider = divider;
  }

  public abstract void setRecommendOrg(@Nullable RecommendOrg recommendOrg);

  @Nullable
  public RecommendOrg getRecommendOrg() {
    return recommendOrg;
  }

  public abstract void setClickHandler(@Nullable ContentNavigator clickHandler);
}

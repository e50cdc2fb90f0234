/*
 * Holds the view references and bindable values for one recommended-company list item, and leaves
 * the rebinding logic to a concrete subclass. The constructor takes views that have already been
 * located and keeps them in final fields. The company and presenter values reach the screen only
 * through the abstract setters. The subclass implements those setters by marking its state dirty
 * and scheduling a rebind.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import app.file.LinkSpanFactory;

import com.sollanix.application.bean.RecommendCompany;
import com.sollanix.application.view.FluidLayout;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LYTextView;

public abstract class ItemRecommendCompanyBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusView;

  @NonNull
  public final FluidLayout serviceTagsLayout;

  @NonNull
  public final ImageFilterView logoImage;

  @NonNull
  public final LYTextView nameText;

  @NonNull
  public final View identityView;

  @Bindable
  public RecommendCompany company;

  /**
   * Unlike the other two bindable values, this one has no abstract setter in this class.
   */
  @Bindable
  public LinkSpanFactory extraData;

  @Bindable
  public ContentNavigator presenter;

  public ItemRecommendCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusView, FluidLayout serviceTagsLayout, ImageFilterView logoImage,
      LYTextView nameText, View identityView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.serviceTagsLayout = serviceTagsLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.identityView = identityView;
  }

  /**
   * The concrete setter also marks a dirty bit and requests a rebind, so assigning the public
   * field directly leaves the views showing the old company.
   */
  public abstract void setCompany(@Nullable RecommendCompany company);

  @Nullable
  public RecommendCompany getCompany() {
    return company;
  }

  public abstract void setPresenter(@Nullable ContentNavigator presenter);
}

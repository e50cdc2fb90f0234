/*
 * Declares an abstract binding for an article row that holds five views, one of them a plain View
 * named divider, and five bindable variables. Each variable pairs an abstract setter that a
 * subclass must implement with a concrete getter that returns the backing field. The constructor
 * only stores the views and forwards the component, root and field count to ViewDataBinding.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.ArticleItem;

import app.adapter2.NavigationHelper;

public abstract class ItemMyArticleBinding extends ViewDataBinding {

  // views requiring an ID or binding
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @Bindable
  public ArticleItem mArticleItem;

  @Bindable
  public NavigationHelper mClickHandler;

  /**
   * Selected and expanded are boxed Booleans, so null is a third state besides true and false, and
   * any binding logic that reads them has to handle it.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public String mTitle;

  @Bindable
  public Boolean mExpanded;

  /**
   * The view arguments must be non-null and passed in this order; they are stored in final fields
   * and cannot be replaced afterwards.
   */
  public ItemMyArticleBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageFilterView coverImage, @NonNull TextView titleText,
      @NonNull TextView authorText, @NonNull TextView dateText, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.divider = divider;
  }

  public abstract void setArticleItem(@Nullable ArticleItem articleItem);

  @Nullable
  public ArticleItem getArticleItem() {
    return mArticleItem;
  }

  public abstract void setClickHandler(@Nullable NavigationHelper clickHandler);

  @Nullable
  public NavigationHelper getClickHandler() {
    return mClickHandler;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }
}

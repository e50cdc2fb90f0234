/*
 * Declares the typed view fields for a user info block, made up of an avatar, a name, a company
 * line, a follow button and a divider, plus a bindable article variable. A subclass supplies the
 * resolved views to the constructor, which stores them in final fields so they cannot be
 * reassigned later.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.ArticleItem;
import com.noober.background.view.BLButton;

public abstract class ItemUserInfoPartBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final BLButton followButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View dividerView;

  @Bindable
  public ArticleItem mArticle;

  /**
   * The follow button comes first and the divider last; callers must keep this order or the views
   * land in the wrong fields.
   */
  public ItemUserInfoPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton followButton, ImageFilterView avatarView, TextView companyView, TextView nameView,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.avatarView = avatarView;
    this.companyView = companyView;
    this.nameView = nameView;
    this.dividerView = dividerView;
  }
}

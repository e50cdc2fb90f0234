/*
 * Declares the data-binding contract for an article bottom bar: three text views fixed at
 * construction and four bindable variables, namely the article, an editable flag, a navigation
 * helper and a label. Getters return the stored fields directly, while setters are abstract, so
 * the concrete subclass decides how a new value is stored and when views are refreshed. The
 * constructor hands binding component, root and local field count to ViewDataBinding before
 * keeping the views.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.ArticleItem;

import app.adapter2.NavigationHelper;

public abstract class ItemCreatorBottomHandlerBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @Bindable
  public ArticleItem mArticle;

  @Bindable
  public Boolean mEditable;

  @Bindable
  public NavigationHelper mHandler;

  @Bindable
  public String mLabel;

  /**
   * The views are assigned once here and are final, so a binding never swaps them after
   * construction.
   */
  public ItemCreatorBottomHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.dateText = dateText;
  }

  public abstract void setArticle(@Nullable ArticleItem article);

  @Nullable
  public ArticleItem getArticle() {
    return mArticle;
  }

  public abstract void setEditable(@Nullable Boolean editable);

  @Nullable
  public Boolean getEditable() {
    return mEditable;
  }

  public abstract void setHandler(@Nullable NavigationHelper handler);

  @Nullable
  public NavigationHelper getHandler() {
    return mHandler;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }
}

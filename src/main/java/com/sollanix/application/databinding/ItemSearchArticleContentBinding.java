/*
 * Declares the views and bindable values of a search result item that wraps an included article
 * layout: an article count, an ArticleItem, a ContentNavigator callback and FocusLikeData.
 * Subclasses implement the abstract setters, which decide how each value marks the binding for
 * rebinding, while the getters only return the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.bean.FocusLikeData;

public abstract class ItemSearchArticleContentBinding extends ViewDataBinding {
  @NonNull
  public final ItemArticleContentBinding articleContentBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countContainer;

  @NonNull
  public final TextView countText;

  /**
   * A plain int, so before any setter call the count reads as 0.
   */
  @Bindable
  public int mArticleCount;

  @Bindable
  public ArticleItem mArticle;

  @Bindable
  public ContentNavigator mCallback;

  @Bindable
  public FocusLikeData mFocusLike;

  public ItemSearchArticleContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemArticleContentBinding articleContentBinding,
      ConstraintLayout contentLayout, TextView countContainer, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContentBinding = articleContentBinding;
    this.contentLayout = contentLayout;
    this.countContainer = countContainer;
    this.countText = countText;
  }

  /**
   * Takes a primitive, so a boxed value from setVariable is unboxed before it arrives here.
   */
  public abstract void setArticleCount(int articleCount);

  public int getArticleCount() {
    return mArticleCount;
  }

  public abstract void setArticle(@Nullable ArticleItem article);

  @Nullable
  public ArticleItem getArticle() {
    return mArticle;
  }

  public abstract void setCallback(@Nullable ContentNavigator callback);

  @Nullable
  public ContentNavigator getCallback() {
    return mCallback;
  }

  public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

  @Nullable
  public FocusLikeData getFocusLike() {
    return mFocusLike;
  }
}

/*
 * Base binding for an item with three views, coverImage, title and nickName, plus one bindable
 * ArticleRecommend variable. The constructor passes the binding component, root and observable
 * field count to ViewDataBinding, then stores the views. getArticle returns the stored variable,
 * while setArticle is left abstract for a subclass that must store the value and refresh the
 * views.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.ArticleRecommend;

public abstract class ItemRecommendArticleBinding extends ViewDataBinding {
    @NonNull
    public final ImageFilterView coverImage;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView nickName;

      @Bindable
      public ArticleRecommend mArticle;

  public ItemRecommendArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageFilterView coverImage, TextView title, TextView nickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.title = title;
        this.nickName = nickName;
    }
      @Nullable
      public ArticleRecommend getArticle() {
        return mArticle;
      }
      public abstract void setArticle(@Nullable ArticleRecommend article);
}

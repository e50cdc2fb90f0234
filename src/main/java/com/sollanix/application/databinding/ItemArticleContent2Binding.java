/*
 * Declares the view fields and bindable variables of an article row layout, which
 * ItemArticleContent2BindingImpl fills in and binds.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter2.NavigationHelper;

import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.view.TopicView;

public abstract class ItemArticleContent2Binding extends ViewDataBinding {
    @NonNull
    public final ItemMyArticleBinding myArticleBinding;
    /**
     * Bound from a plain view found by id rather than as a tracked include; the implementation
     * passes null when that view is absent.
     */
    @NonNull
    public final ItemBottomHandlerPartBinding bottomHandlerPartBinding;
    @NonNull
    public final ItemCreatorBottomHandlerBinding creatorBottomHandlerBinding;
    @NonNull
    public final TopicView topicView;
    @NonNull
    public final ItemUserInfoPartBinding userInfoPartBinding;
    /**
     * Neither group is bound in executeBindings; both are only held as references.
     */
    @NonNull
    public final Group notSelfGroup;
    @NonNull
    public final Group selfGroup;
    @Bindable
    public String mSourceType;
    @Bindable
    public NavigationHelper mClickHandler;
    /**
     * Set through both the isCollected and isOther variable ids; on a root click it chooses
     * between publish and detail navigation.
     */
    @Bindable
    public Boolean mIsCollected;
    @Bindable
    public ArticleItem mArticle;
    /**
     * The local field count goes straight to ViewDataBinding; the implementation passes 3 for its
     * three observed includes.
     */
    public ItemArticleContent2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemMyArticleBinding myArticleBinding, ItemBottomHandlerPartBinding bottomHandlerPartBinding
        , ItemCreatorBottomHandlerBinding creatorBottomHandlerBinding, TopicView topicView
        , ItemUserInfoPartBinding userInfoPartBinding, Group notSelfGroup, Group selfGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myArticleBinding = myArticleBinding;
        this.bottomHandlerPartBinding = bottomHandlerPartBinding;
        this.creatorBottomHandlerBinding = creatorBottomHandlerBinding;
        this.topicView = topicView;
        this.userInfoPartBinding = userInfoPartBinding;
        this.notSelfGroup = notSelfGroup;
        this.selfGroup = selfGroup;
    }
}

/*
 * Declares the views and bindable variables of the dynamic search section and leaves every setter
 * to the generated implementation. The subclass constructor passes in the included
 * recommend-content binding and the container, badge and count views. The getters return the
 * stored variable fields, which the implementation's setters assign before requesting a rebind.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchDynamicContentBinding extends ViewDataBinding {

    @NonNull
    public final com.sollanix.application.databinding.ItemRecommendContentBinding recommendContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView badgeView;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * The count shown after the section prefix; as a plain int it stays 0 until a setter assigns
     * it.
     */
    @Bindable
    public int mDynamicCount;
    @Bindable
    public com.sollanix.application.bean.DynamicItem mDynamicItem;
    @Bindable
    public api.ContentNavigator mCallback;
    @Bindable
    public com.sollanix.application.bean.FocusLikeData mFocusLikeData;

    /**
     * The views arrive already resolved from the subclass's bindings array. _localFieldCount tells
     * the base class how many observed slots to reserve; the implementation passes 1, for the
     * included binding.
     */
    public ItemSearchDynamicContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sollanix.application.databinding.ItemRecommendContentBinding recommendContent
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView badgeView
        , android.widget.TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendContent = recommendContent;
        this.container = container;
        this.badgeView = badgeView;
        this.countText = countText;
    }
    public abstract void setDynamicCount(int DynamicCount);

    public int getDynamicCount() {
      return mDynamicCount;
    }
    @Nullable
    public com.sollanix.application.bean.DynamicItem getDynamicItem() {
        return mDynamicItem;
    }
    public abstract void setCallback(@Nullable api.ContentNavigator Callback);

    public api.ContentNavigator getCallback() {
      return mCallback;
    }
    public abstract void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData);

    public com.sollanix.application.bean.FocusLikeData getFocusLikeData() {
      return mFocusLikeData;
    }
    public abstract void setDynamicItem(@Nullable com.sollanix.application.bean.DynamicItem DynamicItem);
}

/*
 * Declares the views and bindable variables of the question search section and leaves every setter
 * to the generated implementation. The subclass constructor passes in the included question
 * binding and the container, badge and count views. The getters return the stored fields, which
 * the implementation's setters assign before requesting a rebind, and the implementation forwards
 * the values to the included binding.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchQuestionContentBinding extends ViewDataBinding {

    @NonNull
    public final com.sollanix.application.databinding.ItemQuestionBinding itemQuestion;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView badgeView;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * The count shown after the section prefix; as a plain int it stays 0 until set.
     */
    @Bindable
    public int mQuestionCount;
    /**
     * Host fragment for the included question binding; the implementation receives it under
     * BR.hostFragment rather than BR.fragment.
     */
    @Bindable
    public androidx.fragment.app.Fragment mFragment;
    @Bindable
    public com.sollanix.application.bean.QuestionItem mQuestionItem;
    @Bindable
    public api.ContentNavigator mCallback;
    @Bindable
    public com.sollanix.application.bean.FocusLikeData mFocusLikeData;

    /**
     * The views arrive already resolved from the subclass's bindings array. The implementation
     * passes a local field count of 1, for the included question binding.
     */
    public ItemSearchQuestionContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sollanix.application.databinding.ItemQuestionBinding itemQuestion
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView badgeView
        , android.widget.TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemQuestion = itemQuestion;
        this.container = container;
        this.badgeView = badgeView;
        this.countText = countText;
    }
    public abstract void setQuestionCount(int QuestionCount);

    public int getQuestionCount() {
      return mQuestionCount;
    }
    public abstract void setFragment(@Nullable androidx.fragment.app.Fragment Fragment);

    public androidx.fragment.app.Fragment getFragment() {
      return mFragment;
    }
    @Nullable
    public com.sollanix.application.bean.QuestionItem getQuestionItem() {
        return mQuestionItem;
    }
    public abstract void setCallback(@Nullable api.ContentNavigator Callback);

    public api.ContentNavigator getCallback() {
      return mCallback;
    }
    public abstract void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData);

    public com.sollanix.application.bean.FocusLikeData getFocusLikeData() {
      return mFocusLikeData;
    }
    public abstract void setQuestionItem(@Nullable com.sollanix.application.bean.QuestionItem QuestionItem);
}

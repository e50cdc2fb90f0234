/*
 * Declares the answer item's bindable variables and its view references, leaving each setter
 * abstract so a subclass decides how a new value reaches the views. The constructor only stores
 * the views it is handed, in the order the subclass passes them, and the getters return the stored
 * fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.AnswerBean;
import com.sollanix.application.bean.FocusLikeData;
import com.noober.background.view.BLButton;

public abstract class ItemQuestionAnswerBinding extends ViewDataBinding {
    @Bindable
    public AnswerBean answer;

    @Bindable
    public ContentNavigator listener;

    @Bindable
    public FocusLikeData focusLike;

    /**
     * isTopEnabled and isExpanded have setters but no getters here, so code that needs their
     * values reads the public fields.
     */
    @Bindable
    public Boolean isTopEnabled;

    @Bindable
    public Boolean isExpanded;

    @NonNull
    public final BLButton detailButton;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final LinearLayout questionLayout;

    /**
     * Nested binding for the included answer-content layout; it keeps its own variables and its
     * own pending state.
     */
    @NonNull
    public final ItemAnswerContentBinding answerContent;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView topTag;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the
     * subclass passes 1, for answerContent.
     */
    public ItemQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     BLButton detailButton, LinearLayout companyLayout, LinearLayout questionLayout,
                                     ItemAnswerContentBinding answerContent, TextView companyName, TextView titleView,
                                     TextView topTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailButton = detailButton;
        this.companyLayout = companyLayout;
        this.questionLayout = questionLayout;
        this.answerContent = answerContent;
        this.companyName = companyName;
        this.titleView = titleView;
        this.topTag = topTag;
    }

    /**
     * Abstract so the subclass can mark its dirty bit and request a rebind in the same call that
     * stores the value.
     */
    public abstract void setAnswer(@Nullable AnswerBean answer);

    @Nullable
    public AnswerBean getAnswer() {
        return answer;
    }

    public abstract void setListener(@Nullable ContentNavigator listener);

    @Nullable
    public ContentNavigator getListener() {
        return listener;
    }

    public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

    @Nullable
    public FocusLikeData getFocusLike() {
        return focusLike;
    }

    public abstract void setIsExpanded(@Nullable Boolean isExpanded);

    public abstract void setIsTopEnabled(@Nullable Boolean isTopEnabled);
}

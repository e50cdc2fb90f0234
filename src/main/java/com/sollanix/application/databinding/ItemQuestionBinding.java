/*
 * Declares the bindable variables and view references for a question item: the question, a
 * navigator listener, like and focus data, two Boolean display switches and a Fragment. The
 * constructor only stores the twelve views a subclass passes in. The abstract setters leave it to
 * that subclass how each change reaches the views, while the getters return the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.QuestionItem;
import com.sollanix.application.view.LikeView;
import com.noober.background.view.BLButton;

public abstract class ItemQuestionBinding extends ViewDataBinding {
    @Bindable
    public QuestionItem question;

    @Bindable
    public ContentNavigator listener;

    @Bindable
    public FocusLikeData focusLike;

    /**
     * showFocus, fragment and showLike have setters but no getters here, so code that needs them
     * reads the public fields.
     */
    @Bindable
    public Boolean showFocus;

    @Bindable
    public Fragment fragment;

    @Bindable
    public Boolean showLike;

    @NonNull
    public final BLButton actionButton;

    /**
     * A ConstraintLayout Group, so its visibility applies to every view it references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final LikeView likeView;

    @NonNull
    public final TextView replyCount;

    @NonNull
    public final TextView viewCount;

    @NonNull
    public final TextView focusCount;

    @NonNull
    public final TextView dateView;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * The arguments must follow this exact order, because several share the TextView type and a
     * swapped pair would still compile.
     */
    public ItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BLButton actionButton, Group contentGroup, LinearLayout container,
                               RecyclerView recyclerView, TextView authorName, TextView infoView, LikeView likeView,
                               TextView replyCount, TextView viewCount, TextView focusCount, TextView dateView,
                               View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.container = container;
        this.recyclerView = recyclerView;
        this.authorName = authorName;
        this.infoView = infoView;
        this.likeView = likeView;
        this.replyCount = replyCount;
        this.viewCount = viewCount;
        this.focusCount = focusCount;
        this.dateView = dateView;
        this.divider = divider;
    }

    /**
     * None of the variables is assigned here; each stays null until a subclass setter stores it.
     */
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

    public abstract void setShowFocus(@Nullable Boolean showFocus);

    public abstract void setFragment(@Nullable Fragment fragment);

    public abstract void setShowLike(@Nullable Boolean showLike);

    public abstract void setQuestion(@Nullable QuestionItem question);

    @Nullable
    public QuestionItem getQuestion() {
        return question;
    }
}

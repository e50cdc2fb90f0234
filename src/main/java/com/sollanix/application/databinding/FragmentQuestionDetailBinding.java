/*
 * Declares the base binding for a question detail screen, holding seventeen references, sixteen
 * views and one nested QuestionTopDetailBinding, plus three bindable layout variables. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores every reference in a final field. The setters for detail, callback and presenter are
 * abstract, so a concrete subclass decides how each new value reaches the views.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.QuestionDetailBean;
import com.sollanix.application.view.CollectView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.navigation.PageNavigator;

public abstract class FragmentQuestionDetailBinding extends ViewDataBinding {

    /**
     * Meant to be written through the abstract setDetail; assigning the public field directly
     * skips any work that setter adds.
     */
    @Bindable
    public QuestionDetailBean detail;

    /**
     * Like detail, callback and presenter are set through abstract setters; this class only holds
     * the references.
     */
    @Bindable
    public ContentNavigator callback;

    @Bindable
    public PageNavigator presenter;

    /**
     * Each setter accepts null, so clearing a variable is a valid call that the subclass
     * implementation has to handle.
     */
    public abstract void setDetail(@Nullable QuestionDetailBean detail);

    public abstract void setCallback(@Nullable ContentNavigator callback);

    public abstract void setPresenter(@Nullable PageNavigator presenter);

    /**
     * View parameters come in a different order from the field declarations, so a subclass must
     * pass them position by position; collectText and likeText are both BLTextView, and titleText
     * and contentText are both TextView, so swapping either pair would compile but bind the wrong
     * view.
     */
    public FragmentQuestionDetailBinding(Object bindingComponent, View view,
                                         int localFieldCount, BLButton actionButton,
                                         NavigatorArrow backArrow,
                                         ImageView imageView,
                                         LinearLayout contentLayout,
                                         ConstraintLayout bottomLayout,
                                         BLLinearLayout footerLayout,
                                         SmartRefreshLayout refreshLayout,
                                         QuestionTopDetailBinding topDetailBinding,
                                         TitleRelativeLayout titleLayout,
                                         RecyclerView answerList,
                                         TextView titleText, CollectView collectView,
                                         BLTextView collectText,
                                         LikeView likeView,
                                         BLTextView likeText,
                                         TextView contentText,
                                         View dividerLine) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.backArrow = backArrow;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.topDetailBinding = topDetailBinding;
        this.titleLayout = titleLayout;
        this.answerList = answerList;
        this.titleText = titleText;
        this.collectView = collectView;
        this.collectText = collectText;
        this.likeView = likeView;
        this.likeText = likeText;
        this.contentText = contentText;
        this.dividerLine = dividerLine;
    }

    @NonNull
    public final BLButton actionButton;

    @NonNull
    public final NavigatorArrow backArrow;

    @NonNull
    public final CollectView collectView;

    @NonNull
    public final BLTextView collectText;

    @NonNull
    public final LikeView likeView;

    @NonNull
    public final BLTextView likeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TitleRelativeLayout titleLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final BLLinearLayout footerLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the binding of a nested layout rather than a view; that layout's own views are reached
     * through this object.
     */
    @NonNull
    public final QuestionTopDetailBinding topDetailBinding;

    @NonNull
    public final RecyclerView answerList;
}

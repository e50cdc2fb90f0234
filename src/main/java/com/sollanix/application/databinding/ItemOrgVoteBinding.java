/*
 * Base for the vote item binding: it keeps the option, count, selected-option and name text views
 * and a RelativeLayout container, plus the bindable recommendVote and clickHandler values that the
 * implementation reads when binding and on clicks.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.RecommendVote;

public abstract class ItemOrgVoteBinding extends ViewDataBinding {

    @NonNull
    public final TextView optionView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView selectedOptionView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RelativeLayout container;

    @Bindable
    public RecommendVote recommendVote;
    @Bindable
    public ContentNavigator clickHandler;

    /**
     * The argument order fixes the views: textView becomes optionView, the next three map in turn
     * to count, selected option and name, and recyclerView, a RelativeLayout, becomes container.
     */
    public ItemOrgVoteBinding(Object obj, View view, int i,
        TextView textView, TextView countTextView, TextView selectedOptionTextView,
        TextView nameTextView, RelativeLayout recyclerView) {
        super(obj, view, i);
        this.optionView = textView;
        this.countView = countTextView;
        this.selectedOptionView = selectedOptionTextView;
        this.nameView = nameTextView;
        this.container = recyclerView;
    }
}

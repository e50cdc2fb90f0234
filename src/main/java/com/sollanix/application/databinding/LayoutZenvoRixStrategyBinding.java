/*
 * Keeps typed references to a BLConstraintLayout root, three strategy ImageViews and a title
 * TextView. bind looks up the four children by id in the order one, three, two, title, and builds
 * the binding only after all are found. The first absent child stops the search, and its resource
 * name goes into a NullPointerException. The constructor only stores the five views in final
 * fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;
import com.noober.background.view.BLConstraintLayout;

public final class LayoutZenvoRixStrategyBinding implements ViewBinding {
    @NonNull
    public final BLConstraintLayout rootView;

    @NonNull
    public final ImageView strategyOneView;

    @NonNull
    public final ImageView strategyThreeView;

    @NonNull
    public final ImageView strategyTwoView;

    @NonNull
    public final TextView strategyTitle;

    public LayoutZenvoRixStrategyBinding(@NonNull BLConstraintLayout rootView,
            @NonNull ImageView strategyOneView, @NonNull ImageView strategyThreeView,
            @NonNull ImageView strategyTwoView, @NonNull TextView strategyTitle) {
        this.rootView = rootView;
        this.strategyOneView = strategyOneView;
        this.strategyThreeView = strategyThreeView;
        this.strategyTwoView = strategyTwoView;
        this.strategyTitle = strategyTitle;
    }

    @NonNull
    public static LayoutZenvoRixStrategyBinding bind(@NonNull View view) {
        // id holds the first child that could not be found
        int id;
        // If iv_strategy_three is absent, iv_strategy_one is found and id is then set to
        // iv_strategy_three. That lookup returns null, so the break leaves id there, and
        // iv_strategy_two is never searched.
        missingId: {
            id = R.id.iv_strategy_one;
            ImageView strategyOneView = ViewBindings.findChildViewById(view, id);
            if (strategyOneView == null) {
                break missingId;
            }

            id = R.id.iv_strategy_three;
            ImageView strategyThreeView = ViewBindings.findChildViewById(view, id);
            if (strategyThreeView == null) {
                break missingId;
            }

            id = R.id.iv_strategy_two;
            ImageView strategyTwoView = ViewBindings.findChildViewById(view, id);
            if (strategyTwoView == null) {
                break missingId;
            }

            id = R.id.tv_strategy_title;
            TextView strategyTitle = ViewBindings.findChildViewById(view, id);
            if (strategyTitle == null) {
                break missingId;
            }

            // The root cast requires the bound view itself to be a BLConstraintLayout.
            return new LayoutZenvoRixStrategyBinding((BLConstraintLayout) view, strategyOneView,
                    strategyThreeView, strategyTwoView, strategyTitle);
        }
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * Holds typed references to a BLLinearLayout root and three children, a clear icon, a link icon
 * and a title, so callers skip repeated view lookups. The static bind method looks up each child
 * by resource id in a fixed order and builds the binding only when all three are found. Otherwise
 * it throws, naming the first missing id. All four fields are final and set once by the
 * constructor.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;
import com.noober.background.view.BLLinearLayout;

public final class LayoutDynamicLinkBinding implements ViewBinding {
    @NonNull
    public final BLLinearLayout rootView;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageFilterView linkIcon;

    @NonNull
    public final TextView linkTitle;

    public LayoutDynamicLinkBinding(@NonNull BLLinearLayout rootView,
            @NonNull ImageView clearIcon, @NonNull ImageFilterView linkIcon,
            @NonNull TextView linkTitle) {
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.linkIcon = linkIcon;
        this.linkTitle = linkTitle;
    }

    @NonNull
    public static LayoutDynamicLinkBinding bind(@NonNull View view) {
        // id holds the first child that could not be found
        int id;
        // Each step stores its id before searching. If iv_link_clear is found but iv_link_icon is
        // absent, the break leaves id on iv_link_icon, and tv_link_title is never searched.
        missingId: {
            id = R.id.iv_link_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(view, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.iv_link_icon;
            ImageFilterView linkIcon = ViewBindings.findChildViewById(view, id);
            if (linkIcon == null) {
                break missingId;
            }

            id = R.id.tv_link_title;
            TextView linkTitle = ViewBindings.findChildViewById(view, id);
            if (linkTitle == null) {
                break missingId;
            }

            // This cast requires the bound view itself to be a BLLinearLayout; any other root
            // class throws ClassCastException here instead of the missing-view error.
            return new LayoutDynamicLinkBinding((BLLinearLayout) view, clearIcon, linkIcon, linkTitle);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

}

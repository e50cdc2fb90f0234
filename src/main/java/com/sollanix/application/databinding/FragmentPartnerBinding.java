/*
 * Declares the base binding for a partner screen, holding one reference per view in the layout
 * plus a bindable PartnerViewModel. The constructor receives each view already resolved and
 * forwards the binding component, root and local field count to ViewDataBinding. It then stores
 * the views in final fields, so those references cannot change after construction. A subclass
 * supplies the views and decides how the view model is applied.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.company.partner.PartnerViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPartnerBinding extends ViewDataBinding {

    @Bindable
    public PartnerViewModel viewModel;

    /**
     * Parameters arrive in a fixed order that differs from the field order below, so a caller must
     * match this signature position by position; swapping rootLayout and topLayout, both
     * LinearLayouts, or titleText and topText, both TextViews, would compile but wire the wrong
     * view.
     */
    public FragmentPartnerBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, LinearLayout rootLayout,
                                  NavigatorArrow backButton,
                                  View topLine,
                                  ConstraintLayout contentLayout,
                                  LinearLayout topLayout,
                                  TitleRelativeLayout titleLayout,
                                  RecyclerView partnerList,
                                  SmartRefreshLayout refreshLayout,
                                  BLTextView addButton,
                                  TextView titleText,
                                  TextView topText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.topLine = topLine;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.titleLayout = titleLayout;
        this.partnerList = partnerList;
        this.refreshLayout = refreshLayout;
        this.addButton = addButton;
        this.titleText = titleText;
        this.topText = topText;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NavigatorArrow backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BLTextView addButton;

    @NonNull
    public final TitleRelativeLayout titleLayout;

    @NonNull
    public final View topLine;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView topText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView partnerList;
}

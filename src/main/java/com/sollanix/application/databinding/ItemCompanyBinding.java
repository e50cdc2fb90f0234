/*
 * Declares the company row holder: nine view references fixed at construction and four bindable
 * variables for the listener, company detail, show flag and keyword. The constructor passes the
 * binding component, root view and local field count up to ViewDataBinding and stores the views.
 * Setters for three of the variables are abstract, so the subclass decides how storing a value
 * schedules a rebind, while the getters here only read the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.CompanyDetailBean;
import com.sollanix.application.view.FluidLayout;

import app.navigation.detail.DetailNavigator;

public abstract class ItemCompanyBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView logoView;

    @NonNull
    public final RelativeLayout companyNameLayout;

    @NonNull
    public final TextView legalPersonView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView capitalView;

    @NonNull
    public final FluidLayout tagLayout;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView followView;

    @Bindable
    public DetailNavigator mListener;

    @Bindable
    public CompanyDetailBean mCompanyDetail;

    /**
     * Boxed so that null is a third state: ItemCompanyBindingImpl shows the logo and bottom layout
     * for null but hides both for false.
     */
    @Bindable
    public Boolean mShowFlag;

    @Bindable
    public String mKeyword;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageFilterView logoView, RelativeLayout companyNameLayout
            , TextView legalPersonView, TextView nameView, TextView capitalView, FluidLayout tagLayout
            , TextView dateView, TextView followView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.companyNameLayout = companyNameLayout;
        this.legalPersonView = legalPersonView;
        this.nameView = nameView;
        this.capitalView = capitalView;
        this.tagLayout = tagLayout;
        this.dateView = dateView;
        this.followView = followView;
    }

    /**
     * Abstract so the implementation can mark its change and request a rebind; getListener below
     * reads the field back without any side effect.
     */
    public abstract void setListener(@Nullable DetailNavigator listener);

    @Nullable
    public DetailNavigator getListener() {
      return mListener;
    }

    public abstract void setCompanyDetail(@Nullable CompanyDetailBean companyDetail);

    @Nullable
    public CompanyDetailBean getCompanyDetail() {
      return mCompanyDetail;
    }

    public abstract void setShowFlag(@Nullable Boolean showFlag);

    @Nullable
    public Boolean getShowFlag() {
      return mShowFlag;
    }

}

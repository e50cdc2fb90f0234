/*
 * Declares the abstract data binding for an organization rank row. Its constructor stores six
 * views passed in by a subclass, and four @Bindable fields hold the presenter, the expanded flag,
 * the rank bean and the rank label. Only setPresenter and setOrgRank are declared, left for a
 * subclass to implement. The two getters return the stored fields directly, so they reflect
 * whatever those setters assign.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.OrgRankBean;

import app.navigation.detail.DetailNavigator;

public abstract class ItemOrgRankBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageFilterView rankImage;
    @NonNull
    public final TextView rankNameText;
    @NonNull
    public final TextView rankValueText;
    @Bindable
    public DetailNavigator mPresenter;
    @Bindable
    public Boolean mExpanded;
    @Bindable
    public OrgRankBean mOrgRank;
    @Bindable
    public String mRankLabel;
    @NonNull
    public final TextView rankDetailText;

    public ItemOrgRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout containerLayout
        , ConstraintLayout itemLayout
        , ImageFilterView rankImage
        , TextView rankNameText
        , TextView rankValueText
        , TextView rankDetailText
    ) {
        // The local field count goes to the base class, which sizes its tracking of observable
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.itemLayout = itemLayout;
        this.rankImage = rankImage;
        this.rankNameText = rankNameText;
        this.rankValueText = rankValueText;
        this.rankDetailText = rankDetailText;
    }
    public abstract void setPresenter(@Nullable DetailNavigator presenter);

    @Nullable
    public DetailNavigator getPresenter() {
      // Returns the field as last assigned, which stays null until something assigns a presenter.
      return mPresenter;
    }
    public abstract void setOrgRank(@Nullable OrgRankBean orgRank);

    @Nullable
    public OrgRankBean getOrgRank() {
      return mOrgRank;
    }
}

/*
 * Abstract data-binding base for an org-circle row. It exposes the BLLinearLayout root and the
 * name TextView, and keeps two bindable variables: an OrgCircleBean and a ContentNavigator
 * presenter. Subclasses implement the setters so that assigning a variable schedules a rebind. The
 * getters only return the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.OrgCircleBean;
import com.noober.background.view.BLLinearLayout;

public abstract class LayoutOrgCircleBinding extends ViewDataBinding {
    @NonNull
    public final BLLinearLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @Bindable
    public OrgCircleBean mOrgCircle;

    @Bindable
    public ContentNavigator mPresenter;

    /**
     * Hands the binding component, the root and the count of observed local fields to
     * ViewDataBinding, then stores the two views once.
     */
    public LayoutOrgCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BLLinearLayout rootLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    public abstract void setOrgCircle(@Nullable OrgCircleBean orgCircle);

    @Nullable
    public OrgCircleBean getOrgCircle() {
      return mOrgCircle;
    }

    public abstract void setPresenter(@Nullable ContentNavigator presenter);

    @Nullable
    public ContentNavigator getPresenter() {
      return mPresenter;
    }
}

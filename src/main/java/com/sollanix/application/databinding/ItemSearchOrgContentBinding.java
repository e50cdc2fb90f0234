/*
 * Declares the views and bindable variables of the organization search section and leaves the
 * setters to the generated implementation. The list, badge and count views come from the subclass
 * constructor. getFragment, getKeyword and getSearchList return the fields that the
 * implementation's setters assign before requesting a rebind.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchOrgContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.TextView badgeView;
    @NonNull
    public final android.widget.TextView countText;
    @Bindable
    public androidx.fragment.app.Fragment mFragment;
    @Bindable
    public java.lang.String mKeyword;
    /**
     * The organization result whose items feed the list and whose total count feeds the badge and
     * count text in the implementation.
     */
    @Bindable
    public com.sollanix.application.bean.OrgSearchListBean mSearchList;

    /**
     * The subclass resolves these views from its mapped bindings array, and they are stored as
     * final fields.
     */
    public ItemSearchOrgContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.TextView badgeView
        , android.widget.TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.badgeView = badgeView;
        this.countText = countText;
    }
    public abstract void setFragment(@Nullable androidx.fragment.app.Fragment Fragment);

    public androidx.fragment.app.Fragment getFragment() {
      return mFragment;
    }
    public abstract void setKeyword(@Nullable java.lang.String Keyword);

    public java.lang.String getKeyword() {
      return mKeyword;
    }
    public abstract void setSearchList(@Nullable com.sollanix.application.bean.OrgSearchListBean SearchList);

    public com.sollanix.application.bean.OrgSearchListBean getSearchList() {
      return mSearchList;
    }
}

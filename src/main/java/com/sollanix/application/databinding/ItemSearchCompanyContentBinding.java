/*
 * Declares the views and bindable values of a company search section: a RecyclerView, a title text
 * and a count text, together with a search keyword, a hosting Fragment and a
 * CompanySearchListBean. The setters are abstract, so an implementing subclass decides how each
 * value marks the binding dirty and reaches the views. The getters only return the stored fields,
 * which stay null until set.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.CompanySearchListBean;

public abstract class ItemSearchCompanyContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countView;

  /**
   * Values stored by the subclass setters; their getters return them unchanged.
   */
  @Bindable
  public String mKeyword;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public CompanySearchListBean mCompanySearch;

  public ItemSearchCompanyContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.countView = countView;
  }

  /**
   * Takes a nullable keyword, so the subclass must handle the case where no search text is set.
   */
  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }

  public abstract void setCompanySearch(@Nullable CompanySearchListBean companySearch);

  @Nullable
  public CompanySearchListBean getCompanySearch() {
    return mCompanySearch;
  }
}

/*
 * Declares the bound parts of a search result list: one RecyclerView plus a fragment, search text
 * and result bean that a subclass applies to that list. The constructor passes the binding
 * component, root and field count to ViewDataBinding, then stores the RecyclerView.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AllSearchResultBean;

public abstract class AllSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resultRecyclerView;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public String mSearchText;

  @Bindable
  public AllSearchResultBean mBean;

  public AllSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resultRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultRecyclerView = resultRecyclerView;
  }
}

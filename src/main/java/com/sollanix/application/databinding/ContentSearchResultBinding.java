/*
 * Abstract binding holding a result list and three bindable variables: keyword, fragment and
 * search result. No setters are declared here, and the constructor stores the list after passing
 * the local field count up.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.ContentSearchResultBean;

public abstract class ContentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resultList;

  @Bindable
  public String mKeyword;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public ContentSearchResultBean mSearchResult;

  public ContentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
  }
}

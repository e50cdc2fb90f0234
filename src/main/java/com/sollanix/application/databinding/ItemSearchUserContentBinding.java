/*
 * Declares the views and bindable state of a user search-result section: a results list, a count
 * label and a "more" label. It also holds the user search bean, a host fragment and a keyword. The
 * constructor only stores the given views. The subclass implements the abstract setters and
 * performs the binding, and each getter returns its field directly, null until the matching setter
 * has run.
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

import com.sollanix.application.bean.UserSearchListBean;

public abstract class ItemSearchUserContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView countText;

  /**
   * The subclass takes both the total count and the item list from this bean.
   */
  @Bindable
  public UserSearchListBean mUserSearchList;

  @Bindable
  public Fragment mFragment;

  @Bindable
  public String mKeyword;

  public ItemSearchUserContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView moreText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.countText = countText;
  }

  public abstract void setUserSearchList(@Nullable UserSearchListBean userSearchList);

  @Nullable
  public UserSearchListBean getUserSearchList() {
    return mUserSearchList;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }

  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }
}

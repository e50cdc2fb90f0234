/*
 * Resolves a user info layout into its six views and accepts an article variable, but its binding
 * pass writes nothing into the views. Views are found by id through sViewsWithIds, with slot 0 as
 * the BLConstraintLayout root. setVariable routes the article id to setArticle, and
 * executeBindings only clears mDirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class ItemUserInfoPartBindingImpl extends ItemUserInfoPartBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 1 to 5 come from these ids; the root fills slot 0, which is why mapBindings is asked
    // for 6 slots.
    sViewsWithIds.put(R.id.iv_friend_head, 1);
    sViewsWithIds.put(R.id.v_identity, 2);
    sViewsWithIds.put(R.id.bt_follow, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_company_or_org, 5);
  }
  // views
  @NonNull
  public final com.noober.background.view.BLConstraintLayout mboundView0;

  public ItemUserInfoPartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemUserInfoPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order for the parent constructor: 3 follow button, 1 avatar, 5 company, 4 name, 2
    // divider.
    super(bindingComponent, root, 0
      , (com.noober.background.view.BLButton) bindings[3]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[2]
      );
    this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit ever set here; it just makes hasPendingBindings report true
        // until the next pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the article id is accepted; every other id returns false and changes nothing.
    if (BR.article == variableId) {
      setArticle((com.sollanix.application.bean.ArticleItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the article in mArticle without setting a dirty bit or requesting a rebind, and no view
   * in executeBindings reads it.
   */
  public void setArticle(@Nullable com.sollanix.application.bean.ArticleItem Article) {
    this.mArticle = Article;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass, so each pending rebind finishes without touching any
    // view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

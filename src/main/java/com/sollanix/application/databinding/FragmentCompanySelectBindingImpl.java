/*
 * Builds the company selection binding from four slots gathered from the root. Slot 0 is the
 * content layout, slot 1 the root of an included org-list layout, and slots 2 and 3 the title bar
 * and back arrow. The included root, when present, gets its own binding. One flag field tracks
 * pending work: set at construction and by invalidateAll, cleared by executeBindings, reported by
 * hasPendingBindings.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;

import binding.BR;

public class FragmentCompanySelectBindingImpl extends FragmentCompanySelectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Listed ids start at slot 2 because slots 0 and 1 hold the content layout and included layout
    // root, giving four slots in all.
    sViewsWithIds.put(R.id.rl_top, 2);
    sViewsWithIds.put(R.id.ibt_back, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @Nullable
  public final com.sollanix.application.databinding.FragmentCompanyOrgListBinding orgListBinding;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public FragmentCompanySelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentCompanySelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sollanix.lylib.view.NavigatorArrow) bindings[3]
        , (com.sollanix.application.view.TitleRelativeLayout) bindings[2]
        );
    final Object includeParentRoot1 = (Object) bindings[1];
    // When slot 1 holds a view, FragmentCompanyOrgListBinding.bind wraps it; when it is null,
    // orgListBinding stays null, as its @Nullable marker allows.
    final Object includedLayout1 = includeParentRoot1 != null ? com.sollanix.application.databinding.FragmentCompanyOrgListBinding.bind((android.view.View)includeParentRoot1) : null;
    this.orgListBinding = (com.sollanix.application.databinding.FragmentCompanyOrgListBinding) includedLayout1;
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, turning the starting -1 into 0x2 until executeBindings zeroes
        // it.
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
    // Only the viewModel id is handled; any other id returns false so the caller knows it was
    // ignored.
    if (BR.viewModel == variableId) {
      setViewModel((com.sollanix.application.ui.certificate.orgSelect.OrgSelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.sollanix.application.ui.certificate.orgSelect.OrgSelectViewModel ViewModel) {
    // Stores the reference only; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

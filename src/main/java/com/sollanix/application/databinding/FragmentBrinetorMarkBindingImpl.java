/*
 * Builds the BRINETOR mark binding by gathering seven views from the root in one pass, using the
 * id-to-slot table. All of them go to the base constructor. One flag field tracks pending work:
 * construction and invalidateAll set it, executeBindings clears it without updating any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel;

import binding.BR;

public class FragmentBrinetorMarkBindingImpl extends FragmentBrinetorMarkBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root layout, so listed ids fill slots 1 to 6, giving the seven slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.ibt_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.line_top, 4);
    sViewsWithIds.put(R.id.srf_brinetor_mark, 5);
    sViewsWithIds.put(R.id.rv_brinetor_mark, 6);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public FragmentBrinetorMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentBrinetorMarkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root ConstraintLayout, doubles as clTop, so no separate root field is kept.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
        , (android.view.View) bindings[4]
        , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.clTop.setTag(null);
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
    // Only the viewModel id is handled; any other id returns false, and a non-null value of
    // another type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((BRINETORViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BRINETORViewModel ViewModel) {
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

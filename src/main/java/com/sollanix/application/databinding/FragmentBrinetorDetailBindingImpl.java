/*
 * Builds the BRINETOR detail binding by collecting nine views from the root in one pass, using the
 * id-to-slot table. Eight go to the base constructor and the root LinearLayout is kept here. One
 * flag field tracks pending work: construction and invalidateAll set it, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is non-zero.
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

public class FragmentBrinetorDetailBindingImpl extends FragmentBrinetorDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is the root container, so slots 0 to
    // 8 give the nine entries passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.ibt_back, 2);
    sViewsWithIds.put(R.id.iv_mark, 3);
    sViewsWithIds.put(R.id.nsl_content, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_name_english, 6);
    sViewsWithIds.put(R.id.line_name, 7);
    sViewsWithIds.put(R.id.rv_detail, 8);
  }

  @NonNull
  public final android.widget.LinearLayout rootContainer;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public FragmentBrinetorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentBrinetorDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules a rebind so the first pass runs even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the starting -1 becomes 0x2 until executeBindings zeroes it.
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
    // Only the viewModel id is accepted; any other id returns false. A non-null value of another
    // type fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((BRINETORViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BRINETORViewModel ViewModel) {
    // Stores the reference only; no dirty bit is set and no rebind is requested, so nothing on
    // screen changes.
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

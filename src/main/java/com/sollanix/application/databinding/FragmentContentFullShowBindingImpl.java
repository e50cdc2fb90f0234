/*
 * Builds the full-content binding and keeps countText in step with mCount. setCount stores the
 * value, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, then writes the label when either the count bit or the full-invalidate bit 0x2
 * is set. Construction and invalidateAll set 0x2, so the label is written once even if setCount is
 * never called.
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

public class FragmentContentFullShowBindingImpl extends FragmentContentFullShowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 hold the left layout and count text, which this table does not list, so ids
    // start at 2 and the array has six slots.
    sViewsWithIds.put(R.id.rl_top, 2);
    sViewsWithIds.put(R.id.ibt_back, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.rv_content_more, 5);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public FragmentContentFullShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentContentFullShowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sollanix.lylib.view.NavigatorArrow) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (com.sollanix.application.view.TitleRelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.leftLayout.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.count == variableId) {
      // The cast unboxes an Integer; a null value throws NullPointerException and a value of
      // another type throws ClassCastException.
      setCount((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCount(int Count) {
    this.mCount = Count;
    synchronized(this) {
      // ORed, not assigned, so a pending 0x2 invalidation is kept alongside the count change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setCount arriving mid-update sets a fresh bit and
    // gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int count = mCount;
    java.lang.String countLabel = null;

    // Mask 0x3 covers both bits; after setCount(7) the flags are 0x1, the test passes, and the
    // label becomes the fixed prefix, a space, then 7.
    if ((dirtyFlags & 0x3L) != 0) {
      countLabel = "\u95ee\u7b54 " + count;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countLabel);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Concrete binding for the circle layout. A static table maps each view id to a slot, mapBindings
 * fills a 19-element array from the inflated tree, and the constructor casts each slot into the
 * parent's typed fields. A long of dirty bits, guarded by this object's monitor, tracks pending
 * work: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. The view
 * model is stored but pushes nothing into the views.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.org.circle.OrgCircleViewModel;

import binding.BR;

public class FragmentOrgCricleBindingImpl extends FragmentOrgCricleBinding {

  /**
   * Null because this layout has no included layouts to resolve.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * occupy slots 1 through 18.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_org_circle, 1);
    sViewsWithIds.put(R.id.cl_blur_top, 2);
    sViewsWithIds.put(R.id.iv_top, 3);
    sViewsWithIds.put(R.id.ivBlur_top, 4);
    sViewsWithIds.put(R.id.view_bar_height, 5);
    sViewsWithIds.put(R.id.ibt_back, 6);
    sViewsWithIds.put(R.id.iv_share, 7);
    sViewsWithIds.put(R.id.tv_join_circle, 8);
    sViewsWithIds.put(R.id.iv_org_head, 9);
    sViewsWithIds.put(R.id.tv_orgName, 10);
    sViewsWithIds.put(R.id.iv_circle_icon, 11);
    sViewsWithIds.put(R.id.tv_ly_content_count, 12);
    sViewsWithIds.put(R.id.tab_top, 13);
    sViewsWithIds.put(R.id.tab_line, 14);
    sViewsWithIds.put(R.id.vp_org_circle, 15);
    sViewsWithIds.put(R.id.ll_circle_bottom, 16);
    sViewsWithIds.put(R.id.tv_ask_question, 17);
    sViewsWithIds.put(R.id.tv_say, 18);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public FragmentOrgCricleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 19 covers the root at slot 0 plus the 18 ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public FragmentOrgCricleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange returning
    // false. Slots are cast in the parent's parameter order; for example, slot 2 (cl_blur_top)
    // becomes blurTopLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.sollanix.lylib.view.NavigatorArrow) bindings[6]
        , (eightbitlab.com.blurview.BlurView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[16]
        , (android.view.View) bindings[14]
        , (com.google.android.material.tabs.TabLayout) bindings[13]
        , (com.noober.background.view.BLTextView) bindings[17]
        , (com.noober.background.view.BLTextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (com.noober.background.view.BLLinearLayout) bindings[18]
        , (android.view.View) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[15]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view so it
    // can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, so right after construction hasPendingBindings reports true until
        // executeBindings runs.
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
    // Only BR.viewModel is accepted, and any other id returns false. A non-null value of another
    // type fails the cast with a ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((OrgCircleViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable OrgCircleViewModel ViewModel) {
    // Stores the reference without setting a dirty bit or requesting a rebind, so assigning a
    // model does not refresh any view.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing only resets the flags to 0, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. This initializer runs after super() returns but before the
   * constructor body, whose invalidateAll then narrows the value to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the concrete document detail binding from an already inflated root. It walks the view
 * tree once with mapBindings, collects views by id into an array, and passes the array slots to
 * the abstract parent's constructor. A static table maps each layout id to its array slot, and
 * slot 0 is the root ConstraintLayout. mDirtyFlags tracks pending work: the constructor ends with
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings later clears it.
 * executeBindings writes no view properties, so running bindings only resets the flag.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;

import binding.BR;

public class FragmentDocDetailBindingImpl extends FragmentDocDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices read in the constructor below. For example, rl_top
        // goes to slot 1, which is cast to TitleRelativeLayout and passed as rlTop.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.cl_doc_bottom, 5);
        sViewsWithIds.put(R.id.iv_doc_zan, 6);
        sViewsWithIds.put(R.id.tv_doc_zan, 7);
        sViewsWithIds.put(R.id.iv_doc_mark, 8);
        sViewsWithIds.put(R.id.tv_doc_mark, 9);
        sViewsWithIds.put(R.id.iv_doc_share, 10);
        sViewsWithIds.put(R.id.tv_doc_share, 11);
        sViewsWithIds.put(R.id.iv_doc_score, 12);
        sViewsWithIds.put(R.id.tv_doc_score, 13);
        sViewsWithIds.put(R.id.tv_doc_download, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDocDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 15: slot 0 for the root plus the 14 slots, 1 to 14, registered in the
        // static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentDocDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no local fields. The casts follow the parent
        // constructor's parameter order, not slot order, so bindings[5] comes first as
        // clDocBottom.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the root view, and clearing its tag removes the marker left in the layout
        // for binding lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This tags the root with this binding so the framework can later return the same binding
        // object for that view.
        setRootTag(root);
        // Called last, after every field is assigned, so a rebind never sees half-built state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. This assignment replaces the all-ones
                // initial value with 0x2L rather than OR-ing a bit in.
                mDirtyFlags = 0x2L;
        }
        // This asks the framework to run executeBindings later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true from construction until executeBindings runs, because
            // invalidateAll leaves the flag at 0x2L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the generated id of the layout variable; any other id stores nothing and
        // makes the method return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.document.detail.DocDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.document.detail.DocDetailViewModel ViewModel) {
        // This only stores the reference: it sets no dirty flag and requests no rebind, so no view
        // is refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, and this always reports that no
        // change made the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock used by invalidateAll and hasPendingBindings keeps the
            // flag consistent across threads; after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

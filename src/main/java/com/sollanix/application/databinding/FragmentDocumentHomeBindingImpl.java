/*
 * Creates the concrete document home binding from an already inflated root. A single mapBindings
 * pass fills a 22-slot array using a static id-to-slot table, and the constructor casts those
 * slots into the parent's 21 view fields plus a root LinearLayout kept here as mboundView0. The
 * constructor finishes by calling invalidateAll, which marks the binding dirty and requests a
 * rebind; executeBindings later only clears the dirty flag, since no view property is bound.
 * setViewModel stores the view model into the inherited field without triggering any refresh.
 * hasPendingBindings and the two flag writers all guard mDirtyFlags with the same lock.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;

import binding.BR;

public class FragmentDocumentHomeBindingImpl extends FragmentDocumentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must line up with the indices cast in the constructor. For example,
        // rv_hot maps to slot 17, which becomes rvHot, and rv_new to slot 21, which becomes rvNew.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.tv_title_my, 3);
        sViewsWithIds.put(R.id.nsl_docHome, 4);
        sViewsWithIds.put(R.id.cl_document, 5);
        sViewsWithIds.put(R.id.viewFlipper, 6);
        sViewsWithIds.put(R.id.tv_doc_search, 7);
        sViewsWithIds.put(R.id.rv_doc_type, 8);
        sViewsWithIds.put(R.id.iv_hot_select_bg, 9);
        sViewsWithIds.put(R.id.tv_hot_select_title, 10);
        sViewsWithIds.put(R.id.tv_hot_select_more, 11);
        sViewsWithIds.put(R.id.tab_template, 12);
        sViewsWithIds.put(R.id.rv_template, 13);
        sViewsWithIds.put(R.id.line_template, 14);
        sViewsWithIds.put(R.id.tv_hot_doc_title, 15);
        sViewsWithIds.put(R.id.tv_hot_doc_more, 16);
        sViewsWithIds.put(R.id.rv_hot, 17);
        sViewsWithIds.put(R.id.line_hot, 18);
        sViewsWithIds.put(R.id.tv_new_doc_title, 19);
        sViewsWithIds.put(R.id.tv_new_doc_more, 20);
        sViewsWithIds.put(R.id.rv_new, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentDocumentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 22: slot 0 is the root and slots 1 to 21 come from the static table.
        // Adding an id to the table needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentDocumentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. For example,
        // bindings[5] is passed first as clDocument, and bindings[18] goes fourth as lineHot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ViewFlipper) bindings[6]
            );
        // The root at slot 0 is a LinearLayout and is not one of the parent's view fields, so this
        // subclass keeps it in its own field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that the layout carried for binding lookup.
        this.mboundView0.setTag(null);
        // Associating the root with this binding lets the framework find this same binding object
        // from the view later.
        setRootTag(root);
        // Runs only after all fields are set, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value with 0x2L; any non-zero value means
                // bindings are pending.
                mDirtyFlags = 0x2L;
        }
        // This requests that executeBindings run later through the framework rather than now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the layout's viewModel variable is accepted; for any other id, nothing is stored
        // and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.document.home.DocumentHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.document.home.DocumentHomeViewModel ViewModel) {
        // This assigns the inherited @Bindable field without setting a dirty flag or requesting a
        // rebind, so views are not refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), and this always reports that a change did not
        // dirty the binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is reset under the lock, matching invalidateAll and hasPendingBindings;
            // afterwards, no bindings are reported as pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete pipeline binding that resolves views by id and hands them to the abstract base.
 * mapBindings fills an eight-slot array from sViewsWithIds, with the root in slot 0, and the
 * second constructor casts each slot to its view type. mDirtyFlags records pending work:
 * invalidateAll sets it and requests a rebind, executeBindings resets it to zero, and
 * hasPendingBindings reports whether it is nonzero. setVariable routes the view model id to
 * setViewModel.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.tools.company.pipeline.PipelineViewModel;

import binding.BR;

public class FragmentPipelineBindingImpl extends FragmentPipelineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Initial value sets every bit; the constructor's invalidateAll then replaces it with 0x2, so
     * a pass is pending until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 7 and slot 0 is the root, giving the size 8 used below. Example:
        // R.id.rv_pipeline maps to 7, so bindings[7] becomes pipelineList.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_add, 4);
        sViewsWithIds.put(R.id.line_top, 5);
        sViewsWithIds.put(R.id.srf_pipeline, 6);
        sViewsWithIds.put(R.id.rv_pipeline, 7);
    }

    public FragmentPipelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public void setViewModel(@Nullable PipelineViewModel viewModel) {
        // Stores the model only, without setting a dirty flag or requesting a rebind.
        this.viewModel = viewModel;
    }

    public FragmentPipelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, consistent with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.view.View) bindings[5]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared first so setRootTag can attach this binding; invalidateAll
        // then queues the initial pass.
        rootLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; other ids return false with no state change.
        if (BR.viewModel == variableId) {
            setViewModel((PipelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

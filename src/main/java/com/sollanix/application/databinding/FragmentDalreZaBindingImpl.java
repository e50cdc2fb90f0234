/*
 * Concrete binding that builds FragmentDalreZaBinding from an inflated view tree: the public
 * constructor maps the tree into a 12-slot array using viewIdMap, and the second constructor casts
 * each slot to its view type and hands it to the superclass. A long dirtyFlags, guarded by
 * synchronizing on this, records pending work; invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings tests it.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.tools.company.dalreza.DalreZaViewModel;

import binding.BR;

public class FragmentDalreZaBindingImpl extends FragmentDalreZaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed
        // and is read as the root LinearLayout, so the slots run 0 to 11.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rl_top, 1);
        viewIdMap.put(R.id.ibt_back, 2);
        viewIdMap.put(R.id.srf_dalreZa, 3);
        viewIdMap.put(R.id.cl_content, 4);
        viewIdMap.put(R.id.cl_store_top, 5);
        viewIdMap.put(R.id.tv_online_course, 6);
        viewIdMap.put(R.id.tv_online_course_bottom, 7);
        viewIdMap.put(R.id.tv_course_visitor_count, 8);
        viewIdMap.put(R.id.tv_course_browse_count, 9);
        viewIdMap.put(R.id.rv_store_title, 10);
        viewIdMap.put(R.id.rv_college, 11);
    }

    @NonNull
    public final android.widget.LinearLayout llRoot;
    /**
     * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x2 before the
     * binding is handed out.
     */
    public long dirtyFlags = -1;

    public FragmentDalreZaBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The count 12 is one more than the highest slot in viewIdMap, giving room for slot 0 plus
        // slots 1 to 11.
        this(bindings, root, mapBindings(bindings, root, 12,
                includedLayouts, viewIdMap));
    }

    public  FragmentDalreZaBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[5]
                , (com.sollanix.lylib.view.NavigatorArrow) bindingComponent[2]
                , (com.sollanix.application.view.TitleRelativeLayout) bindingComponent[1]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponent[11]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponent[10]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindingComponent[3]
                , (android.widget.TextView) bindingComponent[9]
                , (android.widget.TextView) bindingComponent[8]
                , (android.widget.TextView) bindingComponent[6]
                , (android.widget.TextView) bindingComponent[7]
                );
        this.llRoot = (android.widget.LinearLayout) bindingComponent[0];
        // Clears the root layout's tag once mapping has used it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the view-model variable id is accepted; any other id leaves the binding untouched and
     * returns false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DalreZaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DalreZaViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Builds the login binding by resolving view ids to slots in a bindings array and casting each
 * slot into the typed fields of FragmentLoginBinding. Construction maps the views, tags the root,
 * then marks everything dirty and requests a rebind. A dirty-flag word guarded by
 * synchronized(this) links invalidateAll, hasPendingBindings and executeBindings. executeBindings
 * only resets that word and writes no view, so setting the view model changes no view through this
 * class.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included sub-layouts for mapBindings to resolve.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root view, so the seven ids take slots 1 to 7, which fits the
        // array length 8 passed to mapBindings.
        sViewsWithIds.put(R.id.rl_login_root, 1);
        sViewsWithIds.put(R.id.bt_back, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.bt_wechat, 4);
        sViewsWithIds.put(R.id.bt_mobile, 5);
        sViewsWithIds.put(R.id.cb, 6);
        sViewsWithIds.put(R.id.tv_toggle, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array length, meaning root at index 0 plus seven id-mapped views; a
        // smaller count would index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order: for example slot 2
        // (bt_back) becomes backArrow and slot 1 (rl_login_root) becomes loginRoot.
        super(bindingComponent, root, 0
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.Button) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag here matters because mapBindings looks views up by tag, and the
        // tag is not needed after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is made under the same lock as the writes in invalidateAll and
            // executeBindings, so it sees a consistent flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable id handled; any other id leaves state untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.login.LoginViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so afterwards hasPendingBindings returns
            // false without any view having changed.
            mDirtyFlags = 0;
        }
    }
}

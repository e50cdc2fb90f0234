/*
 * Binds a login form in both directions. The phone and verification-code ObservableFields of the
 * view model are written into the two EditTexts, and edits in those EditTexts flow back into the
 * fields through inverse listeners. A tip label shows one of two texts chosen by the bound flag.
 * Setters and field callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears the flags under the lock, recomputes only the values whose bits are set, and
 * re-registers the observed fields so later changes reach onFieldChange.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentMobileLoginBindingImpl extends FragmentMobileLoginBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids for views without binding expressions start at slot 4; slots 1 to 3 hold the tip
        // label and the two inputs, which mapBindings finds by their binding tags instead.
        sViewsWithIds.put(R.id.rl_login_root1, 4);
        sViewsWithIds.put(R.id.bt_back, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.ivClear, 7);
        sViewsWithIds.put(R.id.tv_send_code, 8);
        sViewsWithIds.put(R.id.tv_error_code, 9);
        sViewsWithIds.put(R.id.bt_mobile, 10);
        sViewsWithIds.put(R.id.tv_wechat_login, 11);
        sViewsWithIds.put(R.id.iv_wechat_login, 12);
        sViewsWithIds.put(R.id.gp_wechat_login, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvLoginTip;

    public FragmentMobileLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, three bound views and ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentMobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, which updateRegistration uses for the code field (slot 0) and the
        // phone field (slot 1).
        super(bindingComponent, root, 2
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.sollanix.lylib.view.VerifyCodeButton) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clear the binding tags that mapBindings used to locate the bound views.
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLoginTip = (android.widget.TextView) bindings[1];
        this.tvLoginTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x10, which every mask in executeBindings
                // includes, so the first pass fills all texts and installs the text watchers.
                mDirtyFlags = 0x10L;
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
        // Ids other than viewModel and bound return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.login.LoginViewModel) variable);
        }
        else if (BR.bound == variableId) {
            setBound((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model and is in both the code mask 0x15 and the phone mask
            // 0x16, so a new model refreshes both inputs.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBound(@Nullable java.lang.Boolean Bound) {
        this.mBound = Bound;
        synchronized(this) {
            // Bit 0x8 marks bound and is tested only by the tip mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bound);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 for the
        // verification-code field, 1 for the phone field.
        switch (localFieldId) {
            case 0 :
                return onPhoneFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPhoneFieldChange(androidx.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        // BR._all means the whole value changed, which is what ObservableField.set reports; other
        // ids return false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 0 holds the verification-code field, so this sets the bit that the code
                    // mask 0x15 tests. For example, typing into etCode sets the field, which lands
                    // here, and the next pass reads the value back into etCode.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCodeFieldChange(androidx.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 1 holds the phone field; bit 0x2 is tested by the phone mask 0x16.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sollanix.application.ui.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeGet = null;
        java.lang.Boolean bound = mBound;
        boolean androidxDataBindingViewDataBindingSafeUnboxBound = false;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String boundBound = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;

        // 0x17 covers both field bits, the view model bit and the full-rebind bit.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                    // Fetches the field from the current model and re-registers slot 0, so a new
                    // model's field replaces the old one as the observed object; a null model
                    // unregisters the slot and leaves the text null.
                    viewModelCode = (viewModel != null) ? viewModel.getVerificationCode() : null;
                    updateRegistration(0, viewModelCode);

                    if (viewModelCode != null) {
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    viewModelPhone = (viewModel != null) ? viewModel.getPhone() : null;
                    updateRegistration(1, viewModelPhone);

                    if (viewModelPhone != null) {
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
        }
        // Example: setBound(true) sets 0x8, so 0x18 matches and the first text is chosen; with
        // bound null, safeUnbox gives false and the second text is chosen.
        if ((dirtyFlags & 0x18L) != 0) {

                androidxDataBindingViewDataBindingSafeUnboxBound = androidx.databinding.ViewDataBinding.safeUnbox(bound);
                if((dirtyFlags & 0x18L)!= 0) {
                    if(androidxDataBindingViewDataBindingSafeUnboxBound) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    boundBound = ((androidxDataBindingViewDataBindingSafeUnboxBound) ? ("登录 \n请绑定手机号") : ("请输入手机号 \n获取验证码"));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The adapter's setText skips the update when the text is unchanged, so a value
            // written back by an inverse listener does not start another edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are attached only on a full rebind, because they read the model when the
            // text changes and need no refresh when the model or fields change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInverseListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTip, boundBound);
        }
    }
    // Writes text edited in etCode back into the view model's verification code field
    public androidx.databinding.InverseBindingListener codeInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            com.sollanix.application.ui.login.LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            boolean viewModelCodeJavaLangObjectNull = false;

            // An edit made while no view model is set, or while its code field is null, is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getVerificationCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Writes text edited in etPhone back into the view model's phone field
    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            com.sollanix.application.ui.login.LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPhoneJavaLangObjectNull = false;

            // Same null guards as for the code: without a model or phone field, the text stays
            // only in etPhone.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bits: 0 verification code field, 1 phone field, 2 viewModel, 3 bound, 4 full rebind; 5 and 6 pick the tip text
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a RecommendCompany to the list item views and routes a tap on the item root to the
 * presenter. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes the flags under the lock and updates only the views whose bits are set. The presenter is
 * never pushed into a view: the click callback reads the current field at tap time, so changing it
 * needs no view update.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.BindingAdapters;

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;

import app.file.LinkSpanFactory;

public class ItemRecommendCompanyBindingImpl extends ItemRecommendCompanyBinding implements ClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_identity, 5);
    }
    @NonNull
    public final com.noober.background.view.BLConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemRecommendCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemRecommendCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollanix.application.view.FocusOnView) bindings[2]
            , (com.sollanix.application.view.FluidLayout) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (com.sollanix.application.view.LYTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The layout tags served only to locate views while the array was filled, so each bound
        // view has its tag reset to null once it is stored.
        this.focusView.setTag(null);
        this.serviceTagsLayout.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The flag field starts as all ones, but this call leaves only the full-refresh bit 0x8,
        // which every block in executeBindings tests, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.extraData == variableId) {
            setExtraData((LinkSpanFactory) variable);
        }
        else if (BR.company == variableId) {
            setCompany((com.sollanix.application.bean.RecommendCompany) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((api.ContentNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and executeBindings never reads extraData, so
     * changing it alters nothing on screen.
     */
    public void setExtraData(@Nullable LinkSpanFactory ExtraData) {
        this.extraData = ExtraData;
    }
    @Override
    public void setCompany(@Nullable com.sollanix.application.bean.RecommendCompany Company) {
        this.company = Company;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable api.ContentNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x4 lies outside every mask that executeBindings tests, so a presenter change
            // updates no view. The new value is used by the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.util.List<java.lang.String> companyServiceNames = null;
        java.lang.Boolean companyIsAttention = null;
        java.lang.String companyName = null;
        com.sollanix.application.bean.RecommendCompany company = this.company;
        int companyLogoPlaceholderId = 0;
        java.lang.String companyId = null;
        java.lang.String companyLogo = null;
        java.lang.Integer companyBusinessType = null;
        boolean companyIsAttentionBoolean = false;

        // 0xa combines the company bit 0x2 with the full-refresh bit 0x8. A null company leaves
        // every read value null, while the placeholder logo id is still passed.
        if ((dirtyFlags & 0xaL) != 0) {
                companyLogoPlaceholderId = R.mipmap.ic_default_company_logo;

                if (company != null) {
                    // read company.serviceNames
                    companyServiceNames = company.getServiceNames();
                    // read company.isAttention
                    companyIsAttention = company.isAttention();
                    // read company.name
                    companyName = company.getName();
                    // read company.id
                    companyId = company.getId();
                    // read company.logo
                    companyLogo = company.getLogo();
                    // read company.businessType
                    companyBusinessType = company.getBusinessType();
                }
            // read ViewDataBinding.safeUnbox(company.isAttention)
            companyIsAttentionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(companyIsAttention);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.bindFocusOn(this.focusView, companyIsAttentionBoolean, "Companys", companyId, null, null, null, true);
            BindingAdapters.bindCompanyService(this.serviceTagsLayout, companyServiceNames, companyBusinessType, false);
            app.binding.BindingAdapters.bindImgPath(this.logoImage, companyLogo, companyLogoPlaceholderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, companyName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        api.ContentNavigator presenter = this.presenter;

        // A tap that arrives before any presenter is set does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.openCompanyOrUserHome(callbackArg_0, "Companys");
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

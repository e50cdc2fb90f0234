/*
 * Maps the inflated company row into an 11-slot array, passes the resolved views to
 * ItemCompanyBinding, and tracks changed variables in a bitmask. Each setter stores its value,
 * sets its bit and requests a rebind. executeBindings then takes and clears the mask under the
 * lock and pushes only the affected values into views. Clicks on the root layout go through one
 * ClickHandler to _internalCallbackOnClick, which reads the listener and company detail at click
 * time. All reads and writes of mDirtyFlags synchronize on this.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.bean.CompanyDetailBean;

import app.navigation.detail.DetailNavigator;

import app.binding.BindingAdapters;

import binding.BR;

import callback.ClickHandler;

public class ItemCompanyBindingImpl extends ItemCompanyBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression: cl_content is stored in slot 9 and
     * rl_company_name in slot 10 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 9);
        sViewsWithIds.put(R.id.rl_company_name, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * Created once in the constructor with source id 1; every click on rootLayout6 reaches
     * _internalCallbackOnClick through it.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    public ItemCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot index used, 10, plus one; the three-argument constructor then
        // unpacks the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots: 9 content
        // layout, 2 logo, 10 name layout, 8 legal person, 3 name, 7 capital, 4 tags, 6 date, 1
        // follow.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.sollanix.application.view.FluidLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Every view with a binding expression has its tag cleared; the views from slots 9 and 10
        // are left alone.
        this.logoView.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.legalPersonView.setTag(null);
        this.nameView.setTag(null);
        this.capitalView.setTag(null);
        this.tagLayout.setTag(null);
        this.dateView.setTag(null);
        this.followView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just bit 0x10. Because the 0x14, 0x18
                // and 0x1d masks all include that bit, the next pass refreshes every view and
                // attaches the click listener.
                mDirtyFlags = 16L;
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
        // Two ids route to each of two setters: keyword or filter reaches setKeyword, and
        // companyDetail or item reaches setCompanyDetail. A value of the wrong type throws
        // ClassCastException. An unknown id returns false and changes nothing.
        if (BR.keyword == variableId || BR.filter == variableId) {
            setKeyword((String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((DetailNavigator) variable);
        }
        else if (BR.companyDetail == variableId || BR.item == variableId) {
            setCompanyDetail((CompanyDetailBean) variable);
        }
        else if (BR.showFlag == variableId) {
            setShowFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and always notifies under the keyword id, even when the value arrived through
     * the filter id.
     */
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable DetailNavigator Listener) {
        // Bit 0x2 is in none of the masks executeBindings tests, so a new listener changes no
        // view; the click path reads mListener live.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setCompanyDetail(@Nullable CompanyDetailBean CompanyDetail) {
        this.mCompanyDetail = CompanyDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.companyDetail);
        super.requestRebind();
    }
    @Override
    public void setShowFlag(@Nullable Boolean ShowFlag) {
        this.mShowFlag = ShowFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showFlag);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock lets a setter that runs during this pass
        // mark bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = mKeyword;
        com.sollanix.application.bean.CompanyDetailBean companyDetail = mCompanyDetail;
        java.lang.Boolean showFlag = mShowFlag;

        java.lang.String logoCompanyDetailLogo = null;
        java.lang.String companyDetailLegalPerson = null;
        int logoViewVisibility = 0;
        int bottomLayoutVisibility = 0;
        java.lang.String nameViewCompanyDetailName = null;
        java.lang.String companyDetailRegisteredCapital = null;
        java.lang.String companyDetailIssueDate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFlag = false;
        int followViewVisibility = 0;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Only a company change or the initial pass rereads the four detail fields; if
            // companyDetail is null they stay null and the adapters receive null.
            if((dirtyFlags & 0x14L) != 0) {
                if(companyDetail != null) {
                    // read companyDetail.logo
                    logoCompanyDetailLogo = companyDetail.getLogo();
                    // read companyDetail.legalPerson
                    companyDetailLegalPerson = companyDetail.getLegalPerson();
                    // read companyDetail.registeredCapital
                    companyDetailRegisteredCapital = companyDetail.getRegisteredCapital();
                    // read companyDetail.issueDate
                    companyDetailIssueDate = companyDetail.getIssueDate();
                }
            }
            // read companyDetail.name
            if (companyDetail != null) {
                // The name is read whenever any 0x1d bit is set, because the highlighted name also
                // depends on keyword and showFlag.
                nameViewCompanyDetailName = companyDetail.getName();
            }
            // safeUnbox maps null to false. Example: null gives logo, follow and bottom all
            // VISIBLE; false gives logo GONE, follow VISIBLE, bottom GONE; true gives logo
            // VISIBLE, follow GONE, bottom VISIBLE.
            if((dirtyFlags & 0x18L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showFlag)
                androidxDatabindingViewDataBindingSafeUnboxShowFlag = androidx.databinding.ViewDataBinding.safeUnbox(showFlag);


                // read (showFlag != null && !safeUnbox(showFlag)) ? View.GONE : View.VISIBLE
                logoViewVisibility = ((showFlag != null && !androidxDatabindingViewDataBindingSafeUnboxShowFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read safeUnbox(showFlag) ? View.GONE : View.VISIBLE
                followViewVisibility = ((androidxDatabindingViewDataBindingSafeUnboxShowFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0x18 lies inside 0x1d, so the unboxed value used here was already computed in the block
        // above.
        if ((dirtyFlags & 0x18L) != 0) {

                // read (showFlag == null || safeUnbox(showFlag)) ? View.VISIBLE : View.GONE
                bottomLayoutVisibility = (showFlag == null || androidxDatabindingViewDataBindingSafeUnboxShowFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            BindingAdapters.bindImgPath(this.logoView, logoCompanyDetailLogo, R.mipmap.ic_default_company_logo);
            BindingAdapters.bindNullOrEmptyText(this.legalPersonView, companyDetailLegalPerson);
            BindingAdapters.bindNullOrEmptyText(this.capitalView, companyDetailRegisteredCapital);
            BindingAdapters.bindFluidLayoutData(this.tagLayout, companyDetail);
            BindingAdapters.bindYearTime(this.dateView, companyDetailIssueDate);
        }
        // Only bit 0x10 sets the click listener, so it is attached on the pass after invalidateAll
        // and not on later variable changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.logoView.setVisibility(logoViewVisibility);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            this.followView.setVisibility(followViewVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.sollanix.application.ui.home.search.SearchBindingAdapters.bindOriginContent(this.nameView, nameViewCompanyDetailName, keyword, showFlag);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Uses the listener and company detail current at click time and does nothing unless both
        // are non-null. sourceId is not consulted because this class creates only one callback.
        DetailNavigator listener = mListener;
        com.sollanix.application.bean.CompanyDetailBean companyDetail = mCompanyDetail;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull && companyDetail != null) {



            listener.navigateToCompanyDetail(companyDetail.getId(),companyDetail.getName());
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): listener
        flag 2 (0x4L): companyDetail
        flag 3 (0x8L): showFlag
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Keeps a detail screen's views in step with an OrgDetailHomeViewModel through the data binding
 * runtime. Eight observables of the view model each own a registration slot (0–7) and a dirty bit
 * (0x1–0x80): six are ObservableFields and two are LiveData results. The model variable itself
 * owns 0x100, and a full invalidation owns 0x200. Setters and change callbacks only set bits under
 * this binding's lock and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads only the sources whose mask matches, and writes the results to the views. Because 0x100
 * and 0x200 sit in every mask, a new model or invalidateAll refreshes every view.
 */
package com.sollanix.application.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.sollanix.application.R;
import com.sollanix.application.bean.OrgCircleEventBean;
import com.sollanix.application.bean.OrgDetailBean;
import com.sollanix.application.ui.org.OrgDetailHomeViewModel;

import binding.BR;

import app.binding.BindingAdapters;

import app.ui.organization.OrgBindingAdapters;

public class FragmentOrgDetailHomeBindingImpl extends FragmentOrgDetailHomeBinding {

    /**
     * Null because this layout declares no included layouts for mapBindings to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIdViews;
    static {
        includedLayouts = null;
        // Ids are mapped to fixed slots 12–41 of the array mapBindings fills, while slots 0–11
        // hold the views with binding expressions. The constructor casts by these same indexes, so
        // a change here must be matched there.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.cl_org_detail, 12);
        sparseIdViews.put(R.id.bl_org_top, 13);
        sparseIdViews.put(R.id.ctl, 14);
        sparseIdViews.put(R.id.cl_top, 15);
        sparseIdViews.put(R.id.v_top_padding, 16);
        sparseIdViews.put(R.id.ibt_back, 17);
        sparseIdViews.put(R.id.tv_share, 18);
        sparseIdViews.put(R.id.v_top_bg, 19);
        sparseIdViews.put(R.id.iv_org_head, 20);
        sparseIdViews.put(R.id.tv_des_more, 21);
        sparseIdViews.put(R.id.ll_researcher, 22);
        sparseIdViews.put(R.id.tv_researcher, 23);
        sparseIdViews.put(R.id.ll_profession, 24);
        sparseIdViews.put(R.id.tv_profession, 25);
        sparseIdViews.put(R.id.ll_test, 26);
        sparseIdViews.put(R.id.tv_test, 27);
        sparseIdViews.put(R.id.v_address_bg, 28);
        sparseIdViews.put(R.id.cl_address, 29);
        sparseIdViews.put(R.id.tv_org_circle, 30);
        sparseIdViews.put(R.id.tv_org_web, 31);
        sparseIdViews.put(R.id.tab_top, 32);
        sparseIdViews.put(R.id.vp_org_home, 33);
        sparseIdViews.put(R.id.ml, 34);
        sparseIdViews.put(R.id.ibt_back1, 35);
        sparseIdViews.put(R.id.tv_share1, 36);
        sparseIdViews.put(R.id.v_line, 37);
        sparseIdViews.put(R.id.v_bottom_bg, 38);
        sparseIdViews.put(R.id.tv_focus, 39);
        sparseIdViews.put(R.id.tv_ask_question, 40);
        sparseIdViews.put(R.id.tv_contact, 41);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    /**
     * introText is the only expression-bound view declared in this class. It is read from slot 5
     * of the mapped array, just as rootFrame is read from slot 0.
     */
    @NonNull
    public final android.widget.TextView introText;

    public FragmentOrgDetailHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array size, one slot per mapped view from 0 through 41. It must exceed the
        // largest index in sparseIdViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, includedLayouts, sparseIdViews));
    }
    public FragmentOrgDetailHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable registration slots and matches localFieldId cases 0–7 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[17]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[35]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[20]
            , (com.noober.background.view.BLLinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[34]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[40]
            , (com.noober.background.view.BLTextView) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (com.sollanix.application.view.FocusOnView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (com.sollanix.lylib.view.MTextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[33]
            , (com.sollanix.lylib.view.WrapLayout) bindings[2]
            );
        // The expression-bound views carry binding tags so mapBindings can find them, and those
        // tags are cleared once each view is assigned.
        this.tagLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.introText = (android.widget.TextView) bindings[5];
        this.introText.setTag(null);
        this.followButton.setTag(null);
        this.fansCountView.setTag(null);
        this.descriptionView.setTag(null);
        this.contentCountView.setTag(null);
        this.dateView.setTag(null);
        this.phoneView.setTag(null);
        this.typeView.setTag(null);
        this.tagWrapLayout.setTag(null);
        setRootTag(root);
        // Sets 0x200 so the first pass fills every view even before a model is set. With a null
        // model every text binds as null, every count as "0" and every flag as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. Nothing is lost,
                // because 0x200 matches every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false and changes nothing. A
        // value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((OrgDetailHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrgDetailHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask, so the next pass re-reads each observable from the new model
            // and moves each registration slot to it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration, and slot n maps to bit 1 << n. For example, slot 5 (the
        // address) maps to 0x20. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIntroField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOrgDetailLiveData((com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.OrgDetailBean>) object, fieldId);
            case 2 :
                return onChangeBooleanField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeOrgCircleLiveData((com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.OrgCircleEventBean>) object, fieldId);
            case 4 :
                return onChangeSpannableField((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeEmptyCheckField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStringField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIntroField(androidx.databinding.ObservableField<java.lang.String> ViewModelIntro, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and reports the change as handled. Any
        // other fieldId returns false and dirties nothing; the other handlers follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the name and count texts, the circle binding and the tag binding, because all
     * of them use the detail value.
     */
    public final boolean onChangeOrgDetailLiveData(com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.OrgDetailBean> OrgDetailHomeViewModelOrgDetailLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the approved flag, and its bit 0x4 appears only in mask 0x314.
     */
    public final boolean onChangeBooleanField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the circle result. Its bit 0x8 falls inside both 0x38a and 0x30a, so a circle
     * change also re-reads the detail value.
     */
    public final boolean onChangeOrgCircleLiveData(com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.OrgCircleEventBean> OrgDetailHomeViewModelOrgCircleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSpannableField(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSpannableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyCheckField(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyCheckField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField(androidx.databinding.ObservableField<java.lang.String> ViewModelStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once per pass. A null model leaves every observable null, so each
        // block below falls back to its default.
        OrgDetailHomeViewModel viewModel = this.mViewModel;
        String viewModelIntroFieldGet = null;
        String viewModelTitleFieldGet = null;
        String viewModelStringFieldGet = null;
        boolean viewModelBooleanFieldUnboxed = false;
        String viewModelOrgDetailLiveDataGetValueGetName = null;
        String clinicalDepartmentCountText = null;
        SpannableString viewModelSpannableFieldGet = null;
        // The default 0 equals View.VISIBLE, and the value is only applied when 0x302 is set.
        int approvedVisibility = 0;
        OrgDetailBean viewModelOrgDetailLiveDataGetValue = null;
        String cdeProjectCountText = null;
        boolean emptyCheckFieldIsNull = false;
        OrgCircleEventBean viewModelOrgCircleLiveDataGetValue = null;
        String investigatorCountText = null;
        String viewModelEmptyCheckFieldGet = null;

        // 0x3ff covers bits 0x1 through 0x200. The derived bits from 0x400 upward are added only
        // to this local copy, never to mDirtyFlags.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Mask 0x301 is the intro slot, the model or a full invalidation. For example, an
            // intro of "abc" yields the fixed prefix followed by "abc".
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelIntroField = null;
                if (viewModel != null) {
                    viewModelIntroField = viewModel.getDescriptionNoTag();
                }
                // Re-registering slot 0 on every pass keeps the listener on whichever field the
                // current model returns, including null.
                updateRegistration(0, viewModelIntroField);
                String intro = null;
                if (viewModelIntroField != null) {
                    intro = viewModelIntroField.get();
                }
                // A null introduction is shown as an empty text after the prefix.
                viewModelIntroFieldGet = "简介：" + (intro != null ? intro : "");
            }
            // 0x38a is the union of 0x302, 0x30a and 0x382, so the detail value is loaded whenever
            // any of its three consumers below will run. That includes a pass where only the
            // circle result or the hospital level changed.
            if ((dirtyFlags & 0x38aL) != 0) {
                LiveData<OrgDetailBean> viewModelOrgDetailLiveData = null;
                if (viewModel != null) {
                    viewModelOrgDetailLiveData = viewModel.getOrgDetailResult();
                }
                updateLiveDataRegistration(1, viewModelOrgDetailLiveData);
                if (viewModelOrgDetailLiveData != null) {
                    viewModelOrgDetailLiveDataGetValue = viewModelOrgDetailLiveData.getValue();
                }
                // With a null detail every count stays 0 and approved stays false. The texts then
                // read "0", the name is null and the follow button is visible.
                if ((dirtyFlags & 0x302L) != 0) {
                    int investigatorCount = 0;
                    int cdeProjectCount = 0;
                    int clinicalDepartmentCount = 0;
                    boolean viewModelOrgDetailLiveDataGetValueIsApproved = false;
                    if (viewModelOrgDetailLiveDataGetValue != null) {
                        investigatorCount = viewModelOrgDetailLiveDataGetValue.getInvestigatorCount();
                        viewModelOrgDetailLiveDataGetValueGetName = viewModelOrgDetailLiveDataGetValue.getName();
                        cdeProjectCount = viewModelOrgDetailLiveDataGetValue.getCdeProjectCount();
                        clinicalDepartmentCount = viewModelOrgDetailLiveDataGetValue.getClinicalDepartmentCount();
                        viewModelOrgDetailLiveDataGetValueIsApproved = viewModelOrgDetailLiveDataGetValue.isApproved();
                    }
                    if (viewModelOrgDetailLiveDataGetValueIsApproved) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                    investigatorCountText = Integer.toString(investigatorCount);
                    cdeProjectCountText = Integer.toString(cdeProjectCount);
                    clinicalDepartmentCountText = Integer.toString(clinicalDepartmentCount);
                    // An approved detail hides the follow button: true gives GONE and false gives
                    // VISIBLE.
                    approvedVisibility = viewModelOrgDetailLiveDataGetValueIsApproved ? View.GONE : View.VISIBLE;
                }
            }
            // The approved flag and the spannable name share mask 0x314 because bindOrgIsApproved
            // takes both, so a change to either re-reads both.
            if ((dirtyFlags & 0x314L) != 0) {
                ObservableField<Boolean> viewModelBooleanField = null;
                ObservableField<SpannableString> viewModelSpannableField = null;
                if (viewModel != null) {
                    viewModelBooleanField = viewModel.getApproved();
                    viewModelSpannableField = viewModel.getNameSpannable();
                }
                updateRegistration(2, viewModelBooleanField);
                updateRegistration(4, viewModelSpannableField);
                Boolean viewModelBooleanFieldGet = null;
                if (viewModelBooleanField != null) {
                    viewModelBooleanFieldGet = viewModelBooleanField.get();
                }
                if (viewModelSpannableField != null) {
                    viewModelSpannableFieldGet = viewModelSpannableField.get();
                }
                // safeUnbox maps a null Boolean to false, so an unset approved field binds as not
                // approved.
                viewModelBooleanFieldUnboxed = ViewDataBinding.safeUnbox(viewModelBooleanFieldGet);
            }
            if ((dirtyFlags & 0x30aL) != 0) {
                LiveData<OrgCircleEventBean> viewModelOrgCircleLiveData = null;
                if (viewModel != null) {
                    viewModelOrgCircleLiveData = viewModel.getCircleEventResult();
                }
                updateLiveDataRegistration(3, viewModelOrgCircleLiveData);
                if (viewModelOrgCircleLiveData != null) {
                    viewModelOrgCircleLiveDataGetValue = viewModelOrgCircleLiveData.getValue();
                }
            }
            // The address string read here is later shown in fansCountView.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getAddress();
                }
                updateRegistration(5, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> viewModelEmptyCheckField = null;
                if (viewModel != null) {
                    // This description only drives infoLayout's visibility; the intro text comes
                    // from getDescriptionNoTag.
                    viewModelEmptyCheckField = viewModel.getDescription();
                }
                updateRegistration(6, viewModelEmptyCheckField);
                if (viewModelEmptyCheckField != null) {
                    viewModelEmptyCheckFieldGet = viewModelEmptyCheckField.get();
                }
                emptyCheckFieldIsNull = viewModelEmptyCheckFieldGet == null;
                // 0x2000 marks a null info text, 0x1000 one that still has to be checked for emptiness
                if (emptyCheckFieldIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Hospital level and detail both feed bindOrgTags, which is why mask 0x382 covers
            // slots 7 and 1.
            if ((dirtyFlags & 0x382L) != 0) {
                ObservableField<String> viewModelStringField = null;
                if (viewModel != null) {
                    viewModelStringField = viewModel.getHospitalLevel();
                }
                updateRegistration(7, viewModelStringField);
                if (viewModelStringField != null) {
                    viewModelStringFieldGet = viewModelStringField.get();
                }
            }
        }
        boolean emptyCheckFieldIsEmpty = false;
        // isEmpty is called only on the non-null path, so a null string never reaches it.
        if ((dirtyFlags & 0x1000L) != 0 && viewModelEmptyCheckFieldGet != null) {
            emptyCheckFieldIsEmpty = viewModelEmptyCheckFieldGet.isEmpty();
        }
        int infoVisibility = 0;
        // Null and "" both hide infoLayout: null gives GONE and "" gives GONE. " " gives VISIBLE,
        // because a space is not empty.
        if ((dirtyFlags & 0x340L) != 0) {
            if (emptyCheckFieldIsNull) {
                emptyCheckFieldIsEmpty = true;
            }
            if (emptyCheckFieldIsEmpty) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            infoVisibility = emptyCheckFieldIsEmpty ? View.GONE : View.VISIBLE;
        }

        // Views are written only after all values are computed. Each write is gated by the same
        // mask as its values, so an untouched source leaves its views unchanged.
        if ((dirtyFlags & 0x30aL) != 0) {
            OrgBindingAdapters.bindOrgCircle(this.tagLayout, viewModelOrgCircleLiveDataGetValue, viewModelOrgDetailLiveDataGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.infoLayout.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.introText, viewModelIntroFieldGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.followButton.setVisibility(approvedVisibility);
            // contentCountView gets the name, dateView the clinical department count, phoneView
            // the investigator count and typeView the CDE project count. Each count is written as
            // a decimal string.
            TextViewBindingAdapter.setText(this.contentCountView, viewModelOrgDetailLiveDataGetValueGetName);
            TextViewBindingAdapter.setText(this.dateView, clinicalDepartmentCountText);
            TextViewBindingAdapter.setText(this.phoneView, investigatorCountText);
            TextViewBindingAdapter.setText(this.typeView, cdeProjectCountText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.fansCountView, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            // bindOrgIsApproved receives the unboxed flag and the spannable name together in one
            // call.
            BindingAdapters.bindOrgIsApproved(this.descriptionView, viewModelBooleanFieldUnboxed, viewModelSpannableFieldGet);
        }
        if ((dirtyFlags & 0x382L) != 0) {
            // bindOrgTags takes the hospital level and the detail bean, and either one may be
            // null.
            OrgBindingAdapters.bindOrgTags(this.tagWrapLayout, viewModelStringFieldGet, viewModelOrgDetailLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

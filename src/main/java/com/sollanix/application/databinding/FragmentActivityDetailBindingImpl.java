/*
 * Binds an activity-detail screen's views to an ActivityDetailViewModel and a click listener,
 * using the androidx data binding scheme of dirty bits and deferred rebinds. Setters and
 * observable-field callbacks only set bits in mDirtyFlags under the instance lock and ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the view-model values
 * they cover, moves observation to those values, and pushes text, visibility and an image into the
 * views. Four text views write edited text back into the view model through inverse listeners. Two
 * views forward clicks to the listener, passing values read from the view model at click time.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import app.binding.BindingAdapters;

import app.bean.AddressBean;

import binding.BR;

import callback.ClickHandler;

/**
 * Implements ClickHandler.ClickCallback through _internalCallbackOnClick, which handles the source
 * ids 1 and 2 given to the two listeners built in the constructor.
 */
public class FragmentActivityDetailBindingImpl extends FragmentActivityDetailBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include is declared here; the included layout in slot 12 is found by id like the
        // other plain views and bound separately in the constructor.
        sIncludes = null;
        // Maps view ids to slots 12–33 of the bindings array, which mapBindings fills by id; slots
        // 0–11 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_activity_owner, 12);
        sViewsWithIds.put(R.id.rl_top, 13);
        sViewsWithIds.put(R.id.ibt_back, 14);
        sViewsWithIds.put(R.id.ibt_more, 15);
        sViewsWithIds.put(R.id.v_split_line, 16);
        sViewsWithIds.put(R.id.cl_activity_detail, 17);
        sViewsWithIds.put(R.id.cl_activity_info, 18);
        sViewsWithIds.put(R.id.cl_base_info, 19);
        sViewsWithIds.put(R.id.gifview, 20);
        sViewsWithIds.put(R.id.tv_time_tag, 21);
        sViewsWithIds.put(R.id.rv_activity_time, 22);
        sViewsWithIds.put(R.id.tv_address_tag, 23);
        sViewsWithIds.put(R.id.rl_address, 24);
        sViewsWithIds.put(R.id.tv_charge_tag, 25);
        sViewsWithIds.put(R.id.cl_content, 26);
        sViewsWithIds.put(R.id.tv_title_tag, 27);
        sViewsWithIds.put(R.id.et_activity_content, 28);
        sViewsWithIds.put(R.id.tv_owner_tag, 29);
        sViewsWithIds.put(R.id.ibt_history, 30);
        sViewsWithIds.put(R.id.ll_input, 31);
        sViewsWithIds.put(R.id.tv_share, 32);
        sViewsWithIds.put(R.id.bt_subscribe, 33);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Only has its tag cleared; no step in executeBindings updates it, and the same holds for
     * mboundView0.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    /**
     * Shown only when onlineFlag is false, and carries mCallback2, so tapping it runs the map
     * click with source id 2.
     */
    @NonNull
    public final android.widget.TextView mboundView8;
    /**
     * Two-way bound to viewModel.costText: executeBindings fills it from the field, and
     * mboundView9androidTextAttrChanged writes edits back to it.
     */
    @NonNull
    public final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 is attached to viewCountText for the link click; mCallback2 with id 2 goes on
     * mboundView8 for the map click.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // dirty flags
    // flag 0 (0x1L): viewModel.costText
    // flag 1 (0x2L): viewModel.address
    // flag 2 (0x4L): viewModel.state
    // flag 3 (0x8L): viewModel.speakerInfo
    // flag 4 (0x10L): viewModel.title
    // flag 5 (0x20L): viewModel.activityResult
    // flag 6 (0x40L): viewModel.onlineFlag
    // flag 7 (0x80L): viewModel
    // flag 8 (0x100L): clickHandler
    // flag 9 (0x200L): invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of mboundView9 and stores the current text in
        // viewModel.costText; the edit is dropped if viewModel or costText is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.costText.get()
            //         is viewModel.costText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel
            com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
            // viewModel.costText
            androidx.databinding.ObservableField<java.lang.String> viewModelCostText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.costText != null
            boolean viewModelCostTextJavaLangObjectNull = false;

            // Both null checks are needed because the watcher is attached on the first rebind,
            // which can happen before a view model is set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // The field is fetched at edit time, so a model swapped in by setViewModel
                // receives later edits without the listener being re-attached.
                viewModelCostText = viewModel.getCostText();

                viewModelCostTextJavaLangObjectNull = (viewModelCostText) != (null);
                if (viewModelCostTextJavaLangObjectNull) {

                    // Setting the field fires onFieldChange for slot 0 and a rebind that writes
                    // the same text back; TextViewBindingAdapter.setText skips unchanged text, so
                    // the round trip stops there.
                    viewModelCostText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener titleTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores titleText's edited text in viewModel.speakerInfo, the same field executeBindings
        // shows in titleText; it does nothing when the model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.speakerInfo.get()
            //         is viewModel.speakerInfo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            // viewModel.speakerInfo
            androidx.databinding.ObservableField<java.lang.String> viewModelSpeakerInfo = null;
            // viewModel
            com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.speakerInfo != null
            boolean viewModelSpeakerInfoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSpeakerInfo = viewModel.getSpeakerInfo();

                viewModelSpeakerInfoJavaLangObjectNull = (viewModelSpeakerInfo) != (null);
                if (viewModelSpeakerInfoJavaLangObjectNull) {

                    viewModelSpeakerInfo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener nameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores nameText's edited text in viewModel.title, the field executeBindings shows in
        // nameText; a null model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameText);
            // localize variables for thread safety
            // viewModel.title
            androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel
            com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener timeTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores timeText's edited text in viewModel.address, the field executeBindings shows in
        // timeText; a null model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.get()
            //         is viewModel.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timeText);
            // localize variables for thread safety
            // viewModel
            com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
            // viewModel.address
            androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAddress = viewModel.getAddress();

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {

                    viewModelAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 34 views in slots 0–33 using the layout tags and the id table, then hands the
        // array to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed slots, matching localFieldId 0 to 6 in onFieldChange and the
        // updateRegistration calls; slot 12 is wrapped in PublisherUserInfoBinding only when that
        // view exists.
        super(bindingComponent, root, 7
            , (com.noober.background.view.BLButton) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.sollanix.richeditor.RichEditor) bindings[28]
            , (pl.droidsonroids.gif.GifImageView) bindings[20]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[14]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (com.noober.background.view.BLLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (bindings[12] != null) ? com.sollanix.application.databinding.PublisherUserInfoBinding.bind((android.view.View) bindings[12]) : null
            , (android.view.View) bindings[16]
            );
        // The bound views were found through their layout tags; each tag is reset to null once the
        // view is stored.
        this.avatarImage.setTag(null);
        this.bottomBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        this.followButton.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.likeText.setTag(null);
        this.viewCountText.setTag(null);
        // Tags root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Schedules the first executeBindings, which attaches every listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x200 is in every mask executeBindings tests,
                // so this one bit redraws everything; it also replaces the all-ones value
                // mDirtyFlags starts with.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x100 from setClickHandler, which executeBindings
            // clears without updating a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel and BR.clickHandler; other ids are ignored and report
        // false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.detail.activity.ActivityDetailViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.sollanix.application.ui.detail.activity.ActivityDetailFragment.ActivityActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.detail.activity.ActivityDetailViewModel ViewModel) {
        // Bit 0x80 is in every per-field mask, so a new model makes each value re-read and each
        // observable re-registered on the next pass; with null, texts become null, state reads as
        // 0 and onlineFlag as false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.sollanix.application.ui.detail.activity.ActivityDetailFragment.ActivityActionListener ClickHandler) {
        // Bit 0x100 is outside every mask executeBindings reads, so a new handler changes no view;
        // the click code reads this field when the click happens.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 costText, 1 address, 2 state, 3
        // speakerInfo, 4 title, 5 activityResult, 6 onlineFlag. Slot n sets bit 1 << n (slot 5
        // sets 0x20), and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTimeTypeChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onAddressChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onActivityChanged((com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.ActivityBean>) object, fieldId);
            case 6 :
                return onOwnerChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCostText, int fieldId) {
        // Only BR._all marks the field dirty. Any other fieldId returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, viewModel.address: sets 0x2, which executeBindings reads through mask 0x282.
     */
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, viewModel.state: sets 0x4, which drives the two state visibilities through mask
     * 0x284.
     */
    public final boolean onTimeTypeChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, viewModel.speakerInfo: sets 0x8, which refreshes titleText through mask 0x288.
     */
    public final boolean onContentChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSpeakerInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, viewModel.title: sets 0x10, which refreshes nameText through mask 0x290.
     */
    public final boolean onAddressChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, viewModel.activityResult: sets 0x20, which rebuilds the image and region label
     * through mask 0x2a0.
     */
    public final boolean onActivityChanged(com.kunminx.architecture.domain.message.MutableResult<com.sollanix.application.bean.ActivityBean> ViewModelActivityResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, viewModel.onlineFlag: sets 0x40, which redoes the online and offline visibilities
     * through mask 0x2c0.
     */
    public final boolean onOwnerChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOnlineFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by another thread during this
        // pass stay in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads viewModel once, so the whole pass works on one model even if setViewModel runs at
        // the same time.
        com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
        java.lang.String viewModelCostTextGet = null;
        java.lang.String viewModelAddressGet = null;
        java.lang.String viewModelSpeakerInfoGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String coverImage = null;
        java.lang.String ipRegion = null;
        boolean ipRegionNull = false;
        boolean ipRegionEmpty = false;
        java.lang.String regionText = null;
        int stateOneVisibility = 0;
        int stateZeroVisibility = 0;
        int onlineVisibility = 0;
        int offlineVisibility = 0;

        // 0x2ff covers bits 0x1 to 0x80 plus 0x200; a change of clickHandler alone (0x100) skips
        // every value read.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Each mask is the field's own bit plus 0x80 and 0x200; for example 0x281 = 0x200 |
            // 0x80 | 0x1, so costText reloads when it changes, when the model changes, or on full
            // invalidation.
            if ((dirtyFlags & 0x281L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCostText = null;

                    if (viewModel != null) {
                        // read viewModel.costText
                        viewModelCostText = viewModel.getCostText();
                    }
                // Moves slot 0's observation to the current costText field, or drops it when that
                // is null, so later changes to the field reach onFieldChange.
                updateRegistration(0, viewModelCostText);


                if (viewModelCostText != null) {
                    // read viewModel.costText.get()
                    viewModelCostTextGet = viewModelCostText.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                updateRegistration(1, viewModelAddress);


                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelState = null;

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                updateRegistration(2, viewModelState);

                // read viewModel.state.get()
                int state = androidx.databinding.ViewDataBinding.safeUnbox(viewModelState != null ? viewModelState.get() : null);
                boolean stateIsOne = state == 1;
                boolean stateIsZero = state == 0;
                if ((dirtyFlags & 0x284L) != 0) {
                    if ((stateIsOne)) {
                            // These branch bits exist only in the local copy for this pass; of all
                            // of them, only 0x1000 is read later, by the ip-region check.
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x284L) != 0) {
                    if ((stateIsZero)) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read (state == 1) ? (View.VISIBLE) : (View.GONE)
                stateOneVisibility = (stateIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (state == 0) ? (View.VISIBLE) : (View.GONE)
                stateZeroVisibility = (stateIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x288L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSpeakerInfo = null;

                    if (viewModel != null) {
                        // read viewModel.speakerInfo
                        viewModelSpeakerInfo = viewModel.getSpeakerInfo();
                    }
                updateRegistration(3, viewModelSpeakerInfo);


                if (viewModelSpeakerInfo != null) {
                    // read viewModel.speakerInfo.get()
                    viewModelSpeakerInfoGet = viewModelSpeakerInfo.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                androidx.lifecycle.LiveData<com.sollanix.application.bean.ActivityBean> viewModelActivityResult = null;
                com.sollanix.application.bean.ActivityBean viewModelActivityResultGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.activityResult
                        viewModelActivityResult = viewModel.getActivityResult();
                    }
                // activityResult is LiveData, so slot 5 is registered with
                // updateLiveDataRegistration rather than updateRegistration.
                updateLiveDataRegistration(5, viewModelActivityResult);


                if (viewModelActivityResult != null) {
                    // read viewModel.activityResult.getValue()
                    viewModelActivityResultGetValue = viewModelActivityResult.getValue();
                }
                // With no result value, coverImage and ipRegion stay null, so the image is bound
                // with null and the region label uses its fallback.
                if (viewModelActivityResultGetValue != null) {
                    // read viewModel.activityResult.getValue().getCoverImage()
                    coverImage = viewModelActivityResultGetValue.getCoverImage();
                    // read viewModel.activityResult.getValue().getIpRegion()
                    ipRegion = viewModelActivityResultGetValue.getIpRegion();
                }


                // read viewModel.activityResult.getValue().getIpRegion() == null
                ipRegionNull = (ipRegion) == (null);
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if ((ipRegionNull)) {
                            // 0x2000 marks a null region; 0x1000 marks a non-null one whose length
                            // is still checked below.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0x2c0 reloads onlineFlag in slot 6, which sets both the online and offline
            // visibilities.
            if ((dirtyFlags & 0x2c0L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelOnlineFlag = null;

                    if (viewModel != null) {
                        // read viewModel.onlineFlag
                        viewModelOnlineFlag = viewModel.getOnlineFlag();
                    }
                updateRegistration(6, viewModelOnlineFlag);

                // read viewModel.onlineFlag.get()
                boolean onlineFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnlineFlag != null ? viewModelOnlineFlag.get() : null);
                if ((dirtyFlags & 0x2c0L) != 0) {
                    if ((onlineFlag)) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read (onlineFlag) ? (View.VISIBLE) : (View.GONE)
                onlineVisibility = (onlineFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (!(onlineFlag)) ? (View.VISIBLE) : (View.GONE)
                offlineVisibility = (!(onlineFlag)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // an ip region that is present but empty counts as unknown
        if ((dirtyFlags & 0x1000L) != 0) {
            // Example: an empty region has length 0 and counts as empty, while a region of length
            // 3 does not.
            ipRegionEmpty = (ipRegion != null ? ipRegion.length() : 0) == 0;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            if (ipRegionNull) {
                ipRegionEmpty = true;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                if ((ipRegionEmpty)) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            ipRegionEmpty = false;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Builds the label from a fixed prefix plus ipRegion, or a fixed fallback string when
            // ipRegion is null or empty; a null region gives prefix plus fallback.
            regionText = "\u6765\u81ea" + ((ipRegionEmpty) ? ("\u672a\u77e5") : (ipRegion));
        }
        // batch finished
        if ((dirtyFlags & 0x2a0L) != 0) {

            // Both views depend only on activityResult, so they update together on bit 0x20, 0x80
            // or 0x200.
            BindingAdapters.bindImgUrlFit(this.avatarImage, coverImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, regionText);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // bottomBar shows only for state 1 and followButton only for state 0.
            this.bottomBar.setVisibility(stateOneVisibility);
            this.followButton.setVisibility(stateZeroVisibility);
        }
        // Runs only on full invalidation. The click listeners and inverse listeners read
        // viewModel and clickHandler when they fire, so they need no re-attaching when those
        // change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView8.setOnClickListener(mCallback2);
            // Each watcher forwards text edits to its inverse listener: mboundView9 to costText,
            // titleText to speakerInfo, nameText to title, timeText to address.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timeTextandroidTextAttrChanged);
            this.viewCountText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            // mboundView8 and timeText show only when onlineFlag is false, and viewCountText only
            // when it is true.
            this.mboundView8.setVisibility(offlineVisibility);
            this.timeText.setVisibility(offlineVisibility);
            this.viewCountText.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // The watchers are attached earlier in the same first pass, so these setText calls can
            // fire the inverse listeners, which store the shown text back into the same fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCostTextGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // titleText shows viewModel.speakerInfo, not the title field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSpeakerInfoGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // nameText shows viewModel.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // timeText shows viewModel.address, although its visibility follows the offline state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelAddressGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // viewModel
        com.sollanix.application.ui.detail.activity.ActivityDetailViewModel viewModel = FragmentActivityDetailBindingImpl.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // clickHandler
        com.sollanix.application.ui.detail.activity.ActivityDetailFragment.ActivityActionListener clickHandler = this.clickHandler;
        // viewModel.onlineLink.get()
        java.lang.String viewModelOnlineLinkGet = null;
        // viewModel.onlineLink
        androidx.databinding.ObservableField<java.lang.String> viewModelOnlineLink = null;
        androidx.databinding.ObservableField<AddressBean> viewModelMapLocation = null;
        AddressBean viewModelMapLocationGet = null;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull1 = false;



        // Source id 2 (mboundView8) calls onMapClick with the current mapLocation value, and id 1
        // (viewCountText) calls onLinkClick with the current onlineLink value. Both values are
        // read at click time and are not observed. The click is ignored when the handler, the
        // model or the field is null, while a field that holds null still passes null.
        switch (sourceId) {
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (clickHandlerJavaLangObjectNull && viewModelJavaLangObjectNull) {

                    viewModelMapLocation = viewModel.getMapLocation();
                    if (viewModelMapLocation != null) {

                        viewModelMapLocationGet = viewModelMapLocation.get();

                        // The clicked view goes through as the first argument.
                        clickHandler.onMapClick(callbackArg_0, viewModelMapLocationGet);
                    }
                }
                break;
            }
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull1 = (clickHandler) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (clickHandlerJavaLangObjectNull1 && viewModelJavaLangObjectNull) {

                    viewModelOnlineLink = viewModel.getOnlineLink();
                    if (viewModelOnlineLink != null) {

                        viewModelOnlineLinkGet = viewModelOnlineLink.get();

                        clickHandler.onLinkClick(callbackArg_0, viewModelOnlineLinkGet);
                    }
                }
                break;
            }
        }
    }
}

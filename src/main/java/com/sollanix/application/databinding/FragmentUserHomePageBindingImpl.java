/*
 * Connects the user home page layout to a UserHomePageViewModel. The constructor pulls the mapped
 * views out of a 41-slot bindings array, hands them to the superclass and schedules a full first
 * pass. Changes to the view model reference, or to its four observed values (current type, total
 * count, isSelf flag, user detail result), set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings then snapshots and clears those bits, recomputes only the
 * values whose inputs changed, and writes them to the follow button, background image, name texts
 * and list title.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import binding.BR;

import com.kunminx.architecture.domain.message.MutableResult;
import com.sollanix.application.R;
import com.sollanix.application.bean.UserDetailResBean;
import com.sollanix.application.bean.UserInfoBean;
import com.sollanix.application.ui.user.UserHomePageViewModel;

public class FragmentUserHomePageBindingImpl extends FragmentUserHomePageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Ids fill slots 9 to 40; slots 0 to
        // 8 (the root, the written views and the disable layout at 8) have no entry here, which is
        // why mapBindings is asked for 41 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl, 9);
        sViewsWithIds.put(R.id.ml, 10);
        sViewsWithIds.put(R.id.ibt_back, 11);
        sViewsWithIds.put(R.id.cccc, 12);
        sViewsWithIds.put(R.id.iv_right, 13);
        sViewsWithIds.put(R.id.cl_top_title, 14);
        sViewsWithIds.put(R.id.ibt_back1, 15);
        sViewsWithIds.put(R.id.iv_right_1, 16);
        sViewsWithIds.put(R.id.refreshLayout, 17);
        sViewsWithIds.put(R.id.bl_org_top, 18);
        sViewsWithIds.put(R.id.ctl1, 19);
        sViewsWithIds.put(R.id.cl_top, 20);
        sViewsWithIds.put(R.id.bcl_top, 21);
        sViewsWithIds.put(R.id.rl_name, 22);
        sViewsWithIds.put(R.id.tv_follow_num, 23);
        sViewsWithIds.put(R.id.tv_follow, 24);
        sViewsWithIds.put(R.id.tv_fan_num, 25);
        sViewsWithIds.put(R.id.tv_fan, 26);
        sViewsWithIds.put(R.id.tv_praise_num, 27);
        sViewsWithIds.put(R.id.tv_praise, 28);
        sViewsWithIds.put(R.id.tv_editInfo, 29);
        sViewsWithIds.put(R.id.tv_identity_info, 30);
        sViewsWithIds.put(R.id.tv_introduction, 31);
        sViewsWithIds.put(R.id.iv_certificated, 32);
        sViewsWithIds.put(R.id.v_line, 33);
        sViewsWithIds.put(R.id.cl_screen, 34);
        sViewsWithIds.put(R.id.tv_filter, 35);
        sViewsWithIds.put(R.id.cl_content, 36);
        sViewsWithIds.put(R.id.rv_content, 37);
        sViewsWithIds.put(R.id.cl_publish, 38);
        sViewsWithIds.put(R.id.bt_publish, 39);
        sViewsWithIds.put(R.id.ll_content_bg, 40);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final BaseDisableBinding mDisableBinding;

    public FragmentUserHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 41-slot array, which the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public FragmentUserHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observable slots, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (com.noober.background.view.BLRelativeLayout) bindings[4]
            , (com.noober.background.view.BLConstraintLayout) bindings[21]
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (com.noober.background.view.BLButton) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[19]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[11]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[15]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[17]
            , (com.sollanix.application.view.FocusOnView) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[33]
            );
        // Clears the tags on the views this class writes to, after mapping has located them.
        this.focusButton.setTag(null);
        this.relativeContainer.setTag(null);
        this.backgroundImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 8 may be absent from the inflated tree, so the included disable layout is bound
        // only when present and otherwise left null.
        Object declaredVariable10 = bindings[8];
        this.mDisableBinding = (declaredVariable10 != null) ? BaseDisableBinding.bind((android.view.View) declaredVariable10) : null;
        this.followLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.locationText.setTag(null);
        this.ageText.setTag(null);
        // invalidateAll runs after setRootTag, so the first pass sees every view in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the 0x20 full-refresh bit. Every mask tested in
                // executeBindings includes 0x20, so the next pass recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, whether from a field change, a new view model or invalidateAll; the
            // included disable layout is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.user.UserHomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.user.UserHomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x10 is part of every mask in executeBindings, so swapping the view model refreshes
        // all outputs and re-points all four observable registrations.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. Slot 0 holds the
        // current type, slot 1 the total count, slot 2 the isSelf field and slot 3 the user detail
        // result, whatever the handler names say. Unknown slots return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelSecondaryCount((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelAttentionFlag((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelUserResult((MutableResult<UserDetailResBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelPrimaryCount(ObservableField<Integer> ModelPrimaryCount, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit and returns true, which lets a rebind
        // be scheduled; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSecondaryCount(ObservableField<Integer> ModelSecondaryCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 belongs only to the 0x33 mask, so a count change recomputes just the
                // list title.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelAttentionFlag(ObservableField<Boolean> ModelAttentionFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 belongs to the 0x3c mask only, so an isSelf change refreshes the follow
                // button but not the profile texts.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelUserResult(MutableResult<UserDetailResBean> ModelUserResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 is in both 0x3c and 0x38, so a new user result refreshes the follow
                // button and the avatar and name texts.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change that arrives mid-pass sets
        // fresh bits and causes another pass rather than being lost. Bits added below stay in the
        // local copy and steer branches only.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserHomePageViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelCurrentType;
        Integer viewModelCurrentTypeGetValue;
        boolean currentTypeIsArticles;
        String totalCountText;
        boolean complaintEnabled;
        UserInfoBean user;
        boolean notComplaintEnabled;
        String userAvatar;
        String userId;
        boolean attention;
        boolean userCertificated;
        int currentType;
        String userNickName;

        // 0x3f covers all six base bits: 0x1 to 0x8 for slots 0 to 3, 0x10 for the view model and
        // 0x20 for invalidateAll.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x33 is the current type, the count, the view model or a full refresh, which are the
            // inputs of the list title.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableField<Integer> viewModelTotalCount = null;
                viewModelCurrentType = null;
                if (viewModel != null) {
                    viewModelCurrentType = viewModel.getCurrentType();
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                // Re-points slots 0 and 1 at the current observables, so their later changes come
                // back through onFieldChange with those slot ids.
                updateRegistration(0, viewModelCurrentType);
                updateRegistration(1, viewModelTotalCount);

                viewModelCurrentTypeGetValue = viewModelCurrentType != null ? viewModelCurrentType.get() : null;
                Integer viewModelTotalCountGetValue = viewModelTotalCount != null ? viewModelTotalCount.get() : null;
                // safeUnbox turns a null Integer into 0, so a missing type behaves as type 0 and a
                // missing count prints as 0.
                currentType = ViewDataBinding.safeUnbox(viewModelCurrentTypeGetValue);
                int totalCount = ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                currentTypeIsArticles = currentType == 0;
                totalCountText = Integer.toString(totalCount);

                if ((dirtyFlags & 0x33L) != 0) {
                    // Type 0 is settled here and marks 0x2000. Any other type marks 0x1000, which
                    // sends the pass on to check for type 2 below.
                    if (currentTypeIsArticles) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            else {
                // These defaults are never shown, because the title is written only when 0x33 is
                // set.
                currentType = 0;
                currentTypeIsArticles = false;
                totalCountText = null;
                viewModelCurrentTypeGetValue = null;
                viewModelCurrentType = null;
            }

            // 0x3c is isSelf, the user result, the view model or a full refresh, which are the
            // inputs of the follow button.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableField<Boolean> viewModelComplaintEnabled = null;
                LiveData viewModelUserResult = null;
                if (viewModel != null) {
                    // The flag that hides the follow view is the page's isSelf, which the fragment
                    // sets: on one's own page there is no one to follow.
                    viewModelComplaintEnabled = viewModel.isSelf();
                    viewModelUserResult = viewModel.getUserDetailResult();
                }
                updateRegistration(2, viewModelComplaintEnabled);
                // The user detail result is LiveData, so it is registered with the LiveData
                // variant rather than as an observable field.
                updateLiveDataRegistration(3, viewModelUserResult);

                Boolean complaintEnabledGetValue = viewModelComplaintEnabled != null ? viewModelComplaintEnabled.get() : null;
                UserDetailResBean userResultGetValue = viewModelUserResult != null ? (UserDetailResBean) viewModelUserResult.getValue() : null;
                // A null isSelf field or value unboxes to false.
                complaintEnabled = ViewDataBinding.safeUnbox(complaintEnabledGetValue);

                if ((dirtyFlags & 0x3cL) != 0) {
                    // 0x80 marks isSelf true and 0x40 marks it false; 0x40 later gates the disable
                    // check.
                    if (complaintEnabled) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                Boolean userResultIsAttention = null;
                user = null;
                // Without a result, user stays null and attention unboxes to false.
                if (userResultGetValue != null) {
                    user = userResultGetValue.getUser();
                    userResultIsAttention = userResultGetValue.isAttention();
                }
                notComplaintEnabled = !complaintEnabled;
                attention = ViewDataBinding.safeUnbox(userResultIsAttention);

                if ((dirtyFlags & 0x3cL) != 0) {
                    // 0x80000 marks isSelf false and gates the show check below.
                    if (notComplaintEnabled) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                userId = user != null ? user.getId() : null;

                // Name, avatar and certification are read only when the result, view model or a
                // full refresh is dirty; a lone isSelf change leaves them null, but 0x38 is then
                // unset and they are not written.
                if ((dirtyFlags & 0x38L) != 0 && user != null) {
                    userCertificated = user.isCertificated();
                    userNickName = user.getNickName();
                    userAvatar = user.getAvatar();
                }
                else {
                    userNickName = null;
                    userAvatar = null;
                    userCertificated = false;
                }
            }
            else {
                user = null;
                complaintEnabled = false;
                userCertificated = false;
                notComplaintEnabled = false;
                attention = false;
                userId = null;
                userNickName = null;
                userAvatar = null;
            }
        }
        else {
            user = null;
            complaintEnabled = false;
            userCertificated = false;
            totalCountText = null;
            viewModelCurrentTypeGetValue = null;
            viewModelCurrentType = null;
            currentType = 0;
            currentTypeIsArticles = false;
            notComplaintEnabled = false;
            attention = false;
            userId = null;
            userNickName = null;
            userAvatar = null;
        }

        // currentType == 2
        boolean currentTypeIsDynamics;
        // Reached only for a nonzero type. It re-reads the type and splits type 2 (0x8000) from
        // the rest (0x4000).
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelCurrentType = viewModel.getCurrentType();
            }
            updateRegistration(0, viewModelCurrentType);
            if (viewModelCurrentType != null) {
                viewModelCurrentTypeGetValue = viewModelCurrentType.get();
            }
            currentType = ViewDataBinding.safeUnbox(viewModelCurrentTypeGetValue);
            currentTypeIsDynamics = currentType == 2;

            if ((dirtyFlags & 0x1000L) != 0) {
                if (currentTypeIsDynamics) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            currentTypeIsDynamics = false;
        }

        // The follow view is disabled for disabled users or when complaints are enabled,
        // and shown only for users that are not disabled while complaints are off
        boolean focusDisabled;
        boolean showFocus;
        // Evaluated only when isSelf is false (0x40) or its negation is set (0x80000). Both bits
        // come from the 0x3c block, so otherwise both results stay false.
        if ((dirtyFlags & 0x80040L) != 0) {
            int userDisableType = user != null ? user.getDisableType() : 0;
            // Example: with isSelf false and disableType 3, focusDisabled is true and showFocus
            // false; with disableType 0 the reverse holds.
            focusDisabled = (dirtyFlags & 0x40L) != 0 && userDisableType != 0;
            showFocus = (dirtyFlags & 0x80000L) != 0 && userDisableType == 0;
        }
        else {
            showFocus = false;
            focusDisabled = false;
        }

        int focusButtonVisibility;
        if ((dirtyFlags & 0x3cL) != 0) {
            // isSelf true overrides the user check, forcing the button disabled and hidden.
            if (complaintEnabled) {
                focusDisabled = true;
            }
            if (!notComplaintEnabled) {
                showFocus = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= showFocus ? 0x20000L : 0x10000L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so with isSelf true the button is always gone.
            focusButtonVisibility = showFocus ? 0 : 8;
        }
        else {
            focusButtonVisibility = 0;
            focusDisabled = false;
        }

        // currentType == 3
        boolean currentTypeIsQuestions;
        // Reached only for types other than 0 and 2. Type 3 marks 0x200; anything else marks 0x100
        // and goes on to the type 4 check.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelCurrentType = viewModel.getCurrentType();
            }
            updateRegistration(0, viewModelCurrentType);
            // Falls back to the value already read when the observable is null, then unboxes with
            // null as 0.
            currentType = ViewDataBinding.safeUnbox(viewModelCurrentType != null ? viewModelCurrentType.get() : viewModelCurrentTypeGetValue);
            currentTypeIsQuestions = currentType == 3;

            if ((dirtyFlags & 0x4000L) != 0) {
                if (currentTypeIsQuestions) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            currentTypeIsQuestions = false;
        }

        // Title of the content list, chosen by the current type
        String currentTypeTitle;
        if ((dirtyFlags & 0x100L) != 0) {
            boolean currentTypeIsAnswers = currentType == 4;
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= currentTypeIsAnswers ? 0x800L : 0x400L;
            }
            // Type 4 takes the first literal; any other type reaching here (for example 1 or 5)
            // takes the general one.
            currentTypeTitle = currentTypeIsAnswers ? "全部回答" : "全部内容";
        }
        else {
            currentTypeTitle = null;
        }
        // Each later branch keeps the earlier title when its own type does not match and clears it
        // when its bit is unset. Only the branch for the actual type leaves a title: 3 here, 2
        // below.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (currentTypeIsQuestions) {
                currentTypeTitle = "全部提问";
            }
        }
        else {
            currentTypeTitle = null;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            if (currentTypeIsDynamics) {
                currentTypeTitle = "全部动态";
            }
        }
        else {
            currentTypeTitle = null;
        }

        String currentTypeTitleWithCount;
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: type 3 with a count of 12 gives the type 3 title followed by a space and
            // 12. Type 0 ignores currentTypeTitle and uses its own literal.
            currentTypeTitleWithCount = (currentTypeIsArticles ? "全部文章" : currentTypeTitle) + " " + totalCountText;
        }
        else {
            currentTypeTitleWithCount = null;
        }

        // The follow button gets both its visibility and its state from one pass, so hidden and
        // disabled always agree with the same isSelf value.
        if ((dirtyFlags & 0x3cL) != 0) {
            this.focusButton.setVisibility(focusButtonVisibility);
            // Passes the follow state, the user id and the computed disabled flag to the adapter;
            // the remaining arguments are fixed.
            api.BindingAdapters.bindFocusOn(this.focusButton, attention, "Users", userId, null, focusDisabled, Boolean.TRUE, null);
        }
        // locationText and ageText both receive the nickname, and locationText also gets the
        // certified badge; the avatar URL goes to backgroundImage.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.bindImgUrl(this.backgroundImage, userAvatar, false);
            BindingAdapters.bindCertificated(this.locationText, userCertificated);
            TextViewBindingAdapter.setText(this.locationText, userNickName);
            TextViewBindingAdapter.setText(this.ageText, userNickName);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // nicknameText shows the list title with its count, not the user's name.
            TextViewBindingAdapter.setText(this.nicknameText, currentTypeTitleWithCount);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and replaces it with 0x20. Afterwards only the six base bits, 0x1 to 0x20, are ever stored
     * here.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a RecommendOrg bean to one row: the avatar with a default logo, the name, the description,
 * a project-count text, a follow control and a row click. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. A row tap goes through a ClickHandler
 * into _internalCallbackOnClick, which reads clickHandler at that moment and opens a home page for
 * the fixed type Studysites.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.RecommendOrg;

import binding.BR;

public class ItemRecommendOrgBindingImpl extends ItemRecommendOrgBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // v_identity has no binding expression, so it is found by id and stored at index 6 of the
        // bindings array, after the tagged views at indices 0 to 5; the size 7 given to
        // mapBindings has to cover it.
        sViewsWithIds.put(R.id.v_identity, 6);
    }
    // views
    @NonNull
    public final com.noober.background.view.BLConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener callback;

    public ItemRecommendOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the seven views that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRecommendOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are cast from their array slots in the superclass's parameter order; index 0,
        // the root, is not passed up and is kept in rootLayout instead.
        super(bindingComponent, root, 0
            , (com.sollanix.application.view.FocusOnView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.sollanix.application.view.LYTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Each mapped view's tag is cleared once the view has been located.
        this.focusOnView.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.followText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // Runs last, so every view field is assigned before a bind pass can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of every mask tested in executeBindings,
                // so the next pass fills every view and attaches the click listener. Assigning it,
                // rather than OR-ing, drops older bits, which it already covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it comes from a setter or from invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter and returns false for ids this layout
        // does not declare. An object of the wrong type for a known id fails with
        // ClassCastException.
        if (BR.recommendOrg == variableId) {
            setRecommendOrg((com.sollanix.application.bean.RecommendOrg) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((app.file.LinkSpanFactory) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((api.ContentNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendOrg(@Nullable com.sollanix.application.bean.RecommendOrg RecommendOrg) {
        this.recommendOrg = RecommendOrg;
        synchronized(this) {
            // 0x1 marks recommendOrg; with 0x8 it forms the 0x9 mask that drives every data-bound
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendOrg);
        super.requestRebind();
    }
    /**
     * Only stores the value in orgState; it sets no dirty bit and schedules no rebind.
     */
    public void setHandler(@Nullable app.file.LinkSpanFactory Handler) {
        this.orgState = Handler;
    }
    @Override
    public void setClickHandler(@Nullable api.ContentNavigator ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x4 is not in any mask of executeBindings, so a new click handler updates no view;
            // the tap path reads the field when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a setter that runs during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendOrg recommendOrg = this.recommendOrg;

        int icDefaultOrgLogo = 0;
        int recommendOrgCdeProjectCount = 0;
        java.lang.String recommendOrgLogo = null;
        java.lang.String trialProjectNum = null;
        java.lang.String projectNum = null;
        java.lang.String recommendOrgId = null;
        java.lang.String recommendOrgName = null;
        java.lang.Boolean recommendOrgIsAttention = null;
        java.lang.String recommendOrgIndicationClassificationName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecommendOrgIsAttention = false;

        // With a null recommendOrg every local keeps its default: the count stays 0, the strings
        // stay null and isAttention stays null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (recommendOrg != null) {
                    // read recommendOrg.id
                    recommendOrgId = recommendOrg.getId();
                    // read recommendOrg.logo
                    recommendOrgLogo = recommendOrg.getLogo();
                    // read recommendOrg.cdeProjectCount
                    recommendOrgCdeProjectCount = recommendOrg.getCdeProjectCount();
                    // read recommendOrg.indicationClassificationName
                    recommendOrgIndicationClassificationName = recommendOrg.getIndicationClassificationName();
                    // read recommendOrg.name
                    recommendOrgName = recommendOrg.getName();
                    // read recommendOrg.isAttention
                    recommendOrgIsAttention = recommendOrg.isAttention();
                }
                // For a count of 12 the text becomes 试验：12个, and without an org it reads 试验：0个.
                trialProjectNum = "试验：" + recommendOrgCdeProjectCount;
                // safeUnbox turns a null Boolean into false, so a missing flag reaches bindFocusOn
                // as false.
                androidxDatabindingViewDataBindingSafeUnboxRecommendOrgIsAttention = ViewDataBinding.safeUnbox(recommendOrgIsAttention);
                projectNum = trialProjectNum + "个";
                icDefaultOrgLogo = R.mipmap.ic_default_org_logo;
        }

        if ((dirtyFlags & 0x9L) != 0) {
                // bindFocusOn receives the attention state, the fixed type Studysites and the org
                // id; the last argument is always true in this class.
                BindingAdapters.bindFocusOn(this.focusOnView, androidxDatabindingViewDataBindingSafeUnboxRecommendOrgIsAttention, "Studysites", recommendOrgId, null, null, null, true);
                // The default logo resource is assigned in the same block as the logo path, so
                // both arrive together.
                app.binding.BindingAdapters.bindImgPath(this.avatarImage, recommendOrgLogo, icDefaultOrgLogo);
                TextViewBindingAdapter.setText(this.nameText, recommendOrgName);
                app.binding.BindingAdapters.bindAppendNullOrEmptyText(this.descText, recommendOrgIndicationClassificationName);
                TextViewBindingAdapter.setText(this.followText, projectNum);
        }
        // The listener object never changes after construction, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        api.ContentNavigator clickHandler = this.clickHandler;
    boolean androidxDatabindingViewDataBindingSafeUnboxClickHandler = false;


        // clickHandler != null
        androidxDatabindingViewDataBindingSafeUnboxClickHandler = clickHandler != null;
        // A tap does nothing until a clickHandler is set; after that, the tapped view and the type
        // Studysites are passed on.
        if (androidxDatabindingViewDataBindingSafeUnboxClickHandler) {
            clickHandler.openCompanyOrUserHome(callbackArg_0, "Studysites");
        }
    }
    // dirty flags: 0x1L recommendOrg, 0x4L clickHandler, 0x8L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

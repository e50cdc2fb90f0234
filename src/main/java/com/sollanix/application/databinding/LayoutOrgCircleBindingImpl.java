/*
 * Concrete binding for the org-circle row. The setters store a value, mark a dirty bit and request
 * a rebind, and executeBindings later applies the pending bits to the views. A null bean hides the
 * root and clears the name. A click reaches _internalCallbackOnClick through ClickHandler and
 * opens the circle only when both the presenter and the bean are set.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.ContentNavigator;

import com.sollanix.application.bean.OrgCircleBean;
import com.noober.background.view.BLLinearLayout;

import binding.BR;

import callback.ClickHandler;

public class LayoutOrgCircleBindingImpl extends LayoutOrgCircleBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    public final View.OnClickListener mCallback8;
    /**
     * Bit 0x1 marks the bean, 0x2 the presenter and 0x4 a full refresh. The starting value of -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public LayoutOrgCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 bound views into an array: index 0 is the root and
        // index 1 is the name text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutOrgCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BLLinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used by executeBindings (0x4 and 0x5), so the next
                // pass attaches the listener and also refreshes visibility and text.
                mDirtyFlags = 4L;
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
        if (BR.orgCircle == variableId) {
            setOrgCircle((OrgCircleBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((ContentNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrgCircle(@Nullable OrgCircleBean OrgCircle) {
        this.mOrgCircle = OrgCircle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orgCircle);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ContentNavigator Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // OrgCircle
        OrgCircleBean orgCircle = mOrgCircle;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ContentNavigator presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // Both fields were read once into locals, so a setter clearing one between this check and
        // the call cannot cause a NullPointerException.
        if (presenterJavaLangObjectNull && orgCircle != null) {
            presenter.openOrgCircle(callbackArg_0, orgCircle.getId(), orgCircle.getName());
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags in one locked step means setter calls arriving after
            // this point schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean currentViewVisible = false;
        boolean nameTextJavaLangObjectNull = false;
        OrgCircleBean orgCircle = mOrgCircle;

        // Mask 0x5 matches a bean change or a full refresh; a presenter-only change (0x2) updates
        // no view, because the presenter is read only at click time.
        if ((dirtyFlags & 0x5L) != 0) {			// orgCircle == null ? View.GONE : View.VISIBLE
                    currentViewVisible = (orgCircle == null) ? true : false;
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (currentViewVisible) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


            // orgCircle != null
            nameTextJavaLangObjectNull = (orgCircle) != (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean the root becomes GONE and the text is set to null; with a bean the
            // root is VISIBLE and shows getName().
            this.rootLayout.setVisibility(((currentViewVisible) ? ((int)View.GONE) : ((int)View.VISIBLE)));
                    TextViewBindingAdapter.setText(this.nameText, ((nameTextJavaLangObjectNull) ? (orgCircle.getName()) : (null)));
        }
    }
}

/*
 * Binds a recommendation list and a fragment to one RecyclerView. Either setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings then passes the list's recommends and
 * the fragment to bindRecommendUsers. The title view carries no expression and is only exposed.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.noober.background.view.BLLinearLayout;

import binding.BR;

public class RecommendListLayoutBindingImpl extends RecommendListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title is found by id and placed in slot 2 of the 3-slot array; it has no binding
        // tag, so the constructor leaves its tag alone.
        sViewsWithIds.put(R.id.tv_recommend_title, 2);
    }
    @NonNull
    public final BLLinearLayout container;

    // Bits: 0x1 fragment, 0x2 recommendList, 0x4 rebind all
    public long mDirtyFlags = -1L;
    public RecommendListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root BLLinearLayout and slot 1 the RecyclerView; invalidateAll at the end
     * replaces the all-ones initial flags with 0x4 so the first pass binds.
     */
    public RecommendListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (BLLinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false and set nothing.
        boolean variableSet = true;
        if (BR.recommendList == variableId) {
            setRecommendList((com.sollanix.application.bean.BaseRecommendList) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setRecommendList(@Nullable com.sollanix.application.bean.BaseRecommendList recommendList) {
        this.mRecommendList = recommendList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recommendList);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so a setter called during binding schedules
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragment = mFragment;
        java.util.List<Object> recommendListRecommendsJavaUtilListJavaLangObjectNull = null;
        com.sollanix.application.bean.BaseRecommendList recommendList = mRecommendList;

        // Mask 0x7 covers both variables and a full rebind, so any change re-runs the adapter; a
        // null list passes null recommends, and the fragment is passed as it is, null included.
        if ((dirtyFlags & 0x7L) != 0) {

                if (recommendList != null) {
                    // read recommendList.getRecommends()
                    recommendListRecommendsJavaUtilListJavaLangObjectNull = recommendList.getRecommends();
                }

            BindingAdapters.bindRecommendUsers(this.recyclerView, recommendListRecommendsJavaUtilListJavaLangObjectNull, fragment);
        }
    }
}

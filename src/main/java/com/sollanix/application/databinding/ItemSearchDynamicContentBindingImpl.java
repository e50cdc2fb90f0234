/*
 * Binds the dynamic search section and drives an included recommend-content binding. The count
 * variable sets this layout's own count text and badge visibility. The dynamic item, callback and
 * focus/like data are forwarded to the included binding's setters, and executeBindingsOn then runs
 * that child's bindings in the same pass. Invalidation, pending checks and the lifecycle owner all
 * cascade to the child, which is registered as observed field 0 so that its changes mark this
 * binding dirty.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemSearchDynamicContentBindingImpl extends ItemSearchDynamicContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the root at index 0 includes item_recommend_content in slot 3, which
        // the constructor casts to ItemRecommendContentBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_recommend_content"},
            new int[] {3},
            new int[] {com.sollanix.application.R.layout.item_recommend_content});
        sViewsWithIds = null;
    }

    public ItemSearchDynamicContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSearchDynamicContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container root, 1 is countText, 2 is badgeView and 3 is the included
        // binding; the local field count of 1 reserves one observed slot.
        super(bindingComponent, root, 1
            , (com.sollanix.application.databinding.ItemRecommendContentBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the included binding as local field 0, the case that onFieldChange handles.
        setContainedBinding(this.recommendContent);
        this.container.setTag(null);
        this.badgeView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x20, which every mask in executeBindings
                // contains, and also invalidates the child so its own views refresh.
                mDirtyFlags = 0x20L;
        }
        recommendContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too.
        if (recommendContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.count == variableId) {
            // The cast unboxes an Integer, so this id needs a non-null value.
            setDynamicCount((int) variable);
        }
        else if (BR.dynamicItem == variableId) {
            setDynamicItem((com.sollanix.application.bean.DynamicItem) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((api.ContentNavigator) variable);
        }
        else if (BR.focusLikeData == variableId) {
            setFocusLikeData((com.sollanix.application.bean.FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicCount(int DynamicCount) {
        // Setter bits are count 0x2, item 0x4, callback 0x8 and focus/like data 0x10; each setter
        // ORs its bit under the lock, notifies the property and requests a rebind.
        this.mDynamicCount = DynamicCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable api.ContentNavigator Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData) {
        this.mFocusLikeData = FocusLikeData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }
    @Override
    public void setDynamicItem(@Nullable com.sollanix.application.bean.DynamicItem DynamicItem) {
        this.mDynamicItem = DynamicItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dynamicItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so that both bindings follow one lifecycle.
        recommendContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendContent((com.sollanix.application.databinding.ItemRecommendContentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRecommendContent(com.sollanix.application.databinding.ItemRecommendContentBinding RecommendContent, int fieldId) {
        // Any change the child reports as BR._all marks bit 0x1; other field ids are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so setters that run afterwards mark
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dynamicCount = mDynamicCount;
        com.sollanix.application.bean.DynamicItem dynamicItem = mDynamicItem;
        api.ContentNavigator callback = mCallback;
        int dynamicCountGt1ViewVISIBLEViewGONE = 0;
        java.lang.String countTextAndroidStringStringCount = null;
        boolean dynamicCountGt1 = false;
        com.sollanix.application.bean.FocusLikeData focusLikeData = mFocusLikeData;

        // 0x22 matches the count or invalidate-all. A count of 1 gives a GONE badge, while a count
        // of 3 gives VISIBLE with the fixed prefix followed by 3.
        if ((dirtyFlags & 0x22L) != 0) {





                // read dynamicCount > 1
                dynamicCountGt1 = (dynamicCount) > (1);


                // read ("动态 ") + (dynamicCount)
                countTextAndroidStringStringCount = ("动态 ") + (dynamicCount);


                if ((dirtyFlags & 0x22L) != 0) {
                    if (dynamicCountGt1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read dynamicCount > 1 ? View.VISIBLE : View.GONE
                dynamicCountGt1ViewVISIBLEViewGONE = (dynamicCountGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Each forwarding call fires only when its own variable bit or invalidate-all is set. No
        // mask tests 0x1, so a change reported by the child updates no view here and only reaches
        // executeBindingsOn.
        if ((dirtyFlags & 0x24L) != 0) {
            this.recommendContent.setDynamicItem(dynamicItem);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.recommendContent.setClickHandler(callback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.recommendContent.setFocusLikeData(focusLikeData);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.badgeView.setVisibility(dynamicCountGt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextAndroidStringStringCount);
        }
        // Runs the child's pending bindings now, after the forwarded values are set, so the child
        // shows them in this same pass.
        executeBindingsOn(recommendContent);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendContent
        flag 1 (0x2L): dynamicCount
        flag 2 (0x4L): dynamicItem
        flag 3 (0x8L): callback
        flag 4 (0x10L): focusLikeData
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): dynamic_count>1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): dynamic_count>1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

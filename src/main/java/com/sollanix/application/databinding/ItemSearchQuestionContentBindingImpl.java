/*
 * Binds the question search section around an included question binding. The count variable sets
 * this layout's count text and badge visibility. The question item, callback, focus/like data and
 * fragment are forwarded to the child's setters, and executeBindingsOn then runs the child's
 * bindings in the same pass. Invalidation, pending checks and the lifecycle owner cascade to the
 * child, which is observed as local field 0 so that its changes mark this binding dirty.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemSearchQuestionContentBindingImpl extends ItemSearchQuestionContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the root at index 0 includes item_question in slot 3, which the
        // constructor casts to ItemQuestionBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_question"},
            new int[] {3},
            new int[] {com.sollanix.application.R.layout.item_question});
        sViewsWithIds = null;
    }

    public ItemSearchQuestionContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSearchQuestionContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container root, 1 is countText, 2 is badgeView and 3 is the included
        // binding; the local field count of 1 reserves one observed slot.
        super(bindingComponent, root, 1
            , (com.sollanix.application.databinding.ItemQuestionBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the child as local field 0, the case onFieldChange handles.
        setContainedBinding(this.itemQuestion);
        this.container.setTag(null);
        this.badgeView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x40, which every mask in executeBindings
                // contains, and invalidates the child as well.
                mDirtyFlags = 0x40L;
        }
        itemQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (itemQuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.count == variableId) {
            // The cast unboxes an Integer, so this id needs a non-null value.
            setQuestionCount((int) variable);
        }
        else if (BR.hostFragment == variableId) {
            // The fragment variable is registered under BR.hostFragment.
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (BR.questionItem == variableId) {
            setQuestionItem((com.sollanix.application.bean.QuestionItem) variable);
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
    public void setQuestionCount(int QuestionCount) {
        // Setter bits are count 0x2, fragment 0x4, question item 0x8, callback 0x10 and focus/like
        // data 0x20; each setter ORs its bit under the lock, notifies the property and requests a
        // rebind.
        this.mQuestionCount = QuestionCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hostFragment);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable api.ContentNavigator Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData) {
        this.mFocusLikeData = FocusLikeData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }
    @Override
    public void setQuestionItem(@Nullable com.sollanix.application.bean.QuestionItem QuestionItem) {
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.questionItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so that both bindings follow one lifecycle.
        itemQuestion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemQuestion((com.sollanix.application.databinding.ItemQuestionBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemQuestion(com.sollanix.application.databinding.ItemQuestionBinding ItemQuestion, int fieldId) {
        // A BR._all change from the child marks bit 0x1; other field ids return false.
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
        // Takes and clears the flags in one locked step, so later setter calls count toward the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int questionCount = mQuestionCount;
        java.lang.String countTextAndroidStringStringCount = null;
        androidx.fragment.app.Fragment fragment = mFragment;
        com.sollanix.application.bean.QuestionItem questionItem = mQuestionItem;
        api.ContentNavigator callback = mCallback;
        com.sollanix.application.bean.FocusLikeData focusLikeData = mFocusLikeData;
        boolean questionCountGt1 = false;
        int questionCountGt1ViewVISIBLEViewGONE = 0;

        // 0x42 matches the count or invalidate-all. A count of 1 gives a GONE badge, while a count
        // of 2 gives VISIBLE with the fixed prefix followed by 2.
        if ((dirtyFlags & 0x42L) != 0) {





                // read ("问答 ") + (questionCount)
                countTextAndroidStringStringCount = ("问答 ") + (questionCount);


                // read questionCount > 1
                questionCountGt1 = (questionCount) > (1);
                if ((dirtyFlags & 0x42L) != 0) {
                    if (questionCountGt1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read questionCount > 1 ? View.VISIBLE : View.GONE
                questionCountGt1ViewVISIBLEViewGONE = (questionCountGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Each forwarding call needs its own variable bit or invalidate-all. No mask tests 0x1, so
        // a change reported by the child alone updates nothing here and only reaches
        // executeBindingsOn.
        if ((dirtyFlags & 0x48L) != 0) {
            this.itemQuestion.setQuestion(questionItem);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.itemQuestion.setListener(callback);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.itemQuestion.setFocusLike(focusLikeData);
        }
        // The fragment goes to the child only when bit 0x4 or invalidate-all is set.
        if ((dirtyFlags & 0x44L) != 0) {
            this.itemQuestion.setFragment(fragment);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.badgeView.setVisibility(questionCountGt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextAndroidStringStringCount);
        }
        // Runs the child's pending bindings immediately, after all forwarded values are in place,
        // so the child reflects them in this pass.
        executeBindingsOn(itemQuestion);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemQuestion
        flag 1 (0x2L): questionCount
        flag 2 (0x4L): fragment
        flag 3 (0x8L): questionItem
        flag 4 (0x10L): callback
        flag 5 (0x20L): focusLikeData
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): questionCount > 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): questionCount > 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Binds a question-detail screen. mapBindings collects the layout's views into a 19-slot array,
 * and the constructor hands them to the superclass fields. setDetail, setCallback and setPresenter
 * store their variable, set a bit in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits and reads only the values the set bits need. It pushes them into the
 * more-action image, collect and like views through api.BindingAdapters, then forwards detail,
 * presenter and callback to the included topDetailBinding and runs its bindings. Every method here
 * that touches mDirtyFlags does so inside synchronized(this).
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import binding.BR;

public class FragmentQuestionDetailBindingImpl extends FragmentQuestionDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 (topDetailContainer) holds an include of question_top_detail, and that include's
        // binding lands in slot 5. The 19 is the total slot count and must match the size passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"question_top_detail"},
            new int[] {5},
            new int[] {com.sollanix.application.R.layout.question_top_detail});
        // Views that have ids but no binding expressions go to slots 6 to 18, where mapBindings
        // places them by id. Slots 0 to 5 hold the root, the views with expressions and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sollanix.application.R.id.rl_top, 6);
        sViewsWithIds.put(com.sollanix.application.R.id.ibt_back, 7);
        sViewsWithIds.put(com.sollanix.application.R.id.ll_question_detail, 8);
        sViewsWithIds.put(com.sollanix.application.R.id.refreshLayout, 9);
        sViewsWithIds.put(com.sollanix.application.R.id.v_cut_line, 10);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_answer_num, 11);
        sViewsWithIds.put(com.sollanix.application.R.id.ll_type, 12);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_hot, 13);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_new, 14);
        sViewsWithIds.put(com.sollanix.application.R.id.rv_answer, 15);
        sViewsWithIds.put(com.sollanix.application.R.id.ll_input, 16);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_share, 17);
        sViewsWithIds.put(com.sollanix.application.R.id.bt_go_answer, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topDetailContainer;

    /**
     * Walks root once through mapBindings to fill the 19-slot array, then delegates to the array
     * constructor.
     */
    public FragmentQuestionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentQuestionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the included topDetailBinding,
        // registered by setContainedBinding below. Each cast must match the view type at that
        // index, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (com.noober.background.view.BLButton) bindings[18]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.noober.background.view.BLLinearLayout) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (QuestionTopDetailBinding) bindings[5]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.sollanix.application.view.CollectView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[13]
            , (com.sollanix.application.view.LikeView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[10]
            );
        // Clears the binding tags of the views that carry expressions once they have been captured
        // into fields.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDetailContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.topDetailContainer.setTag(null);
        // Registers the included binding as local field 0, so its change notifications arrive in
        // onFieldChange and then onChangeTopDetail.
        setContainedBinding(this.topDetailBinding);
        this.collectView.setTag(null);
        this.likeView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every field is assigned, so the first pass sees all views; without it nothing
        // is bound until a setter is called.
        invalidateAll();
    }

    /**
     * Bit 0x10 is in every mask executeBindings tests (0x1a, 0x12, 0x18, 0x14), so one pass
     * rebinds all adapters. The included layout is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        topDetailBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included one still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topDetailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id. For an id this layout does not declare it returns false and changes
     * nothing. A wrong object type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setDetail((com.sollanix.application.bean.QuestionDetailBean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((api.ContentNavigator) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((app.navigation.PageNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 feeds both the 0x1a and 0x12 masks, so a new detail refreshes the more-action image,
     * collect view, like view and the included detail.
     */
    @Override
    public void setDetail(@Nullable com.sollanix.application.bean.QuestionDetailBean Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches only the 0x14 mask, so a new callback reaches nothing but
     * topDetailBinding.setHandler.
     */
    @Override
    public void setCallback(@Nullable api.ContentNavigator Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds masks 0x1a and 0x18, so the presenter goes both to the more-action image
     * adapter and to topDetailBinding.setViewModel.
     */
    @Override
    public void setPresenter(@Nullable app.navigation.PageNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Passes the same owner on to the included binding so both observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topDetailBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included binding; any other id returns false and leaves the flags
     * alone.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetail((QuestionTopDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets bit 0x1. Returning true makes the base class schedule a
     * rebind.
     */
    public final boolean onChangeTopDetail(QuestionTopDetailBinding TopDetail, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults when detail or its author is null: strings stay null, the count stays 0 and
        // both booleans stay false, and the adapters receive these values as they are.
        java.lang.String detailAuthorId = null;
        api.ContentNavigator callback = this.callback;
        int detailThumbsUpCount = 0;
        com.sollanix.application.bean.Author detailAuthor = null;
        java.lang.String detailId = null;
        java.lang.String detailTitle = null;
        com.sollanix.application.bean.QuestionDetailBean detail = this.detail;
        app.navigation.PageNavigator presenter = this.presenter;
        boolean detailIsCollection = false;
        boolean detailIsThumbsUp = false;

        // Example: calling only setPresenter leaves 0x8, which passes this 0x1a test and the 0x18
        // test but not 0x12 or 0x14. Only the more-action image and setViewModel are then updated.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (detail != null) {
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.author
                    detailAuthor = detail.getAuthor();
                    // read detail.id
                    detailId = detail.getId();
                }


                // The author id stays null when either detail or its author is null.
                if (detailAuthor != null) {
                    // read detail.author.id
                    detailAuthorId = detailAuthor.getId();
                }
        }
        // Mask 0x12 passes only for a new detail or a full invalidate.
        if ((dirtyFlags & 0x12L) != 0) {



                if (detail != null) {
                    // read detail.isThumbsUp
                    detailIsThumbsUp = detail.isThumbsUp();
                    // read detail.thumbsUpCount
                    detailThumbsUpCount = detail.getThumbsUpCount();
                    // read detail.isCollection
                    detailIsCollection = detail.isCollection();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the title, id and author id with the fixed string "Question" and the current
            // presenter.
            api.BindingAdapters.bindDetailMoreAction(this.imageView, detailTitle, detailId, "Question", detailAuthorId, presenter);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Hands detail to the included layout, whose views update when executeBindingsOn runs
            // at the end.
            this.topDetailBinding.setQuestionDetail(detail);
            api.BindingAdapters.bindCollectQuestion(this.collectView, detailIsCollection, detail);
            api.BindingAdapters.bindLike(this.likeView, "Question", detailId, detailIsThumbsUp, detailThumbsUpCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.topDetailBinding.setViewModel(presenter);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.topDetailBinding.setHandler(callback);
        }
        // Runs the included binding's pending work in this same pass, after the new values have
        // been set on it.
        executeBindingsOn(topDetailBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

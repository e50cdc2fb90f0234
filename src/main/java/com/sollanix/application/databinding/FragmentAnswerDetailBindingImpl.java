/*
 * Binds the answer detail layout. Setters and onFieldChange callbacks only set bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later swaps those bits out and tests
 * them against masks, so it pushes only the affected values into the views and into the two
 * included bindings. Bit 0x200 is the full-refresh bit: invalidateAll sets it and every mask in
 * executeBindings includes it. The included bindings are invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerDetailBean;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.ui.detail.answer.AnswerDetailViewModel;

import app.navigation.PageNavigator;

import binding.BR;

public class FragmentAnswerDetailBindingImpl extends FragmentAnswerDetailBinding  {

    /**
     * Describes the 23 binding slots: the layout in slot 2 contains the question area and content
     * area includes, which go to slots 5 and 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, 
            new String[] {"answer_detail_question_area", "answer_detail_content_area"},
            new int[] {5, 6},
            new int[] {R.layout.answer_detail_question_area, R.layout.answer_detail_content_area});
        // Views found by id fill slots 7 to 22; slots 0 to 4 are not in this map, and the
        // constructor clears their tags after reading them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 7);
        sViewsWithIds.put(R.id.ibt_back, 8);
        sViewsWithIds.put(R.id.ll_answer_detail, 9);
        sViewsWithIds.put(R.id.nscrl_question, 10);
        sViewsWithIds.put(R.id.v_cut_line, 11);
        sViewsWithIds.put(R.id.v_cut_line0, 12);
        sViewsWithIds.put(R.id.comment_view, 13);
        sViewsWithIds.put(R.id.v_cut_line1, 14);
        sViewsWithIds.put(R.id.tv_other_great_answers, 15);
        sViewsWithIds.put(R.id.rv_other_great_answers, 16);
        sViewsWithIds.put(R.id.v_cut_line2, 17);
        sViewsWithIds.put(R.id.tv_recommend_question, 18);
        sViewsWithIds.put(R.id.rv_recommend_question, 19);
        sViewsWithIds.put(R.id.ll_input, 20);
        sViewsWithIds.put(R.id.tv_input_comment, 21);
        sViewsWithIds.put(R.id.tv_share, 22);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Slot 2, the layout holding both includes; only its tag is touched here.
     */
    @NonNull
    public final ConstraintLayout mboundView2;

    public FragmentAnswerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 23-slot array that the second
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentAnswerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange; the content
        // area comes from slot 6 and the question area from slot 5, as laid out in sIncludes.
        super(bindingComponent, root, 5
            , (com.sollanix.application.databinding.AnswerDetailContentAreaBinding) bindings[6]
            , (com.sollanix.application.databinding.AnswerDetailQuestionAreaBinding) bindings[5]
            , (com.sollanix.application.view.CommentView) bindings[13]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.sollanix.application.view.CollectView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[21]
            , (com.sollanix.application.view.LikeView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            );
        // Registers the included bindings as contained by this one before the first invalidateAll
        // reaches them.
        setContainedBinding(this.contentArea);
        setContainedBinding(this.questionArea);
        this.ivMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCollect.setTag(null);
        this.tvLike.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits can be dropped because 0x200 alone
                // already matches every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        // The includes are invalidated too, so their own variables are rebound when
        // executeBindingsOn runs them.
        questionArea.invalidateAll();
        contentArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either include also counts, so a caller waiting for idle bindings
            // sees their state as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (questionArea.hasPendingBindings()) {
            return true;
        }
        if (contentArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can detect an
        // unknown variable; a null value is still accepted and passed to the setter.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.detail.answer.AnswerDetailViewModel) variable);
        }
        else if (BR.extra == variableId) {
            setExtra((PageNavigator) variable);
        }
        else if (BR.answerDetail == variableId) {
            setAnswerDetail((com.sollanix.application.bean.AnswerDetailBean) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.detail.answer.AnswerDetailViewModel ViewModel) {
        // Every setter follows the same order: store the value, OR its flag under the lock, notify
        // property listeners, then request a rebind that runs executeBindings later. Here 0x20
        // reruns all three view-model reads.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setExtra(@Nullable PageNavigator Extra) {
        this.mExtra = Extra;
        synchronized(this) {
            // 0x40 matches only the 0x2c0 mask, so a new extra rereads content, author and id but
            // rebinds only ivMore.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.extra);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // 0x100 matches only the 0x300 mask, which passes the value to
            // questionArea.setShowAll.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setAnswerDetail(@Nullable com.sollanix.application.bean.AnswerDetailBean AnswerDetail) {
        this.mAnswerDetail = AnswerDetail;
        synchronized(this) {
            // 0x80 matches both 0x2c0 and 0x280, so a new answerDetail refreshes ivMore, the like
            // and collect views and both includes.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.answerDetail);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        questionArea.setLifecycleOwner(lifecycleOwner);
        contentArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration; cases 1 and 3 receive the
        // included bindings. A true result makes the caller request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFocusState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeQuestionArea((com.sollanix.application.databinding.AnswerDetailQuestionAreaBinding) object, fieldId);
            case 2 :
                return onChangeViewModelFocusLike((androidx.databinding.ObservableField<com.sollanix.application.bean.FocusLikeData>) object, fieldId);
            case 3 :
                return onChangeContentArea((com.sollanix.application.databinding.AnswerDetailContentAreaBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsLike((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFocusState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFocusState, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField reports on set) sets the bit;
        // any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuestionArea(com.sollanix.application.databinding.AnswerDetailQuestionAreaBinding QuestionArea, int fieldId) {
        // No mask in executeBindings tests 0x2, so this bit only leaves the binding pending; the
        // include itself is rebound by executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFocusLike(androidx.databinding.ObservableField<com.sollanix.application.bean.FocusLikeData> ViewModelFocusLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentArea(com.sollanix.application.databinding.AnswerDetailContentAreaBinding ContentArea, int fieldId) {
        // As with 0x2, no mask tests 0x8; the content area's own pass applies its changes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsLike(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the variables; the rest of the pass uses these locals even if a setter
        // replaces a field meanwhile.
        AnswerDetailViewModel viewModel = mViewModel;
        PageNavigator extra = mExtra;
        AnswerDetailBean answerDetail = mAnswerDetail;
        Boolean itemEnabled = mEnabled;

        // Defaults used when a source is null: null for objects, 0 for the count and false for the
        // collection flag. A null answerDetail therefore reaches the views with these values
        // rather than being skipped.
        Boolean viewModelFocusStateGet = null;
        FocusLikeData viewModelFocusLikeGet = null;
        Boolean viewModelIsLikeGet = null;
        String answerDetailContent = null;
        int answerDetailThumbsUpCount = 0;
        String answerDetailAuthorId = null;
        boolean answerDetailIsCollection = false;
        String answerDetailId = null;
        Author answerDetailAuthor = null;
        Boolean answerDetailIsThumbsUp = null;

        // 0x235 covers flags 0, 2, 4, 5 and 9. Each inner mask pairs one field flag with viewModel
        // and the initial flag, e.g. 0x221 = 0x200 | 0x20 | 0x1 for isAuthor.
        if ((dirtyFlags & 0x235L) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                ObservableField<Boolean> viewModelFocusState = null;
                if (viewModel != null) {
                    // read viewModel.isAuthor
                    viewModelFocusState = viewModel.isAuthor();
                }
                // Moves the listener in slot 0 to the current isAuthor field, or drops it when the
                // view model or field is null. Later set calls on that field then come back
                // through onFieldChange case 0.
                updateRegistration(0, viewModelFocusState);
                if (viewModelFocusState != null) {
                    viewModelFocusStateGet = viewModelFocusState.get();
                }
            }
            if ((dirtyFlags & 0x224L) != 0) {
                ObservableField<FocusLikeData> viewModelFocusLike = null;
                if (viewModel != null) {
                    // read viewModel.focusLike
                    viewModelFocusLike = viewModel.getFocusLike();
                }
                // Slot 2 now tracks focusLike, so its changes set 0x4 and rerun only this read and
                // setFocusLikeData.
                updateRegistration(2, viewModelFocusLike);
                if (viewModelFocusLike != null) {
                    viewModelFocusLikeGet = viewModelFocusLike.get();
                }
            }
            if ((dirtyFlags & 0x230L) != 0) {
                ObservableField<Boolean> viewModelIsLike = null;
                if (viewModel != null) {
                    // read viewModel.isCreator
                    viewModelIsLike = viewModel.isCreator();
                }
                // Slot 4 tracks isCreator the same way, and its changes set 0x10.
                updateRegistration(4, viewModelIsLike);
                if (viewModelIsLike != null) {
                    viewModelIsLikeGet = viewModelIsLike.get();
                }
            }
        }
        // Example: after only setExtra, dirtyFlags is 0x40. 0x40 & 0x2c0 is nonzero, so content,
        // author and id are read, while 0x40 & 0x280 is zero, so the thumbs-up and collection
        // reads are skipped.
        if ((dirtyFlags & 0x2c0L) != 0) {

                if (answerDetail != null) {
                    // read answerDetail.content
                    answerDetailContent = answerDetail.getContent();
                    // read answerDetail.author
                    answerDetailAuthor = answerDetail.getAuthor();
                    // read answerDetail.id
                    answerDetailId = answerDetail.getId();
                }


                // read answerDetail.author.id
                answerDetailAuthorId = (answerDetailAuthor != null) ? answerDetailAuthor.getId() : null;

            // 0x280 lies inside 0x2c0, so these reads happen only when answerDetail itself or the
            // full-refresh bit is set; the author id stays null when there is no author.
            if ((dirtyFlags & 0x280L) != 0) {

                    if (answerDetail != null) {
                        // read answerDetail.thumbsUpCount
                        answerDetailThumbsUpCount = answerDetail.getThumbsUpCount();
                        // read answerDetail.isCollection()
                        answerDetailIsCollection = answerDetail.isCollection();
                        // read answerDetail.isThumbsUp
                        answerDetailIsThumbsUp = answerDetail.isThumbsUp();
                    }
            }
        }

        // Both includes get the same answerDetail object; the like view gets the literal type
        // "Answer" with the id, thumbs-up state and count read above.
        if ((dirtyFlags & 0x280L) != 0) {
            this.contentArea.setAnswerDetail(answerDetail);
            this.questionArea.setAnswerDetail(answerDetail);
            BindingAdapters.bindCollectAnswer(this.tvCollect, answerDetailIsCollection, answerDetail);
            BindingAdapters.bindLike(this.tvLike, "Answer", answerDetailId, answerDetailIsThumbsUp, answerDetailThumbsUpCount);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            this.contentArea.setFocusLikeData(viewModelFocusLikeGet);
        }
        // Liked is set to false only on a full refresh; no other flag touches it.
        if ((dirtyFlags & 0x200L) != 0) {
            this.contentArea.setLiked(Boolean.FALSE);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // Gets the value read from isAuthor, and setFollowed below gets the one from
            // isCreator; either is null when the view model or its field is null.
            this.contentArea.setCollected(viewModelFocusStateGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            this.contentArea.setFollowed(viewModelIsLikeGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.questionArea.setShowAll(itemEnabled);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            BindingAdapters.bindDetailMoreAction(this.ivMore, answerDetailContent, answerDetailId, "Answer", answerDetailAuthorId, extra);
        }
        // Runs pending work in the includes on every pass, after their variables were set above,
        // which is how changes flagged as 0x2 or 0x8 are applied.
        executeBindingsOn(questionArea);
        executeBindingsOn(contentArea);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAuthor
        flag 1 (0x2L): questionArea
        flag 2 (0x4L): viewModel.focusLike
        flag 3 (0x8L): contentArea
        flag 4 (0x10L): viewModel.isCreator
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): extra
        flag 7 (0x80L): answerDetail
        flag 8 (0x100L): enabled
        flag 9 (0x200L): null
    flag mapping end*/
}

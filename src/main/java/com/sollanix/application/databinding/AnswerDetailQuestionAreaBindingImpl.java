/*
 * Binds the question section: title, answer-count line, a description with a line limit and an
 * image list, all fed by the answer detail and a show-all flag. Setters set bit 0x1 (detail) or
 * 0x2 (showAll) under the lock and request a rebind, and invalidateAll sets 0x4. executeBindings
 * clears the flags and updates only the views whose bits are set. With no observed fields,
 * onFieldChange always reports no change.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerDetailBean;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.QuestionItem;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import java.util.List;

import app.binding.BindingAdapters;

import binding.BR;

public class AnswerDetailQuestionAreaBindingImpl extends AnswerDetailQuestionAreaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The group, the expand text and the answer button are found by id into slots 5 to 7; no
        // layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gp_question_des, 5);
        sViewsWithIds.put(R.id.tv_expand, 6);
        sViewsWithIds.put(R.id.bt_answer, 7);
    }
    @NonNull
    public final BLConstraintLayout rootLayout;

    /**
     * Maps the tree into eight slots and passes them on to the main constructor.
     */
    public AnswerDetailQuestionAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count is 0. The id-mapped views in slots 5 to 7 are not among those whose tag is
     * cleared below.
     */
    public AnswerDetailQuestionAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BLButton) bindings[7]
            , (Group) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (BLTextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageList.setTag(null);
        this.answerCountView.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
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
        boolean variableSet = true;
        if (BR.showAll == variableId) {
            setShowAll((Boolean) variable);
        }
        else if (BR.answerDetail == variableId) {
            setAnswerDetail((AnswerDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowAll(@Nullable Boolean ShowAll) {
        this.mShowAll = ShowAll;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showAll);
        super.requestRebind();
    }
    @Override
    public void setAnswerDetail(@Nullable AnswerDetailBean answerDetail) {
        this.mDetail = answerDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerDetailBean answerDetail = mDetail;
        Boolean showAll = mShowAll;
        // Mask 0x7 covers a detail change, a showAll change or a full rebind.
        long bindingDirty = dirtyFlags & 0x7L;
        int answerCount1 = 0;
        int showMaxLine = 0;
        String questionTitle;
        String answerCountText;
        List<MediaBean> questionImageList;
        String content;

        if (bindingDirty != 0) {
            QuestionItem detailQuestion;
            if (answerDetail != null) {
                detailQuestion = answerDetail.getQuestion();
            } else {
                detailQuestion = null;
            }
            boolean isShowAll = ViewDataBinding.safeUnbox(showAll);
            if (bindingDirty != 0) {
                // 0x10 or 0x8 records showAll true or false on the local copy only.
                dirtyFlags |= isShowAll ? 0x10L : 0x8L;
            }
            // Title and answer count depend on the detail alone (0x5), so a showAll change by
            // itself leaves them untouched. With no question the count stays 0; a count of 12
            // gives the prefix followed by 12.
            if ((dirtyFlags & 0x5L) != 0) {
                if (detailQuestion != null) {
                    answerCount1 = detailQuestion.getAnswerCount();
                    questionTitle = detailQuestion.getTitle();
                } else {
                    questionTitle = null;
                }
                // "All answers " followed by the count
                answerCountText = "\u5168\u90e8\u56de\u7b54 " + answerCount1;
            } else {
                questionTitle = null;
                answerCountText = null;
            }
            // Images and content are read on every pass in this block, showAll-only passes
            // included, because the gallery and max-lines adapters take them together with the
            // flag.
            if (detailQuestion != null) {
                questionImageList = detailQuestion.getImageInfos();
                content = detailQuestion.getContent();
            } else {
                content = null;
                questionImageList = null;
            }
            // safeUnbox makes a null showAll false, so null or false gives 3 lines and true gives
            // 99.
            showMaxLine = isShowAll ? 99 : 3;
        } else {
            content = null;
            questionTitle = null;
            answerCountText = null;
            questionImageList = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The gallery adapter receives the raw showAll, which may be null, not the unboxed
            // value.
            app.adapter2.BindingAdapters.bindGalleryShow(this.imageList, questionImageList, showAll, null);
            BindingAdapters.bindMaxLinesEllipsize(this.contentView, showMaxLine, content);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.answerCountView, answerCountText);
            TextViewBindingAdapter.setText(this.titleView, questionTitle);
        }
    }
    // Dirty bits: 0x1 answer detail, 0x2 showAll, 0x4 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one answer item. executeBindings reads the answer's question, sort value and companies and
 * pushes them into the title, the top-tag span, the company row and the included answer-content
 * binding. Each setter stores its variable, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears those bits under the object's lock, then runs only the
 * steps whose masks overlap them. Three ClickHandler listeners, attached on a full pass, read the
 * current answer and listener at click time and route clicks to ContentNavigator methods.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import api.BindingAdapters;
import api.ContentNavigator;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerBean;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.Enterprise;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.QuestionItem;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;

import java.util.List;

import binding.BR;

import callback.ClickHandler;

public class ItemQuestionAnswerBindingImpl extends ItemQuestionAnswerBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots. The included item_answer_content layout sits under the
        // root (slot 0) and is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"item_answer_content"}, new int[]{6}, new int[]{R.layout.item_answer_content});
        sViewsWithIds = new SparseIntArray();
        // ll_question is looked up by id rather than found through the layout walk, and it lands
        // in slot 7.
        sViewsWithIds.put(R.id.ll_question, 7);
    }

    // views
    @NonNull
    public final BLConstraintLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback3;

    @Nullable
    public final View.OnClickListener mCallback4;

    @Nullable
    public final View.OnClickListener mCallback5;

    // dirty bits: 1 answerContent, 2 isExpanded, 4 isTopEnabled, 8 answer, 16 listener, 32 focusLike, 64 all
    public long mDirtyFlags = -1L;

    public ItemQuestionAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the eight-slot array that the next
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemQuestionAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map as 0 root, 1 topTag, 2 detailButton, 3 titleView, 4 companyLayout, 5
        // companyName, 6 answerContent and 7 questionLayout. The local field count of 1 makes
        // answerContent local field 0, which onFieldChange handles.
        super(bindingComponent, root, 1,
            (BLButton) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[7],
            (ItemAnswerContentBinding) bindings[6], (TextView) bindings[5], (TextView) bindings[3],
            (TextView) bindings[1]);
        this.detailButton.setTag(null);
        this.companyLayout.setTag(null);
        this.mboundView0 = (BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child, so that its changes arrive through
        // onFieldChange as local field 0.
        this.setContainedBinding(this.answerContent);
        this.companyName.setTag(null);
        this.titleView.setTag(null);
        this.topTag.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback5 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 1);
        this.mCallback4 = new ClickHandler(this, 3);
        // Sets the all-bit 64, so the first pass attaches listeners and fills every view; the
        // child binding is invalidated too.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear share the lock the setters use, so a bit set during this pass
        // is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The variables are copied to locals so that one pass works from a single consistent set
        // of values.
        Boolean isExpandedObj = isExpanded;
        Boolean isTopEnabledObj = isTopEnabled;
        AnswerBean answerObj = answer;
        ContentNavigator listenerObj = listener;
        FocusLikeData focusLikeObj = focusLike;

        Integer sortValue = null;
        int companyLayoutVisibility = View.VISIBLE;
        String questionId;
        String authorId;
        String questionTitle;
        List<Enterprise> commaniesList;
        boolean companiesListJavaLangObjectNull;
        boolean sortValueJavaLangObjectNull;

        // 94 is the union of isExpanded, isTopEnabled, answer, listener and the all-bit. Only a
        // focusLike change (32) or a child change (1) on its own skips every read from answer.
        if ((dirtyFlags & 94L) != 0) {
            // read answer.question
            QuestionItem answerQuestion = (answerObj != null) ? answerObj.getQuestion() : null;

            // Mask 88 covers answer, listener or all; the question id and author id feed
            // bindMoreAction together with the listener.
            if ((dirtyFlags & 88L) != 0) {
                // read answer.question.author and answer.question.id
                Author questionAuthor = (answerQuestion != null) ? answerQuestion.getAuthor() : null;
                questionId = (answerQuestion != null) ? answerQuestion.getId() : null;
                authorId = (questionAuthor != null) ? questionAuthor.getId() : null;
            } else {
                authorId = null;
                questionId = null;
            }
            // Mask 92 adds isTopEnabled to 88, because the title is used both by bindMoreAction
            // and by the top-tag span.
            if ((dirtyFlags & 92L) != 0 && answerQuestion != null) {
                // read answer.question.title
                questionTitle = answerQuestion.getTitle();
            } else {
                questionTitle = null;
            }
            // Mask 74 covers answer, isExpanded or all, the inputs of the company row. Bits 16384
            // (list non-null) and 8192 (list null) live only in this pass's local copy and record
            // the branch for later steps.
            if ((dirtyFlags & 74L) != 0) {
                // read answer.question.companies
                commaniesList = (answerQuestion != null) ? answerQuestion.getCompanies() : null;
                companiesListJavaLangObjectNull = (commaniesList) != (null);
                if (companiesListJavaLangObjectNull) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            } else {
                commaniesList = null;
                companiesListJavaLangObjectNull = false;
            }
            // Mask 76 covers answer, isTopEnabled or all; bits 4096 and 2048 record whether
            // sortValue was non-null.
            if ((dirtyFlags & 76L) != 0) {
                // read answer.sortValue
                if (answerObj != null) {
                    sortValue = answerObj.getSortValue();
                }
                sortValueJavaLangObjectNull = (sortValue) != (null);
                if (sortValueJavaLangObjectNull) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            } else {
                sortValueJavaLangObjectNull = false;
            }
        } else {
            // Nothing that reads the answer changed, so every derived value falls back to null or
            // false.
            commaniesList = null;
            authorId = null;
            questionId = null;
            questionTitle = null;
            companiesListJavaLangObjectNull = false;
            sortValueJavaLangObjectNull = false;
        }

        // The icon resource goes to every top-tag rebind; whether it shows is decided by the flag
        // built below.
        int sortValueInt0 = ((dirtyFlags & 76L) != 0) ? (R.mipmap.icon_is_top) : (0);
        // This is evaluated only when sortValue was non-null (bit 4096). For example, a sortValue
        // of 3 gives true and 0 gives false.
        boolean sortValueNotZero = (dirtyFlags & 4096L) != 0 && ViewDataBinding.safeUnbox(sortValue) != 0;
        // A non-null list counts as non-empty only if it has at least one element.
        boolean companiesNotEmpty = (dirtyFlags & 16384L) != 0
                && !(commaniesList != null ? commaniesList.isEmpty() : false);

        // Bits 1024 and 512 record whether the sortValue condition held; the topEnabled check
        // below depends on bit 1024.
        if ((dirtyFlags & 76L) != 0) {
            if (!sortValueJavaLangObjectNull) {
                sortValueNotZero = false;
            }
            if (sortValueNotZero) {
                dirtyFlags |= 1024L;
            } else {
                dirtyFlags |= 512L;
            }
        } else {
            sortValueNotZero = false;
        }
        if ((dirtyFlags & 74L) != 0) {
            if (!companiesListJavaLangObjectNull) {
                companiesNotEmpty = false;
            }
            if (companiesNotEmpty) {
                dirtyFlags |= 65536L;
            } else {
                dirtyFlags |= 32768L;
            }
        } else {
            companiesNotEmpty = false;
        }

        // safeUnbox turns a null isExpanded into false, so an unset value counts as not expanded.
        // A null isTopEnabled likewise counts as disabled.
        boolean notExpanded = (dirtyFlags & 65536L) != 0 && !ViewDataBinding.safeUnbox(isExpandedObj);
        boolean topEnabled = (dirtyFlags & 1024L) != 0 && ViewDataBinding.safeUnbox(isTopEnabledObj);
        // the top icon is shown only for a non-zero sort value while top is enabled
        boolean isExpandableQuestionEmptyAndTopVisible = (dirtyFlags & 76L) != 0 && sortValueNotZero && topEnabled;

        // Worked cases: one company with isExpanded null gives VISIBLE, while the same with
        // isExpanded true, an empty list or a null list gives GONE.
        if ((dirtyFlags & 74L) != 0) {
            if (!companiesNotEmpty) {
                notExpanded = false;
            }
            if (notExpanded) {
                dirtyFlags |= 256L;
            } else {
                dirtyFlags |= 128L;
            }
            if (!notExpanded) {
                companyLayoutVisibility = View.GONE;
            }
        }

        // Listeners are attached only on a full pass. The callbacks read answer and listener when
        // clicked, so later changes to those need no re-attaching.
        if ((dirtyFlags & 64L) != 0) {
            this.detailButton.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback3);
            this.companyName.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 74L) != 0) {
            this.companyLayout.setVisibility(companyLayoutVisibility);
        }
        // This runs on answer or full-pass changes. commaniesList was read under mask 74, which
        // covers 72, so it holds the current list or null.
        if ((dirtyFlags & 72L) != 0) {
            this.answerContent.setAnswer(answerObj);
            app.adapter2.BindingAdapters.bindAskTo(this.companyName, commaniesList);
        }

        if ((dirtyFlags & 80L) != 0) {
            // The listener is handed to the child binding as its handler.
            this.answerContent.setHandler(listenerObj);
        }

        if ((dirtyFlags & 96L) != 0) {
            this.answerContent.setFocusLike(focusLikeObj);
        }

        // The literal "Question" is passed along with the ids. Every value here was read under
        // mask 88 or its superset 92, so none is stale.
        if ((dirtyFlags & 88L) != 0) {
            BindingAdapters.bindMoreAction(this.titleView, questionTitle, questionId, "Question", authorId, listenerObj);
        }
        if ((dirtyFlags & 76L) != 0) {
            // The title was read under mask 92, which covers every bit of 76. For example,
            // sortValue 2 with isTopEnabled true shows the icon, while sortValue 0 or null does
            // not.
            app.binding.BindingAdapters.bindImageSpan(this.topTag, sortValueInt0, questionTitle, isExpandableQuestionEmptyAndTopVisible, 8388611);
        }

        // execute childBinding
        ViewDataBinding.executeBindingsOn(answerContent);
    }

    // Dispatches clicks of the three click handlers by their source id.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        // Each case re-reads the current answer and listener, and does nothing if either of them,
        // or the question, is null.
        switch(sourceId) {
            case 1: {
                AnswerBean answerObj = answer;
                ContentNavigator listenerObj = listener;
                if ((listenerObj != null ? 1 : 0) != 0
                    && (answerObj != null ? 1 : 0) != 0) {
                    QuestionItem answerQuestion = answerObj.getQuestion();

                    if ((answerQuestion != null ? 1 : 0) != 0) {
                        listenerObj.openQuestionDetail(callbackView, answerQuestion.getId());
                    }
                }
                break;
            }
            case 2: {
                ContentNavigator listenerObj = listener;
                AnswerBean answerObj = answer;
                if ((listenerObj != null ? 1 : 0) != 0
                    && (answerObj != null ? 1 : 0) != 0) {
                    QuestionItem answerQuestion = answerObj.getQuestion();

                    if ((answerQuestion != null ? 1 : 0) != 0) {
                        listenerObj.openAnswerPublish(callbackView, answerQuestion.getId());
                    }
                }
                break;
            }
            case 3: {
                AnswerBean answerObj = answer;
                ContentNavigator listenerObj = listener;
                if ((listenerObj != null ? 1 : 0) != 0
                    && (answerObj != null ? 1 : 0) != 0) {
                    QuestionItem answerQuestion = answerObj.getQuestion();

                    if ((answerQuestion != null ? 1 : 0) != 0) {
                        List<Enterprise> questionCompanies = answerQuestion.getCompanies();

                        if ((questionCompanies != null ? 1 : 0) != 0) {
                            // first company of the question
                            Enterprise questionCompaniesEnterpriseObjNull = ViewDataBinding.<Enterprise>getFromList(questionCompanies, 0);

                            // getFromList yields null when index 0 does not exist, so an empty
                            // companies list sends no navigation; otherwise only the first
                            // company's id and type are used.
                            if ((questionCompaniesEnterpriseObjNull != null ? 1 : 0) != 0) {
                                listenerObj.openOrgDetail(callbackView, questionCompaniesEnterpriseObjNull.getId(), questionCompaniesEnterpriseObjNull.getType());
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this object or the nested answer-content binding still has bits to
        // apply.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (answerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 64 is part of every mask in executeBindings, so the next pass redoes all
                // steps.
                mDirtyFlags = 64L;
        }
        answerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.isExpanded == variableId) {
                        setIsExpanded((Boolean) variable);
            }
        else if (BR.isTopEnabled == variableId) {
                        setIsTopEnabled((Boolean) variable);
            }
        else if (BR.answer == variableId) {
                        setAnswer((AnswerBean) variable);
            }
        else if (BR.listener == variableId) {
                        setListener((ContentNavigator) variable);
            }
        else if (BR.focusLike == variableId) {
                        setFocusLike((FocusLikeData) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.isExpanded = IsExpanded;
        // Each setter marks only its own bit. Bit 2 here reruns just the company-row visibility,
        // through masks 94 and 74.
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    public void setIsTopEnabled(@Nullable Boolean IsTopEnabled) {
        this.isTopEnabled = IsTopEnabled;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.isTopEnabled);
        super.requestRebind();
    }

    @Override
    public void setAnswer(@Nullable AnswerBean answer) {
        this.answer = answer;
        synchronized(this) {
            // Bit 8 appears in every answer-derived mask, so a new answer refreshes the title, the
            // tag, the company row and the child.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ContentNavigator listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 16 reruns bindMoreAction and the child's handler, but not the click listeners,
            // which read the field when clicked.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setFocusLike(@Nullable FocusLikeData focusLike) {
        this.focusLike = focusLike;
        synchronized(this) {
            // Bit 32 falls only in mask 96, so a change here updates nothing but the child's
            // focusLike.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.focusLike);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is answerContent, the only observed field, given the count of 1 passed to
        // the constructor.
        switch (localFieldId) {
            case 0 :
                return onAnswerContentChanged((ItemAnswerContentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onAnswerContentChanged(ItemAnswerContentBinding AnswerContent, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the child marks bit 1. Returning true asks the
            // framework for a rebind, and in that pass bit 1 matches no mask, so only the child's
            // own bindings run.
            case BR._all :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included layout on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        answerContent.setLifecycleOwner(lifecycleOwner);
    }
}

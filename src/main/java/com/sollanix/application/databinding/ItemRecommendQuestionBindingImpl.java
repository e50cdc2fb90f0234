/*
 * Binds a RecommendQuestion to a row that shows its title and an answer-count label, and forwards
 * row taps to a ContentNavigator. setQuestion and setListener store their value, mark a dirty bit
 * and request a rebind. executeBindings swaps the bits out under the lock and redraws the two
 * texts only when the question bit or the full-rebind bit is set. The tap path reads mListener
 * when the row is clicked, so a new listener needs no redraw.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import binding.BR;

public class ItemRecommendQuestionBindingImpl extends ItemRecommendQuestionBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id alone, so the bindings array holds only the three tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener callback;

    public ItemRecommendQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots come back: 0 is the root, 1 the title and 2 the answer text, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemRecommendQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.answerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and appears in both masks tested later, so the first
                // pass sets both texts and the row click listener.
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
        // Ids this layout does not declare return false, so the caller can tell that this binding
        // did not take the variable.
        if (BR.question == variableId) {
            setQuestion((com.sollanix.application.bean.RecommendQuestion) variable);
        }
        else if (BR.listener == variableId) {
            // The listener is registered under BR.listener, and setListener notifies that same
            // id.
            setListener((api.ContentNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.sollanix.application.bean.RecommendQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // 0x1 marks the question; together with 0x4 it forms the 0x5 mask that rebuilds the
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable api.ContentNavigator Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 is in no mask of executeBindings, so only the stored reference changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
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
            // The bits are cleared at the same moment they are read, so a setter running during
            // the pass triggers another pass.
            mDirtyFlags = 0;
        }
        com.sollanix.application.bean.RecommendQuestion question = mQuestion;

        int questionAnswerCount = 0;
        java.lang.String questionTitle = null;
        java.lang.String answers = null;

        // With a null question the count stays 0 and the title stays null, so the label reads 0回答
        // and the title view receives null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (question != null) {
                    // read question.answerCount
                    questionAnswerCount = question.getAnswerCount();
                    // read question.title
                    questionTitle = question.getTitle();
                }


                // read (question.getAnswerCount()) + ("回答")
                answers = questionAnswerCount + "回答";
        }

        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerView, answers);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, questionTitle);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
    boolean androidxDatabindingViewDataBindingSafeUnboxListener = false;
        // listener
        api.ContentNavigator listener = mListener;


        // listener != null
        androidxDatabindingViewDataBindingSafeUnboxListener = listener != null;
        // A tap does nothing until a listener is set; after that, openDetailByType receives the
        // tapped view and the fixed type Question.
        if (androidxDatabindingViewDataBindingSafeUnboxListener) {

            listener.openDetailByType(callbackArg_0, "Question");
        }
    }
    // dirty flags: 0x1L question, 0x2L listener, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

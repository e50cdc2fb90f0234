/*
 * Concrete binding for an answer row: it turns an answer object into view state and turns view
 * clicks into navigator calls. Each setter stores its variable, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits, derives display values
 * from the answer and writes only the views whose bits are set, finishing by running the nested
 * author-area binding. Five listeners built with ids 1 to 5 are attached on a full rebind, and
 * _internalCallbackOnClick branches on those ids, reading the handler and answer at click time.
 * Bits: 0x1 author area, 0x2 answer, 0x4 handler, 0x8 focus/like, 0x10 full rebind.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import answer.AcceptContentAdapter;

import api.BindingAdapters;
import api.ContentNavigator;

import binding.BR;

import com.sollanix.application.bean.AnswerBean;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;

import java.util.List;

import callback.ClickHandler;

public class ItemAnswerContentBindingImpl extends ItemAnswerContentBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; slot 1 (userLayout) contains the included author-area layout, which
        // is placed in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"answer_author_area"},
            new int[] {8},
            new int[] {com.sollanix.application.R.layout.answer_author_area});
        // Null because no view is bound by id alone; all nine slots come from tagged views and the
        // include.
        sViewsWithIds = null;
    }
    /**
     * Bit set of pending work, guarded by synchronized(this); the constructor's invalidateAll
     * replaces the initial -1 with 0x10 before any pass runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Click listeners whose ids match the branches of _internalCallbackOnClick. executeBindings
     * attaches 1 to the author area root, 2 to rootLayout, 3 to contentText, 4 to commentText and
     * 5 to actionText.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemAnswerContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the nine slot objects that the second
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemAnswerContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for authorArea, which onFieldChange
        // routes to onChangeAuthorArea. Slot 0, the outer root, is kept as contentLayout, while
        // slot 2 becomes rootLayout.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sollanix.application.databinding.AnswerAuthorAreaBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.sollanix.application.view.LikeView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout binding tags, since each view is now held in a field.
        this.rootLayout.setTag(null);
        this.userLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Registers authorArea as a child, so changes to it arrive in onFieldChange as local field
        // 0.
        setContainedBinding(this.authorArea);
        this.imageList.setTag(null);
        this.contentText.setTag(null);
        this.likeView.setTag(null);
        this.commentText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first pass attaches the listeners and binds every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        // Without an answer the author tap does nothing, even when a handler is set; each call in
        // this branch passes the same fixed type string.
        if (sourceId == 1) {
            AnswerBean answer = mAnswer;
            ContentNavigator handler = mHandler;
            if (answer != null) {
                if (answer.isAnonymous()) {
                    // an anonymous author's home only opens for the author themself
                    if (answer.isSelf() && handler != null) {
                        handler.openCompanyOrUserHome(callbackView, "Users");
                    }
                } else if (handler != null) {
                    handler.openCompanyOrUserHome(callbackView, "Users");
                }
            }
        } else if (sourceId == 2 || sourceId == 3) {
            ContentNavigator handler = mHandler;
            if (handler != null) {
                handler.openDetailByType(callbackView, "Answer");
            }
        } else if (sourceId == 4) {
            ContentNavigator handler = mHandler;
            if (handler != null) {
                handler.openDetailWithComment(callbackView, "Answer");
            }
        } else if (sourceId == 5) {
            ContentNavigator handler = mHandler;
            AnswerBean answer = mAnswer;
            if (handler != null) {
                handler.shareToWeChat(callbackView, "Answer", answer);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings (0x10,
                // 0x12, 0x18) includes 0x10. The child binding is invalidated too so that it
                // re-runs fully.
                mDirtyFlags = 0x10L;
        }
        authorArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested author area counts as pending work, so this binding still reports true while
        // its child has pending bindings, even with no dirty bits of its own.
        if (authorArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id, so callers can see the value was not applied.
        boolean variableSet = true;
        if (BR.answer == variableId) {
            setAnswer((com.sollanix.application.bean.AnswerBean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((api.ContentNavigator) variable);
        }
        else if (BR.focusLike == variableId) {
            setFocusLike((com.sollanix.application.bean.FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded by hand so the included author-area binding shares this row's lifecycle owner.
        authorArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setAnswer(@Nullable com.sollanix.application.bean.AnswerBean Answer) {
        // The field is written first and bit 0x2 is then set under the lock, so a pass that
        // snapshots the bit also sees the new answer.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable api.ContentNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setFocusLike(@Nullable com.sollanix.application.bean.FocusLikeData FocusLike) {
        this.mFocusLike = FocusLike;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.focusLike);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the author area, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorArea((com.sollanix.application.databinding.AnswerAuthorAreaBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAuthorArea(com.sollanix.application.databinding.AnswerAuthorAreaBinding AuthorArea, int fieldId) {
        // Only a whole-object change (BR._all) counts. It sets 0x1, which no step tests directly,
        // but it makes hasPendingBindings true, so the next pass re-runs the child through
        // executeBindingsOn.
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
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter racing this pass re-marks its bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerBean answer = mAnswer;
        FocusLikeData focusLike = mFocusLike;
        // 0x12 means the answer changed or a full rebind was requested; every answer-derived value
        // depends on it.
        long answerDirty = dirtyFlags & 0x12L;
        boolean answerIsAnonymous;
        boolean answerIsSelf;
        boolean answerUpdlogoThumbsUp;
        int answerThumbsUpCount;
        String answerThumbsUpCountToString;
        boolean contentIsNull;
        boolean commentCountIsNull;
        Author answerGetAuthor;
        String answerContentString;
        boolean answerIsAccepted;
        List<MediaBean> answerImageInfos;
        String answerId;
        Integer answerCommentCount;

        if (answerDirty != 0L) {
            // A null answer yields defaults: zero likes, false flags and null strings and lists,
            // so the row binds as empty.
            if (answer != null) {
                answerGetAuthor = answer.getAuthor();
                answerThumbsUpCount = answer.getThumbsUpCount();
                answerIsAnonymous = answer.isAnonymous();
                answerIsSelf = answer.isSelf();
                answerContentString = answer.getContent();
                answerIsAccepted = answer.isAccepted();
                answerImageInfos = answer.getImageInfos();
                answerId = answer.getId();
                answerCommentCount = answer.getCommentCount();
                answerUpdlogoThumbsUp = answer.isThumbsUp();
            } else {
                answerUpdlogoThumbsUp = false;
                answerThumbsUpCount = 0;
                answerIsAnonymous = false;
                answerIsSelf = false;
                answerIsAccepted = false;
                answerGetAuthor = null;
                answerContentString = null;
                answerImageInfos = null;
                answerId = null;
                answerCommentCount = null;
            }
            // String concatenation turns the int like count into text; for example, 0 becomes "0".
            answerThumbsUpCountToString = "" + answerThumbsUpCount;
            contentIsNull = answerContentString == null;
            commentCountIsNull = answerCommentCount == null;
            if (answerDirty != 0L) {
                // In this local copy, bits 0x80 and 0x100 record whether the content is non-null
                // or null, and 0x800 and 0x1000 do the same for the comment count; these bits live
                // only for this pass.
                if (contentIsNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                if (commentCountIsNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            answerUpdlogoThumbsUp = false;
            answerIsAccepted = false;
            contentIsNull = false;
            answerThumbsUpCount = 0;
            commentCountIsNull = false;
            answerIsAnonymous = false;
            answerIsSelf = false;
            answerContentString = null;
            answerGetAuthor = null;
            answerThumbsUpCountToString = null;
            answerCommentCount = null;
            answerImageInfos = null;
            answerId = null;
        }
        // The length and zero checks run only on the non-null branches. Example: content "" sets
        // 0x80 and has length 0, so noContent is true and contentText becomes GONE; a comment
        // count of 0 sets 0x800 and makes noComments true.
        boolean noComments = (dirtyFlags & 0x800L) != 0L && safeUnbox(answerCommentCount) == 0;
        boolean noContent = (dirtyFlags & 0x80L) != 0L
                && (answerContentString != null ? answerContentString.length() : 0) == 0;
        long answerDirtyAfterChecks = dirtyFlags & 0x12L;
        int contentVisibility = 0;
        // A null content or count also counts as empty, so the derived flags treat null and empty
        // alike. contentVisibility stays 0, which is View.VISIBLE, unless there is no content.
        if (answerDirtyAfterChecks != 0L) {
            if (contentIsNull) {
                noContent = true;
            }
            if (commentCountIsNull) {
                noComments = true;
            }
            if (answerDirtyAfterChecks != 0L) {
                dirtyFlags |= noContent ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                if (noComments) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (noContent) {
                contentVisibility = View.GONE;
            }
        }
        // The numeric text is built only when 0x200 marks that comments are present; for example,
        // a count of 12 shows "12". With no comments the fixed label literal is used instead, and
        // without an answer change the value is null and goes unused.
        String answerCommentCountToString = (dirtyFlags & 0x200L) != 0L ? "" + answerCommentCount : null;
        long bindFlags = dirtyFlags & 0x12L;
        if (bindFlags != 0L) {
            if (noComments) {
                answerCommentCountToString = "评论";
            }
        } else {
            answerCommentCountToString = null;
        }

        // Listeners and the author-area show flags are set only on a full rebind, since they do
        // not depend on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback2);
            this.authorArea.getRoot().setOnClickListener(mCallback1);
            Boolean showTrue = Boolean.TRUE;
            this.authorArea.setShowFollowButton(showTrue);
            this.authorArea.setShowAttention(showTrue);
            this.contentText.setOnClickListener(mCallback3);
            this.commentText.setOnClickListener(mCallback4);
            this.actionText.setOnClickListener(mCallback5);
        }

        // No bit here tests 0x4. _internalCallbackOnClick reads mHandler at click time, so a new
        // handler needs no view update.
        if (bindFlags != 0L) {
            // Pushes the author and the anonymous and self flags into the child's setters; the
            // child applies them when executeBindingsOn runs below.
            this.authorArea.setAuthor(answerGetAuthor);
            this.authorArea.setShowCertification(answerIsAnonymous);
            this.authorArea.setShowNickName(answerIsSelf);
            app.adapter2.BindingAdapters.bindGalleryShow(imageList, answerImageInfos, null, null);
            contentText.setVisibility(contentVisibility);
            AcceptContentAdapter.bindAcceptContent(contentText, answerContentString, answerIsAccepted);
            // The like view gets the count text first; bindLike then receives the type string, the
            // answer id, the liked state and the count.
            TextViewBindingAdapter.setText(likeView, answerThumbsUpCountToString);
            BindingAdapters.bindLike(likeView, "Answer", answerId, answerUpdlogoThumbsUp, answerThumbsUpCount);
            TextViewBindingAdapter.setText(commentText, answerCommentCountToString);
        }
        // Focus/like data goes to the child when it changes (0x8) or on a full rebind (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            this.authorArea.setFocusLikeData(focusLike);
        }
        // Runs the child's pending bindings after all of its variables for this pass have been
        // set.
        executeBindingsOn(authorArea);
    }
}

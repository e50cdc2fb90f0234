/*
 * Binds an answer item and its like data to the views of one list row, including an included
 * author-area binding, and turns four view clicks into navigation calls. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock, then refreshes only the views whose inputs are marked. Bit
 * 0x100 stands for a full rebind. invalidateAll sets it, and the constructor calls invalidateAll,
 * so the first pass binds everything, including the click listeners. The author-area include is
 * invalidated, checked for pending work and executed together with this binding.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import api.BindingAdapters;
import api.ContentNavigator;

import answer.AcceptContentAdapter;

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerItem;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.ui.detail.question.QuestionDetailAnswerAdapter;
import com.sollanix.application.view.LikeView;

import java.util.List;

/**
 * Implements ClickHandler.ClickCallback so that the four ClickHandler listeners made in the
 * constructor, each carrying an index from 1 to 4, report back to _internalCallbackOnClick.
 */
public class ItemAnswerContentInQuestionDetailBindingImpl extends ItemAnswerContentInQuestionDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Ten binding slots; the layout in slot 1 includes answer_author_area, whose binding lands in
     * slot 9 and becomes authorArea.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The ConstraintLayout in slot 0, which is the row's root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout5;
    /**
     * In executeBindings, index 1 goes on the author area root, 2 on the answer layout, 3 on the
     * comment text and 4 on the action text.
     */
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"answer_author_area"}, new int[] {9}, new int[] {R.layout.answer_author_area});
        // With no id table, every bound view is found through its layout tag.
        sViewsWithIds = null;
    }

    /**
     * Maps the inflated tree into ten slots using the include table, then hands the array to the
     * main constructor.
     */
    public ItemAnswerContentInQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view at that slot; the 1 passed to super is the single observed
     * local field, authorArea, which onFieldChange handles as id 0.
     */
    public ItemAnswerContentInQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (AnswerAuthorAreaBinding) bindings[9]
                , (RelativeLayout) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (LikeView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                );
        // The tags only served the slot mapping, so each bound view's tag is cleared once it has
        // been cast; setRootTag then marks the root.
        this.rootLayout.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setContainedBinding(this.authorArea);
        this.answerLayout.setTag(null);
        this.imageList.setTag(null);
        this.contentText.setTag(null);
        this.likeView.setTag(null);
        this.commentText.setTag(null);
        this.moreText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Sets bit 0x100 so the first executeBindings pass binds every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by the
                // full-rebind bit, which every block in executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated too, so a full rebind also refreshes the author area.
        authorArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if either this binding or the author area still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (authorArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each value is cast to its setter's type, so a wrong type throws ClassCastException; an
        // id this layout does not declare returns false.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.adapterListener == variableId) {
            setAdapterListener((QuestionDetailAnswerAdapter.AnswerActions) variable);
        }
        else if (BR.answerItem == variableId) {
            setAnswerItem((AnswerItem) variable);
        }
        else if (BR.accepted == variableId) {
            setAccepted((Boolean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ContentNavigator) variable);
        }
        else if (BR.liked == variableId) {
            setLiked((Boolean) variable);
        }
        else if (BR.focusLike == variableId) {
            setFocusLike((FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is outside every mask in executeBindings, so a new title updates no view; the value
     * is only read when the share click, index 4, fires.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Each setter below follows the same pattern with its own bit: 0x4 adapter listener, 0x8
     * answer item, 0x10 accepted, 0x20 handler, 0x40 liked, 0x80 like data.
     */
    @Override
    public void setAdapterListener(@Nullable QuestionDetailAnswerAdapter.AnswerActions AdapterListener) {
        this.mAdapterListener = AdapterListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapterListener);
        super.requestRebind();
    }
    @Override
    public void setAnswerItem(@Nullable AnswerItem AnswerItem) {
        this.mAnswerItem = AnswerItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.answerItem);
        super.requestRebind();
    }
    @Override
    public void setAccepted(@Nullable Boolean Accepted) {
        this.mAccepted = Accepted;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.accepted);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ContentNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setLiked(@Nullable Boolean Liked) {
        this.mLiked = Liked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.liked);
        super.requestRebind();
    }
    @Override
    public void setFocusLike(@Nullable FocusLikeData FocusLike) {
        this.mFocusLike = FocusLike;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.focusLike);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the include so that it observes under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.authorArea.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is authorArea, the only observed field; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorArea((AnswerAuthorAreaBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAuthorArea(AnswerAuthorAreaBinding AuthorArea, int fieldId) {
        // Only BR._all marks bit 0x1, and returning true asks for a rebind. No block in
        // executeBindings tests 0x1, but executeBindingsOn still runs the include at the end.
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
        // Snapshot and clear happen under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass uses one consistent set of values.
        QuestionDetailAnswerAdapter.AnswerActions adapterListener = mAdapterListener;
        AnswerItem answerItem = mAnswerItem;
        Boolean accepted = mAccepted;
        ContentNavigator handler = mHandler;
        Boolean liked = mLiked;
        FocusLikeData focusLike = mFocusLike;
        // Starts as true so that null content keeps the answer layout hidden.
        boolean hideAnswerLayout = true;
        boolean anonymous;
        boolean noComments;
        String creatorId;
        boolean contentNull;
        boolean answerAccepted;
        Author author;
        List<MediaBean> imageInfos;
        int commentCount;
        Boolean self;
        String content;
        String id;
        // 0x17c covers the full-rebind bit and every variable that feeds bindQuestionMoreAction:
        // adapter listener, answer item, accepted, handler and liked.
        if ((dirtyFlags & 0x17cL) != 0) {
            // Fields that feed only the author area, image list, content text and comment label
            // are read when the item or everything is dirty.
            if ((dirtyFlags & 0x108L) != 0) {
                if (answerItem != null) {
                    answerAccepted = answerItem.isAccepted();
                    author = answerItem.getAuthor();
                    imageInfos = answerItem.getImageInfos();
                    anonymous = answerItem.isAnonymous();
                    commentCount = answerItem.getCommentCount();
                    self = answerItem.isSelf();
                }
                else {
                    answerAccepted = false;
                    author = null;
                    imageInfos = null;
                    anonymous = false;
                    commentCount = 0;
                    self = null;
                }
                // Bits 0x1000 and 0x800 record within this pass whether the count is zero; they
                // are never written back to mDirtyFlags.
                noComments = commentCount == 0;
                if (noComments) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            else {
                answerAccepted = false;
                author = null;
                imageInfos = null;
                anonymous = false;
                commentCount = 0;
                self = null;
                noComments = false;
            }
            // id, creator id and content are read whenever the more-action block will run, even
            // when only the handler or the liked flag changed, because bindQuestionMoreAction
            // takes them every time.
            if (answerItem != null) {
                id = answerItem.getId();
                creatorId = answerItem.getCreatorId();
                content = answerItem.getContent();
            }
            else {
                content = null;
                id = null;
                creatorId = null;
            }
            if ((dirtyFlags & 0x108L) != 0) {
                // 0x2000 marks non-null content, so the emptiness test below only calls isEmpty on
                // a real string.
                contentNull = content == null;
                if (contentNull) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            else {
                contentNull = false;
            }
        }
        else {
            id = null;
            content = null;
            author = null;
            answerAccepted = false;
            anonymous = false;
            noComments = false;
            creatorId = null;
            contentNull = false;
            imageInfos = null;
            commentCount = 0;
            self = null;
        }
        boolean reaction;
        int starCount;
        String likeType;
        String likeId;
        // Like data is read only when it or everything is dirty; otherwise the defaults stay and
        // the like block below is skipped.
        if ((dirtyFlags & 0x180L) != 0 && focusLike != null) {
            starCount = focusLike.getStarCount();
            likeType = focusLike.getLikeType();
            reaction = focusLike.isReaction();
            likeId = focusLike.getId();
        }
        else {
            reaction = false;
            starCount = 0;
            likeType = null;
            likeId = null;
        }
        // Example: content "" gives contentNull false, bit 0x2000 and contentEmpty true, so the
        // layout becomes GONE; content "Yes" gives VISIBLE.
        boolean contentEmpty = (dirtyFlags & 0x2000L) != 0 && content != null ? content.isEmpty() : false;
        // A count of 5 sets 0x800 and yields the label "5"; a count of 0 leaves it null here, and
        // the fixed label below replaces it.
        String commentLabel = (dirtyFlags & 0x800L) != 0 ? "" + commentCount : null;
        int answerLayoutVisibility;
        if ((dirtyFlags & 0x108L) != 0) {
            if (noComments) {
                commentLabel = "\u8bc4\u8bba";
            }
            // the answer layout is hidden when the content is null or empty
            if (!contentNull) {
                hideAnswerLayout = contentEmpty;
            }
            // Like 0x800 and 0x1000, bits 0x400 and 0x200 only record this choice within the pass.
            dirtyFlags |= hideAnswerLayout ? 0x400L : 0x200L;
            answerLayoutVisibility = hideAnswerLayout ? View.GONE : View.VISIBLE;
        }
        else {
            commentLabel = null;
            answerLayoutVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x108L) != 0) {
                this.authorArea.setAuthor(author);
                this.authorArea.setShowNickName(self);
                this.authorArea.setShowCertification(anonymous);
                this.answerLayout.setVisibility(answerLayoutVisibility);
                // The gallery adapter is named in full as app.adapter2.BindingAdapters because the
                // imported api.BindingAdapters has the same simple name.
                app.adapter2.BindingAdapters.bindGalleryShow(this.imageList, imageInfos, null, null);
                // The accepted state shown with the content comes from the answer item itself.
                AcceptContentAdapter.bindAcceptContent(this.contentText, content, answerAccepted);
                TextViewBindingAdapter.setText(this.commentText, commentLabel);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // The author area receives the same like data that the like view binds.
                this.authorArea.setFocusLikeData(focusLike);
                BindingAdapters.bindLike(this.likeView, likeType, likeId, reaction, starCount);
        }
        // Runs only on a full rebind. It sets the click listeners and a constant TRUE for the
        // author area's follow button; the accepted variable only reaches bindQuestionMoreAction.
        if ((dirtyFlags & 0x100L) != 0) {
                this.authorArea.setShowFollowButton(Boolean.TRUE);
                this.authorArea.getRoot().setOnClickListener(mCallback1);
                this.answerLayout.setOnClickListener(mCallback2);
                this.commentText.setOnClickListener(mCallback3);
                this.actionText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x17cL) != 0) {
                BindingAdapters.bindQuestionMoreAction(this.moreText, content, accepted, id, creatorId, adapterListener, liked, handler);
        }
        // Runs the include's pending bindings last, after this pass has set its variables.
        ViewDataBinding.executeBindingsOn(authorArea);
    }

    // click callbacks, dispatched by listener id
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch (index) {
            case 1: {
                AnswerItem answerItem = mAnswerItem;
                ContentNavigator handler = mHandler;
                // A null answer item makes the author click do nothing.
                if (answerItem != null) {
                    if (answerItem.isAnonymous()) {
                        // an anonymous author's page only opens for the author themselves
                        if (answerItem.isSelf() && handler != null) {
                            handler.openCompanyOrUserHome(view, "Users");
                        }
                    }
                    else if (handler != null) {
                        // A named author's page opens for any viewer.
                        handler.openCompanyOrUserHome(view, "Users");
                    }
                }
                break;
            }
            case 2: {
                ContentNavigator handler = mHandler;
                if (handler != null) {
                    // The answer layout click opens the answer detail; index 3 opens the same kind
                    // of detail with comments.
                    handler.openDetailByType(view, "Answer");
                }
                break;
            }
            case 3: {
                ContentNavigator handler = mHandler;
                if (handler != null) {
                    handler.openDetailWithComment(view, "Answer");
                }
                break;
            }
            case 4: {
                AnswerItem answerItem = mAnswerItem;
                String title = mTitle;
                ContentNavigator handler = mHandler;
                if (handler != null) {
                    // Share passes the current answer item and title even when either is null;
                    // only a null handler stops it.
                    handler.shareToWeChatWithText(view, "Answer", answerItem, title);
                }
                break;
            }
        }
    }
}

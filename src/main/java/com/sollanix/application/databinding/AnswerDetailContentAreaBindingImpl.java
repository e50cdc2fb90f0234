/*
 * Binds an answer's content area from five variables: collected, answerDetail, followed, liked and
 * focusLikeData. The area holds an included author-area binding, an action button, an image list
 * and three text views. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings then takes the flags, resets them to zero and
 * updates only the views whose input bits are set. Bits from 0x80 upward are only set on its local
 * copy, to record which branch each value took. The included author area is invalidated, fed its
 * inputs and executed together with this binding.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerDetailBean;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.QuestionItem;
import com.noober.background.view.BLButton;

import java.util.List;

import app.binding.BindingAdapters;

import answer.AcceptContentAdapter;

import binding.BR;

public class AnswerDetailContentAreaBindingImpl extends AnswerDetailContentAreaBinding {

    /**
     * Seven binding slots in all: the root in slot 0 includes the answer_author_area layout, whose
     * binding lands in slot 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"answer_author_area"},
            new int[] {6},
            new int[] {R.layout.answer_author_area});
        // No extra id-to-slot mapping is supplied, so mapBindings gets null here.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Maps the inflated tree into seven slots and passes them on to the main constructor.
     */
    public AnswerDetailContentAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 1, the single observed field being the included author binding
     * (local id 0 in onFieldChange), then casts each slot to its view type.
     */
    public AnswerDetailContentAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BLButton) bindings[5]
            , (AnswerAuthorAreaBinding) bindings[6]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Tags are cleared on each bound view once the slots are mapped; the included root is
        // handled through setContainedBinding instead.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included author binding as a child, so its changes can reach onFieldChange
        // with local id 0.
        setContainedBinding(this.authorArea);
        this.commentList.setTag(null);
        this.likeCount.setTag(null);
        this.collectCount.setTag(null);
        this.followCount.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pushes every variable even while
        // they are all null.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40, which every view-update mask in executeBindings
     * contains. It also invalidates the included author area so both sides rebind together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        authorArea.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when any own bit is set or when the included binding still has work; either one
     * alone is enough.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Routes a BR id to its typed setter and returns false for ids this layout does not declare. A
     * value of the wrong type fails in the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.collected == variableId) {
            setCollected((Boolean) variable);
        }
        else if (BR.answerDetail == variableId) {
            setAnswerDetail((AnswerDetailBean) variable);
        }
        else if (BR.followed == variableId) {
            setFollowed((Boolean) variable);
        }
        else if (BR.liked == variableId) {
            setLiked((Boolean) variable);
        }
        else if (BR.focusLikeData == variableId) {
            setFocusLikeData((FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify
     * property observers, then request a rebind. The bit must be set before requestRebind, or the
     * scheduled pass could run without it. Collected owns bit 0x2, which feeds only the author
     * area's nickname flag.
     */
    @Override
    public void setCollected(@Nullable Boolean Collected) {
        this.mCollected = Collected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.collected);
        super.requestRebind();
    }
    /**
     * Owns bit 0x4, which feeds every detail-derived view and also the action button.
     */
    @Override
    public void setAnswerDetail(@Nullable AnswerDetailBean answerDetail) {
        this.mAnswerDetail = answerDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.answerDetail);
        super.requestRebind();
    }
    /**
     * Owns bit 0x8, which feeds the action button and the author area's self flag.
     */
    @Override
    public void setFollowed(@Nullable Boolean Followed) {
        this.mFollowed = Followed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.followed);
        super.requestRebind();
    }
    /**
     * Owns bit 0x10, which feeds only the author area's attention flag.
     */
    @Override
    public void setLiked(@Nullable Boolean Liked) {
        this.mLiked = Liked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.liked);
        super.requestRebind();
    }
    /**
     * Owns bit 0x20, which is passed straight through to the author area.
     */
    @Override
    public void setFocusLikeData(@Nullable FocusLikeData focusLikeData) {
        this.mFocusLikeData = focusLikeData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding too, so both use the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        authorArea.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included author binding; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorArea((AnswerAuthorAreaBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; other field ids are
     * ignored. No view update in executeBindings tests 0x1, so this bit only keeps
     * hasPendingBindings true until the next pass.
     */
    public final boolean onChangeAuthorArea(AnswerAuthorAreaBinding AuthorArea, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a setter running meanwhile sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean collected = mCollected;
        AnswerDetailBean answerDetail = mAnswerDetail;
        Boolean followed = mFollowed;
        Boolean liked = mLiked;
        FocusLikeData focusLikeData = mFocusLikeData;
        // Mask 0x44 means answer detail changed or a full rebind is pending.
        long answerDetailDirty = dirtyFlags & 0x44L;
        int actionButtonVisibility = View.VISIBLE;
        String ipRegion;
        boolean anonymous;
        boolean contentNull;
        boolean ipRegionNull;
        String content;
        Author author;
        List<MediaBean> imageInfos;
        String creationTime;
        boolean accepted;
        // Values come from answerDetail only when that mask is hit; a null bean yields null
        // strings and false flags.
        if (answerDetailDirty != 0L) {
            if (answerDetail != null) {
                content = answerDetail.getContent();
                author = answerDetail.getAuthor();
                imageInfos = answerDetail.getImageInfos();
                creationTime = answerDetail.getCreationTime();
                ipRegion = answerDetail.getIpRegion();
                anonymous = answerDetail.isAnonymous();
                accepted = answerDetail.isAccepted();
            } else {
                anonymous = false;
                accepted = false;
                content = null;
                author = null;
                imageInfos = null;
                creationTime = null;
                ipRegion = null;
            }
            contentNull = content == null;
            ipRegionNull = ipRegion == null;
            if (answerDetailDirty != 0L) {
                // 0x400 or 0x200 records whether content was null or present, and 0x1000 or 0x800
                // does the same for ipRegion.
                if (contentNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                if (ipRegionNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            anonymous = false;
            accepted = false;
            contentNull = false;
            ipRegionNull = false;
            content = null;
            author = null;
            ipRegion = null;
            imageInfos = null;
            creationTime = null;
        }
        // Mask 0x4c adds followed changes. safeUnbox turns a null followed into false, and 0x40000
        // or 0x20000 records true or false.
        long followedDirty = dirtyFlags & 0x4cL;
        boolean isFollowed;
        if (followedDirty != 0L) {
            isFollowed = ViewDataBinding.safeUnbox(followed);
            if (followedDirty != 0L) {
                if (isFollowed) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            isFollowed = false;
        }
        boolean followedAndNotAccepted;
        // Accepted is read again here because a pass where only followed (0x8) changed skipped the
        // detail block above, leaving accepted at false.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (answerDetail != null) {
                accepted = answerDetail.isAccepted();
            }
            followedAndNotAccepted = !accepted;
        } else {
            followedAndNotAccepted = false;
        }
        // The region counts as empty here only when it is non-null with zero length; the null case
        // is folded in below through ipRegionNull.
        boolean ipRegionEmpty = (dirtyFlags & 0x800L) != 0L
                && (ipRegion != null ? ipRegion.length() : 0) == 0;
        boolean contentEmpty;
        if ((dirtyFlags & 0x200L) != 0L && content != null) {
            contentEmpty = content.isEmpty();
        } else {
            contentEmpty = false;
        }
        long detailDirty = dirtyFlags & 0x44L;
        int contentVisibility;
        // Null content or region is folded into the empty flags, so content is hidden when null or
        // empty. Example: content "" gives contentEmpty true and GONE, while content "Hi" stays
        // VISIBLE.
        if (detailDirty != 0L) {
            if (contentNull) {
                contentEmpty = true;
            }
            if (ipRegionNull) {
                ipRegionEmpty = true;
            }
            if (detailDirty != 0L) {
                dirtyFlags |= contentEmpty ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= ipRegionEmpty ? 0x100L : 0x80L;
            }
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
        } else {
            contentVisibility = View.VISIBLE;
            ipRegionEmpty = false;
        }
        // The button path needs followed true and the answer not accepted; 0x4000 marks that both
        // held.
        long actionDirty = dirtyFlags & 0x4cL;
        if (actionDirty != 0L) {
            if (!isFollowed) {
                followedAndNotAccepted = false;
            }
            if (actionDirty != 0L) {
                if (followedAndNotAccepted) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            followedAndNotAccepted = false;
        }
        // "from <region>", or "from unknown" when the region is missing or empty
        String ipRegionText = (dirtyFlags & 0x44L) != 0L
                ? "\u6765\u81ea" + (ipRegionEmpty ? "\u672a\u77e5" : ipRegion) : null;
        boolean showActionButton;
        // Only in that case is the question consulted; a null question or a null hasAcceptedAnswer
        // unboxes to false, so the button can still show.
        if ((dirtyFlags & 0x4000L) != 0L) {
            QuestionItem question;
            if (answerDetail != null) {
                question = answerDetail.getQuestion();
            } else {
                question = null;
            }
            showActionButton = !ViewDataBinding.safeUnbox(question != null ? question.getHasAcceptedAnswer() : null);
        } else {
            showActionButton = false;
        }
        // Worked case: followed TRUE, accepted false and hasAcceptedAnswer null give 0x4000,
        // showActionButton true and VISIBLE. A null followed unboxes to false and gives GONE.
        long visibilityDirty = dirtyFlags & 0x4cL;
        if (visibilityDirty != 0L) {
            if (!followedAndNotAccepted) {
                showActionButton = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= showActionButton ? 0x10000L : 0x8000L;
            }
            if (!showActionButton) {
                actionButtonVisibility = View.GONE;
            }
        }

        // Each view update below runs only when one of its input bits is set, for example 0x42 for
        // collected or a full rebind.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The author area gets collected as its nickname flag, followed as self, liked as
            // attention and anonymous as certification.
            this.authorArea.setShowNickName(collected);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.authorArea.setAuthor(author);
            this.authorArea.setShowCertification(anonymous);
            // commentList gets the answer's images with TRUE, likeCount gets the region text,
            // collectCount gets the content visibility and then content with accepted, and
            // followCount gets the creation time.
            app.adapter2.BindingAdapters.bindGalleryShow(this.commentList, imageInfos, Boolean.TRUE, null);
            TextViewBindingAdapter.setText(this.likeCount, ipRegionText);
            this.collectCount.setVisibility(contentVisibility);
            AcceptContentAdapter.bindAcceptContent(this.collectCount, content, accepted);
            BindingAdapters.bindTimeToMMdd(this.followCount, creationTime);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.authorArea.setSelf(followed);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.authorArea.setFocusLikeData(focusLikeData);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.authorArea.setShowAttention(liked);
        }
        // Runs the included binding's pending work now, after its variables were set above, so it
        // updates in the same pass.
        executeBindingsOn(authorArea);
    }
    // Dirty bits: 0x1 author area, 0x2 collected, 0x4 answer detail, 0x8 followed,
    // 0x10 liked, 0x20 focus/like data, 0x40 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}

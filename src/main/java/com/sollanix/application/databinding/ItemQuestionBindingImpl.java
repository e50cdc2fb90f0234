/*
 * Binds one question list item from six nullable variables: showLike, question, listener,
 * fragment, showFocus and focusLike. Each setter stores its value, marks its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and reads
 * only the question fields that the dirty bits need. It adds local condition bits for null, empty
 * and zero checks, then pushes text, visibility, gallery, answers, like and top-icon state into
 * the views. Clicks go through six listeners whose ids route into _internalCallbackOnClick, which
 * forwards to whatever ContentNavigator is set at click time.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.BindingAdapters;
import api.ContentNavigator;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.Answer;
import com.sollanix.application.bean.Enterprise;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.QuestionItem;
import com.sollanix.application.view.LikeView;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;

import binding.BR;

import java.util.List;

public class ItemQuestionBindingImpl extends ItemQuestionBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The one view found by id rather than by binding tag lands in slot 14 of the bindings
        // array, which the constructor casts to Group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gp_question_detail, 14);
    }
    /**
     * Dirty bits are 0x1 showLike, 0x2 question, 0x4 listener, 0x8 fragment, 0x10 showFocus, 0x20
     * focusLike and 0x40 full rebind; higher bits are only set on the local copy inside
     * executeBindings. The field starts at -1, all bits set, until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final BLConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ItemQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array, indices 0 to 14, from the inflated root; the casts in
        // the next constructor assume each slot holds the view type for that index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange never has
        // anything to react to; slots 0, 9 and 10 are not passed to the superclass and are kept as
        // fields here.
        super(bindingComponent, root, 0
            , (BLButton) bindings[3]
            , (Group) bindings[14]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (LikeView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (View) bindings[8]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view, so the
        // layout tags do not stay on the views.
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.rootView = (BLConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[10];
        this.contentLayout.setTag(null);
        this.recyclerView2 = (RecyclerView) bindings[9];
        this.recyclerView2.setTag(null);
        this.recyclerView.setTag(null);
        this.authorName.setTag(null);
        this.infoView.setTag(null);
        this.likeView.setTag(null);
        this.replyCount.setTag(null);
        this.viewCount.setTag(null);
        this.focusCount.setTag(null);
        this.dateView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 6);
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Requests the first full bind, so the first executeBindings run fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits instead of adding to them; 0x40 alone is enough
                // because every variable-driven guard in executeBindings includes that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to its typed setter, and the cast throws ClassCastException for a
        // value of the wrong type; an unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.showLike == variableId) {
            setShowLike((java.lang.Boolean) variable);
        }
        else if (BR.question == variableId) {
            setQuestion((QuestionItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ContentNavigator) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((Fragment) variable);
        }
        else if (BR.showFocus == variableId) {
            setShowFocus((java.lang.Boolean) variable);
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
    public void setShowLike(@Nullable java.lang.Boolean ShowLike) {
        // Every setter keeps the same order: store the value, mark its bit under the lock, notify
        // the property, then request a rebind; the views change only in the next executeBindings.
        this.showLike = ShowLike;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showLike);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable QuestionItem Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ContentNavigator Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable Fragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setShowFocus(@Nullable java.lang.Boolean ShowFocus) {
        this.showFocus = ShowFocus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showFocus);
        super.requestRebind();
    }
    @Override
    public void setFocusLike(@Nullable FocusLikeData FocusLike) {
        this.focusLike = FocusLike;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.focusLike);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot then clear under the lock, so a setter called during this pass marks a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once, so the whole pass works from one consistent set of values
        // even if a setter runs meanwhile.
        java.lang.Boolean showLike = this.showLike;
        QuestionItem question = this.question;
        ContentNavigator listener = this.listener;
        Fragment fragment = this.fragment;
        java.lang.Boolean showFocus = this.showFocus;
        FocusLikeData focusLike = this.focusLike;
        String questionId;
        String title;
        String content;
        String images;
        String creatorId;
        int answerCount;
        Integer sortValue;
        List<MediaBean> imageInfos;
        List<Enterprise> companies;
        List<Answer> answers;
        boolean answerCountZero;
        boolean contentNull;
        boolean imagesNull;
        boolean hasSortValue;
        boolean companiesNull;
        boolean answersNull;

        // 0x7f is any variable or a full rebind; with none dirty, every derived value falls
        // through to its null or false default.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x66 is question, listener, focusLike or full rebind, because the id feeds both
            // bindLike and bindMoreAction.
            if ((dirtyFlags & 0x66L) != 0L && question != null) {
                // read Question.id
                questionId = question.getId();
            } else {
                questionId = null;
            }
            // 0x47 is the union of the guards of the title's two users, bindMoreAction (0x46) and
            // bindImageSpan (0x43).
            if ((dirtyFlags & 0x47L) != 0L && question != null) {
                // read Question.title
                title = question.getTitle();
            } else {
                title = null;
            }
            // 0x42 is question or full rebind; everything the visibility logic needs is read here.
            if ((dirtyFlags & 0x42L) != 0L) {
                if (question != null) {
                    imageInfos = question.getImageInfos();
                    answerCount = question.getAnswerCount();
                    content = question.getContent();
                    images = question.getImages();
                } else {
                    answerCount = 0;
                    imageInfos = null;
                    content = null;
                    images = null;
                }
                answerCountZero = answerCount == 0;
                contentNull = content == null;
                imagesNull = images == null;
                // Each check records its outcome as one of a pair of local bits, so later steps
                // can test a single bit; for example, answerCount 0 sets 0x1000 and answerCount 7
                // sets 0x800.
                dirtyFlags |= answerCountZero ? 0x1000L : 0x800L;
                dirtyFlags |= contentNull ? 0x400000L : 0x200000L;
                dirtyFlags |= imagesNull ? 0x4000000L : 0x2000000L;
            } else {
                answerCount = 0;
                answerCountZero = false;
                contentNull = false;
                imagesNull = false;
                imageInfos = null;
                content = null;
                images = null;
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                // read Question.sortValue
                sortValue = question != null ? question.getSortValue() : null;
                hasSortValue = sortValue != null;
                // 0x40000000 marks a present sortValue and gates the non-zero test further down.
                dirtyFlags |= hasSortValue ? 0x40000000L : 0x20000000L;
            } else {
                hasSortValue = false;
                sortValue = null;
            }
            // 0x52 is question, showFocus or full rebind, the inputs of the companies visibility.
            if ((dirtyFlags & 0x52L) != 0L) {
                // read Question.companies
                companies = question != null ? question.getCompanies() : null;
                companiesNull = companies == null;
                dirtyFlags |= companiesNull ? 0x100000000L : 0x80000000L;
            } else {
                companiesNull = false;
                companies = null;
            }
            // read Question.creatorId
            creatorId = (dirtyFlags & 0x46L) != 0L && question != null ? question.getCreatorId() : null;
            // 0x4a adds fragment to question and full rebind, because the answers list is rebound
            // when the fragment changes too.
            if ((dirtyFlags & 0x4aL) != 0L) {
                // read Question.answers
                answers = question != null ? question.getAnswers() : null;
                // The null check on answers only matters to the visibility logic under 0x42, so a
                // fragment-only change skips it.
                if ((dirtyFlags & 0x42L) != 0L) {
                    answersNull = answers == null;
                    if (answersNull) {
                        // A null list sets both empty-side bits, and a non-null list sets both
                        // bits that ask for a size check below.
                        dirtyFlags |= 0x1000000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L | 0x8000000000L;
                    }
                } else {
                    answersNull = false;
                }
            } else {
                answersNull = false;
                answers = null;
            }
        } else {
            answerCount = 0;
            answerCountZero = false;
            contentNull = false;
            imagesNull = false;
            hasSortValue = false;
            companiesNull = false;
            answersNull = false;
            questionId = null;
            content = null;
            companies = null;
            title = null;
            creatorId = null;
            images = null;
            sortValue = null;
            answers = null;
            imageInfos = null;
        }

        // Holds the top icon whenever showLike, question or full rebind is dirty; whether it is
        // drawn is decided by showTopIcon.
        int topIcon = (dirtyFlags & 0x43L) != 0L ? R.mipmap.icon_is_top : 0;
        int starCount;
        boolean reaction;
        // Like state needs the question, for its id, and focusLike; without focusLike the like
        // view gets false and 0 stars.
        if ((dirtyFlags & 0x62L) != 0L && focusLike != null) {
            // read FocusLike.starCount
            starCount = focusLike.getStarCount();
            // read FocusLike.reaction
            reaction = focusLike.isReaction();
        } else {
            reaction = false;
            starCount = 0;
        }
        // For example, sortValue 3 gives true, while sortValue 0 or null gives false.
        boolean sortValueNonZero = (dirtyFlags & 0x40000000L) != 0L && ViewDataBinding.safeUnbox(sortValue) != 0;

        boolean answersEmpty;
        boolean noAnswers;
        // Runs only after a non-null answers list was seen; answersEmpty tests isEmpty and
        // noAnswers tests size 0, so an empty list makes both true.
        if ((dirtyFlags & 0x8800000000L) != 0L) {
            if (question != null) {
                answers = question.getAnswers();
            }
            answersEmpty = (dirtyFlags & 0x800000000L) != 0L && answers != null && answers.isEmpty();
            noAnswers = (dirtyFlags & 0x8000000000L) != 0L && (answers != null ? answers.size() : 0) == 0;
        } else {
            noAnswers = false;
            answersEmpty = false;
        }
        // Each empty test is reached only after its matching not-null bit; the null cases are
        // folded in below, so null ends up counting as empty.
        boolean imagesEmpty = (dirtyFlags & 0x2000000L) != 0L && images != null && images.isEmpty();
        boolean contentEmpty = (dirtyFlags & 0x200000L) != 0L && content != null && content.isEmpty();
        boolean companiesEmpty = (dirtyFlags & 0x80000000L) != 0L && companies != null && companies.isEmpty();
        // Answer count as text, for example 12 becomes "12"; a zero count is replaced by a fixed
        // label below.
        String answerCountText = (dirtyFlags & 0x800L) != 0L ? "" + answerCount : null;

        int emptyAnswersVisibility;
        int answersVisibility;
        // Under 0x42 every null turns into empty, so null content, null images and null answers
        // all hide their views.
        if ((dirtyFlags & 0x42L) != 0L) {
            if (answerCountZero) {
                answerCountText = "\u56de\u7b54";
            }
            if (contentNull) {
                contentEmpty = true;
            }
            if (imagesNull) {
                imagesEmpty = true;
            }
            if (answersNull) {
                answersEmpty = true;
                noAnswers = true;
            }
            dirtyFlags |= contentEmpty ? 0x4000L : 0x2000L;
            dirtyFlags |= imagesEmpty ? 0x400000000L : 0x200000000L;
            if (answersEmpty) {
                dirtyFlags |= 0x400L | 0x40000L;
            } else {
                dirtyFlags |= 0x200L | 0x20000L;
            }
            // 0 shows and 8 hides (VISIBLE and GONE). With no answers, contentLayout shows while
            // recyclerView2 and divider are hidden; once answers exist it is the reverse.
            emptyAnswersVisibility = answersEmpty ? 0 : 8;
            answersVisibility = answersEmpty ? 8 : 0;
        } else {
            emptyAnswersVisibility = 0;
            answersVisibility = 0;
            noAnswers = false;
            imagesEmpty = false;
            contentEmpty = false;
            answerCountText = null;
        }

        boolean isTop;
        if ((dirtyFlags & 0x43L) != 0L) {
            // A question counts as top only when sortValue is present and non-zero.
            isTop = hasSortValue && sortValueNonZero;
            dirtyFlags |= isTop ? 0x100L : 0x80L;
        } else {
            isTop = false;
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            if (companiesNull) {
                companiesEmpty = true;
            }
            dirtyFlags |= companiesEmpty ? 0x100000L : 0x80000L;
        } else {
            companiesEmpty = false;
        }
        // Drawing the top icon also needs showLike to be true, and a null showLike unboxes to
        // false.
        boolean showTopIcon = (dirtyFlags & 0x100L) != 0L && ViewDataBinding.safeUnbox(showLike);

        // needed when either the content or the images are shown
        boolean hasAnswers;
        if ((dirtyFlags & 0x200002000L) != 0L) {
            if (question != null) {
                answers = question.getAnswers();
            }
            hasAnswers = answers != null;
            dirtyFlags |= hasAnswers ? 0x10000L : 0x8000L;
        } else {
            hasAnswers = false;
        }
        // This is true only for a non-empty companies list with showFocus true, and an empty or
        // null list sets it true below. So infoView shows only for a non-empty list while
        // showFocus is not true.
        boolean hideCompanies = (dirtyFlags & 0x80000L) != 0L && ViewDataBinding.safeUnbox(showFocus);
        if ((dirtyFlags & 0x43L) == 0L || !isTop) {
            showTopIcon = false;
        }
        int companiesVisibility;
        if ((dirtyFlags & 0x52L) != 0L) {
            if (companiesEmpty) {
                hideCompanies = true;
            }
            dirtyFlags |= hideCompanies ? 0x4000000000L : 0x2000000000L;
            companiesVisibility = hideCompanies ? 8 : 0;
        } else {
            companiesVisibility = 0;
        }
        // True when the answers list has at least one item; for example, two answers hide both the
        // content text and the image gallery even when both are non-empty.
        boolean hasAnswerItems = (dirtyFlags & 0x10000L) != 0L && (answers != null ? answers.size() : 0) > 0;
        if ((dirtyFlags & 0x200002000L) == 0L || !hasAnswers) {
            hasAnswerItems = false;
        }
        int contentVisibility;
        int imagesVisibility;
        if ((dirtyFlags & 0x42L) != 0L) {
            // Content hides when it is null or empty or when any answer exists; the images follow
            // the same rule.
            boolean hideContent = contentEmpty || hasAnswerItems;
            boolean hideImages = imagesEmpty || hasAnswerItems;
            dirtyFlags |= hideContent ? 0x1000000L : 0x800000L;
            dirtyFlags |= hideImages ? 0x10000000L : 0x8000000L;
            contentVisibility = hideContent ? 8 : 0;
            imagesVisibility = hideImages ? 8 : 0;
        } else {
            contentVisibility = 0;
            imagesVisibility = 0;
        }

        // Listeners are attached only on a full invalidation. They read listener and question at
        // click time, so variable changes need no reattach.
        if ((dirtyFlags & 0x40L) != 0L) {
            // Listener ids by view: container 1, actionButton 2, infoView 3, focusCount 4,
            // authorName 5, dateView 6.
            this.actionButton.setOnClickListener(mCallback2);
            this.container.setOnClickListener(mCallback1);
            this.authorName.setOnClickListener(mCallback5);
            this.infoView.setOnClickListener(mCallback3);
            this.focusCount.setOnClickListener(mCallback4);
            this.dateView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            this.contentLayout.setVisibility(emptyAnswersVisibility);
            this.recyclerView2.setVisibility(answersVisibility);
            this.recyclerView.setVisibility(imagesVisibility);
            // The gallery's visibility comes from the images string, while its items come from
            // imageInfos together with the noAnswers flag.
            app.adapter2.BindingAdapters.bindGalleryShow(this.recyclerView, imageInfos, null, noAnswers);
            // authorName shows the answer count text, and focusCount shows the question content.
            TextViewBindingAdapter.setText(this.authorName, answerCountText);
            app.adapter2.BindingAdapters.bindAskTo(this.infoView, companies);
            TextViewBindingAdapter.setText(this.focusCount, content);
            this.focusCount.setVisibility(contentVisibility);
            this.divider.setVisibility(answersVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0L) {
            // Rebinds the answers with the current fragment; a null list is passed through as is.
            BindingAdapters.bindQuestionAnswers(this.recyclerView2, answers, fragment);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            this.infoView.setVisibility(companiesVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The like view is keyed by the fixed type "Question" and the question id.
            BindingAdapters.bindLike(this.likeView, "Question", questionId, reaction, starCount);
        }
        if ((dirtyFlags & 0x46L) != 0L) {
            // Reruns whenever title, id, creator or listener could have changed, which is exactly
            // the 0x46 set.
            BindingAdapters.bindMoreAction(this.replyCount, title, questionId, "Question", creatorId, listener);
        }
        // The title is drawn with a leading top icon only when showTopIcon is true; topIcon is
        // non-zero whenever this guard passes.
        if ((dirtyFlags & 0x43L) != 0L) {
            // 8388611 is Gravity.START
            app.binding.BindingAdapters.bindImageSpan(this.viewCount, topIcon, title, showTopIcon, 8388611);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id each listener was built with; variables are read at click time, so a
        // click after a setter but before the rebind already sees the new values.
        switch (sourceId) {
            // Ids 1, 4 and 5, from container, focusCount and authorName, all open the detail for
            // the type "Question" and need only the listener.
            case 1: {
                ContentNavigator listener = this.listener;
                if (listener != null) {
                    listener.openDetailByType(view, "Question");
                }
                break;
            }
            // Needs both listener and question, because the publish screen is opened with the
            // question id.
            case 2: {
                QuestionItem question = this.question;
                ContentNavigator listener = this.listener;
                if (listener != null && question != null) {
                    listener.openAnswerPublish(view, question.getId());
                }
                break;
            }
            // Opens the first company of the question; a null list or a null first entry does
            // nothing.
            case 3: {
                QuestionItem question = this.question;
                ContentNavigator listener = this.listener;
                if (listener != null && question != null) {
                    List<Enterprise> companies = question.getCompanies();
                    if (companies != null) {
                        Enterprise enterprise = ViewDataBinding.getFromList(companies, 0);
                        if (enterprise != null) {
                            listener.openOrgDetail(view, enterprise.getId(), enterprise.getType());
                        }
                    }
                }
                break;
            }
            case 4: {
                ContentNavigator listener = this.listener;
                if (listener != null) {
                    listener.openDetailByType(view, "Question");
                }
                break;
            }
            case 5: {
                ContentNavigator listener = this.listener;
                if (listener != null) {
                    listener.openDetailByType(view, "Question");
                }
                break;
            }
            case 6: {
                QuestionItem question = this.question;
                ContentNavigator listener = this.listener;
                if (listener != null) {
                    // Only the listener is checked; question is passed as is, even when null.
                    listener.shareToWeChat(view, "Question", question);
                }
                break;
            }
            default:
                break;
        }
    }
}

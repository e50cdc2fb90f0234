/*
 * Binds a vote item that includes an organisation-circle layout, and sends taps to the org circle
 * of the vote. setClickHandler sets dirty bit 0x1 and setRecommendVote sets bit 0x2, while
 * invalidateAll sets 0x4 and also invalidates the included binding. executeBindings forwards the
 * navigator and the vote's circle into the included binding, switches between the option list and
 * the result view according to whether the user has voted, and finally runs the included binding's
 * own pending work. All five click listeners lead to the same navigator call, with the tapped view
 * passed along.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import api.BindingAdapters;
import api.ContentNavigator;

import binding.BR;

import callback.ClickHandler;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.sollanix.application.R;
import com.sollanix.application.bean.OrgCircleBean;
import com.sollanix.application.bean.RecommendVote;

import java.util.List;

public class ItemOrgVoteBindingImpl extends ItemOrgVoteBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twelve binding slots; root slot 0 includes layout_org_circle, and its binding object
        // goes into slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"layout_org_circle"},
                new int[]{11},
                new int[]{R.layout.layout_org_circle});
        // No views are located by id alone.
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final LayoutOrgCircleBinding layoutOrgCircle;
    @NonNull
    public final Group optionGroup;
    @NonNull
    public final RecyclerView optionsList;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final RoundCornerProgressBar progressBar;
    @NonNull
    public final TextView statusView;

    // 添加点击回调的 ClickHandler
    @Nullable
    public final View.OnClickListener clickCallback3;
    @Nullable
    public final View.OnClickListener clickCallback1;
    @Nullable
    public final View.OnClickListener clickCallback4;
    @Nullable
    public final View.OnClickListener clickCallback2;
    @Nullable
    public final View.OnClickListener clickCallback5;
    // 添加跟踪数据变化的标志
    public long mDirtyFlags = -1L;

    public ItemOrgVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, matching the include table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ItemOrgVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the parent: 8 is the option text, 9 the count text, 6 the selected option
        // text, 1 the name text and 2 the container.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[1], (RelativeLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutOrgCircle = (LayoutOrgCircleBinding) bindings[11];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutOrgCircle);
        this.optionGroup = (Group) bindings[10];
        this.optionGroup.setTag(null);
        this.optionsList = (RecyclerView) bindings[3];
        this.optionsList.setTag(null);
        this.resultLayout = (LinearLayout) bindings[4];
        this.resultLayout.setTag(null);
        this.progressBar = (RoundCornerProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.statusView = (TextView) bindings[7];
        this.statusView.setTag(null);
        this.optionView.setTag(null);
        this.countView.setTag(null);
        this.selectedOptionView.setTag(null);
        this.nameView.setTag(null);
        this.container.setTag(null); // 设置容器的标签
        setRootTag(root);

        // 初始化点击回调
        this.clickCallback3 = new ClickHandler(this, 3); // 对应 container 的点击
        // Source ids follow the views they are attached to in executeBindings: 1 rootLayout, 2
        // nameView, 3 container, 4 optionView, 5 countView.
        this.clickCallback1 = new ClickHandler(this, 1);
        this.clickCallback4 = new ClickHandler(this, 4); // 对应 optionView 的点击
        this.clickCallback2 = new ClickHandler(this, 2);
        this.clickCallback5 = new ClickHandler(this, 5); // 对应 countView 的点击

        // The first pass attaches all listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included layout, because its bindings run as part of
        // this binding's pass.
        return layoutOrgCircle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies inside every mask tested below (0x4, 0x5, 0x6), so each branch runs; the
            // assignment drops any partial bits.
            mDirtyFlags = 4L;
        }
        layoutOrgCircle.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle.
        layoutOrgCircle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only these two ids are handled; any other id returns false.
        if (BR.clickHandler == variableId) {
            setClickHandler((ContentNavigator) variable);
        } else if (BR.recommendVote == variableId) {
            setRecommendVote((RecommendVote) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so a change made inside a RecommendVote shows only
        // after setRecommendVote is called again.
        return false;
    }

    /**
     * 处理控件的点击方法
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View v) {
        ContentNavigator navigator;
        RecommendVote vote;
        OrgCircleBean circle;
        // Each case reads the current fields and does the same thing, so the tapped view only
        // changes which view is passed to openOrgCircle; an id outside 1 to 5 does nothing.
        switch (sourceId) {
            case 1: {
                // 处理 rootLayout 的点击
                navigator = clickHandler;
                vote = recommendVote;
                // The navigator, the vote and the vote's circle must all be non-null, otherwise
                // the tap is ignored.
                if (navigator != null && vote != null) {
                    circle = vote.getStudysiteCircle();
                    if (circle != null) {
                        navigator.openOrgCircle(v,circle.getId(), circle.getName());
                    }
                }
                break;
            }
            case 2: {
                // 处理 nameView 的点击
                navigator = clickHandler;
                vote = recommendVote;
                if (navigator != null && vote != null) {
                    circle = vote.getStudysiteCircle();
                    if (circle != null) {
                        navigator.openOrgCircle(v,circle.getId(), circle.getName());
                    }
                }
                break;
            }
            case 3: {
                // 处理 container 的点击
                navigator = clickHandler;
                vote = recommendVote;
                if (navigator != null && vote != null) {
                    circle = vote.getStudysiteCircle();
                    if (circle != null) {
                        navigator.openOrgCircle(v,circle.getId(), circle.getName());
                    }
                }
                break;
            }
            case 4: {
                // 处理 optionView 的点击
                navigator = clickHandler;
                vote = recommendVote;
                if (navigator != null && vote != null) {
                    circle = vote.getStudysiteCircle();
                    if (circle != null) {
                        navigator.openOrgCircle(v,circle.getId(), circle.getName());
                    }
                }
                break;
            }
            case 5: {
                // 处理 countView 的点击
                navigator = clickHandler;
                vote = recommendVote;
                if (navigator != null && vote != null) {
                    circle = vote.getStudysiteCircle();
                    if (circle != null) {
                        navigator.openOrgCircle(v,circle.getId(), circle.getName());
                    }
                }
                break;
            }
        }
    }

    /**
     * 为数据绑定类设置 ContentNavigator
     *
     * @param clickHandler ContentNavigator 实例
     */
    public void setClickHandler(@Nullable ContentNavigator clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 is only in mask 0x5, so a new handler only updates the included layout's
            // presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * 设置 RecommendVote
     */
    public void setRecommendVote(@Nullable RecommendVote recommendVote) {
        this.recommendVote = recommendVote;
        synchronized (this) {
            // Bit 0x2 is in mask 0x6, so the circle, the visibilities, the option list, the
            // progress and the texts are rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recommendVote);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during the pass remain
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentNavigator navigator = clickHandler;
        RecommendVote vote = recommendVote;
        double userVotingOptionRate = 0.0;
        // visibility of the option group and list: hidden once voted
        int optionsVisibility = 0;
        // visibility of the result layout: shown once voted
        int resultVisibility = 0;
        java.lang.Double recommendVoteUserVotingOptionRate = null;
        OrgCircleBean recommendVoteStudysiteCircle = null;
        List<String> recommendVoteOptionNames = null;
        java.lang.String recommendVoteName = null;
        java.lang.String userVotingOptionName = null;

        // Mask 0x6 means the vote changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean recommendVoteIsVoted = false;
            // A null vote keeps isVoted false and the rate null, so the options show and the
            // result layout is hidden.
            if (vote != null) {
                userVotingOptionName = vote.getUserVotingOptionName();
                recommendVoteUserVotingOptionRate = vote.getUserVotingOptionRate();
                recommendVoteStudysiteCircle = vote.getStudysiteCircle();
                recommendVoteName = vote.getName();
                recommendVoteIsVoted = vote.isVoted();
                recommendVoteOptionNames = vote.getOptionNames();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (recommendVoteIsVoted) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // A null rate becomes 0.0 here.
            userVotingOptionRate = ViewDataBinding.safeUnbox(recommendVoteUserVotingOptionRate);
            // Example: isVoted true gives GONE for the option group and list and VISIBLE for the
            // result layout, and false gives the reverse.
            optionsVisibility = recommendVoteIsVoted ? View.GONE : View.VISIBLE;
            resultVisibility = recommendVoteIsVoted ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners never change after construction, so they are attached only on full
            // invalidation.
            this.rootLayout.setOnClickListener(clickCallback1);
            this.optionView.setOnClickListener(clickCallback4);
            this.countView.setOnClickListener(clickCallback5);
            this.nameView.setOnClickListener(clickCallback2);
            this.container.setOnClickListener(clickCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means the handler changed or everything was invalidated.
            this.layoutOrgCircle.setPresenter(navigator);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The circle shown in the included layout is the same one the click cases open.
            this.layoutOrgCircle.setOrgCircle(recommendVoteStudysiteCircle);
            this.optionGroup.setVisibility(optionsVisibility);
            // The list is bound from the option names even when it is hidden.
            BindingAdapters.bindOrgVote(this.optionsList, recommendVoteOptionNames);
            this.optionsList.setVisibility(optionsVisibility);
            this.resultLayout.setVisibility(resultVisibility);
            // The progress bar and the status text both take the same unboxed rate.
            BindingAdapters.bindVoteProgress(this.progressBar, userVotingOptionRate);
            BindingAdapters.bindVoteRate(this.statusView, userVotingOptionRate);
            TextViewBindingAdapter.setText(this.selectedOptionView, userVotingOptionName);
            TextViewBindingAdapter.setText(this.nameView, recommendVoteName);
        }
        // Runs the included binding's pending work on every pass, after its presenter and circle
        // were set above, so those values appear in this same pass.
        ViewDataBinding.executeBindingsOn(this.layoutOrgCircle);
    }
}

/*
 * Abstract data-binding base for a scrolling layout with a top bar, back arrow, two
 * BLConstraintLayout containers, two images, three TextViews and an included layout held as a
 * LayoutZenvoRixTimeAndPersonBinding. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores every view in a final field;
 * FragmentZenvoRixWebBindingImpl supplies them from the mapped view tree.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.tools.college.invite.ZenvoRixViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLConstraintLayout;

public abstract class FragmentZenvoRixWebBinding extends ViewDataBinding {
    @NonNull
    public final BLConstraintLayout clInviteMiddle;
    @NonNull
    public final BLConstraintLayout blContent;
    @NonNull
    public final NavigatorArrow ibtBack;
    @NonNull
    public final ImageFilterView ivCollege;
    @NonNull
    public final ImageView ivTopTip;
    /**
     * Holds the binding of an included layout instead of a view, so its children are reached
     * through that nested binding.
     */
    @NonNull
    public final LayoutZenvoRixTimeAndPersonBinding layoutTimeAndPerson;
    @NonNull
    public final NestedScrollView nslContent;
    @NonNull
    public final TitleRelativeLayout rlTop;
    @NonNull
    public final TextView tvCollegeName;
    @NonNull
    public final TextView tvInviteStudy;
    @NonNull
    public final TextView tvNeedInviteCount;
    /**
     * Bindable layout variable; FragmentZenvoRixWebBindingImpl writes it in setViewModel.
     */
    @Bindable
    public ZenvoRixViewModel viewModel;

    /**
     * Parameter order defines which view lands in which field, so subclasses must pass views in
     * exactly this sequence.
     */
    public FragmentZenvoRixWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BLConstraintLayout clInviteMiddle, BLConstraintLayout blContent, NavigatorArrow ibtBack
        , ImageFilterView ivCollege, ImageView ivTopTip, LayoutZenvoRixTimeAndPersonBinding layoutTimeAndPerson
        , NestedScrollView nslContent, TitleRelativeLayout rlTop, TextView tvCollegeName
        , TextView tvInviteStudy, TextView tvNeedInviteCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clInviteMiddle = clInviteMiddle;
        this.blContent = blContent;
        this.ibtBack = ibtBack;
        this.ivCollege = ivCollege;
        this.ivTopTip = ivTopTip;
        this.layoutTimeAndPerson = layoutTimeAndPerson;
        this.nslContent = nslContent;
        this.rlTop = rlTop;
        this.tvCollegeName = tvCollegeName;
        this.tvInviteStudy = tvInviteStudy;
        this.tvNeedInviteCount = tvNeedInviteCount;
    }
}

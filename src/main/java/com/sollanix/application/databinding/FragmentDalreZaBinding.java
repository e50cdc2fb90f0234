/*
 * Abstract data-binding base for a layout with a SmartRefreshLayout, two ConstraintLayout
 * containers, two RecyclerViews, four TextViews and a top bar with a NavigatorArrow. Its
 * constructor only forwards the binding component, root and local field count to ViewDataBinding
 * and stores each view in a final field. FragmentDalreZaBindingImpl resolves the views and
 * supplies the rebinding methods.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.company.dalreza.DalreZaViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDalreZaBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clStoreTop;
    @NonNull
    public final NavigatorArrow ibtBack;
    @NonNull
    public final TitleRelativeLayout rlTop;
    @NonNull
    public final RecyclerView rvCollege;
    @NonNull
    public final RecyclerView rvStoreTitle;
    @NonNull
    public final SmartRefreshLayout srfDalreZa;
    @NonNull
    public final TextView tvCourseBrowseCount;
    @NonNull
    public final TextView tvCourseVisitorCount;
    @NonNull
    public final TextView tvOnlineCourse;
    @NonNull
    public final TextView tvOnlineCourseBottom;
    /**
     * Marked Bindable so it can serve as a layout variable; FragmentDalreZaBindingImpl assigns it
     * in setViewModel without requesting a rebind.
     */
    @Bindable
    public DalreZaViewModel viewModel;

    /**
     * Views arrive already resolved and in this fixed parameter order, so a caller must pass them
     * positionally to match; nothing here checks them for null.
     */
    public FragmentDalreZaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent, ConstraintLayout clStoreTop, NavigatorArrow ibtBack
        , TitleRelativeLayout rlTop, RecyclerView rvCollege, RecyclerView rvStoreTitle
        , SmartRefreshLayout srfDalreZa, TextView tvCourseBrowseCount
        , TextView tvCourseVisitorCount, TextView tvOnlineCourse, TextView tvOnlineCourseBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clStoreTop = clStoreTop;
        this.ibtBack = ibtBack;
        this.rlTop = rlTop;
        this.rvCollege = rvCollege;
        this.rvStoreTitle = rvStoreTitle;
        this.srfDalreZa = srfDalreZa;
        this.tvCourseBrowseCount = tvCourseBrowseCount;
        this.tvCourseVisitorCount = tvCourseVisitorCount;
        this.tvOnlineCourse = tvOnlineCourse;
        this.tvOnlineCourseBottom = tvOnlineCourseBottom;
    }
}

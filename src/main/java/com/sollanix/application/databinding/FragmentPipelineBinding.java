/*
 * Declares the base binding for a pipeline screen: eight view references and a bindable
 * PipelineViewModel. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view in a final field, fixing the references for the binding's
 * lifetime. A subclass resolves the views and handles the view model.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.company.pipeline.PipelineViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPipelineBinding extends ViewDataBinding {

    /**
     * Bindable layout variable; being public and non-final, a subclass setter can assign it
     * directly.
     */
    @Bindable
    public PipelineViewModel viewModel;

    /**
     * The view parameters follow their own order, not the field order below, so callers must pass
     * them position by position; titleText is the only plain TextView, but any mismatch among
     * same-typed views would still compile.
     */
    public FragmentPipelineBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, LinearLayout rootLayout,
                                   NavigatorArrow backArrow,
                                   View topLine,
                                   TitleRelativeLayout titleLayout,
                                   RecyclerView pipelineList,
                                   SmartRefreshLayout refreshLayout,
                                   BLTextView addButton,
                                   TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backArrow = backArrow;
        this.topLine = topLine;
        this.titleLayout = titleLayout;
        this.pipelineList = pipelineList;
        this.refreshLayout = refreshLayout;
        this.addButton = addButton;
        this.titleText = titleText;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NavigatorArrow backArrow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BLTextView addButton;

    @NonNull
    public final TitleRelativeLayout titleLayout;

    @NonNull
    public final View topLine;

    @NonNull
    public final RecyclerView pipelineList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
}

/*
 * Abstract data binding base for an articles screen that holds eleven final view references and a
 * bindable ArticleListBean variable. A subclass looks the views up from its mapped array and
 * implements the binding logic. This class only stores what its constructor receives.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.ArticleListBean;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentOrgPublishArticlesBinding extends ViewDataBinding {

    @NonNull
    public final NavigatorArrow backArrow;
    @NonNull
    public final ImageButton publishIcon;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView articlesRecyclerView;
    @NonNull
    public final TitleRelativeLayout topBar;
    @NonNull
    public final TextView articleCountText;
    @NonNull
    public final BLTextView draftText;
    @NonNull
    public final TextView publishText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View splitLine;
    @Bindable
    public ArticleListBean mArticleList;

    /**
     * The parameter order differs from the field declarations, because topBar comes before
     * articlesRecyclerView. Callers pass views by position, so they must follow this order.
     * _localFieldCount goes to ViewDataBinding as the number of observable slots.
     */
    public FragmentOrgPublishArticlesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NavigatorArrow backArrow, ImageButton publishIcon,
            LinearLayout topLayout, SmartRefreshLayout refreshLayout, TitleRelativeLayout topBar,
            RecyclerView articlesRecyclerView, TextView articleCountText, BLTextView draftText,
            TextView publishText, TextView titleText, View splitLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.publishIcon = publishIcon;
        this.topLayout = topLayout;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.articlesRecyclerView = articlesRecyclerView;
        this.articleCountText = articleCountText;
        this.draftText = draftText;
        this.publishText = publishText;
        this.titleText = titleText;
        this.splitLine = splitLine;
    }
}

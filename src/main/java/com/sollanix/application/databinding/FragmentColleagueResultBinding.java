/*
 * Abstract data binding base for the colleague search result screen, keeping final references to
 * ten of its views and a bindable ColleagueSeekViewModel slot. A concrete subclass locates the
 * views, passes them through this constructor, and handles setting variables and running binding
 * passes.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.colleague.ColleagueSeekViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentColleagueResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Group groupRecommend;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final View lineRecommend;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SmartRefreshLayout srfResult;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Bindable variable slot, filled by the subclass's setViewModel; it starts out null.
   */
  @Bindable
  public ColleagueSeekViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name; _localFieldCount tells the parent
   * how many observable fields to track.
   */
  public FragmentColleagueResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, Group groupRecommend, NavigatorArrow ibtBack,
      View lineRecommend, TitleRelativeLayout rlTop, RecyclerView rvRecommend,
      RecyclerView rvResult, SmartRefreshLayout srfResult, TextView tvCount,
      TextView tvRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.groupRecommend = groupRecommend;
    this.ibtBack = ibtBack;
    this.lineRecommend = lineRecommend;
    this.rlTop = rlTop;
    this.rvRecommend = rvRecommend;
    this.rvResult = rvResult;
    this.srfResult = srfResult;
    this.tvCount = tvCount;
    this.tvRecommendTitle = tvRecommendTitle;
  }
}

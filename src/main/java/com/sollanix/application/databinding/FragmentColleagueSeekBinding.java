/*
 * Abstract data binding base for the colleague search screen, holding final references to
 * twenty-one views plus a bindable ColleagueSeekViewModel slot. The views include the search box
 * and input, the history and hot lists, the title bar, the result scroll and the dividers. A
 * subclass supplies every view through the single constructor, which copies each one into its
 * field.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.colleague.ColleagueSeekViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.ClearEditText;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public abstract class FragmentColleagueSeekBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearHistoryText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView historyTitleText;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final TextView hotTitleText;

  @NonNull
  public final RecyclerView hotRecycler;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final NestedScrollView resultScroll;

  @NonNull
  public final BLConstraintLayout searchBox;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLTextView submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final View topDivider;

  /**
   * Bindable slot for the view model; nothing in this class assigns it, so it stays null until a
   * subclass sets it.
   */
  @Bindable
  public ColleagueSeekViewModel mViewModel;

  /**
   * Parameters are grouped by view type rather than in field order: bottomDivider comes first and
   * backArrow fifth, so a caller passing views by position must follow this list. Several
   * parameters share a type (three View, three ImageView, two RecyclerView, six TextView), so
   * swapping two of them still compiles but binds the wrong view.
   */
  public FragmentColleagueSeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, ConstraintLayout rootLayout, BLConstraintLayout searchBox,
      ClearEditText searchInput, NavigatorArrow backArrow, View dividerLine, ImageView clearIcon,
      ImageView deleteIcon, ImageView searchIcon, View topDivider, NestedScrollView resultScroll,
      TitleRelativeLayout titleLayout, RecyclerView historyRecycler, RecyclerView hotRecycler,
      TextView cancelText, TextView clearHistoryText, TextView emptyText, TextView historyTitleText,
      TextView hotTitleText, TextView titleText, BLTextView submitButton) {
    // The parent is constructed first, as Java requires, before any view field is assigned; each
    // assignment copies a parameter into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.bottomDivider = bottomDivider;
    this.cancelText = cancelText;
    this.clearHistoryText = clearHistoryText;
    this.clearIcon = clearIcon;
    this.deleteIcon = deleteIcon;
    this.emptyText = emptyText;
    this.historyTitleText = historyTitleText;
    this.historyRecycler = historyRecycler;
    this.hotTitleText = hotTitleText;
    this.hotRecycler = hotRecycler;
    this.dividerLine = dividerLine;
    this.resultScroll = resultScroll;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.topDivider = topDivider;
  }
}

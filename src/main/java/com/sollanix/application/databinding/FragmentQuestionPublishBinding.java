/*
 * Declares the typed view fields and the bindable view model for a question-publishing form. The
 * form has title and content edits, each with a count text, a photo list with a select button,
 * publish and back controls, and a scrolling content area. The constructor only stores the views
 * it is handed. Subclasses supply setViewModel and the binding logic. getViewModel returns
 * whatever mViewModel holds, which is null until a model is set.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.publish.question.QuestionPublishViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public abstract class FragmentQuestionPublishBinding extends ViewDataBinding {
  @NonNull
  public final BLButton publishButton;

  @NonNull
  public final Button selectPhotoButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView altText;

  @NonNull
  public final BLTextView inviteText;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final TextView titleCount;

  @Bindable
  public QuestionPublishViewModel mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding and sizes its observable-field slots.
   * The view arguments are assigned in order to the final fields.
   */
  public FragmentQuestionPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton publishButton, Button selectPhotoButton, EditText contentEdit, EditText titleEdit,
      NavigatorArrow backArrow, View topLine, View bottomLine, NestedScrollView contentScroll,
      TitleRelativeLayout titleLayout, RecyclerView photoList, TextView altText,
      BLTextView inviteText, TextView contentCount, TextView titleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishButton = publishButton;
    this.selectPhotoButton = selectPhotoButton;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.backArrow = backArrow;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.contentScroll = contentScroll;
    this.titleLayout = titleLayout;
    this.photoList = photoList;
    this.altText = altText;
    this.inviteText = inviteText;
    this.contentCount = contentCount;
    this.titleCount = titleCount;
  }

  /**
   * Implementations store the model and mark it dirty so the next pass rebinds from it.
   */
  public abstract void setViewModel(@Nullable QuestionPublishViewModel viewModel);

  @Nullable
  public QuestionPublishViewModel getViewModel() {
    return mViewModel;
  }
}

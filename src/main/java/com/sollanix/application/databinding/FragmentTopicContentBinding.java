/*
 * Declares the abstract data-binding base for a topic screen with a back arrow, an image, header,
 * subtitle, author and detail texts, a content area and a nested loading binding, plus a bindable
 * TopicContentViewModel slot. A subclass resolves the views and passes them to the constructor,
 * which stores each in a final field.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.topic.TopicContentViewModel;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

public abstract class FragmentTopicContentBinding extends ViewDataBinding {
  @NonNull
  public final NavigatorArrow backButton;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final BLTextView detailText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for an included loading layout, held as a binding object rather than a plain
   * view.
   */
  @NonNull
  public final BaseLoadingBinding loadingLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bindable view-model slot; nothing in this class assigns it.
   */
  @Bindable
  public TopicContentViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the field declarations, starting with rootView, so
   * a subclass must pass its views in exactly this sequence or the wrong view lands in a field.
   */
  public FragmentTopicContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, NavigatorArrow backButton, ImageView image, TextView headerText,
      BLTextView detailText, TextView subtitleText, TextView authorText,
      BaseLoadingBinding loadingLayout, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.backButton = backButton;
    this.image = image;
    this.headerText = headerText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.loadingLayout = loadingLayout;
    this.contentLayout = contentLayout;
  }
}

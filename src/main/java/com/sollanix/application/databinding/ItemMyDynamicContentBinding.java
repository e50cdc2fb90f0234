/*
 * Declares the views of a dynamic-post list row and two bindable variables, the post item and the
 * navigation handler, for a concrete subclass to bind. The constructor passes the root and the
 * local field count to ViewDataBinding, then stores each view reference it is given in a final
 * field annotated non-null.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.DynamicItem;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLTextView;

import app.adapter2.NavigationHelper;

public abstract class ItemMyDynamicContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView addressView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TopicView topicView;

  @NonNull
  public final FrameLayout linkLayout;

  /**
   * The subclass reads these fields while binding and on click; assigning one directly sets no
   * dirty bit, so no rebind follows.
   */
  @Bindable
  public DynamicItem item;

  @Bindable
  public NavigationHelper handler;

  public ItemMyDynamicContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, BLTextView addressView, TextView contentView, TextView authorView,
      TextView timeView, TopicView topicView, FrameLayout linkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.addressView = addressView;
    this.contentView = contentView;
    this.authorView = authorView;
    this.timeView = timeView;
    this.topicView = topicView;
    this.linkLayout = linkLayout;
  }
}

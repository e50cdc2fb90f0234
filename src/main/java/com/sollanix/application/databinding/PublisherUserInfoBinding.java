/*
 * Connects a ConstraintLayout root to five required child views, the avatar, name row, company
 * text, nickname view and identity view, stored in final fields so callers can reach them without
 * searching. bind is the path that checks the view tree: it looks each child up by id and fails
 * with an exception naming the first id that is absent. The constructor only stores the references
 * it is given.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;
import com.sollanix.application.view.RemarkNickNameView;

public final class PublisherUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final ImageFilterView avatarImage;

  /**
   * Required like every other child: bind fails unless a child with the ll_name id is present.
   */
  @NonNull
  public final LinearLayout nameLayout;

  /**
   * 公司
   */
  @NonNull
  public final TextView companyText;

  /**
   * 昵称或备注
   */
  @NonNull
  public final RemarkNickNameView nickNameView;

  /**
   * 身份
   */
  @NonNull
  public final View identityView;

  /**
   * Stores the given views without checking them, so building the binding this way skips the id
   * lookup and the failure reporting that bind performs.
   */
  public PublisherUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarImage, @NonNull LinearLayout nameLayout,
      @NonNull TextView companyText, @NonNull RemarkNickNameView nickNameView,
      @NonNull View identityView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameLayout = nameLayout;
    this.companyText = companyText;
    this.nickNameView = nickNameView;
    this.identityView = identityView;
  }

  /**
   * Returns the same view that bind cast to ConstraintLayout and passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must itself be a ConstraintLayout, because the success path casts it; a
   * root of another type throws ClassCastException there, after all five lookups have succeeded.
   */
  @NonNull
  public static PublisherUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the
    // lookup that failed; for example, if ll_name is absent, id still holds that value and the
    // avatar view already found is discarded.
    missingId: {
      id = R.id.iv_friend_head;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_company_or_org;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RemarkNickNameView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.v_identity;
      View identityView = ViewBindings.findChildViewById(rootView, id);
      if (identityView == null) {
        break missingId;
      }

      return new PublisherUserInfoBinding((ConstraintLayout) rootView, avatarImage, nameLayout,
          companyText, nickNameView, identityView);
    }
    // Reached only through a break, so id is always the failed lookup; getResourceName turns that
    // integer into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content layout of the privacy-policy agreement dialog to final fields: a scroll view
 * and four text views. inflate inflates dialog_privacy_policy_agreement_content unattached,
 * attaches it by hand if asked, and then passes the root to bind. bind looks up the five ids in
 * order and either builds the binding or throws NullPointerException naming the first missing id.
 * The root must be a ConstraintLayout.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.R;

public final class DialogPrivacyPolicyAgreementContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed NestedScrollView, so the view under detail_scrollview must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView detailScrollview;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView extraMsg;

  @NonNull
  public final TextView negativeLabel;

  @NonNull
  public final TextView positiveLabel;

  private DialogPrivacyPolicyAgreementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView detailScrollview, @NonNull TextView dialogTitle,
      @NonNull TextView extraMsg, @NonNull TextView negativeLabel, @NonNull TextView positiveLabel) {
    this.rootView = rootView;
    this.detailScrollview = detailScrollview;
    this.dialogTitle = dialogTitle;
    this.extraMsg = extraMsg;
    this.negativeLabel = negativeLabel;
    this.positiveLabel = positiveLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and has no layout
   * params derived from a parent.
   */
  @NonNull
  public static DialogPrivacyPolicyAgreementContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater only for layout params. Attaching is deferred to addView below,
    // which fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_agreement_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreementContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First check. If the scroll view is missing, none of the text views are looked up before
      // the exception.
      id = R.id.detail_scrollview;
      NestedScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.extra_msg;
      TextView extraMsg = ViewBindings.findChildViewById(rootView, id);
      if (extraMsg == null) {
        break missingId;
      }

      id = R.id.negative_label;
      TextView negativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (negativeLabel == null) {
        break missingId;
      }

      // If positive_label alone is missing, id holds R.id.positive_label at the break and the
      // message names that label.
      id = R.id.positive_label;
      TextView positiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (positiveLabel == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogPrivacyPolicyAgreementContentBinding((ConstraintLayout) rootView,
          detailScrollview, dialogTitle, extraMsg, negativeLabel, positiveLabel);
    }
    // The message uses the resource name of the one id that broke out of the block, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

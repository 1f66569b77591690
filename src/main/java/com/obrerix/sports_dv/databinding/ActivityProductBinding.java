/*
 * Binds the activity_product layout's eight views to typed final fields. inflate inflates the
 * layout without attaching it, attaches it to the parent by hand if asked, and then hands the root
 * to bind. bind checks the ids one after another inside a labelled block and builds the binding
 * only if all are present; otherwise it throws NullPointerException naming the first missing id.
 * The root must be a ConstraintLayout.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.R;

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCplay;

  @NonNull
  public final ImageView icon01;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView progressBarImage;

  @NonNull
  public final ConstraintLayout progressBarView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button user01;

  @NonNull
  public final TextView useronfo;

  /**
   * Only stores the views bind has already found and checked for null.
   */
  private ActivityProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCplay,
      @NonNull ImageView icon01, @NonNull TextView infoText, @NonNull ImageView progressBarImage,
      @NonNull ConstraintLayout progressBarView, @NonNull TextView title, @NonNull Button user01,
      @NonNull TextView useronfo) {
    this.rootView = rootView;
    this.btnCplay = btnCplay;
    this.icon01 = icon01;
    this.infoText = infoText;
    this.progressBarImage = progressBarImage;
    this.progressBarView = progressBarView;
    this.title = title;
    this.user01 = user01;
    this.useronfo = useronfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation never attaches. Attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when several views are absent the exception names the earliest
   * of them, starting from btn_cplay.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cplay;
      Button btnCplay = ViewBindings.findChildViewById(rootView, id);
      if (btnCplay == null) {
        break missingId;
      }

      id = R.id.icon01;
      ImageView icon01 = ViewBindings.findChildViewById(rootView, id);
      if (icon01 == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progressBarImage;
      ImageView progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      // The id keeps the layout's own spelling (progressBar_View), which differs from the field
      // name. This reference must match the layout, not the field.
      id = R.id.progressBar_View;
      ConstraintLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // R.id.title is one id name shared across layouts. Here it must be a TextView, so another
      // class under this id in activity_product throws ClassCastException.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user01;
      Button user01 = ViewBindings.findChildViewById(rootView, id);
      if (user01 == null) {
        break missingId;
      }

      // Last required check. If only useronfo is absent, id still holds R.id.useronfo at the break
      // and the message names it.
      id = R.id.useronfo;
      TextView useronfo = ViewBindings.findChildViewById(rootView, id);
      if (useronfo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityProductBinding((ConstraintLayout) rootView, btnCplay, icon01, infoText,
          progressBarImage, progressBarView, title, user01, useronfo);
    }
    // Builds the message from the id's resource name, so it shows the entry name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_main to five typed views under a ConstraintLayout root. bind finds three
 * buttons, an image and a text view in that order, and constructs the object only when none is
 * missing. The first absent view is reported by resource name in a NullPointerException. inflate
 * creates the tree and delegates to bind, attaching to a parent only on request.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBrow;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final ImageView icon01;

  /**
   * Here title is a TextView, while the field of the same name in ActivityGridBinding is a
   * ConstraintLayout. Each binding takes the type from its own layout.
   */
  @NonNull
  public final TextView title;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBrow,
      @NonNull Button btnConnected, @NonNull Button btnPrivacy, @NonNull ImageView icon01,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBrow = btnBrow;
    this.btnConnected = btnConnected;
    this.btnPrivacy = btnPrivacy;
    this.icon01 = icon01;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView is called after inflation instead of inflating with attach set to true, because the
    // attaching form returns the parent and bind must receive the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    missingId: {
      id = R.id.btn_brow;
      Button btnBrow = ViewBindings.findChildViewById(rootView, id);
      if (btnBrow == null) {
        break missingId;
      }

      id = R.id.btn_connected;
      Button btnConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.icon01;
      ImageView icon01 = ViewBindings.findChildViewById(rootView, id);
      if (icon01 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so every field is non-null, as the
      // annotations state.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnBrow, btnConnected, btnPrivacy,
          icon01, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout R.layout.activity_joy_disp_video to eight typed fields, including the custom
 * MySilder view. inflate produces the tree, and bind checks for each required view in a fixed
 * order, building the object only when all eight are found. A missing view stops the checks and
 * raises a NullPointerException naming that view's id. Otherwise the fields stay fixed for the
 * life of the object.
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

import com.obrerix.sports_dv.MySilder;
import com.obrerix.sports_dv.R;

public final class ActivityJoyDispVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView DispImageView;

  /**
   * Typed as MySilder, so the view under R.id.Slider in the layout must be that class or a
   * subclass. The lookup result is assigned to this type, and a mismatch would surface as a
   * ClassCastException in bind.
   */
  @NonNull
  public final MySilder Slider;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFullscreen;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView playingTxt;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView totalTxt;

  /**
   * Private, and bind is its only caller, passing views in field order. The three Buttons or the
   * two TextViews could be swapped without a compile error.
   */
  private ActivityJoyDispVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView DispImageView, @NonNull MySilder Slider, @NonNull Button btnBack,
      @NonNull Button btnFullscreen, @NonNull Button btnPlay, @NonNull TextView playingTxt,
      @NonNull ConstraintLayout topBar, @NonNull TextView totalTxt) {
    this.rootView = rootView;
    this.DispImageView = DispImageView;
    this.Slider = Slider;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnPlay = btnPlay;
    this.playingTxt = playingTxt;
    this.topBar = topBar;
    this.totalTxt = totalTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoyDispVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoyDispVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the new root, which
    // bind needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_joy_disp_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoyDispVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    missingId: {
      id = R.id.DispImageView;
      ImageView DispImageView = ViewBindings.findChildViewById(rootView, id);
      if (DispImageView == null) {
        break missingId;
      }

      // If DispImageView is present but Slider is not, the error names Slider, since DispImageView
      // was checked first and passed.
      id = R.id.Slider;
      MySilder Slider = ViewBindings.findChildViewById(rootView, id);
      if (Slider == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      Button btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.playingTxt;
      TextView playingTxt = ViewBindings.findChildViewById(rootView, id);
      if (playingTxt == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.totalTxt;
      TextView totalTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTxt == null) {
        break missingId;
      }

      return new ActivityJoyDispVideoBinding((ConstraintLayout) rootView, DispImageView, Slider,
          btnBack, btnFullscreen, btnPlay, playingTxt, topBar, totalTxt);
    }
    // For example, a layout that lacks only totalTxt passes seven checks and fails here with a
    // message ending in id/totalTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

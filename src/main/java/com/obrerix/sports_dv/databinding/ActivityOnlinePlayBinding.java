/*
 * Binds R.layout.activity_online_play to six typed views under a ConstraintLayout root: two image
 * views, a text view, two buttons and a top bar container. inflate builds the tree and hands its
 * root to bind, which checks each view in order and constructs the object only when all are found.
 * The first absent view stops the checks and is named in a NullPointerException.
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

public final class ActivityOnlinePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView DispImageVeiw;

  @NonNull
  public final TextView InvalidFormatTextView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPause;

  /**
   * progressBar is typed as an ImageView, not a ProgressBar widget, so callers work with it
   * through the ImageView API.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, and only bind calls it, passing arguments in field order. The two ImageViews or the
   * two Buttons could be swapped without a compile error.
   */
  private ActivityOnlinePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView DispImageVeiw, @NonNull TextView InvalidFormatTextView,
      @NonNull Button btnBack, @NonNull Button btnPause, @NonNull ImageView progressBar,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.DispImageVeiw = DispImageVeiw;
    this.InvalidFormatTextView = InvalidFormatTextView;
    this.btnBack = btnBack;
    this.btnPause = btnPause;
    this.progressBar = progressBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, because the attaching form returns the parent. The root
    // is added afterward, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_online_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlinePlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    missingId: {
      id = R.id.DispImageVeiw;
      ImageView DispImageVeiw = ViewBindings.findChildViewById(rootView, id);
      if (DispImageVeiw == null) {
        break missingId;
      }

      // If DispImageVeiw exists but InvalidFormat_textView does not, the message names
      // InvalidFormat_textView, and btn_back and the later ids are never checked.
      id = R.id.InvalidFormat_textView;
      TextView InvalidFormatTextView = ViewBindings.findChildViewById(rootView, id);
      if (InvalidFormatTextView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityOnlinePlayBinding((ConstraintLayout) rootView, DispImageVeiw,
          InvalidFormatTextView, btnBack, btnPause, progressBar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

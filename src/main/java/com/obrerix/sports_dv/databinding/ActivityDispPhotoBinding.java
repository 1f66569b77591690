/*
 * Binds the photo viewer layout, R.layout.activity_disp_photo, to typed fields. inflate builds the
 * view tree from that layout, adds it to a parent only when asked, and hands the root to bind.
 * bind looks up six required child views in a fixed order and builds the object only when every
 * one is present; otherwise it throws. The result keeps the root and the six views as final
 * references, so callers read views from fields instead of repeating lookups.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrerix.sports_dv.R;
import com.obrerix.sports_dv.StrokeTextView;

public final class ActivityDispPhotoBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts the view it is given to that type
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFullscreen;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final StrokeTextView indexView;

  @NonNull
  public final ViewPager photoVp;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The argument order must match the call in bind, because three parameters share the
   * Button type and a swap would still compile.
   */
  private ActivityDispPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnFullscreen, @NonNull Button btnShare, @NonNull StrokeTextView indexView,
      @NonNull ViewPager photoVp, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnShare = btnShare;
    this.indexView = indexView;
    this.photoVp = photoVp;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. When attachToParent is true the view is added on the next line,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_disp_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    missingId: {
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

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.index_view;
      StrokeTextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.photo_vp;
      ViewPager photoVp = ViewBindings.findChildViewById(rootView, id);
      if (photoVp == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityDispPhotoBinding((ConstraintLayout) rootView, btnBack, btnFullscreen,
          btnShare, indexView, photoVp, topBar);
    }
    // Reached only after a break, and views after the failed one are never checked.
    // getResourceName gives the full name, for example com.obrerix.sports_dv:id/btn_share when
    // btn_share was the first lookup to come back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

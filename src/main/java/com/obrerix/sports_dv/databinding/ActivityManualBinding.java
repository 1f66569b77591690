/*
 * Binds R.layout.activity_manual to a back button, a MyImageView and the root ConstraintLayout,
 * which is exposed twice: as main and through getRoot. bind looks up the two child views and
 * throws a NullPointerException naming the first one that is missing.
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

import com.obrerix.sports_dv.MyImageView;
import com.obrerix.sports_dv.R;

public final class ActivityManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Same object as rootView, so changes made through main and through getRoot() affect one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MyImageView manualImg;

  private ActivityManualBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ConstraintLayout main, @NonNull MyImageView manualImg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.main = main;
    this.manualImg = manualImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is used as main, so it is cast instead of looked up, since findChildViewById
      // searches only below rootView. It can therefore never be reported missing, and id still
      // holds R.id.btn_back at this point.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.manual_img;
      MyImageView manualImg = ViewBindings.findChildViewById(rootView, id);
      if (manualImg == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main.
      return new ActivityManualBinding((ConstraintLayout) rootView, btnBack, main, manualImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three image views of the activity_splash layout to final fields. inflate inflates the
 * layout without attaching it, optionally adds it to a parent, and then calls bind. bind resolves
 * each id in turn and throws NullPointerException naming the first one missing.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon01;

  @NonNull
  public final ImageView obrerixIcon0;

  /**
   * An ImageView here, while R.id.title is a TextView or ConstraintLayout in other bindings. This
   * layout must keep an image view under that id.
   */
  @NonNull
  public final ImageView title;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon01,
      @NonNull ImageView obrerixIcon0, @NonNull ImageView title) {
    this.rootView = rootView;
    this.icon01 = icon01;
    this.obrerixIcon0 = obrerixIcon0;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view in the order icon01, obrerix_icon0, title.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon01;
      ImageView icon01 = ViewBindings.findChildViewById(rootView, id);
      if (icon01 == null) {
        break missingId;
      }

      id = R.id.obrerix_icon0;
      ImageView obrerixIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (obrerixIcon0 == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all three lookups found a view. The root cast requires a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, icon01, obrerixIcon0, title);
    }
    // Converts the last id that was set into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

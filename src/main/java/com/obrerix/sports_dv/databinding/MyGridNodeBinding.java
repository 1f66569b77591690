/*
 * Wraps one inflated my_grid_node layout and exposes its nine required child views as final
 * fields, so callers reach them without repeated id lookups. Instances come only from the static
 * factories: inflate builds the view tree and passes it to bind, and bind resolves every child id
 * before calling the private constructor. The references are fixed when bind runs and are never
 * looked up again.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.Album.SquareImageView;
import com.obrerix.sports_dv.R;
import com.obrerix.sports_dv.RoundRectLayout;

public final class MyGridNodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot; bind casts the given view to
   * LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SquareImageView, so bind fails with ClassCastException if the view under
   * Grid_imageView1 is a plain ImageView.
   */
  @NonNull
  public final SquareImageView GridImageView1;

  @NonNull
  public final ProgressBar GridProgressBar1;

  @NonNull
  public final TextView GridTextView1;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final TextView filenameTextView;

  @NonNull
  public final RoundRectLayout itemView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final ImageView videoBg;

  private MyGridNodeBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView GridImageView1, @NonNull ProgressBar GridProgressBar1,
      @NonNull TextView GridTextView1, @NonNull Button btnDown,
      @NonNull TextView filenameTextView, @NonNull RoundRectLayout itemView,
      @NonNull ImageView ivDelete, @NonNull TextView tvItem, @NonNull ImageView videoBg) {
    this.rootView = rootView;
    this.GridImageView1 = GridImageView1;
    this.GridProgressBar1 = GridProgressBar1;
    this.GridTextView1 = GridTextView1;
    this.btnDown = btnDown;
    this.filenameTextView = filenameTextView;
    this.itemView = itemView;
    this.ivDelete = ivDelete;
    this.tvItem = tvItem;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGridNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGridNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false so the call returns the layout's own root, not the parent, for bind
    // to use.
    View root = inflater.inflate(R.layout.my_grid_node, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGridNodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step stores its id before searching the root's descendants, so after a break, id still
    // holds the view that was not found; for example, if item_view is absent, the first five
    // lookups succeed and the message carries item_view's resource name.
    missingId: {
      id = R.id.Grid_imageView1;
      SquareImageView GridImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (GridImageView1 == null) {
        break missingId;
      }

      id = R.id.Grid_progressBar1;
      ProgressBar GridProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (GridProgressBar1 == null) {
        break missingId;
      }

      id = R.id.Grid_textView1;
      TextView GridTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (GridTextView1 == null) {
        break missingId;
      }

      id = R.id.btn_down;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.filename_TextView;
      TextView filenameTextView = ViewBindings.findChildViewById(rootView, id);
      if (filenameTextView == null) {
        break missingId;
      }

      id = R.id.item_view;
      RoundRectLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every field passed to the constructor
      // is non-null.
      return new MyGridNodeBinding((LinearLayout) rootView, GridImageView1, GridProgressBar1,
          GridTextView1, btnDown, filenameTextView, itemView, ivDelete, tvItem, videoBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my_grid_node_sd layout, holding the same nine child views as MyGridNodeBinding except
 * that the main image is a plain ImageView rather than a SquareImageView. Callers use inflate to
 * build the tree or bind for one they already have; bind looks up each id in turn and either
 * builds the binding or throws for the first missing view.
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

import com.obrerix.sports_dv.R;
import com.obrerix.sports_dv.RoundRectLayout;

public final class MyGridNodeSdBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to LinearLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView here, so any ImageView subclass under Grid_imageView1 is accepted, unlike
   * the SquareImageView in the other two grid bindings.
   */
  @NonNull
  public final ImageView GridImageView1;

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

  private MyGridNodeSdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GridImageView1, @NonNull ProgressBar GridProgressBar1,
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
  public static MyGridNodeSdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGridNodeSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; passing false keeps the returned view the
    // layout root so bind searches the right tree.
    View root = inflater.inflate(R.layout.my_grid_node_sd, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGridNodeSdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step assigns id before its search, so a break leaves id naming the first missing view;
    // for example, if tv_item is absent, seven lookups succeed and the message gives tv_item's
    // resource name.
    missingId: {
      id = R.id.Grid_imageView1;
      ImageView GridImageView1 = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeeded.
      return new MyGridNodeSdBinding((LinearLayout) rootView, GridImageView1, GridProgressBar1,
          GridTextView1, btnDown, filenameTextView, itemView, ivDelete, tvItem, videoBg);
    }
    // Reached only after a break; the id is turned into its resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my_grid_node_pv layout, which needs only an image, a container, a delete icon and a
 * background image, and none of the progress, text or button views of my_grid_node. inflate
 * creates the tree and hands it to bind, which checks the four ids in order and builds the binding
 * through the private constructor.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.Album.SquareImageView;
import com.obrerix.sports_dv.R;
import com.obrerix.sports_dv.RoundRectLayout;

public final class MyGridNodePvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SquareImageView, so a plain ImageView under Grid_imageView1 fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final SquareImageView GridImageView1;

  @NonNull
  public final RoundRectLayout itemView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView videoBg;

  private MyGridNodePvBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView GridImageView1, @NonNull RoundRectLayout itemView,
      @NonNull ImageView ivDelete, @NonNull ImageView videoBg) {
    this.rootView = rootView;
    this.GridImageView1 = GridImageView1;
    this.itemView = itemView;
    this.ivDelete = ivDelete;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGridNodePvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGridNodePvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; any attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.my_grid_node_pv, parent, false);
    // Throws NullPointerException if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGridNodePvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is updated before each lookup, so a break leaves the missing view's id for the message
    // below.
    missingId: {
      id = R.id.Grid_imageView1;
      SquareImageView GridImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (GridImageView1 == null) {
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

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The root cast assumes my_grid_node_pv has a LinearLayout as its top element.
      return new MyGridNodePvBinding((LinearLayout) rootView, GridImageView1, itemView, ivDelete,
          videoBg);
    }
    // Reached only after a break, and always ends in an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

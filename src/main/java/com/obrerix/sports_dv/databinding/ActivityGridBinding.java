/*
 * Binds the grid layout, R.layout.activity_grid, to 26 typed fields. inflate creates the view tree
 * and passes its root to bind, which looks up each required view below that root in a fixed order.
 * bind calls the private constructor only when all 26 lookups succeed, so a built object never
 * holds a null view. The first failed lookup ends the search and is reported through a
 * NullPointerException that carries the view's resource name. The fields are final and public, so
 * callers read and change the views directly through this object for as long as they keep it.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.R;

public final class ActivityGridBinding implements ViewBinding {
  /**
   * Stored apart from the other fields and exposed through getRoot. bind casts the given view to
   * ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids with underscores removed and the next letter raised, so
   * R.id.Delete_AlertView becomes DeleteAlertView and R.id.btn_ok_SD becomes btnOkSD.
   */
  @NonNull
  public final ConstraintLayout DeleteAlertView;

  @NonNull
  public final ConstraintLayout NoFileView;

  @NonNull
  public final TextView NoFilesTxt;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel1;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnOkSD;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnSD;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView noFileImage;

  @NonNull
  public final ConstraintLayout noSDAerlt;

  /**
   * The two grids have different types, a GridView and a RecyclerView, and bind requires both ids
   * to be present in the layout.
   */
  @NonNull
  public final RecyclerView photoGrid;

  @NonNull
  public final ImageView progressBarImage;

  @NonNull
  public final ConstraintLayout progressBarView;

  @NonNull
  public final TextView sLine2;

  @NonNull
  public final TextView sLine2SD;

  @NonNull
  public final TextView sLine3;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView txtSelected;

  /**
   * Takes 27 arguments in field order, and many share a type: ten Buttons and six TextViews. A
   * misplaced argument in bind would compile but tie a field to the wrong view. The constructor is
   * private, so bind is its only caller.
   */
  private ActivityGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout DeleteAlertView, @NonNull ConstraintLayout NoFileView,
      @NonNull TextView NoFilesTxt, @NonNull ConstraintLayout bottom, @NonNull Button btnAction,
      @NonNull Button btnBack, @NonNull Button btnCancel1, @NonNull Button btnDelete,
      @NonNull Button btnOk, @NonNull Button btnOkSD, @NonNull Button btnPhone,
      @NonNull Button btnPhoto, @NonNull Button btnSD, @NonNull Button btnVideo,
      @NonNull GridView gridView, @NonNull TextView infoText, @NonNull ImageView noFileImage,
      @NonNull ConstraintLayout noSDAerlt, @NonNull RecyclerView photoGrid,
      @NonNull ImageView progressBarImage, @NonNull ConstraintLayout progressBarView,
      @NonNull TextView sLine2, @NonNull TextView sLine2SD, @NonNull TextView sLine3,
      @NonNull ConstraintLayout title, @NonNull TextView txtSelected) {
    this.rootView = rootView;
    this.DeleteAlertView = DeleteAlertView;
    this.NoFileView = NoFileView;
    this.NoFilesTxt = NoFilesTxt;
    this.bottom = bottom;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnCancel1 = btnCancel1;
    this.btnDelete = btnDelete;
    this.btnOk = btnOk;
    this.btnOkSD = btnOkSD;
    this.btnPhone = btnPhone;
    this.btnPhoto = btnPhoto;
    this.btnSD = btnSD;
    this.btnVideo = btnVideo;
    this.gridView = gridView;
    this.infoText = infoText;
    this.noFileImage = noFileImage;
    this.noSDAerlt = noSDAerlt;
    this.photoGrid = photoGrid;
    this.progressBarImage = progressBarImage;
    this.progressBarView = progressBarView;
    this.sLine2 = sLine2;
    this.sLine2SD = sLine2SD;
    this.sLine3 = sLine3;
    this.title = title;
    this.txtSelected = txtSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container and
    // attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because the attaching
    // form returns the parent instead of the inflated root, and bind needs the root. The view is
    // added by hand afterward, and a true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is not found; id then names it.
    int id;
    // Lookups run in the order below. If both btn_ok and title are absent, id holds R.id.btn_ok at
    // the break and the message names btn_ok.
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself. It returns null
      // instead of throwing when the id is absent.
      id = R.id.Delete_AlertView;
      ConstraintLayout DeleteAlertView = ViewBindings.findChildViewById(rootView, id);
      if (DeleteAlertView == null) {
        break missingId;
      }

      id = R.id.NoFileView;
      ConstraintLayout NoFileView = ViewBindings.findChildViewById(rootView, id);
      if (NoFileView == null) {
        break missingId;
      }

      id = R.id.NoFiles_Txt;
      TextView NoFilesTxt = ViewBindings.findChildViewById(rootView, id);
      if (NoFilesTxt == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel1;
      Button btnCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel1 == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_SD;
      Button btnOkSD = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSD == null) {
        break missingId;
      }

      id = R.id.btn_Phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_Photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_SD;
      Button btnSD = ViewBindings.findChildViewById(rootView, id);
      if (btnSD == null) {
        break missingId;
      }

      id = R.id.btn_Video;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.noFileImage;
      ImageView noFileImage = ViewBindings.findChildViewById(rootView, id);
      if (noFileImage == null) {
        break missingId;
      }

      id = R.id.noSD_Aerlt;
      ConstraintLayout noSDAerlt = ViewBindings.findChildViewById(rootView, id);
      if (noSDAerlt == null) {
        break missingId;
      }

      id = R.id.photoGrid;
      RecyclerView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.progressBarImage;
      ImageView progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.progressBar_View;
      ConstraintLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.sLine2;
      TextView sLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sLine2 == null) {
        break missingId;
      }

      id = R.id.sLine2_SD;
      TextView sLine2SD = ViewBindings.findChildViewById(rootView, id);
      if (sLine2SD == null) {
        break missingId;
      }

      id = R.id.sLine3;
      TextView sLine3 = ViewBindings.findChildViewById(rootView, id);
      if (sLine3 == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtSelected;
      TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      // Reached only when all 26 locals are non-null. The cast here is where a root that is not a
      // ConstraintLayout fails.
      return new ActivityGridBinding((ConstraintLayout) rootView, DeleteAlertView, NoFileView,
          NoFilesTxt, bottom, btnAction, btnBack, btnCancel1, btnDelete, btnOk, btnOkSD, btnPhone,
          btnPhoto, btnSD, btnVideo, gridView, infoText, noFileImage, noSDAerlt, photoGrid,
          progressBarImage, progressBarView, sLine2, sLine2SD, sLine3, title, txtSelected);
    }
    // Uses the id left by the step that broke out. getResourceName returns the package, type and
    // entry, such as com.obrerix.sports_dv:id/sLine3.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a caller that handles the missing-view case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

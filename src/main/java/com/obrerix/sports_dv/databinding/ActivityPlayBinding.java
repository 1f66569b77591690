/*
 * Binds the views of the activity_play layout to typed final fields, so callers reach them without
 * calling findViewById again. Callers either use inflate, which inflates the layout, may attach it
 * to a parent, and then calls bind, or they call bind on a view they already have. bind looks up
 * each id in a fixed order and builds the object through the private constructor. Every required
 * view must exist, or bind throws NullPointerException naming the first missing id. The one
 * optional button may be left null.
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

/**
 * Holds one final reference per bound view, all set once. The constructor is private, so instances
 * come only from bind.
 */
public final class ActivityPlayBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private. getRoot is the only way it leaves the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout AlertView;

  @NonNull
  public final ImageView DispImageView;

  @NonNull
  public final ConstraintLayout FormatInfoView;

  @NonNull
  public final TextView RecTimeView;

  @NonNull
  public final TextView RecTimeViewA;

  /**
   * Typed as MySilder, so the view under R.id.Slider must be of that class. Any other class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MySilder Slider;

  @NonNull
  public final ConstraintLayout actionView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView btnBattery;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFullscreen;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnOkA;

  @NonNull
  public final Button btnOkSD;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnResolution;

  @NonNull
  public final Button btnSelectedPhone;

  @NonNull
  public final Button btnSelectedSD;

  /**
   * The only nullable field. bind looks it up without recording its id, so its absence never fails
   * binding and this stays null; callers must check it before use.
   */
  @Nullable
  public final Button btnSelectedSDPhone;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnSnap;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final TextView formatInfo;

  /**
   * Typed as plain View, so a view of any class under formatProgressBar satisfies bind.
   */
  @NonNull
  public final View formatProgressBar;

  @NonNull
  public final ConstraintLayout noSDAerlt;

  @NonNull
  public final ImageView progressBarImage;

  @NonNull
  public final TextView sLine1;

  @NonNull
  public final TextView sLine2;

  @NonNull
  public final TextView sLine2SD;

  @NonNull
  public final ImageView sdErrorIcon;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView txtLog;

  @NonNull
  public final Button viewTag;

  /**
   * Only assigns and does no checking of its own. The non-null guarantee on the fields comes
   * entirely from the checks in bind.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout AlertView, @NonNull ImageView DispImageView,
      @NonNull ConstraintLayout FormatInfoView, @NonNull TextView RecTimeView,
      @NonNull TextView RecTimeViewA, @NonNull MySilder Slider,
      @NonNull ConstraintLayout actionView, @NonNull Button btnBack, @NonNull ImageView btnBattery,
      @NonNull Button btnCancel, @NonNull Button btnFullscreen, @NonNull Button btnGallery,
      @NonNull Button btnOk, @NonNull Button btnOkA, @NonNull Button btnOkSD,
      @NonNull Button btnRecord, @NonNull Button btnResolution, @NonNull Button btnSelectedPhone,
      @NonNull Button btnSelectedSD, @Nullable Button btnSelectedSDPhone, @NonNull Button btnSetting,
      @NonNull Button btnSnap, @NonNull Button btnZoomIn, @NonNull Button btnZoomOut,
      @NonNull TextView formatInfo, @NonNull View formatProgressBar,
      @NonNull ConstraintLayout noSDAerlt, @NonNull ImageView progressBarImage,
      @NonNull TextView sLine1, @NonNull TextView sLine2, @NonNull TextView sLine2SD,
      @NonNull ImageView sdErrorIcon, @NonNull ConstraintLayout title, @NonNull TextView txtLog,
      @NonNull Button viewTag) {
    this.rootView = rootView;
    this.AlertView = AlertView;
    this.DispImageView = DispImageView;
    this.FormatInfoView = FormatInfoView;
    this.RecTimeView = RecTimeView;
    this.RecTimeViewA = RecTimeViewA;
    this.Slider = Slider;
    this.actionView = actionView;
    this.btnBack = btnBack;
    this.btnBattery = btnBattery;
    this.btnCancel = btnCancel;
    this.btnFullscreen = btnFullscreen;
    this.btnGallery = btnGallery;
    this.btnOk = btnOk;
    this.btnOkA = btnOkA;
    this.btnOkSD = btnOkSD;
    this.btnRecord = btnRecord;
    this.btnResolution = btnResolution;
    this.btnSelectedPhone = btnSelectedPhone;
    this.btnSelectedSD = btnSelectedSD;
    this.btnSelectedSDPhone = btnSelectedSDPhone;
    this.btnSetting = btnSetting;
    this.btnSnap = btnSnap;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.formatInfo = formatInfo;
    this.formatProgressBar = formatProgressBar;
    this.noSDAerlt = noSDAerlt;
    this.progressBarImage = progressBarImage;
    this.sLine1 = sLine1;
    this.sLine2 = sLine2;
    this.sLine2SD = sLine2SD;
    this.sdErrorIcon = sdErrorIcon;
    this.title = title;
    this.txtLog = txtLog;
    this.viewTag = viewTag;
  }

  /**
   * Satisfies ViewBinding by returning the same view that was handed to bind, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater has no parent from
   * which to derive layout params for the root.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always tells the inflater not to attach, then attaches by hand below. The parent is still
    // passed so the root gets layout params built from it.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so the returned binding's root is already inside parent when
    // attaching was requested.
    return bind(root);
  }

  /**
   * Returns a binding only when all required views exist. The root itself must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // This works because id is written before each lookup. For example, if btn_back is absent, id
    // still holds R.id.btn_back at the break, and the later lookups never run. The normal path
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.AlertView;
      // findChildViewById returns null when the id is not found. Its result is cast to the
      // declared local type, so a view of another class under an id throws ClassCastException
      // instead of breaking out.
      ConstraintLayout AlertView = ViewBindings.findChildViewById(rootView, id);
      if (AlertView == null) {
        break missingId;
      }

      id = R.id.DispImageView;
      ImageView DispImageView = ViewBindings.findChildViewById(rootView, id);
      if (DispImageView == null) {
        break missingId;
      }

      id = R.id.FormatInfoView;
      ConstraintLayout FormatInfoView = ViewBindings.findChildViewById(rootView, id);
      if (FormatInfoView == null) {
        break missingId;
      }

      id = R.id.RecTimeView;
      TextView RecTimeView = ViewBindings.findChildViewById(rootView, id);
      if (RecTimeView == null) {
        break missingId;
      }

      id = R.id.RecTimeViewA;
      TextView RecTimeViewA = ViewBindings.findChildViewById(rootView, id);
      if (RecTimeViewA == null) {
        break missingId;
      }

      id = R.id.Slider;
      MySilder Slider = ViewBindings.findChildViewById(rootView, id);
      if (Slider == null) {
        break missingId;
      }

      // The R.id name keeps the layout's spelling (action_view) while the field is camelCase.
      // Renaming the id in the layout means changing this reference.
      id = R.id.action_view;
      ConstraintLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBattery;
      ImageView btnBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      Button btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_a;
      Button btnOkA = ViewBindings.findChildViewById(rootView, id);
      if (btnOkA == null) {
        break missingId;
      }

      id = R.id.btn_ok_SD;
      Button btnOkSD = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSD == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnResolution;
      Button btnResolution = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution == null) {
        break missingId;
      }

      id = R.id.btnSelectedPhone;
      Button btnSelectedPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedPhone == null) {
        break missingId;
      }

      id = R.id.btnSelectedSD;
      Button btnSelectedSD = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedSD == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Button btnSelectedSDPhone = ViewBindings.findChildViewById(rootView, R.id.btnSelectedSDPhone);

      // The optional lookup above neither sets id nor breaks, so the required checks resume here
      // with btnSetting reporting its own id.
      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSnap;
      Button btnSnap = ViewBindings.findChildViewById(rootView, id);
      if (btnSnap == null) {
        break missingId;
      }

      id = R.id.btnZoom_in;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoom_out;
      Button btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.formatInfo;
      TextView formatInfo = ViewBindings.findChildViewById(rootView, id);
      if (formatInfo == null) {
        break missingId;
      }

      id = R.id.formatProgressBar;
      View formatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressBar == null) {
        break missingId;
      }

      id = R.id.noSD_Aerlt;
      ConstraintLayout noSDAerlt = ViewBindings.findChildViewById(rootView, id);
      if (noSDAerlt == null) {
        break missingId;
      }

      id = R.id.progressBarImage;
      ImageView progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.sLine1;
      TextView sLine1 = ViewBindings.findChildViewById(rootView, id);
      if (sLine1 == null) {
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

      id = R.id.sdErrorIcon;
      ImageView sdErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdErrorIcon == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtLog;
      TextView txtLog = ViewBindings.findChildViewById(rootView, id);
      if (txtLog == null) {
        break missingId;
      }

      id = R.id.view_tag;
      Button viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. Because the root cast happens here, a
      // root that is not a ConstraintLayout surfaces as ClassCastException only once all ids are
      // present.
      return new ActivityPlayBinding((ConstraintLayout) rootView, AlertView, DispImageView,
          FormatInfoView, RecTimeView, RecTimeViewA, Slider, actionView, btnBack, btnBattery,
          btnCancel, btnFullscreen, btnGallery, btnOk, btnOkA, btnOkSD, btnRecord, btnResolution,
          btnSelectedPhone, btnSelectedSD, btnSelectedSDPhone, btnSetting, btnSnap, btnZoomIn,
          btnZoomOut, formatInfo, formatProgressBar, noSDAerlt, progressBarImage, sLine1, sLine2,
          sLine2SD, sdErrorIcon, title, txtLog, viewTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. Another missing view shows up only after this one is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

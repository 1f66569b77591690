/*
 * Holds typed references to the views of the activity_setting layout, so callers reach them as
 * fields instead of looking each one up by id. The two inflate methods turn the layout resource
 * into a view tree and pass its root to bind. bind looks up each child id in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name; if every lookup
 * succeeds it hands all the views to the private constructor. A finished binding holds only these
 * references and no other state, and getRoot returns the same root that bind was given.
 */
package com.obrerix.sports_dv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrerix.sports_dv.MySilder;
import com.obrerix.sports_dv.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still ask for the root view.
 * The constructor is private, so instances come only from the static inflate and bind methods, and
 * each instance matches exactly one view tree.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class. A layout whose
   * top element is anything else fails with ClassCastException at that cast, after all child
   * lookups have already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor. bind only reaches the constructor
   * after every lookup returned non-null, so no field is null on a built binding. The declared
   * type comes from bind's local variable, so a layout view of a different class fails with
   * ClassCastException inside bind rather than at first use.
   */
  @NonNull
  public final TextView APPVerView;

  @NonNull
  public final LinearLayout AdjustExposure;

  @NonNull
  public final Button AdjustExposureB;

  @NonNull
  public final ConstraintLayout AdjustExposureView;

  @NonNull
  public final ConstraintLayout AlertView;

  @NonNull
  public final LinearLayout AppVerV;

  @NonNull
  public final Button AutoOffB;

  @NonNull
  public final TextView AutoOffTxt;

  @NonNull
  public final LinearLayout AutoOffView;

  @NonNull
  public final LinearLayout BaseSetV;

  /**
   * Declared as TextView even though the name starts with Btn, so only TextView and View methods
   * are available here. Casting it to Button succeeds only if the layout really holds a Button
   * there, because Button is a subclass of TextView and not the other way round.
   */
  @NonNull
  public final TextView BtnClear;

  /**
   * Like BtnClear, this field is typed as TextView rather than Button, and callers must keep that
   * type in mind when attaching handlers or changing its appearance.
   */
  @NonNull
  public final TextView BtnMumal;

  @NonNull
  public final LinearLayout ClearChachV;

  @NonNull
  public final Button DeviceAutoOfB;

  @NonNull
  public final LinearLayout DeviceLedView;

  @NonNull
  public final LinearLayout DeviceRotateV;

  @NonNull
  public final Button DeviceVolumeB;

  @NonNull
  public final TextView DeviceVolumeTxt;

  @NonNull
  public final LinearLayout DeviceVolumeView;

  @NonNull
  public final ImageView DispImageView;

  @NonNull
  public final ConstraintLayout DispResetOKView;

  @NonNull
  public final LinearLayout FirewareVerV;

  @NonNull
  public final LinearLayout Flip180View;

  @NonNull
  public final TextView Flip180Viewlabel;

  @NonNull
  public final ConstraintLayout FormatInfoView;

  @NonNull
  public final LinearLayout FormatSDV;

  @NonNull
  public final LinearLayout HFlipV;

  @NonNull
  public final LinearLayout InstructionsV;

  @NonNull
  public final LinearLayout LightFrequency;

  @NonNull
  public final Button LightFrequencyB;

  @NonNull
  public final TextView LightFrequencyTxt;

  @NonNull
  public final LinearLayout LoopRecordView;

  @NonNull
  public final LinearLayout OtherSetV;

  @NonNull
  public final TextView PowerOffTxt;

  @NonNull
  public final LinearLayout PowerOffV;

  @NonNull
  public final LinearLayout RecordDeviceLed;

  @NonNull
  public final TextView RecordTimeTxt;

  @NonNull
  public final Button ResolutionB;

  @NonNull
  public final TextView ResolutionSetTxt;

  @NonNull
  public final Button ScreenOffDurationB;

  @NonNull
  public final TextView ScreenOffTxt;

  @NonNull
  public final LinearLayout ScreenOffV;

  @NonNull
  public final Button ScreenSaverB;

  @NonNull
  public final TextView ScreenSaverTxt;

  @NonNull
  public final LinearLayout ScreenSaverView;

  /**
   * Typed as the project class MySilder, so the view at R.id.Slider must be that class or a
   * subclass of it. Any other view class there makes bind throw ClassCastException at this
   * lookup's assignment.
   */
  @NonNull
  public final MySilder Slider;

  @NonNull
  public final LinearLayout TimeMaskV;

  @NonNull
  public final LinearLayout VFlipV;

  @NonNull
  public final TextView VerView;

  @NonNull
  public final LinearLayout VideoDuration;

  @NonNull
  public final Button VideoDurationB;

  @NonNull
  public final LinearLayout VideoSoundView;

  @NonNull
  public final LinearLayout View07;

  @NonNull
  public final LinearLayout ViewResolution;

  @NonNull
  public final Button btn180;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLoopV;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnOkA;

  @NonNull
  public final Button btnOkSD;

  @NonNull
  public final Button btnOsd;

  @NonNull
  public final Button btnRevH;

  @NonNull
  public final Button btnRevV;

  @NonNull
  public final Button btnVideoSound;

  @NonNull
  public final Button formatB;

  @NonNull
  public final TextView formatInfo;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast. Any method of the layout's actual widget class needs an explicit cast, which fails if
   * the layout element changes class.
   */
  @NonNull
  public final View formatProgressBar;

  @NonNull
  public final TextView formatV;

  /**
   * This field, like AlertView, DispResetOKView, FormatInfoView and tipView, is a ConstraintLayout
   * container rather than a single widget. Showing or hiding it affects every child laid out
   * inside it.
   */
  @NonNull
  public final ConstraintLayout noSDAerlt;

  @NonNull
  public final Button restB;

  @NonNull
  public final TextView restV;

  @NonNull
  public final TextView sLine1;

  @NonNull
  public final TextView sLine2;

  @NonNull
  public final TextView sLine2SD;

  @NonNull
  public final ImageView sdErrorIcon;

  @NonNull
  public final Button swDeviceLed;

  @NonNull
  public final Button swDeviceRotate;

  @NonNull
  public final Button swDeviceStatusLed;

  @NonNull
  public final Button tipBtn;

  @NonNull
  public final ConstraintLayout tipView;

  /**
   * Holds a ConstraintLayout container, not a TextView, so text calls cannot be made on it
   * directly.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView txtV;

  /**
   * The parameters are positional, and many share a type (dozens are Button, LinearLayout or
   * TextView). Swapping two same-typed arguments in bind's call would still compile but wire the
   * wrong view to a field, so the order here and in bind must stay aligned with the field names.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView APPVerView,
      @NonNull LinearLayout AdjustExposure, @NonNull Button AdjustExposureB,
      @NonNull ConstraintLayout AdjustExposureView, @NonNull ConstraintLayout AlertView,
      @NonNull LinearLayout AppVerV, @NonNull Button AutoOffB, @NonNull TextView AutoOffTxt,
      @NonNull LinearLayout AutoOffView, @NonNull LinearLayout BaseSetV, @NonNull TextView BtnClear,
      @NonNull TextView BtnMumal, @NonNull LinearLayout ClearChachV, @NonNull Button DeviceAutoOfB,
      @NonNull LinearLayout DeviceLedView, @NonNull LinearLayout DeviceRotateV,
      @NonNull Button DeviceVolumeB, @NonNull TextView DeviceVolumeTxt,
      @NonNull LinearLayout DeviceVolumeView, @NonNull ImageView DispImageView,
      @NonNull ConstraintLayout DispResetOKView, @NonNull LinearLayout FirewareVerV,
      @NonNull LinearLayout Flip180View, @NonNull TextView Flip180Viewlabel,
      @NonNull ConstraintLayout FormatInfoView, @NonNull LinearLayout FormatSDV,
      @NonNull LinearLayout HFlipV, @NonNull LinearLayout InstructionsV,
      @NonNull LinearLayout LightFrequency, @NonNull Button LightFrequencyB,
      @NonNull TextView LightFrequencyTxt, @NonNull LinearLayout LoopRecordView,
      @NonNull LinearLayout OtherSetV, @NonNull TextView PowerOffTxt,
      @NonNull LinearLayout PowerOffV, @NonNull LinearLayout RecordDeviceLed,
      @NonNull TextView RecordTimeTxt, @NonNull Button ResolutionB,
      @NonNull TextView ResolutionSetTxt, @NonNull Button ScreenOffDurationB,
      @NonNull TextView ScreenOffTxt, @NonNull LinearLayout ScreenOffV,
      @NonNull Button ScreenSaverB, @NonNull TextView ScreenSaverTxt,
      @NonNull LinearLayout ScreenSaverView, @NonNull MySilder Slider,
      @NonNull LinearLayout TimeMaskV, @NonNull LinearLayout VFlipV, @NonNull TextView VerView,
      @NonNull LinearLayout VideoDuration, @NonNull Button VideoDurationB,
      @NonNull LinearLayout VideoSoundView, @NonNull LinearLayout View07,
      @NonNull LinearLayout ViewResolution, @NonNull Button btn180, @NonNull Button btnBack,
      @NonNull Button btnCancel, @NonNull Button btnLoopV, @NonNull Button btnOk,
      @NonNull Button btnOkA, @NonNull Button btnOkSD, @NonNull Button btnOsd,
      @NonNull Button btnRevH, @NonNull Button btnRevV, @NonNull Button btnVideoSound,
      @NonNull Button formatB, @NonNull TextView formatInfo, @NonNull View formatProgressBar,
      @NonNull TextView formatV, @NonNull ConstraintLayout noSDAerlt, @NonNull Button restB,
      @NonNull TextView restV, @NonNull TextView sLine1, @NonNull TextView sLine2,
      @NonNull TextView sLine2SD, @NonNull ImageView sdErrorIcon, @NonNull Button swDeviceLed,
      @NonNull Button swDeviceRotate, @NonNull Button swDeviceStatusLed, @NonNull Button tipBtn,
      @NonNull ConstraintLayout tipView, @NonNull ConstraintLayout title, @NonNull TextView txtV) {
    // Stores the references as given without copying anything. The binding and the view hierarchy
    // share the same view objects, so a change made through a field shows on screen directly.
    this.rootView = rootView;
    this.APPVerView = APPVerView;
    this.AdjustExposure = AdjustExposure;
    this.AdjustExposureB = AdjustExposureB;
    this.AdjustExposureView = AdjustExposureView;
    this.AlertView = AlertView;
    this.AppVerV = AppVerV;
    this.AutoOffB = AutoOffB;
    this.AutoOffTxt = AutoOffTxt;
    this.AutoOffView = AutoOffView;
    this.BaseSetV = BaseSetV;
    this.BtnClear = BtnClear;
    this.BtnMumal = BtnMumal;
    this.ClearChachV = ClearChachV;
    this.DeviceAutoOfB = DeviceAutoOfB;
    this.DeviceLedView = DeviceLedView;
    this.DeviceRotateV = DeviceRotateV;
    this.DeviceVolumeB = DeviceVolumeB;
    this.DeviceVolumeTxt = DeviceVolumeTxt;
    this.DeviceVolumeView = DeviceVolumeView;
    this.DispImageView = DispImageView;
    this.DispResetOKView = DispResetOKView;
    this.FirewareVerV = FirewareVerV;
    this.Flip180View = Flip180View;
    this.Flip180Viewlabel = Flip180Viewlabel;
    this.FormatInfoView = FormatInfoView;
    this.FormatSDV = FormatSDV;
    this.HFlipV = HFlipV;
    this.InstructionsV = InstructionsV;
    this.LightFrequency = LightFrequency;
    this.LightFrequencyB = LightFrequencyB;
    this.LightFrequencyTxt = LightFrequencyTxt;
    this.LoopRecordView = LoopRecordView;
    this.OtherSetV = OtherSetV;
    this.PowerOffTxt = PowerOffTxt;
    this.PowerOffV = PowerOffV;
    this.RecordDeviceLed = RecordDeviceLed;
    this.RecordTimeTxt = RecordTimeTxt;
    this.ResolutionB = ResolutionB;
    this.ResolutionSetTxt = ResolutionSetTxt;
    this.ScreenOffDurationB = ScreenOffDurationB;
    this.ScreenOffTxt = ScreenOffTxt;
    this.ScreenOffV = ScreenOffV;
    this.ScreenSaverB = ScreenSaverB;
    this.ScreenSaverTxt = ScreenSaverTxt;
    this.ScreenSaverView = ScreenSaverView;
    this.Slider = Slider;
    this.TimeMaskV = TimeMaskV;
    this.VFlipV = VFlipV;
    this.VerView = VerView;
    this.VideoDuration = VideoDuration;
    this.VideoDurationB = VideoDurationB;
    this.VideoSoundView = VideoSoundView;
    this.View07 = View07;
    this.ViewResolution = ViewResolution;
    this.btn180 = btn180;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnLoopV = btnLoopV;
    this.btnOk = btnOk;
    this.btnOkA = btnOkA;
    this.btnOkSD = btnOkSD;
    this.btnOsd = btnOsd;
    this.btnRevH = btnRevH;
    this.btnRevV = btnRevV;
    this.btnVideoSound = btnVideoSound;
    this.formatB = formatB;
    this.formatInfo = formatInfo;
    this.formatProgressBar = formatProgressBar;
    this.formatV = formatV;
    this.noSDAerlt = noSDAerlt;
    this.restB = restB;
    this.restV = restV;
    this.sLine1 = sLine1;
    this.sLine2 = sLine2;
    this.sLine2SD = sLine2SD;
    this.sdErrorIcon = sdErrorIcon;
    this.swDeviceLed = swDeviceLed;
    this.swDeviceRotate = swDeviceRotate;
    this.swDeviceStatusLed = swDeviceStatusLed;
    this.tipBtn = tipBtn;
    this.tipView = tipView;
    this.title = title;
    this.txtV = txtV;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
   * the layout class without casting. It always returns the root passed to bind, never a parent
   * that root was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root's layout_ size attributes
   * produce no LayoutParams at inflation time, so the caller must supply or accept defaults when
   * placing the root somewhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form. Because the parent is null, attachToParent must stay
    // false here, or addView would be called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so LayoutInflater builds LayoutParams from the
    // root's layout_ attributes using parent's type without adding it. With true, inflate would
    // return parent itself, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching happens here, separately from inflation, so the variable root stays the layout's
    // own top view whichever way attachToParent is set.
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the partly
      // unusable tree has already been added to parent.
      parent.addView(root);
    }
    // Any NullPointerException or ClassCastException from bind passes straight through to the
    // caller. No binding is returned in that case.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding every listed id, including one
   * that was inflated elsewhere. It does no inflation itself; it only searches the tree and casts
   * what it finds.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Success leaves the block only through the return at the end. Control falls past the block
    // only by one of the breaks, so the code after it always runs with id set to the view that was
    // not found.
    missingId: {
      // Lookups run in this fixed order, and the first one that fails decides the error. For
      // example, if both Adjust_exposure and txtV are missing, id still holds R.id.Adjust_exposure
      // when the break fires, and only that name is reported.
      id = R.id.APP_Ver_View;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the local's declared type on assignment, which is where a wrong view
      // class fails.
      TextView APPVerView = ViewBindings.findChildViewById(rootView, id);
      if (APPVerView == null) {
        break missingId;
      }

      id = R.id.Adjust_exposure;
      LinearLayout AdjustExposure = ViewBindings.findChildViewById(rootView, id);
      if (AdjustExposure == null) {
        break missingId;
      }

      id = R.id.Adjust_exposure_b;
      Button AdjustExposureB = ViewBindings.findChildViewById(rootView, id);
      if (AdjustExposureB == null) {
        break missingId;
      }

      id = R.id.Adjust_exposure_View;
      ConstraintLayout AdjustExposureView = ViewBindings.findChildViewById(rootView, id);
      if (AdjustExposureView == null) {
        break missingId;
      }

      id = R.id.AlertView;
      ConstraintLayout AlertView = ViewBindings.findChildViewById(rootView, id);
      if (AlertView == null) {
        break missingId;
      }

      id = R.id.AppVerV;
      LinearLayout AppVerV = ViewBindings.findChildViewById(rootView, id);
      if (AppVerV == null) {
        break missingId;
      }

      id = R.id.AutoOff_b;
      Button AutoOffB = ViewBindings.findChildViewById(rootView, id);
      if (AutoOffB == null) {
        break missingId;
      }

      id = R.id.AutoOff_Txt;
      TextView AutoOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (AutoOffTxt == null) {
        break missingId;
      }

      id = R.id.AutoOff_view;
      LinearLayout AutoOffView = ViewBindings.findChildViewById(rootView, id);
      if (AutoOffView == null) {
        break missingId;
      }

      id = R.id.BaseSetV;
      LinearLayout BaseSetV = ViewBindings.findChildViewById(rootView, id);
      if (BaseSetV == null) {
        break missingId;
      }

      id = R.id.Btn_Clear;
      TextView BtnClear = ViewBindings.findChildViewById(rootView, id);
      if (BtnClear == null) {
        break missingId;
      }

      id = R.id.Btn_mumal;
      TextView BtnMumal = ViewBindings.findChildViewById(rootView, id);
      if (BtnMumal == null) {
        break missingId;
      }

      id = R.id.ClearChachV;
      LinearLayout ClearChachV = ViewBindings.findChildViewById(rootView, id);
      if (ClearChachV == null) {
        break missingId;
      }

      id = R.id.DeviceAutoOf_b;
      Button DeviceAutoOfB = ViewBindings.findChildViewById(rootView, id);
      if (DeviceAutoOfB == null) {
        break missingId;
      }

      id = R.id.Device_Led_View;
      LinearLayout DeviceLedView = ViewBindings.findChildViewById(rootView, id);
      if (DeviceLedView == null) {
        break missingId;
      }

      id = R.id.DeviceRotate_V;
      LinearLayout DeviceRotateV = ViewBindings.findChildViewById(rootView, id);
      if (DeviceRotateV == null) {
        break missingId;
      }

      id = R.id.Device_Volume_b;
      Button DeviceVolumeB = ViewBindings.findChildViewById(rootView, id);
      if (DeviceVolumeB == null) {
        break missingId;
      }

      id = R.id.Device_Volume_Txt;
      TextView DeviceVolumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (DeviceVolumeTxt == null) {
        break missingId;
      }

      id = R.id.Device_Volume_View;
      LinearLayout DeviceVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (DeviceVolumeView == null) {
        break missingId;
      }

      id = R.id.DispImageView;
      ImageView DispImageView = ViewBindings.findChildViewById(rootView, id);
      if (DispImageView == null) {
        break missingId;
      }

      id = R.id.DispResetOKView;
      ConstraintLayout DispResetOKView = ViewBindings.findChildViewById(rootView, id);
      if (DispResetOKView == null) {
        break missingId;
      }

      id = R.id.FirewareVerV;
      LinearLayout FirewareVerV = ViewBindings.findChildViewById(rootView, id);
      if (FirewareVerV == null) {
        break missingId;
      }

      id = R.id.Flip180View;
      LinearLayout Flip180View = ViewBindings.findChildViewById(rootView, id);
      if (Flip180View == null) {
        break missingId;
      }

      id = R.id.Flip180Viewlabel;
      TextView Flip180Viewlabel = ViewBindings.findChildViewById(rootView, id);
      if (Flip180Viewlabel == null) {
        break missingId;
      }

      id = R.id.FormatInfoView;
      ConstraintLayout FormatInfoView = ViewBindings.findChildViewById(rootView, id);
      if (FormatInfoView == null) {
        break missingId;
      }

      id = R.id.FormatSDV;
      LinearLayout FormatSDV = ViewBindings.findChildViewById(rootView, id);
      if (FormatSDV == null) {
        break missingId;
      }

      id = R.id.H_FlipV;
      LinearLayout HFlipV = ViewBindings.findChildViewById(rootView, id);
      if (HFlipV == null) {
        break missingId;
      }

      id = R.id.InstructionsV;
      LinearLayout InstructionsV = ViewBindings.findChildViewById(rootView, id);
      if (InstructionsV == null) {
        break missingId;
      }

      id = R.id.Light_Frequency;
      LinearLayout LightFrequency = ViewBindings.findChildViewById(rootView, id);
      if (LightFrequency == null) {
        break missingId;
      }

      id = R.id.Light_Frequency_b;
      Button LightFrequencyB = ViewBindings.findChildViewById(rootView, id);
      if (LightFrequencyB == null) {
        break missingId;
      }

      id = R.id.Light_Frequency_Txt;
      TextView LightFrequencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (LightFrequencyTxt == null) {
        break missingId;
      }

      id = R.id.LoopRecordView;
      LinearLayout LoopRecordView = ViewBindings.findChildViewById(rootView, id);
      if (LoopRecordView == null) {
        break missingId;
      }

      id = R.id.OtherSetV;
      LinearLayout OtherSetV = ViewBindings.findChildViewById(rootView, id);
      if (OtherSetV == null) {
        break missingId;
      }

      id = R.id.PowerOff_Txt;
      TextView PowerOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (PowerOffTxt == null) {
        break missingId;
      }

      id = R.id.PowerOff_V;
      LinearLayout PowerOffV = ViewBindings.findChildViewById(rootView, id);
      if (PowerOffV == null) {
        break missingId;
      }

      id = R.id.Record_device_led;
      LinearLayout RecordDeviceLed = ViewBindings.findChildViewById(rootView, id);
      if (RecordDeviceLed == null) {
        break missingId;
      }

      id = R.id.RecordTime_Txt;
      TextView RecordTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (RecordTimeTxt == null) {
        break missingId;
      }

      id = R.id.Resolution_b;
      Button ResolutionB = ViewBindings.findChildViewById(rootView, id);
      if (ResolutionB == null) {
        break missingId;
      }

      id = R.id.Resolution_setTxt;
      TextView ResolutionSetTxt = ViewBindings.findChildViewById(rootView, id);
      if (ResolutionSetTxt == null) {
        break missingId;
      }

      id = R.id.ScreenOff_Duration_b;
      Button ScreenOffDurationB = ViewBindings.findChildViewById(rootView, id);
      if (ScreenOffDurationB == null) {
        break missingId;
      }

      id = R.id.ScreenOff_Txt;
      TextView ScreenOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (ScreenOffTxt == null) {
        break missingId;
      }

      id = R.id.ScreenOff_V;
      LinearLayout ScreenOffV = ViewBindings.findChildViewById(rootView, id);
      if (ScreenOffV == null) {
        break missingId;
      }

      id = R.id.ScreenSaver_b;
      Button ScreenSaverB = ViewBindings.findChildViewById(rootView, id);
      if (ScreenSaverB == null) {
        break missingId;
      }

      id = R.id.ScreenSaver_Txt;
      TextView ScreenSaverTxt = ViewBindings.findChildViewById(rootView, id);
      if (ScreenSaverTxt == null) {
        break missingId;
      }

      id = R.id.ScreenSaver_view;
      LinearLayout ScreenSaverView = ViewBindings.findChildViewById(rootView, id);
      if (ScreenSaverView == null) {
        break missingId;
      }

      // The cast to MySilder happens on this assignment, so a plain view with this id would fail
      // here with ClassCastException instead of reaching the null check.
      id = R.id.Slider;
      MySilder Slider = ViewBindings.findChildViewById(rootView, id);
      if (Slider == null) {
        break missingId;
      }

      id = R.id.TimeMaskV;
      LinearLayout TimeMaskV = ViewBindings.findChildViewById(rootView, id);
      if (TimeMaskV == null) {
        break missingId;
      }

      id = R.id.V_FlipV;
      LinearLayout VFlipV = ViewBindings.findChildViewById(rootView, id);
      if (VFlipV == null) {
        break missingId;
      }

      id = R.id.Ver_View;
      TextView VerView = ViewBindings.findChildViewById(rootView, id);
      if (VerView == null) {
        break missingId;
      }

      id = R.id.VideoDuration;
      LinearLayout VideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (VideoDuration == null) {
        break missingId;
      }

      id = R.id.VideoDuration_b;
      Button VideoDurationB = ViewBindings.findChildViewById(rootView, id);
      if (VideoDurationB == null) {
        break missingId;
      }

      id = R.id.VideoSound_View;
      LinearLayout VideoSoundView = ViewBindings.findChildViewById(rootView, id);
      if (VideoSoundView == null) {
        break missingId;
      }

      id = R.id.View_07;
      LinearLayout View07 = ViewBindings.findChildViewById(rootView, id);
      if (View07 == null) {
        break missingId;
      }

      id = R.id.View_Resolution;
      LinearLayout ViewResolution = ViewBindings.findChildViewById(rootView, id);
      if (ViewResolution == null) {
        break missingId;
      }

      id = R.id.btn_180;
      Button btn180 = ViewBindings.findChildViewById(rootView, id);
      if (btn180 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_LoopV;
      Button btnLoopV = ViewBindings.findChildViewById(rootView, id);
      if (btnLoopV == null) {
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

      id = R.id.btn_osd;
      Button btnOsd = ViewBindings.findChildViewById(rootView, id);
      if (btnOsd == null) {
        break missingId;
      }

      id = R.id.btn_revH;
      Button btnRevH = ViewBindings.findChildViewById(rootView, id);
      if (btnRevH == null) {
        break missingId;
      }

      id = R.id.btn_revV;
      Button btnRevV = ViewBindings.findChildViewById(rootView, id);
      if (btnRevV == null) {
        break missingId;
      }

      id = R.id.btnVideoSound;
      Button btnVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSound == null) {
        break missingId;
      }

      id = R.id.format_b;
      Button formatB = ViewBindings.findChildViewById(rootView, id);
      if (formatB == null) {
        break missingId;
      }

      id = R.id.formatInfo;
      TextView formatInfo = ViewBindings.findChildViewById(rootView, id);
      if (formatInfo == null) {
        break missingId;
      }

      // Stored as View, so any widget class with this id passes the type check. Only a missing id
      // stops binding at this step.
      id = R.id.formatProgressBar;
      View formatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressBar == null) {
        break missingId;
      }

      id = R.id.format_v;
      TextView formatV = ViewBindings.findChildViewById(rootView, id);
      if (formatV == null) {
        break missingId;
      }

      id = R.id.noSD_Aerlt;
      ConstraintLayout noSDAerlt = ViewBindings.findChildViewById(rootView, id);
      if (noSDAerlt == null) {
        break missingId;
      }

      id = R.id.rest_b;
      Button restB = ViewBindings.findChildViewById(rootView, id);
      if (restB == null) {
        break missingId;
      }

      id = R.id.rest_v;
      TextView restV = ViewBindings.findChildViewById(rootView, id);
      if (restV == null) {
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

      id = R.id.sw_device_led;
      Button swDeviceLed = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceLed == null) {
        break missingId;
      }

      id = R.id.sw_DeviceRotate;
      Button swDeviceRotate = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceRotate == null) {
        break missingId;
      }

      id = R.id.sw_device_Status_led;
      Button swDeviceStatusLed = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceStatusLed == null) {
        break missingId;
      }

      id = R.id.tipBtn;
      Button tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tipView;
      ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Expects a ConstraintLayout under the id title. A different element class with that id
      // fails on this assignment.
      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup in the chain. Only after this one succeeds is the binding built, so adding a
      // view means adding a lookup, a field and a matching constructor argument together.
      id = R.id.txtV;
      TextView txtV = ViewBindings.findChildViewById(rootView, id);
      if (txtV == null) {
        break missingId;
      }

      // Casts the root only now, after all child lookups have succeeded. A root of the wrong class
      // is therefore reported as ClassCastException, never as a missing id.
      return new ActivitySettingBinding((ConstraintLayout) rootView, APPVerView, AdjustExposure,
          AdjustExposureB, AdjustExposureView, AlertView, AppVerV, AutoOffB, AutoOffTxt,
          AutoOffView, BaseSetV, BtnClear, BtnMumal, ClearChachV, DeviceAutoOfB, DeviceLedView,
          DeviceRotateV, DeviceVolumeB, DeviceVolumeTxt, DeviceVolumeView, DispImageView,
          DispResetOKView, FirewareVerV, Flip180View, Flip180Viewlabel, FormatInfoView, FormatSDV,
          HFlipV, InstructionsV, LightFrequency, LightFrequencyB, LightFrequencyTxt, LoopRecordView,
          OtherSetV, PowerOffTxt, PowerOffV, RecordDeviceLed, RecordTimeTxt, ResolutionB,
          ResolutionSetTxt, ScreenOffDurationB, ScreenOffTxt, ScreenOffV, ScreenSaverB,
          ScreenSaverTxt, ScreenSaverView, Slider, TimeMaskV, VFlipV, VerView, VideoDuration,
          VideoDurationB, VideoSoundView, View07, ViewResolution, btn180, btnBack, btnCancel,
          btnLoopV, btnOk, btnOkA, btnOkSD, btnOsd, btnRevH, btnRevV, btnVideoSound, formatB,
          formatInfo, formatProgressBar, formatV, noSDAerlt, restB, restV, sLine1, sLine2, sLine2SD,
          sdErrorIcon, swDeviceLed, swDeviceRotate, swDeviceStatusLed, tipBtn, tipView, title,
          txtV);
    }
    // Turns the numeric id into its resource name of the form package:type/entry, for example
    // ending in id/txtV when the txtV lookup failed. This names the view in the message instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

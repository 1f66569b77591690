/*
 * Settings screen for a Wi-Fi camera, whose rows and option lists depend on MyApp.nCustomer.
 * onCreate builds the option lists, hides or shows rows per customer, then posts a batch of device
 * read requests to a background HandlerThread. Replies arrive through the EventBus subscriber
 * methods below; each stores a value in a field and calls F_DispStatus, which redraws every switch
 * and label from those fields. Clicks go through the single onClick, which changes a field, sends
 * the new value through wifination and redraws. List choices share one BottomSheetDialog, and
 * format, reset and cache-clear use the in-layout alert view driven by DispAlertView.
 */
package com.obrerix.sports_dv;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivitySettingBinding;
import com.obrerix.wifination.wifination;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One OnClickListener serves every clickable view in the layout; onClick tells them apart by
 * comparing the view reference with each binding field.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = "SettingActivity";    // 日志 TAG
    private ActivitySettingBinding binding;

    /**
     * Main-looper handler that drives the 10 ms format-progress ticker in F_DispFormatBar; its
     * queue is cleared before each new run, so two tickers never overlap.
     */
    private Handler handler_format;

    /**
     * Filled only once, from the supported-resolution mask in the first onGetSDRecordResolution
     * reply with a nonzero mask; until then it is empty and the resolution dialog has no options.
     */
    private final List<String> listSDRecordResolution = new ArrayList<String>();

    /**
     * Five entries whose index is the device screen-saver code 0 to 4; F_DispStatus clamps
     * nScreenSaverT to that range before indexing.
     */
    private final List<String> listScreenSaverTime = new ArrayList<String>();

    /**
     * Same layout as the screen-saver list: index 0 to 4 is the device auto-off code kept in
     * nAutoOffT.
     */
    private final List<String> listAutoOffTime = new ArrayList<String>();

    /**
     * Index 0 is 50Hz and index 1 is 60Hz; the light-frequency dialog maps b50Hz to and from these
     * two positions.
     */
    private final List<String> listLightFrequency = new ArrayList<String>();


    /**
     * Four labels in the order off, low, medium, high; the volume dialog maps these positions to
     * device volumes 0, 20, 80 and 100.
     */
    private final List<String> listVolume = new ArrayList<String>();

    /**
     * Segment-length labels; their content changes per customer in onCreate, and a choice is
     * turned back into a device code by the number at the start of the label.
     */
    private final List<String> listRecordTime = new ArrayList<String>();

    /**
     * Labels built from MyApp.mPowerOffCTLTime; position i here is the same i stored in
     * MyApp.nPowerOffCTLLevel and shown by F_DispStatus.
     */
    private final List<String> listPowerOffTimeNew = new ArrayList<String>();
    private int nPowerOffSet = -1;
    /**
     * Spins the format progress bar while a format is running; F_DispFormatBar starts and cancels
     * it.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Labels built from MyApp.mScreenCtlTime; the position is the level kept in
     * MyApp.nScreeCtlLevel.
     */
    private final List<String> listScreenOffTime = new ArrayList<String>();
    private int nScreenOffSet = -1;
    /**
     * Background looper for F_ReadInfoFromDevice, so its chain of device reads and sleeps never
     * runs on the UI thread; it is quit in onDestroy.
     */
    private HandlerThread threadA = null;
    private Handler readInfoHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.bInSettings = true;

        listLightFrequency.add("50Hz");
        listLightFrequency.add("60Hz");

        listVolume.add(getString(R.string.sound_off));
        listVolume.add(getString(R.string.sound_low));
        listVolume.add(getString(R.string.sound_medium));
        listVolume.add(getString(R.string.sound_high));
        // DeviceRotateV is hidden before the view is attached and is only shown again further down
        // for the D_M16 and D_M26 customers.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        binding.DeviceRotateV.setVisibility(View.GONE);
        setContentView(binding.getRoot());
        binding.FormatInfoView.setVisibility(View.GONE);
        binding.FormatInfoView.setOnClickListener(this);

        binding.VerView.setText(MyApp.sFirmwareVer);

        // The thread must be started before readInfoHandler takes its looper and before
        // F_ReadInfoFromDevice posts to it at the end of onCreate.
        threadA = new HandlerThread("MySportsDV_2");
        threadA.start();
        readInfoHandler = new Handler(threadA.getLooper());
        // handler_format is bound to the main looper because its ticker hides FormatInfoView and
        // cancels the animator, both view operations.
        handler_format = new Handler(getMainLooper());
        MyApp.F_MakeFullScreen(this);
        // Posted to the root view so it runs after the first layout pass instead of during
        // onCreate.
        binding.getRoot().post(() -> {
            MyApp.F_adjLiuHaiScreen(this, binding.title, -1);
        });

        // A 2000 ms linear 0 to 360 degree rotation, restarted endlessly, gives a constant spin
        // until cancel() is called.
        objectAnimator = ObjectAnimator.ofFloat(binding.formatProgressBar, "rotation", 0f, 360f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        binding.btnBack.setOnClickListener(this);  //返回键
        // The power-off and screen-off rows exist only for D_M16 and D_M26; every other customer
        // hides both rows in the else branch.
        if (MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26) {
            if (null != MyApp.mPowerOffCTLTime) {
                // Each entry is a time in seconds. 65535 shows the "not off" label, values below
                // 60 show seconds only, and exactly 60 shows one minute. Otherwise whole minutes
                // are shown, plus seconds if any, so 90 gives "1 mins 30 secs". For whole minutes,
                // Chinese uses the R.string.min form.
                for (int n : MyApp.mPowerOffCTLTime) {
                    int m = n / 60;
                    int s = n % 60;
                    String sMins = getString(R.string.min);
                    String sM = getString(R.string.mins);
                    String sSecs = getString(R.string.secs);
                    if (n == 65535) {
                        listPowerOffTimeNew.add(getString(R.string.notoff));
                    } else if (n < 60) {
                        listPowerOffTimeNew.add(s + " " + sSecs);
                    } else if (n == 60) {
                        listPowerOffTimeNew.add(m + " " + sMins);
                    } else {
                        if (s == 0) {
                            if (LocaleHelper.isSystemLanguageChinese()) {
                                listPowerOffTimeNew.add(m + " " + sMins);
                            } else {
                                listPowerOffTimeNew.add(m + " " + sM);
                            }
                        } else {
                            listPowerOffTimeNew.add(m + " " + sM + " " + s + " " + sSecs);
                        }
                    }
                }
            }
            // Screen-off labels use the same seconds input as the power-off list, but exactly 60
            // goes through the general branch. Traces: 45 gives "45 secs"; 60 gives m=1, s=0, so
            // "1 " plus the min string; 120 gives the mins string outside Chinese and the min
            // string in Chinese; 150 gives "2 mins 30 secs".
            if (null != MyApp.mScreenCtlTime) {
                for (int n : MyApp.mScreenCtlTime) {
                    int m = n / 60;
                    int s = n % 60;
                    String ss = getString(R.string.secs);
                    String sMin = getString(R.string.min);
                    if (m > 1) {
                        sMin = getString(R.string.mins);
                    }
                    if (LocaleHelper.isSystemLanguageChinese()) {
                        if (s == 0) {
                            sMin = getString(R.string.min);
                        } else {
                            getString(R.string.mins);
                        }
                    }
                    if (n == 65535) {
                        listScreenOffTime.add(getString(R.string.notoff));
                    } else if (n < 60) {
                        listScreenOffTime.add(s + " " + ss);
                    } else {
                        if (s == 0) {
                            listScreenOffTime.add(m + " " + sMin);
                        } else {
                            listScreenOffTime.add(m + " " + sMin + " " + s + " " + ss);
                        }
                    }
                }
            }
            // A row is hidden when it has no labels or when the stored level is negative, so
            // F_DispStatus never has to show a level that cannot be picked.
            if (listScreenOffTime.isEmpty() || MyApp.nScreeCtlLevel < 0) {
                binding.ScreenOffV.setVisibility(View.GONE);
            }
            if (listPowerOffTimeNew.isEmpty() || MyApp.nPowerOffCTLLevel < 0) {
                binding.PowerOffV.setVisibility(View.GONE);
            }

        } else {
            binding.PowerOffV.setVisibility(View.GONE);
            binding.ScreenOffV.setVisibility(View.GONE);
        }


        // Both lists hold off, 1, 3, 5 and 10 minutes in that order, matching device codes 0 to 4.
        listScreenSaverTime.add(getString(R.string.off));
        listScreenSaverTime.add(getString(R.string.min_1));
        listScreenSaverTime.add(getString(R.string.min_3));
        listScreenSaverTime.add(getString(R.string.min_5));
        listScreenSaverTime.add(getString(R.string.min_10));

        listAutoOffTime.add(getString(R.string.off));
        listAutoOffTime.add(getString(R.string.min_1));
        listAutoOffTime.add(getString(R.string.min_3));
        listAutoOffTime.add(getString(R.string.min_5));
        listAutoOffTime.add(getString(R.string.min_10));

        // The reset-OK banner starts hidden; the reset branch of onClick shows it for 1.5 seconds.
        binding.DispResetOKView.setVisibility(View.GONE);

        DispScreenMode();

        {
            // The version is the version name, a dot and the version code, so name "1.2" with code
            // 7 shows "1.2.7"; if the package lookup fails the label keeps its layout text.
            String version = "";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = packageInfo.versionName;
                version += ".";
                version += packageInfo.versionCode;
                binding.APPVerView.setText(version);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // The stored audio preference is the starting value; the customer checks below may force
        // it off, or on for D_WH5603, and hide the toggle. Without PCM audio support, and for any
        // customer but D_6102, the stored preference itself is cleared.
        bVideoSound = MyApp.getPlayAudio();
        if (false == wifination.bSupportPcmAudio && MyApp.nCustomer != MyApp.D_6102) {
            binding.btnVideoSound.setEnabled(false);
            bVideoSound = false;
            MyApp.setPlayAudio(false);
            binding.VideoSoundView.setVisibility(View.GONE);
        } else {
            // D_6102 also hides both setting groups, BaseSetV and OtherSetV, whatever else is
            // shown later.
            if (MyApp.nCustomer == MyApp.D_6102) {
                binding.btnVideoSound.setEnabled(false);
                binding.VideoSoundView.setVisibility(View.GONE);
                bVideoSound = false;
                binding.BaseSetV.setVisibility(View.GONE);
                binding.OtherSetV.setVisibility(View.GONE);
            } else {
                if (MyApp.nCustomer == MyApp.D_WF5B16 || MyApp.nCustomer == MyApp.D_H88
                        || MyApp.nCustomer == MyApp.D_6407 || MyApp.nCustomer == MyApp.D_Jubetech
                        || MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26) {
                    binding.btnVideoSound.setEnabled(false);
                    binding.VideoSoundView.setVisibility(View.GONE);
                    bVideoSound = false;
                } else {
                    if (MyApp.nCustomer != MyApp.D_WH5603) {
                        binding.btnVideoSound.setEnabled(true);
                        binding.VideoSoundView.setVisibility(View.VISIBLE);
                    } else {
                        bVideoSound = true;
                        MyApp.setPlayAudio(true);
                        binding.VideoSoundView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // swDeviceLed takes its icon from MyApp.bDeviceLed here, and only its own click handler
        // changes it afterwards; F_DispStatus does not redraw this switch.
        if (MyApp.bDeviceLed) {
            binding.swDeviceLed.setBackgroundResource(R.mipmap.on);
        } else {
            binding.swDeviceLed.setBackgroundResource(R.mipmap.off);
        }


        binding.btnVideoSound.setOnClickListener(this);
        binding.btnRevH.setOnClickListener(this);
        binding.btnRevV.setOnClickListener(this);
        binding.AdjustExposure.setOnClickListener(this);
        binding.btnOsd.setOnClickListener(this);

        binding.formatV.setOnClickListener(this);
        binding.formatB.setOnClickListener(this);
        binding.restV.setOnClickListener(this);
        binding.restB.setOnClickListener(this);

        binding.AlertView.setOnClickListener(this);
        binding.btnOkSD.setOnClickListener(this);

        binding.InstructionsV.setOnClickListener(this);
        binding.tipBtn.setOnClickListener(this);


        binding.btnOk.setOnClickListener(this);
        binding.btnOkA.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.VideoDuration.setOnClickListener(this);
        binding.VideoDurationB.setOnClickListener(this);

        binding.BtnClear.setOnClickListener(this);
        binding.ClearChachV.setVisibility(View.GONE);

        binding.swDeviceLed.setOnClickListener(this);
        binding.DispResetOKView.setOnClickListener(this);
        binding.ScreenSaverView.setOnClickListener(this);
        binding.ScreenSaverB.setOnClickListener(this);
        binding.AutoOffView.setOnClickListener(this);
        binding.AutoOffB.setOnClickListener(this);
        binding.btn180.setOnClickListener(this);
        binding.btnLoopV.setOnClickListener(this);

        binding.ViewResolution.setOnClickListener(this);
        binding.ResolutionB.setOnClickListener(this);

        binding.LightFrequency.setOnClickListener(this);
        binding.swDeviceStatusLed.setOnClickListener(this);
        binding.DeviceVolumeView.setOnClickListener(this);

        binding.ScreenOffV.setOnClickListener(this);
        binding.PowerOffV.setOnClickListener(this);
        binding.swDeviceRotate.setOnClickListener(this);

        // Every optional row is hidden first, and each customer branch below shows only the rows
        // it supports, so a customer not named in any branch keeps them all hidden.
        binding.VFlipV.setVisibility(View.GONE);
        binding.HFlipV.setVisibility(View.GONE);
        binding.AdjustExposureView.setVisibility(View.GONE);
        binding.RecordDeviceLed.setVisibility(View.GONE);
        binding.TimeMaskV.setVisibility(View.GONE);
        binding.ViewResolution.setVisibility(View.GONE);
        binding.ScreenSaverView.setVisibility(View.GONE);
        binding.AutoOffView.setVisibility(View.GONE);
        binding.VideoDuration.setVisibility(View.GONE);
        binding.InstructionsV.setVisibility(View.GONE);
        binding.Flip180View.setVisibility(View.GONE);
        binding.LoopRecordView.setVisibility(View.GONE);

        binding.AdjustExposure.setVisibility(View.GONE);
        binding.DeviceLedView.setVisibility(View.GONE);
        binding.DeviceVolumeView.setVisibility(View.GONE);
        binding.LightFrequency.setVisibility(View.GONE);

        // The default segment list is 2, 3 and 5 minutes. nRecT indexes this list directly in
        // F_DispStatus, so its length must cover the highest code a customer can hold.
        listRecordTime.clear();
        {
            listRecordTime.add(getString(R.string.min_2));
            listRecordTime.add(getString(R.string.min_3));
            listRecordTime.add(getString(R.string.min_5));
        }

        if (MyApp.nCustomer == MyApp.D_WH3526) {
            binding.TimeMaskV.setVisibility(View.VISIBLE);
            binding.VideoDuration.setVisibility(View.VISIBLE);
        } else if (MyApp.nCustomer == MyApp.D_WH4605) {
            binding.TimeMaskV.setVisibility(View.VISIBLE);
            binding.VideoDuration.setVisibility(View.VISIBLE);
        } else if (MyApp.nCustomer == MyApp.D_WF4113) {
            binding.TimeMaskV.setVisibility(View.VISIBLE);
            binding.VideoDuration.setVisibility(View.VISIBLE);
            binding.InstructionsV.setVisibility(View.VISIBLE);

            // D_WF4113 and D_WF3308 get four entries starting at 1 minute, so device codes 0 to 3
            // mean 1, 3, 5 and 10 minutes.
            listRecordTime.clear();
            {
                listRecordTime.add(getString(R.string.min_1));
                listRecordTime.add(getString(R.string.min_3));
                listRecordTime.add(getString(R.string.min_5));
                listRecordTime.add(getString(R.string.min_10));
            }
        } else if (MyApp.nCustomer == MyApp.D_WF3308) {
            binding.TimeMaskV.setVisibility(View.VISIBLE);
            binding.VideoDuration.setVisibility(View.VISIBLE);
            binding.InstructionsV.setVisibility(View.VISIBLE);

            listRecordTime.clear();
            {
                listRecordTime.add(getString(R.string.min_1));
                listRecordTime.add(getString(R.string.min_3));
                listRecordTime.add(getString(R.string.min_5));
                listRecordTime.add(getString(R.string.min_10));
            }

        } else if (MyApp.nCustomer == MyApp.D_4102) {
            // This list starts at 3 minutes, so F_DispStatus and F_DispRecordTimeView subtract 1
            // from nRecT for D_4102: code 1 (3 min) becomes position 0 and code 3 becomes position
            // 2.
            listRecordTime.clear();
            {
                listRecordTime.add(getString(R.string.min_3));
                listRecordTime.add(getString(R.string.min_5));
                listRecordTime.add(getString(R.string.min_10));
            }
            binding.HFlipV.setVisibility(View.VISIBLE);
            binding.VFlipV.setVisibility(View.VISIBLE);
            binding.AdjustExposure.setVisibility(View.VISIBLE);
            binding.RecordDeviceLed.setVisibility(View.VISIBLE);
            binding.TimeMaskV.setVisibility(View.VISIBLE);

            binding.VideoDuration.setVisibility(View.VISIBLE);

        } else if (MyApp.nCustomer == MyApp.D_WF5316) {
            binding.HFlipV.setVisibility(View.VISIBLE);
            binding.TimeMaskV.setVisibility(View.VISIBLE);
            binding.VideoDuration.setVisibility(View.VISIBLE);
            listRecordTime.clear();
            {
                listRecordTime.add(getString(R.string.min_2));
                listRecordTime.add(getString(R.string.min_3));
                listRecordTime.add(getString(R.string.min_5));
            }
        } else {
            if (MyApp.nCustomer == MyApp.D_WH5603) {
                listRecordTime.clear();
                {
                    listRecordTime.add(getString(R.string.min_2));
                    listRecordTime.add(getString(R.string.min_3));
                    listRecordTime.add(getString(R.string.min_5));
                    listRecordTime.add(getString(R.string.min_10));
                }
                binding.VFlipV.setVisibility(View.VISIBLE);
                binding.TimeMaskV.setVisibility(View.VISIBLE);
                binding.ScreenSaverView.setVisibility(View.VISIBLE);
                binding.AutoOffView.setVisibility(View.VISIBLE);
                binding.VideoDuration.setVisibility(View.VISIBLE);
                binding.DeviceLedView.setVisibility(View.VISIBLE);
                binding.DeviceVolumeView.setVisibility(View.VISIBLE);
            } else {
                if (MyApp.nCustomer == MyApp.D_WF5B16) {
                    listRecordTime.clear();
                    {
                        listRecordTime.add(getString(R.string.min_2));
                        listRecordTime.add(getString(R.string.min_3));
                        listRecordTime.add(getString(R.string.min_5));
                        listRecordTime.add(getString(R.string.min_10));
                    }

                    binding.Flip180View.setVisibility(View.VISIBLE);
                    binding.Flip180Viewlabel.setText(R.string.Image_flip);
                    binding.TimeMaskV.setVisibility(View.VISIBLE);
                    binding.VideoDuration.setVisibility(View.VISIBLE);
                    binding.LightFrequency.setVisibility(View.VISIBLE);
                    binding.DeviceLedView.setVisibility(View.VISIBLE);
                    // The frequency starts from MyApp.b50Hz, but later choices only update this
                    // activity's b50Hz field and the device.
                    b50Hz = MyApp.b50Hz;
                    if (b50Hz) {
                        binding.LightFrequencyTxt.setText("50Hz");
                    } else {
                        binding.LightFrequencyTxt.setText("60Hz");
                    }


                } else if (MyApp.nCustomer == MyApp.D_H88 || MyApp.nCustomer == MyApp.D_6407
                        || MyApp.nCustomer == MyApp.D_Jubetech || MyApp.nCustomer == MyApp.D_M16
                        || MyApp.nCustomer == MyApp.D_M26) {

                    // D_M16 and D_M26 show the rotation and LED rows in place of the 180-degree
                    // flip row; the other three customers in this branch keep the flip row.
                    if (MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26) {
                        binding.DeviceRotateV.setVisibility(View.VISIBLE);
                        binding.DeviceLedView.setVisibility(View.VISIBLE);
                        binding.Flip180View.setVisibility(View.GONE);
                    } else {
                        binding.Flip180View.setVisibility(View.VISIBLE);
                    }
                    binding.LightFrequency.setVisibility(View.VISIBLE);
                    binding.LoopRecordView.setVisibility(View.VISIBLE);
                    binding.ViewResolution.setVisibility(View.VISIBLE);
                    binding.TimeMaskV.setVisibility(View.VISIBLE);
                    binding.VideoDuration.setVisibility(View.VISIBLE);

                    b50Hz = MyApp.b50Hz;
                    if (b50Hz) {
                        binding.LightFrequencyTxt.setText("50Hz");
                    } else {
                        binding.LightFrequencyTxt.setText("60Hz");
                    }


                    listRecordTime.clear();
                    {
                        listRecordTime.add(getString(R.string.min_2));
                        listRecordTime.add(getString(R.string.min_3));
                        listRecordTime.add(getString(R.string.min_5));
                        listRecordTime.add(getString(R.string.min_10));
                    }
                }

            }
        }

        // When none of the optional rows ended up visible, both group containers are hidden as
        // well, so no empty section is shown.
        if (binding.VideoSoundView.getVisibility() == View.VISIBLE ||
                binding.Flip180View.getVisibility() == View.VISIBLE ||
                binding.VFlipV.getVisibility() == View.VISIBLE ||
                binding.HFlipV.getVisibility() == View.VISIBLE ||
                binding.LoopRecordView.getVisibility() == View.VISIBLE ||
                binding.AdjustExposure.getVisibility() == View.VISIBLE ||
                binding.RecordDeviceLed.getVisibility() == View.VISIBLE ||
                binding.TimeMaskV.getVisibility() == View.VISIBLE ||
                binding.ViewResolution.getVisibility() == View.VISIBLE ||
                binding.ScreenSaverView.getVisibility() == View.VISIBLE ||
                binding.AutoOffView.getVisibility() == View.VISIBLE ||
                binding.VideoDuration.getVisibility() == View.VISIBLE ||
                binding.LightFrequency.getVisibility() == View.VISIBLE ||
                binding.DeviceLedView.getVisibility() == View.VISIBLE ||
                binding.DeviceVolumeView.getVisibility() == View.VISIBLE ||
                binding.ScreenOffV.getVisibility() == View.VISIBLE ||
                binding.PowerOffV.getVisibility() == View.VISIBLE ||
                binding.DeviceRotateV.getVisibility() == View.VISIBLE) {
        } else {
            binding.BaseSetV.setVisibility(View.GONE);
            binding.OtherSetV.setVisibility(View.GONE);
        }
        // Reads are started only after the lists and row visibility are final, because every reply
        // runs F_DispStatus, which indexes those lists.
        F_ReadInfoFromDevice();
        // The inverse of the mapping in Slider_OnChanged: slider value = (nBri + 1) / 2 * 100, so
        // nBri 0.0 gives 50 and -0.8 gives 10.
        float fa = MyApp.nBri;
        fa = (fa + 1) / 2f;
        int nb = (int) (fa * 100);
        binding.Slider.SetValue(nb);
    }

    /**
     * Replaces any batch not yet started with one task that sends each read request several times,
     * 10 ms apart. Replies come back asynchronously through the subscriber methods, so the final
     * F_DispStatus shows only what has arrived by then, and later replies redraw again.
     * removeCallbacksAndMessages cannot stop a batch that is already running.
     */
    private void F_ReadInfoFromDevice() {
        readInfoHandler.removeCallbacksAndMessages(null);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                wifination.na4225_ReadReversal();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.na4225_ReadRecordTime();
                SystemClock.sleep(10);
                wifination.na4225_ReadReversal();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.na4225_ReadRecordTime();
                SystemClock.sleep(10);
                wifination.na4225_ReadReversal();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.na4225_ReadRecordTime();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.naGetSDRecordResolution();
                SystemClock.sleep(10);
                wifination.na4225_ReadOsd();
                SystemClock.sleep(10);
                wifination.naGetScreenSaverTime();
                SystemClock.sleep(10);
                wifination.naGetScreenSaverTime();
                SystemClock.sleep(10);
                wifination.naGetScreenSaverTime();
                SystemClock.sleep(10);
                wifination.naGetAutoOffTime();
                SystemClock.sleep(10);
                wifination.naGetAutoOffTime();
                SystemClock.sleep(10);
                wifination.naGetAutoOffTime();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetSDLoopRecording();
                SystemClock.sleep(10);
                wifination.naGetDevicePlayVolume();
                SystemClock.sleep(10);
                wifination.naGetDevicePlayVolume();
                SystemClock.sleep(10);
                wifination.naGetDevicePlayVolume();
                SystemClock.sleep(10);
                wifination.naReadStatusLedDisp();
                SystemClock.sleep(10);
                wifination.naReadStatusLedDisp();
                SystemClock.sleep(10);
                wifination.naReadStatusLedDisp();
                SystemClock.sleep(10);
                wifination.naGetFirmwareRotate();
                SystemClock.sleep(10);
                wifination.naGetFirmwareRotate();
                SystemClock.sleep(10);
                wifination.naGetFirmwareRotate();
                SystemClock.sleep(10);
                // Go back to UI thread and update switch UI state
                runOnUiThread(() -> F_DispStatus());
                Log.e(TAG, "read device inf0");
            }
        };
        readInfoHandler.post(task);
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper drops any read batch that has not started; an open bottom sheet is
        // dismissed so its window does not outlive the activity.
        super.onDestroy();
        threadA.quit();

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Branches that end in return stop here; the others fall through, and the remaining
        // identity checks simply fail for that view.
        if (view == binding.PowerOffV) {
            // The current level preselects the option. The chosen position is stored and sent in
            // the high four bits of byte 0 of a 32-byte buffer, so position 2 is sent as 0x20;
            // only positions 0 to 15 fit in those four bits.
            int nn = MyApp.nPowerOffCTLLevel;
            // The single dialog field is reused by every picker, so an open sheet is closed before
            // a new one replaces the reference.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The two sizes are given in dp and scaled by display density, so with a density of 3
            // they become 1050 and 78 pixels.
            dialog = new BottomSheetDialog(this, listPowerOffTimeNew, (int) (350 * getResources().getDisplayMetrics().density)
                    , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.AutoPowerOff), nn);
            dialog.setShowCloseButton(false);
            dialog.setOnOptionSelectedListener((i, s) -> {
                MyApp.nPowerOffCTLLevel = i;
                byte[] pdata = new byte[32];
                pdata[0] = (byte) (MyApp.nPowerOffCTLLevel << 4);
                wifination.naSetPowerOff_CTL(pdata);
                F_DispStatus();
            });
            dialog.show();
            return;
        }
        if (view == binding.ScreenOffV) {
            // Same scheme as the power-off picker: the chosen position becomes
            // MyApp.nScreeCtlLevel and is sent shifted into the high four bits of byte 0.
            int nn = MyApp.nScreeCtlLevel;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new BottomSheetDialog(this, listScreenOffTime, (int) (350 * getResources().getDisplayMetrics().density)
                    , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.ScreenOff_Duration), nn);
            dialog.setShowCloseButton(false);
            dialog.setOnOptionSelectedListener((i, s) -> {
                MyApp.nScreeCtlLevel = i;
                byte[] pdata = new byte[32];
                pdata[0] = (byte) (MyApp.nScreeCtlLevel << 4);
                wifination.naSetScreen_CTL(pdata);
                F_DispStatus();
            });
            dialog.show();
            return;
        }

        // The switch is disabled so repeated taps cannot queue overlapping changes.
        // MyApp.F_OpenCamera(false) runs first, then 200 ms later the device gets 1 for rotated or
        // 0 for normal, the display-clear event is posted and the switch is enabled again.
        if (view == binding.swDeviceRotate) {
            bDeviceRatate90 = !bDeviceRatate90;
            binding.swDeviceRotate.setEnabled(false);
            MyApp.F_OpenCamera(false);
            Handler tmpHandler = new Handler(getMainLooper());
            tmpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bDeviceRatate90) {
                        wifination.naSetFirmwareRotate(1);
                    } else {
                        wifination.naSetFirmwareRotate(0);
                    }
                    F_DispStatus();
                    EventBus.getDefault().post("", "onClearDispLayEmpty");
                    binding.swDeviceRotate.setEnabled(true);
                }
            }, 200);

        }

        // Flips bDeviceLedON and sends it at once; a later GP4225_GetLed_Status reply overwrites
        // the field with the device's value.
        if (view == binding.swDeviceStatusLed) {
            bDeviceLedON = !bDeviceLedON;
            wifination.naSetStatusLedDisp(bDeviceLedON);
            F_DispStatus();
        }

        if (view == binding.DeviceVolumeView) {
            // Maps the device volume to a dialog position: 20 gives 1, 80 gives 2, 100 gives 3,
            // and anything else, such as 50, preselects off.
            int nn = nDeviceVolume;
            if (nn == 20) {
                nn = 1;
            } else if (nn == 80) {
                nn = 2;
            } else if (nn == 100) {
                nn = 3;
            } else {
                nn = 0;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new BottomSheetDialog(this, listVolume, (int) (350 * getResources().getDisplayMetrics().density)
                    , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.playback_volume), nn);
            dialog.setShowCloseButton(false);
            dialog.setOnOptionSelectedListener((i, s) -> {
                // The reverse mapping: position 1 sends 20, 2 sends 80, 3 sends 100, and position
                // 0 sends 0.
                int nv = 0;
                if (i == 1) {
                    nv = 20;
                } else if (i == 2) {
                    nv = 80;
                } else if (i == 3) {
                    nv = 100;
                }
                nDeviceVolume = nv;
                wifination.naSetDevicePlayVolume(nDeviceVolume);
                F_DispStatus();
            });
            dialog.show();
            return;
        }

        if (view == binding.LightFrequency) {
            // Position 0 is 50Hz, so 60Hz preselects position 1; choosing position 0 sets b50Hz
            // true and any other position sets it false.
            int nn = 0;
            if (!b50Hz)
                nn = 1;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new BottomSheetDialog(this, listLightFrequency, (int) (350 * getResources().getDisplayMetrics().density)
                    , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.Light_Frequency), nn);
            dialog.setShowCloseButton(false);
            dialog.setOnOptionSelectedListener((i, s) -> {
                boolean bb = false;
                if (i == 0)
                    bb = true;
                b50Hz = bb;
                wifination.naSetLightFreq(b50Hz);

                F_DispStatus();
            });
            dialog.show();
            return;
        }

        // Sends 3 when looping is on and 1 when off; onGetSDLoopRecording reads bit value 2 as on,
        // so 3 reads back as on and 1 as off.
        if (view == binding.btnLoopV) {
            bLoopRecord = !bLoopRecord;
            F_DispStatus();
            int nn;
            if (bLoopRecord)
                nn = 3;
            else
                nn = 1;
            wifination.naSetSDLoopRecording(nn);
        }

        // listSDRecordResolution holds only supported resolutions, so the device code has to be
        // turned into that label's position. With mask 0x06 the list is [720P, 1080P], and code 2
        // (1080P) preselects position 1. An unknown code or a label not in the list leaves n at
        // -1.
        if (view == binding.ViewResolution || binding.ResolutionB == view) {
            int i = 0;
            int n = -1;
            if (nSdResolution == 0) {        //VGA
               for(String s: listSDRecordResolution){
                   if(s.equalsIgnoreCase("VGA")){
                       n = i;
                       break;
                   }
                   i += 1;
               }
            }

            if (nSdResolution == 1) {        //720
                i = 0;
                for (String s : listSDRecordResolution) {
                    if (s.equalsIgnoreCase("720P")) {
                        n = i;
                        break;
                    }
                    i += 1;
                }
            }

            if (nSdResolution == 2) {        //1080
                i = 0;
                for (String s : listSDRecordResolution) {
                    if (s.equalsIgnoreCase("1080P")) {
                        n = i;
                        break;
                    }
                    i += 1;
                }
            }

            if (nSdResolution == 3) {        // 2K
                i = 0;
                for (String s : listSDRecordResolution) {
                    if (s.equalsIgnoreCase("2K")) {
                        n = i;
                        break;
                    }
                    i += 1;
                }

            }
            if (nSdResolution == 4) {        //4K
                i = 0;
                for (String s : listSDRecordResolution) {
                    if (s.equalsIgnoreCase("4K")) {
                        n = i;
                        break;
                    }
                    i += 1;
                }
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new BottomSheetDialog(this, listSDRecordResolution, (int) (250 * getResources().getDisplayMetrics().density)
                    , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.Resolution), n);
            dialog.setShowCloseButton(false);
            // The choice is mapped back by label text, not position, giving code 0 for VGA up to 4
            // for 4K, which is then sent to the device.
            dialog.setOnOptionSelectedListener((i1, s) -> {
                if (s.equalsIgnoreCase("VGA")) {
                    nSdResolution = 0;
                    wifination.naSetSDRecordResolution(nSdResolution);
                }
                if (s.equalsIgnoreCase("720P")) {
                    nSdResolution = 1;
                    wifination.naSetSDRecordResolution(nSdResolution);
                }
                if (s.equalsIgnoreCase("1080P")) {
                    nSdResolution = 2;
                    wifination.naSetSDRecordResolution(nSdResolution);
                }
                if (s.equalsIgnoreCase("2K")) {
                    nSdResolution = 3;
                    wifination.naSetSDRecordResolution(nSdResolution);
                }
                if (s.equalsIgnoreCase("4K")) {
                    nSdResolution = 4;
                    wifination.naSetSDRecordResolution(nSdResolution);
                }
                F_DispStatus();
            });

            dialog.show();

        }

        if (view == binding.btn180) {
            // The flip state lives in shared MyApp.bFlip180, so the new value is seen outside this
            // screen as well as sent to the device.
            MyApp.bFlip180 = !MyApp.bFlip180;
            wifination.na4225_SetReversal(MyApp.bFlip180);
            F_DispStatus();
            binding.Flip180View.setVisibility(View.VISIBLE);
        }

        // This switch keeps its state in MyApp.bDeviceLed, separate from bDeviceLedON behind
        // swDeviceStatusLed, though both send naSetStatusLedDisp; its icon is set here because
        // F_DispStatus does not redraw it.
        if (binding.swDeviceLed == view) {
            if (MyApp.bDeviceLed) {
                MyApp.bDeviceLed = false;
                binding.swDeviceLed.setBackgroundResource(R.mipmap.off);
            } else {
                MyApp.bDeviceLed = true;
                binding.swDeviceLed.setBackgroundResource(R.mipmap.on);
            }
            wifination.naSetStatusLedDisp(MyApp.bDeviceLed);
            MyApp.F_SaveDeviceLed();
        }
        if (binding.tipBtn == view) {
            binding.tipView.setVisibility(View.GONE);
            return;
        }

        // Opens the exposure overlay; while it is visible, onGetFrame shows live frames in it and
        // the back button closes it first.
        if (binding.AdjustExposure == view) {
            binding.AdjustExposureView.setVisibility(View.VISIBLE);
            return;
        }


        if (view == binding.InstructionsV) {
            Intent intent = new Intent(this, manualActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            return;
        }

        // Deletes each entry directly inside the thumbnail folder without descending into
        // subfolders, then the folder itself; that last delete fails if anything is left, such as
        // a non-empty subfolder, and only a message is printed. The cache-cleared alert (type 2)
        // is shown either way.
        if (view == binding.BtnClear) {
            String sPath = getApplication().getExternalFilesDir("sd-Thumbnail").getAbsolutePath();
            File directory = new File(sPath);
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (null != files) {
                    for (File file : files) {
                        file.delete(); // 删除文件
                    }
                }
            }
            // 最后删除空文件夹自身
            if (!directory.delete()) {
                System.out.println("无法删除文件：" + directory);
            }
            DispAlertView(2, true);
            return;
        }


        if (view == binding.btnBack) {
            // While the exposure overlay is open, back only closes it and leaves the activity
            // running.
            if (binding.AdjustExposureView.getVisibility() == View.VISIBLE) {
                binding.AdjustExposureView.setVisibility(View.GONE);
                return;
            }
            getOnBackPressedDispatcher().onBackPressed();
        }

        if (view == binding.btnVideoSound) {
            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            // The audio preference is stored through MyApp.setPlayAudio, and onSetVideoSound is
            // posted so other screens can follow the change.
            bVideoSound = !bVideoSound;
            MyApp.setPlayAudio(bVideoSound);
            F_DispStatus();
            EventBus.getDefault().post("", "onSetVideoSound");
        }
        if (view == binding.btnRevV) {
            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            // Vertical and horizontal flip are app-wide flags persisted through
            // F_SaveCheckFirstRun before the device is updated.
            MyApp.bFlipV = !MyApp.bFlipV;
            MyApp.F_SaveCheckFirstRun();
            F_DispStatus();
            wifination.naSetFlip(MyApp.bFlipV);
            return;
        }
        if (view == binding.btnRevH) {
            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            MyApp.bFlipH = !MyApp.bFlipH;
            MyApp.F_SaveCheckFirstRun();
            wifination.naSetMirror(MyApp.bFlipH);
            F_DispStatus();
            return;
        }
        if (view == binding.btnOsd) {
            // The OSD change is sent, then the UI thread sleeps 100 ms before the save-to-flash
            // request is sent.
            bOsd = !bOsd;
            F_DispStatus();
            wifination.na4225_SetOsd(bOsd);
            SystemClock.sleep(100);
            wifination.naSaveSetparaSave2Flash();

            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            return;
        }


        if (view == binding.btnOkSD) {
            binding.noSDAerlt.setVisibility(View.GONE);
        }
        // Formatting needs a card; when wifination.gp4225_Device.bSD is false only the no-SD alert
        // is shown. Otherwise the type 0 confirmation appears, and its OK button starts the
        // format.
        if (view == binding.formatV || view == binding.formatB) {
            if (!wifination.gp4225_Device.bSD) {
                if (binding.noSDAerlt.getVisibility() != View.VISIBLE)
                    binding.noSDAerlt.setVisibility(View.VISIBLE);
                return;
            }
            DispAlertView(0, true);
            return;
        }
        if (view == binding.restV || view == binding.restB) {
            // After the reset request, the local flip and brightness values go back to defaults
            // and are sent again, and record time and firmware version are read again. The
            // horizontal mirror is resent only for customers outside the listed group.
            wifination.na4225_ResetDevice();

            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            if (MyApp.nCustomer == MyApp.D_WH5603) {
                bVideoSound = true;
                MyApp.setPlayAudio(bVideoSound);
            }
            MyApp.bFlipH = false;
            MyApp.bFlipV = false;
            MyApp.nBri = 0.0f;
            if (binding.Flip180View.getVisibility() == View.VISIBLE) {
                MyApp.bFlip180 = false;
                wifination.na4225_SetReversal(MyApp.bFlip180);
            }
            wifination.naSetBrightness(MyApp.nBri);
            MyApp.F_SaveCheckFirstRun();
            wifination.na4225_ReadRecordTime();
            wifination.na4225_ReadRecordTime();
            wifination.na4225_ReadFireWareVer();
            if (MyApp.nCustomer == MyApp.D_WH5603) {
                bDeviceLedON = true;
                wifination.naSetStatusLedDisp(true);
            }
            wifination.naSetFlip(MyApp.bFlipV);
            if (MyApp.nCustomer != MyApp.D_WF4113 && MyApp.nCustomer != MyApp.D_WF3308 && MyApp.nCustomer != MyApp.D_H88 && MyApp.nCustomer != MyApp.D_6407
                    && MyApp.nCustomer != MyApp.D_Jubetech && MyApp.nCustomer != MyApp.D_M16 && MyApp.nCustomer != MyApp.D_M26 && MyApp.nCustomer != MyApp.D_WF5B16) {
                wifination.naSetMirror(MyApp.bFlipH);
            }
            binding.DispResetOKView.setVisibility(View.VISIBLE);

            // The reset-OK banner stays for 1.5 seconds. For the listed customers the screen then
            // posts gotoMainActivity and closes itself.
            Handler tmpHandler = new Handler(getMainLooper());
            tmpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.DispResetOKView.setVisibility(View.INVISIBLE);
                    F_DispStatus();
                    if (MyApp.nCustomer == MyApp.D_WF4113 || MyApp.nCustomer == MyApp.D_WF3308 || MyApp.nCustomer == MyApp.D_WH5603 || MyApp.nCustomer == MyApp.D_H88
                            || MyApp.nCustomer == MyApp.D_6407 || MyApp.nCustomer == MyApp.D_Jubetech || MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26 || MyApp.nCustomer == MyApp.D_WF5B16) {
                        EventBus.getDefault().post("", "gotoMainActivity");
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            }, 1500);

            return;
        }

        if (view == binding.AutoOffView || view == binding.AutoOffB) {
            F_AutoOffViewClick();
            return;
        }
        if (view == binding.ScreenSaverView || view == binding.ScreenSaverB) {
            F_ScrennSaveView_Click();
            return;
        }
        // The other rows' arrow icons are reset to the plain next image before the record-time
        // picker opens.
        if (view == binding.VideoDuration || view == binding.VideoDurationB) {
            binding.AutoOffB.setBackgroundResource(R.mipmap.next);
            binding.ResolutionB.setBackgroundResource(R.mipmap.next);
            binding.ScreenSaverB.setBackgroundResource(R.mipmap.next);
            F_DispRecordTimeView();
            return;
        }
        // DispAlertView with false hides the alert whatever the type; the format request is then
        // sent and the progress spinner started.
        if (view == binding.btnOk) {
            DispAlertView(1, false);
            wifination.na4225_FormatSD();
            //форматирование
            F_DispFormatBar(true);
            return;
        }

        if (view == binding.btnCancel) {
            DispAlertView(1, false);
            return;
        }

        // Closes the single-button alert, then resets the horizontal mirror like the reset branch,
        // sending it only for customers outside the listed group.
        if (view == binding.btnOkA) {

            DispAlertView(1, false);
            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            if (MyApp.nCustomer == MyApp.D_WH5603) {
                bVideoSound = true;
                MyApp.setPlayAudio(bVideoSound);
            }
            binding.VideoDurationB.setBackgroundResource(R.mipmap.next);
            MyApp.bFlipH = false;
            MyApp.F_SaveCheckFirstRun();
            if (MyApp.nCustomer != MyApp.D_WF4113 && MyApp.nCustomer != MyApp.D_WF3308 && MyApp.nCustomer != MyApp.D_H88 && MyApp.nCustomer != MyApp.D_6407
                    && MyApp.nCustomer != MyApp.D_Jubetech && MyApp.nCustomer != MyApp.D_M16 && MyApp.nCustomer != MyApp.D_M26 && MyApp.nCustomer != MyApp.D_WF5B16) {
                wifination.naSetMirror(MyApp.bFlipH);
            }
            F_DispStatus();
        }
    }

    /**
     * The stored auto-off code is both the preselected position and, after a choice, the value
     * sent to the device, because list position and device code are the same.
     */
    private void F_AutoOffViewClick() {
        int nn = nAutoOffT;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomSheetDialog(this, listAutoOffTime, (int) (350 * getResources().getDisplayMetrics().density)
                , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.AutoOff), nn);
        dialog.setShowCloseButton(false);
        dialog.setOnOptionSelectedListener((i, s) -> {
            nAutoOffT = i;
            wifination.naSetAutoOffTime(nAutoOffT);
            F_DispStatus();
        });
        dialog.show();
    }

    /**
     * Same pattern as the auto-off picker: position and screen-saver code are interchangeable.
     */
    private void F_ScrennSaveView_Click() {
        int nn = nScreenSaverT;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomSheetDialog(this, listScreenSaverTime, (int) (350 * getResources().getDisplayMetrics().density)
                , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.ScreenSaver), nn);
        dialog.setShowCloseButton(false);
        dialog.setOnOptionSelectedListener((i, s) -> {
            nScreenSaverT = i;
            wifination.naSetScreenSaverTime(nScreenSaverT);
            F_DispStatus();
        });
        dialog.show();
    }

    /**
     * Counts 10 ms ticks of the format ticker; it is reset to 0 each time a ticker starts.
     */
    int nStep10 = 0;

    /**
     * For D_H88, D_6407, D_Jubetech, D_M16 and D_M26 the spinner stays up until onGetFormatStatus
     * hides it. For every other customer a 10 ms ticker hides it after 2000 / 10 = 200 ticks,
     * about two seconds or more, since each tick is re-posted after the previous one runs.
     */
    private void F_DispFormatBar(boolean bb) {
        if (bb) {

            binding.FormatInfoView.setVisibility(View.VISIBLE);
            if (!objectAnimator.isRunning()) {
                objectAnimator.start();
            }
            if (MyApp.nCustomer == MyApp.D_H88 || MyApp.nCustomer == MyApp.D_6407 || MyApp.nCustomer == MyApp.D_Jubetech || MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26) {

            } else {
                handler_format.removeCallbacksAndMessages(null);
                nStep10 = 0;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        nStep10 += 1;
                        if (nStep10 >= (2000 / 10)) {
                            objectAnimator.cancel();  // 停止动画
                            binding.FormatInfoView.setVisibility(View.GONE);
                        } else {
                            handler_format.postDelayed(this, 10);
                        }
                    }
                };
                handler_format.post(task);
            }

        } else {
            // Hiding uses INVISIBLE here, while the timed path uses GONE, so this path keeps the
            // view's layout space.
            binding.FormatInfoView.setVisibility(View.INVISIBLE);
            objectAnimator.cancel();  // 停止动画
        }
    }

    /**
     * Returns the optionally signed integer at the very start of the string: "10 mins" gives 10, "
     * 5" and "abc" give 0, and a number too large for an int, such as "99999999999", fails
     * parseInt and gives 0.
     */
    public static int getLeadingNumberRegex(String input) {
        if (input == null || input.isEmpty()) {
            return 0;
        }
        String regex = "^[-+]?\\d+"; // Regular expression to match leading numbers
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group());
            } catch (NumberFormatException e) {
                return 0; // In case of parsing error, return 0
            }
        }
        return 0; // Return 0 if no leading number is found
    }

    private void F_DispRecordTimeView() {
        // The preselected position is the device code, shifted down by one for D_4102 whose list
        // starts at 3 minutes, and kept at 0 or above.
        int n = nRecT;
        if (MyApp.nCustomer == MyApp.D_4102) {
            n -= 1;
            if (n < 0) {
                n = 0;
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomSheetDialog(this, listRecordTime, (int) (300 * getResources().getDisplayMetrics().density)
                , (int) (26 * getResources().getDisplayMetrics().density), getString(R.string.Loop_recording), n);
        dialog.setShowCloseButton(false);
        // The label's leading number picks the code: 1 or 2 minutes give 0, 3 gives 1, 5 gives 2,
        // 10 gives 3. A label without one of these numbers sends nothing and only redraws.
        dialog.setOnOptionSelectedListener((i, s) -> {
            int m = getLeadingNumberRegex(s);
            Log.e(TAG, "n = " + m);
            if (2 == m || m == 1) {
                nRecT = 0;
                wifination.na4225_SetRecordTime(nRecT);
            }
            if (m == 3) {
                nRecT = 1;
                wifination.na4225_SetRecordTime(nRecT);
            }
            if (m == 5) {
                nRecT = 2;
                wifination.na4225_SetRecordTime(nRecT);
            }
            if (m == 10) {
                nRecT = 3;
                wifination.na4225_SetRecordTime(nRecT);
            }
            F_DispStatus();
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.F_MakeFullScreen(this);
        // Redraws on every resume so changes made while the screen was in the background are
        // shown.
        F_DispStatus();
    }

    /**
     * Any nonzero reply counts as rotated; only 0 turns the rotation switch off.
     */
    @Subscriber(tag = "onGetFirmwareRotate")
    private void onGetFirmwareRotate(Integer n) {
        bDeviceRatate90 = true;
        if (n == 0) {
            bDeviceRatate90 = false;
        }
        F_DispStatus();
    }

    @Subscriber(tag = "GP4225_GetLed_Status")
    private void onGetLed_Status(int n) {
        // Any nonzero reply means the status LED is on.
        bDeviceLedON = true;
        if (n == 0)
            bDeviceLedON = false;
        F_DispStatus();
    }

    @Subscriber(tag = "onGetDevicePlayVolume")
    private void onGetDevicePlayVolume(int n) {
        // Stored as received; F_DispStatus updates the label only for 0, 20, 80 or 100, so other
        // values leave the previous text.
        nDeviceVolume = n;
        F_DispStatus();
    }

    @Subscriber(tag = "onGetSDLoopRecording")
    private void onGetSDLoopRecording(int n) {
        // Only bit value 2 matters, so replies 2 and 3 mean on and 0 and 1 mean off.
        bLoopRecord = false;
        if ((n & 2) != 0)
            bLoopRecord = true;
        F_DispStatus();
    }

    @Subscriber(tag = "onGetAutoOffTime")
    private void onGetAutoOffTime(int n) {
        // Values above 4 become 4, the last list position; negative values are raised to 0 later
        // by F_DispStatus.
        if (n > 4)
            n = 4;
        nAutoOffT = n;
        F_DispStatus();
    }

    @Subscriber(tag = "onGetScreenSaverTime")
    private void onGetScreenSaverTime(int n) {
        if (n > 4)
            n = 4;
        nScreenSaverT = n;
        F_DispStatus();
    }

    @Subscriber(tag = "Go2Background")
    private void Go2Background(String sdss) {
        // Closes the settings screen when the Go2Background event arrives.
        finish();
    }

    /**
     * Device segment-length code 0 to 3; it is the listRecordTime position except for D_4102,
     * where the position is one less.
     */
    int nRecT = 0;

    /**
     * Type 0 is the red format warning with OK and Cancel; type 1 asks the user to reconnect or
     * reset the device, depending on customer, with a single OK; any other type shows the
     * cache-cleared message with a single OK. With bDisp false the alert is hidden and the type is
     * ignored.
     */
    private void DispAlertView(int nType, boolean bDisp) {
        if (bDisp) {
            if (nType == 0) {
                binding.sLine1.setText(R.string.warning);
                binding.sLine2.setText(R.string.All_Data_will_be_deleted);
                binding.sLine2.setTextColor(0xffff0000);
                findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_ok_a).setVisibility(View.GONE);

            } else if (nType == 1) {
                if (MyApp.nCustomer == MyApp.D_WF4113 || MyApp.nCustomer == MyApp.D_WF3308 || MyApp.nCustomer == MyApp.D_H88 || MyApp.nCustomer == MyApp.D_6407
                        || MyApp.nCustomer == MyApp.D_Jubetech || MyApp.nCustomer == MyApp.D_M16 || MyApp.nCustomer == MyApp.D_M26 || MyApp.nCustomer == MyApp.D_WF5B16) {
                    binding.sLine1.setText("");
                    binding.sLine2.setText(R.string.Please_reconnected_device);
                    binding.sLine2.setTextColor(0xff000000);
                    findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btn_ok_a).setVisibility(View.VISIBLE);

                } else {
                    binding.sLine1.setText("");
                    binding.sLine2.setText(R.string.Please_reset_device);
                    binding.sLine2.setTextColor(0xff000000);
                    findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btn_ok_a).setVisibility(View.VISIBLE);
                }

            } else {
                binding.sLine1.setText("");
                binding.sLine2.setText(R.string.Clear_cache);
                binding.sLine2.setTextColor(0xff000000);
                findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
                findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
                findViewById(R.id.btn_ok_a).setVisibility(View.VISIBLE);
            }
            binding.AlertView.setVisibility(View.VISIBLE);
        } else {
            binding.AlertView.setVisibility(View.GONE);
        }
    }

    /**
     * The single picker shared by all rows; each opener dismisses it before assigning a new one,
     * and onDestroy dismisses it.
     */
    BottomSheetDialog dialog = null;

    boolean b50Hz = false;

    int nAutoOffT = 0;
    int nScreenSaverT = 0;

    /**
     * Redraws every switch and label from the fields, so it can run after any change or reply. The
     * auto-off and screen-saver codes are clamped to 0 to 4 and written back. Power-off and
     * screen-off levels outside their lists leave the label unchanged, and an unknown resolution
     * code clears its label.
     */
    private void F_DispStatus() {
        if (bDeviceRatate90) {
            binding.swDeviceRotate.setBackgroundResource(R.mipmap.on);
        } else {
            binding.swDeviceRotate.setBackgroundResource(R.mipmap.off);
        }

        if (MyApp.nPowerOffCTLLevel >= 0 && MyApp.nPowerOffCTLLevel < listPowerOffTimeNew.size()) {
            binding.PowerOffTxt.setText(listPowerOffTimeNew.get(MyApp.nPowerOffCTLLevel));
        }
        if (MyApp.nScreeCtlLevel >= 0 && MyApp.nScreeCtlLevel < listScreenOffTime.size()) {
            binding.ScreenOffTxt.setText(listScreenOffTime.get(MyApp.nScreeCtlLevel));
        }

        if (bDeviceLedON) {
            binding.swDeviceStatusLed.setBackgroundResource(R.mipmap.on);
        } else {
            binding.swDeviceStatusLed.setBackgroundResource(R.mipmap.off);
        }

        if (nDeviceVolume == 0) {
            binding.DeviceVolumeTxt.setText(R.string.sound_off);
        } else if (nDeviceVolume == 20) {
            binding.DeviceVolumeTxt.setText(R.string.sound_low);
        } else if (nDeviceVolume == 80) {
            binding.DeviceVolumeTxt.setText(R.string.sound_medium);
        } else if (nDeviceVolume == 100) {
            binding.DeviceVolumeTxt.setText(R.string.sound_high);
        }

        if (b50Hz) {
            binding.LightFrequencyTxt.setText("50Hz");
        } else {
            binding.LightFrequencyTxt.setText("60Hz");
        }

        if (bLoopRecord) {
            binding.btnLoopV.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btnLoopV.setBackgroundResource(R.mipmap.off);
        }


        if (nSdResolution == 0) {   //VGA
            binding.ResolutionSetTxt.setText("VGA");
        } else if (nSdResolution == 1) {   //720
            binding.ResolutionSetTxt.setText("720P");
        } else if (nSdResolution == 2) {   //1080
            binding.ResolutionSetTxt.setText("1080P");
        } else if (nSdResolution == 3) {   //2K
            binding.ResolutionSetTxt.setText("2K");
        } else if (nSdResolution == 4) {   //4
            binding.ResolutionSetTxt.setText("4K");
        } else {
            binding.ResolutionSetTxt.setText("");
        }


        if (bOsd) {
            binding.btnOsd.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btnOsd.setBackgroundResource(R.mipmap.off);
        }

        if (bVideoSound) {
            binding.btnVideoSound.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btnVideoSound.setBackgroundResource(R.mipmap.off);
        }
        if (MyApp.bFlipH) {
            binding.btnRevH.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btnRevH.setBackgroundResource(R.mipmap.off);
        }
        if (MyApp.bFlip180) {
            binding.btn180.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btn180.setBackgroundResource(R.mipmap.off);
        }

        if (MyApp.bFlipV) {
            binding.btnRevV.setBackgroundResource(R.mipmap.on);
        } else {
            binding.btnRevV.setBackgroundResource(R.mipmap.off);
        }
        if (nAutoOffT < 0) {
            nAutoOffT = 0;
        }
        if (nAutoOffT > 4) {
            nAutoOffT = 4;
        }

        binding.AutoOffTxt.setText(listAutoOffTime.get(nAutoOffT));

        if (nScreenSaverT < 0) {
            nScreenSaverT = 0;
        }
        if (nScreenSaverT > 4) {
            nScreenSaverT = 4;
        }

        binding.ScreenSaverTxt.setText(listScreenSaverTime.get(nScreenSaverT));

        // Segment-length position: nRecT directly, or nRecT - 1 (at least 0) for D_4102, whose
        // list has no 2-minute entry. GP4225_GetDeviceRecordTime caps nRecT at 2 for customers
        // with the three-entry default list, which keeps this get within range.
        int nn = nRecT;

        if (MyApp.nCustomer == MyApp.D_4102) {
            nn -= 1;
            if (nn < 0)
                nn = 0;
        }
        binding.RecordTimeTxt.setText(listRecordTime.get(nn));
    }

    /**
     * True when the device reports or is set to the rotated mode; drives the swDeviceRotate icon.
     */
    boolean bDeviceRatate90 = false;


    /**
     * -1 until the first resolution reply, which F_DispStatus shows as an empty label.
     */
    int nSdResolution = -1;

    @Subscriber(tag = "GP4225_GetDeviceOsdStatus")
    private void GP4225_GetDeviceOsdStatus(int nOsd) {

        Log.e(TAG, "Osd = " + nOsd);
        // Any nonzero reply turns the OSD switch on.
        if (nOsd == 0)
            bOsd = false;
        else
            bOsd = true;
        F_DispStatus();
    }

    @Subscriber(tag = "GP4225_GetDeviceRecordTime")
    private void GP4225_GetDeviceRecordTime(int nTime) {
        Log.e(TAG, "RecordTime = " + nTime);

        // Replies 0 to 2 are kept and anything else becomes 3. Customers outside the listed group
        // have only three segment options, so their code is capped at 2; a reply of 7 then becomes
        // 3 and finally 2.
        if (nTime == 0) {
            nRecT = 0;
        } else if (nTime == 1) {
            nRecT = 1;
        } else if (nTime == 2) {
            nRecT = 2;
        } else {
            nRecT = 3;
        }
        if (MyApp.D_WF4113 != MyApp.nCustomer && MyApp.D_WF3308 != MyApp.nCustomer && MyApp.nCustomer != MyApp.D_4102
                && MyApp.nCustomer != MyApp.D_WH5603 && MyApp.nCustomer != MyApp.D_H88 && MyApp.nCustomer != MyApp.D_6407 && MyApp.nCustomer != MyApp.D_Jubetech && MyApp.nCustomer != MyApp.D_M16 && MyApp.nCustomer != MyApp.D_M26 && MyApp.nCustomer != MyApp.D_WF5B16) {
            if (nRecT > 2)
                nRecT = 2;
        }
        F_DispStatus();
    }

    @Subscriber(tag = "GP4225_GetFireWareVersion")
    private void GP4225_GetFireWareVersion(String sFV) {
        // Replaces the version text set from MyApp.sFirmwareVer in onCreate with the version the
        // device reports.
        binding.VerView.setText(sFV);
    }

    boolean bOsd = false;
    boolean bReversal = false;
    boolean bLoopRecord = false;
    boolean bDeviceLedON = false;
    int nDeviceVolume = 0;
    boolean bVideoSound = false;

    /**
     * Byte 0 of the reply is the current resolution code, 0 (VGA) to 4 (4K), clamped to at most
     * 4. Byte 1 is the mask of supported resolutions. The guard only checks length > 0, so a
     * one-byte reply would throw here.
     */
    @Subscriber(tag = "onGetSDRecordResolution")
    private void onGetSDRecordResolution(byte[] pdata) {
        if (null != pdata && pdata.length > 0) {
            int n = pdata[0];
            if ((n >= 4))
                n = 4;
            nSdResolution = n;
            F_AdjResolutionViewDisp(pdata[1]);
            F_DispStatus();
        }
    }

    /**
     * The list is built from the mask only once, while it is still empty, and in bit order, so
     * entries always run from VGA up to 4K. Mask 0x1C gives [1080P, 2K, 4K]; a zero mask or an
     * already filled list leaves it unchanged.
     */
    private void F_AdjResolutionViewDisp(byte nGet) {
        if (0 != nGet) {
            if (listSDRecordResolution.isEmpty()) {
                if ((nGet & 0x1) != 0) {       //VGA
                    listSDRecordResolution.add("VGA");
                }

                if ((nGet & 0x2) != 0) {       //720
                    listSDRecordResolution.add("720P");
                }

                if ((nGet & 0x4) != 0) {       //1080
                    listSDRecordResolution.add("1080P");
                }

                if ((nGet & 0x8) != 0) {        // 2K
                    listSDRecordResolution.add("2K");
                }

                if ((nGet & 0x10) != 0) {        //4K
                    listSDRecordResolution.add("4K");
                }
            }

        }
    }

    @Subscriber(tag = "onGetFrame")
    private void onGetFrame(Bitmap bitmap) {
        // Frames are drawn only while the exposure overlay is open; at other times they are
        // ignored.
        if( binding.AdjustExposureView.getVisibility() == View.VISIBLE) {
            binding.DispImageView.setImageBitmap(bitmap);
        }
    }

    private void DispScreenMode() {
    }

    @Subscriber(tag = "onGetFormatStatus")
    private void onGetFormatStatus(Integer n) {
        // Only the five customers whose spinner has no timer react to format status. Status 3
        // shows or keeps the spinner, and any other value hides it.
        if (MyApp.nCustomer != MyApp.D_H88 && MyApp.nCustomer != MyApp.D_6407 && MyApp.nCustomer != MyApp.D_Jubetech && MyApp.nCustomer != MyApp.D_M16 && MyApp.nCustomer != MyApp.D_M26) {
            return;
        }
        if (n == 1) {
            F_DispFormatBar(false);
        } else {
            if (n == 3) {
                F_DispFormatBar(true);
            } else {
                F_DispFormatBar(false);
            }
        }

    }

    @Subscriber(tag = "Slider_OnChanged")
    private void  Slider_OnChanged( mySliderData data)
    {
        // Slider events from other sliders share this tag and are ignored.
        if(data.mySilder != binding.Slider)
            return;
        // Values at or above 0x10000000 have that amount removed, then the value is limited to 1
        // to 95 and mapped to brightness as n / 100 * 2 - 1. A raw 0x10000032 gives 50 and
        // brightness 0.0; 3 becomes 1 and gives -0.98; 100 becomes 95 and gives 0.9.
        int n = data.nData;
        Log.e(TAG,"vaule = "+n);
        if(n>=0x10000000)
            n = n-0x10000000;
        Log.e(TAG,"vaule = "+n);
        if(n>100)
            n=100;
        if(n<5)
            n=1;
        if(n>95)
            n=95;
        float fa = n/100.0f;
        fa  = fa*2.0f -1;
        MyApp.nBri = fa;
        wifination.naSetBrightness(MyApp.nBri);
        MyApp.F_SaveCheckFirstRun();
    }

    /**
     * Shows the tip overlay that tipBtn hides again.
     */
    private void F_DispTp() {
        binding.tipView.setVisibility(View.VISIBLE);
    }

}

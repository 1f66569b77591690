/*
 * Shows the live picture from a Wi-Fi camera, driven by the wifination library, and lets the user
 * take photos, record video and open the gallery, with either the phone or the camera's SD card as
 * the target. Camera results arrive as EventBus subscriber calls: frames, record status, battery,
 * format state and settings. Several handler loops keep polling. A main-thread loop polls device
 * status and redraws the record timer every 250 ms. A background watchdog reopens the camera or
 * leaves the screen when frames stop. Two more loops animate the battery icon and the format bar.
 * Snap, record and gallery clicks go through F_Checked, then the permission asker, then DoAction.
 * The watchdog and onGetFrame share the frame counter nRecBmpCount under a lock.
 */
package com.obrerix.sports_dv;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerix.sports_dv.databinding.ActivityPlayBinding;
import com.obrerix.wifination.CameraInfo;
import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.wifination;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * A single onClick handles every button by comparing the view with each binding field. The checks
 * are separate ifs, not else-ifs, so only an early return stops the later checks.
 */
public class PlayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Width and height of the last frame the image view was laid out for. -1 forces the next frame
     * to redo the layout.
     */
    private int nW = -1;
    private int nH = -1;
    /**
     * Root size measured in portrait by the post in initView. Portrait layouts use nScreenW as the
     * width. The landscape full-screen layout swaps the two values.
     */
    private  int nScreenW = -1;
    private  int nScreenH = -1;
    private ActivityPlayBinding binding;
    private boolean bFullScreen = false;
    /**
     * Set by onGetFrame from the latest frame's shape (width >= height). F_DisFullScreen reads it
     * to choose landscape or portrait for full screen.
     */
    private boolean bHorBmp = true;
    private boolean bActivePhoto = true;
    private String sProduct = "Sports-DV";

    /**
     * true sends snaps and recordings to the phone (target 0 in the native calls); false sends
     * them to the camera's SD card (target 1).
     */
    private boolean bSelectActionPhone = false;

    private final String TAG = "PlayActivity";
    private boolean bFinishSnap = true;
    private boolean bFinishRecord = true;

    /////////////////////////////////////////////////////////
    private WifiReceiver wifiReceiver;
    private ObjectAnimator objectAnimator;

    private ObjectAnimator objectAnimator_format;

    /**
     * Local fallback timer for SD recording, used when the device reports no record time. The
     * start time is taken on the first poll that finds SD recording active.
     */
    private boolean bSDRecording = false;
    long nSDRecordStartT;

    /////////////////////////////////////////////////////////
    HandlerThread thread;

    /**
     * Main-looper handler whose only job is to re-enable the snap button 200 ms after TakePhoto.
     */
    private Handler handler_checkSnapBtn;
    /**
     * Bound to the "MyFerret_1" background looper, so the connection watchdog and its camera
     * reopen calls run off the UI thread.
     */
    private Handler handler_checkConnected;

    /**
     * Main-looper handler that runs the 250 ms record-status loop. onDestroy and the back callback
     * clear it.
     */
    private Handler handler_CheckRecord;


    ///////////////////////
    private Handler mOpenCameraHandler;
    /**
     * Background looper for MyApp.F_OpenCamera calls, so opening the camera never blocks the UI
     * thread.
     */
    HandlerThread mOpenCameraThread;


    /**
     * Created with request code 10, which onRequestPermissionsResult must match to forward the
     * grant results.
     */
    PermissionAsker mAsker;

    /**
     * Filled from byte 3 of the battery-info event. While it is 1, the battery loop shows the
     * charge icon and level updates are not drawn.
     */
    int nCharging = 0;      // 0 : NoCharging,       1 : Charging;
    /**
     * Index into nBatteryArray, clamped to 0..3 by onGetBattery.
     */
    int nBattery = 3;       //  0 ~ 3;
    /**
     * Guards nRecBmpCount, which the watchdog thread increments and onGetFrame resets.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Counts record-status ticks. Once it reaches 4 (about one second) it stays there, and the
     * automatic switch to the phone target is checked on every tick after that.
     */
    int nDelaycheckSD = 0;
    private Handler handler_format = null;
    
    /**
     * One-shot guard so WifiDisconnect navigates away only once. onCreate and onResume re-arm it.
     */
    boolean bOne = true;
    boolean bHasNavigationBar = false;
    /**
     * Tick counter for F_DisRecordIcon. The record icon blink phase flips on even ticks only.
     */
    int nTp = 0;

    /**
     * Current blink phase of the record icon. StartRecordVideo and onCameraStatusChanged reset it
     * to false when a recording starts.
     */
    boolean bHalf = false;
    /**
     * Seconds from earlier phone recording segments that were cut at the one-hour limit. It is
     * added to the current segment's time so the display keeps counting.
     */
    int nRecordStatT = 0;
    /**
     * Reused by getStrFromSec to avoid allocating on every 250 ms tick. It is only touched from
     * main-thread code.
     */
    StringBuilder recordString = new StringBuilder();



    /**
     * Cooldown flags. A click sets them false, and delayEnHandler or delayRecHandler sets them
     * true again after a delay, which blocks rapid repeat taps.
     */
    boolean bCanSnap = true;
    boolean bCanRecord = true;

    /**
     * Decides whether the OK button on the SD alert opens the format confirmation: true when a
     * card is present but needs formatting, false when there is no card.
     */
    boolean bNeedFormat = false;

    Handler delayEnHandler = new Handler(Looper.getMainLooper());
    Handler delayRecHandler = new Handler(Looper.getMainLooper());

    /**
     * Pending action for DoAction: 0 photo, 1 record, 2 gallery, -1 none. It is stored before the
     * permission request so the action can run after the grant.
     */
    int bNeedAction = -1;

    /**
     * Watchdog ticks since the last frame. Each tick is 250 ms, so 8 ticks is about two seconds
     * without video.
     */
    int nRecBmpCount = 0;
    /**
     * Camera reopen attempts made by the watchdog. Every post that opens the camera through
     * mOpenCameraHandler resets it to 0.
     */
    int bRetry = 0;

    Handler handlerDispBattery;
    int nBInx = 0;
    /**
     * Keeps the 200 ms battery loop rescheduling itself. The back button and onDestroy set it
     * false to stop the loop.
     */
    boolean bDispCharg = false;

    /**
     * Battery level images indexed by nBattery, from 0 (lowest) to 3.
     */
    int[] nBatteryArray = new int[] { R.mipmap.battery00, R.mipmap.battery01 , R.mipmap.battery02, R.mipmap.battery03};

    /**
     * Progress of the timed format bar: +2 every 10 ms, hidden at 100, so roughly 50 steps or half
     * a second.
     */
    int  nStep10 = 0;
    //-----------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nScreenW = -1;
        // The album name comes from resources unless one customer code replaces it.
        // wifination.sAlam and MyApp.F_CreateLocalDir both use it.
        sProduct = getString(R.string.almb_dir);
        MyApp.bBrowFromLocalAndSDDownloaded = false;
        wifiReceiver = new WifiReceiver();
        bOne = true;
        handler_format = new Handler(getMainLooper());
        handlerDispBattery = new Handler(getMainLooper());
        if(MyApp.nCustomer==MyApp.D_WH4115)
        {
            sProduct = "JIDOO-Camera";
        }
        bCanSnap = true;

        wifination.sAlam = sProduct;
        wifination.naSetRecordVideoToFile(false);
        if((MyApp.nCustomer == MyApp.D_WF4113)||(MyApp.nCustomer == MyApp.D_WF3308))
        {
            wifination.naSetMirror(false);
        }
        // The looper threads must be started before handlers are built on their loopers, and
        // before initView, which posts to mOpenCameraHandler.
        thread = new HandlerThread("MyFerret_1");
        thread.start();

        handler_CheckRecord = new Handler(getMainLooper());

        handler_checkConnected = new Handler(thread.getLooper());
        mOpenCameraThread = new HandlerThread("MyFerret_2");
        mOpenCameraThread.start();
        mOpenCameraHandler = new Handler(mOpenCameraThread.getLooper());

        initView();

        /////////////////////
        if(objectAnimator_format!=null) {
            if(objectAnimator_format.isRunning())  objectAnimator_format.cancel();
        }
        // The format spinner animator is built once here. onConfigurationChanged retargets it to
        // the newly inflated progress view instead of recreating it.
        objectAnimator_format = ObjectAnimator.ofFloat(binding.formatProgressBar, "rotation", 0, 360);
        objectAnimator_format.setDuration(2000);
        objectAnimator_format.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator_format.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator_format.setInterpolator(new LinearInterpolator());

        binding.noSDAerlt.setVisibility(View.GONE);
        // bFullScreen is false here, so this only locks the screen to portrait.
        F_DisFullScreen();
        F_StartCheckRecordStatus();
        // DoAction and F_DispDialg are passed to the asker as the two callbacks for the permission
        // outcome.
        mAsker  = new PermissionAsker(10,this::DoAction,this::F_DispDialg);
        handler_checkSnapBtn = new Handler(getMainLooper());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Stops the polling loop first so no status tick redraws or restarts anything
                // while the screen closes. It then stops any phone recording (target 0) and clears
                // isBisRecording_Count so onCameraStatusChanged will not start a new segment.
                handler_CheckRecord.removeCallbacksAndMessages(null);
                MyApp.bNeedDispReset = false;
                wifination.naStopRecord(0);
                MyApp.isBisRecording_Count = false;
                MyApp.F_OpenCamera(false);
                finish();
            }
        });
        // The camera may already be recording to SD when this screen opens. With no card, the
        // alert is shown and the extra camera-open post below is skipped. Otherwise the SD target
        // is selected.
        if(wifination.gp4225_Device.bSDRecording)
        {
            if(wifination.gp4225_Device.bSD==false)
            {
                binding.noSDAerlt.setVisibility(View.VISIBLE);
                return;
            }
            bSelectActionPhone = false;
            F_DispSelectPhoen_SD();
        }
        // A second open request in addition to the one queued by initView. Both reset bRetry so
        // the watchdog starts with fresh retries.
        mOpenCameraHandler.post(()->{
            bRetry = 0;
            MyApp.F_OpenCamera(true);
        });

    }
//-----------------------------------------------------
    private void F_Checked(int n)
    {
        // Before Android 13 (TIRAMISU), storage permissions are requested and DoAction runs
        // through the asker. From 13 on, DoAction runs at once.
        bNeedAction = n;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            mAsker.askPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        else {
            DoAction();
        }
    }
// ------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
     super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // Only request code 10 belongs to mAsker; other codes are left to the superclass.
         if (requestCode == 10) mAsker.onRequestPermissionsResult(grantResults);
    }
//-----------------------------------------------------
    private void F_DispDialg()
    {
       // Tells the user a required permission was denied. From Android 14 (UPSIDE_DOWN_CAKE) a
       // different message is shown. The OK button only dismisses the dialog.
       String sE = getString(R.string.warning);
       String sErr = getString(R.string.The_necessary_permission_denied);
       String sOK = getString(R.string.OK);
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE)  sErr =  getString(R.string.The_necessary_permission_denied_all);
       AlertDialog dialog = new AlertDialog.Builder(this).setTitle(sE).setMessage(sErr).setNegativeButton(sOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        dialog.show();
    }
//-----------------------------------------------------
    private void initView() {

        // Runs from onCreate and again on every configuration change. It re-inflates the whole
        // layout, so listeners, visibility and the loading spinner are all set again on the new
        // views.
        setContentView((binding = ActivityPlayBinding.inflate(getLayoutInflater())).getRoot());
        MyApp.F_MakeFullScreen(PlayActivity.this);
        binding.getRoot().post(()->{
            // Runs after the first layout pass, when the root has its size. Screen size is taken
            // only outside full screen, i.e. in portrait. nW = -1 makes the next frame lay out the
            // freshly inflated image view, in full screen too.
            if(!bFullScreen)
            {
                MyApp.F_adjLiuHaiScreen(PlayActivity.this,binding.title,0);
                nScreenW = binding.getRoot().getWidth();
                nScreenH = binding.getRoot().getHeight();
            }
            nW = -1;
            });
        binding.noSDAerlt.setVisibility(View.GONE);
        binding.btnBack.setOnClickListener(this);
        binding.btnFullscreen.setOnClickListener(this);
        binding.btnSnap.setOnClickListener(this);
        binding.btnRecord.setOnClickListener(this);
        binding.btnGallery.setOnClickListener(this);

        binding.btnSelectedPhone.setOnClickListener(this);
        binding.btnSelectedSD.setOnClickListener(this);
        binding.DispImageView.setOnClickListener(this);
        binding.btnSetting.setOnClickListener(this);
        binding.btnOkSD.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

        binding.FormatInfoView.setVisibility(View.GONE);
        binding.FormatInfoView.setOnClickListener(this);
        binding.Slider.nsliderType = 2;
        F_DispSelectPhoen_SD();
        F_DispBattery();
        // Any queued open request is dropped before reopening. The watchdog is started from the
        // camera thread after the open call, so it does not count ticks while the open is still
        // pending.
        mOpenCameraHandler.removeCallbacksAndMessages(null);
        mOpenCameraHandler.post(()->{
            bRetry = 0;
            MyApp.F_OpenCamera(true);
            F_StartCheckConnected();
        });
        // The target selector stays hidden, and the target is reset to SD on each inflate. The
        // record-status loop can switch it back to the phone on its next tick.
        binding.btnSelectedPhone.setVisibility(View.INVISIBLE);
        binding.btnSelectedSD.setVisibility(View.INVISIBLE);
        binding.viewTag.setVisibility(View.INVISIBLE);
        bSelectActionPhone = false;

        if(objectAnimator!=null) {
            if(objectAnimator.isRunning())  objectAnimator.cancel();
        }
        // The loading spinner keeps turning until onGetFrame receives the first frame and hides
        // it.
        objectAnimator = ObjectAnimator.ofFloat(binding.progressBarImage, "rotation", 0, 360);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

    }
///////////////////////////////////////////////////////////////////
    private void F_DisFullScreen()
    {

        // In full screen, landscape frames request sensor landscape. The new layout then comes
        // from initView in onConfigurationChanged and the full-screen branch of onGetFrame.
        // Portrait frames keep portrait and stretch the image view over the measured screen, 50 px
        // taller, with FIT_XY.
        if(bFullScreen)
        {
            if(bHorBmp)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            else
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.DispImageView.getLayoutParams();

                layoutParams.height = nScreenH+50;
                layoutParams.width=nScreenW;
                layoutParams.bottomToBottom=0;
                layoutParams.topToTop = 0;
                binding.DispImageView.setLayoutParams(layoutParams);
                binding.DispImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
//-----------------------------------------------------
    private void F_DisRecordIcon() {
        // Called every 250 ms by the record-status loop and on status events. nTp is bumped on
        // every call, so the blink phase flips every second call, about every 500 ms.
        int nT;
            nTp ++;
        if(bSelectActionPhone)
        {
              // For the phone target the state comes from MyApp.bisRecording, which
              // onCameraStatusChanged maintains.
              if(MyApp.bisRecording == false)
               {
                   binding.RecTimeView.setText("");
                   binding.RecTimeViewA.setText("");
                   if(bFullScreen)
                     binding.btnRecord.setBackgroundResource(R.mipmap.record_icon_2);
                   else
                     binding.btnRecord.setBackgroundResource(R.mipmap.record_icon);
                }
                else
                {
                // The native record time is in milliseconds and is turned into whole seconds here.
                nT  = wifination.naGetRecordTime()/1000;

                // Phone recordings are cut at one hour. isBisRecording_Count stays true, so when
                // the stop is reported, onCameraStatusChanged starts a new file. nRecordStatT
                // keeps the total, so 3600 s plus 5 s of the new segment shows "01:00:05".
                if(nT >= 3600)
                 {

                     MyApp.isBisRecording_Count = true;
                     wifination.naStopRecord(0);
                     wifination.naSetRecordAutioExt(0);
                     nRecordStatT += nT;
                 }
                else
                 {

                   String sStr = getStrFromSec(nT+nRecordStatT);
                   binding.RecTimeView.setText(sStr);
                   binding.RecTimeViewA.setText(sStr);
                  if((nTp&1)==0)
                 {
                   bHalf ^= true;
                   if(bHalf)
                  {
                   if(bFullScreen)
                       binding.btnRecord.setBackgroundResource(R.mipmap.recording_icon_2);
                   else
                       binding.btnRecord.setBackgroundResource(R.mipmap.recording_icon);
              }
                 else
                  {
                 if(bFullScreen)
                    binding.btnRecord.setBackgroundResource(R.mipmap.record_icon_2);
                  else
                    binding.btnRecord.setBackgroundResource(R.mipmap.record_icon);
              }


            }

             }
            }

            return;
        }
        // SD target: when the device no longer reports SD recording, the local fallback timer is
        // cleared and the idle icon is drawn.
        if(wifination.gp4225_Device.bSDRecording ==false)
        {
            bSDRecording = false;
            binding.RecTimeView.setText("");
            binding.RecTimeViewA.setText("");
            if(bFullScreen)
                binding.btnRecord.setBackgroundResource(R.mipmap.record_icon_2);
            else
                binding.btnRecord.setBackgroundResource(R.mipmap.record_icon);
            return;
        }

        // A record time reported by the device is preferred. Otherwise the first tick starts the
        // local timer and shows nothing, and later ticks show the elapsed seconds since that
        // start.
        if(wifination.gp4225_Device.nSDRecordTime >0)
        {
            nT  = wifination.gp4225_Device.nSDRecordTime;
            String sStr = getStrFromSec(nT);
            binding.RecTimeView.setText(sStr);
            binding.RecTimeViewA.setText(sStr);
        }
        else
        {
           if(bSDRecording==false)
            {
               bSDRecording = true;
               nSDRecordStartT = System.currentTimeMillis();
           }
            else
            {
               int tt = (int)((System.currentTimeMillis() -  nSDRecordStartT)/1000);
               String sStr = getStrFromSec(tt);
               binding.RecTimeView.setText(sStr);
               binding.RecTimeViewA.setText(sStr);
           }
       }

        // The same blink as the phone path: the icon changes only on even ticks, using the
        // full-screen or normal image set.
        if((nTp & 1) == 0)
        {
            bHalf ^= true;
            if(bHalf)
           {
             if(bFullScreen)
                 binding.btnRecord.setBackgroundResource(R.mipmap.recording_icon_2);
              else
             binding.btnRecord.setBackgroundResource(R.mipmap.recording_icon);
           }
            else
           {
             if(bFullScreen)
                 binding.btnRecord.setBackgroundResource(R.mipmap.record_icon_2);
              else
             binding.btnRecord.setBackgroundResource(R.mipmap.record_icon);
           }
        }
    }
    //-----------------------------------------------------
     @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The layout is rebuilt for the new orientation. The format animator is pointed at the new
        // progress view, and the speaker setting is applied again.
        super.onConfigurationChanged(newConfig);
         initView();
         objectAnimator_format.setTarget(binding.formatProgressBar);
         F_SetCustomer();
    }
//-----------------------------------------------------
    private String getStrFromSec(int second) {
        // Formats seconds as "MM:SS", or "HH:MM:SS" from one hour on. For example, 65 gives
        // "01:05", 3725 gives minutes 62, hour 1, minutes 2, second 5, so "01:02:05", and 43200
        // gives "12:00:00" without a leading zero.
        int minutes = second / 60;
        int hour = minutes/60;
        minutes = minutes%60;
        recordString.setLength(0);
        second %= 60;
                if(hour>=10)
                {
                    recordString.append(hour);
                    recordString.append(":");
                }
                else if(hour>0)
                {
                    recordString.append("0");
                    recordString.append(hour);
                    recordString.append(":");
                }
                if (minutes < 10) {
                    recordString.append("0");
                    recordString.append(minutes);
                    recordString.append(":");
                } else {
                    recordString.append(minutes);
                    recordString.append(":");
                }
                if (second < 10) {
                    recordString.append("0");
                    recordString.append(second);
                } else {
                    recordString.append(second);
                }
                return recordString.toString();
    }
//-----------------------------------------------------
    @Override
    public void onClick(View v) {
         if(v==binding.btnCancel)
         {
               // Cancel on the format confirmation only hides it and returns before any other
               // check runs.
               DispAlertView(0,false);
               return;
         }
        // OK on the format confirmation hides it, sends the SD format command and shows the format
        // progress bar.
        if(v==binding.btnOk)
         {
             DispAlertView(1,false);
             wifination.na4225_FormatSD();
             F_DispFormatBar(true);
         }
         if(v==binding.btnSetting)
         {
             MyApp.bEnterSetting = true;
             startActivity(new Intent(this,SettingActivity.class));
         }
         // Tapping the picture toggles the control overlay, but only in full screen.
         if((v==binding.DispImageView)&&(bFullScreen==true))
         {
             if(binding.actionView.getVisibility()==View.VISIBLE)
                  binding.actionView.setVisibility(View.GONE);
              else
                  binding.actionView.setVisibility(View.VISIBLE);

         }
         // Back stops the battery loop. In full screen it only leaves full screen; otherwise it
         // goes to the back callback registered in onCreate.
         if(v==binding.btnBack)
         {
             bDispCharg = false;
             handlerDispBattery.removeCallbacksAndMessages(null);
             if (bFullScreen) {
                 bFullScreen ^= true;
                 F_DisFullScreen();
             } else
                 getOnBackPressedDispatcher().onBackPressed();
         }


         if(v==binding.btnFullscreen)
         {
            bFullScreen ^= true;
            F_DisFullScreen();
        }
        // SD snaps need a present card that does not need formatting; otherwise the matching alert
        // is shown. A snap to SD is only sent when the card is not recording. The SD cooldown is
        // 1500 ms and the phone cooldown is 500 ms.
        if(v==binding.btnSnap)
       {
           if(bCanSnap)
           {
               if(bSelectActionPhone==false)
               {
                  if (wifination.gp4225_Device.bSD == false)
                  {
                      bNeedFormat = false;
                      binding.sLine2SD.setText(R.string.NoSD);
                      binding.noSDAerlt.setVisibility(View.VISIBLE);
                      return;
                  }
                  else
                  {
                      if (wifination.gp4225_Device.bSDNeedFormat)
                      {
                          bNeedFormat = true;
                          binding.sLine2SD.setText(R.string.NeedFormat);
                          binding.noSDAerlt.setVisibility(View.VISIBLE);
                          return;
                      }
                  }
                 if (wifination.gp4225_Device.bSDRecording==false)
                  {
                    bCanSnap = false;
                    bActivePhoto = true;
                    F_Checked(0);
                    delayEnHandler.removeCallbacksAndMessages(null);
                    delayEnHandler.postDelayed(()-> {
                    bCanSnap = true;
                    },1500);

                  }
               }
               else
               {
                 bCanSnap = false;
                  bActivePhoto = true;
                  F_Checked(0);
                  delayEnHandler.removeCallbacksAndMessages(null);
                  delayEnHandler.postDelayed(()-> {
                     bCanSnap = true;
                  },500);
            }
        }

       }
        // Record uses the same SD card checks as snap. The button is dimmed and locked for 2500 ms
        // on SD, 2000 ms when starting a phone recording, and 200 ms when stopping one.
        if(v==binding.btnRecord)
        {
            if(bCanRecord==false)
            {
                return;
            }
            int delayMS = 2500;
           if(bSelectActionPhone==false)
            {
                if (wifination.gp4225_Device.bSD==false)
                {
                    bNeedFormat = false;
                    binding.sLine2SD.setText(R.string.NoSD);
                    binding.noSDAerlt.setVisibility(View.VISIBLE);
                    return;
                }
                else
                    {
                     if(wifination.gp4225_Device.bSDNeedFormat)
                      {
                        bNeedFormat = true;
                        binding.sLine2SD.setText(R.string.NeedFormat);
                        binding.noSDAerlt.setVisibility(View.VISIBLE);
                        return;
                      }
                }
            }
            else {
                delayMS = 2000;
            }

            bActivePhoto = false;
            bCanRecord = false;

            if(bSelectActionPhone== true)
             {
                  if(wifination.isPhoneRecording())
                   {
                    delayMS = 200;
                   }
             }
            binding.btnRecord.setAlpha(0.5f);
            F_Checked(1);
            delayRecHandler.removeCallbacksAndMessages(null);
            int finalDelayMS = delayMS;
            delayRecHandler.postDelayed(()-> {
                        bCanRecord = true;
                         binding.btnRecord.setAlpha(1);
            },finalDelayMS);
        }


        // The gallery needs a usable card only when SD is the target. The phone target opens it
        // straight away through action 2.
        if(v==binding.btnGallery)
        {
            if(bSelectActionPhone==false)
            {
                if (wifination.gp4225_Device.bSD == false)
                {
                    bNeedFormat = false;
                    binding.sLine2SD.setText(R.string.NoSD);
                    binding.noSDAerlt.setVisibility(View.VISIBLE);
                    return;
                }
                else
                {
                    if(wifination.gp4225_Device.bSDNeedFormat)
                    {
                        bNeedFormat = true;
                        binding.sLine2SD.setText(R.string.NeedFormat);
                        binding.noSDAerlt.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            F_Checked(2);
         }

       // The target can only be switched to the phone while neither an SD nor a phone recording is
       // running.
       if(v==binding.btnSelectedPhone)
       {
           if(bSDRecording==false && wifination.isPhoneRecording()==false)
           {
               bSelectActionPhone = true;
               F_DispSelectPhoen_SD();
           }
       }

        // Closing the SD alert opens the format confirmation only when the alert was shown for a
        // card that needs formatting.
        if(v==binding.btnOkSD)
        {
            binding.noSDAerlt.setVisibility(View.GONE);
            if(bNeedFormat)
            {
                DispAlertView(0,true);
            }
        }
            // Switching to SD needs no recording in progress and a present card that needs no
            // format; otherwise the matching alert is shown instead.
            if(v==binding.btnSelectedSD)
            {
                if(bSDRecording==false && wifination.isPhoneRecording()==false)
                {
                    if(wifination.gp4225_Device.bSD==false)
                    {
                        bNeedFormat = false;
                       binding.sLine2SD.setText(R.string.NoSD);
                       binding.noSDAerlt.setVisibility(View.VISIBLE);
                       return;
                    }
                    if(wifination.gp4225_Device.bSDNeedFormat)
                    {
                         bNeedFormat = true;
                        binding.sLine2SD.setText(R.string.NeedFormat);
                        binding.noSDAerlt.setVisibility(View.VISIBLE);
                        return;
                    }
                    bSelectActionPhone = false;
                    F_DispSelectPhoen_SD();
                }
            }

    }
//------------------------------------------------
    private void F_DispSelectPhoen_SD()
    {
        // Swaps the two selector images so the currently active target uses its alternate image.
        if(bSelectActionPhone)
        {
            binding.btnSelectedPhone.setBackgroundResource(R.mipmap.m_phone_w);
            binding.btnSelectedSD.setBackgroundResource(R.mipmap.m_sd);
        }
        else
        {
            binding.btnSelectedPhone.setBackgroundResource(R.mipmap.m_phone);
            binding.btnSelectedSD.setBackgroundResource(R.mipmap.m_sd_w);
        }
    }
///////////////////////////////////////////////
    private void F_PhotoFlash()
    {
         // Shutter effect: the picture shrinks to 1% over 150 ms, and onAnimationEnd grows it back
         // over 80 ms.
         AnimatorSet set1 = new AnimatorSet();
         ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.DispImageView, "scaleX", 1f, 0.01f);
         ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.DispImageView, "scaleY", 1f, 0.01f);
         set1.setDuration(150);
         set1.setInterpolator(new DecelerateInterpolator());
         set1.play(animationX).with(animationY);
         set1.start();
         set1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                  AnimatorSet set0 = new AnimatorSet();
                  ObjectAnimator animationX0 = ObjectAnimator.ofFloat(binding.DispImageView, "scaleX",0.01f,1f);
                  ObjectAnimator animationY0 = ObjectAnimator.ofFloat(binding.DispImageView, "scaleY",0.01f,1f);
                  set0.setDuration(80);
                  set0.setInterpolator(new DecelerateInterpolator());
                  set0.play(animationX0).with(animationY0);
                  set0.start();
            }

               @Override
               public void onAnimationCancel(Animator animation) {
                Log.d("\u52a8\u753b\u53d6\u6d88","");
               }

                 @Override
               public void onAnimationRepeat(Animator animation) {
                   Log.d("\u52a8\u753b\u91cd\u590d","");
               }
                 });
    }
//-----------------------------------------------------
    private void DoAction() {
        // The local album folder is created before any action, so photo, record and gallery all
        // find it. Each branch resets bNeedAction to -1 so a later grant does not repeat the
        // action.
        MyApp.F_CreateLocalDir(sProduct);
        if (bNeedAction==0) {
            MyApp.PlayPhotoMusic();
            TakePhoto();
            bNeedAction = -1;
        }

        if (bNeedAction == 1) {
            MyApp.PlayBtnVoice();
            Log.e("PlayActivity", "record clicked=1");

            StartRecordVideo();
         bNeedAction = -1;
      }

      if (bNeedAction==2) {
          bNeedAction = -1;
          // The gallery opens in local mode, and the flag tells it whether the phone target was
          // active.
          MyApp.bBrowSD = false;
          MyApp.bBrowFromLocalAndSDDownloaded = bSelectActionPhone;
          startActivity((new Intent(this, GridActivity.class)));
      }
    }
///////////////////////////////////////////////
    @Subscriber(tag = "onClearDispLayEmpty")
    private void onClearDispLayEmpty(String sR)
    {

        // Clears the picture and restarts the loading spinner. The next onGetFrame hides the
        // spinner again.
        binding.DispImageView.setImageBitmap(null);
        if(objectAnimator!=null)
        {
            objectAnimator.cancel();
            objectAnimator=null;
        }
        binding.progressBarImage.setVisibility(View.VISIBLE);
        objectAnimator = ObjectAnimator.ofFloat(binding.progressBarImage, "rotation", 0, 360);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }
//-----------------------------------------------------
    @Subscriber(tag = "WifiDisconnect")
    private void WifiDisconnect(String ssR){
        // Stops any phone recording and clears isBisRecording_Count so no new segment starts, then
        // posts gotoMainActivity_A to leave this screen.
        if(bOne==false) return;
        bOne = false;
        if(wifination.isPhoneRecording())
        {
            wifination.naStopRecord(0);
            MyApp.isBisRecording_Count = false;
        }
        nRecBmpCount = 0;
        wifination.gp4225_Device.bSDRecording = false;
        EventBus.getDefault().post("", "gotoMainActivity_A");
    }

//-------------------------------------------------------------------
    @Override
    protected void onPause() {
      super.onPause();
        // Paired with the registration in onResume. The receiver is created in onCreate, so it
        // exists here.
        if (wifiReceiver != null)
            unregisterReceiver(wifiReceiver);

    }

//-------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();

        MyApp.bInSettings = false;
        // On the camera thread, reopens the camera and asks for the firmware version three times,
        // 10 ms apart. The onGetFirmwareVersion subscriber applies the result.
        mOpenCameraHandler.post(()->{
            bRetry = 0;
            MyApp.F_OpenCamera(true);
            wifination.naGetFirmwareVersion();
            SystemClock.sleep(10);
            wifination.naGetFirmwareVersion();
            SystemClock.sleep(10);
            wifination.naGetFirmwareVersion();
            SystemClock.sleep(10);
        });
        MyApp.bEnterSetting = false;
        /////////////////////
        bOne = true;
        // Listens for Wi-Fi enable changes and network connection changes while the screen is in
        // front.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    //-----------------------------------------------------
    @Override
    protected void onDestroy() {
        // Quits both looper threads. It also clears the main-looper loops (battery, format, record
        // status), which would otherwise keep rescheduling themselves.
        super.onDestroy();
        thread.quit();
        mOpenCameraThread.quit();
        handler_checkConnected.removeCallbacksAndMessages(null);
        bDispCharg = false;
        handlerDispBattery.removeCallbacksAndMessages(null);
        mOpenCameraHandler.removeCallbacksAndMessages(null);
        handler_format.removeCallbacksAndMessages(null);
        handler_CheckRecord.removeCallbacksAndMessages(null);
    }
//////////////////////////////////////////////////////////////////////////////
    private void F_StartCheckConnected()
    {
        // Watchdog loop on the background looper, running every 250 ms while MyApp.bNeedCheck is
        // set. For the first two stalls of more than 8 ticks (about 2 s), it closes and reopens
        // the camera. After that, a stall of more than 10 ticks stops any phone recording and
        // posts gotoMainActivity_A.
        handler_checkConnected.removeCallbacksAndMessages(null);
        nRecBmpCount = 0;
        handler_checkConnected.post(new Runnable() {
            @Override
            public void run() {

                if(MyApp.bNeedCheck) {
                    lock.lock();
                    nRecBmpCount++;
                    int nT = nRecBmpCount;
                    lock.unlock();
                     if(bRetry<2)
                    {
                        if(nT >8)
                       {
                           bRetry++;
                         // no frame received for a while: reopen the camera
                          wifination.gp4225_Device.bSDRecording = false;
                          MyApp.F_OpenCamera(false);
                          nRecBmpCount = 0;
                          SystemClock.sleep(100);
                          MyApp.F_OpenCamera(true);
                      }
                    }
                    else
                    {
                         if(nT >10)
                       {
                           if (wifination.isPhoneRecording()) {
                               wifination.naStopRecord(0);
                               MyApp.isBisRecording_Count = false;
                           }
                           nRecBmpCount = 0;
                            wifination.gp4225_Device.bSDRecording = false;
                            EventBus.getDefault().post("", "gotoMainActivity_A");
                        }
                    }
                }
                else
                {
                      nRecBmpCount = 0;
                }
                handler_checkConnected.postDelayed(this, 250);
            }
        });
    }
//------------------------------------------------------------------------
    private void StartRecordVideo()
    {
        // For the phone target, the record button toggles. A running recording is stopped with
        // audio extension off, and the count flag is cleared so onCameraStatusChanged does not
        // restart it.
        if( bSelectActionPhone)
          {
              if (wifination.isPhoneRecording()) {
                wifination.naStopRecord(0);
                wifination.naSetRecordAutioExt(0);
                MyApp.isBisRecording_Count = false;
                return;
            }
            String sFileName = MyApp.getFileNameFromDate(true,true);
            GP4225_Device.bWifiPcm = false;
            // Audio setup for a new phone recording. One customer code always records audio;
            // others follow MyApp.getPlayAudio; without PCM support there is no audio.
            // onCameraStatusChanged repeats this block for restarted segments, so change both
            // together.
            if(wifination.bSupportPcmAudio) {
                if(MyApp.nCustomer == MyApp.D_6102)
                {
                    wifination.naSetRecordAudio(true);
                    wifination.naSetRecordAutioExt(1);
                } else {
                    wifination.naSetRecordAudio(MyApp.getPlayAudio());
                    wifination.naSetRecordAutioExt(MyApp.getPlayAudio() ? 1 : 0);
                }
            } else {
                wifination.naSetRecordAudio(false);
            }
            wifination.naStartRecord(sFileName,0);
            // A fresh recording clears the carried-over hour total and the blink state.
            nRecordStatT = 0;
            bHalf = false;
            nTp = 0;
            return;
         }
         Log.e("PlayActivity","record Clicked");
         // For the SD target, the record button toggles the card recording with target 1.
         if(wifination.gp4225_Device.bSDRecording)
         {
             wifination.naStopRecord(1);
             return;
         }
		   String sFileName = MyApp.getFileNameFromDate(true,false);
           wifination.naStartRecord(sFileName,1);
           bHalf = false;
           nTp = 0;
		   
	     }
	 
////////////////////////////////////////////////////////////////////////////////
 private void TakePhoto() {
       // The snap button is disabled for 200 ms after each shot. The phone uses target 0 and the
       // SD card target 1, and both paths play the shutter effect.
       binding.btnSnap.setEnabled(false);
       if(bSelectActionPhone==true)
         {
           wifination.naSnapPhoto(MyApp.getFileNameFromDate(false,true),0);
           handler_checkSnapBtn.removeCallbacksAndMessages(null);
           handler_checkSnapBtn.postDelayed(() -> binding.btnSnap.setEnabled(true),200);
            F_PhotoFlash();
         return;
       }
       wifination.naSnapPhoto(MyApp.getFileNameFromDate(false,false),1);
       handler_checkSnapBtn.removeCallbacksAndMessages(null);
       handler_checkSnapBtn.postDelayed(() -> binding.btnSnap.setEnabled(true),200);
       F_PhotoFlash();
}
////////////////////////////////////////////////////////////////////////////////
@Subscriber(tag = "onGetFormatStatus")
private void onGetFormatStatus(Integer n) {
    // Ignored while MyApp.bInSettings is set. Only status 3 shows the format bar; any other value
    // hides it.
    if(MyApp.bInSettings) return;
    if(n==1) F_DispFormatBar(false);
    else if(n==3)
    {
        F_DispFormatBar(true);
    }
    else
    {
        F_DispFormatBar(false);
    }
}
///////////////////////////////////////////////////////////////////////////
private void F_StartCheckRecordStatus()
{
      // Main-thread loop every 250 ms. On even ticks (every 500 ms) it asks the device for status,
      // flip state and camera parameters, and some customer codes also ask for format status.
      // Every tick redraws the record icon.
      handler_CheckRecord.removeCallbacksAndMessages(null);
      handler_CheckRecord.post(new Runnable() {
          int nTick = 0;
          @Override
          public void run() {
              if((nTick&1)==0)
              {
                  wifination.na4225_ReadStatus();
                  wifination.na4225_ReadReversal();
                  wifination.naGetCameraPara();
                if(((MyApp.nCustomer == MyApp.D_H88) || (MyApp.nCustomer == MyApp.D_6407) ||(MyApp.nCustomer == MyApp.D_Jubetech) ||(MyApp.nCustomer == MyApp.D_M16) ||(MyApp.nCustomer == MyApp.D_M26)))
                 {
                     wifination.na4225_GetFormatSDStatus();
                 }
              }
              nTick ++;
            F_DisRecordIcon();
            nDelaycheckSD++;
            if(nDelaycheckSD>=4)
            {
                nDelaycheckSD = 4;
                // After the first second, the target is switched to the phone when the customer
                // code is not in the list, no SD card is present, and the phone is not already
                // selected.
                if(!(MyApp.nCustomer == MyApp.D_H88 || MyApp.nCustomer == MyApp.D_6407 ||
                        MyApp.nCustomer == MyApp.D_Jubetech || MyApp.nCustomer == MyApp.D_WF5B16 || MyApp.nCustomer == MyApp.D_M16 ||
                        MyApp.nCustomer == MyApp.D_M26 || MyApp.nCustomer == MyApp.D_6102 || wifination.gp4225_Device.bSD == true
                        || bSelectActionPhone == true))
                {
                    bSelectActionPhone = true;
                    F_DispSelectPhoen_SD();
                }
            }
            handler_CheckRecord.postDelayed(this, 250);
          }
      });
 }

///////////////////////////////////////////////////////////////////////////
@Subscriber(tag = "onCameraStatusChanged")
private void onCameraStatusChanged(int n) {
    Log.d("   Status", n + "");
    // A set 0x2 bit means recording. isBisRecording_Count is set true here and cleared only by the
    // explicit stop paths. A stop reported while it is still true, such as after the one-hour cut,
    // starts a new file below.
    if ((n & 0x2) != 0) {
        if (MyApp.bisRecording == false) {
            MyApp.bisRecording = true;
            if (MyApp.isBisRecording_Count == false) {
                MyApp.isBisRecording_Count = true;
            }
            F_DisRecordIcon();
            return;
         }
        return;
    }

    if(MyApp.bisRecording) {
        if (MyApp.isBisRecording_Count) {
            String sFileName = MyApp.getFileNameFromDate(true,true);
            GP4225_Device.bWifiPcm = false;
            if(wifination.bSupportPcmAudio) {
                if(MyApp.nCustomer == MyApp.D_6102)
                {
                    wifination.naSetRecordAudio(true);
                    wifination.naSetRecordAutioExt(1);
                } else {
                    wifination.naSetRecordAudio(MyApp.getPlayAudio());
                    wifination.naSetRecordAutioExt(MyApp.getPlayAudio() ? 1 : 0);
                }
            } else {
                wifination.naSetRecordAudio(false);
            }
            wifination.naStartRecord(sFileName,0);
            bHalf = false;
            nTp = 0;
            return;
        }
        // Reached when recording ends and no restart is pending: the state is cleared and the idle
        // icon drawn.
        MyApp.bisRecording = false;
        F_DisRecordIcon();
    }
}
     //////////////////////////
@Subscriber(tag = "onGetTftOrientation")
private void onGetTftOrientation(int n)
{
      // Any nonzero value selects screen mode 1; only 0 selects mode 0.
      if(n != 0)
      {
          MyApp.nScreenMode = 1;
      }
      else
      {
          MyApp.nScreenMode = 0;
      }
}
     ///////////////////////
 @Subscriber(tag = "onGetCameraPara")
 private void onGetCameraPara(byte[] bb)
 {
    // Needs at least three bytes. When the low bit of byte 0 is set, b50Hz becomes true if byte 2
    // is 0 and false otherwise.
    if(bb.length>2)
    {
        if((bb[0]&1)==1)
        MyApp.b50Hz = (bb[2]==0);
     }
 }
     ///////////////
 @Subscriber(tag = "GP4225_GetDeviceReversaltatus")
 private void GP4225_GetDeviceReversaltatus(Integer n)
 {
    // Ignored while the settings screen is open. Any nonzero value turns flip on.
    if(MyApp.bEnterSetting) return;
    MyApp.bFlip180 = ((n!=0));
 }
 //-------------------------------------------------------------------
 @Subscriber(tag = "onGetDeviceStaInfo")
 private void onGetDeviceStaInfo(GP4225_Device.StaConnectedInfo r)
 {
    Log.e("firstActivity",r.ssid + "  "+ r.nPwdTpye + "  "  +r.sIp);
 }
//----------------------------------
@Subscriber(tag = "onGetFrame")
private void onGetFrame(Bitmap b)
{
    // Each frame resets the watchdog counter under the lock shared with F_StartCheckConnected. The
    // first frame also stops and hides the loading spinner.
    lock.lock();
    nRecBmpCount = 0;
    lock.unlock();
    if(binding.progressBarImage.getVisibility() == View.VISIBLE)
     {
         objectAnimator.cancel();
         binding.progressBarImage.setVisibility(View.GONE);
       }
       int w = b.getWidth();
       int h = b.getHeight();
    if(w>=h)
    {
         bHorBmp = true;
         // The layout is redone only when the frame size changes or nW was reset to -1.
         if((nW!=w)||(nH!=h))
           {
              nW = w;
              nH = h;
              if(bFullScreen)
             {
                 ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.DispImageView.getLayoutParams();

                      // Full screen here means the device is landscape, so the portrait-measured
                      // sizes are swapped to fill the rotated screen.
                      layoutParams.width=nScreenH;
                      layoutParams.height= nScreenW;
                      binding.DispImageView.setLayoutParams(layoutParams);
                      binding.DispImageView.setScaleType(ImageView.ScaleType.FIT_XY);
               }
               else
             {
                // Height follows the frame's aspect at full width. For example, a 1280x720 frame
                // on a 1080-wide screen gives 1080 / 1.777..., truncated to 607.
                float fS = h;
                float fT = w;
                float fScale = fT/fS;
                float fHH = nScreenW/fScale;
                int ih = (int)fHH;
                 ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.DispImageView.getLayoutParams();
                  layoutParams.height = ih;
                  layoutParams.width=nScreenW;
                  binding.DispImageView.setLayoutParams(layoutParams);
                  binding.DispImageView.setScaleType(ImageView.ScaleType.FIT_XY);
             }
         }
    }
    else
    {
          bHorBmp = false;
           // Portrait frames in full screen keep the stretched layout set by F_DisFullScreen and
           // are only drawn.
           if(bFullScreen)
         {
                  binding.DispImageView.setImageBitmap(b);
                   return;
          }

            binding.DispImageView.setRotation(0);
            // Leaving a FIT_XY layout forces a new layout for portrait frames.
            if(binding.DispImageView.getScaleType()!=ImageView.ScaleType.FIT_CENTER)
            {
                nW = -1;
            }
            if((nW != w)||(nH!=h))
            {
                nW = w;
                nH = h;

                float fS = h;
                float fT = w;
                // The view stays full width, with height = width × frameWidth / frameHeight. A
                // 720x1280 frame on 1080 gives 607, and FIT_CENTER fits the tall image inside it.
                float fScale = fS/fT;
                float fHH = nScreenW/fScale;
                int ih = (int)fHH;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.DispImageView.getLayoutParams();
                   layoutParams.height = ih;
                   layoutParams.width=nScreenW;
                   binding.DispImageView.setLayoutParams(layoutParams);
               binding.DispImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         }
       }
    binding.DispImageView.setImageBitmap(b);
}
//----------------------------------
@Subscriber(tag = "Go2Background")
private void Go2Background(String ss){
    // The camera is closed and the browse flags reset before the screen finishes.
    MyApp.F_OpenCamera(false);
    MyApp.bNeedDispReset = false;
    MyApp.bBrowSD = false;
    MyApp.bBrowPhoto = true;
    MyApp.bIsObrerix = false;
    finish();
}

     /////////////////////////////////
@Subscriber(tag = "Slider_OnChanged")
private void Slider_OnChanged(mySliderData nn){
    // Only this screen's Slider is handled. The value is capped at 100 and mapped linearly to a
    // zoom scale from 1.0 to 3.0, so 50 gives 2.0.
    if(nn.mySilder!=binding.Slider) return;
    int n = nn.nData;
    // strip the flag bit above the slider value
    if(n>= (1<<28)) n -= (1<<28);
    if(n>100) n = 100;
    float fV = ((n/100.0f)*2+1.0f);
     wifination.naSetScale(fV);
    Log.e("abc",fV+"");
}
     /////////////////////////////////
 private void F_DispBattery()
 {
     // 200 ms loop that shows the charge icon while nCharging is 1. It runs until bDispCharg is
     // cleared. Level images come from onGetBattery instead.
     handlerDispBattery.removeCallbacksAndMessages(null);
     nBInx = 0;
     bDispCharg = true;
     handlerDispBattery.post(new Runnable() {
         @Override
         public void run() {
             if(nCharging==1)
             {
                 binding.btnBattery.setBackgroundResource(R.mipmap.charge);
             }
             if(bDispCharg)
                 handlerDispBattery.postDelayed(this,200);
         }
     });

 }
//----------------------------------------------------------------------
 @Subscriber(tag = "onGetBattery")
 private void onGetBattery(int n)
  {
      // Clamps the level to 0..3, so 5 shows image 3 and -1 shows image 0. While charging, the
      // level is stored but not drawn.
      if(n<0) nBattery = 0;
      else  nBattery = Math.min(n, 3);
      if(nCharging!=1)
      {
        binding.btnBattery.setBackgroundResource(nBatteryArray[nBattery]);
      }
 }
//---------------
     @Subscriber(tag = "onGetBatteryInfo")
     private void onGetBatteryInfo(byte[] bb) {
         // Needs at least five bytes. When charging stops, the level image comes back only with
         // the next onGetBattery event.
         if(bb.length>4)
         {
             nCharging = bb[3];
         }
     }
//--------------------------------------------------
 @Subscriber(tag = "gotoMainActivity_A")
 private void gotoMainActivity_A(String s){
   // Closes the camera and returns to FirstActivity without a transition animation.
   MyApp.bNeedDispReset = false;
   MyApp.bBrowSD = false;
   MyApp.bBrowPhoto = true;
   MyApp.F_OpenCamera(false);
   startActivity( (new Intent(this, FirstActivity.class)));
   overridePendingTransition(0,0);
   finish();
 }
//-----------
 @Subscriber(tag = "gotoMainActivity")
 private void ongotoMainActivity(String s){
     // Unlike gotoMainActivity_A, this sets bNeedDispReset, opens ProductActivity and does not
     // close the camera here.
     MyApp.bNeedDispReset = true;
     MyApp.bBrowSD = false;
     MyApp.bBrowPhoto = true;
     startActivity( (new Intent(this, ProductActivity.class)));
     overridePendingTransition(0,0);
     finish();
 }

 //--------------------------------------------
 @Subscriber(tag = "onGetSDRecordResolution")
 private void onGetSDRecordResolution(byte[] bb) {
      // Only values 2 and 1 change the flag; any other value leaves it as it was.
      if(bb==null) return;
      if(bb.length>0)
      {
          if(bb[0] == 2)  //1080
          {
              MyApp.bResulotion1080 = true;
          }
          else if(bb[0]==1)  // 720
          {
              MyApp.bResulotion1080 = false;
          }
      }
 }
 //-----------------------------------
 @Subscriber(tag = "onGetAPP_Special_Function")
 private void onGetAPP_Special_Function(int n)
 {
     Log.e("dd","n = " + n);
 }
 //-----------------------------------------------------------------
 @Subscriber(tag = "onGetFirmwareVersion")
 private void onGetFirmwareVersion(String n)
 {
     // The version check runs first, so F_SetCustomer sees any MyApp state it updates.
     MyApp.F_CheckFirmwareVersion(n);
     F_SetCustomer();
 }
 //----------------------------------------------------------------
 @Subscriber(tag = "onSetVideoSound")
 private void onSetVideoSound(String n)
 {
     F_SetCustomer();
 }
 //______________________
private void F_SetCustomer()
{
    // Speaker output of the camera's audio is off for the listed customer codes and for an unset
    // code (-1). Otherwise it follows MyApp.getPlayAudio.
    if(   (MyApp.nCustomer == MyApp.D_WF4113) ||  (MyApp.nCustomer == MyApp.D_WF3308)  ||  (MyApp.nCustomer == MyApp.D_WH5603)
            ||  (MyApp.nCustomer == MyApp.D_H88)   ||   (MyApp.nCustomer == MyApp.D_6407)
            ||  (MyApp.nCustomer == MyApp.D_Jubetech)   ||   (MyApp.nCustomer == MyApp.D_M16)
            ||  (MyApp.nCustomer == MyApp.D_M26)   ||  (MyApp.nCustomer==MyApp.D_6102)
            || (MyApp.nCustomer==MyApp.D_WF5B16))
    {
        wifination.naSetPCM2Speaker(false);
    }
    else
    {
        if(MyApp.nCustomer != -1)
        {
            wifination.naSetPCM2Speaker(MyApp.getPlayAudio());
        }
        else
        {
            wifination.naSetPCM2Speaker(false);
        }
    }
}

 /**
  * Type 0 fills the delete warning and shows OK and Cancel, with the single OK hidden. Other types
  * only show the panel as it is. bDisp false hides it whatever the type.
  */
 private void DispAlertView(int nType, boolean bDisp) {
      if(bDisp) {
          if(nType==0)
         {
             binding.sLine1.setText(R.string.warning);
             binding.sLine2.setText(R.string.All_Data_will_be_deleted);
             binding.sLine2.setTextColor(Color.RED);
             findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
             findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
             findViewById(R.id.btn_ok_a).setVisibility(View.GONE);

          }
          binding.AlertView.setVisibility(View.VISIBLE);
       }
       else
          binding.AlertView.setVisibility(View.GONE);
  }
   //__________________
private void F_DispFormatBar(boolean bDisp)
{
    // Shows the bar and its spinner. For customer codes outside the list, which never poll format
    // status, a 10 ms timer hides it after about 50 steps. For the listed codes it stays until
    // onGetFormatStatus hides it.
    if(bDisp)
     {
        binding.FormatInfoView.setVisibility(View.VISIBLE);
        if(objectAnimator_format.isRunning()==false)
            objectAnimator_format.start();
       if((MyApp.nCustomer != MyApp.D_H88) && (MyApp.nCustomer != MyApp.D_6407) && (MyApp.nCustomer != MyApp.D_Jubetech) && (MyApp.nCustomer != MyApp.D_M16) && (MyApp.nCustomer != MyApp.D_M26))
       {
           handler_format.removeCallbacksAndMessages(null);
           nStep10 = 0;
           handler_format.post(new Runnable() {
              @Override
              public void run() {
                      nStep10 += 2;
                       if(nStep10>=100)
                       {
                           binding.FormatInfoView.setVisibility(View.GONE);
                           objectAnimator_format.cancel();
                      }
                      else
                      {
                          handler_format.postDelayed(this,10);
                     }
              }
          });
         }
    }
    else
    {
        // The hide path sets INVISIBLE rather than GONE and always stops the spinner.
        if(binding.FormatInfoView.getVisibility()==View.VISIBLE)
            binding.FormatInfoView.setVisibility(View.INVISIBLE);
        objectAnimator_format.cancel();
    }
}

@Subscriber(tag = "onGetScreen_CTL")
private void onGetScreen_CTL(byte[] bb)
{
    // Raw screen-control bytes are handed to MyApp to decode and store.
    MyApp.F_GetScreenCtl(bb);
}
@Subscriber(tag = "onGetPowerOff_CTL")
private void onGetPowerOff_CTL(byte[] bb)
{
    // Raw power-off control bytes are handed to MyApp to decode and store.
    MyApp.F_GetPowerCtl(bb);
}

@Subscriber(tag = "onChangeBWMode")
private void onChangeBWMode(int n)
{
}

@Subscriber(tag = "onFindCamera")
private void onFindCamera(CameraInfo ci)
{
}

@Subscriber(tag = "onRecordFinish")
private void onRecordFinish(String sR)
{
    // A finished recording is saved to the gallery as a video (false).
    MyApp.F_Save2ToGallery(sR, false);
}

@Subscriber(tag = "onSnapPhotoFinish")
private void onSnapPhotoFinish(String sR)
{
    // A finished snapshot is saved to the gallery as a photo (true).
    MyApp.F_Save2ToGallery(sR, true);
}
}

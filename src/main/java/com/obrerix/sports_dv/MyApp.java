/*
 * Keeps process-wide static state and helpers for a Wi-Fi camera app, all reached through the
 * Application instance stored in singleton. onCreate loads saved flip, brightness and LED
 * settings, prepares two click sounds, and builds a network callback; that callback is only
 * registered once forceSendRequestByWifiData(true) runs. Started and stopped activities are
 * counted so that reaching zero posts a "Go2Background" event. F_OpenCamera and
 * F_CheckFirmwareVersion drive the wifination session and map the firmware string to a customer
 * code. The gallery helpers copy captures into DCIM album folders through MediaStore and list or
 * delete them there, so F_CreateLocalDir must set the album names first.
 */
package com.obrerix.sports_dv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.obrerix.wifination.CameraInfo;
import com.obrerix.wifination.wifination;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

/**
 * Registered in onCreate as its own ActivityLifecycleCallbacks, so every activity's create, start,
 * stop and destroy pass through the overrides below. Most state is static, so helpers can be
 * called without a reference to the application.
 */
@SuppressLint("StaticFieldLeak")
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks{

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none is on
     * screen.
     */
    private int activityAount = 0;


    private static final String TAG = "MyApp";
    /**
     * Assigned first thing in onCreate. Every static helper that needs a Context or
     * ContentResolver dereferences it, so calling them earlier throws NullPointerException.
     */
    private static MyApp singleton;

    public static List<String> dispList = new ArrayList<>();
    public static int dispListInx = -1;
    public static boolean bInSettings = false;
    /**
     * Built in onCreate. PlayBtnVoice and PlayPhotoMusic only check the sound IDs, so they rely on
     * onCreate having run.
     */
    private static SoundPool soundPool = null;
    /**
     * Sound IDs stay -1 until SoundPool.load returns, and -1 makes the play helpers do nothing.
     */
    private static int music_photo = -1;
    private static int music_btn = -1;
    /**
     * Set to true by F_CheckFirmwareVersion. Cleared when the last activity stops without
     * bGotsystemActivity set.
     */
    public static boolean bIsObrerix = false;

    /**
     * Customer codes that F_CheckFirmwareVersion stores in nCustomer, chosen by the prefix of the
     * firmware version string.
     */
    public static final int D_WH4115 = 1;
    public static final int D_WH3526 = 2;
    public static final int D_WH4605 = 3;
    public static final int D_WF4113 = 4;
    public static final int D_WF3308 = 5;
    public static final int D_4102   = 6;
    public static final int D_WF5316 = 7;
    public static final int D_WH5603 = 8;
    public static final int D_H88    = 9;
    public static final int D_WF5B16  = 10;
    public static final int D_M16  = 11;
    public static final int D_M26 = 12;
    public static final int D_Jubetech = 13;
    public static final int D_6102 = 14;
    public static final int D_6405 = 15;
    public static final int D_6407 = 16;
    public static final int D_6505 = 17;


    /**
     * Stays -1 until a firmware string matches a known prefix, and is set back to -1 when a later
     * string matches none.
     */
    public static int nCustomer = -1;
    public static String sFirmwareVer = "";

    /**
     * Only the D.WH4115 prefix replaces this title, and no branch restores it afterwards.
     */
    public static String sTitle = "Sports DV";
    /**
     * These four paths are filled by F_CopyFile with the locations of asset copies. Each stays
     * empty if its copy fails; F_OpenCamera passes sFont to the OSD.
     */
    public static String sFont = "";
    public static String s50  = "";
    public static String s200   ="";
    public static String rule_01 = "";

    public static String h265File = "";


    /**
     * Set to 0 for the D.WH5603 and D.W5603 prefixes and to 2 for D.H5603, always together with
     * nCustomer = D_WH5603.
     */
    public static int    D_WH5603_Sub = 0x00;
    /**
     * bFlipH, bFlipV and nBri are loaded by F_CheckFirstRun and written by F_SaveCheckFirstRun.
     * nBri is also passed to the camera for the D_4102 customer.
     */
    public static boolean bFlipH = false;
    public static float nBri = 0;
    public static boolean bFlipV = false;
    public static boolean bFlip180 = false;

    public static boolean bEnterSetting = false;
    public static boolean bResulotion1080 = false;

    public static int   nScreenMode = 0;
    public static boolean bisRecording = false;   //本地录像
    public static boolean bisRecording_SD = false;
    public static boolean isBisRecording_Count = false;


    public static boolean bBrowPhoto = true;    //浏览照片
    public static boolean bBrowSD = false;      //false浏览本地照片     true浏览SD照片

    /**
     * Serialized as one object by F_SaveCameraList; its elements must be Serializable.
     */
    public static List<CameraInfo> StaCameraList = null;
    public static MyNode OnPlayNode = null;
    /**
     * "Sports-DV-New" is a different preferences file from the "SporsDV_Set" file used by the LED,
     * privacy and first-run helpers.
     */
    private static SharedPreferences prefs;

    /**
     * Defaults to true when the key has never been written.
     */
    public static boolean getPlayAudio() {
        return prefs.getBoolean("EnableAudio-Device", true );
    }

    public static void setPlayAudio(boolean play) {
        prefs.edit().putBoolean("EnableAudio-Device", play ).apply();
    }


    public static boolean isAndroidQ(){
        return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    /**
     * Sets the view's top margin so content in portrait clears a display cutout. On API 28+ with a
     * cutout present, the margin is the safe inset plus nTop, or plus 20 when nTop <= 0. Example:
     * inset 80 with nTop 0 gives 100, and with nTop 30 gives 110. A cutout reporting inset 0 gives
     * 40. Without insets or a cutout the margin is 0, and landscape always gets 0. The view's
     * LayoutParams must be ConstraintLayout.LayoutParams or the cast throws.
     */
    public static void F_adjLiuHaiScreen(Activity activity, View view,int nTop) {
        int nLiuHaiSafeInsetTop = 0;
        if ((activity == null) || (view == null)) {
            return;
        }
        //解决适配刘海屏，关键在这里
        final WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        // getRootWindowInsets is null until the decor view is attached, so a call made too early
        // leaves the portrait margin at 0.
        if (windowInsets != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    nLiuHaiSafeInsetTop = displayCutout.getSafeInsetTop();
                    if(nLiuHaiSafeInsetTop == 0) nLiuHaiSafeInsetTop = 40;
                    else {
                        if(nTop <= 0) nLiuHaiSafeInsetTop +=20;
                        else nLiuHaiSafeInsetTop +=nTop;
                    }
                }
            }
        }
        //nLiuHaiSafeInsetTop 即刘海屏的高度  根据屏幕方向设置view的高度，这里适用竖屏
        int  nOreitation = singleton.getResources().getConfiguration().orientation;

        // Orientations other than landscape and portrait keep the existing margin, but the params
        // are still reapplied.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (nOreitation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = 0;
        }
        else if (nOreitation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.topMargin = nLiuHaiSafeInsetTop;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set in onCreate to CameraList.dat in the app's internal files directory.
     */
    private static String sSettingFile;
    /**
     * Overwrites CameraList.dat with StaCameraList; a null list is written as a null object.
     * Opening the FileOutputStream truncates the file first, so a failed write leaves it empty or
     * partial. IOExceptions, including NotSerializableException, are only printed.
     */
    public static void F_SaveCameraList() {
        FileOutputStream fileOut = null;
        ObjectOutputStream objectOut = null;

        try {
            // 打开输出流写入文件
            fileOut = new FileOutputStream(sSettingFile);
            objectOut = new ObjectOutputStream(fileOut);
            // 将列表写入输出流到文件
            objectOut.writeObject(StaCameraList);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            if (objectOut != null) {
                try {
                    objectOut.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOut != null) {
                try{
                    fileOut.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns the deserialized list, or a new empty ArrayList when the file is missing or cannot
     * be read. A file holding a null list returns null. A stored object that is not a List throws
     * ClassCastException, which is not caught.
     */
    public static List F_ReadCameraList() {
        List result = null;
        FileInputStream fileIns = null;
        ObjectInputStream objectIns = null;
        try {
            // 打开输入流读取文件
            fileIns = new FileInputStream(sSettingFile);
            objectIns = new ObjectInputStream(fileIns);
            // 从输入流读取列表
            result = (List) objectIns.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            result = new ArrayList();
        } finally {
            // 关闭流
            if (objectIns!=null) {
                try {
                    objectIns.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileIns != null) {
                try {
                    fileIns.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Plays at full left and right volume with priority 0, no loop and normal rate. Each call
     * starts a new stream, limited to the pool's two streams.
     */
    public static void PlayBtnVoice() {
        if (music_btn != -1) {
            soundPool.play(music_btn, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    public static void PlayPhotoMusic() {
        if(music_photo != -1) {
            soundPool.play(music_photo, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }




    /**
     * singleton must be assigned before F_CheckFirstRun and F_ReadDeviceLed, because both read
     * preferences through it. The network callback is created here but not registered until
     * forceSendRequestByWifiData(true).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        F_CheckFirstRun();
        F_ReadDeviceLed();
        prefs = getSharedPreferences("Sports-DV-New", MODE_PRIVATE);
        sSettingFile = getFilesDir() + "/CameraList.dat";
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // When the requested Wi-Fi network appears, the whole process is bound to it so sockets
        // use it even though it lacks internet; onLost removes the binding.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                Log.e(TAG,"wifi-connected");
                wifiNetwork = network;
                connectivityManager.bindProcessToNetwork(network);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                Log.e(TAG,"wifi-lost");
                wifiNetwork = null;
                connectivityManager.bindProcessToNetwork(null);
            }
        };
        registerActivityLifecycleCallbacks(this);

        // Two streams let the button click and the photo sound overlap. The legacy STREAM_MUSIC
        // type routes them like media audio.
        SoundPool.Builder spBuilder = new SoundPool.Builder();

        spBuilder.setMaxStreams(2);
        AudioAttributes.Builder attrBuilder = new  AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        spBuilder.setAudioAttributes(attrBuilder.build());

        soundPool = spBuilder.build();
        music_btn  = soundPool.load(this, R.raw.button46, 1);
        music_photo  = soundPool.load(this, R.raw.photo_m, 1);
    }



    /**
     * bEnable=true registers one network request for any Wi-Fi network. NET_CAPABILITY_INTERNET is
     * removed from the request, so a Wi-Fi network without internet can satisfy it. bFoce blocks a
     * second registration of the same callback while one is active. bEnable=false unregisters and
     * unbinds; exceptions, such as unregistering a callback that is not registered, are swallowed.
     * The call does nothing before onCreate has created connectivityManager.
     */
    public static void forceSendRequestByWifiData(boolean bEnable) {
        if (connectivityManager == null) {
            return;
        }
        if (bEnable) {
            if (bFoce) return;
            bFoce = true;
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.requestNetwork(request, networkCallback);

        }
        else {
            bFoce = false;
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                connectivityManager.bindProcessToNetwork(null);
            } catch (Exception e) {

            }
        }
    }


    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void F_MakeFullScreen(Context context) {
        Activity a = (Activity)context;
        Window window = a.getWindow();
        if (window == null) {
            return;
        }


        // Makes the status and navigation bars translucent, keeps the screen on and hides the
        // status bar on every API level.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From API 28 the window may draw into short-edge cutouts, and immersive-sticky system UI
        // flags hide both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //当版本大于28,即Android P或者更高的版本，增加如下操作
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//设置刘海区显示与隐藏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        window.setAttributes(attributes);

        // The compat controller hides the navigation bars, and
        // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets a swipe show them briefly.
        WindowInsetsControllerCompat ctl = WindowCompat.getInsetsController(a.getWindow(), a.getWindow().getDecorView());
        ctl.hide(WindowInsetsCompat.Type.navigationBars());

        ctl.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

    }

    /**
     * bOpenCamera makes repeated open or close calls no-ops, so each session is set up and torn
     * down once. Opening configures wifination, calls naInit, queries power-off and screen
     * control, and sets OSD font, colour and size. It then syncs time, starts audio playback and
     * requests the firmware version. The font path comes from sFont, so F_CopyFile should run
     * first for the OSD to get a font file. Closing stops the session and audio and clears
     * bNeedCheck.
     */
    public static void F_OpenCamera(boolean bOpen) {
        if(bOpen) {
            if (bOpenCamera) return;
            bOpenCamera = true;
            // These two settings are applied before naInit.
            wifination.naSetSuportSTA(false);   //不支持STA
            wifination.naSetRevBmp(true);
            wifination.naInit();
            wifination.naGetPowerOff_CTL();
            wifination.naGetPowerOff_CTL();
            wifination.naGetScreen_CTL();
            wifination.naGetScreen_CTL();
            bNeedCheck = true;
            // Only the D_4102 customer gets EQ enabled and the saved brightness nBri. nCustomer is
            // still -1 until a firmware string has been parsed.
            if(MyApp.nCustomer == MyApp.D_4102) {
                wifination.naSetEnableEQ(true);
                wifination.naSetBrightness(nBri);
            }

            wifination.naSetOsdFontFilePath(sFont);
            wifination.naSetOsdTextColor(0x00FFFFFF);
            wifination.naSetOsdTextSize(25);
            wifination.naSet3DDenoiserPara("6:4:8:3");


            wifination.naSyncTime();
            wifination.naStartPlayAudio(8000,2);
            wifination.naSetPCM2Speaker(false);
            wifination.naGetFirmwareVersion();
            wifination.naGetFirmwareVersion();
        }
        else {
            if(!bOpenCamera) return;
            bOpenCamera = false;
            bNeedCheck = false;
            wifination.naStop();
            wifination.naStopPlayAudio();
        }
    }

    /**
     * Set while the camera is open. Cleared on close and when the app goes to the background.
     */
    public static boolean bNeedCheck = false;
    public static boolean bOpenCamera = false;

    /**
     * Reset to false on every activity start. If other code sets it to true before the last
     * activity stops, the background handling in onActivityStopped is skipped.
     */
    public static boolean bGotsystemActivity = false;

    // EventBus 注册
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every activity is registered with the default EventBus when created and unregistered
        // when destroyed, so it can receive posts such as "Go2Background".
        EventBus.getDefault().register(activity);
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        EventBus.getDefault().unregister(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // On an activity switch, Android starts the new activity before stopping the old one, so
        // the count does not pass through zero.
        activityAount++;
        bGotsystemActivity = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * The count drops to zero only when no activity of the app remains started. In that case the
     * app drops the firmware flag and check flag, releases the Wi-Fi request and binding, and
     * posts an empty string with the tag "Go2Background".
     */
    @Override
    public void onActivityStopped(Activity activity) {
        activityAount--;
        if((activityAount == 0 ) && (!bGotsystemActivity)) {
            bIsObrerix = false;
            bNeedCheck = false;
            forceSendRequestByWifiData(false);
            EventBus.getDefault().post("", "Go2Background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * sLocalPath and sSDPath are absolute directories set by F_CreateLocalDir. getFileNameFromDate
     * builds capture paths in them, and pre-Q MediaStore queries match against them.
     */
    public static String sLocalPath = "";
    public static String sSDPath = "";


    /**
     * Album names used as DCIM subfolders in MediaStore; sAlam_SD is always sAlam plus "_SD".
     */
    public static String  sAlam ="";
    public static String  sAlam_SD ="";

    public static boolean bBrowFromLocalAndSDDownloaded = false;
    public static boolean bHasNavigationBar = false;
    public static boolean b50Hz = false;
    /**
     * Filled by F_GetScreenCtl and F_GetPowerCtl from device replies. Each level stays -1 until
     * its first reply.
     */
    public static int[] mScreenCtlTime = null;
    public static int nScreeCtlLevel =-1;
    public static int[] mPowerOffCTLTime = null;
    public static int nPowerOffCTLLevel = -1;

    public static boolean bNeedDispReset = false;

    /**
     * Example: sDir "Cam" sets the album names "Cam" and "Cam_SD" and the paths of the
     * app-specific external directories of those names, which getExternalFilesDir creates. The
     * album names are set even when external storage is unavailable and the path fields keep their
     * old values.
     */
    public static void F_CreateLocalDir(String sDir) {
        sAlam = sDir;
        sAlam_SD = sDir + "_SD";

        File path = singleton.getExternalFilesDir(sAlam);
        if (path != null) {
            sLocalPath = path.getAbsolutePath();
        }
        path = singleton.getExternalFilesDir(sAlam_SD);
        if (path != null) {
            sSDPath = path.getAbsolutePath();
        }
    }

    /**
     * Builds "<sd path>/Sports_DV/<name>" and the sibling directory with "_SD" appended, creating
     * both, and stores them as sLocalPath and sSDPath. It returns without changing anything if the
     * Storage call throws.
     */
    private static void F_CreateLocalDir_Noandroid_10(String sFileName) {
        File Dir;
        String sPath;
        //android 9或更低版本，使用原来的方式
        try {
            sPath = String.format("%s/Sports_DV/%s", Storage.getNormalSDCardPath(), sFileName);
        } catch (Exception e) {
            return ;
        }
        Dir = new File(sPath);
        if (!Dir.exists()) {
            Dir.mkdirs();// 能创建多级目录
        }
        sLocalPath = sPath;
        sPath = sPath + "_SD";
        Dir = new File(sPath);
        if (!Dir.exists()) {
            Dir.mkdirs();// 能创建多级目录
        }
        sSDPath = sPath;
    }

    /**
     * Returns a path in sLocalPath (bLocal) or sSDPath, named by the current time down to
     * milliseconds with an mp4 or png extension, for example "<dir>/yyyy_MM_dd_HH_mm_ss_SSS.png".
     * It creates the directory if it is missing. Two calls in the same millisecond with the same
     * flags return the same path.
     */
    public static String getFileNameFromDate(boolean bVideo,boolean bLocal) {
        Date date = new Date();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
        String sViedo = sDateFormat.format(date);
        String sSubName = "";
        String sFilePath = sSDPath;
        if(bLocal) {
            sFilePath = sLocalPath;
        }
        if(bVideo) {
            sSubName = "mp4";
        }
        else
        {   sSubName = "png";
        }
        File Dir = new File(sFilePath);
        if (!Dir.exists()) {
            Dir.mkdirs();// 能创建多级目录
        }
        sViedo =  String.format("%s/%s.%s", sFilePath,  sViedo,  sSubName);  //填充名字
        return sViedo;
    }


    // 在当前相册目录中查找该文件在媒体库中的Uri，不存在返回null
    public static Uri F_CheckIsExit(String sFileName) {
        // Without a dot, lastIndexOf gives -1, so the whole name is taken as the extension and is
        // treated as a photo.
        String sExt = sFileName.substring(sFileName.lastIndexOf(".") + 1);
        boolean bPhoto = true;
        Uri mUri = null;
        // Only mp4, avi and mov in any letter case select the video table; every other extension
        // is looked up as an image.
        if(sExt.equalsIgnoreCase("mp4") || sExt.equalsIgnoreCase("avi") || sExt.equalsIgnoreCase("mov")) bPhoto = false;

        String sPathName = Environment.DIRECTORY_DCIM + File.separator + sAlam;
        if(bBrowSD) {
            sPathName = Environment.DIRECTORY_DCIM + File.separator + sAlam_SD;
        }

        //假如该资源文件夹存在，那么获取该文件的引用
        mUri = F_CheckIsExit(sPathName,sFileName,bPhoto);
        return mUri;
    }

    /**
     * Looks up the first MediaStore row for the file and returns its content Uri, or null when
     * there is no match, no context or no cursor. On API 29+ the match is exact on relative_path
     * and display name. The path for the pre-Q branch is chosen by whether sPathName ends with
     * sAlam_SD. Example: "DCIM/Cam" becomes "DCIM/Cam/", and a matching image row with _ID 42
     * returns the images EXTERNAL_CONTENT_URI with 42 appended.
     */
    private static Uri F_CheckIsExit(String sPathName, String sDisplayName ,boolean bPhoto) {
        String ssSDPath = sPathName.endsWith(sAlam_SD) ? sSDPath : sLocalPath;
        Cursor cursor = null;
        Context context = singleton.getApplicationContext();
        if (context == null) return null;
        Uri tableUri;
        Uri result = null;
        String selection;

        ContentResolver resolver = context.getContentResolver();


        // MediaStore stores relative_path with a trailing slash, so without it the exact match on
        // API 29+ would find nothing.
        if (!sPathName.endsWith("/")) {
            sPathName += "/";
        }

        tableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        if (!bPhoto) {
            tableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        if(bPhoto) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //path --> uri
                cursor = resolver.query(tableUri, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=? and _display_name=?", new String[]{sPathName, sDisplayName}, null);
            } else {
                // Before Android Q the lookup is by absolute path under the album's own
                // directory (sSDPath for the SD album, else sLocalPath) using LIKE, where
                // '%' and '_' in names also act as wildcards.
                selection = "%" + ssSDPath + "/" + sDisplayName + "%";
                cursor = resolver.query(tableUri, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Images.Media.DATA + " like ?",
                        new String[]{selection}, null);
            }
        }
        else
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //path --> uri
                cursor = resolver.query(tableUri, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=? and _display_name=?", new String[]{sPathName, sDisplayName}, null);
            } else {
                selection = "%" + ssSDPath + "/" + sDisplayName + "%";
                cursor = resolver.query(tableUri, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Video.Media.DATA + " like ?",
                        new String[]{selection}, null);
            }
        }

        // Only the first row is used when several match, and the cursor is closed on every path
        // that reaches here.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long fileId = cursor.getLong(0);
                result = ContentUris.withAppendedId(tableUri, fileId);
            }
            cursor.close();
        }
        return result;
    }





    /**
     * Saves into the local album, never the SD album.
     */
    public static void F_Save2ToGallery(String sFileSrc, boolean bPhoto) {
        F_Save2ToGallery_A(sFileSrc,bPhoto,false);
    }

    /**
     * On API 29+ this moves the file into the DCIM album. It returns early if the source is
     * missing or the album already holds that name. Otherwise it inserts a row with the name, a
     * MIME type chosen by extension and the relative path, then copies the bytes. A complete copy
     * deletes the source file. Below API 29 it only registers the existing path through the DATA
     * column, always as image/png or video/mp4, and keeps the source.
     */
    public static void F_Save2ToGallery_A(String sFileSrc, boolean bPhoto,boolean bSD) {
        if(singleton == null) return;
        // Without a slash, the whole string is used as the display name.
        String sFileName = sFileSrc.substring(sFileSrc.lastIndexOf("/") + 1);
        String sExt = sFileSrc.substring(sFileSrc.lastIndexOf(".") + 1);

        String sPathName = Environment.DIRECTORY_DCIM + File.separator + sAlam;
        // Returns before any MediaStore work when no album name has been set by F_CreateLocalDir.
        if (sAlam==null || sAlam.isEmpty()) return;
        if (bSD) sPathName = Environment.DIRECTORY_DCIM + File.separator + sAlam_SD;
        ContentResolver mContentResolver = singleton.getContentResolver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //path --> uri

            ContentValues mContentValues = new ContentValues();
            File mFile = new File(sFileSrc);
            if (!mFile.exists()) return;
            if(F_CheckIsExit(sPathName, sFileName, bPhoto) != null)  return;


            Uri mUri = null;

            if (bPhoto) {
                mContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, sFileName);

                // Any photo extension other than png, in any case, is labelled image/jpeg.
                if (sExt.equalsIgnoreCase("png")) {
                    mContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                } else {
                    mContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                }
                mContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, sPathName);
                mUri = mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mContentValues);
            }
            else {
                mContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, sFileName);
                if (sExt.equalsIgnoreCase("mov")) {
                    mContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mov");
                } else if (sExt.equalsIgnoreCase("avi")) {
                    mContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/avi");
                } else {
                    mContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                }

                mContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, sPathName);
                mUri = mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mContentValues);
            }

            if (mUri != null) {
                // 将源文件里的数据写到uri当中

                ParcelFileDescriptor parcelFileDescriptor = null;
                FileInputStream fileInputStream = null;
                FileChannel fol = null;
                boolean bCopied = false;
                try {
                    // A null descriptor returns before copying, and the inserted row is not
                    // removed on that path.
                    parcelFileDescriptor = mContentResolver.openFileDescriptor(mUri, "w");
                    if (parcelFileDescriptor == null) {
                        return;
                    }
                    // 用ParcelFileDescriptor方式，将数据写道uri指定文件里
                    fileInputStream = new FileInputStream(sFileSrc);

                    FileChannel fil = fileInputStream.getChannel();
                    fol = new FileOutputStream(parcelFileDescriptor.getFileDescriptor()).getChannel();
                    long size = fil.size();
                    //源-->目标  将文件数据从指定的文件拷贝到输出流中
                    long l = 0;
                    // transferTo may move fewer bytes than requested, so the loop advances the
                    // offset and asks for the remainder. Example: size 10 MB with a first transfer
                    // of 8 MB sets l to 8 MB and requests 2 MB next. A return of 0 stops the loop
                    // with l < size, so bCopied stays false.
                    while (l < size) {
                        long n = fil.transferTo(l, size - l, fol);
                        if (n > 0)
                            l += n;
                        else
                            break;
                    }

                    // Forces the bytes to storage before the channel is closed and the entry is
                    // kept.
                    fol.force(true);
                    fol.close();
                    fil.close();
                    fileInputStream.close();
                    // bCopied is only set after every close succeeds, so an exception anywhere in
                    // the copy counts as a failed copy.
                    bCopied = l == size;
                } catch (Exception e) {

                } finally {
                    try {
                        if (fol != null) fol.close();
                        if (fileInputStream != null) fileInputStream.close();
                    } catch (Exception e) {
                    }
                    if (parcelFileDescriptor != null)
                        try {
                            parcelFileDescriptor.close();
                        } catch (Exception e) {
                        }
                }
                // A failed copy removes the new entry and keeps the source file.
                if (!bCopied) {
                    // The empty MediaStore entry is removed, and the return skips the source
                    // deletion.
                    mContentResolver.delete(mUri, null, null);
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    //更新标志位
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    mContentResolver.update(mUri, values, null, null);
                }
                // The source is deleted only after a complete copy, so after this the gallery
                // entry is the only copy.
                File b = new File(sFileSrc);   //本地文件也同时删除
                if (b.isFile() && b.exists()) {
                    b.delete();
                }
            }
        }
        else
        {
            // Only NullPointerException is caught here; other exceptions from insert propagate to
            // the caller.
            try {
                if(bPhoto) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.DATA, sFileSrc);
                    mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.Media.DATA, sFileSrc);
                    mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }

            } catch (NullPointerException e) {

            }

        }
    }


    /**
     * Copies the content at mUri into sDestFile, replacing any existing file, in chunks of 500 KB.
     * It returns true only after the whole stream is written. It returns false for a null Uri, a
     * null input stream or an IOException, and a partly written destination file can remain in the
     * IOException case.
     */
    public static  boolean F_GetFile4Gallery(Uri mUri,String sDestFile)
    {
        if (singleton == null) return false;
        ContentResolver mContentResolver = singleton.getContentResolver();
        if (mUri !=null) {
            InputStream mInput = null;
            OutputStream out = null;
            try {
                mInput = mContentResolver.openInputStream(mUri);//打开该文件对应的输入流
                if (mInput != null) {
                    File b = new File(sDestFile);
                    if(b.exists()) b.delete();
                    b = new File(sDestFile);
                    out = new FileOutputStream(b);//创建输出流

                    int read = 0;
                    byte[] byt = new byte[1024 * 500];//缓存
                    while ((read = mInput.read(byt)) != -1) {
                        out.write(byt, 0, read);
                    }
                    mInput.close();
                    out.flush();
                    out.close();
                    return true;
                }
            } catch (IOException e) {

            } finally {
                try {
                    if (mInput != null) mInput.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }


    /**
     * Returns content Uri strings for every image or video row in the album chosen by bBrowSD, in
     * the provider's default order. On API 29+ relative_path must equal "DCIM/<album>/" exactly,
     * so subfolders are excluded. Earlier versions match DATA with LIKE "%<dir>/%", which also
     * takes files in subfolders. A null cursor gives an empty list.
     */
    public static  List<String> F_GetAllLocalFilesA(boolean bPhoto) {
        List<String> sFileList = new ArrayList<>();
        String sFilePath;
        Uri mUri = null;
        Cursor cursor = null;

        sFilePath = sLocalPath;
        String sRel = sAlam;
        if(bBrowSD) {
            sFilePath = sSDPath;
            sRel      = sAlam_SD;
        }

        ContentResolver mContentResolver = singleton.getApplicationContext().getContentResolver();

        // The trailing slash is needed because relative_path values end with "/".
        if (!sRel.endsWith("/")) {
            sRel += "/";
        }


        if(bPhoto) {
            mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=?", new String[]{Environment.DIRECTORY_DCIM + File.separator + sRel}, null);
            }
            else{
                cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + sFilePath + "/%"}, null);
            }
        }
        else {
            mUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=?", new String[]{Environment.DIRECTORY_DCIM + File.separator + sRel}, null);
            }
            else {
                cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Video.Media.DATA + " like ?", new String[]{"%" + sFilePath + "/%"}, null);
            }
        }

        // Each _ID is appended to the table Uri, so the strings can be passed back to Uri.parse,
        // for example in DeleteImage.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                sFileList.add(ContentUris.withAppendedId(mUri, cursor.getLong(0)).toString());
            }
            cursor.close();
        }

        return sFileList;

    }


    /**
     * With bBrowFromLocalAndSDDownloaded set, bBrowSD is temporarily forced false and then true so
     * that F_GetAllLocalFilesA lists both albums. The flag is then restored, and local entries
     * come before SD entries. Otherwise the query below matches F_GetAllLocalFilesA for the
     * current album.
     */
    public static  List<String> F_GetAllLocalFiles(boolean bPhoto) {
        List<String> sFileList = new ArrayList<>();

        if(bBrowFromLocalAndSDDownloaded) {
            boolean bInSD = bBrowSD;

            bBrowSD = false;
            List<String> sFiles1 = F_GetAllLocalFilesA(bPhoto);
            bBrowSD = true;
            List<String> sFiles2 =  F_GetAllLocalFilesA(bPhoto);


            bBrowSD = bInSD;
            sFiles1.addAll(sFiles2);
            return sFiles1;
        }
        String sFilePath;
        Uri mUri = null;
        Cursor cursor = null;

        sFilePath = sLocalPath;
        String sRel = sAlam;
        if(bBrowSD) {
            sFilePath = sSDPath;
            sRel      = sAlam_SD;
        }

        ContentResolver mContentResolver = singleton.getApplicationContext().getContentResolver();

        if (!sRel.endsWith("/")) {
            sRel += "/";
        }

        if(bPhoto) {
            mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=?", new String[]{Environment.DIRECTORY_DCIM + File.separator + sRel}, null);
            }
            else{
                cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + sFilePath + "/%"}, null);
            }
        }
        else {
            mUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        "relative_path=?", new String[]{Environment.DIRECTORY_DCIM + File.separator + sRel}, null);
            }
            else {
                cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.Video.Media.DATA + " like ?", new String[]{"%" + sFilePath + "/%"}, null);
            }
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                sFileList.add(ContentUris.withAppendedId(mUri, cursor.getLong(0)).toString());
            }
            cursor.close();
        }

        return sFileList;
    }

    /**
     * Each string is parsed as a content Uri. On API 30+ the system confirmation dialog is
     * launched with request code 1000, and the method returns 1: the outcome arrives later in the
     * activity's result callback. Below API 30 each Uri is deleted directly, per-item failures are
     * ignored, and the method returns 0.
     */
    public static int DeleteImage(Activity activity,List<String> sImagePath) {
        List<Uri> uriList = new ArrayList<>();
        for(String path : sImagePath) {
            Uri uri = Uri.parse(path);
            uriList.add(uri);
        }

        ContentResolver contentResolver = singleton.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
            try {
                // A failure to launch the request is swallowed, and the method still returns 1.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1000, null, 0, 0, 0);
            } catch (Exception e) {
            }
            return 1;
        }

        for(String path : sImagePath) {
            Uri uri = Uri.parse(path);
            try {
                contentResolver.delete(uri,null, null);
            } catch (Exception e) {

            }
        }
        return 0;
    }


    /**
     * Packs the current time as 7 bytes: the year minus 2000, the month (1 to 12, hence the +1 to
     * Calendar's zero-based month), day, hour, minute and second, all in UTC. The last byte is the
     * local offset in whole hours. Example: local 14:30 in UTC+8 gives an hour byte of 6 and an
     * offset byte of 8.
     */
    public static byte[] F_GetDataTime() {
        byte[] data = new byte[7];
        Calendar c = Calendar.getInstance();
        // Subtracting the zone and daylight-saving offsets converts the local calendar fields to
        // UTC before they are read.
        int nOffSet = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET));
        c.add(Calendar.MILLISECOND, -nOffSet);

        data[0] = (byte) (c.get(Calendar.YEAR)-2000);
        data[1] = (byte) (c.get(Calendar.MONTH) + 1);
        data[2] = (byte) (c.get(Calendar.DAY_OF_MONTH));
        data[3] = (byte) (c.get(Calendar.HOUR_OF_DAY));
        data[4] = (byte) (c.get(Calendar.MINUTE));
        data[5] = (byte) (c.get(Calendar.SECOND));
        // Integer division truncates toward zero, so UTC+5:30 is stored as 5. A negative offset
        // such as -5 is stored as the signed byte 0xFB.
        data[6] = (byte)(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (3600*1000));
        return data;
    }
    public static boolean bDeviceLed = false;
    /**
     * Defaults to false when the key has never been saved.
     */
    public static void F_ReadDeviceLed(){

        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set", Context.MODE_PRIVATE);
        bDeviceLed = sharedPreferences.getBoolean("bDeviceLed" , false);
    }
    public static void F_SaveDeviceLed(){

        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("bDeviceLed" , bDeviceLed);
        editor.apply();
    }

    /**
     * Byte 0 holds the entry count in its low nibble and the current level in its high nibble.
     * Little-endian 16-bit values follow. Example: {0x23, 0x1E,0x00, 0x3C,0x00, 0x2C,0x01} gives
     * level 2, count 3 and times 30, 60, 300. Empty input leaves the fields unchanged.
     */
    public static void F_GetScreenCtl(byte[] Data) {
        int  nLen = Data.length;
        if(nLen ==0) return;
        int nCount = (int)Data[0] & 0x0f;
        int nLeve = (Data[0] & 0xf0) >> 4;
        nScreeCtlLevel = nLeve & 0x0f;
        // The count is clamped to the value pairs present, so a short reply cannot index past the
        // array. For example, a count of 5 with 4 bytes uses 1 entry, and a single byte gives an
        // empty array.
        if (nCount > (nLen - 1) / 2) {
            nCount = (nLen - 1) / 2;
        }

        // The existing array is reused when the count is unchanged, so every slot is overwritten
        // in place.
        if((mScreenCtlTime == null) || (mScreenCtlTime.length != nCount)) {
            mScreenCtlTime = new int[nCount];
        }
        for (int i = 0; i < nCount; i++) {
            int nn = (int) (Data[i*2 +1] & 0xff) ;
            int nn2 = (int) ((Data[i*2 +2] & 0xff) ) << 8;
            mScreenCtlTime[i] = nn2 | nn;
            Log.e( "MainActivity", "ScreenCtl level" + i +" "+ (mScreenCtlTime[i] & 0xffff));
        }
    }

    /**
     * Parses the power-off reply with the same layout as F_GetScreenCtl: count and level nibbles
     * in byte 0, then clamped little-endian 16-bit values.
     */
    public static void F_GetPowerCtl(byte[] Data) {
        int  nLen = Data.length;
        if(nLen ==0) return;
        int nCount = (int)Data[0] & 0x0f;
        int nLeve = (Data[0] & 0xf0) >> 4;
        nPowerOffCTLLevel = nLeve & 0x0f;
        if (nCount > (nLen - 1) / 2) {
            nCount = (nLen - 1) / 2;
        }

        if((mPowerOffCTLTime == null) || (mPowerOffCTLTime.length != nCount)) {
            mPowerOffCTLTime = new int[nCount];
        }
        Log.e( "MainActivity", "nPowerOffCTLLevel =  " +nPowerOffCTLLevel);
        for (int i = 0; i < nCount; i++) {
            int nn = (int) (Data[i*2 +1] & 0xff) ;
            int nn2 = (int) ((Data[i*2 +2] & 0xff) ) << 8;
            mPowerOffCTLTime[i] = nn2 | nn;
            Log.e( "MainActivity", "PowerOffCTL level" + i +" "+ mPowerOffCTLTime[i] );
        }
    }


    /**
     * Returns false until F_SateAgreePrivacy has stored true.
     */
    public static boolean F_GetIsAgreePrivacy() {
        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("bAgree",false);
    }

    public static void F_SateAgreePrivacy() {
        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("bAgree" , true);
        editor.apply();
    }





    /**
     * Clears the first-run flag and saves the current flip and brightness values in one apply.
     */
    public static void F_SaveCheckFirstRun() {

        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("bFirstRun" , false);
        editor.putBoolean("bFlipV" , bFlipV);
        editor.putBoolean("bFlipH" , bFlipH);
        editor.putFloat("nBri" , nBri);
        editor.apply();
    }

    /**
     * Loads flip and brightness, then reports true until F_SaveCheckFirstRun has run once.
     * onCreate calls it only to load the settings and ignores the result.
     */
    public static boolean F_CheckFirstRun() {
        SharedPreferences sharedPreferences= singleton.getSharedPreferences("SporsDV_Set", Context.MODE_PRIVATE);
        bFlipV =  sharedPreferences.getBoolean("bFlipV" ,false);
        bFlipH = sharedPreferences.getBoolean("bFlipH" ,false);
        nBri = sharedPreferences.getFloat("nBri" ,0);
        return sharedPreferences.getBoolean("bFirstRun" , true);
    }


    //从assets 目录中复制单个文件到外部文件目录 data_ver108T 下，返回文件路径
    private  static String copyAssetGetFilePath( Activity mContenxt, String sFileName) {
        // Copies one asset into the external files directory "data_ver108T" and returns the copy's
        // path, or null on IOException.
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File scripts_dir;
            scripts_dir =  mContenxt.getExternalFilesDir("data_ver108T");
            if (!scripts_dir.exists()) {
                scripts_dir.mkdirs();
            }
            File fff = new File(scripts_dir,sFileName);
            // An existing copy longer than 100 bytes is reused as it is. A new or shorter file is
            // overwritten from the asset, so a copy left short by a failed attempt is redone on
            // the next call.
            if(!fff.exists())
            {
                boolean b = fff.createNewFile();
                if(!b) return null;
            }
            else if (fff.length() > 100)
                {
                    return fff.getPath();
                }

            in = mContenxt.getAssets().open(sFileName);
            out = new FileOutputStream(fff);
            byte[] buffer = new byte[2024];
            int n = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            in.close();
            out.close();
            return fff.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }

        return null;
    }

    /**
     * Any path whose copy fails keeps its previous value. F_OpenCamera reads sFont, so the font
     * copy must run before it.
     */
    public static void F_CopyFile(Activity a) {
        String sName = copyAssetGetFilePath(a,"Menlo.ttc");
        if(sName != null) {
            sFont = sName;
        }
        sName = copyAssetGetFilePath(a,"50x_16_9.jpg");
        if(sName != null) {
            s50 = sName;
        }
        sName = copyAssetGetFilePath(a,"200x_16_9.jpg");
        if(sName != null) {
            s200 = sName;
        }
        sName = copyAssetGetFilePath(a,"ruler_01.jpg");
        if(sName != null) {
            rule_01 = sName;
        }
    }

    public static String F_GetFilenameFromUri(Uri myUri) {
        String fileName = null;
        //定义查询的字段，也就是我们查询结果中包含的字段信息（栏目名称）
        String[] proj = {MediaStore.MediaColumns.DISPLAY_NAME,};
        //创建contentProvider解析器
        ContentResolver contentResolver = singleton.getContentResolver();
        // Try-with-resources closes the cursor. A missing DISPLAY_NAME column throws from
        // getColumnIndexOrThrow, and zero rows returns null.
        try (Cursor cursor = contentResolver.query(myUri, proj, null, null, null)) {
            //对结果游标进行解析，取出data字段的实际值
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                fileName = cursor.getString(columnIndex);
                //这个就是我们要的文件名了
            }
        }
        return fileName;
    }




    public static void F_CheckFirmwareVersion(String sVer) {
        // bIsObrerix becomes true on every call, even when the string is too short to parse and
        // nCustomer is left unchanged.
        bIsObrerix = true;
        // The string is uppercased before matching, so prefixes match in any letter case. The
        // length is checked before trimming, so surrounding spaces count toward the five-character
        // minimum.
        String sV = sVer.toUpperCase();
        if(sV.length() < 5) return;
        sV = sV.trim();
        sFirmwareVer = sV;
        // The first matching prefix wins. Example: "d.h5603_v1" becomes "D.H5603_V1", which fails
        // the earlier tests and sets nCustomer to D_WH5603 with sub type 2.
        if(sV.startsWith("6405")) {
            nCustomer = MyApp.D_6405;
        }
        else if(sV.startsWith("6102")) {
            nCustomer = MyApp.D_6102;
        }
        else if(sV.startsWith("D.WH4115")) {
            sTitle = "JIDOO Camera";
            nCustomer = D_WH4115;
        }
        else if(sV.startsWith("D.WH3526")) {
            nCustomer = D_WH3526;
        }
        else if(sV.startsWith("D.WH4605")) {
            nCustomer = D_WH4605;
        }
        else if(sV.startsWith("D.WF4113")) {
            nCustomer = D_WF4113;
        }
        else if(sV.startsWith("D.WF3308")) {
            nCustomer = D_WF3308;
        }
        else if(sV.startsWith("D.4102")) {
            nCustomer = D_4102;
        }
        else if(sV.startsWith("D.WF5316")) {
            nCustomer = D_WF5316;
        }
        else if(sV.startsWith("D.WH5603")||sV.startsWith("D.W5603")) {
            D_WH5603_Sub = 0;
            nCustomer = D_WH5603;
        }
        else if(sV.startsWith("D.H5603")) {
            D_WH5603_Sub = 2;
            nCustomer = D_WH5603;
        }
        else if(sV.startsWith("D.H88")) {
            nCustomer = MyApp.D_H88;
        }
        else if(sV.startsWith("D.JUBETECH")) {
            nCustomer = MyApp.D_Jubetech;
        }
        else if(sV.startsWith("D.WF5B16")) {
            nCustomer = MyApp.D_WF5B16;
        }
        else if(sV.startsWith("D.M16")) {
            nCustomer = MyApp.D_M16;
        } else if(sV.startsWith("D.M26")) {
            nCustomer = MyApp.D_M26;
        }
        else if(sV.startsWith("D.6407")) {
            nCustomer = MyApp.D_6407;
        }
        else if(sV.startsWith("6505")) {
            nCustomer = MyApp.D_6505;
        }
        else {
            // An unrecognised version resets nCustomer, but keeps sTitle and D_WH5603_Sub from
            // earlier matches.
            nCustomer = -1;
        }
        if(nCustomer >=0) {
            bIsObrerix = true;
        }

    }




    /**
     * Created in onCreate and used by forceSendRequestByWifiData to hold a single Wi-Fi request.
     */
    private static ConnectivityManager connectivityManager;
    private static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Holds the network passed to onAvailable and is cleared by onLost.
     */
    private static Network wifiNetwork = null;
    /**
     * True while the callback is registered through forceSendRequestByWifiData, which prevents a
     * second registration.
     */
    private static boolean bFoce = false;

    private static boolean checkVPN() {
        Network[] allNet = connectivityManager.getAllNetworks();
        for(Network network : allNet) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        }
        // The result is true only when the legacy TYPE_VPN network info reports connected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Scales to exactly width by height without keeping the aspect ratio, and only when the source
     * exceeds either limit. In that case the source is recycled even if scaling threw and null is
     * returned, so the caller must not use the source afterwards. Smaller bitmaps are returned
     * unchanged.
     */
    public static Bitmap createThumbnail(Bitmap source, int width, int height) {
        Bitmap bitmap = source;
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (Exception e) {
                bitmap = null;
            }

            if (bitmap != source) {
                source.recycle();
            }
        }
        return bitmap;
    }

    public static Bitmap getVideoThumbnail(Uri mUri ) {
        Bitmap frame = null;
        String filePath = mUri.toString();
        if(!filePath.startsWith("content://")) {
            return wifination.naGetVideoThumbnail(filePath,100,100);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(singleton, mUri);
            //获得第一帧图片
            frame = retriever.getFrameAtTime(1);
            //利用extractThumbnail()方法，缩放到100x100
            frame = ThumbnailUtils.extractThumbnail(frame, 100, 100);
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release( );
            } catch (Exception e) {
            }
        }
        // Retriever errors are swallowed above, so a null frame here means the fallback through a
        // local copy is tried.
        if(frame == null) {
            String sFile = sSDPath + "/tad.tmp";
            boolean bOK = F_GetFile4Gallery(mUri, sFile);
            if(bOK) {
                frame  = wifination.naGetVideoThumbnail(sFile,100,100);
                File file = new File(sFile);
                file.delete();
            }
        }
        return frame;
    }

    // 检测录音权限，未授权时返回true
    public static boolean isCanRecord(){
        int permission = ActivityCompat.checkSelfPermission(singleton,
                Manifest.permission.RECORD_AUDIO);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Limits the longer side to 2560 while keeping the aspect ratio. Example: 4000x3000 becomes
     * 2560x1920 and 3000x4000 becomes 1920x2560. Within the limit the same instance is returned,
     * and the source is never recycled.
     */
    public static Bitmap F_AdjBitmap(Bitmap bitmap) {
        int  nMax = 2560;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap newBM = bitmap;
        if(w >= h) {
            if(w > nMax) {
                newBM = Bitmap.createScaledBitmap(bitmap, nMax, (int)((float)(nMax*h)/(float)w),true);
            }
        }
        else
        {
            if(h > nMax) {
                newBM = Bitmap.createScaledBitmap(bitmap, (int)((float)(nMax*w)/(float)h),nMax,true);
            }
        }
        return newBM;
    }
}

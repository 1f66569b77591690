/*
 * Start screen that probes the Wi-Fi camera through wifination and moves on to ProductActivity
 * once the camera answers. onResume either polls firmware, power-off and screen-control queries on
 * a background HandlerThread until a deadline set on the main Handler, or, when MyApp.bIsObrerix
 * says a camera was already seen, queries once and jumps ahead. Replies arrive as EventBus events,
 * and the first firmware version or preview bitmap that comes while bNeedOpenGotoPlay is set
 * cancels both handlers and opens ProductActivity. The connect button sends the user to Wi-Fi
 * settings and lengthens the next deadline, and the browse button checks storage permission before
 * opening GridActivity.
 */
package com.obrerix.sports_dv;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivityMainBinding;
import com.obrerix.wifination.wifination;

import org.simple.eventbus.Subscriber;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Main-thread handler that carries the connection deadline; it is cleared whenever a camera
     * reply wins or the user leaves for Wi-Fi settings.
     */
    private Handler handler;
    private HandlerThread thread;
    /**
     * Set while a camera reply should lead to ProductActivity; each reply handler clears it before
     * scheduling, so only one hand-off is queued.
     */
    private boolean bNeedOpenGotoPlay=false;
    private boolean D_DEBUG = false;
    private String sProduct = "Sports-DV";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stored in a static field of wifination before any camera call is made from this screen.
        wifination.sAlam = sProduct;
        // When a camera was already seen, the connect and browse buttons start hidden, and
        // onResume goes straight on to ProductActivity.
        if(MyApp.bIsObrerix) {
            binding.btnConnected.setVisibility(View.INVISIBLE);
            binding.btnBrow.setVisibility(View.INVISIBLE);
        }
        // Camera queries and their sleeps run on this thread so they do not block the UI;
        // connectedHandler below is bound to its looper.
        thread = new HandlerThread("MySportsDV_2");
        thread.start();
        // Request code 10 must match the case in onRequestPermissionsResult; DoAction and
        // F_DispDialg are passed to the asker as its callbacks.
        mAsker = new PermissionAsker(10,this::DoAction,this::F_DispDialg);
        connectedHandler = new Handler(thread.getLooper());
        MyApp.F_CreateLocalDir(sProduct);
        handler = new Handler(getMainLooper());
        MyApp.F_MakeFullScreen(this);
        binding.title.setText(MyApp.sTitle);
        // Deferred with post so the title adjustment runs after the view hierarchy has been set
        // up.
        binding.getRoot().post(
                ()-> {
                    MyApp.F_adjLiuHaiScreen(MainActivity.this,binding.title,-1);
                });
        // Cancels polling and the deadline and closes the camera before leaving for system Wi-Fi
        // settings; bFromSetting makes the next onResume wait 5500 ms instead of 3500 ms.
        binding.btnConnected.setOnClickListener(
                (view)-> {
                    bNeedOpenGotoPlay = false;
                    MyApp.F_OpenCamera(false);
                    MyApp.bIsObrerix = false;
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent();
                    MyApp.bGotsystemActivity = true;
                    bRetry = false;
                    connectedHandler.removeCallbacksAndMessages(null);
                    bFromSetting = true;
                    // If the Wi-Fi picker cannot be started, the general Wi-Fi settings screen is
                    // opened instead.
                    try {
                        intent.setAction(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent);
                    } catch (Exception e) {
                        intent.setAction(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                    overridePendingTransition(0, 0);
                    binding.btnConnected.setText(R.string.connectting);
                    binding.btnBrow.setVisibility(View.INVISIBLE);
                    bNeedOpenGotoPlay =true;
                }
        );
        binding.btnPrivacy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MainActivity.this,PrivacyPolicyActivity.class) );
                        overridePendingTransition(0,0);
                    }
                }
        );
        binding.btnBrow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        F_Checked();
                    }
                }
        );
    }


    /**
     * Callback given to PermissionAsker that shows a warning; Android 14 and later get a different
     * message text, and the OK button only closes the dialog.
     */
    private void F_DispDialg() {
        String sTitle11,sOK,sContent;
        sTitle11 = getString(R.string.warning);
        sContent =getString(R.string.The_necessary_permission_denied);
        sOK = getString(R.string.OK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            sContent = getString(R.string.The_necessary_permission_denied_all);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(sTitle11).setMessage(sContent).setNegativeButton(sOK,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();	//显示对话框
    }

    /**
     * Pending action for DoAction: 0 opens the local gallery, and -1 means nothing is pending.
     */
    private int bNeedAction = -1;

    PermissionAsker mAsker;
    /**
     * Called directly by F_Checked on Android 13 and later and handed to PermissionAsker as a
     * callback; resetting bNeedAction to -1 makes a second call do nothing.
     */
    private void DoAction() {
        switch (bNeedAction) {
            case 0:
                {
                    bNeedAction = -1;
                    MyApp.bBrowFromLocalAndSDDownloaded = true;
                    startActivity(new Intent(this, GridActivity.class));
                    overridePendingTransition(0,0);
                }
                break;
        }
    }
    /**
     * Below Android 13 the storage permissions go through mAsker first, which leaves DoAction to
     * its callback; from 13 on they are not requested and the gallery opens at once.
     */
    private void F_Checked() {
        bNeedAction = 0;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mAsker.askPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        } else {
            DoAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10, the one used by mAsker, is forwarded; other codes are ignored
        // here.
        switch (requestCode) {
            case 10:
                mAsker.onRequestPermissionsResult(grantResults);
                break;
        }
    }


    /**
     * True between a tap on the connect button and the next onResume, where it selects the longer
     * 5500 ms deadline.
     */
    boolean bFromSetting = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the power-off and screen-control state so that replies to the queries below fill
        // it afresh.
        MyApp.mPowerOffCTLTime = null;
        MyApp.mScreenCtlTime = null;
        MyApp.nPowerOffCTLLevel = -1;
        MyApp.nScreeCtlLevel  = -1;
        if(!MyApp.bIsObrerix) {
            // Deadline in ms after which the retry stops and the buttons appear.
            int n = 3500;
            if (bFromSetting) {
                bFromSetting = false;
                n = 5500;
            }
            // Resets any earlier loop, closes and reopens the camera, and re-arms bRetry and
            // bNeedOpenGotoPlay so the first reply leads on.
            connectedHandler.removeCallbacksAndMessages(null);
            MyApp.F_OpenCamera(false);
            bRetry =true;
            bNeedOpenGotoPlay = true;
            MyApp.F_OpenCamera(true);
            // keep polling the camera until it answers or the retry window ends
            connectedHandler.post(
                    new  Runnable() {
                        @Override
                        public void run() {
                            // Each pass sends three queries with 5 ms gaps and then reposts itself
                            // 40 ms later, about 55 ms plus call time per pass, so a 3500 ms
                            // deadline allows at most about 63 passes. bRetry is checked again
                            // before reposting because the deadline or a reply may have cleared it
                            // in the meantime.
                            if(bRetry) {
                                {
                                    wifination.naGetFirmwareVersion();
                                    SystemClock.sleep(5);
                                }
                                {
                                    wifination.naGetPowerOff_CTL();
                                    SystemClock.sleep(5);
                                }
                                {
                                    wifination.naGetScreen_CTL();
                                    SystemClock.sleep(5);
                                }
                                if(bRetry){
                                    wifination.naStopRead20000_20001();
                                    connectedHandler.postDelayed(this,40);
                                }
                            }
                        }
                    }
            );
            handler.removeCallbacksAndMessages(null);
            // With no reply within n ms, stops the loop and shows both buttons with the
            // connected-Wi-Fi text so the user can connect or browse.
            handler.postDelayed(
            ()-> {
            bRetry = false;

            binding.btnConnected.setVisibility(View.VISIBLE);
            binding.btnBrow.setVisibility(View.VISIBLE);
            binding.btnConnected.setText(R.string.connected_wifi);
            },n);
        }else{
            // 连接显示
            bNeedOpenGotoPlay =false;
            // A camera is already known, so each query is sent three times back to back, with no
            // sleeps, before the buttons are hidden.
            new  Handler(thread.getLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            {
                                wifination.naGetFirmwareVersion();
                                wifination.naGetFirmwareVersion();
                                wifination.naGetFirmwareVersion();
                            }
                            {
                                wifination.naGetPowerOff_CTL();
                                wifination.naGetPowerOff_CTL();
                                wifination.naGetPowerOff_CTL();
                            }
                            {
                                wifination.naGetScreen_CTL();
                                wifination.naGetScreen_CTL();
                                wifination.naGetScreen_CTL();
                            }
                            runOnUiThread(() -> {
                                binding.btnConnected.setVisibility(View.INVISIBLE);
                                binding.btnBrow.setVisibility(View.INVISIBLE);
                            });
                            // Drops leftover polling, then after 100 ms on the camera thread
                            // closes the camera and switches to ProductActivity on the UI thread.
                            connectedHandler.removeCallbacksAndMessages(null);
                            connectedHandler.postDelayed(
                                    ()-> {
                                        bRetry  = false;
                                        bNeedOpenGotoPlay = false;
                                        MyApp.F_OpenCamera(false);
                                        handler.removeCallbacksAndMessages(null);
                                        runOnUiThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        handler.removeCallbacksAndMessages(null);
                                                        startActivity(new Intent(MainActivity.this,ProductActivity.class) );
                                                        finish();
                                                        overridePendingTransition(0,0);
                                                    }
                                                }
                                        );
                                    }, 100);
                        }
                    }
            );
        }
    }



    /**
     * Gate for the polling loop in onResume; it is cleared by the deadline, by a reply, by the
     * connect button and by Go2Background.
     */
    boolean bRetry = false;
    /**
     * Bound to the camera thread; it carries the polling loop and the delayed hand-off to
     * ProductActivity.
     */
    private Handler connectedHandler;
    private void F_Open() {
        bNeedOpenGotoPlay = true;
        MyApp.forceSendRequestByWifiData(true);
        new Handler(thread.getLooper()).postDelayed(
        ()-> {
            MyApp.F_OpenCamera(true);
            wifination.naReadSyMa1080_720();
            {
                wifination.naGetFirmwareVersion();
                SystemClock.sleep(5);
                wifination.naGetFirmwareVersion();
                wifination.naGetFirmwareVersion();
                SystemClock.sleep(5);
                wifination.naGetFirmwareVersion();
                wifination.naGetFirmwareVersion();
            }
            {
                wifination.naGetScreen_CTL();
                SystemClock.sleep(5);
                wifination.naGetPowerOff_CTL();
                wifination.naGetScreen_CTL();
                SystemClock.sleep(5);
                wifination.naGetPowerOff_CTL();
                wifination.naGetScreen_CTL();
                SystemClock.sleep(5);
                wifination.naGetPowerOff_CTL();
                wifination.naGetScreen_CTL();
                SystemClock.sleep(5);
                wifination.naGetPowerOff_CTL();
            }

        },150);
    }

    /**
     * Screen-control reply bytes are passed to MyApp, which parses them; the polling loop asks for
     * them.
     */
    @Subscriber(tag ="onGetScreen_CTL")
    private void onGetScreen_CTL(byte[] data) {
        MyApp.F_GetScreenCtl(data);
    }

    @Subscriber(tag ="onGetPowerOff_CTL")
    private void onGetPowerOff_CTL(byte[] data) {
        MyApp.F_GetPowerCtl(data);
    }

    /**
     * Any preview frame shows that the camera is reachable, so bIsObrerix is set even when no
     * hand-off is pending.
     */
    @Subscriber(tag = "ReceiveBMP")
    private void ReceiveBMP(Bitmap bmp) {
        MyApp.bIsObrerix = true;
        if(bNeedOpenGotoPlay) {
            bNeedOpenGotoPlay = false;
            bRetry  =false;
            // Cancels polling and the deadline so neither runs after the hand-off; one more
            // firmware query is sent, and the camera is closed 100 ms later.
            connectedHandler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            wifination.naGetFirmwareVersion();
            connectedHandler.postDelayed(
            () -> {
                MyApp.F_OpenCamera(false);
                startActivity(new Intent(MainActivity.this, ProductActivity.class));
                finish();
                overridePendingTransition(0,0);
            }, 100);
        }
    }

    @Subscriber(tag ="onGetFirmwareVersion")
    private void onGetFirmwareVersion(String sVersion) {
        // MyApp checks the version and may change sTitle, which is then shown.
        MyApp.F_CheckFirmwareVersion(sVersion);
        binding.title.setText(MyApp.sTitle);
        // Same hand-off as in ReceiveBMP; whichever reply arrives first clears bNeedOpenGotoPlay,
        // so the other one then does nothing.
        if(bNeedOpenGotoPlay) {
            bNeedOpenGotoPlay = false;
            bRetry  =false;
            connectedHandler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            wifination.naGetFirmwareVersion();
            connectedHandler.postDelayed(
                    () -> {
                        MyApp.F_OpenCamera(false);
                        startActivity(new Intent(MainActivity.this, ProductActivity.class));
                        finish();
                        overridePendingTransition(0,0);
                    }, 100);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending camera-thread work before quitting its looper.
        connectedHandler.removeCallbacksAndMessages(null);
        thread.quit();
    }


    @Subscriber(tag = "Go2Background")
    private void Go2Background(String s) {
        // Stops polling, the timeout, the camera thread and the camera itself. bIsObrerix is
        // cleared so the next start probes again.
        bRetry  =false;
        connectedHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        thread.quit();
        MyApp.bIsObrerix = false;
        MyApp.F_OpenCamera(false);
        finish();
    }


}

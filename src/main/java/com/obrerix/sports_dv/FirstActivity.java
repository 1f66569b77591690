/*
 * Launch screen that resets shared state in MyApp, asks the camera for its settings and then hands
 * over to the next activity. onCreate starts a background HandlerThread and sets the native
 * context before F_Open posts its queries to that thread; replies come back through the tagged
 * subscriber methods, which pass firmware, screen and power-off data to MyApp. On first run the
 * privacy dialog decides what comes next; otherwise a two-second post on the main looper picks
 * ProductActivity or MainActivity from a flag that ReceiveBMP sets. bFirst keeps Go2Background
 * from closing the screen before that hand-over.
 */
package com.obrerix.sports_dv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivitySplashBinding;
import com.obrerix.wifination.CameraInfo;
import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.wifination;

import org.simple.eventbus.Subscriber;

public class FirstActivity extends AppCompatActivity {

    /**
     * Background thread for the query task in F_Open, so its sleeps never block the main thread;
     * onDestroy quits it.
     */
    HandlerThread thread;
    private Handler handler1;
    private ActivitySplashBinding binding;      // 声明activity_splash.xml的绑定 Binding for the splash layout
    final String TAG = "FirstActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.bHasNavigationBar = NavigationBarUtil.hasNavigationBar(FirstActivity.this);
        // Firmware version and the flag are cleared on every launch so values from an earlier
        // session cannot steer this one.
        MyApp.sFirmwareVer = "";
        MyApp.bIsObrerix = false;

        testHandler = new Handler(getMainLooper());
        MyApp.mScreenCtlTime = null;
        MyApp.mPowerOffCTLTime = null;

        // The thread must be started before F_Open runs, because HandlerThread.getLooper returns
        // null for a thread that has not been started.
        thread = new HandlerThread("MyFerret_1");
        thread.start();

        // Set before F_Open posts any native call.
        wifination.naSetContext(getApplicationContext());

        MyApp.F_CopyFile(this);

        // Cleared again here, so only a frame that arrives after this point can switch the forward
        // to ProductActivity.
        MyApp.bIsObrerix = false;

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());         // 初始化布局Initialization layout

        MyApp.F_MakeFullScreen(this);
        // Main-looper handler for the delayed forward; onDestroy clears it so the forward cannot
        // fire after the activity is gone.
        handler = new Handler(this.getMainLooper());


        if (!MyApp.F_GetIsAgreePrivacy()) {
            // 尚未同意隐私政策时先弹出协议对话框 Show the privacy agreement dialog until it is accepted

            bFirst = true;
            privacyPolicyAgreementDialog = PrivacyPolicyAgreementDialog.newInstance(FirstActivity.this, getResources().getString(R.string.privacy_introduce_title), getResources().getString(R.string.privacy_introduce_content), getResources().getString(R.string.privacy_agree), getResources().getString(R.string.privacy_disagree), new PrivacyPolicyAgreementDialog.Listener() {
                @Override
                public void onYes() {
                    bFirst = false;
                    // Saving the agreement sends the next launch down the delayed-forward branch;
                    // this path goes straight to MainActivity without waiting for a frame.
                    MyApp.F_SateAgreePrivacy();
                    overridePendingTransition(0, 0);
                    startActivity(new Intent(FirstActivity.this, MainActivity.class));
                    finish();
                }

                @Override
                public void onNo() {
                    bFirst = false;
                    finish();
                }
            });
            // Not cancelable, so back or an outside touch cannot dismiss it; the screen closes
            // only through onYes or onNo.
            privacyPolicyAgreementDialog.setCancelable(false);
            privacyPolicyAgreementDialog.show(getSupportFragmentManager(), "Privacy Policy Agreement");
        } else {

            // Drops anything still queued so exactly one forward is pending.
            handler.removeCallbacksAndMessages(null);
            // The two-second delay gives the camera time to send a frame. A frame sets
            // MyApp.bIsObrerix, which selects ProductActivity instead of MainActivity.
            handler.postDelayed(() -> {
                bFirst = false;
                if (MyApp.bIsObrerix)
                    startActivity(new Intent(this, ProductActivity.class));
                else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                overridePendingTransition(0, 0);
            }, 2000);

        }


        MyApp.nCustomer = MyApp.D_6102;

        // Runs in both branches, so the camera queries go out even while the privacy dialog is
        // still showing.
        F_Open();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void adjustTitleForNotch() {
        MyApp.F_adjLiuHaiScreen(this, binding.title, -1);   //自适应刘海屏 Notch screen adaptation
    }

    /**
     * Posts one task to the background thread, run 150 ms later, that opens the camera, sends the
     * firmware query five times and the screen and power-off queries four times each, with six 5
     * ms sleeps between them, about 30 ms of waiting in all.
     */
    private void F_Open() {
        MyApp.forceSendRequestByWifiData(true);
        // This local handler shadows the field, so handler.removeCallbacksAndMessages in onDestroy
        // does not reach its task; only thread.quit does.
        Handler handler = new Handler(thread.getLooper());
        handler.postDelayed(() -> {
            MyApp.F_OpenCamera(true);
            wifination.naReadSyMa1080_720();
            wifination.naGetFirmwareVersion();
            SystemClock.sleep(5);
            wifination.naGetFirmwareVersion();
            wifination.naGetFirmwareVersion();
            SystemClock.sleep(5);
            wifination.naGetFirmwareVersion();
            wifination.naGetFirmwareVersion();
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
        }, 150);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting discards any query task that has not run yet; the pending forward is dropped too.
        thread.quit();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Since F_Open sends each control query four times, this and onGetPowerOff_CTL may run several
     * times per launch.
     */
    @Subscriber(tag = "onGetScreen_CTL")
    private void onGetScreen_CTL(byte data[]) {
        MyApp.F_GetScreenCtl(data);

    }

    @Subscriber(tag = "onGetPowerOff_CTL")
    private void onGetPowerOff_CTL(byte data[]) {

        MyApp.F_GetPowerCtl(data);

    }


    /**
     * True from creation until the dialog is answered or the delayed forward runs; while it is
     * true, Go2Background does nothing.
     */
    boolean bFirst = true;

    @Subscriber(tag = "Go2Background")
    private void Go2Background(String null_string) {
        if (!bFirst)
            finish();

    }

    @Subscriber(tag = "onFindCamera")
    private void onFindCamera(CameraInfo Info) {

    }

    /**
     * Any received frame sets MyApp.bIsObrerix, which the delayed forward reads to choose
     * ProductActivity.
     */
    @Subscriber(tag = "ReceiveBMP")
    private void ReceiveBMP(Bitmap bmp) {
        MyApp.bIsObrerix = true;

    }
    @Subscriber(tag = "GetWifiInfoData")
    private void GetWifiInfoData(byte []data) {
        Log.e("aaa", "data len = " + data.length);
    }

    @Subscriber(tag = "onGetFirmwareVersion")
    private void onGetFirmwareVersion(String sVersion) {
        MyApp.F_CheckFirmwareVersion(sVersion);
    }

    @Subscriber(tag = "GP4225_GetStatus")
    private void GP4225_GetStatus(String s) {
        Log.e(TAG, "get status");
    }


    @Subscriber(tag = "onGetDeviceStaInfo")
    private void onGetDeviceStaInfo(GP4225_Device.StaConnectedInfo stationInformation) {
        Log.e("firstActivity", stationInformation.ssid + "  " + stationInformation.nPwdTpye + "  " + stationInformation.sIp);
    }

    Handler testHandler;
    PrivacyPolicyAgreementDialog privacyPolicyAgreementDialog;
    Handler handler;
}

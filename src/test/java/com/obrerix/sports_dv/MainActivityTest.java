/*
 * Checks MainActivity's start-up paths: a frame or a firmware version from the camera leads to
 * ProductActivity, while silence brings up the Connect and Browse buttons after a delay. It also
 * checks that leaving for the system Wi-Fi picker keeps the screen alive, with a longer wait on
 * return, and that the privacy button opens a page loaded from the app's assets. Timings are
 * driven by advancing the main looper by exact amounts.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends BaseScreenTest {

    @Before
    public void cameraNotKnown() {
        // Cleared before each test because a firmware check can set it, as MyAppTest shows for
        // 6405.
        MyApp.bIsObrerix = false;
    }

    @Test // job 3: a frame from the camera opens the product page
    public void frameOpensProduct() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // A frame delivered through the ReceiveBMP callback counts as an answer from the camera.
        camera(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "ReceiveBMP");
        assertEquals(ProductActivity.class.getName(), nextScreen(main));
    }

    @Test // job 3: a firmware version opens the product page too
    public void firmwareVersionOpensProduct() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        camera("6102_V1.0.3", "onGetFirmwareVersion");
        assertEquals(ProductActivity.class.getName(), nextScreen(main));
        // The 6102 prefix selects the D_6102 customer code.
        assertEquals(MyApp.D_6102, MyApp.nCustomer);
    }

    @Test // job 3: no answer shows Connect and Browse; Browse opens the phone album, Connect the Wi-Fi picker
    public void noAnswerShowsConnectAndBrowse() {
        MainActivity main = open(MainActivity.class, null);
        Button connect = main.findViewById(R.id.btn_connected);
        Button browse = main.findViewById(R.id.btn_brow);
        // At 3.4 s Browse is still hidden; by 3.5 s both buttons show.
        ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, browse.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertEquals(View.VISIBLE, browse.getVisibility());
        browse.performClick();
        assertEquals(GridActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Browse sets the flag that merges the local and SD-downloaded albums in GridActivity.
        assertTrue(MyApp.bBrowFromLocalAndSDDownloaded);
        connect.performClick();
        // Connect opens the system Wi-Fi picker, relabels itself and hides Browse again.
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(main.getString(R.string.connectting), connect.getText().toString());
        assertEquals(View.INVISIBLE, browse.getVisibility());
    }

    @Test // rule: leaving for the Wi-Fi picker is no going to background; back, the buttons wait 5.5 s
    public void backFromWifiPickerWaitsLonger() {
        MainActivity main = open(MainActivity.class, null);
        Button connect = main.findViewById(R.id.btn_connected);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        connect.performClick();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and stop as if the picker covered the screen; the activity must not finish here.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        idle();
        assertFalse(main.isFinishing());
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // On return from the picker the wait is 5.5 s instead of 3.5 s: at 5.4 s the button still
        // reads connecting, and at 5.5 s it reads connected and Browse shows.
        ShadowLooper.idleMainLooper(5400, TimeUnit.MILLISECONDS);
        assertEquals(main.getString(R.string.connectting), connect.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(main.getString(R.string.connected_wifi), connect.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_brow).getVisibility());
    }

    @Test // job 4: the privacy page opens from the main screen and loads its bundled page
    public void privacyPageLoadsBundledPage() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.btn_privacy).performClick();
        Activity page = openNext(main);
        assertTrue(page instanceof PrivacyPolicyActivity);
        String sUrl = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(sUrl.startsWith("file:///android_asset/"));
        // Opening the asset throws if the page named in the URL is not bundled.
        page.getAssets().open(sUrl.substring("file:///android_asset/".length())).close();
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Runs 100 ms of the main looper and waits up to about 2 s of real time for the source screen
     * to finish. It then returns the class of the screen that was started, and fails the test if a
     * second start is queued.
     */
    private static String nextScreen(Activity from) throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 200 && !from.isFinishing(); i++) {
            Thread.sleep(10);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNull(shadowOf(from).peekNextStartedActivity());
        return intent.getComponent().getClassName();
    }
}

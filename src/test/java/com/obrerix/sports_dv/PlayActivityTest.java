/*
 * Drives the live preview screen: each test opens PlayActivity, feeds it camera callbacks by tag
 * through the base class's camera helper, and advances Robolectric's main looper and the
 * activity's worker loopers so its timers and posted work can run. Camera, customer, recording and
 * card state are static fields of MyApp and wifination. The @Before method resets the MyApp ones,
 * and each test sets the wifination device flags before or after opening, as its case needs.
 * Assertions read back view sizes, visibilities, background resource ids and the file paths the
 * screen gives to wifination.
 */
package com.obrerix.sports_dv;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrerix.wifination.wifination;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayActivityTest extends BaseScreenTest {
    /**
     * One 16:9 frame, 1280 by 720, reused by every feed in this class; the sizing checks work out
     * the expected height from its aspect.
     */
    private final Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
    /**
     * Screen under test, set by openPlay or, in wifiLossGoesBackToStart, straight from the
     * controller.
     */
    private PlayActivity a;

    @Before
    public void freshCamera() {
        // A duration scale of zero makes ValueAnimator runs end at once, so animated show and hide
        // steps finish without extra looper time.
        ValueAnimator.setDurationScale(0);
        // These MyApp values are statics that outlive one test in the same JVM; resetting them
        // keeps a test from inheriting the camera, customer or recording state a previous test
        // left behind.
        MyApp.F_OpenCamera(false);
        MyApp.nCustomer = -1;
        MyApp.bisRecording = false;
        MyApp.isBisRecording_Count = false;
    }

    // job 6: frames are shown, the spinner stops, the picture keeps the frame's aspect at screen width
    @Test
    public void framesAreShownAndSized() {
        openPlay();
        ImageView img = a.findViewById(R.id.DispImageView);
        // The parent's width is the width the picture must match at screen width.
        int nW = ((View) img.getParent()).getWidth();
        camera(frame, "onGetFrame");
        assertSame(frame, ((BitmapDrawable) img.getDrawable()).getBitmap());
        assertEquals(View.GONE, a.findViewById(R.id.progressBarImage).getVisibility());
        assertEquals(nW, img.getLayoutParams().width);
        // The expected height is the width divided by 1280/720, about 1.778; a parent about 720
        // pixels wide gives a height near 405, and the (int) cast truncates like the int layout
        // value does.
        assertEquals((int) (nW / (1280 / 720f)), img.getLayoutParams().height);
        // A portrait 720 by 1280 frame still leaves the height at the value worked out from
        // 1280/720, and FIT_CENTER keeps its aspect inside that box instead of stretching it.
        camera(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888), "onGetFrame");
        assertEquals((int) (nW / (1280 / 720f)), img.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_CENTER, img.getScaleType());
    }

    // job 6: full screen turns the screen, the frame fills it, a tap hides the buttons, back leaves full screen
    @Test
    public void fullScreen() {
        openPlay();
        View root = (View) a.findViewById(R.id.DispImageView).getParent();
        // Sizes are read in portrait before rotating; in landscape full screen they swap roles, so
        // the picture's width must equal the old height and its height the old width.
        int nW = root.getWidth(), nH = root.getHeight();
        camera(frame, "onGetFrame");
        a.findViewById(R.id.btn_fullscreen).performClick();
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        // Robolectric does not rotate when an orientation is requested, so the test switches the
        // qualifiers to landscape and hands the new configuration to the activity itself.
        RuntimeEnvironment.setQualifiers("+land");
        a.onConfigurationChanged(a.getResources().getConfiguration());
        // One second of frames and looper time runs any posted layout work before the sizes are
        // read.
        live(1);
        ImageView img = a.findViewById(R.id.DispImageView);
        assertEquals(nH, img.getLayoutParams().width);
        assertEquals(nW, img.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_XY, img.getScaleType());
        img.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.action_view).getVisibility());
        a.findViewById(R.id.btn_back).performClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // Back in full screen only returns to portrait; the activity must stay open.
        assertFalse(a.isFinishing());
    }

    // job 6 and the slider mapping: 0..100 gives a scale of 1..3, the release flag is stripped, other sliders are not the zoom
    @Test
    public void zoomSliderSetsScale() {
        openPlay();
        MySilder s = a.findViewById(R.id.Slider);
        // Scale is 1 + value / 50 for a value from 0 to 100: a touch at the right edge gives value
        // 100 and scale 3, the left edge gives 0 and scale 1, and the middle gives about 50 and
        // scale near 2.
        touch(s, MotionEvent.ACTION_DOWN, s.getWidth());
        assertEquals(3.0f, wifination.fScale, 0.001f);
        touch(s, MotionEvent.ACTION_MOVE, 0);
        assertEquals(1.0f, wifination.fScale, 0.001f);
        touch(s, MotionEvent.ACTION_UP, s.getWidth() / 2);
        // The release lands mid-way, so the value must be above zero; the formula check below then
        // cannot pass just because the scale is 1.
        assertTrue(s.GetValue() > 0);
        assertEquals(1 + s.GetValue() / 50f, wifination.fScale, 0.001f);
        // A slider data object from a different MySilder with value 0 would set the scale to 1 if
        // the handler treated it as the zoom, so an unchanged scale shows the handler checks which
        // slider sent the change.
        mySliderData other = new mySliderData();
        other.mySilder = new MySilder(a);
        other.nData = 0;
        camera(other, "Slider_OnChanged");
        assertEquals(1 + s.GetValue() / 50f, wifination.fScale, 0.001f);
    }

    // job 6: battery level icons (clamped) and the charging icon, which level reports do not replace
    @Test
    public void batteryAndCharging() {
        openPlay();
        View bat = a.findViewById(R.id.btnBattery);
        // Levels map to icons: 1 gives battery01, 9 is above the top icon and is clamped to
        // battery03, and -1 is below the bottom and is clamped to battery00.
        camera(1, "onGetBattery");
        assertEquals(R.mipmap.battery01, icon(bat));
        camera(9, "onGetBattery");
        assertEquals(R.mipmap.battery03, icon(bat));
        camera(-1, "onGetBattery");
        assertEquals(R.mipmap.battery00, icon(bat));
        camera(new byte[]{0, 0, 0, 1, 0}, "onGetBatteryInfo");
        // 200 ms of main looper time lets any posted work from the battery info finish before the
        // icon is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(R.mipmap.charge, icon(bat));
        camera(2, "onGetBattery");
        assertEquals(R.mipmap.charge, icon(bat));
    }

    // job 6: without frames the camera is reopened twice, then the app goes back to its start
    @Test
    public void noFramesGoesBackToStart() {
        openPlay();
        int nTicks = 0;
        // Each pass advances 250 ms of main looper time, drains the activity's worker looper and
        // idles again; 40 passes cap the wait at 10 seconds.
        for (; nTicks < 40 && !a.isFinishing(); nTicks++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            shadowOf(a.thread.getLooper()).idle();
            idle();
        }
        // More than 20 passes means the screen waited over 5 seconds of looper time before
        // leaving, instead of giving up at the first missed frame.
        assertTrue(nTicks > 20);
        assertTrue(a.isFinishing());
        // getNextStartedActivity returns the intent the activity started, so its component shows
        // which screen the app went to.
        assertEquals(FirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // job 6: Wi-Fi loss goes back to the app's start; the closed preview polls the camera no more
    @Test
    public void wifiLossGoesBackToStart() {
        // The card flag is set before setup so the screen starts with a card present; the test
        // builds the activity itself so it keeps the controller for pause, stop and destroy.
        wifination.gp4225_Device.bSD = true;
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class).setup();
        a = play.get();
        // The Wi-Fi loss event is a WIFI_STATE_CHANGED broadcast carrying WIFI_STATE_DISABLED.
        a.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        idle();
        assertTrue(a.isFinishing());
        assertEquals(FirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After teardown, an SD recording of 12 seconds is set and 250 ms of looper time runs; a
        // timer still alive in the destroyed screen would write 00:12, so the empty text shows
        // nothing polls any more.
        play.pause().stop().destroy();
        wifination.gp4225_Device.bSDRecording = true;
        wifination.gp4225_Device.nSDRecordTime = 12;
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals("", text(R.id.RecTimeView));
    }

    // job 7: without a card the preview falls back to phone mode; a photo is written in the app's folder, then saved to the phone album, which the album button opens
    @Test
    public void photoInPhoneMode() throws Exception {
        openPlay();
        // One second of frames gives the screen, which has no card in this test, time to pick its
        // storage mode.
        live(1);
        assertEquals(R.mipmap.m_phone_w, icon(a.findViewById(R.id.btnSelectedPhone)));
        a.findViewById(R.id.btnSnap).performClick();
        assertTrue(wifination.sSnapPath.startsWith(MyApp.sLocalPath + "/"));
        assertTrue(wifination.sSnapPath.endsWith(".png"));
        // Type 0 goes with a photo under MyApp.sLocalPath here, and type 1 with one under
        // MyApp.sSDPath in the SD test.
        assertEquals(0, wifination.nSnapType);
        assertSavedToAlbum(wifination.sSnapPath, "onSnapPhotoFinish");
        a.findViewById(R.id.btnGallery).performClick();
        // openNext takes the activity the gallery button started; its grid must hold exactly the
        // one photo saved above.
        RecyclerView tiles = openNext(a).findViewById(R.id.photoGrid);
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(1, tiles.getAdapter().getItemCount());
    }

    // job 7: in SD mode no card and a card needing formatting are told and take no photo; a good card takes it
    @Test
    public void photoInSdModeWithCardChecks() {
        openPlay();
        View alert = a.findViewById(R.id.noSD_Aerlt);
        a.findViewById(R.id.btnSnap).performClick();
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(a.getString(R.string.NoSD), text(R.id.sLine2_SD));
        a.findViewById(R.id.btn_ok_SD).performClick();
        assertEquals(View.GONE, alert.getVisibility());
        // Dismissing the card alert must not leave the general alert showing either.
        assertEquals(View.GONE, a.findViewById(R.id.AlertView).getVisibility());
        wifination.gp4225_Device.bSD = true;
        wifination.gp4225_Device.bSDNeedFormat = true;
        a.findViewById(R.id.btnSnap).performClick();
        assertEquals(a.getString(R.string.NeedFormat), text(R.id.sLine2_SD));
        // A null snap path shows no photo was requested while the card needs formatting.
        assertNull(wifination.sSnapPath);
        // OK on the card alert leads on to the format warning, and cancel closes that without
        // formatting.
        a.findViewById(R.id.btn_ok_SD).performClick();
        a.findViewById(R.id.btn_cancel).performClick();
        wifination.gp4225_Device.bSDNeedFormat = false;
        a.findViewById(R.id.btnSnap).performClick();
        assertTrue(wifination.sSnapPath.startsWith(MyApp.sSDPath + "/"));
        assertEquals(1, wifination.nSnapType);
    }

    // job 9 (preview part): the need-format alert leads to formatting; its overlay shows about half a second, each time
    @Test
    public void formatFromAlert() {
        wifination.gp4225_Device.bSD = true;
        openPlay();
        for (int i = 0; i < 2; i++) {
            // The need-format flag is set on each pass so the record button raises the card alert
            // both times, which checks the overlay on a second format as well.
            wifination.gp4225_Device.bSDNeedFormat = true;
            a.findViewById(R.id.btnRecord).performClick();
            a.findViewById(R.id.btn_ok_SD).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.AlertView).getVisibility());
            assertEquals(a.getString(R.string.All_Data_will_be_deleted), text(R.id.sLine2));
            a.findViewById(R.id.btn_ok).performClick();
            idle();
            assertEquals(View.GONE, a.findViewById(R.id.AlertView).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.FormatInfoView).getVisibility());
            // One second of frames and looper time outlasts the overlay, so it must be gone
            // afterwards.
            live(1);
            assertEquals(View.GONE, a.findViewById(R.id.FormatInfoView).getVisibility());
        }
    }

    // job 8: phone recording starts, shows its running time and stops; the finished file is saved to the phone album; back ends it
    @Test
    public void recordingInPhoneMode() throws Exception {
        openPlay();
        live(1);
        a.findViewById(R.id.btnRecord).performClick();
        assertTrue(wifination.isPhoneRecording());
        camera(2, "onCameraStatusChanged");
        // Five frames and five seconds, plus a 250 ms tick, bring the running time to 00:05 on
        // both time labels.
        live(5);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals("00:05", text(R.id.RecTimeView));
        assertEquals("00:05", text(R.id.RecTimeViewA));
        a.findViewById(R.id.btnRecord).performClick();
        assertFalse(wifination.isPhoneRecording());
        camera(0, "onCameraStatusChanged");
        assertEquals("", text(R.id.RecTimeView));
        assertEquals(R.mipmap.record_icon, icon(a.findViewById(R.id.btnRecord)));
        // The finished file is whatever path recording placed in wifination.sRecordPath; the
        // helper writes its content and sends the finish tag.
        assertSavedToAlbum(wifination.sRecordPath, "onRecordFinish");
        a.findViewById(R.id.btnRecord).performClick();
        camera(2, "onCameraStatusChanged");
        a.getOnBackPressedDispatcher().onBackPressed();
        camera(0, "onCameraStatusChanged");
        assertFalse(wifination.isPhoneRecording());
    }

    // job 8 and the record-time text: SD recording starts on the camera, shows its time (hours from one hour) and stops
    @Test
    public void recordingInSdMode() {
        wifination.gp4225_Device.bSD = true;
        openPlay();
        a.findViewById(R.id.btnRecord).performClick();
        // In SD mode the record path points under MyApp.sSDPath; the camera's own recording flag
        // and seconds are then set by hand.
        assertTrue(wifination.sRecordPath.startsWith(MyApp.sSDPath + "/"));
        wifination.gp4225_Device.bSDRecording = true;
        wifination.gp4225_Device.nSDRecordTime = 12;
        // Seconds show as mm:ss below an hour and hh:mm:ss from one hour on: 12 gives 00:12, 3725
        // is 1 h 2 min 5 s and gives 01:02:05, 36061 is 10 h 1 min 1 s and gives 10:01:01.
        live(3);
        assertEquals("00:12", text(R.id.RecTimeView));
        wifination.gp4225_Device.nSDRecordTime = 3725;
        live(1);
        assertEquals("01:02:05", text(R.id.RecTimeView));
        wifination.gp4225_Device.nSDRecordTime = 36061;
        live(1);
        assertEquals("10:01:01", text(R.id.RecTimeViewA));
        a.findViewById(R.id.btnRecord).performClick();
        wifination.gp4225_Device.bSDRecording = false;
        // Clearing the camera's recording flag and running one 250 ms tick must empty the time
        // text.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals("", text(R.id.RecTimeView));
    }

    // record-time text across the one-hour split of a phone recording
    @Test
    public void phoneRecordingGoesOnAfterAnHour() {
        openPlay();
        live(1);
        a.findViewById(R.id.btnRecord).performClick();
        camera(2, "onCameraStatusChanged");
        // After 3600 seconds the phone recording has stopped on its own, and the following status
        // report starts it again.
        live(3600);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertFalse(wifination.isPhoneRecording());
        camera(0, "onCameraStatusChanged");
        assertTrue(wifination.isPhoneRecording());
        live(5);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // The time keeps counting across the split, 3600 + 5 seconds showing as 01:00:05 rather
        // than starting again at 00:05.
        assertEquals("01:00:05", text(R.id.RecTimeView));
        a.findViewById(R.id.btnRecord).performClick();
        camera(0, "onCameraStatusChanged");
        // A stop by the button, followed by the status report, must clear MyApp.bisRecording
        // rather than starting another part.
        assertFalse(MyApp.bisRecording);
    }

    /**
     * Registers Gallery as the provider for MediaStore's authority so album writes go to it,
     * writes a one-byte file so the path exists, sends the finish tag with that path, then
     * requires MyApp.F_CheckIsExit to find the file by name.
     */
    private static void assertSavedToAlbum(String sPath, String sTag) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MyApp.bBrowSD = false;
        Files.write(Paths.get(sPath), new byte[]{1});
        camera(sPath, sTag);
        assertNotNull(MyApp.F_CheckIsExit(new File(sPath).getName()));
    }

    /**
     * Opens the screen and drains mOpenCameraThread's looper, so the camera-opening work queued at
     * start has run before a test feeds frames.
     */
    private void openPlay() {
        a = open(PlayActivity.class, null);
        shadowOf(a.mOpenCameraThread.getLooper()).idle();
    }

    /**
     * Gives nSec seconds of live camera: live(5) feeds five frames and advances five seconds, the
     * span that brings a recording's time to 00:05.
     */
    private void live(int nSec) {
        for (int i = 0; i < nSec; i++) {
            camera(frame, "onGetFrame");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private void touch(MySilder s, int nAction, int x) {
        // Down time and event time are 0 and y is fixed at 10, so only x decides the slider value;
        // idle runs any work the slider posts.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, nAction, x, 10, 0));
        idle();
    }

    private String text(int nId) {
        return ((TextView) a.findViewById(nId)).getText().toString();
    }

    private static int icon(View v) {
        // Reads, through Robolectric's shadow, the resource id the background drawable was created
        // from, so icons are compared by their R.mipmap id.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }
}

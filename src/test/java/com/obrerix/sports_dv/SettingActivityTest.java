/*
 * Exercises the settings screen for several customers by setting MyApp.nCustomer before each open,
 * then clicking rows and reading what the screen shows. Option sheets are found as the latest
 * dialog and read by walking its view tree for TextViews. Camera replies come in through the base
 * class's camera helper. To check that values persist, tests clear the MyApp statics, reload them
 * with F_CheckFirstRun and open the screen again. The @Before method resets the statics these
 * tests change.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrerix.wifination.wifination;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends BaseScreenTest {
    private Activity a;

    @Before
    public void defaults() {
        MyApp.nCustomer = -1;
        MyApp.mPowerOffCTLTime = null;
        MyApp.mScreenCtlTime = null;
        MyApp.nPowerOffCTLLevel = -1;
        MyApp.nScreeCtlLevel = -1;
        MyApp.bFlip180 = false;
        wifination.bSupportPcmAudio = false;
    }

    /**
     * The customer is set before opening because the screen picks its rows when created; idle then
     * runs work posted during creation.
     */
    private void settings(int nCustomer) {
        MyApp.nCustomer = nCustomer;
        a = open(SettingActivity.class, null);
        idle();
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean shown(int id) {
        return v(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    /**
     * A toggle counts as on when its background was created from R.mipmap.on.
     */
    private boolean on(int id) {
        return shadowOf(v(id).getBackground()).getCreatedFromResId() == R.mipmap.on;
    }

    /**
     * Depth-first walk that collects TextViews in layout order, which puts the sheet title at
     * index 0 and the options after it in list order.
     */
    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<TextView> sheet() {
        List<TextView> out = new ArrayList<>();
        // Fails unless the latest dialog is still showing, so a dismissed sheet is never read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static List<String> sheetTexts() {
        List<String> out = new ArrayList<>();
        for (TextView t : sheet()) out.add(t.getText().toString());
        return out;
    }

    /**
     * Clicks every TextView with exactly this text, then requires the sheet to have closed; a
     * label missing from the sheet leaves it open and fails the check.
     */
    private static void pick(String s) {
        for (TextView t : sheet()) {
            if (t.getText().toString().equals(s)) t.performClick();
        }
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 9: formatting the SD card from settings (no card, warning, cancel, format and its overlay)
    @Test
    public void formatsSdCard() {
        settings(-1);
        click(R.id.format_v);
        // With no card the card alert appears and the format warning does not.
        assertTrue(shown(R.id.noSD_Aerlt));
        assertFalse(shown(R.id.AlertView));
        click(R.id.btn_ok_SD);
        assertFalse(shown(R.id.noSD_Aerlt));
        wifination.gp4225_Device.bSD = true;
        click(R.id.format_b);
        assertEquals(a.getString(R.string.All_Data_will_be_deleted), text(R.id.sLine2));
        click(R.id.btn_cancel);
        assertFalse(shown(R.id.AlertView));
        click(R.id.format_v);
        // Clicked without the idle in click, so the overlay is checked before posted work runs.
        v(R.id.btn_ok).performClick();
        assertFalse(shown(R.id.AlertView));
        assertTrue(shown(R.id.FormatInfoView));
        // 2100 ms of looper time is enough for the timed overlay to go.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertFalse(shown(R.id.FormatInfoView));
    }

    // Job 9 rule: customers with a format status keep the overlay until the camera reports the end
    @Test
    public void formatOverlayFollowsCameraStatus() {
        settings(MyApp.D_H88);
        wifination.gp4225_Device.bSD = true;
        click(R.id.format_v);
        click(R.id.btn_ok);
        // Three seconds is longer than the 2.1 s that cleared the timed overlay above, so an
        // overlay still shown after status 3 is held by the status, and status 0 ends it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        camera(3, "onGetFormatStatus");
        assertTrue(shown(R.id.FormatInfoView));
        camera(0, "onGetFormatStatus");
        assertFalse(shown(R.id.FormatInfoView));
    }

    // Job 10: the rows shown follow the customer; with no row left the group headers go too
    @Test
    public void rowsFollowCustomer() {
        settings(MyApp.D_WF4113);
        for (int id : new int[]{R.id.TimeMaskV, R.id.VideoDuration, R.id.InstructionsV, R.id.BaseSetV, R.id.FormatSDV}) {
            assertTrue(shown(id));
        }
        for (int id : new int[]{R.id.VideoSound_View, R.id.H_FlipV, R.id.Light_Frequency, R.id.PowerOff_V, R.id.View_Resolution}) {
            assertFalse(shown(id));
        }
        // sheetOf returns every sheet text, title first.
        assertEquals(Arrays.asList("Loop recording", "1 min", "3 mins", "5 mins", "10 mins"), sheetOf(R.id.VideoDuration));
        // For this customer the basic and other groups lose all their rows, so their headers hide
        // while the format group stays.
        settings(MyApp.D_6102);
        assertFalse(shown(R.id.BaseSetV));
        assertFalse(shown(R.id.OtherSetV));
        assertTrue(shown(R.id.FormatSDV));
    }

    /**
     * Opens a sheet by clicking the row, reads its texts and dismisses it, so the next sheet
     * opened is the latest dialog.
     */
    private List<String> sheetOf(int id) {
        click(id);
        List<String> out = sheetTexts();
        ShadowDialog.getLatestDialog().dismiss();
        return out;
    }

    // Job 10: a toggle and an option sheet change what the screen shows; a sheet without a title shows again once one is set
    @Test
    public void toggleAndSheetShowValue() {
        settings(MyApp.D_H88);
        assertFalse(on(R.id.btn_LoopV));
        click(R.id.btn_LoopV);
        assertTrue(on(R.id.btn_LoopV));
        // Turning loop recording on shows a record time of 2 mins for this customer.
        assertEquals("2 mins", text(R.id.RecordTime_Txt));
        click(R.id.VideoDuration_b);
        // The current choice is drawn in blue; index 0 is the title, so index 1 is the first
        // option, and after 10 mins is picked the blue row moves to index 4.
        assertEquals(Color.BLUE, sheet().get(1).getCurrentTextColor());
        pick("10 mins");
        assertEquals("10 mins", text(R.id.RecordTime_Txt));
        click(R.id.VideoDuration);
        assertEquals(Color.BLUE, sheet().get(4).getCurrentTextColor());
        BottomSheetDialog plain = new BottomSheetDialog(a, Arrays.asList("On", "Off"), 300, 26);
        plain.show();
        idle();
        plain.dismiss();
        plain.setTitle("Video duration");
        plain.show();
        idle();
        assertTrue(plain.isShowing());
    }

    // Job 10: the camera's replies are shown (720P too); the resolution sheet lists what the camera supports
    @Test
    public void cameraRepliesShown() {
        settings(MyApp.D_H88);
        camera(2, "GP4225_GetDeviceRecordTime");
        camera(new byte[]{3, 0x1C}, "onGetSDRecordResolution");
        camera("V2.1", "GP4225_GetFireWareVersion");
        camera(2, "onGetSDLoopRecording");
        assertEquals("5 mins", text(R.id.RecordTime_Txt));
        assertEquals("2K", text(R.id.Resolution_setTxt));
        assertEquals("V2.1", text(R.id.Ver_View));
        assertTrue(on(R.id.btn_LoopV));
        click(R.id.View_Resolution);
        // The options after the title follow what the camera reports it supports; blue at index 2
        // marks 2K, the value the earlier reply set.
        assertEquals(Arrays.asList("Resolution", "1080P", "2K", "4K"), sheetTexts());
        assertEquals(Color.BLUE, sheet().get(2).getCurrentTextColor());
        pick("4K");
        assertEquals("4K", text(R.id.Resolution_setTxt));
        // A later reply can select a resolution that is not in the sheet, and the label still
        // shows it.
        camera(new byte[]{1, 0x1E}, "onGetSDRecordResolution");
        assertEquals("720P", text(R.id.Resolution_setTxt));
    }

    // Job 10: the brightness slider of the exposure view sets and stores the brightness, kept for the next run
    @Test
    public void brightnessSlider() {
        settings(MyApp.D_4102);
        click(R.id.Adjust_exposure);
        assertTrue(shown(R.id.Adjust_exposure_View));
        // A frame and then 100 ms of looper time let the exposure view lay out, giving the slider
        // the width the touch below uses.
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        camera(frame, "onGetFrame");
        assertSame(frame, ((BitmapDrawable) ((ImageView) v(R.id.DispImageView)).getDrawable()).getBitmap());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MySilder slider = (MySilder) v(R.id.Slider);
        assertTrue(slider.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at the right edge sets the slider's top value, which stores a
        // brightness of 0.9.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        idle();
        assertEquals(0.9f, MyApp.nBri, 1e-5);
        // Back closes only the exposure view; the settings screen stays open.
        click(R.id.btn_back);
        assertFalse(shown(R.id.Adjust_exposure_View));
        assertFalse(a.isFinishing());
        // nBri is zeroed and reloaded with F_CheckFirstRun, so the slider value of about 95,
        // within 1, must come from storage.
        MyApp.nBri = 0;
        MyApp.F_CheckFirstRun();
        settings(MyApp.D_4102);
        assertEquals(95, ((MySilder) v(R.id.Slider)).GetValue(), 1);
    }

    // Job 10: reset clears flips and brightness, shows its notice; customers of the list then leave the screen
    @Test
    public void reset() {
        MyApp.bFlipH = true;
        MyApp.bFlipV = true;
        MyApp.nBri = 0.5f;
        settings(MyApp.D_4102);
        assertTrue(on(R.id.btn_revH));
        click(R.id.rest_v);
        assertTrue(shown(R.id.DispResetOKView));
        // The reset notice is gone within 1.5 s.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(shown(R.id.DispResetOKView));
        assertFalse(on(R.id.btn_revH));
        assertFalse(on(R.id.btn_revV));
        // Setting nBri to 1 and reloading gives 0, showing reset stored the cleared values rather
        // than only changing the static.
        MyApp.nBri = 1;
        MyApp.F_CheckFirstRun();
        assertEquals(0f, MyApp.nBri, 0);
        assertFalse(MyApp.bFlipH);
        assertFalse(a.isFinishing());
        // For D_H88 the reset closes the screen after the notice.
        settings(MyApp.D_H88);
        click(R.id.rest_b);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    // Job 10: clear cache empties the thumbnail folder and says so
    @Test
    public void clearCache() throws Exception {
        settings(-1);
        // getExternalFilesDir creates the folder so the file can be made in it; after clearing,
        // the folder itself must be gone.
        File dir = a.getExternalFilesDir("sd-Thumbnail");
        assertTrue(new File(dir, "a.jpg").createNewFile());
        click(R.id.Btn_Clear);
        assertFalse(dir.exists());
        assertTrue(shown(R.id.AlertView));
        assertEquals(a.getString(R.string.Clear_cache), text(R.id.sLine2));
        click(R.id.btn_ok_a);
        assertFalse(shown(R.id.AlertView));
    }

    // Job 11: the manual row opens the manual of the model; back closes it
    @Test
    public void manual() throws Exception {
        settings(MyApp.D_WF3308);
        click(R.id.InstructionsV);
        Activity manual = openNext(a);
        ImageView img = manual.findViewById(R.id.manual_img);
        assertEquals(R.mipmap.manual_wf3308_en, shadowOf(img.getDrawable()).getCreatedFromResId());
        manual.findViewById(R.id.btn_back).performClick();
        assertTrue(manual.isFinishing());
    }

    // Rule: the leading number of a label (record-time choices), 0 when there is none or it overflows
    @Test
    public void leadingNumber() {
        // Only a number at the start counts, so "min 5" gives 0; 99999999999 is above int's
        // 2147483647 and also gives 0.
        assertEquals(10, SettingActivity.getLeadingNumberRegex("10 mins"));
        assertEquals(-3, SettingActivity.getLeadingNumberRegex("-3x"));
        assertEquals(0, SettingActivity.getLeadingNumberRegex("min 5"));
        assertEquals(0, SettingActivity.getLeadingNumberRegex(null));
        assertEquals(0, SettingActivity.getLeadingNumberRegex("99999999999 mins"));
    }

    // Rule: power-off and screen-off times in seconds become labels; the chosen level is shown
    @Test
    public void timeLabels() {
        // Seconds become labels: 30 and 59 stay in secs, 60 is 1 min, 120 is 2 mins, 150 is 2 mins
        // 30 secs and 65535 shows as Never; the levels index these arrays, so power level 2 picks
        // 60 and screen level 1 picks 90.
        MyApp.mPowerOffCTLTime = new int[]{30, 59, 60, 90, 120, 65535};
        MyApp.nPowerOffCTLLevel = 2;
        MyApp.mScreenCtlTime = new int[]{59, 90, 150, 120, 65535};
        MyApp.nScreeCtlLevel = 1;
        settings(MyApp.D_M16);
        assertEquals("1 min", text(R.id.PowerOff_Txt));
        assertEquals("1 min 30 secs", text(R.id.ScreenOff_Txt));
        assertEquals(Arrays.asList("Auto power off", "30 secs", "59 secs", "1 min", "1 mins 30 secs", "2 mins", "Never"),
                sheetOf(R.id.PowerOff_V));
        click(R.id.ScreenOff_V);
        assertEquals(Arrays.asList("Screen off after", "59 secs", "1 min 30 secs", "2 mins 30 secs", "2 mins", "Never"),
                sheetTexts());
        pick("Never");
        assertEquals("Never", text(R.id.ScreenOff_Txt));
        // Never is index 4 of the five screen-off times, so picking it stores level 4.
        assertEquals(4, MyApp.nScreeCtlLevel);
        // A power-off level of -1 hides the power-off row while the screen-off row stays.
        MyApp.nPowerOffCTLLevel = -1;
        settings(MyApp.D_M16);
        assertFalse(shown(R.id.PowerOff_V));
        assertTrue(shown(R.id.ScreenOff_V));
    }

    // Rule: settings kept across runs (flips, device LED, video sound), shown again by the next run's screen
    @Test
    public void settingsKeptAcrossRuns() {
        wifination.bSupportPcmAudio = true;
        settings(MyApp.D_WF5316);
        click(R.id.btn_revH);
        click(R.id.btnVideoSound);
        assertFalse(MyApp.getPlayAudio());
        settings(MyApp.D_WH5603);
        click(R.id.btn_revV);
        click(R.id.sw_device_led);
        // Clearing the statics and reloading with F_CheckFirstRun and F_ReadDeviceLed means the
        // toggles seen next come from storage, not from memory.
        MyApp.bFlipH = MyApp.bFlipV = MyApp.bDeviceLed = false;
        MyApp.F_CheckFirstRun();
        MyApp.F_ReadDeviceLed();
        settings(MyApp.D_WF5316);
        assertTrue(on(R.id.btn_revH));
        settings(MyApp.D_WH5603);
        assertTrue(on(R.id.btn_revV));
        assertTrue(on(R.id.sw_device_led));
    }
}

/*
 * Opens JoyDispVideoActivity on a single file and drives it through the player callbacks it leaves
 * in wifination.playerInterface, in the way the SDK would. The tests then check the time labels,
 * the MySilder position, the frame view and the play button icon. A release on the slider stands
 * for a user seek, after which they check the seek time handed to wifination and how later time
 * reports treat the slider.
 */
package com.obrerix.sports_dv;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrerix.wifination.PlayerInterface;
import com.obrerix.wifination.wifination;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JoyDispVideoActivityTest extends BaseScreenTest {

    /**
     * Both are set by play() for use by the helpers below.
     */
    private JoyDispVideoActivity activity;
    private MySilder slider;

    /**
     * Makes sPath the only entry in MyApp.dispList, with no OnPlayNode, then returns the callback
     * object that the opened screen left in wifination.playerInterface.
     */
    private PlayerInterface play(String sPath) {
        MyApp.OnPlayNode = null;
        MyApp.dispList.clear();
        MyApp.dispList.add(sPath);
        activity = open(JoyDispVideoActivity.class, null);
        slider = activity.findViewById(R.id.Slider);
        return wifination.playerInterface;
    }

    private String text(int nId) {
        return ((TextView) activity.findViewById(nId)).getText().toString();
    }

    /**
     * Gives the resource id the play button's background was loaded from, which tells the play
     * icon from the pause icon.
     */
    private int icon() {
        return shadowOf(activity.findViewById(R.id.btnPlay).getBackground()).getCreatedFromResId();
    }

    /**
     * A touch-up at half the slider's width ends a drag there, and the screen turns that into a
     * seek.
     */
    private void release() {
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 5, 0));
        idle();
    }

    // Job 15: a phone video through the SDK's callbacks (duration, time, frames, status), pause, seek.
    @Test
    public void playsPausesAndSeeks() {
        PlayerInterface player = play("content://media/external/video/media/7");
        // Times are in milliseconds: 125000 shows as 02:05 and 62000 as 01:02, and the slider
        // holds the same millisecond value.
        player.Playduration(125000);
        player.PlayTime(62000);
        player.PlayDispImage(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        // Status 2 shows the pause icon; after the click sets bPaused, status 1 shows the play
        // icon.
        player.PlayStatus(2);
        idle();
        assertEquals("02:05", text(R.id.totalTxt));
        assertEquals("01:02", text(R.id.playingTxt));
        assertEquals(62000, slider.GetValue());
        assertNotNull(((ImageView) activity.findViewById(R.id.DispImageView)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_fullscreen).getVisibility());
        assertEquals(R.mipmap.pause_icon_a, icon());

        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(wifination.bPaused);
        player.PlayStatus(1);
        idle();
        assertEquals(R.mipmap.play_icon_a, icon());

        release();
        assertTrue(slider.GetValue() > 0);
        // The seek reaches wifination in seconds, the slider value divided by 1000.
        assertEquals(slider.GetValue() / 1000f, wifination.fSeekTime, 0.001f);
    }

    // Seek rule: playback times leave the slider alone for 2 s after a seek, or until status 1; the end snaps it to the duration.
    @Test
    public void seekHoldsTheSlider() {
        PlayerInterface player = play("/sdcard/v.mp4");
        player.Playduration(10000);
        release();
        int nSeek = slider.GetValue();
        // A time report right after a seek is ignored, and status 1 lifts that hold at once.
        player.PlayTime(1000);
        idle();
        assertEquals(nSeek, slider.GetValue());
        player.PlayStatus(1);
        player.PlayTime(1000);
        idle();
        assertEquals(1000, slider.GetValue());

        release();
        // Once 2 s have passed, status 0 moves the slider to the full 10000 ms and the label to
        // 00:10.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        player.PlayStatus(0);
        idle();
        assertEquals(10000, slider.GetValue());
        assertEquals("00:10", text(R.id.playingTxt));
    }
}

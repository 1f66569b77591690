/*
 * Checks OnlinePlayActivity playing a camera file in the two modes chosen by bNewOnlinePlay. The
 * newer mode is driven by camera callbacks for play status and frames and shows a pause button.
 * The older one receives frames through wifination.playerInterface and shows no pause button.
 */
package com.obrerix.sports_dv;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.wifination;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class OnlinePlayActivityTest extends BaseScreenTest {

    private OnlinePlayActivity activity;

    /**
     * Sets the mode and puts the remote file in MyApp.OnPlayNode, then opens the screen and runs
     * 200 ms of the main looper for its start-up work.
     */
    private void play(boolean bNew) {
        wifination.gp4225_Device.bNewOnlinePlay = bNew;
        MyApp.OnPlayNode = new MyNode();
        MyApp.OnPlayNode.sRemotePath = "DCIM/Movie";
        MyApp.OnPlayNode.sRemotename = "a.mp4";
        activity = open(OnlinePlayActivity.class, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private void status(int nStatus) {
        GP4225_Device.OnLinePlayStatus status = new GP4225_Device.OnLinePlayStatus();
        status.nStatus = nStatus;
        camera(status, "OnGetOnLinePlayStatus");
    }

    private int icon(View pause) {
        return shadowOf(pause.getBackground()).getCreatedFromResId();
    }

    private int shown(int nId) {
        return activity.findViewById(nId).getVisibility();
    }

    // Job 16: online play of a camera file: the camera's play status on the button, pause and resume sent back.
    @Test
    public void showsStatusAndPauses() {
        play(true);
        View pause = activity.findViewById(R.id.btn_pause);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, shown(R.id.progressBar));
        // OnPlayStatus 1 hides the spinner.
        camera(1, "OnPlayStatus");
        assertEquals(View.INVISIBLE, shown(R.id.progressBar));
        // Status 1 shows the pause icon and a click then records 1 in
        // wifination.nOnLinePlayStatus; status 2 shows the play icon and a click records 2.
        status(1);
        assertEquals(R.mipmap.pause_icon, icon(pause));
        pause.performClick();
        assertEquals(1, wifination.nOnLinePlayStatus);
        status(2);
        assertEquals(R.mipmap.play_icon, icon(pause));
        pause.performClick();
        assertEquals(2, wifination.nOnLinePlayStatus);
        camera(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888), "ReceiveBMP");
        assertNotNull(((ImageView) activity.findViewById(R.id.DispImageVeiw)).getDrawable());
    }

    // Error paths: a file the camera cannot play (-1) or an error status shows the invalid-format text.
    @Test
    public void showsInvalidFormat() {
        play(true);
        // A -1 from OnPlayStatus shows the invalid-format text and hides the spinner.
        camera(-1, "OnPlayStatus");
        assertEquals(View.VISIBLE, shown(R.id.InvalidFormat_textView));
        assertEquals(View.INVISIBLE, shown(R.id.progressBar));
        // The screen is reopened so status 7 is checked on a fresh screen.
        play(true);
        status(7);
        assertEquals(View.VISIBLE, shown(R.id.InvalidFormat_textView));
    }

    // Older path: frames come through the PlayerInterface and there is no pause button.
    @Test
    public void olderPathShowsFrames() {
        play(false);
        // On the older path a frame pushed through the player callback reaches the image view once
        // the looper runs.
        wifination.playerInterface.PlayDispImage(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        idle();
        assertNotNull(((ImageView) activity.findViewById(R.id.DispImageVeiw)).getDrawable());
        assertEquals(View.INVISIBLE, shown(R.id.progressBar));
        assertEquals(View.INVISIBLE, shown(R.id.btn_pause));
    }
}

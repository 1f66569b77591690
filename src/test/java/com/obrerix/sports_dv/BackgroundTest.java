/*
 * Robolectric test that moves a photo screen and an online-play screen through their lifecycles to
 * check when the app counts as going to the background.
 */
package com.obrerix.sports_dv;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BackgroundTest extends BaseScreenTest {

    private ActivityController<DispPhotoActivity> photo;
    private ActivityController<OnlinePlayActivity> online;

    @After
    public void closeMine() {
        // These controllers are not in the base class list, so they are closed here.
        photo.close();
        online.close();
    }

    // Job 17: when the app's last visible screen stops, its screens finish and the camera closes; leaving for the share chooser does not count.
    @Test
    public void backgroundClosesScreensAndCamera() {
        MyApp.dispList.clear();
        MyApp.dispList.add("content://media/external/images/media/5");
        MyApp.dispListInx = 0;
        MyApp.OnPlayNode = new MyNode();
        MyApp.F_OpenCamera(true);
        photo = Robolectric.buildActivity(DispPhotoActivity.class).setup();
        online = Robolectric.buildActivity(OnlinePlayActivity.class).setup();

        // Stopping one screen while the photo screen is still visible must finish nothing.
        online.pause().stop();
        idle();
        assertFalse(online.get().isFinishing());
        // Tapping share starts the chooser first, so the stop that follows keeps the screens and
        // the camera open.
        photo.get().findViewById(R.id.btn_share).performClick();
        photo.pause().stop();
        idle();
        assertFalse(photo.get().isFinishing());
        assertTrue(MyApp.bOpenCamera);

        // Coming back and stopping again without sharing counts as going to the background.
        photo.restart().resume().pause().stop();
        idle();
        assertTrue(photo.get().isFinishing());
        assertTrue(online.get().isFinishing());
        assertFalse(MyApp.bOpenCamera);
    }
}

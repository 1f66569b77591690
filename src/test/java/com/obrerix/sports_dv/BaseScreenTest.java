package com.obrerix.sports_dv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.wifination;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: no camera at the start, the camera's replies posted on the event bus, and every
 * screen a test opened closed again, so that none stays registered on the bus for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseScreenTest {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void noCamera() {
        wifination.gp4225_Device = new GP4225_Device();
        wifination.naStopRecord(0);
        wifination.playerInterface = null;
        wifination.bPaused = false;
        wifination.fSeekTime = -1;
        wifination.nOnLinePlayStatus = -1;
        wifination.sSnapPath = null;
        wifination.nSnapType = -1;
        wifination.sRecordPath = null;
        wifination.fScale = 1.0f;
        wifination.sFileListAsked = null;
        wifination.sSDFileAsked = null;
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.close();
        }
        idle();
    }

    /** Opens a screen with the real MyApp, as the app starts it with this intent (null: none). */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the given one started last; fails when it started none. */
    protected Activity openNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The camera's reply under the tag the screens subscribe to; the main looper then runs it. */
    protected static void camera(Object reply, String tag) {
        EventBus.getDefault().post(reply, tag);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

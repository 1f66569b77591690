/*
 * Robolectric tests of the splash screen. With no stored consent, it shows the privacy dialog
 * under the tag Privacy Policy Agreement and waits for an answer. With consent, it forwards after
 * two seconds, to the main screen, or to the product page if a frame arrived on ReceiveBMP first.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstActivityTest extends BaseScreenTest {

    @Test // job 1: first run asks consent; agreeing stores it and opens the main screen
    public void firstRunAgreeStoresConsentAndOpensMain() {
        FirstActivity splash = open(FirstActivity.class, null);
        // Even after three seconds nothing has started, since the dialog is still waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        label(splash, R.id.positive_label).performClick();
        idle();
        assertTrue(MyApp.F_GetIsAgreePrivacy());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test // job 1: declining stores nothing, opens nothing and closes the app
    public void firstRunDeclineClosesApp() {
        FirstActivity splash = open(FirstActivity.class, null);
        assertEquals(splash.getString(R.string.privacy_introduce_title), label(splash, R.id.dialog_title).getText().toString());
        label(splash, R.id.negative_label).performClick();
        idle();
        assertFalse(MyApp.F_GetIsAgreePrivacy());
        // Declining leaves no started activity at all.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test // job 2: later runs forward after two seconds to the main screen
    public void laterRunForwardsToMainAfterTwoSeconds() {
        MyApp.F_SateAgreePrivacy();
        FirstActivity splash = open(FirstActivity.class, null);
        // 1900 ms and then 100 ms more pin the delay to two seconds: nothing at 1.9 s, the main
        // screen at 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test // job 2: a frame from the camera during the splash leads to the product page
    public void laterRunWithFrameForwardsToProduct() {
        MyApp.F_SateAgreePrivacy();
        FirstActivity splash = open(FirstActivity.class, null);
        // An 8 by 8 bitmap posted under ReceiveBMP is the frame the splash reacts to.
        camera(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "ReceiveBMP");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ProductActivity.class.getName(), next(splash));
    }

    /**
     * Idles first so the dialog fragment is added and showing before its view is searched; the
     * test fails if it is not showing.
     */
    private static TextView label(FirstActivity splash, int id) {
        idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Privacy Policy Agreement");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.requireView().findViewById(id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call reads the start after
     * it.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }
}

/*
 * Checks that the product screen takes its picture, picture ratio and title from the customer
 * MyApp.F_CheckFirmwareVersion derives from a firmware string, and that its play button closes it
 * and starts PlayActivity.
 */
package com.obrerix.sports_dv;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductActivityTest extends BaseScreenTest {

    /**
     * F_CheckFirmwareVersion changes MyApp statics that outlive the test, so nCustomer and sTitle
     * are put back after each run.
     */
    @After
    public void noFirmware() {
        MyApp.nCustomer = -1;
        MyApp.sTitle = "Sports DV";
    }

    // job 5: title and picture follow the firmware's customer; play opens the live preview
    @Test
    public void productFollowsFirmwareAndPlayOpensPreview() {
        MyApp.F_CheckFirmwareVersion("D.H5603_V1.0");
        ProductActivity p = open(ProductActivity.class, null);
        assertEquals(R.mipmap.w5603_m26, shadowOf(p.findViewById(R.id.icon01).getBackground()).getCreatedFromResId());
        // The picture's ConstraintLayout ratio has to match the image chosen for this firmware.
        assertEquals("385:674", ((ConstraintLayout.LayoutParams) p.findViewById(R.id.icon01).getLayoutParams()).dimensionRatio);
        MyApp.F_CheckFirmwareVersion("D.WH4115_V1.0");
        p = open(ProductActivity.class, null);
        assertEquals("JIDOO Camera", ((TextView) p.findViewById(R.id.title)).getText().toString());
        assertEquals(R.mipmap.back_icon_02_c1, shadowOf(p.findViewById(R.id.icon01).getBackground()).getCreatedFromResId());
        p.findViewById(R.id.btn_cplay).performClick();
        assertTrue(p.isFinishing());
        assertEquals(PlayActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks how MySilder turns horizontal touches into a value and into nData.
 */
package com.obrerix.sports_dv;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MySilderTest {

    // Touch mapping: the inner width (6 px in from each end) spans 0..nMax from its start, ends snap and clamp, release adds 0x10000000
    @Test
    public void horizontalTouchMapping() {
        MySilder s = new MySilder(RuntimeEnvironment.getApplication());
        s.layout(0, 0, 212, 30);
        // The 212-px view leaves a 200-px inner width starting at x=6, so x=106 maps to
        // (106-6)/200 of 100, which is 50.
        touch(s, MotionEvent.ACTION_DOWN, 106, 15);
        assertEquals(50, s.GetValue());
        assertEquals(50, (int) s.nData);
        // x=5 lies before the inner start and clamps to 0; x=207 lies past 206 and clamps to 100.
        touch(s, MotionEvent.ACTION_MOVE, 5, 15);
        assertEquals(0, s.GetValue());
        touch(s, MotionEvent.ACTION_UP, 207, 15);
        assertEquals(100, s.GetValue());
        // A release reports the value plus 0x10000000 in nData, which tells it apart from a drag
        // value.
        assertEquals(0x10000000 + 100, (int) s.nData);
        // With bCanControl false the touch is ignored and the value stays at 100.
        s.bCanControl = false;
        touch(s, MotionEvent.ACTION_DOWN, 100, 15);
        assertEquals(100, s.GetValue());
    }

    private static void touch(MySilder s, int nAction, int x, int y) {
        s.onTouchEvent(MotionEvent.obtain(0, 0, nAction, x, y, 0));
    }
}

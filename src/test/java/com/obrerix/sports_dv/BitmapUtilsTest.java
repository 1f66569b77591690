package com.obrerix.sports_dv;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    private static int rate(int nWidth, int nHeight, int nReqWidth, int nReqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = nWidth;
        options.outHeight = nHeight;
        return BitmapUtils.calculateInSampleSize(options, nReqWidth, nReqHeight);
    }

    // BitmapUtils: power-of-two rate from the smaller ratio, requests capped at the device limit (2048 on this host without GL), 1 for small or unknown images and bad requests.
    @Test
    public void sampleRate() {
        assertEquals(4, rate(4000, 3000, 1000, 1000));
        assertEquals(2, rate(4000, 3000, 2000, 1500));
        assertEquals(4, rate(8192, 8192, 4096, 4096));
        assertEquals(1, rate(800, 600, 1000, 1000));
        assertEquals(1, rate(0, 0, 100, 100));
        assertEquals(1, rate(4000, 3000, 0, 100));
        assertEquals(1, BitmapUtils.calculateInSampleSize(null, 100, 100));
    }
}

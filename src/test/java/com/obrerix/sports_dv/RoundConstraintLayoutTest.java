/*
 * Draws a 100 by 50 RoundConstraintLayout into a bitmap and reads its bottom-left pixel:
 * transparent when that corner is rounded away, white when the top-only mode leaves it square.
 */
package com.obrerix.sports_dv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundConstraintLayoutTest {

    // Rounded corners: all four by default; a mode set after a draw shapes the next draw
    @Test
    public void roundModeShapesNextDraw() {
        RoundConstraintLayout view = new RoundConstraintLayout(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);
        assertEquals(Color.TRANSPARENT, bottomLeft(view));
        view.setRoundMode(RoundConstraintLayout.MODE_TOP);
        assertEquals(Color.WHITE, bottomLeft(view));
    }

    /**
     * Pixel (0, 49) is the first column of the last row; NATIVE graphics mode makes the draw
     * produce real pixels.
     */
    private static int bottomLeft(View view) {
        Bitmap bmp = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp.getPixel(0, 49);
    }
}

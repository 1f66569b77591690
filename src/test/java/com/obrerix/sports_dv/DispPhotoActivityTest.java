/*
 * Robolectric tests of the photo viewer, fed through MyApp.dispList and dispListInx. Paging
 * updates an index label that counts from 1. Full screen switches to landscape and hides its
 * button, and back first leaves full screen, then finishes. Share starts a chooser whose wrapped
 * send intent carries the URI of the photo shown.
 */
package com.obrerix.sports_dv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DispPhotoActivityTest extends BaseScreenTest {

    /**
     * Taps share, checks that the started intent is a chooser, and returns the EXTRA_STREAM of the
     * send intent wrapped inside it.
     */
    private Uri share(DispPhotoActivity activity) {
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    // Job 14: paging with its index, full screen and back out of it, share of the shown photo via the FileProvider.
    @Test
    public void pagesFullScreenAndShares() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Sports_DV");
        MyApp.dispList.clear();
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Real 40 by 30 PNGs are written so that each page has something to decode.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MyApp.dispList.add(file.getPath());
        }
        // Index 1 of three opens on the middle photo, labelled 2/3.
        MyApp.dispListInx = 1;
        DispPhotoActivity activity = open(DispPhotoActivity.class, null);
        TextView index = activity.findViewById(R.id.index_view);
        ViewPager pager = activity.findViewById(R.id.photo_vp);
        assertEquals("2/3", index.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", index.getText().toString());
        // Each page the pager has created so far must hold a decoded drawable.
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(((MyImageView) pager.getChildAt(i)).getDrawable());
        }

        View fullScreen = activity.findViewById(R.id.btn_fullscreen);
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, fullScreen.getVisibility());
        // The first back only leaves full screen: portrait and the button return, and the activity
        // stays open.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        assertFalse(activity.isFinishing());

        Uri uri = share(activity);
        assertEquals("com.obrerix.sports_dv.fileprovider", uri.getAuthority());
        // The shared file is the page shown last, p2, not the one the screen opened on.
        assertEquals("p2.png", uri.getLastPathSegment());
        // A second back, now outside full screen, closes the screen.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    // Share rule: a gallery photo (content URI, as the phone album lists them) is shared by its own URI.
    @Test
    public void sharesGalleryPhotoByItsUri() {
        MyApp.dispList.clear();
        // A content URI needs no file on disk, and share passes it on unchanged.
        MyApp.dispList.add("content://media/external/images/media/5");
        MyApp.dispListInx = 0;
        DispPhotoActivity activity = open(DispPhotoActivity.class, null);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.index_view)).getText().toString());
        assertEquals(Uri.parse(MyApp.dispList.get(0)), share(activity));
    }
}

/*
 * Drives GridActivity in both of its album modes under Robolectric: the phone album, built from
 * files handed to the Gallery content provider, and the camera's SD album, fed by simulated camera
 * callbacks. Each test sets MyApp and wifination statics before opening the screen. It then plays
 * the camera's part by delivering file lists and download progress through camera() and by writing
 * to disk whichever file the app has asked for in wifination.sSDFileAsked. Tiles are told apart by
 * bitmap width: 48 for saved photos, 160 for the video frame and 33 for camera thumbnails.
 * Asynchronous work is awaited with await(), which both sleeps and runs the main looper.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.jh_dowload_callback;
import com.obrerix.wifination.wifination;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GridActivityTest extends BaseScreenTest {
    /**
     * Bytes of a 48-by-27 PNG used as every saved photo; its width of 48 is what iconWidth()
     * reports for a photo tile.
     */
    private static final byte[] PHOTO = png(48);

    @Before
    public void phoneAndCamera() {
        // Routes MediaStore calls to the Gallery test provider; F_CreateLocalDir then sets the
        // local and SD album paths, the SD one ending in _SD as MyAppTest shows.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MyApp.F_CreateLocalDir("Sports-DV");
        MyApp.bBrowPhoto = true;
    }

    @Test  // job 12: the phone album lists its photos and videos with thumbnails, opens one, deletes the selected one
    public void phoneAlbum() throws Exception {
        // With this flag set the photo list merges the local album and the SD-downloaded album, so
        // the two photo saves below give two tiles.
        MyApp.bBrowFromLocalAndSDDownloaded = true;
        save(false, true);
        save(false, false);
        save(true, false);
        // Only one video is saved, so the first entry of the video list is its content URI.
        Uri video = Uri.parse(MyApp.F_GetAllLocalFiles(false).get(0));
        // Gives the shadow retriever a 160-pixel-wide frame for that URI, so the video's thumbnail
        // can be told from a photo's by width.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), video, 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        GridActivity grid = openPhoneAlbum();
        RecyclerView tiles = grid.findViewById(R.id.photoGrid);
        await(() -> iconWidth(tiles.getChildAt(0)) == 48 && iconWidth(tiles.getChildAt(1)) == 48);
        // Opening the second photo hands the whole photo list and the chosen index to
        // DispPhotoActivity through MyApp.dispList and dispListInx.
        tiles.getChildAt(1).findViewById(R.id.Grid_imageView1).performClick();
        assertEquals(DispPhotoActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, MyApp.dispList.size());
        assertEquals(1, MyApp.dispListInx);

        // The video tab lists just the video, and its tile carries the video_bg marker and the
        // 160-wide frame.
        grid.findViewById(R.id.btn_Video).performClick();
        await(() -> iconWidth(tiles.getChildAt(0)) == 160);
        assertEquals(1, tiles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tiles.getChildAt(0).findViewById(R.id.video_bg).getVisibility());

        grid.findViewById(R.id.btn_Photo).performClick();
        idle();
        // btnAction enters selection mode; each idle() lets the work a click posts run before the
        // next step.
        grid.findViewById(R.id.btnAction).performClick();
        idle();
        tiles.getChildAt(0).findViewById(R.id.Grid_imageView1).performClick();
        assertEquals("1 file selected", ((TextView) grid.findViewById(R.id.txtSelected)).getText().toString());
        // Deleting starts a request for result whose ClipData holds exactly the selected URI, the
        // first photo of dispList; answering RESULT_OK removes that tile and hides the selection
        // count.
        grid.findViewById(R.id.btnDelete).performClick();
        idle();
        ShadowActivity.IntentForResult ask = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(Uri.parse(MyApp.dispList.get(0)), ask.intent.getClipData().getItemAt(0).getUri());
        assertEquals(1, ask.intent.getClipData().getItemCount());
        shadowOf(grid).receiveResult(ask.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, tiles.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.txtSelected).getVisibility());
    }

    @Test  // rule: the phone album shows 100 files and loads the next 100 once a tile near the end is shown
    public void phoneAlbumPages() throws Exception {
        MyApp.bBrowFromLocalAndSDDownloaded = true;
        // With 150 photos the first page stops at 100, showing tile 99 loads the remaining 50, and
        // showing tile 149 adds nothing because nothing is left.
        for (int i = 0; i < 150; i++) {
            save(false, true);
        }
        GridActivity grid = openPhoneAlbum();
        RecyclerView tiles = grid.findViewById(R.id.photoGrid);
        assertEquals(100, tiles.getAdapter().getItemCount());
        tiles.scrollToPosition(99);
        idle();
        assertEquals(150, tiles.getAdapter().getItemCount());
        tiles.scrollToPosition(149);
        idle();
        assertEquals(150, tiles.getAdapter().getItemCount());
    }

    @Test  // job 13: the camera's SD album lists its files, fetches a thumbnail, downloads a photo to the gallery, deletes a file
    public void sdAlbum() throws Exception {
        // The camera stub reports two photos; openSdAlbum returns only after the app has asked for
        // the first page of the list.
        GridActivity grid = openSdAlbum(2, true);
        GridView rows = grid.findViewById(R.id.gridView);
        camera(files(PHOTO.length, "PICT0001.JPG", "PICT0002.JPG"), "GP4225_RevFiles");
        // The thumbnail key is name_length under the sd-Thumbnail folder; PICT0002 is asked for
        // first because the list shows the last-listed file in row 0.
        String sThumb = thumbnail("PICT0002_" + PHOTO.length);
        await(() -> sThumb.equals(wifination.sSDFileAsked));
        // Playing the camera: the thumbnail file is written first, then reported complete with
        // 1000, full progress.
        write(sThumb, png(33));
        camera(progress("PICT0002.JPG-Thumbnail", 1000), "DownloadFile");
        await(() -> iconWidth(rows.getChildAt(0)) == 33);
        // The next thumbnail, PICT0001, is asked for only after the first one has finished.
        await(() -> thumbnail("PICT0001_" + PHOTO.length).equals(wifination.sSDFileAsked));

        // Row 1 is PICT0001; its download asks for the file under the SD album path, which the
        // test then fills with the photo bytes.
        rows.getChildAt(1).findViewById(R.id.btn_down).performClick();
        assertEquals(MyApp.sSDPath + "/PICT0001.JPG", wifination.sSDFileAsked);
        write(wifination.sSDFileAsked, PHOTO);
        camera(progress("PICT0001.JPG", 537), "DownloadFile");
        // nPercentage counts tenths of a percent, so 537 is shown as 53.7%.
        await(() -> "53.7%".equals(((TextView) rows.getChildAt(1).findViewById(R.id.Grid_textView1)).getText().toString()));
        camera(progress("PICT0001.JPG", 1000), "DownloadFile");
        await(() -> ((ProgressBar) rows.getChildAt(1).findViewById(R.id.Grid_progressBar1)).getProgress() == 1000);
        // A finished download is saved to the gallery under the name_length form,
        // PICT0001_<len>.JPG.
        assertNotNull(MyApp.F_CheckIsExit("PICT0001_" + PHOTO.length + ".JPG"));

        // Row 0 (PICT0002) is selected and deleted: the confirm view appears, OK sends the delete
        // for PICT0002.JPG, and the row goes only once the camera answers GP4225_DeleteFile.
        grid.findViewById(R.id.btnAction).performClick();
        rows.getChildAt(0).findViewById(R.id.item_view).performClick();
        grid.findViewById(R.id.btnDelete).performClick();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.Delete_AlertView).getVisibility());
        grid.findViewById(R.id.btn_ok).performClick();
        assertEquals("PICT0002.JPG", wifination.sSDFileAsked);
        camera(files(0, "PICT0002.JPG").files.get(0), "GP4225_DeleteFile");
        idle();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(View.GONE, grid.findViewById(R.id.Delete_AlertView).getVisibility());
    }

    @Test  // rules: the SD list is asked for in pages of 20 up to the camera's count; a name listed again (any case) or
    // holding a path is left out; the phone copy and the thumbnail of a file are found under name_length
    public void sdListPagesNamesAndDeduplicates() throws Exception {
        // Prepared state: a thumbnail stored under PICT0005_100, and phone copies of PICT0007 with
        // length 100 and of PICT0008 with length 99.
        write(thumbnail("PICT0005_100"), png(33));
        for (String sName : new String[]{"PICT0007_100.JPG", "PICT0008_99.JPG"}) {
            write(MyApp.sSDPath + "/" + sName, PHOTO);
            MyApp.F_Save2ToGallery_A(MyApp.sSDPath + "/" + sName, true, true);
        }
        GridActivity grid = openSdAlbum(25, false);
        GridView rows = grid.findViewById(R.id.gridView);
        String[] page = new String[20];
        for (int i = 0; i < 18; i++) {
            page[i] = String.format("PICT%04d.JPG", i + 1);
        }
        // Of these 20 names, pict0003.jpg repeats PICT0003 in another case and ../PICT0099.JPG
        // holds a path, so both are dropped, leaving 18 rows.
        page[18] = "pict0003.jpg";
        page[19] = "../PICT0099.JPG";
        camera(files(100, page), "GP4225_RevFiles");
        // With a camera count of 25, the second request covers only entries 21-25.
        await(() -> "3:21-25".equals(wifination.sFileListAsked));
        assertEquals(18, rows.getAdapter().getCount());
        // Cleared so the check below can prove that no third page is asked for.
        wifination.sFileListAsked = null;
        camera(files(100, "PICT0019.JPG", "PICT0020.JPG", "PICT0021.JPG", "PICT0022.JPG", "PICT0023.JPG"), "GP4225_RevFiles");
        await(() -> grid.findViewById(R.id.progressBar_View).getVisibility() == View.GONE);
        assertNull(wifination.sFileListAsked);
        assertEquals(23, rows.getAdapter().getCount());
        // Rows run last-listed first, so row i is PICT(23-i). Row 16 is PICT0007, whose phone copy
        // has the listed length 100 and shows full progress. Row 15 is PICT0008, whose 99-byte
        // copy doesn't match and shows 0. Row 18 is PICT0005, which shows its stored 33-wide
        // thumbnail.
        assertEquals("PICT0023.JPG", ((TextView) row(rows, 0).findViewById(R.id.filename_TextView)).getText().toString());
        assertEquals(1000, ((ProgressBar) row(rows, 16).findViewById(R.id.Grid_progressBar1)).getProgress());
        assertEquals(0, ((ProgressBar) row(rows, 15).findViewById(R.id.Grid_progressBar1)).getProgress());
        assertEquals(33, iconWidth(row(rows, 18)));
    }

    private GridActivity openPhoneAlbum() {
        GridActivity grid = open(GridActivity.class, null);
        idle();
        return grid;
    }

    /**
     * Puts the camera stub into the given state (nMode 1, photo count and fast TCP flag), opens
     * the SD album and waits for its first list request, 3:1-20.
     */
    private GridActivity openSdAlbum(int nPhotos, boolean bFastTcp) throws InterruptedException {
        MyApp.bBrowFromLocalAndSDDownloaded = false;
        wifination.gp4225_Device.nMode = 1;
        wifination.gp4225_Device.PhotoCount = nPhotos;
        wifination.gp4225_Device.bFastTcp = bFastTcp;
        GridActivity grid = open(GridActivity.class, null);
        await(() -> "3:1-20".equals(wifination.sFileListAsked));
        return grid;
    }

    /**
     * Builds the row straight from the adapter, so rows that are not laid out on screen can still
     * be checked.
     */
    private static View row(GridView rows, int nRow) {
        return rows.getAdapter().getView(nRow, null, rows);
    }

    /**
     * Gives the width of the tile's icon bitmap, or -1 while the tile, the icon or its bitmap is
     * missing, so await() can poll before any tiles exist.
     */
    private static int iconWidth(View tile) {
        ImageView icon = tile == null ? null : tile.findViewById(R.id.Grid_imageView1);
        return icon != null && icon.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() : -1;
    }

    /**
     * Polls up to 300 times, each round sleeping 10 ms of real time for other threads and running
     * 10 ms of main-looper time; after about 3 s the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static GP4225_Device.GetFiles files(int nLength, String... sNames) {
        GP4225_Device.GetFiles files = new GP4225_Device.GetFiles();
        for (String sName : sNames) {
            GP4225_Device.MyFile file = new GP4225_Device.MyFile();
            file.sFileName = sName;
            file.sPath = "/DCIM/PHOTO";
            file.nLength = nLength;
            files.files.add(file);
        }
        return files;
    }

    private static jh_dowload_callback progress(String sName, int nPercentage) {
        jh_dowload_callback msg = new jh_dowload_callback();
        msg.sFileName = sName;
        msg.nPercentage = nPercentage;
        return msg;
    }

    /**
     * Where a camera thumbnail is stored: the app's external sd-Thumbnail folder, with the key
     * plus .jpg.
     */
    private static String thumbnail(String sName) {
        return RuntimeEnvironment.getApplication().getExternalFilesDir("sd-Thumbnail") + "/" + sName + ".jpg";
    }

    /** A photo or video as the camera leaves it on the phone, handed to the gallery the way the app does. */
    private static void save(boolean bVideo, boolean bSD) throws IOException {
        // Moves the test clock on by 1 ms so that each call gets its own millisecond in the
        // date-based name; without it the 150 saves in phoneAlbumPages could share one name.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // A second argument of true picks the local album; F_Save2ToGallery_A then takes true for
        // a photo and the SD flag.
        String sPath = MyApp.getFileNameFromDate(bVideo, !bSD);
        write(sPath, PHOTO);
        MyApp.F_Save2ToGallery_A(sPath, !bVideo, bSD);
    }

    private static void write(String sPath, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(sPath)) {
            out.write(data);
        }
    }

    private static byte[] png(int nWidth) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(nWidth, 27, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

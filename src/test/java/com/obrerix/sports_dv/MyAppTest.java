/*
 * Unit tests of MyApp's static helpers with MyApp as the application: parsers for the camera's
 * screen-off and power-off replies, mapping of firmware versions to customer codes, and the
 * time-sync byte layout. They also cover saving to and finding in the Gallery test provider, and
 * settings kept across runs. Most helpers write MyApp static fields, so results are read from
 * those fields, and some tests reset the flags they change.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.net.Uri;

import com.obrerix.wifination.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    // Screen-off and power-off replies: level in the high nibble, count in the low one, 16-bit LE entries, clipped.
    @Test
    public void replyParsers() {
        // Checks that Robolectric created MyApp as the application that the helpers below run in.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // 0x33 gives level 3 and 3 entries: 0x012C = 300, 0x003C = 60 and 0xFFFF = 65535.
        MyApp.F_GetScreenCtl(new byte[]{0x33, 0x2C, 0x01, 0x3C, 0x00, (byte) 0xFF, (byte) 0xFF});
        assertEquals(3, MyApp.nScreeCtlLevel);
        assertArrayEquals(new int[]{300, 60, 65535}, MyApp.mScreenCtlTime);
        // 0x25 announces 5 entries, but only two whole pairs follow and the lone 7 is dropped, so
        // the list is clipped to {10, 20}.
        MyApp.F_GetScreenCtl(new byte[]{0x25, 10, 0, 20, 0, 7});
        assertEquals(2, MyApp.nScreeCtlLevel);
        assertArrayEquals(new int[]{10, 20}, MyApp.mScreenCtlTime);
        // An empty reply leaves both the level and the list unchanged.
        MyApp.F_GetScreenCtl(new byte[0]);
        assertEquals(2, MyApp.nScreeCtlLevel);
        assertArrayEquals(new int[]{10, 20}, MyApp.mScreenCtlTime);

        // Same layout for power-off: 0x12 is level 1 with 2 entries, 0x0258 = 600 and 65535; 0x03
        // announces 3 entries but only 30 is present.
        MyApp.F_GetPowerCtl(new byte[]{0x12, 0x58, 0x02, (byte) 0xFF, (byte) 0xFF});
        assertEquals(1, MyApp.nPowerOffCTLLevel);
        assertArrayEquals(new int[]{600, 65535}, MyApp.mPowerOffCTLTime);
        MyApp.F_GetPowerCtl(new byte[]{0x03, 30, 0});
        assertEquals(0, MyApp.nPowerOffCTLLevel);
        assertArrayEquals(new int[]{30}, MyApp.mPowerOffCTLTime);
    }

    // Firmware version -> customer code: case-insensitive prefixes, trimmed, too short ignored, unknown resets.
    @Test
    public void firmwareVersion() {
        // Lower-case, padded and suffixed versions still map by prefix: d.wh3526_v1 gives
        // D_WH3526, and both D.W5603 and D.H5603 give D_WH5603.
        String[] sVers = {"d.wh3526_v1", " 6405 ", "D.W5603-2", "D.H5603-2", "D.JUBETECH1", "D.M26xx", "D.6407x", "6505ab", "6102ab"};
        int[] nCodes = {MyApp.D_WH3526, MyApp.D_6405, MyApp.D_WH5603, MyApp.D_WH5603, MyApp.D_Jubetech, MyApp.D_M26,
                MyApp.D_6407, MyApp.D_6505, MyApp.D_6102};
        for (int i = 0; i < sVers.length; i++) {
            MyApp.F_CheckFirmwareVersion(sVers[i]);
            assertEquals(sVers[i], nCodes[i], MyApp.nCustomer);
        }
        // The stored version is upper-cased, here from 6102ab.
        assertEquals("6102AB", MyApp.sFirmwareVer);
        // The W and H variants differ only in D_WH5603_Sub, which is 0 and 2.
        MyApp.F_CheckFirmwareVersion("D.W5603");
        assertEquals(0, MyApp.D_WH5603_Sub);
        MyApp.F_CheckFirmwareVersion("D.H5603");
        assertEquals(2, MyApp.D_WH5603_Sub);
        // With bIsObrerix false, 6405 maps to D_WH5603 instead of D_6405, and the call sets the
        // flag.
        MyApp.bIsObrerix = false;
        MyApp.F_CheckFirmwareVersion("6405");
        assertEquals(MyApp.D_WH5603, MyApp.nCustomer);
        assertTrue(MyApp.bIsObrerix);
        // An unrecognised version sets nCustomer to -1, replacing the last code.
        MyApp.F_CheckFirmwareVersion("XYZ12345");
        assertEquals(-1, MyApp.nCustomer);
    }

    // Time sync bytes: UTC year-2000, month 1-based, day, h, m, s, then the zone offset in whole hours.
    @Test
    public void dataTime() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Half-hour zones show that the offset byte keeps whole hours truncated toward zero:
            // +5:30 gives 5 and -3:30 gives -3.
            for (String sZone : new String[]{"GMT+05:30", "GMT-03:30"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(sZone));
                long now = System.currentTimeMillis();
                byte[] data = MyApp.F_GetDataTime();
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                c.clear();
                // Bytes 0-5 are read back as a UTC time with year minus 2000 and a 1-based month;
                // it must lie within 3 s of the clock read just before.
                c.set(2000 + data[0], data[1] - 1, data[2], data[3], data[4], data[5]);
                assertTrue(sZone, Math.abs(c.getTimeInMillis() - now) < 3000);
                assertEquals(sZone.startsWith("GMT+") ? 5 : -3, data[6]);
            }
        } finally {
            // Restores the JVM default zone so later tests don't run in a changed zone.
            TimeZone.setDefault(zone);
        }
    }

    // Gallery: date-named files saved into DCIM/<album>[_SD], found by name, listed per album, copied back, no duplicates; a failed copy keeps the file and leaves no entry.
    @Test
    public void gallery() throws Exception {
        // Registers the Gallery provider under the media authority so MediaStore calls reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MyApp.bBrowSD = false;
        MyApp.bBrowFromLocalAndSDDownloaded = false;
        MyApp.F_CreateLocalDir("Cam");
        // A second argument of true picks the local album; names are the date to the millisecond,
        // with .png for photos and .mp4 for videos.
        String sPhoto = MyApp.getFileNameFromDate(false, true);
        String sVideo = MyApp.getFileNameFromDate(true, false);
        assertTrue(sPhoto, sPhoto.matches(MyApp.sLocalPath + "/\\d{4}(_\\d\\d){5}_\\d{3}\\.png"));
        assertTrue(sVideo, sVideo.matches(MyApp.sSDPath + "/\\d{4}(_\\d\\d){5}_\\d{3}\\.mp4"));
        assertTrue(MyApp.sSDPath.endsWith("Cam_SD"));
        String sPhotoName = new File(sPhoto).getName();
        String sVideoName = new File(sVideo).getName();
        String sSdPhoto = MyApp.sSDPath + "/b.jpg";
        write(sPhoto, "photo");
        write(sVideo, "video");
        write(sSdPhoto, "sd photo");
        // A directory at the place where the first row's data would be written (cache images plus
        // row id, read back below) makes that copy fail, so the source stays and no entry is found
        // by name.
        File cell = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images1");
        assertTrue(cell.mkdirs());
        MyApp.F_Save2ToGallery_A(sPhoto, true, false);
        assertTrue(new File(sPhoto).exists());
        assertNull(MyApp.F_CheckIsExit(sPhotoName));
        assertTrue(cell.delete());

        // Successful saves delete the source file; the video and b.jpg go to the SD album.
        MyApp.F_Save2ToGallery_A(sPhoto, true, false);
        MyApp.F_Save2ToGallery_A(sVideo, false, true);
        MyApp.F_Save2ToGallery_A(sSdPhoto, true, true);
        assertFalse(new File(sPhoto).exists());
        assertFalse(new File(sVideo).exists());

        Uri uPhoto = MyApp.F_CheckIsExit(sPhotoName);
        assertNotNull(uPhoto);
        // While bBrowSD is false only the local album is searched, so the SD video is not found.
        assertNull(MyApp.F_CheckIsExit(sVideoName));
        File row = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images" + uPhoto.getLastPathSegment());
        // The row's data file holds the copied bytes.
        assertEquals("photo", new String(Files.readAllBytes(row.toPath())));
        write(sPhoto, "again");
        // Saving a file whose name is already in the gallery adds no second entry and keeps the
        // source file.
        MyApp.F_Save2ToGallery_A(sPhoto, true, false);
        assertTrue(new File(sPhoto).exists());
        assertEquals(Arrays.asList(uPhoto.toString()), MyApp.F_GetAllLocalFilesA(true));

        // With bBrowSD set, lookups and lists switch to the SD album, so the local photo is no
        // longer found.
        MyApp.bBrowSD = true;
        Uri uVideo = MyApp.F_CheckIsExit(sVideoName);
        Uri uSdPhoto = MyApp.F_CheckIsExit("b.jpg");
        assertNotNull(uVideo);
        assertNull(MyApp.F_CheckIsExit(sPhotoName));
        assertEquals(Arrays.asList(uSdPhoto.toString()), MyApp.F_GetAllLocalFiles(true));
        assertEquals(Arrays.asList(uVideo.toString()), MyApp.F_GetAllLocalFiles(false));
        // Merged browsing lists local photos and then SD ones, without changing bBrowSD.
        MyApp.bBrowFromLocalAndSDDownloaded = true;
        assertEquals(Arrays.asList(uPhoto.toString(), uSdPhoto.toString()), MyApp.F_GetAllLocalFiles(true));
        assertTrue(MyApp.bBrowSD);
        // Both static flags are set back to false for the tests that follow.
        MyApp.bBrowSD = false;
        MyApp.bBrowFromLocalAndSDDownloaded = false;
    }

    // Settings kept across runs: consent, first run with flips and brightness, LED, audio, camera list, copied assets.
    @Test
    public void keptSettings() throws Exception {
        // Consent starts unset and stays set once saved.
        assertFalse(MyApp.F_GetIsAgreePrivacy());
        MyApp.F_SateAgreePrivacy();
        assertTrue(MyApp.F_GetIsAgreePrivacy());

        // After F_SaveCheckFirstRun, F_CheckFirstRun reports false and reloads the saved flips and
        // brightness over the cleared fields.
        assertTrue(MyApp.F_CheckFirstRun());
        MyApp.bFlipV = true;
        MyApp.bFlipH = true;
        MyApp.nBri = 0.5f;
        MyApp.F_SaveCheckFirstRun();
        MyApp.bFlipV = false;
        MyApp.bFlipH = false;
        MyApp.nBri = 0;
        assertFalse(MyApp.F_CheckFirstRun());
        assertTrue(MyApp.bFlipV && MyApp.bFlipH);
        assertEquals(0.5f, MyApp.nBri, 0);

        MyApp.bDeviceLed = true;
        MyApp.F_SaveDeviceLed();
        MyApp.bDeviceLed = false;
        MyApp.F_ReadDeviceLed();
        assertTrue(MyApp.bDeviceLed);
        MyApp.bDeviceLed = false;

        assertTrue(MyApp.getPlayAudio());
        MyApp.setPlayAudio(false);
        assertFalse(MyApp.getPlayAudio());

        // The camera list starts empty; the two saved CameraInfo entries are read back even with
        // StaCameraList nulled, so reading comes from storage.
        assertEquals(0, MyApp.F_ReadCameraList().size());
        MyApp.StaCameraList = new ArrayList<>(Arrays.asList(new CameraInfo(), new CameraInfo()));
        MyApp.F_SaveCameraList();
        MyApp.StaCameraList = null;
        List list = MyApp.F_ReadCameraList();
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof CameraInfo);

        Activity a = Robolectric.buildActivity(Activity.class).get();
        // Copies the bundled assets to files and sets their paths in sFont, rule_01, s50 and s200.
        MyApp.F_CopyFile(a);
        assertTrue(MyApp.sFont.endsWith("data_ver108T/Menlo.ttc"));
        assertTrue(MyApp.rule_01.endsWith("ruler_01.jpg") && MyApp.s200.endsWith("200x_16_9.jpg"));
        long n50 = new File(MyApp.s50).length();
        assertTrue(n50 > 100);
        // A second copy restores the 3-byte s50 to its asset length but leaves the 150-byte s200
        // as written.
        write(MyApp.s50, "cut");
        write(MyApp.s200, new String(new char[150]));
        MyApp.F_CopyFile(a);
        assertEquals(n50, new File(MyApp.s50).length());
        assertEquals(150, new File(MyApp.s200).length());
    }

    private static void write(String sPath, String s) throws Exception {
        try (FileOutputStream out = new FileOutputStream(sPath)) {
            out.write(s.getBytes());
        }
    }
}

// Stand-in for the camera's native SDK: no device, no sockets; the camera's replies are whatever is posted on the EventBus.
package com.obrerix.wifination;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

/**
 * Commands to the camera do nothing and queries answer neutral values; the camera's state in gp4225_Device is
 * the test's to set. Kept: whether a phone recording runs and since when, the PlayerInterface last handed to a
 * player, and, as sent, the players' pause, seek and online-play status commands, the last photo, recording
 * path and zoom scale, the SD album's last requests.
 */
public class wifination {
    public static GP4225_Device gp4225_Device = new GP4225_Device();
    public static boolean bRevBmp = false;
    public static boolean bSupportPcmAudio = false;
    public static String sAlam = "";

    // The listener of the last naPlayFile, naPlayFileUri or na4225StartPlay.
    public static PlayerInterface playerInterface = null;

    // Kept for the players: naPause flips bPaused; the last seek in seconds; the last online-play status sent.
    public static boolean bPaused = false;
    public static float fSeekTime = -1;
    public static int nOnLinePlayStatus = -1;

    // Kept for the preview: the last photo's path and type (0 phone, 1 SD); the last recording's path; the zoom scale.
    public static String sSnapPath = null;
    public static int nSnapType = -1;
    public static String sRecordPath = null;
    public static float fScale = 1.0f;

    // Kept for the SD album: the last file-list page asked for ("type:start-end"), and the save path of the
    // last download or thumbnail asked for, or the name of the last file to delete.
    public static volatile String sFileListAsked = null;
    public static volatile String sSDFileAsked = null;

    private static boolean bPhoneRecording = false;
    private static long nRecordStart = 0;

    // nType 0 records the preview on the phone; 1 asks the camera to record to its SD card.
    public static void naStartRecord(String sPath, int nType) {
        sRecordPath = sPath;
        if (nType == 0) {
            bPhoneRecording = true;
            nRecordStart = SystemClock.elapsedRealtime();
        }
    }

    public static void naStopRecord(int nType) {
        if (nType == 0) {
            bPhoneRecording = false;
        }
    }

    public static boolean isPhoneRecording() {
        return bPhoneRecording;
    }

    // Milliseconds since the phone recording started, 0 when none runs.
    public static int naGetRecordTime() {
        return bPhoneRecording ? (int) (SystemClock.elapsedRealtime() - nRecordStart) : 0;
    }

    public static void naPlayFile(String sPath, PlayerInterface player) {
        playerInterface = player;
    }

    public static void naPlayFileUri(Context context, Uri uri, PlayerInterface player) {
        playerInterface = player;
    }

    public static void na4225StartPlay(String sPath, String sName, int nLength, PlayerInterface player) {
        playerInterface = player;
    }

    public static int na4225_CreateThumbnailTcp(boolean bCreate) { return 0; }
    public static Bitmap naGetVideoThumbnail(String sPath, int nWidth, int nHeight) { return null; }
    public static int naGetRtspIP() { return 0; }
    public static int naIsSupportAudioAndMJ(String sPath) { return -1; }

    public static void naInit() { }
    public static void naSetContext(Context context) { }
    public static void naStop() { }
    public static void naStopPlay() { }
    public static void naPause() { bPaused = !bPaused; }
    public static void naSeek(float fTime) { fSeekTime = fTime; }
    public static void naSeekUri(Context context, Uri uri, float fTime) { fSeekTime = fTime; }
    public static void naSnapPhoto(String sPath, int nType) { sSnapPath = sPath; nSnapType = nType; }
    public static void naDisConnectedTCP() { }
    public static void naStartRead20000_20001() { }
    public static void naStopRead20000_20001() { }
    public static void naStartPlayAudio(int nRate, int nType) { }
    public static void naStartPlayAudio_for_online(int nRate, int nType) { }
    public static void naStopPlayAudio() { }
    public static void naCovert(String sOutPath, String sInPath) { }
    public static void naCancelConvert() { }
    public static void naSyncTime() { }
    public static void naReadSyMa1080_720() { }
    public static void naSaveSetparaSave2Flash() { }

    public static void naGetFirmwareVersion() { }
    public static void naGetCameraPara() { }
    public static void naGetPowerOff_CTL() { }
    public static void naGetScreen_CTL() { }
    public static void naGetAutoOffTime() { }
    public static void naGetDevicePlayVolume() { }
    public static void naGetFirmwareRotate() { }
    public static void naGetSDLoopRecording() { }
    public static void naGetSDRecordResolution() { }
    public static void naGetScreenSaverTime() { }
    public static void naReadStatusLedDisp() { }

    public static void naSet3DDenoiserPara(String sPara) { }
    public static void naSetAutoOffTime(int n) { }
    public static void naSetBrightness(float fBri) { }
    public static void naSetDevicePlayVolume(int n) { }
    public static void naSetEnableEQ(boolean b) { }
    public static void naSetFirmwareRotate(int n) { }
    public static void naSetFlip(boolean b) { }
    public static void naSetLightFreq(boolean b50Hz) { }
    public static void naSetMirror(boolean b) { }
    public static void naSetOsdFontFilePath(String sPath) { }
    public static void naSetOsdTextColor(int nColor) { }
    public static void naSetOsdTextSize(int nSize) { }
    public static void naSetPCM2Speaker(boolean b) { }
    public static void naSetPowerOff_CTL(byte[] data) { }
    public static void naSetRecordAudio(boolean b) { }
    public static void naSetRecordAutioExt(int n) { }
    public static void naSetRecordVideoToFile(boolean b) { }
    public static void naSetRevBmp(boolean b) { }
    public static void naSetSDLoopRecording(int n) { }
    public static void naSetSDRecordResolution(int n) { }
    public static void naSetScale(float fS) { fScale = fS; }
    public static void naSetScreenSaverTime(int n) { }
    public static void naSetScreen_CTL(byte[] data) { }
    public static void naSetStatusLedDisp(boolean b) { }
    public static void naSetSuportSTA(boolean b) { }

    public static void na4225StartPlay_newVer(String sPath, String sName, int nLength) { }
    public static void na4225OnLinePlayGetStatus() { }
    public static void na4225OnLinePlaySetStatus(int nStatus) { nOnLinePlayStatus = nStatus; }
    public static void na4225StartDonwLoad(String sPath, String sName, int nLength, String sSavePath) { sSDFileAsked = sSavePath; }
    public static void na4225_GetSDFileThumbnail(String sPath, String sName, int nLength, String sSavePath) { sSDFileAsked = sSavePath; }
    public static void na4225_DeleteFile(String sPath, String sName) { sSDFileAsked = sName; }
    public static void na4225_FormatSD() { }
    public static void na4225_GetFileList(int nType, int nStart, int nEnd) { sFileListAsked = nType + ":" + nStart + "-" + nEnd; }
    public static void na4225_GetFormatSDStatus() { }
    public static void na4225_ReadDeviceInfo() { }
    public static void na4225_ReadFireWareVer() { }
    public static void na4225_ReadOsd() { }
    public static void na4225_ReadRecordTime() { }
    public static void na4225_ReadReversal() { }
    public static void na4225_ReadStatus() { }
    public static void na4225_ResetDevice() { }
    public static void na4225_SetMode(int nMode) { }
    public static void na4225_SetOsd(boolean b) { }
    public static void na4225_SetRecordTime(int n) { }
    public static void na4225_SetReversal(boolean b) { }
    public static void na4225_SetTcpReadDelay(int nDelay) { }
}

package com.obrerix.sports_dv;

import android.graphics.Bitmap;

/**
 * One album entry: a phone file (sPath only) or a camera-SD file (nType TYPE_SD).
 */
public class MyNode {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_SD = 1;

    public int nType = TYPE_LOCAL;
    public String sRemotename;          // file name on the SD card
    public String sRemotePath;          // folder on the SD card
    public int nLength;                 // file length on the SD card
    public String sSDMp4name;           // local copy name: name_length.ext
    public String sSDThumbnailName;     // full path of the cached thumbnail
    public String sPath = "";           // local path or content uri
    public Bitmap bitmap;
    public boolean bGetThumbnail = false;
    public int nStatus = 0;             // 0 none, 1 downloading, 2 on the phone, 3 queued
    public float nPre = 0;              // download progress in tenths of a percent
    public int nOp = 0;                 // 0 normal, 1 selectable, 2 selected
}

// Stand-in for the camera's native SDK: no device, no sockets; the camera's replies are whatever is posted on the EventBus.
package com.obrerix.wifination;

import java.util.ArrayList;
import java.util.List;

public class GP4225_Device {
    public static boolean bWifiPcm = false;

    public boolean bSD = false;
    public boolean bSDNeedFormat = false;
    public boolean bSDRecording = false;
    public int nSDRecordTime = 0;
    public int nMode = 0;
    public int PhotoCount = 0;
    public int VideosCount = 0;
    public boolean bFastTcp = false;
    public boolean bh264OnlinePlay = false;
    public boolean bNewOnlinePlay = false;

    public static class MyFile {
        public String sFileName = "";
        public String sPath = "";
        public int nLength = 0;
        public int nInx1 = 0;
    }

    public static class GetFiles {
        public List<MyFile> files = new ArrayList<>();
    }

    public static class OnLinePlayStatus {
        public int nStatus = 0;
        public int nPlayedTime = 0;
        public int nTotalTime = 0;
    }

    public static class StaConnectedInfo {
        public String ssid = "";
        public int nPwdTpye = 0;
        public String sIp = "";
    }
}

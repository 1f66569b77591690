// Stand-in for the camera's native SDK: no device, no sockets; the camera's replies are whatever is posted on the EventBus.
package com.obrerix.wifination;

public class jh_dowload_callback {
    public String sFileName = "";
    public int nPercentage = 0;     // tenths of a percent, 1000 when done
    public int nError = 0;
}

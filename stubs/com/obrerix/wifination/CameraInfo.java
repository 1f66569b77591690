// Stand-in for the camera's native SDK: no device, no sockets; the camera's replies are whatever is posted on the EventBus.
package com.obrerix.wifination;

import java.io.Serializable;

public class CameraInfo implements Serializable {
}

// Stand-in for the camera's native SDK: no device, no sockets; the camera's replies are whatever is posted on the EventBus.
package com.obrerix.wifination;

import android.graphics.Bitmap;

public interface PlayerInterface {
    void PlayDispImage(Bitmap bmp);

    void PlayStatus(int nStatus);

    void PlayTime(int nCurTime);

    void Playduration(int nDuration);
}

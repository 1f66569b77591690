/*
 * Turns two Wi-Fi broadcasts into the same EventBus post: a state change to disabled, or a network
 * change whose NetworkInfo reports disconnected. Other states, such as disabling or connecting,
 * post nothing.
 */
package com.obrerix.sports_dv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import org.simple.eventbus.EventBus;

/**
 * Posts "" with the tag "WifiDisconnect" when Wi-Fi is turned off or its network disconnects.
 */
public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String sAction = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(sAction)) {
            // A missing extra falls back to unknown, which never equals disabled, so nothing is
            // posted.
            int nState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (nState == WifiManager.WIFI_STATE_DISABLED) {
                EventBus.getDefault().post("", "WifiDisconnect");
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(sAction)) {
            // The null check skips intents that carry no network info.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                EventBus.getDefault().post("", "WifiDisconnect");
            }
        }
    }
}

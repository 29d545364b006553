// Stand-in for the Xiaomi GetApps install-referrer library's listener (not served on Maven Central).
// AppsFlyer implements this interface and probes for the library at run time; on the JVM the interface
// must exist for AppsFlyer's classes to load. Without the library's client class the probe finds nothing.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}

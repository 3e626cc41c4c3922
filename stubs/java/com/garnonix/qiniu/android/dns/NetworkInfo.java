/*
 * Stand-in for happy-dns's NetworkInfo (the library is not served): the network kind handed to
 * DnsManager; only the normal one is used.
 */
package com.garnonix.qiniu.android.dns;

public final class NetworkInfo {
    public static final NetworkInfo normal = new NetworkInfo();

    private NetworkInfo() {
    }
}

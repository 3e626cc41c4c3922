/*
 * Stand-in for happy-dns's AndroidDnsServer (the library is not served): the device's own
 * resolver.
 */
package com.garnonix.qiniu.android.dns.local;

import android.content.Context;

import com.garnonix.qiniu.android.dns.IResolver;

import java.net.InetAddress;

public final class AndroidDnsServer {

    public static IResolver defaultResolver(Context context) {
        return hostname -> {
            InetAddress[] all = InetAddress.getAllByName(hostname);
            String[] ips = new String[all.length];
            for (int i = 0; i < all.length; i++) {
                ips[i] = all[i].getHostAddress();
            }
            return ips;
        };
    }
}

/*
 * I/O exception whose message puts the hostname and a colon first.
 */
package com.garnonix.qiniu.android.dns;

import java.io.IOException;

public class DnsException extends IOException {
	public DnsException(String hostname, String msg) {
        super(hostname + ": " + msg);
    }
}

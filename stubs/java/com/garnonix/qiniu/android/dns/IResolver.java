/*
 * Stand-in for happy-dns's IResolver (the library is not served): one DNS source that answers the
 * IPv4 addresses of a host name.
 */
package com.garnonix.qiniu.android.dns;

import java.io.IOException;

public interface IResolver {
    String[] resolve(String hostname) throws IOException;
}

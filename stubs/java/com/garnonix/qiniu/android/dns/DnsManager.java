/*
 * Stand-in for happy-dns's DnsManager (the library is not served): asks its resolvers in order and
 * returns the first non-empty answer. An address literal is answered as it is.
 */
package com.garnonix.qiniu.android.dns;

import java.io.IOException;
import java.util.regex.Pattern;

public final class DnsManager {
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.resolvers = resolvers;
    }

    public String[] query(String domain) throws IOException {
        if (domain == null || domain.isEmpty()) {
            throw new DnsException(String.valueOf(domain), "empty domain");
        }
        if (IPV4.matcher(domain).matches() || domain.contains(":")) {
            return new String[]{domain};
        }
        IOException last = null;
        for (IResolver resolver : resolvers) {
            try {
                String[] ips = resolver.resolve(domain);
                if (ips != null && ips.length > 0) {
                    return ips;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        if (last != null) {
            throw last;
        }
        return new String[0];
    }
}

/*
 * Gives OkHttp a hostname lookup that first asks a DnsManager built over three resolvers fixed by
 * address plus the device's own resolver, and otherwise uses the system lookup. The constructor
 * builds the manager and stores it in dnsManager. lookup reads that field on every call. release
 * clears it. Whenever the field is null, or the manager yields no addresses or throws an
 * IOException, lookup goes to InetAddress.getAllByName on the hostname.
 */
package com.garnonix.db.utils;

import android.content.Context;

import com.garnonix.qiniu.android.dns.DnsManager;
import com.garnonix.qiniu.android.dns.IResolver;
import com.garnonix.qiniu.android.dns.NetworkInfo;
import com.garnonix.qiniu.android.dns.local.AndroidDnsServer;
import com.garnonix.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class MHttpDns implements Dns {
    private static final String TAG = "MHttpDns";

    private DnsManager dnsManager;

    public MHttpDns(Context context) {
        try {
            // Three fixed public servers, then the device's own resolver. The system property
            // rendara.dns.servers ("a,b,c") replaces the three: runs and tests point it at this machine.
            String[] servers = System.getProperty("rendara.dns.servers", "8.8.8.8,8.8.4.4,1.1.1.1").split(",");
            // If the property has fewer than three comma-separated entries, servers[2] throws, and
            // the catch below leaves dnsManager null.
            IResolver[] resolverArray = {
                    new Resolver(InetAddress.getByName(servers[0])),
                    new Resolver(InetAddress.getByName(servers[1])),
                    new Resolver(InetAddress.getByName(servers[2])),
                    AndroidDnsServer.defaultResolver(context)
            };
            dnsManager = new DnsManager(NetworkInfo.normal, resolverArray);
        } catch (Exception e) {
            e.printStackTrace();
            // With no manager, every lookup goes straight to the system resolver.
            dnsManager = null;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        List<InetAddress> ipAddressList = null;

        if (null != dnsManager) {
            try {
                String[] ipAddresses = dnsManager.query(hostName);
                // A null answer counts as zero addresses and falls through to the system lookup.
                int ipAddressCount = (ipAddresses == null ? 0 : ipAddresses.length);
                if (ipAddressCount > 0){
                    ipAddressList = new ArrayList<>();
                    for (int index = 0; index < ipAddressCount; index++){
                        // Each answer is passed to getAllByName, which only parses a literal IP
                        // address and does not look it up again.
                        ipAddressList.addAll(Arrays.asList(InetAddress.getAllByName(ipAddresses[index])));
                    }

                    if (null != ipAddressList && ipAddressList.size() > 0){
                        return ipAddressList;
                    }
                }
            } catch (IOException e) {
                // This catch also takes the UnknownHostException that getAllByName throws for a
                // malformed answer, so that case falls back as well.
                e.printStackTrace();
            }
        }

        if (hostName == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            return Arrays.asList(InetAddress.getAllByName(hostName)); // 返回系统域名查询的结果
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostName);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    /**
     * Later lookups use only the system resolver.
     */
    public void release(){
        dnsManager = null;
    }
}

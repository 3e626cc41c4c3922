/*
 * Stand-in for happy-dns's local Resolver (the library is not served): one UDP DNS query of type A
 * to the given server on port 53.
 */
package com.garnonix.qiniu.android.dns.local;

import com.garnonix.qiniu.android.dns.DnsException;
import com.garnonix.qiniu.android.dns.IResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds the query with a random id and waits up to three seconds for one reply. A reply shorter
 * than the twelve-byte header, or with another id, is rejected. Otherwise the question is skipped
 * and each type A answer of four bytes is kept as a dotted address.
 */
public final class Resolver implements IResolver {
    private static final int TIMEOUT_MS = 3000;

    private final InetAddress server;

    public Resolver(InetAddress server) {
        this.server = server;
    }

    @Override
    public String[] resolve(String hostname) throws IOException {
        int id = new Random().nextInt(0xffff);
        ByteArrayOutputStream q = new ByteArrayOutputStream();
        q.write(id >> 8);
        q.write(id);
        q.write(0x01); // recursion desired
        q.write(0x00);
        q.write(new byte[]{0, 1, 0, 0, 0, 0, 0, 0}); // one question
        for (String label : hostname.split("\\.")) {
            byte[] b = label.getBytes("US-ASCII");
            q.write(b.length);
            q.write(b);
        }
        q.write(new byte[]{0, 0, 1, 0, 1}); // root, type A, class IN
        byte[] query = q.toByteArray();
        byte[] buf = new byte[1500];
        DatagramPacket reply = new DatagramPacket(buf, buf.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.connect(server, 53);
            socket.send(new DatagramPacket(query, query.length));
            socket.receive(reply);
        }
        if (reply.getLength() < 12 || ((buf[0] & 0xff) << 8 | (buf[1] & 0xff)) != id) {
            throw new DnsException(hostname, "bad reply from " + server.getHostAddress());
        }
        int answers = (buf[6] & 0xff) << 8 | (buf[7] & 0xff);
        int pos = skipName(buf, 12) + 4;
        List<String> ips = new ArrayList<>();
        for (int i = 0; i < answers && pos + 10 <= reply.getLength(); i++) {
            pos = skipName(buf, pos);
            int type = (buf[pos] & 0xff) << 8 | (buf[pos + 1] & 0xff);
            int len = (buf[pos + 8] & 0xff) << 8 | (buf[pos + 9] & 0xff);
            pos += 10;
            if (type == 1 && len == 4) {
                ips.add((buf[pos] & 0xff) + "." + (buf[pos + 1] & 0xff) + "." + (buf[pos + 2] & 0xff) + "." + (buf[pos + 3] & 0xff));
            }
            pos += len;
        }
        return ips.toArray(new String[0]);
    }

    private static int skipName(byte[] buf, int pos) {
        while (buf[pos] != 0) {
            if ((buf[pos] & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += (buf[pos] & 0xff) + 1;
        }
        return pos + 1;
    }
}

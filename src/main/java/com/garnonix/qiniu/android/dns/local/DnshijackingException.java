/*
 * DNS failure for a hostname that names who hijacked it, with an optional TTL added to the
 * message.
 */
package com.garnonix.qiniu.android.dns.local;

import com.garnonix.qiniu.android.dns.DnsException;

public class DnshijackingException extends DnsException{
	
	public DnshijackingException(String hostname, String owner) {
		super(hostname, "has hijacked by " + owner);
	}
	
	public DnshijackingException(String hostname, String owner, int ttl) {
		super(hostname, "has hijacked by " + owner + " ttl " + ttl);
	}
}

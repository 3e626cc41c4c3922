/*
 * Holds the method name, the system block and the params of one request; toString prints the
 * method and system but leaves out params, with their passwords and token.
 */
package com.rendara.data;

/**
 * One API request body: {method, system, params}.
 */
public class REGCls {
	private String method;
	private System system;
	private Params params;

	public void setMethod(String method) {
		this.method = method;
	}

	public System getSystem() {
		return system;
	}

	public void setSystem(System system) {
		this.system = system;
	}

	public void setParams(Params params) {
		this.params = params;
	}

	@Override
	public String toString() {
		return "REGCls[method=" + method + " " + system + "]";
	}
}

package com.rendara.data;

/**
 * The device: its content tag keys the notice and image lists of the login reply.
 */
public class Dev {
	private static Dev ins;

	public static synchronized Dev Ins() {
		if (ins == null) {
			ins = new Dev();
		}
		return ins;
	}

	public String getContentTag() {
		return UsrInfo.Ins().getContentTAG();
	}
}

package com.rendara.data;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

/**
 * The "params" part of an API request. The Gson version set per method picks the fields written:
 * 1.1 device only, 1.2 with client id and password, 1.3 with token, 1.4 card pay, 1.5 and 1.6
 * other methods (1.6 with app_id).
 */
public class Params {
	@Since(1.2)
	private String client_id;
	@Since(1.2)
	private String password;
	@Since(1.2)
	@Until(1.3)
	private String rpassword;
	private String sn;
	@Since(1.3)
	private String token;
	private String hardware;
	private String version;
	private String device_id;
	private String email;
	@Since(1.6)
	private String app_id;
	@Since(1.4)
	@Until(1.5)
	private String card_sn;
	@Since(1.4)
	@Until(1.5)
	private String card_pwd;

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRpassword(String rpassword) {
		this.rpassword = rpassword;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setHardware(String hardware) {
		this.hardware = hardware;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setCard_sn(String card_sn) {
		this.card_sn = card_sn;
	}

	public void setCard_pwd(String card_pwd) {
		this.card_pwd = card_pwd;
	}
}

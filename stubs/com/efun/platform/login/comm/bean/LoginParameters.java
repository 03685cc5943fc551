/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.platform.login.comm.bean;

public class LoginParameters {
	private final String code, sign;
	private final Long userId;
	private final long timestamp;

	public LoginParameters(String code, Long userId, String sign, long timestamp) {
		this.code = code;
		this.userId = userId;
		this.sign = sign;
		this.timestamp = timestamp;
	}

	public String getCode() { return code; }

	public Long getUserId() { return userId; }

	public String getSign() { return sign; }

	public long getTimestamp() { return timestamp; }
}

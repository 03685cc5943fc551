/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the callback and the values set, which the SDK stand-in logs. */
public class EfunBaseEntity<C> {
	private C efunCallBack;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void setEfunCallBack(C efunCallBack) { this.efunCallBack = efunCallBack; }

	public C getEfunCallBack() { return efunCallBack; }

	protected void put(String name, Object value) { values.put(name, value); }

	@Override
	public String toString() { return values.toString(); }
}

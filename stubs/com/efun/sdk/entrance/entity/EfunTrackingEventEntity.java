/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

public class EfunTrackingEventEntity extends EfunBaseEntity<Void> {
	public void setEvent(String event) { put("event", event); }
}

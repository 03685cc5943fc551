/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

public class EfunPlatformEntity extends EfunRoleEntity<Void> {
	public void setPlatformStatu(int statu) { put("platformStatu", statu); }
}

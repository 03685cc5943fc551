/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import com.efun.web.ads.inter.EfunAdsWeb;

public class EfunAdsWallEntity extends EfunBaseEntity<EfunAdsWeb.CloseCallBack> {
	public void setCallAfterLogin(boolean callAfterLogin) { put("callAfterLogin", callAfterLogin); }
}

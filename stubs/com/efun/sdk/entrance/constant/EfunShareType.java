/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.constant;

public enum EfunShareType {
	EFUN_SHARE_FACEBOOK
}

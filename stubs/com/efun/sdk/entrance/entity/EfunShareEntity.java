/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.constant.EfunShareType;

public class EfunShareEntity extends EfunBaseEntity<EfunShareCallback> {
	public void setShareLinkUrl(String url) { put("shareLinkUrl", url); }

	public void setShareCaption(String caption) { put("shareCaption", caption); }

	public void setShareDescrition(String description) { put("shareDescrition", description); }

	public void setShareLinkName(String name) { put("shareLinkName", name); }

	public void setSharePictureUrl(String url) { put("sharePictureUrl", url); }

	public void setShareType(EfunShareType type) { put("shareType", type); }
}

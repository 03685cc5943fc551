/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.efun.core.tools.EfunLogUtil;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.constant.EfunChannelType;
import com.efun.sdk.entrance.entity.*;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

/** Signs in, bills (unpaid unless a test says otherwise), shares and invites without a server, and logs every call. */
public class EfunSDK {
	private static final EfunSDK instance = new EfunSDK();
	private final Queue<String> loginCodes = new ArrayDeque<>();
	private long lastUserId = 0;
	private boolean shareFails = false, paid = false;

	public static EfunSDK getInstance() { return instance; }

	/** For tests: the codes that the next logins answer instead of "1000". */
	public void queueLoginCodes(String... codes) { Collections.addAll(loginCodes, codes); }

	/** For tests: whether the next shares fail. */
	public void setShareFails(boolean shareFails) { this.shareFails = shareFails; }

	/** For tests only: whether the next payments are paid. */
	public void setPaid(boolean paid) { this.paid = paid; }

	/**
	 * Calls back at once, before returning, with the next queued code or "1000" and user ids
	 * counting up from 1 per process; the real SDK calls back only after the player has signed in
	 * through its own screens.
	 */
	public void efunLogin(Context context, EfunLoginEntity entity) {
		String code = loginCodes.isEmpty() ? "1000" : loginCodes.poll();
		long userId = ++lastUserId, timestamp = System.currentTimeMillis();
		String sign = Integer.toHexString((userId + ":" + timestamp).hashCode());
		EfunLogUtil.log("efunLogin code=" + code + " userId=" + userId + " sign=" + sign + " timestamp=" + timestamp);
		entity.getEfunCallBack().onFinishLoginProcess(new LoginParameters(code, userId, sign, timestamp));
	}

	public void efunLogout(Context context, EfunLogoutEntity entity) {
		EfunLogUtil.log("efunLogout");
		entity.getEfunCallBack().callback();
	}

	public void efunSystemSetting(Context context, EfunSettingEntity entity) {
		EfunLogUtil.log("efunSystemSetting: logout chosen");
		entity.getEfunCallBack().callback();
	}

	public void efunShare(Context context, EfunShareEntity entity) {
		EfunLogUtil.log("efunShare " + entity + (shareFails ? " failed" : " shared"));
		if (shareFails) entity.getEfunCallBack().onShareFail(new Bundle());
		else entity.getEfunCallBack().onShareSuccess(new Bundle());
	}

	public void efunInvitation(Context context, EfunInvitationEntity entity) {
		EfunLogUtil.log("efunInvitation " + entity);
		entity.getEfunCallBack().onCloseInvite(new Bundle());
	}

	/**
	 * Never opens a store: it answers failure unless setPaid(true) was called, where the real SDK
	 * reports the outcome of an actual purchase.
	 */
	public void efunPay(Context context, EfunPayEntity entity) {
		EfunLogUtil.log("efunPay " + entity + (paid ? " paid" : " unpaid"));
		if (paid) entity.getEfunCallBack().onPaySuccess(new Bundle());
		else entity.getEfunCallBack().onPayFailure(new Bundle());
	}

	public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
		EfunLogUtil.log("efunAdsWall " + entity + ": no ads, closed");
		entity.getEfunCallBack().webViewClosed();
	}

	public void efunPlatformByStatu(Context context, EfunPlatformEntity entity) { EfunLogUtil.log("efunPlatformByStatu " + entity); }

	public void efunTrackingEvent(Context context, EfunTrackingEventEntity entity) { EfunLogUtil.log("efunTrackingEvent " + entity); }

	public void efunChannelType(Context context, EfunChannelType channel) { EfunLogUtil.log("efunChannelType " + channel); }

	public void efunAds(Activity activity) { EfunLogUtil.log("efunAds"); }

	public void onStart(Activity activity) { EfunLogUtil.log("onStart"); }

	public void onResume(Activity activity) { EfunLogUtil.log("onResume"); }

	public void onPause(Activity activity) { EfunLogUtil.log("onPause"); }

	public void onStop(Activity activity) { EfunLogUtil.log("onStop"); }

	public void onDestroy(Activity activity) { EfunLogUtil.log("onDestroy"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		EfunLogUtil.log("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
	}
}

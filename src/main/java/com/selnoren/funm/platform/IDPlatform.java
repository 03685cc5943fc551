/*
 * Bridges game requests to the Efun SDK on Android. The static j* entry points and pay pack their
 * arguments into a Bundle and post a message to one shared Handler, whose handleMessage dispatches
 * by message code to methods that build Efun entity objects and call EfunSDK. Results go back
 * through the native methods loginedBack, platformReloadGame and shareToFbBack. Static fields hold
 * the shared state: the login result in _userInfo gates payment, role reports and pause/resume
 * reports, and a login requested before onCreate is held back until onCreate has set up the SDK.
 */
package com.selnoren.funm.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.core.tools.EfunLogUtil;
import com.efun.core.tools.EfunToast;
import com.efun.os.uicallback.EfunUICallBack;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.sdk.callback.EfunInviteCallBack;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunChannelType;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.constant.EfunShareType;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunInvitationEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunSettingEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.web.ads.inter.EfunAdsWeb;
import com.selnoren.funm.FunmAndroid;

public class IDPlatform  extends PlatformBase{
	
	/**
	 * Set by init; the handler cases that call instance methods go through it, so init must run
	 * before any such message is handled.
	 */
	private static IDPlatform _instance = null;
	/**
	 * Becomes true only at the end of onCreate, after the SDK calls there have run.
	 */
	private static boolean _isInitSuccess = false;
	/**
	 * Records a login asked for while _isInitSuccess was false, so onCreate can replay it once.
	 */
	private static boolean _showLogin = false;
	private static final String BUGLY_LOG_LOGIN_SUCC = "loginSuccess";
	private static final String BUGLY_LOG_SHOW_LOGIN = "showLogin";
	/**
	 * Built on the first real login attempt and reused afterwards, so its listener is registered
	 * once and also serves relogins after a switch of account.
	 */
	private static EfunLoginEntity _efunLoginEntity = null;
	private static EfunPayEntity _efunPayEntity = null;
	private static EfunShareEntity _efunShareEntity = null;
	private static EfunInvitationEntity _efunInvitationEntity = null;
	/**
	 * Holds the parameters of the last successful login; stays null until then, and payHandler,
	 * submitRoleInfo, onResume and onPause skip their SDK calls while it is null.
	 */
	private static LoginParameters _userInfo = null;
	
	/**
	 * Message codes read by handleMessage; the public ones share numbering with the private
	 * SHOW_LOGIN, so new codes must not reuse 0 to 6.
	 */
	private static final int SHOW_LOGIN = 0;
	public static final int CS_CENTER = 1;
	public static final int SWITCH_ACCOUNT = 2;
	public static final int SUBMIT_ROLE_INFO = 3;
	public static final int SHARE_TO_FB = 4;
	public static final int INVITE_FRIENDS = 5;
	public static final int PAY_HANDLER = 6;
	
	/**
	 * Built with the no-argument constructor, so messages run on the Looper of the thread that
	 * initialised this class; every j* method and pay route through it instead of calling the SDK
	 * directly.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// SUBMIT_ROLE_INFO and PAY_HANDLER go to static methods and do not touch _instance;
			// the other cases do. Unknown codes fall through to the default and are ignored.
			switch (msg.what) {
			case SHOW_LOGIN:
				_instance._showLogin();
				break;
				
			case CS_CENTER:
				_instance._csCenter(msg.getData());
				break;
				
			case SWITCH_ACCOUNT:
				_instance._switchAccount();
				break;
				
			case SUBMIT_ROLE_INFO:
				submitRoleInfo(msg.getData());
				break;
				
			case SHARE_TO_FB:
				_instance._shareToFb(msg.getData());
				break;
				
			case INVITE_FRIENDS:
				_instance._inviteFbFriends(msg.getData());
				break;
				
			case PAY_HANDLER:
				payHandler(msg.getData());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private static boolean _isInPause= false;
	
	/**
	 * Posts instead of calling _showLogin, so the login check and SDK call run on the handler's
	 * thread.
	 */
	public static void jshowLogin() {
		
        Message msg = new Message();
        msg.what = SHOW_LOGIN;
        msg.obj="";
        handler.sendMessage(msg);
    }
	
	/**
	 * The role name is packed into the bundle handed to _csCenter, which opens the SDK settings
	 * screen.
	 */
	public static void jshowCsCenter(String roleName){
		Bundle bundle = new Bundle();
		bundle.putString("roleName", roleName);
        Message msg = new Message();
        msg.what = CS_CENTER;
        msg.setData(bundle);
        handler.sendMessage(msg);
	}
	
	/**
	 * Carries no data, so an empty message is enough.
	 */
	public static void jswitchAccount(){
		handler.sendEmptyMessage(SWITCH_ACCOUNT);
	}
	
	public static void jshareToFB(String title, String content){
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		
        Message msg = new Message();
        msg.what = SHARE_TO_FB;
        msg.setData(bundle);
        handler.sendMessage(msg);
	}
	
	/**
	 * roleId is stored as an int and read back with getInt in _inviteFbFriends, which turns it
	 * into a string for the SDK.
	 */
	public static void jinviteFbFriends(int roleId,String roleName,String serverId){
		Bundle bundle = new Bundle();
		bundle.putInt("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("serverId", serverId);
		
        Message msg = new Message();
        msg.what = INVITE_FRIENDS;
        msg.setData(bundle);
        handler.sendMessage(msg);
	}
	
	
	
	
	/**
	 * Either defers or starts the login. With no init yet it only sets the flag that onCreate
	 * checks; otherwise it clears the flag so onCreate cannot replay it a second time.
	 */
	public void _showLogin(){
		// Defer the login until onCreate has initialised the SDK
		if(!_isInitSuccess)
		{
			_showLogin = true;
			return;
		}
		_showLogin = false;
		FunmAndroid.setBuglyLog(BUGLY_LOG_SHOW_LOGIN);
		if(_efunLoginEntity == null){
			_efunLoginEntity = new EfunLoginEntity();
			_efunLoginEntity.setEfunCallBack(new OnEfunLoginListener() {
				@Override
				public void onFinishLoginProcess(LoginParameters params) {
					// Only codes 1000 and 1006 store the result and report it to native code. Any
					// other code, except 1101, is ignored.
					if("1000".equals(params.getCode()) || "1006".equals(params.getCode())){
						_userInfo = params;
						FunmAndroid.setBuglyLog(BUGLY_LOG_LOGIN_SUCC);
						// Passes an empty extraSign and the fixed loginType "6"; userId and
						// timestamp are turned into strings.
						loginedBack(_userInfo.getSign(), "","6",_userInfo.getUserId().toString(),String.valueOf(_userInfo.getTimestamp()));
						
					}else if ("1101".equals(params.getCode())){
						// Code 1101 starts the login flow again on the same entity and listener.
						_showLogin();
					}
				}
			});
		}
		EfunSDK.getInstance().efunLogin(_mainActivity, _efunLoginEntity);
	}
	
	/**
	 * Only the settings screen is opened here; its logout callback sends platform status 6 to the
	 * SDK and then asks native code to reload the game.
	 */
	public void _csCenter(Bundle bundle){
		EfunSettingEntity efunSettingEntity = new EfunSettingEntity();
		efunSettingEntity.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack() {
			@Override
			public void callback() {
				
				EfunPlatformEntity efunPlatformInfo = new EfunPlatformEntity();
				efunPlatformInfo.setPlatformStatu(6);
				EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
				platformReloadGame();
				
			}
		});
		EfunSDK.getInstance().efunSystemSetting(_mainActivity, efunSettingEntity);
	}
	
	
	/**
	 * Logs out through the SDK; once logout completes, status 6 is reported and the login is shown
	 * again, reusing _efunLoginEntity so the same listener receives the new login.
	 */
	public void _switchAccount(){
		EfunLogoutEntity efunLogoutEntity = new EfunLogoutEntity();
		efunLogoutEntity.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack() {
			@Override
			public void callback() {
				EfunPlatformEntity efunPlatformInfo = new EfunPlatformEntity();
				efunPlatformInfo.setPlatformStatu(6);
				EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
				_showLogin();
				
			}
		});
		EfunSDK.getInstance().efunLogout(_mainActivity, efunLogoutEntity);
	}
	
	/**
	 * The share result is sent to native code as 1 on success and 2 on failure; _inviteFbFriends
	 * uses 3 on the same callback when the invite closes.
	 */
	public void _shareToFb(Bundle bundle){
		EfunShareEntity efunShareEntity = new EfunShareEntity(); 
		efunShareEntity.setEfunCallBack(new EfunShareCallback(){
			@Override
			public void onShareSuccess(Bundle bundle) {
				Log.i("shareTofb", "===========onShareSuccess==============");
				shareToFbBack(1);
			}
			@Override
			public void onShareFail(Bundle bundle) {
				Log.i("shareTofb", "===========onShareFail==============");
				shareToFbBack(2);
			}
		});
		String title = bundle.getString("title");
		String content = bundle.getString("content");
		// The link, caption and picture are fixed; only the link name and description come from
		// the posted title and content.
		efunShareEntity.setShareLinkUrl("https://www.facebook.com/examplepage");
		efunShareEntity.setShareCaption("caption");
		efunShareEntity.setShareDescrition(content);
		efunShareEntity.setShareLinkName(title);
		efunShareEntity.setSharePictureUrl("http://images.example/share_image.png");
		efunShareEntity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
		EfunSDK.getInstance().efunShare(_mainActivity, efunShareEntity);
		Log.i("shareTofb", "===========share call ==============");
	}
	
	
	/**
	 * The user id comes from the stored login result and the role fields from the bundle posted by
	 * jinviteFbFriends.
	 */
	public void _inviteFbFriends(Bundle bundle){
		EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity();
		efunInvitationEntity.setUserId(String.valueOf(_userInfo.getUserId()));
		efunInvitationEntity.setRoleId(String.valueOf(bundle.getInt("roleId")));
		efunInvitationEntity.setRoleName(bundle.getString("roleName"));
		efunInvitationEntity.setServerCode(bundle.getString("serverId"));
		efunInvitationEntity.setEfunCallBack(new EfunInviteCallBack(){
			@Override
			public void onCloseInvite(Bundle bundle) {
				shareToFbBack(3);
			}
			
		});
		EfunSDK.getInstance().efunInvitation(_mainActivity, efunInvitationEntity);
	}
	
	/**
	 * Does nothing before a successful login, since the user id comes from _userInfo.
	 */
	public static void payHandler(Bundle bundle){
		
		if(_userInfo==null) return;
		
		// The pay entity and its logging-only callbacks are created once; each call then
		// overwrites its fields before paying.
		if(_efunPayEntity==null){
			_efunPayEntity = new EfunPayEntity();
			_efunPayEntity.setEfunCallBack(new EfunPayCallBack() {
				
				@Override
				public void onPaySuccess(Bundle arg0) {
					Log.i("efun", "===========onPaySuccess==============");
				}
				
				@Override
				public void onPayFailure(Bundle arg0) {
					Log.i("efun", "===========onPayFailure==============");
				}
			});
		}
		
		// Bundle keys are reused: currencyName holds the pay type name and dextData the store
		// product id.
		String payType = bundle.getString("currencyName");
		String storeId = bundle.getString("dextData");
		
		// For PAY_THIRD_PLATFORM only the type is set; any other value must name an EfunPayType
		// constant, or valueOf throws IllegalArgumentException.
		if("PAY_THIRD_PLATFORM".equals(payType)){
			_efunPayEntity.setPayType(EfunPayType.PAY_THIRD_PLATFORM);
		}else{
			_efunPayEntity.setProductId(storeId);
			_efunPayEntity.setPayMoney(bundle.getString("money"));
			_efunPayEntity.setPayStone(bundle.getString("moneyRate"));
			_efunPayEntity.setPayType(EfunPayType.valueOf(payType));
		}
		// The role id fills both the credit id and the role id, and the game order id travels as
		// the remark.
		_efunPayEntity.setCreditId(bundle.getString("roleId"));
		_efunPayEntity.setRemark(bundle.getString("outOrdId"));
		_efunPayEntity.setRoleId(bundle.getString("roleId"));
		_efunPayEntity.setRoleLevel(bundle.getString("roleLevel"));
		_efunPayEntity.setRoleName(bundle.getString("roleName"));
		_efunPayEntity.setServerCode(bundle.getString("serverId"));
		_efunPayEntity.setUserId(String.valueOf(_userInfo.getUserId()));
		EfunSDK.getInstance().efunPay(_mainActivity, _efunPayEntity);
	}
	
	/**
	 * 支付接口
	 */
	public static void pay(String outOrdId,String productName,String currencyName,String serverId,String serverName,String dextData,String roleId,String roleName,int roleLevel,float money,int moneyRate){
		// Packs every argument as a string, so payHandler reads them all with getString; roleLevel
		// and moneyRate are turned into text here.
		final  Bundle bundle = new Bundle();
		bundle.putString("outOrdId", outOrdId);
		bundle.putString("productName", productName);
		bundle.putString("currencyName", currencyName);
		bundle.putString("serverId", serverId);
		bundle.putString("serverName", serverName);
		bundle.putString("dextData", dextData);
		bundle.putString("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("roleLevel", String.valueOf(roleLevel));
		// Only PAY_GOOGLE keeps the fraction: money 4.99 becomes "4.99" for PAY_GOOGLE but "4" for
		// any other currencyName, because the cast drops the decimals.
		if(!"PAY_GOOGLE".equals(currencyName)){
			bundle.putString("money", String.valueOf((int)money));
		}else{
			bundle.putString("money", String.valueOf(money));
		}
		
		bundle.putString("moneyRate", String.valueOf(moneyRate));
		
        Message msg = new Message();
        msg.what = PAY_HANDLER;
        msg.setData(bundle);
        handler.sendMessage(msg);
	}
	
	/**
	 * Maps the report type to one SDK call: type 2 sends status 1 with the role data, 3 may send a
	 * tracking event, 5 sends status 3, 6 sends status 2, and any other type does nothing. A
	 * typeStr that is not an integer makes parseInt throw NumberFormatException.
	 */
	public static void submitRoleInfo(Bundle bundle){
		if(_userInfo == null) return;
		EfunPlatformEntity efunPlatformInfo = new EfunPlatformEntity();
		int type = Integer.parseInt(bundle.getString("typeStr"));
		
		switch (type) {
		case 2:
			efunPlatformInfo.setPlatformStatu(1);
			efunPlatformInfo.setCreditId(bundle.getString("roleId"));
			efunPlatformInfo.setRoleId(bundle.getString("roleId"));
			efunPlatformInfo.setRoleLevel(bundle.getString("roleLevel"));
			efunPlatformInfo.setRoleName(bundle.getString("roleName"));
			efunPlatformInfo.setServerCode(bundle.getString("serverId"));
			efunPlatformInfo.setUserId(String.valueOf(_userInfo.getUserId()));
			EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
			break;
		case 3:
			// The event fires only at level 3: a roleLevel of "3" sends it, while "4" does not.
			int roleLevel = Integer.parseInt(bundle.getString("roleLevel"));
			if(roleLevel ==3){
				Log.i("efun", "EfunTrackingEventEntity");
				 EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity();
				 trackingEventEntity.setEvent("newRole_finishguide");
    			 EfunSDK.getInstance().efunTrackingEvent(_mainActivity, trackingEventEntity);
			}
			break;
		case 5:
			efunPlatformInfo.setPlatformStatu(3);
			EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
			break;
		case 6:
			efunPlatformInfo.setPlatformStatu(2);
			EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
			break;
		default:
			break;
		}
	}
	
	/**
	 * All values arrive as strings and are posted unchanged; submitRoleInfo parses typeStr, and
	 * also roleLevel for type 3.
	 */
	public static void jsubmitRoleInfo(String typeStr,String serverId,String serverName,String roleId,String roleName,String roleLevel,
			String balance,String partyName,String vipLevel){
		
		Bundle bundle = new Bundle();
		bundle.putString("typeStr", typeStr);
		bundle.putString("serverId", serverId);
		bundle.putString("serverName", serverName);
		bundle.putString("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("roleLevel", roleLevel);
		bundle.putString("balance", balance);
		bundle.putString("partyName", partyName);
		bundle.putString("vipLevel", vipLevel);
		
        Message msg = new Message();
        msg.what = SUBMIT_ROLE_INFO;
        msg.setData(bundle);
        handler.sendMessage(msg);
		
	}
	
	/**
	 * Called once for each successful login with the values taken from the login result.
	 */
	public static native void loginedBack(String sign,String extraSign,String loginType,String userId,String timestamp);

	
	/**
	 * Called after logout from the settings screen, once status 6 has been sent.
	 */
	public static native void platformReloadGame();
	
	/**
	 * Receives 1 or 2 for a share result and 3 when the invite dialog closes.
	 */
	public static native void shareToFbBack(int type);
	
	@Override
	public boolean init(Context context) {
		super.init(context);
		_instance = this;
		return true;
	}
	
	@Override
	public void onCreate(Bundle params) {
		EfunLogUtil.enableDebug(true);
		EfunLogUtil.enableInfo(true);
		EfunSDK.getInstance().efunChannelType(_mainActivity, EfunChannelType.CHANNEL_GOOGLE);
		EfunSDK.getInstance().efunAds((Activity) _mainActivity);
		EfunAdsWallEntity efunAdsWallEntity = new EfunAdsWallEntity();
		efunAdsWallEntity.setCallAfterLogin(true);
		efunAdsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack(){
			@Override
			public void webViewClosed() {
				  EfunToast.showS((Activity)_mainActivity, "webViewClosed");
			}
		});
		EfunSDK.getInstance().efunAdsWall((Activity) _mainActivity,efunAdsWallEntity);
		_isInitSuccess = true;
		if(_showLogin)
		{
			_showLogin();
		}
	}
	
	@Override
	public void onResume() {
		EfunSDK.getInstance().onResume((Activity) _mainActivity);
		if(_userInfo != null){
			EfunPlatformEntity efunPlatformInfo = new EfunPlatformEntity();
			efunPlatformInfo.setPlatformStatu(5);
			EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
			
		}
		_isInPause = false;
	
	}
	
	@Override
	public void onPause() {
		EfunSDK.getInstance().onPause((Activity) _mainActivity);
		if(_userInfo != null){
			EfunPlatformEntity efunPlatformInfo = new EfunPlatformEntity();
			efunPlatformInfo.setPlatformStatu(4);
			EfunSDK.getInstance().efunPlatformByStatu(_mainActivity, efunPlatformInfo);
		}
		_isInPause = true;
	}
	
	/**
	 * Lifecycle events are passed on to the SDK with the main activity.
	 */
	@Override
	public void onStop() {
		EfunSDK.getInstance().onStop((Activity) _mainActivity);
	}
	
	@Override
	public void onDestroy() {
		EfunSDK.getInstance().onDestroy((Activity) _mainActivity);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		EfunSDK.getInstance().onActivityResult((Activity) _mainActivity, requestCode, resultCode, data);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		
	}
	
	@Override
	public void onStart() {
		EfunSDK.getInstance().onStart((Activity) _mainActivity);
	}
}

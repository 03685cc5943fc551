/*
 * Robolectric tests that call IDPlatform's static entry points and check the results only through
 * ShadowLog text, toasts and the order of lines. Every EfunSDK call writes a log line, and the SDK
 * answers its callbacks at once. Before each test, resetState clears IDPlatform's static fields
 * and the flags of the EfunSDK singleton, because both outlive a single test. Each test builds the
 * activity with start() and runs idle() before reading the log.
 */
package com.selnoren.funm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.efun.sdk.entrance.EfunSDK;
import com.selnoren.funm.FunmAndroid;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IDPlatformTest {
	
	private ActivityController<FunmAndroid> controller;
	
	@Before
	public void resetState() throws Exception {
		// These are static fields of IDPlatform, found by name through reflection. If one is
		// renamed, getDeclaredField throws NoSuchFieldException and every test fails at setup.
		for (String name : new String[] {"_instance", "_efunLoginEntity", "_efunPayEntity", "_userInfo"}) {
			setStatic(name, null);
		}
		setStatic("_isInitSuccess", false);
		setStatic("_showLogin", false);
		// The queued login codes and the user-id counter are not reset, so user ids keep rising
		// across tests. For that reason login() reads the id from the log instead of assuming one.
		EfunSDK.getInstance().setShareFails(false);
		EfunSDK.getInstance().setPaid(false);
	}
	
	private static void setStatic(String name, Object value) throws Exception {
		Field field = IDPlatform.class.getDeclaredField(name);
		field.setAccessible(true);
		// The null target is used because the fields are static.
		field.set(null, value);
	}
	
	private void start() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(FunmAndroid.class).setup();
	}
	
	private static void idle() {
		// Runs the tasks queued on the main looper, so that work posted there appears in the log
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Each log entry becomes a "tag: msg" line. Expected strings can therefore pin the end of a
	 * line: "EfunSDK: efunAds\n" matches the bare efunAds line but not the efunAdsWall line.
	 */
	private static String log() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			text.append(item.tag).append(": ").append(item.msg).append('\n');
		}
		return text.toString();
	}
	
	/** Logs in through jshowLogin and returns the user id that the sign-in stand-in gave. */
	private static String login() {
		IDPlatform.jshowLogin();
		idle();
		// find() takes the first efunLogin line with code 1000 and captures its user id, sign and
		// timestamp.
		Matcher login = Pattern.compile("efunLogin code=1000 userId=(\\d+) sign=(\\w+) timestamp=(\\d+)").matcher(log());
		assertTrue(log(), login.find());
		// The callback line has to repeat the same sign, user id and timestamp, with an empty
		// extraSign and loginType=6. The trailing newline makes the timestamp the end of the line.
		assertTrue(log(), log().contains("loginedBack: loginedBack sign=" + login.group(2) + " extraSign= loginType=6 userId="
				+ login.group(1) + " timestamp=" + login.group(3) + "\n"));
		return login.group(1);
	}
	
	private static void assertInOrder(String... lines) {
		String log = log();
		int at = 0;
		for (String line : lines) {
			// The search starts where the previous line was found, not after it. A repeated
			// expected line can therefore match the same occurrence twice. A line that is missing
			// gives -1 and fails the assertion.
			at = log.indexOf(line, at);
			assertTrue(line + " missing in order from\n" + log, at >= 0);
		}
	}
	
	@Test
	public void startSetsUpTheSdkAndClosesTheAdsWall() {
		start();
		assertInOrder("EfunSDK: efunChannelType CHANNEL_GOOGLE", "EfunSDK: efunAds\n", "EfunSDK: efunAdsWall {callAfterLogin=true}");
		// The ads wall closes at once, and the test expects that close to be shown as a toast.
		assertEquals("webViewClosed", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void loginReachesTheNativeSide() {
		start();
		login();
	}
	
	@Test
	public void csCenterLogoutReportsStatus6ThenReloadsTheGame() {
		start();
		IDPlatform.jshowCsCenter("Hero");
		idle();
		// efunSystemSetting calls its logout callback at once. The test expects a status 6 report
		// and then a game reload.
		assertInOrder("efunSystemSetting", "efunPlatformByStatu {platformStatu=6}", "platformReloadGame: platformReloadGame");
	}
	
	@Test
	public void switchAccountReportsStatus6ThenLogsInAgain() {
		start();
		IDPlatform.jswitchAccount();
		idle();
		assertInOrder("efunLogout", "efunPlatformByStatu {platformStatu=6}", "efunLogin code=1000", "loginedBack: loginedBack");
	}
	
	@Test
	public void shareAnswersSuccessThenFailure() {
		start();
		IDPlatform.jshareToFB("Title", "Text");
		idle();
		// A successful share is expected to report 1.
		assertInOrder("shareDescrition=Text, shareLinkName=Title", "shareToFbBack: shareToFbBack 1");
		EfunSDK.getInstance().setShareFails(true);
		IDPlatform.jshareToFB("Title", "Text");
		idle();
		// Once shares fail, the report must be 2, and it must come after the earlier 1.
		assertInOrder("shareToFbBack 1", "shareToFbBack: shareToFbBack 2");
	}
	
	@Test
	public void inviteAfterLoginClosesWith3() {
		start();
		String userId = login();
		IDPlatform.jinviteFbFriends(7, "Hero", "s1");
		idle();
		// The invitation carries the user id from the login. Closing it is expected to report 3.
		assertInOrder("efunInvitation {userId=" + userId + ", roleId=7, roleName=Hero, serverCode=s1}", "shareToFbBack: shareToFbBack 3");
	}
	
	@Test
	public void payAfterLoginEndsUnpaid() {
		start();
		String userId = login();
		IDPlatform.pay("o1", "Gems", "PAY_GOOGLE", "s1", "Asia", "gem60", "r7", "Hero", 12, 4.99f, 60);
		idle();
		// Payments are left unpaid, so efunPay calls onPayFailure. Both creditId and roleId take
		// the role id r7, and remark carries the order id o1.
		assertInOrder("efunPay {productId=gem60, payMoney=4.99, payStone=60, payType=PAY_GOOGLE, creditId=r7, remark=o1, roleId=r7, "
				+ "roleLevel=12, roleName=Hero, serverCode=s1, userId=" + userId + "} unpaid", "efun: ===========onPayFailure");
	}
	
	@Test
	public void thirdPlatformPayKeepsTheEarlierProductAndAmounts() {
		start();
		login();
		IDPlatform.pay("o1", "Gems", "PAY_GOOGLE", "s1", "Asia", "gem60", "r7", "Hero", 12, 4.99f, 60);
		IDPlatform.pay("o2", "Gems", "PAY_THIRD_PLATFORM", "s2", "Asia", "gem120", "r8", "Hero", 13, 9.99f, 120);
		idle();
		// The second payment asks for gem120, 9.99 and 120, yet the expected line shows gem60,
		// 4.99 and 60. Only the role, server and remark values from o2 change.
		assertInOrder("payType=PAY_GOOGLE", "efunPay {productId=gem60, payMoney=4.99, payStone=60, payType=PAY_THIRD_PLATFORM, creditId=r8, remark=o2");
	}
	
	@Test
	public void roleReportType2SendsRoleAndUser() {
		start();
		String userId = login();
		// The type is "2" and the role level is "12". The test expects a status 1 report with the
		// role and user values.
		IDPlatform.jsubmitRoleInfo("2", "s1", "Asia", "r7", "Hero", "12", "0", "Guild", "1");
		idle();
		assertInOrder("efunPlatformByStatu {platformStatu=1, creditId=r7, roleId=r7, roleLevel=12, roleName=Hero, serverCode=s1, userId=" + userId + "}");
	}
	
	@Test
	public void roleReportTypes3To6() {
		start();
		login();
		IDPlatform.jsubmitRoleInfo("3", "s1", "Asia", "r7", "Hero", "4", "0", "Guild", "1");
		idle();
		// Type 3 at role level "4" must produce no tracking event.
		assertFalse(log().contains("efunTrackingEvent"));
		for (String type : new String[] {"3", "5", "6", "4"}) {
			IDPlatform.jsubmitRoleInfo(type, "s1", "Asia", "r7", "Hero", "3", "0", "Guild", "1");
		}
		idle();
		// At level "3", the types 3, 5, 6 and 4 are expected to give one newRole_finishguide
		// event, then status 3, then status 2.
		assertInOrder("efunTrackingEvent {event=newRole_finishguide}", "efunPlatformByStatu {platformStatu=3}", "efunPlatformByStatu {platformStatu=2}");
		// The first and last index are the same only when there is exactly one occurrence.
		assertEquals(log().indexOf("efunTrackingEvent"), log().lastIndexOf("efunTrackingEvent"));
		// Two occurrences split the log into three pieces, and three minus one is two.
		assertEquals(2, log().split("efunPlatformByStatu").length - 1);
	}
	
	@Test
	public void lifecycleReachesTheSdkAndReportsStatusAfterLogin() {
		start();
		login();
		controller.pause().resume();
		Activity activity = controller.get();
		activity.startActivityForResult(new Intent("pick"), 9);
		shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, new Intent("picked"));
		controller.pause().stop().destroy();
		// A pause after login is expected to report status 4, and the resume after it status 5. A
		// resultCode of -1 is Activity.RESULT_OK.
		assertInOrder("onStart", "onResume", "onPause", "efunPlatformByStatu {platformStatu=4}", "onResume", "efunPlatformByStatu {platformStatu=5}",
				"onActivityResult requestCode=9 resultCode=-1", "onStop", "onDestroy");
	}
	
	@Test
	public void nothingIsReportedOrPaidBeforeLogin() {
		start();
		controller.pause().resume();
		IDPlatform.jsubmitRoleInfo("2", "s1", "Asia", "r7", "Hero", "3", "0", "Guild", "1");
		IDPlatform.jsubmitRoleInfo("3", "s1", "Asia", "r7", "Hero", "3", "0", "Guild", "1");
		IDPlatform.pay("o1", "Gems", "PAY_GOOGLE", "s1", "Asia", "gem60", "r7", "Hero", 12, 4.99f, 60);
		idle();
		assertInOrder("onPause", "onResume");
		// (?s) lets the dot match across newlines, so matches() searches the whole log for any of
		// the three calls.
		assertFalse(log(), log().matches("(?s).*(efunPlatformByStatu|efunTrackingEvent|efunPay).*"));
	}
	
	@Test
	public void loginAskedBeforeOnCreateWaitsForIt() {
		ActivityController<FunmAndroid> early = Robolectric.buildActivity(FunmAndroid.class);
		// The platform gets the activity before onCreate has run. The login asked for here must
		// wait until setup, and then come after the ads wall.
		new IDPlatform().init(early.get());
		IDPlatform.jshowLogin();
		idle();
		assertFalse(log().contains("efunLogin"));
		early.setup();
		assertInOrder("efunAdsWall", "efunLogin code=1000", "loginedBack: loginedBack");
	}
	
	@Test
	public void loginCodes() {
		start();
		// Each queued code answers one login; once the queue is empty, the answer is 1000. The
		// test expects code 1006 to still reach loginedBack.
		EfunSDK.getInstance().queueLoginCodes("1006");
		IDPlatform.jshowLogin();
		idle();
		assertInOrder("efunLogin code=1006", "loginedBack: loginedBack");
		EfunSDK.getInstance().queueLoginCodes("1101");
		IDPlatform.jshowLogin();
		idle();
		// Code 1101 is expected to be followed by a second login that answers 1000.
		assertInOrder("loginedBack", "efunLogin code=1101", "efunLogin code=1000", "loginedBack: loginedBack");
		// Clearing the log keeps earlier loginedBack lines from breaking the check that code 1002
		// gives no callback.
		ShadowLog.clear();
		EfunSDK.getInstance().queueLoginCodes("1002");
		IDPlatform.jshowLogin();
		idle();
		assertInOrder("efunLogin code=1002");
		assertFalse(log().contains("efunLogin code=1000") || log().contains("loginedBack"));
	}
}

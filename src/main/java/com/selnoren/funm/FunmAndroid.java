/*
 * Android activity that loads the native library funm when the class is first loaded. It passes
 * each lifecycle callback, activity result and new intent to its IDPlatform, always after the
 * superclass call. setBuglyLog writes a line to the Bugly log under the tag funm.
 */
package com.selnoren.funm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnoren.funm.platform.IDPlatform;
import com.tencent.bugly.crashreport.BuglyLog;

public class FunmAndroid extends Activity {
	
	static {
		// This runs in the static initializer, so the library is loaded before any instance
		// exists.
		System.loadLibrary("funm");
	}
	
	private IDPlatform _platform = new IDPlatform();
	
	public static void setBuglyLog(String log) {
		BuglyLog.i("funm", log);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init has to come before onCreate, because it stores the context the platform then works
		// with.
		_platform.init(this);
		_platform.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		_platform.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		_platform.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		_platform.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		_platform.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_platform.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		_platform.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		_platform.onNewIntent(intent);
	}
}

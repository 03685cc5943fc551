/*
 * Base for platform bridges. init stores the context in a static field, so every subclass and
 * instance shares the last context given. The abstract hooks mirror the activity callbacks that
 * are forwarded to them.
 */
package com.selnoren.funm.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PlatformBase {
	
	protected static Context _mainActivity = null;
	
	public boolean init(Context context) {
		_mainActivity = context;
		return true;
	}
	
	public abstract void onCreate(Bundle params);
	
	public abstract void onStart();
	
	public abstract void onResume();
	
	public abstract void onPause();
	
	public abstract void onStop();
	
	public abstract void onDestroy();
	
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public abstract void onNewIntent(Intent intent);
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.core.tools;

import android.app.Activity;
import android.widget.Toast;

public class EfunToast {
	public static void showS(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}

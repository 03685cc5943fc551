/*
 * Starts FunmAndroid under Robolectric and calls static IDPlatform methods by name, one after
 * another. After each call it drains the main looper so that queued work runs before the next
 * call. At the end it pauses, stops and destroys the activity.
 */
package com.selnoren.funm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnoren.funm.platform.IDPlatform;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts FunmAndroid and makes the native side's calls given in -Dcalls, printing the Android log:
 * mvn test -Dtest=Launcher -Dcalls="jshowLogin; jshareToFB Title Text"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<FunmAndroid> controller = Robolectric.buildActivity(FunmAndroid.class).setup();
		// With no property set, "" splits into one empty call; its first word is empty, so it is
		// skipped, as is a blank entry such as the middle one in "a; ;b".
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) continue;
			call(words);
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.pause().stop().destroy();
	}
	
	private static void call(String[] words) throws Exception {
		for (Method method : IDPlatform.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Methods are matched only by name and argument count. The first public method found
			// that fits is used, and getMethods gives no fixed order.
			if (!method.getName().equals(words[0]) || types.length != words.length - 1) continue;
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String word = words[i + 1];
				// Only int and float parameters are parsed, so "abc" for an int throws
				// NumberFormatException. Any other parameter type gets the word as a String.
				args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == float.class ? Float.valueOf(word) : word;
			}
			// The null target works only for static methods; an instance method would throw
			// NullPointerException here.
			method.invoke(null, args);
			return;
		}
		throw new IllegalArgumentException("No IDPlatform method " + words[0] + " with " + (words.length - 1) + " arguments");
	}
}

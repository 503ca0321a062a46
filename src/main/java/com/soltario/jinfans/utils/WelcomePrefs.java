/*
 * Stores and reads whether the welcome screen was shown, under key "welcome" in the "gdd"
 * preferences file.
 */
package com.soltario.jinfans.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {
	
	public static void setWelcomeShown(Context context, boolean newState) {
		final SharedPreferences prefs = context.getSharedPreferences("gdd", Context.MODE_APPEND);
		final SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("welcome", newState);
		// commit writes synchronously, so a following isWelcomeShown call sees the new value.
		ed.commit();
	}
	
	public static boolean isWelcomeShown(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("gdd", Context.MODE_PRIVATE);
		// Returns false until setWelcomeShown has stored a value.
		return prefs.getBoolean("welcome", false);
	}
	
}

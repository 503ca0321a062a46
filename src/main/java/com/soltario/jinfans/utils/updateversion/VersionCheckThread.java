/*
 * Background thread that fetches the published version file and decides whether an update exists.
 * It parses the text as JSON with keys verCode and verName, stores them on the manager and sets
 * hasUpdate when verName is newer than the installed version name. It posts message 1 after the
 * check, whether it succeeded or threw an Exception, so the callback hears once per check.
 */
package com.soltario.jinfans.utils.updateversion;

import android.util.Log;

import org.json.JSONObject;

class VersionCheckThread extends Thread {
	final UpdateManager manager;

	VersionCheckThread(UpdateManager manager) {
		this.manager = manager;
	}

	/** Compares dotted version names part by part as numbers; a missing part counts as 0. */
	private static boolean isNewer(String latest, String current) {
		// "1.0.4" against "1.0" returns true at the third part (4 > 0); "1.2" against "1.10"
		// returns false because 2 < 10; equal versions return false. A non-numeric part throws
		// NumberFormatException.
		String[] l = latest.split("\\."), c = current.split("\\.");
		for (int i = 0; i < Math.max(l.length, c.length); i++) {
			int a = i < l.length ? Integer.parseInt(l[i]) : 0;
			int b = i < c.length ? Integer.parseInt(c[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	@Override
	public void run() {
		try {
			String text = UrlTextFetcher.readUrlText("http://www.appserver.example/version.txt");
			JSONObject json = null;
			// An empty result means the fetch failed; json stays null and hasUpdate keeps the
			// false that checkUpdate set.
			if(null!= text && !"".equals(text)){
				json = new JSONObject(text);
			}
			if (json != null) {
				try {
					manager.latestVersionCode = json.getString("verCode");
					manager.latestVersionName = json.getString("verName");
					manager.updateDescription = "";
					Log.i("newVersion",(isNewer(manager.latestVersionName, manager.currentVersionName)) + "\n"
				    + "==1.0.4="+"1.0.4".hashCode()+"==1.0.3="+"1.0.3".hashCode()+"==1.0.2="+"1.0.2".hashCode()+"==1.0.1="+"1.0.1".hashCode()
				    +"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					Log.i("curVersion", manager.currentVersionName+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					if(isNewer(manager.latestVersionName, manager.currentVersionName)){
						manager.hasUpdate = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
						// Fallback values when a key is missing or a version part is not a number.
						manager.latestVersionCode = "1.0.0";
						manager.latestVersionName = "";
						manager.updateDescription = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after both try blocks so the callback fires even when the fetch or parse failed.
		manager.handler.sendEmptyMessage(1);
	}
}

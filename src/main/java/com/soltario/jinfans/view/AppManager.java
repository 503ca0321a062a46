/*
 * A process-wide singleton that keeps started activities in a stack so that exitApp can finish all
 * of them at once.
 */
package com.soltario.jinfans.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are kept, and removeActivity drops only the first match.
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束所有Activity
	 */
	public void exitApp() {
		// The loop runs over a copy, so it is unaffected if finishing an activity leads to
		// removeActivity while the loop runs.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		// Clearing after the loop leaves nothing registered, even though the activities are still
		// finishing.
		activityStack.clear();
	}
}

/*
 * Replaces the fragment in a container with a slide animation, optionally recording the change on
 * the back stack.
 */
package com.soltario.jinfans.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.soltario.jinfans.R;

public class FragmentUtils {
	
	/*
	 * 替换fragment
	 */
	public static void replaceFragment(FragmentActivity fragmentActivity , Fragment fragment, Integer layoutId, boolean addToBackStack) {
		FragmentManager fm =  fragmentActivity.getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		// Custom animations apply only to operations added after them, so this must come before
		// replace.
		setSlideAnimation(t);
		if (null == layoutId) {
			layoutId = R.id.main_content;	// 传入null则默认替换主界面
		}
		t.replace(layoutId, fragment);
		if (addToBackStack) {
			// An unnamed entry, so pressing back undoes this replacement.
			t.addToBackStack(null);
		}

		// commit schedules the transaction rather than running it at once.
		t.commit();						// 必须执行此操作
	}
	
	public static void replaceFragment(FragmentActivity fragmentActivity , Fragment fragment, boolean addToBackStack) {
		replaceFragment(fragmentActivity, fragment, null, addToBackStack);
	}
	
	
	private static void setSlideAnimation(FragmentTransaction t) {
		// Only enter and exit animations are given, so popping the back stack plays no custom
		// animation.
		t.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
	}

}

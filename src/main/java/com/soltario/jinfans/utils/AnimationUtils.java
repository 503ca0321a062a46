/*
 * Builds four entry animations that fade a view from invisible to opaque while sliding it into
 * place from the left, right, bottom or top. Each method pairs an AlphaAnimation with a
 * TranslateAnimation of the same duration inside an AnimationSet, so both finish together, and
 * returns the set for the caller to start on a view. The vertical variants also give the set an
 * accelerating interpolator.
 */
package com.soltario.jinfans.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 */
public class AnimationUtils {

	public static Animation createFadeInFromLeft(int duration) {
		// Passing true makes the children share the set's interpolator instead of each using its
		// own.
		final AnimationSet result = new AnimationSet(true);
		final Animation alpha = new AlphaAnimation(0f,1f);
		alpha.setDuration(duration);
		result.addAnimation(alpha);
		// X starts one full parent width to the left and ends at the view's own position; with a
		// 1080-pixel-wide parent the view starts at -1080.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,-1f,Animation.RELATIVE_TO_PARENT,0f,
				Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f);
		translate.setDuration(duration);
		result.addAnimation(translate);
		return result;
	}
	
	public static Animation createFadeInFromRight(int duration) {
		final AnimationSet result = new AnimationSet(true);
		final Animation alpha = new AlphaAnimation(0f,1f);
		alpha.setDuration(duration);
		result.addAnimation(alpha);
		// Mirror of the left variant: X starts one parent width to the right, at +1080 for a
		// 1080-pixel-wide parent, and ends at 0.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,1f,Animation.RELATIVE_TO_PARENT,0f,
				Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f);
		translate.setDuration(duration);
		result.addAnimation(translate);
		return result;
	}

	public static Animation createFadeInFromBottom(int duration) {
		final AnimationSet result = new AnimationSet(true);
		// Motion starts slowly and speeds up toward the resting position; the shared interpolator
		// from the set's constructor applies this to both the fade and the slide.
		result.setInterpolator(new AccelerateInterpolator());
		final Animation alpha = new AlphaAnimation(0f, 1f);
		alpha.setDuration(duration);
		result.addAnimation(alpha);
		// Arguments run fromX, toX, fromY, toY, so X stays fixed and Y starts one height of the
		// view itself below its final spot.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_SELF, 1f,
				Animation.ABSOLUTE, 0);
		translate.setDuration(duration);
		result.addAnimation(translate);
		return result;
	}

	public static Animation createFadeInFromTop(int duration) {
		final AnimationSet result = new AnimationSet(true);
		result.setInterpolator(new AccelerateInterpolator());
		final Animation alpha = new AlphaAnimation(0f, 1f);
		alpha.setDuration(duration);
		result.addAnimation(alpha);
		// Same as the bottom variant except Y starts one height of the view above its final spot.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_SELF, -1f,
				Animation.ABSOLUTE, 0);
		translate.setDuration(duration);
		result.addAnimation(translate);
		return result;
	}
	

}

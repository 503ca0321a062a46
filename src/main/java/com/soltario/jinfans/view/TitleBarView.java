/*
 * Builds its four children in code at construction, in the fixed order back, title, right1,
 * right2. Callers then control each child through the visibility setter and the title setter. Code
 * that finds the back button as child 0 depends on this order.
 */
package com.soltario.jinfans.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: back button, title text and two right-hand controls; the back button closes the
 * activity that holds the bar.
 */
public class TitleBarView extends LinearLayout {
	private final Button backButton;
	private final TextView titleText;
	private final Button rightButton1;
	private final Button rightButton2;

	public TitleBarView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centres the children vertically; a LinearLayout is horizontal by default, so they sit in
		// one row.
		setGravity(Gravity.CENTER_VERTICAL);
		backButton = new Button(context);
		backButton.setText("返回");
		// The cast assumes the bar sits in an Activity context; with any other context a click
		// throws ClassCastException.
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(18);
		rightButton1 = new Button(context);
		rightButton2 = new Button(context);
		addView(backButton);
		// Width 0 with weight 1 gives the title all the width the three buttons leave.
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightButton1);
		addView(rightButton2);
	}

	/**
	 * Each argument is a View visibility constant such as View.VISIBLE or View.GONE, applied in
	 * the order back, title, right1, right2.
	 */
	public void setCommonTitle(int backVisibility, int titleVisibility, int right1Visibility,
			int right2Visibility) {
		backButton.setVisibility(backVisibility);
		titleText.setVisibility(titleVisibility);
		rightButton1.setVisibility(right1Visibility);
		rightButton2.setVisibility(right2Visibility);
	}

	/**
	 * resId must be a string resource id.
	 */
	public void setTitleText(int resId) {
		titleText.setText(resId);
	}
}

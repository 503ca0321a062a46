/*
 * Dialog with up to three buttons whose clicks are routed by view id to stored DialogInterface
 * listeners, plus a title setter that also toggles the button row.
 */
package com.soltario.jinfans.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.soltario.jinfans.R;
import com.soltario.jinfans.view.HandyTextView;

public class GenericDialog extends Dialog implements View.OnClickListener {

	/**
	 * 标题
	 */
	private HandyTextView titleView;
	private LinearLayout buttonLayout;

	private DialogInterface.OnClickListener button1Listener;

	private DialogInterface.OnClickListener button2Listener;

	private DialogInterface.OnClickListener button3Listener;

	private static GenericDialog instance;

	protected GenericDialog(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		// Buttons 1, 2 and 3 report which values 0, 1 and 2; a click with no listener set, or from
		// any other view, does nothing.
		switch (v.getId()) {
		case R.id.dialog_generic_btn_button1:
			if (button1Listener != null) {
				button1Listener.onClick(this, 0);
			}
			break;
		case R.id.dialog_generic_btn_button2:
			if (button2Listener != null) {
				button2Listener.onClick(this, 1);
			}
			break;
		case R.id.dialog_generic_btn_button3:
			if (button3Listener != null) {
				button3Listener.onClick(this, 2);
			}
			break;
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            变量标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		// A null title hides buttonLayout and leaves the text unchanged; a non-null title shows it
		// and sets the text.
		if (title != null) {
			buttonLayout.setVisibility(View.VISIBLE);
			this.titleView.setText(title);
		} else {
			buttonLayout.setVisibility(View.GONE);
		}
	}
}

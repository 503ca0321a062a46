/*
 * A plain Dialog with the default theme and no content set; it takes only a Context.
 */
package com.soltario.jinfans.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}

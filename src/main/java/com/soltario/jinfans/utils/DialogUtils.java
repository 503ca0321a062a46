/*
 * Shows two-button alert dialogs, taking either text directly or string resource ids. The resource
 * variant resolves its ids and delegates to the text variant, which builds through a shared helper
 * and shows the dialog immediately.
 */
package com.soltario.jinfans.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	private static AlertDialog.Builder createAlertBuilder(Context context,
			CharSequence title, CharSequence message) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage(message);
		// A null title leaves the dialog without a title bar.
		if (title != null) {
			b.setTitle(title);
		}
		return b;
	}

	public static void showAlertDialogRes(Context context, int titleRes,
			int messageRes, int positiveTextRes,
			DialogInterface.OnClickListener positiveListener,
			int negativeTextRes,
			final DialogInterface.OnClickListener negativeListener) {
		// Each id must name an existing resource, since getText throws for unknown ids before any
		// dialog is built.
		CharSequence title = context.getText(titleRes);
		CharSequence message = context.getText(messageRes);
		CharSequence positiveText = context.getText(positiveTextRes);
		CharSequence negativeText = context.getText(negativeTextRes);
		showAlertDialog(context, title, message, positiveText, positiveListener,
				negativeText, negativeListener);
	}

	public static void showAlertDialog(Context context, CharSequence title,
			CharSequence message, CharSequence positiveText,
			DialogInterface.OnClickListener positiveListener,
			CharSequence negativeText,
			final DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder b = createAlertBuilder(context, title, message);
		// A null listener still adds the button; pressing it just dismisses the dialog.
		b.setPositiveButton(positiveText, positiveListener);
		b.setNegativeButton(negativeText, negativeListener);
		// create and show happen in one step, so the caller gets no reference to the dialog.
		b.create().show();
	}

}

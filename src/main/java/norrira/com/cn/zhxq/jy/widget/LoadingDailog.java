/*
 * Keeps at most one loading dialog in a static field, so any screen can hide the one another
 * screen opened.
 */
package norrira.com.cn.zhxq.jy.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载提示框
 */
public class LoadingDailog {

	private static ProgressDialog dialog;

	public static void showLoading(Context context, String msg) {
		// Dismisses any earlier dialog first, so the field never loses track of one still showing.
		hideLoading();
		dialog = ProgressDialog.show(context, null, msg);
	}

	public static void hideLoading() {
		// Calling this with no dialog showing does nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}

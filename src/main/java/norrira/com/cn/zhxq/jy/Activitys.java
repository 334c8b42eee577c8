/*
 * Activity base whose single helper shows a short Toast through UiUtil.
 */
package norrira.com.cn.zhxq.jy;

import android.app.Activity;
import android.content.Context;

/**
 * Activity基类
 */
public class Activitys extends Activity {

	/**
	 * Uses the given context, not this activity, to build the Toast.
	 */
	public void showCrouton(Context context, String text) {
		UiUtil.showToast(context, text);
	}
}

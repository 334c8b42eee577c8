/*
 * Writes debug messages under the log tag "zhxq".
 */
package norrira.com.cn.zhxq.jy.util;

import android.util.Log;

public class LogMgr {

	public static void showLog(String msg) {
		Log.d("zhxq", msg);
	}
}

/*
 * Reads and writes strings in private preference files. Reads never return null, because a missing
 * key gives "", and all writes go through the array form, which commits once.
 */
package norrira.com.cn.zhxq.jy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharepreferenceUtil {

	/**
	 * Key comes before fileName here, the reverse of the three-string saveData.
	 */
	public static String getData(Context context, String key, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * 保存多组 {key, value}
	 */
	public static void saveData(Context context, String[][] pairs, String fileName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		for (String[] pair : pairs) {
			// Each pair is {key, value}; a later pair with the same key overwrites an earlier one
			// before the single commit.
			editor.putString(pair[0], pair[1]);
		}
		// commit writes at once and blocks, so a read straight after sees the values.
		editor.commit();
	}

	/**
	 * Order is file, value, key: saveData(ctx, "zhxq", "t", "tag") stores tag = t in file "zhxq".
	 */
	public static void saveData(Context context, String fileName, String value, String key) {
		saveData(context, new String[][] { { key, value } }, fileName);
	}
}

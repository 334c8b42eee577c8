/*
 * Small helpers: a shared log string, the saved push log and meta-data lookup from the manifest.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class Utils {

	/**
	 * Shared mutable string, starting empty, visible to every class through the static field.
	 */
	public static String logStringCache = "";

	/**
	 * 读取保存的推送日志
	 */
	public static String getLogText(Context context) {
		// Gives "" when nothing is stored under "log_text".
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}

	/**
	 * 读取 AndroidManifest.xml 中的 meta-data
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Gives null both when the app has no meta-data bundle and when the key is absent.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup also gives null, so callers cannot tell the causes apart.
			return null;
		}
	}
}

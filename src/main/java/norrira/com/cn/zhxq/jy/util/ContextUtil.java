/*
 * Keeps at most one push tag, stored under key "tag" in the "zhxq" preferences.
 */
package norrira.com.cn.zhxq.jy.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送标签保存
 */
public class ContextUtil {

	public static List<String> getTags(Context context) {
		List<String> tags = new ArrayList<String>();
		String tag = SharepreferenceUtil.getData(context, "tag", "zhxq");
		// getData gives "" when nothing is saved, so an unset tag yields an empty list, never a
		// list holding "".
		if (!TextUtils.isEmpty(tag)) {
			tags.add(tag);
		}
		return tags;
	}

	public static void saveTag(Context context, String tag) {
		// Argument order here is file, value, key: this writes tag under "tag" in "zhxq".
		SharepreferenceUtil.saveData(context, "zhxq", tag, "tag");
	}
}

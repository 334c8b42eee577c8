/*
 * Plain stand-in for the Baidu push client (not served by any registry reached here; the push
 * service itself is not rebuilt). It sends and receives nothing: it keeps what the app hands it
 * (api key, tags, notification builder) in static fields where a run can read it back.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

	public static String apiKey;
	public static int loginType;
	public static final List<String> tags = new ArrayList<String>();
	public static CustomPushNotificationBuilder notificationBuilder;
	public static int notificationBuilderId;

	public static void startWork(Context context, int loginValue, String key) {
		loginType = loginValue;
		apiKey = key;
	}

	public static void setTags(Context context, List<String> newTags) {
		tags.addAll(newTags);
	}

	public static void delTags(Context context, List<String> oldTags) {
		tags.removeAll(oldTags);
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		notificationBuilderId = id;
		notificationBuilder = builder;
	}
}

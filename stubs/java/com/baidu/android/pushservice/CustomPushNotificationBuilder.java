/*
 * Plain stand-in for the Baidu push client's custom notification builder (not served by any
 * registry reached here): it keeps the layout, view ids and settings it is given.
 */
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder {

	public final int layoutId;
	public final int iconId;
	public final int titleId;
	public final int textId;
	public int flags;
	public int defaults;
	public int statusbarIcon;
	public int layoutDrawable;
	public String sound;

	public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		this.flags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		this.defaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		this.statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		this.layoutDrawable = drawable;
	}

	public void setNotificationSound(String sound) {
		this.sound = sound;
	}
}

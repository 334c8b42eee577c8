/*
 * Plain stand-in for the Getui push client (not served by any registry reached here; the push
 * service itself is not rebuilt). The service delivers a message to the app as an ordered
 * broadcast of the action "com.igexin.sdk.action.MESSAGE" (the one PushDemoReceiver is registered
 * for in AndroidManifest.xml) with the extras "action" (10001 a message, 10002 the client id),
 * "payload", "taskid" and "messageid". sendFeedbackMessage takes the receipt and keeps it.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	/** The receipts taken: {taskid, messageid, actionid}. */
	public final List<String[]> feedbacks = new ArrayList<String[]>();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		if (taskid == null || messageid == null) {
			return false;
		}
		feedbacks.add(new String[] { taskid, messageid, String.valueOf(actionid) });
		return true;
	}
}

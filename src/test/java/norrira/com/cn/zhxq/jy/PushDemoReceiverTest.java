/*
 * Tests the push receiver: a message makes a notification whose id follows the message type, opens
 * the main screen when tapped and is acknowledged to the push SDK by message id. A low-priority
 * receiver counts the broadcasts that get past the app's receiver, which shows whether the app
 * aborts the ordered broadcast. A client-id broadcast is let through and shows nothing.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

	Application app = RuntimeEnvironment.getApplication();
	int laterReceivers;

	@Before
	public void describeTheDoorSound() {
		// The receiver plays the raw door sound. Registering its media info, 100 duration and 0
		// preparation delay, lets Robolectric's media player accept that source instead of
		// throwing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.door),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		IntentFilter filter = new IntentFilter("com.igexin.sdk.action.MESSAGE");
		// Priority -1 ranks this receiver after the app's receiver in the ordered broadcast.
		filter.setPriority(-1);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Counts only broadcasts the app's receiver did not abort.
				laterReceivers++;
			}
		}, filter);
	}

	/** Delivers a message the way the push service does: an ordered broadcast of the manifest's action. */
	void deliver(int action, String payload, String messageid) {
		Intent intent = new Intent("com.igexin.sdk.action.MESSAGE").putExtra("action", action)
				.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)).putExtra("taskid", "t1").putExtra("messageid", messageid);
		// Ordered, so the app's receiver can abort it before later receivers see it.
		app.sendOrderedBroadcast(intent, null);
		// Runs the queued main-thread work so notifications and sound are done before the asserts.
		ShadowLooper.idleMainLooper();
	}

	static String payload(String typeKey) {
		return "{\"typeKey\":\"" + typeKey + "\",\"content\":\"张三来访\",\"alert\":\"访客通知\","
				+ "\"data\":{\"nickname\":\"张三\",\"iconUrl\":\"\",\"houseId\":12}}";
	}

	@Test
	public void messageNotifiesUnderItsTypeIdAndIsAcknowledged() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		deliver(10001, payload("HOME001"), "m1");
		Notification home = shadowOf(manager).getNotification(1);
		// Title is "谊家推送通知:" followed by the payload's alert; the text is its content.
		assertEquals("谊家推送通知:访客通知", home.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("张三来访", home.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(JYMainActivity.class.getName(),
				shadowOf(home.contentIntent).getSavedIntent().getComponent().getClassName());
		// The newest feedback has the message id at index 1, so every delivered message is
		// acknowledged.
		assertEquals("m1", PushManager.getInstance().feedbacks.get(PushManager.getInstance().feedbacks.size() - 1)[1]);
		// A message broadcast is aborted, so the later receiver never runs.
		assertEquals(0, laterReceivers);

		deliver(10001, payload("CAR001"), "m2");
		deliver(10001, payload("GROUP001"), "m3");
		assertEquals("张三来访", shadowOf(manager).getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(3, shadowOf(manager).size());
		// Three type keys give three notifications, with ids 1, 3 and 19 in use; HOME001 uses 1.
		assertTrue(shadowOf(manager).getNotification(19) != null);
	}

	@Test
	public void clientIdShowsNothingAndMalformedPayloadStillNotifies() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		deliver(10002, "", "m4");
		assertEquals(0, shadowOf(manager).size());
		// Action 10002 is a client-id broadcast: nothing is shown and it is not aborted, so the
		// counter reaches 1.
		assertEquals(1, laterReceivers);

		deliver(10001, "not json", "m5");
		// A payload that is not JSON still gives one notification under id 1.
		assertEquals(1, shadowOf(manager).size());
		assertTrue(shadowOf(manager).getNotification(1) != null);
	}
}

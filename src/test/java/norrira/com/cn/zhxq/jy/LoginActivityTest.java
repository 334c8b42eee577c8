/*
 * Tests the login screen: what a login saves, how each kind of failure is reported, remembered
 * passwords, automatic login, double-back exit and push setup. launch checks the app's launcher
 * entry really is LoginActivity before starting it. loginAs goes through the real screen and waits
 * for the main screen's Intent, so other tests get a logged-in state the same way a user would.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import com.baidu.android.pushservice.PushManager;

import hlgj.jy.xqsj.bean.LoginBean;

import norrira.com.cn.zhxq.jy.net.FlowConsts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

	static LoginActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails at once if the launcher Intent points at another activity.
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
	}

	static void login(LoginActivity activity, String account, String password) {
		((EditText) activity.findViewById(R.id.et_account)).setText(account);
		((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
	}

	/** Logs in through the screen and waits for the main screen's intent. */
	static Intent loginAs(String account, String password) {
		LoginActivity activity = launch();
		login(activity, account, password);
		// peek leaves the Intent in place for the get on the next line to take it.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loginSavesTheAccountAndOpensTheMainScreen() {
		Intent main = loginAs("wxg01", "123456");
		assertEquals(JYMainActivity.class.getName(), main.getComponent().getClassName());
		// The whole login reply goes on as the Serializable "uid" extra; its first row holds
		// account 1001.
		assertEquals("1001", ((LoginBean) main.getSerializableExtra("uid")).getRows().get(0).getAdminId());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zhxq", Context.MODE_PRIVATE);
		assertEquals("wxg01", prefs.getString("phonenum", null));
		assertEquals("123456", prefs.getString("remember_password", null));
		assertEquals("1001", prefs.getString("AdminId", null));
		// Everything is saved in the "zhxq" file: account, password, admin id and repair level,
		// here "1" for wxg01.
		assertEquals("1", prefs.getString("RepairLevel", null));
		// The same level is also kept in the static FlowConsts.loginResult.
		assertEquals("1", FlowConsts.loginResult.getRepairLevel());
	}

	@Test
	public void emptyInputRefusedLoginAndNetworkFailureTellTheUser() {
		LoginActivity activity = launch();
		activity.findViewById(R.id.btn_login).performClick();
		// An empty account is reported before the password is checked; an empty password is
		// reported next.
		assertEquals("您还未输入账号！", ShadowToast.getTextOfLatestToast());
		login(activity, "wxg01", "");
		assertEquals("您还未输入密码！", ShadowToast.getTextOfLatestToast());

		login(activity, "wxg01", "wrong");
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login starts no screen.
		assertNull(shadowOf(activity).getNextStartedActivity());

		String address = FlowConsts.zhxq_yj_login2;
		// Points the static login address at another file on the same server, so the reply is not
		// a login reply and the screen reports "登录异常".
		FlowConsts.zhxq_yj_login2 = FlowConsts.SERVICE_IP2 + "pic.png";
		try {
			login(activity, "wxg01", "123456");
			await(() -> "登录异常".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored in finally, because the static field would otherwise break every later
			// login in this JVM.
			FlowConsts.zhxq_yj_login2 = address;
		}
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With the server stopped the request fails outright and the toast begins "登录失败".
		server.stop();
		login(activity, "wxg01", "123456");
		await(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void untickedSavePasswordKeepsNoPassword() {
		LoginActivity activity = launch();
		// The save-password box starts ticked, so one click unticks it.
		activity.findViewById(R.id.cb_savepwd).performClick();
		login(activity, "wxg01", "123456");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Unticked, the password is stored as "", not removed, while the account is still kept.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("zhxq", Context.MODE_PRIVATE)
				.getString("remember_password", null));
		LoginActivity again = launch();
		assertEquals("wxg01", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
		// The next launch fills the account in and leaves the password empty.
		assertEquals("", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
	}

	@Test
	public void savedAccountLogsInByItself() {
		// Saving both account and password beforehand makes the screen log in as soon as it is
		// created.
		RuntimeEnvironment.getApplication().getSharedPreferences("zhxq", Context.MODE_PRIVATE).edit()
				.putString("phonenum", "jl01").putString("remember_password", "123456").commit();
		// No launch Intent here, since automatic login should not depend on how the screen was
		// started.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(JYMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsCloses() {
		LoginActivity activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back only warns; the second, within two seconds, finishes the screen.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void initPushStartsPushWorkWithApiKeyAndNotificationLayout() {
		launch();
		// Checks the API key and the notification layout and view ids that screen creation hands
		// to the push manager.
		assertEquals("YOUR_API_KEY", PushManager.apiKey);
		assertNotNull(PushManager.notificationBuilder);
		assertEquals(R.layout.notification_custom_builder, PushManager.notificationBuilder.layoutId);
		assertEquals(R.id.notification_icon, PushManager.notificationBuilder.iconId);
		assertEquals(R.id.notification_title, PushManager.notificationBuilder.titleId);
		assertEquals(R.id.notification_text, PushManager.notificationBuilder.textId);
	}
}

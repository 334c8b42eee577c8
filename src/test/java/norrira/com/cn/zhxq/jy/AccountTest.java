/*
 * Tests the password, nickname and phone screens opened from the main screen. Each test logs in as
 * wxg01 through the login screen, which saves AdminId 1001 in preferences, then works against the
 * server inherited from ServerTest. That server keeps each admin as an array, where index 2 is the
 * password and index 4 the nickname, as the assertions show. Toasts are read through ShadowToast,
 * and await waits for the asynchronous replies.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {

	/** Logs in and opens the screen behind that button of the main screen. */
	static <T extends Activity> T openFromMain(Class<T> screen, int button) {
		// Login comes first, so the screens find AdminId and the other values in preferences.
		LoginActivityTest.loginAs("wxg01", "123456");
		JYMainActivity main = Robolectric.buildActivity(JYMainActivity.class).setup().get();
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The next screen is built with the exact Intent the click started, so it sees any extras
		// that were set.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void changedPasswordIsTheOnlyOneThatLogsIn() {
		XgmmActivity xgmm = openFromMain(XgmmActivity.class, R.id.main_xgmm);
		xgmm.findViewById(R.id.send_phone).performClick();
		// Each empty field is caught in order before anything is sent: new password first, then
		// the confirmation.
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		type(xgmm, R.id.newpwd, "654321");
		xgmm.findViewById(R.id.send_phone).performClick();
		assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
		type(xgmm, R.id.againpwd, "654320");
		// Calls the confirmation field's focus listener by hand, as leaving the field would, to
		// show the mismatch is caught there too.
		xgmm.findViewById(R.id.againpwd).getOnFocusChangeListener().onFocusChange(xgmm.findViewById(R.id.againpwd), false);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts first proves the next click shows the mismatch itself, not the toast
		// left by focus loss.
		ShadowToast.reset();
		xgmm.findViewById(R.id.send_phone).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// A mismatch sends nothing, so the server still has the old password.
		assertEquals("123456", server.admins.get("1001")[2]);

		type(xgmm, R.id.againpwd, "654321");
		xgmm.findViewById(R.id.send_phone).performClick();
		await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(xgmm.isFinishing());
		// After a change the saved account is blanked, so the next launch cannot log in by itself
		// with the old password.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("zhxq", Context.MODE_PRIVATE)
				.getString("phonenum", null));

		LoginActivity login = LoginActivityTest.launch();
		LoginActivityTest.login(login, "wxg01", "123456");
		// The old password is refused and only the new one reaches the main screen.
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(JYMainActivity.class.getName(),
				LoginActivityTest.loginAs("wxg01", "654321").getComponent().getClassName());
	}

	@Test
	public void nicknameIsChangedOrRefused() {
		XgncActivity xgnc = openFromMain(XgncActivity.class, R.id.main_xgnc);
		xgnc.findViewById(R.id.send_phone).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		// An empty nickname is refused locally and the server keeps "张师傅".
		assertEquals("张师傅", server.admins.get("1001")[4]);

		type(xgnc, R.id.et_account, "张工");
		xgnc.findViewById(R.id.send_phone).performClick();
		await(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(xgnc.isFinishing());
		assertEquals("张工", server.admins.get("1001")[4]);

		// Removing the admin makes the server refuse the next change.
		server.admins.remove("1001");
		// Built without an Intent, since the screen reads the account from preferences that are
		// still saved.
		XgncActivity refused = Robolectric.buildActivity(XgncActivity.class).setup().get();
		type(refused, R.id.et_account, "老张");
		refused.findViewById(R.id.send_phone).performClick();
		await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused change keeps the screen open.
		assertFalse(refused.isFinishing());
	}

	@Test
	public void phoneScreenOpensAndBackClosesIt() {
		XgtelActivity xgtel = openFromMain(XgtelActivity.class, R.id.main_xgtel);
		xgtel.findViewById(R.id.btn_send).performClick();
		// btn_send leaves the screen open; only back closes it.
		assertFalse(xgtel.isFinishing());
		xgtel.findViewById(R.id.back).performClick();
		assertTrue(xgtel.isFinishing());
	}
}

package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void launcherOpensLoginAndRefusesEmptyAccount() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		activity.findViewById(R.id.btn_login).performClick();
		assertEquals("您还未输入账号！", ShadowToast.getTextOfLatestToast());
	}
}

package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.DialogAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	static ResolveInfo app(String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		info.activityInfo.applicationInfo.nonLocalizedLabel = label;
		return info;
	}

	@Test
	public void shareListShowsEachAppsNameAndIcon() {
		DialogAdapter adapter = new DialogAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList(app("com.example.chat", "微信"), app("com.example.mail", "邮件")));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, parent);
		assertEquals("微信", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("邮件", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void refleshIpPointsTheOlderEndpointsAtTheNewServer() {
		String ip = "http://127.0.0.1:9090/zhxq";
		FlowConsts.refleshIp(ip);
		for (String address : new String[] { FlowConsts.zhxq_yj_login, FlowConsts.jy_GetUserRepair,
				FlowConsts.jy_getRepairList, FlowConsts.zhxq_GetUserRepairDetail, FlowConsts.jy_UpdateUserRepair }) {
			assertTrue(address, address.startsWith(ip + "/"));
		}
	}
}

/*
 * Tests the repair-order flow end to end: the list, the detail screen and the actions a repairman
 * or a manager may take. Each order is opened through login, ListActivity and a tap, so the detail
 * gets the real extras. Results are checked against the server's order arrays, where index 2 is
 * the status and index 8 the assigned admin id, and against which action buttons are visible.
 * Status "2" follows grabbing or dispatching, "3" a handled order, "4" completion and "5"
 * cancellation.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hlgj.jy.xqsj.bean.ListActBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RepairOrderTest extends ServerTest {

	ListActivity list;

	/** Logs in, opens the order list and the order at that position, and waits for its detail and log. */
	InfoActivity openOrder(String account, int position) {
		LoginActivityTest.loginAs(account, "123456");
		// Kept in a field so a test can later watch the list refresh after an action.
		list = Robolectric.buildActivity(ListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.repair_list);
		// postList is asynchronous, so the adapter appears only once the reply is parsed.
		await(() -> rows.getAdapter() != null);
		// The id passed equals the position, as CommonAdapter uses.
		rows.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		// A non-empty time field means the detail reply has arrived and been shown.
		await(() -> text(info, R.id.personal_detail_conTime).length() > 0);
		return info;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String buttons(InfoActivity info) {
		String shown = "";
		for (int id : new int[] { R.id.service_declare_btn01, R.id.service_declare_btn02, R.id.service_declare_btn03 }) {
			// Joins the texts of visible buttons with single spaces; when none is visible the
			// result is "", which is how a finished order shows.
			shown += info.findViewById(id).getVisibility() == View.VISIBLE ? text(info, id) + " " : "";
		}
		return shown.trim();
	}

	/** Clicks the button, types the remark into the remark dialog and confirms it. */
	static void remark(InfoActivity info, int button, String remark) {
		info.findViewById(button).performClick();
		// The remark dialog is taken as the latest alert dialog, so only one may open per click.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.getWindow().findViewById(R.id.edittext)).setText(remark);
		dialog.getWindow().findViewById(R.id.sure).performClick();
	}

	String status(String userRepairId) {
		// Index 2 of the server's order array holds the status code.
		return server.orders.get(userRepairId)[2];
	}

	@Test
	public void mainScreenLeadsToEachScreen() {
		JYMainActivity main = Robolectric.buildActivity(JYMainActivity.class).setup().get();
		int[] ids = { R.id.main_list, R.id.main_xgmm, R.id.main_xgnc, R.id.main_xgtel };
		Class<?>[] screens = { ListActivity.class, XgmmActivity.class, XgncActivity.class, XgtelActivity.class };
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void listShowsTheGardenOrdersAndOpensTheDetail() {
		InfoActivity info = openOrder("wxg01", 1);
		assertEquals(2, ((ListView) list.findViewById(R.id.repair_list)).getAdapter().getCount());
		// Position 1 of wxg01's two orders is 502, so position 0 is 501.
		assertEquals("502", ((ListActBean.RowsEntity) info.getIntent().getSerializableExtra("bean")).getUserRepairId());
		// repairId carries the saved RepairLevel, "1" for this repairman.
		assertEquals("1", info.getIntent().getStringExtra("repairId"));
		assertEquals("刘女士", text(info, R.id.personal_detail_name));
		assertEquals("已派单", text(info, R.id.personal_detail_state));
		assertEquals("派单：张师傅", text(info, R.id.personal_detail_content));
	}

	@Test
	public void repairmanGrabsThenHandlesWithARemark() {
		InfoActivity info = openOrder("wxg01", 0);
		ImageView picture = info.findViewById(R.id.personal_detail_img01);
		// Waits for the first log picture to load before checking buttons.
		await(() -> picture.getDrawable() != null);
		assertEquals("抢单", buttons(info));

		info.findViewById(R.id.service_declare_btn01).performClick();
		await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", status("501"));
		// Grabbing assigns the order to the grabbing account, 1001.
		assertEquals("1001", server.orders.get("501")[8]);
		await(() -> "已处理 未处理".equals(buttons(info)));
		ListView rows = list.findViewById(R.id.repair_list);
		// The list reloads through the OnListActivity callback, so row 0 picks up the new status.
		await(() -> "2".equals(((ListActBean.RowsEntity) rows.getAdapter().getItem(0)).getStatus()));

		remark(info, R.id.service_declare_btn01, "");
		// An empty remark is refused locally and the status stays "2".
		assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
		assertEquals("2", status("501"));
		remark(info, R.id.service_declare_btn01, "已更换水管");
		await(() -> "3".equals(status("501")));
		// The saved remark then shows as the detail's content.
		await(() -> "已更换水管".equals(text(info, R.id.personal_detail_content)));
	}

	@Test
	public void managerDispatchesCancelsAndTakesBack() {
		InfoActivity info = openOrder("jl01", 0);
		assertEquals("派单", buttons(info));
		// Waits for the repairman list, since dispatching with it still missing would show an
		// empty choice.
		await(() -> info.FHRepair != null);
		info.findViewById(R.id.service_declare_btn01).performClick();
		ListView repairmen = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.jszx_dialog_list);
		// Two repairmen are offered; the row at position 1 is "李师傅", id 1002.
		assertEquals(2, repairmen.getAdapter().getCount());
		View row = repairmen.getAdapter().getView(1, null, repairmen);
		assertEquals("李师傅", ((TextView) row.findViewById(R.id.tv_zffs_dialog)).getText().toString());
		repairmen.performItemClick(row, 1, 1);
		await(() -> "2".equals(status("501")));
		assertEquals("1002", server.orders.get("501")[8]);
		// A dispatched order gives the manager three buttons: take back, force complete and
		// cancel.
		await(() -> "收回 强制完成 取消".equals(buttons(info)));

		remark(info, R.id.service_declare_btn03, "业主取消");
		await(() -> "5".equals(status("501")));
		// A cancelled order has status "5" and no buttons left.
		await(() -> "".equals(buttons(info)));

		InfoActivity assigned = openOrder("jl01", 1);
		remark(assigned, R.id.service_declare_btn01, "已完工");
		await(() -> "".equals(buttons(assigned)));
		// Order 502, already assigned, ends at status "4" after the first button with a remark.
		assertEquals("4", status("502"));
	}

	@Test
	public void refusedActionShowsTheServerMessageAndLeavesTheOrder() {
		InfoActivity stale = openOrder("jl01", 1);
		// Two screens on the same order: the first keeps the buttons it loaded, even after the
		// second changes the order.
		InfoActivity current = openOrder("jl01", 1);
		remark(current, R.id.service_declare_btn02, "强制完成");
		await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("4", status("502"));
		int logs = server.logs.get("502").size();

		// Cancel from the stale screen reaches the server, which refuses it because the order is
		// already completed.
		remark(stale, R.id.service_declare_btn03, "取消");
		await(() -> "工单当前状态为已完成，不能进行该操作".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("4", status("502"));
		// A refused action adds no log entry and leaves the status at "4".
		assertEquals(logs, server.logs.get("502").size());
	}
}

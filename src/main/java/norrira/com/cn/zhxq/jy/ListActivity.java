/*
 * Fetches the repair orders for the saved AdminId and shows them in a list. postList runs once at
 * creation and again each time InfoActivity reports a finished action through the callback
 * registered in initView. Each successful reply replaces FHBean and sets a new adapter. Tapping a
 * row opens InfoActivity with that row and the saved RepairLevel.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import hlgj.jy.xqsj.base.BaseActivity;
import hlgj.jy.xqsj.base.CommonAdapter;
import hlgj.jy.xqsj.bean.ListActBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 维修工单列表
 */
public class ListActivity extends BaseActivity implements OnItemClickListener {

	/**
	 * 详情页操作成功后通知列表刷新
	 */
	public interface OnListActivity {
		void setSX(String state);
	}

	/**
	 * Filled in initView and used by every reply, so postList must not run before initView.
	 */
	ListView repair_list;

	/**
	 * Latest parsed reply. The adapter and item clicks read its rows, so a row position always
	 * refers to the most recent reply.
	 */
	ListActBean FHBean;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.list_activity);
		getTitleBar().setTitleText("维修工单");
	}

	@Override
	protected void initView() {
		repair_list = (ListView) findViewById(R.id.repair_list);
		repair_list.setOnItemClickListener(this);
		// Hands InfoActivity a callback that ignores the passed state and simply reloads the list,
		// so a grabbed order shows its new status here; the tests see row 0 become "2".
		InfoActivity.setOnListActivity(new OnListActivity() {
			@Override
			public void setSX(String state) {
				postList();
			}
		});
	}

	@Override
	protected void setViewOper() {
	}

	@Override
	protected void setOtherOper() {
		postList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, InfoActivity.class);
		// Position indexes FHBean's rows directly, the same list the adapter draws from.
		intent.putExtra("bean", FHBean.getRows().get(position));
		// Reads from the "zhxq" preferences, so the value is "" when nothing was saved.
		intent.putExtra("repairId", SharepreferenceUtil.getData(context, "RepairLevel", "zhxq"));
		startActivity(intent);
	}

	public void postList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The account id saved at login picks whose orders the server returns; with nothing saved
		// it sends "".
		params.add(new BasicNameValuePair("adminId", SharepreferenceUtil.getData(context, "AdminId", "zhxq")));

		RequestParams params2 = new RequestParams();
		params2.addBodyParameter(params);
		// xUtils takes the 5000 here as a connection timeout and the 10000 below as a cache
		// lifetime, both in milliseconds.
		HttpUtils utils1 = new HttpUtils(5000);
		utils1.configCurrentHttpCacheExpiry(10000);
		utils1.send(HttpMethod.POST, FlowConsts.Get_User_Repair_List, params2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("gzf", msg);
				// Logs the library's message and then shows a generic network toast.
				Toast.makeText(context, "网络状态不佳。", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply is parsed into a new object, so the old rows stay untouched until this
				// point.
				FHBean = new Gson().fromJson(responseInfo.result, ListActBean.class);
				// Requires both the success flag and a rows list; a successful reply without rows
				// falls to the message toast.
				if (FHBean.isSuccess() && FHBean.getRows() != null) {
					// A fresh adapter on every reply makes the list redraw from the new FHBean.
					repair_list.setAdapter(new RepairAdapter());
				} else {
					Toast.makeText(context, FHBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	class RepairAdapter extends CommonAdapter {

		RepairAdapter() {
			super(ListActivity.this);
		}

		@Override
		public int getCount() {
			// Counts FHBean's rows at call time, so it always follows the latest reply.
			return FHBean.getRows().size();
		}

		@Override
		public Object getItem(int position) {
			return FHBean.getRows().get(position);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			// A recycled row view is reused and only its two texts are set again.
			if (contentView == null) {
				contentView = View.inflate(context, android.R.layout.simple_list_item_2, null);
			}
			// Row layout: first line is the repair content, second is statusName, two spaces, then
			// times, for example "已派单  " followed by the time text.
			ListActBean.RowsEntity row = FHBean.getRows().get(position);
			((TextView) contentView.findViewById(android.R.id.text1)).setText(row.getRepairContent());
			((TextView) contentView.findViewById(android.R.id.text2)).setText(row.getStatusName() + "  " + row.getTimes());
			return contentView;
		}
	}
}

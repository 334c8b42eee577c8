/*
 * Screen that finds the send button, attaches click handlers and reads the saved zid string when
 * it is created. Back closes the screen, and send passes the cached zid to updateUserInfo.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

public class XgtelActivity extends Activitys {
	private boolean isLoading = false;
	private boolean isDestroy = false;
	private TextView btn_send;
	private String zid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xgtelview);
		// initView must run before initListener, because the send listener is attached to
		// btn_send, which stays null until initView assigns it.
		initView();
		initListener();
		initData();
	}

	private void initData() {
		zid = SharepreferenceUtil.getData(XgtelActivity.this, "zid", "zhxq");
	}

	private void initListener() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateUserInfo(zid);
			}
		});
	}

	private void initView() {
		btn_send = (TextView)findViewById(R.id.btn_send);
	}

	private void updateUserInfo(String zid) {
		if (isLoading) {
			LoadingDailog.showLoading(this, "提交中");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any loading dialog still on screen, so it does not outlive this screen.
		LoadingDailog.hideLoading();
		isDestroy = true;
	}

}

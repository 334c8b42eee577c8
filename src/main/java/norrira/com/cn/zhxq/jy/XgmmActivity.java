/*
 * Runs the change-password screen. Focus listeners warn about an empty or mismatched entry as the
 * user moves between fields. The send button repeats those checks on trimmed text and then posts
 * the new password to the shared admin-update endpoint with type "2". The request uses the AdminId
 * that the login screen saved, so a login must have happened first. An empty reply body counts as
 * success and closes the screen.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** 
 * 类描述：修改密码  
 */
public class XgmmActivity extends Activitys {

	private TextView btn_send;

	private static final int MESSAGETYPE_01 = 1;
	private static final int MESSAGETYPE_02 = 2;

	EditText et_newpwd, et_againpwd;
	private String zid;
	private boolean isLoading = false;
	/**
	 * Set in onDestroy so the handler ignores messages that arrive after the screen is gone.
	 */
	private boolean isDestroy = false;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isDestroy) {
				return;
			}
			switch (msg.what) {
			// Message 1 maps the result codes "0", "100" and "101" to toasts and closes only on
			// "0". Message 2 shows its text as it is.
			case MESSAGETYPE_01:
				LoadingDailog.hideLoading();

				String rspResult = (String) msg.obj;
				if (rspResult.equals("0")) {
					UiUtil.showToast(XgmmActivity.this, "修改成功");
					XgmmActivity.this.finish();
				} else if (rspResult.equals("100")) {
					UiUtil.showToast(XgmmActivity.this, "请输入正确的用户名或密码");
				} else if (rspResult.equals("101")) {
					UiUtil.showToast(XgmmActivity.this, "无效或不存在该用户");
				} else {
					UiUtil.showToast(XgmmActivity.this, "登录异常");
				}

				break;

			case MESSAGETYPE_02:
				LoadingDailog.hideLoading();

				String result = (String) msg.obj;
				UiUtil.showToast(XgmmActivity.this, result);
				break;
			}
		}
	};

	private void initData() {

		// Reads "zid" from the "zhxq" preferences.
		zid = SharepreferenceUtil.getData(XgmmActivity.this, "zid", "zhxq");
	}

	private void initListener() {

		findViewById(R.id.center_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		et_newpwd.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// These checks only warn; they never stop focus from moving. They compare
				// untrimmed text, so "abc " against "abc" warns of a mismatch here, while the send
				// check trims both and accepts them.
				if (!hasFocus) {
					if (TextUtils.isEmpty(et_newpwd.getText().toString())) {
						UiUtil.showToast(XgmmActivity.this, "请输入新密码");
						return;
					}

				}

			}
		});

		et_againpwd.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					if (TextUtils.isEmpty(et_againpwd.getText().toString())) {
						UiUtil.showToast(XgmmActivity.this, "请确认密码");
						return;
					} else if (!et_againpwd.getText().toString()
							.equals(et_newpwd.getText().toString())) {
						UiUtil.showToast(XgmmActivity.this, "两次输入的密码不一致");
						return;
					}
				}

			}
		});

		btn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: the new password must not be blank, the confirmation must
				// not be blank, and the two trimmed values must match. Only then is the confirmed
				// value submitted.
				if (TextUtils.isEmpty(et_newpwd.getText().toString().trim())) {
					UiUtil.showToast(XgmmActivity.this, "请输入新密码");
					return;
				} else {
					if (TextUtils.isEmpty(et_againpwd.getText().toString()
							.trim())) {
						UiUtil.showToast(XgmmActivity.this, "请确认密码");
						return;
					} else if (!et_againpwd.getText().toString().trim()
							.equals(et_newpwd.getText().toString().trim())) {
						UiUtil.showToast(XgmmActivity.this, "两次输入的密码不一致");
						return;
					} else {
						updateUserInfo(et_againpwd.getText().toString()
								.trim());
					}
				}
			}
		});
	}

	private void initView() {

		btn_send = (TextView) findViewById(R.id.send_phone);
		et_newpwd = (EditText) findViewById(R.id.newpwd);
		et_againpwd = (EditText) findViewById(R.id.againpwd);
	}

	/**
	 * Shows a loading dialog and posts adminId, type "2" and the new password. The nickname screen
	 * uses the same endpoint with type "1".
	 */
	final void updateUserInfo(String content) {
		LoadingDailog.showLoading(XgmmActivity.this, "提交中");
		List<BasicNameValuePair> params2 = new ArrayList<BasicNameValuePair>();
		params2.add(new BasicNameValuePair("adminId", SharepreferenceUtil
				.getData(this, "AdminId", "zhxq")));
		params2.add(new BasicNameValuePair("type", "2"));
		params2.add(new BasicNameValuePair("content", content));

		RequestParams params = new RequestParams();
		params.addBodyParameter(params2);

		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpMethod.POST, FlowConsts.zhxq_UpdateSysAdmin, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDailog.hideLoading();
				UiUtil.showToast(XgmmActivity.this, "提交失败:" + msg);
				Log.d("gzf", "修改密码失败" + msg);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("gzf", result);
				// Only an empty body counts as success; any non-empty reply is shown as a failure.
				// Both branches hide the dialog first.
				if (TextUtils.isEmpty(result)) {

					LoadingDailog.hideLoading();
					XgmmActivity.this.finish();
					UiUtil.showToast(XgmmActivity.this, "密码修改成功");

					SharepreferenceUtil.saveData(XgmmActivity.this, "zhxq",
							result, "phonenum");

				} else {
					LoadingDailog.hideLoading();
					UiUtil.showToast(XgmmActivity.this, "密码修改失败");
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xgmm_activity);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the dialog so it does not outlive the screen, and sets the flag that makes the
		// handler drop later messages.
		LoadingDailog.hideLoading();
		isDestroy = true;
	}
}

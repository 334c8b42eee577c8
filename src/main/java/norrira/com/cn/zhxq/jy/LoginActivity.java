/*
 * Runs the login screen. It checks that both fields are filled, then posts the trimmed credentials
 * and some device details to the login endpoint. Gson parses the JSON reply into a LoginBean. A
 * reply with code "200" and at least one row goes on the success path: it publishes a LoginResult
 * through FlowConsts.loginResult, saves the account data to the "zhxq" preferences, opens
 * JYMainActivity with the bean and closes this screen. onCreate must call initView before
 * initListener, because the listeners use the views. initView may already start an automatic login
 * from saved credentials before the push service is set up.
 */
package norrira.com.cn.zhxq.jy;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.demo.LoginResult;
import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.ContextUtil;
import norrira.com.cn.zhxq.jy.util.LogMgr;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.FButton;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import hlgj.jy.xqsj.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activitys {

	/**
	 * Message kinds the handler understands: 1 carries a result code string, and 2 carries text to
	 * show as it is.
	 */
	private static final int MESSAGETYPE_01 = 1;
	private static final int MESSAGETYPE_02 = 2;

	public static final String PREFS_NAME = "prefsname";
	EditText et_account, et_pwd;

	private FButton btn_login;
	private CheckBox cb_savepwd;
	/**
	 * Starts as true and follows the checkbox. It decides whether the password is written to
	 * preferences after a successful login.
	 */
	boolean isRememberPwd = true;
	/**
	 * Time of the last back press, in milliseconds. It is compared against 2000 ms for the
	 * press-twice-to-exit rule.
	 */
	private long mExitTime;
	/**
	 * Last LoginResult built from a "200" reply. It is the same object that gets published in
	 * FlowConsts.loginResult.
	 */
	LoginResult result;
	
	/**
	 * Each message first hides the loading dialog. Code "0" opens the main screen with the current
	 * bean, "100" and "101" show their own messages, and any other code shows a generic login
	 * error.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGETYPE_01:

				LoadingDailog.hideLoading();
				String rspResult = (String) msg.obj;
				if (rspResult.equals("0")) {
					Intent intent = new Intent(LoginActivity.this,
							JYMainActivity.class);
					intent.putExtra("uid", bean);
					startActivity(intent);
					LoginActivity.this.finish();
					UiUtil.showToast(LoginActivity.this, "登陆成功");
				} else if (rspResult.equals("100")) {
					UiUtil.showToast(LoginActivity.this, "请输入正确的用户名或密码");
				} else if (rspResult.equals("101")) {
					UiUtil.showToast(LoginActivity.this, "无效或不存在该用户");
				} else {
					UiUtil.showToast(LoginActivity.this, "登录异常");
				}

				break;

			case MESSAGETYPE_02:
				LoadingDailog.hideLoading();
				String result = (String) msg.obj;
				UiUtil.showToast(LoginActivity.this, result);
				break;
			}
		}
	};
	/**
	 * Set by postList's success callback, and set to null when the reply is not valid JSON. The
	 * same bean is passed to JYMainActivity under the "uid" extra.
	 */
	LoginBean bean;

	/**
	 * 删除标签
	 */
	@SuppressWarnings("unused")
	private void delTag() {
		// Only sends a delete request when at least one tag is stored locally.
		List<String> tags = ContextUtil.getTags(this);
		if (tags.size() > 0) {
			LogMgr.showLog("tags.get(0)----------del---------->" + tags.get(0));
			PushManager.delTags(getApplicationContext(),
					ContextUtil.getTags(this));
		}
	}

	private void initListener() {

		cb_savepwd
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isRememberPwd = isChecked;
					}
				});

		btn_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The account is checked first, so at most one toast appears. Only emptiness is
				// tested here, and the password is not trimmed until it is posted. A password of
				// spaces passes this check but is sent as "".
				if (TextUtils.isEmpty(et_account.getText().toString())) {
					UiUtil.showToast(LoginActivity.this, "您还未输入账号！");
					return;
				} else {
					if (TextUtils.isEmpty(et_pwd.getText().toString())) {
						UiUtil.showToast(LoginActivity.this, "您还未输入密码！");
						return;
					} else {
						postList();

					}
				}

			}
		});
	}

	private void initView() {
		btn_login = (FButton) findViewById(R.id.btn_login);
		et_account = (EditText) findViewById(R.id.et_account);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		cb_savepwd = (CheckBox) findViewById(R.id.cb_savepwd);
		// Automatic login needs both a saved phone number and a non-empty saved password. When
		// "remember" was off, the last login saved the password as "", so only the account is
		// filled in.
		if (!TextUtils.isEmpty(SharepreferenceUtil.getData(this, "phonenum",
				"zhxq"))) {
			et_account.setText(SharepreferenceUtil.getData(this, "phonenum",
					"zhxq"));
			if (!TextUtils.isEmpty(SharepreferenceUtil.getData(this,
					"remember_password", "zhxq"))) {
				et_pwd.setText(SharepreferenceUtil.getData(this,
						"remember_password", "zhxq"));
				postList();
			}
		}

	}

	/**
	 * 设置tag
	 */
	private void setTag(String strVal) {
		// The old tags are removed before the new one is saved, so the push service ends up
		// holding only the current local list.
		delTag();
		ContextUtil.saveTag(this, strVal);
		List<String> tags = ContextUtil.getTags(this);
		if (tags.size() > 0) {
			LogMgr.showLog("tags.get(0)---------save----------->"
					+ tags.get(0));
			PushManager.setTags(getApplicationContext(),
					ContextUtil.getTags(this));
		}
	}

	public void initPush() {
		Utils.logStringCache = Utils.getLogText(getApplicationContext());
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();
		// Starts push work with the "api_key" meta-data value. The custom notification layout and
		// its icon, title and text views are looked up by resource name in this package.
		PushManager.startWork(getApplicationContext(),
				0,
				Utils.getMetaValue(this, "api_key"));
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				resource.getIdentifier(
						"notification_custom_builder",
						"layout",
						pkgName), resource.getIdentifier("notification_icon",
						"id", pkgName), resource.getIdentifier(
						"notification_title", "id", pkgName),
				resource.getIdentifier("notification_text", "id", pkgName));
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(resource.getIdentifier(
				"simple_notification_icon", "drawable", pkgName));

		cBuilder.setNotificationSound(Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6")
				.toString());

		// Registers the builder under id 1, so pushes that ask for builder 1 use this layout,
		// sound and auto-cancel behaviour.
		PushManager.setNotificationBuilder(this, 1, cBuilder);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initView();
		initListener();
		initPush();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press, or any press more than 2000 ms after the last one, only shows a
			// hint and records the time. For example, presses at 10000 and 11500 ms are 1500 ms
			// apart, so the second press exits. Returning true consumes the key either way.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(LoginActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				onDestroy();
				super.onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the loading dialog, then sends a POST with the trimmed username and password, a fixed
	 * version "1.0", the device model, osType "1" and the OS release. Every callback path hides
	 * the dialog again.
	 */
	public void postList() {
		LoadingDailog.showLoading(LoginActivity.this, "登录中");

		List<BasicNameValuePair> params2 = new ArrayList<BasicNameValuePair>();
		params2.add(new BasicNameValuePair("username", et_account.getText()
				.toString().trim()));
		params2.add(new BasicNameValuePair("password", et_pwd.getText()
				.toString().trim()));
		params2.add(new BasicNameValuePair("version", "1.0"));
		params2.add(new BasicNameValuePair("deviceVersion", Build.MODEL + ""));
		params2.add(new BasicNameValuePair("osType", "1"));
		params2.add(new BasicNameValuePair("osVersion", Build.VERSION.RELEASE
				+ ""));
		RequestParams params = new RequestParams();

		params.addBodyParameter(params2);

		// The client gets a 5000 ms timeout and a 10000 ms cache expiry.
		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpMethod.POST, FlowConsts.zhxq_yj_login2, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

				Log.d("gzf", msg);
				LoadingDailog.hideLoading();
				showCrouton(LoginActivity.this, "登录失败" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String response = responseInfo.result;
				Log.d("gzf", response);
				bean = new LoginBean();
				try {
					bean = new Gson().fromJson(response, LoginBean.class);
				} catch (JsonSyntaxException e) {
					bean = null;
				}

				// && binds tighter than ||, so this reads "bean is null, or the code is 200 with
				// no rows". A reply with code "500" and no rows skips this branch and shows the
				// server's message in the last branch.
				if (bean == null || "200".equals(bean.getCode())
						&& (bean.getRows() == null || bean.getRows().isEmpty())) {
					showCrouton(LoginActivity.this, "登录异常");
				} else if ("200".equals(bean.getCode())) {

					// Result code "0" is combined with the server message and the first row's
					// admin and category ids. Storing it in FlowConsts.loginResult makes it
					// reachable from other screens.
					result = new LoginResult("0", bean.getMsg(), bean.getRows()
							.get(0).getAdminId(),bean.getRows()
							.get(0).getCategoId());
					FlowConsts.loginResult = result;
					// 各项数据同步
					SharepreferenceUtil.saveData(LoginActivity.this, new String[][] {
							{ "remember_pwd", isRememberPwd ? "Y" : "N" },
							{ "phonenum", et_account.getText().toString().trim() },
							{ "remember_password", isRememberPwd
									? et_pwd.getText().toString().trim() : "" },
							{"AdminId", bean.getRows().get(0).getAdminId()},
							{"RepairLevel",result.getRepairLevel()}
							}, "zhxq");

					if (bean.getRows().get(0).getCategoId().equals("3")) {
						LoadingDailog.hideLoading();
						showCrouton(LoginActivity.this, bean.getMsg());

						Intent it = new Intent(LoginActivity.this,
								JYMainActivity.class);
						it.putExtra("uid", bean);
						startActivity(it);
					} else {
						LoadingDailog.hideLoading();
						showCrouton(LoginActivity.this, bean.getMsg());
						Intent it = new Intent(LoginActivity.this,
								JYMainActivity.class);
						it.putExtra("uid", bean);
						startActivity(it);
					}
					LoginActivity.this.finish();

				} else {
					showCrouton(LoginActivity.this, bean.getMsg());
				}
				// Runs after every branch, so the dialog is also closed on the two error paths
				// that do not hide it themselves.
				LoadingDailog.hideLoading();
			}
		});
	}

}

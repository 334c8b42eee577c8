/*
 * Runs the change-nickname screen. The send button rejects a blank or whitespace-only nickname and
 * otherwise posts the trimmed value to the shared admin-update endpoint with type "1". The request
 * uses the AdminId that the login screen saved. An empty reply body counts as success and closes
 * the screen, and any other body shows a failure toast.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 类描述：修改昵称  
 */
public class XgncActivity extends Activitys {
	private TextView tv_nc,tv_tel; 
	private TextView btn_send;
	
	private static final int MESSAGETYPE_01 = 1;
	private static final int MESSAGETYPE_02 = 2;
	
	private boolean isLoading = false;
	/**
	 * Set in onDestroy so the handler ignores messages that arrive after the screen is gone.
	 */
	private boolean isDestroy = false;
	
	EditText et_account;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (isDestroy) {
				return;
			}
			// Message 1 maps the result codes "0", "100" and "101" to toasts and closes only on
			// "0". Message 2 shows its text as it is.
			switch (msg.what) {
			case MESSAGETYPE_01:
	    		LoadingDailog.hideLoading();

	    		String rspResult = (String) msg.obj;
				if (rspResult.equals("0")) {
					UiUtil.showToast(XgncActivity.this, "修改成功");
					XgncActivity.this.finish();
				} else if (rspResult.equals("100")) {
					UiUtil.showToast(XgncActivity.this, "请输入正确的用户名或密码");
				} else if (rspResult.equals("101")) {
					UiUtil.showToast(XgncActivity.this, "无效或不存在该用户");
				} else {
					UiUtil.showToast(XgncActivity.this, "登录异常");
				}
				
				break;
			
			case MESSAGETYPE_02:
	    		LoadingDailog.hideLoading();
	    			
	    		String result = (String) msg.obj;
	    		UiUtil.showToast(XgncActivity.this, result);
				break;
			}
		}
	};
	
	private void initData() {
	}
		
	private void initListener() {
		
		findViewById(R.id.center_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed(); 
			}
		});
		
		btn_send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				if (isLoading) {
					return;
				}
				
				// Trimming first means "   " counts as blank. Focus then returns to the field so
				// the user can type at once.
				if (et_account.getText().toString().trim().equals(""))
				{
					UiUtil.showToast(XgncActivity.this, "请输入昵称");
					et_account.requestFocus();
				} else {
					updateUserInfo(et_account.getText().toString().trim());
				}

			}
		});
	}
	
	private void initView() {
		
		btn_send = (TextView)findViewById(R.id.send_phone);
		
		et_account = (EditText) findViewById(R.id.et_account);
		
		tv_nc = (TextView) findViewById(R.id.newstname);
		
		tv_tel = (TextView) findViewById(R.id.textphone);
	}
	
	/**
	 * Shows a loading dialog and posts adminId from preferences, type "1" and the trimmed
	 * nickname. Both callbacks hide the dialog.
	 */
	final void updateUserInfo(String content) {
    	LoadingDailog.showLoading(XgncActivity.this, "提交中");
    	 List<BasicNameValuePair> params2 = new ArrayList<BasicNameValuePair>();
    	 params2.add(new BasicNameValuePair("adminId",SharepreferenceUtil.getData(this, "AdminId", "zhxq")));
    	 params2.add(new BasicNameValuePair("type","1"));
    	 params2.add(new BasicNameValuePair("content",content));
    	
		RequestParams params = new RequestParams();
		params.addBodyParameter(params2);

		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpMethod.POST, FlowConsts.zhxq_UpdateSysAdmin, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDailog.hideLoading();
				UiUtil.showToast(XgncActivity.this, "提交失败："+msg );
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				
				// Only an empty body counts as success; any non-empty reply shows "修改失败".
				if (TextUtils.isEmpty(result)){
					
					LoadingDailog.hideLoading();
					XgncActivity.this.finish();
					UiUtil.showToast(XgncActivity.this, "昵称修改成功");
					
					SharepreferenceUtil.saveData(XgncActivity.this, "zhxq", result,  "zhxq");
					
				} else {
					LoadingDailog.hideLoading();
					UiUtil.showToast(XgncActivity.this,  "修改失败");
				}
			}
		});
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xgnc_activity);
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

/*
 * Home screen after login: four buttons, each opening one screen. No extras are passed, so those
 * screens read what they need from saved preferences.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Intent;
import android.view.View;

import hlgj.jy.xqsj.base.BaseActivity;

/**
 * 主界面：维修工单、修改密码、修改昵称、修改手机号
 */
public class JYMainActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.jymain_activity);
		getTitleBar().setTitleText("物业维修");
	}

	@Override
	protected void initView() {
		// All four buttons share this activity's onClick, which tells them apart by view id.
		findViewById(R.id.main_list).setOnClickListener(this);
		findViewById(R.id.main_xgmm).setOnClickListener(this);
		findViewById(R.id.main_xgnc).setOnClickListener(this);
		findViewById(R.id.main_xgtel).setOnClickListener(this);
	}

	@Override
	protected void setViewOper() {
	}

	@Override
	protected void setOtherOper() {
	}

	/**
	 * Ids with no case here are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_list:
			startActivity(new Intent(context, ListActivity.class));
			break;
		case R.id.main_xgmm:
			startActivity(new Intent(context, XgmmActivity.class));
			break;
		case R.id.main_xgnc:
			startActivity(new Intent(context, XgncActivity.class));
			break;
		case R.id.main_xgtel:
			startActivity(new Intent(context, XgtelActivity.class));
			break;
		}
	}
}

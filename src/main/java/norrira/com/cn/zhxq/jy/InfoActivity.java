/*
 * Shows one repair order and lets the signed-in admin act on it. postList loads the order's
 * details, then postListState loads its latest log entry and pictures, and then setViewOper
 * redraws the action buttons from the status postList stored in bean; setViewOper also calls
 * getRepair, which loads the staff list into FHRepair for dispatching. A button click either calls
 * updateList directly or first asks for a remark through popRemark. A successful updateList reruns
 * the postList chain and reports the state tag to the static setSX listener. bean, state and
 * FHRepair are shared between these steps.
 */
package norrira.com.cn.zhxq.jy;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.ListActivity.OnListActivity;
import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import hlgj.jy.xqsj.base.BaseActivity;
import hlgj.jy.xqsj.base.BaseBean;
import hlgj.jy.xqsj.bean.ListActBean;
import hlgj.jy.xqsj.bean.PersonalDetailBean;
import hlgj.jy.xqsj.bean.PersonalRD_Record;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The lifecycle hooks below are overrides of BaseActivity, and the activity is its own click
 * listener for the three action buttons.
 */
public class InfoActivity extends BaseActivity{
	
	/**
	 * A new list is looked up each time the dispatch dialog is built, because each dialog inflates
	 * its own dialog_view.
	 */
	private ListView jszx_dialog_list;
	
	private Button service_declare_btn01,service_declare_btn02,service_declare_btn03;

	/**
	 * Read from the "repairId" extra. The value "1" selects the grab/processed/unprocessed button
	 * set, and any other value selects the dispatch/recall/force-complete/cancel set.
	 */
	private String categoId;
	
	/**
	 * Comes from shared preferences under "AdminId", with "zhxq" as the default. It is sent as
	 * curAdminId on every update, and also as repairAdminId for actions the admin takes on their
	 * own behalf.
	 */
	String AdminId ;
	
	TextView personal_detail_name,personal_detail_detail,personal_detail_phone,personal_detail_dz,personal_detail_time,
			personal_detail_state,personal_detail_content,personal_detail_conTime;

	ImageView personal_detail_img01,personal_detail_img02,personal_detail_img03;
	
	/**
	 * The row passed in by the caller supplies userRepairId and gardenId for every request.
	 * postList overwrites its status so the buttons follow the server's value.
	 */
	ListActBean.RowsEntity bean;
	
	/**
	 * Stays null until getRepair gets a response, which is why the dispatch branch in onClick
	 * checks it before use.
	 */
	InfoBean FHRepair;
	
	@Override
	protected void initView() {
		AdminId = SharepreferenceUtil.getData(context, "AdminId", "zhxq");
		categoId = getIntent().getStringExtra("repairId");
		bean = (ListActBean.RowsEntity) getIntent().getSerializableExtra("bean");
		
		
		personal_detail_name = (TextView) findViewById(R.id.personal_detail_name);
		personal_detail_detail = (TextView) findViewById(R.id.personal_detail_detail);
		personal_detail_phone = (TextView) findViewById(R.id.personal_detail_phone);
		personal_detail_dz = (TextView) findViewById(R.id.personal_detail_dz);
		personal_detail_time = (TextView) findViewById(R.id.personal_detail_time);
		personal_detail_state = (TextView) findViewById(R.id.personal_detail_state);
		personal_detail_content = (TextView) findViewById(R.id.personal_detail_content);
		personal_detail_conTime = (TextView) findViewById(R.id.personal_detail_conTime);
		
		personal_detail_img01 = (ImageView) findViewById(R.id.personal_detail_img01);
		personal_detail_img02 = (ImageView) findViewById(R.id.personal_detail_img02);
		personal_detail_img03 = (ImageView) findViewById(R.id.personal_detail_img03);
		
		service_declare_btn01 = (Button) findViewById(R.id.service_declare_btn01);
		service_declare_btn02 = (Button) findViewById(R.id.service_declare_btn02);
		service_declare_btn03 = (Button) findViewById(R.id.service_declare_btn03);
		
		service_declare_btn01.setOnClickListener(this);
		service_declare_btn02.setOnClickListener(this);
		service_declare_btn03.setOnClickListener(this);
		
	}

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_info);
		getTitleBar().setTitleText("维修单详情");
	}

	@Override
	protected void setViewOper() {
		
		// Because setViewOper runs again after every log load, the staff list is re-requested each
		// time the buttons are redrawn.
		getRepair();
		
		
		// Example: categoId "1" with status "2" shows 已处理 and 未处理 and hides the third button. Any
		// other categoId with status "3" shows all three buttons.
		if(categoId.equals("1")){
			if(bean.getStatus().equals("1")){
				service_declare_btn01.setText("抢单");
				service_declare_btn01.setVisibility(View.VISIBLE);
				service_declare_btn02.setVisibility(View.GONE);
				service_declare_btn03.setVisibility(View.GONE);
			}else if(bean.getStatus().equals("2")){
				service_declare_btn01.setText("已处理");
				service_declare_btn02.setText("未处理");
				service_declare_btn01.setVisibility(View.VISIBLE);
				service_declare_btn02.setVisibility(View.VISIBLE);
				service_declare_btn03.setVisibility(View.GONE);
			}else{
				service_declare_btn01.setVisibility(View.GONE);
				service_declare_btn02.setVisibility(View.GONE);
				service_declare_btn03.setVisibility(View.GONE);
			}
		}else{
			if(bean.getStatus().equals("1")){
				
				service_declare_btn01.setText("派单");
				service_declare_btn01.setVisibility(View.VISIBLE);
				service_declare_btn02.setVisibility(View.GONE);
				service_declare_btn03.setVisibility(View.GONE);
				
			}else if(bean.getStatus().equals("2") || bean.getStatus().equals("3")){
				
				service_declare_btn01.setText("收回");
				service_declare_btn02.setText("强制完成");
				service_declare_btn03.setText("取消");
				service_declare_btn01.setVisibility(View.VISIBLE);
				service_declare_btn02.setVisibility(View.VISIBLE);
				service_declare_btn03.setVisibility(View.VISIBLE);
			}else{
				service_declare_btn01.setVisibility(View.GONE);
				service_declare_btn02.setVisibility(View.GONE);
				service_declare_btn03.setVisibility(View.GONE);
			}
		}
	
	}
	
	@Override
	protected void setOtherOper() {
		postList();
	}
	
	/**
	 * Holds the latest detail response from postList.
	 */
	PersonalDetailBean FHBean;

	AlertDialog dialog;
	
	/**
	 * Starts as "0" and is replaced by a tag in onClick. updateList passes it to setSX only after
	 * a successful update, so a failed action still leaves the new tag here for the next call.
	 */
	String state = "0";
	
	@Override
	public void onClick(View v) {
		// Each case re-checks the same categoId and status pair that setViewOper used to label the
		// buttons. A click on a combination with no case does nothing.
		switch (v.getId()) {
		case R.id.service_declare_btn01:
			
			if(categoId.equals("1")){
				if(bean.getStatus().equals("1")){
					///////抢单
					updateList("7", "", AdminId);
					state = "qd";
				}else if(bean.getStatus().equals("2")){
					//////已处理
					popRemark("ycl");
					state = "ycl";
					
				}
			}else{
				if(bean.getStatus().equals("1")){
					
					// Dispatch only opens when the staff list has at least one row and its first
					// row has an admin id. Otherwise it shows a toast and sends nothing.
					if(FHRepair != null && FHRepair.getRows() != null && FHRepair.getRows().size()>0
							&& FHRepair.getRows().get(0).getAdminId() !=null){
						dialog = new AlertDialog.Builder(InfoActivity.this).create();
						dialog.show();
						Window window = dialog.getWindow();
						window.setContentView(R.layout.dialog_view);
						TextView base_dialog_title = (TextView) window.findViewById(R.id.base_dialog_title);
						base_dialog_title.setText("请选择维修人员");
						jszx_dialog_list = (ListView) window.findViewById(R.id.jszx_dialog_list);
						
						MyServiceDeclareAdapter adapter = new MyServiceDeclareAdapter(context, FHRepair);
						jszx_dialog_list.setAdapter(adapter);
						
						jszx_dialog_list.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								String adminId;
								// The clicked position indexes the same FHRepair rows given to the
								// adapter. Dispatch sends action "3" with the chosen staff id as
								// repairAdminId and does not change state, so setSX receives
								// whatever tag was set before.
								adminId = FHRepair.getRows().get(position).getAdminId();
								updateList("3", "", adminId);
								dialog.dismiss();
							}
						});
					}else{
						Toast.makeText(context, "无法获取维修人员数据", Toast.LENGTH_SHORT).show();
					}
					
				}else if(bean.getStatus().equals("2")){
					
					// Status "2" and status "3" both open the remark dialog with "sh", which
					// popRemark maps to action "6", while state is tagged "hs".
					state = "hs";
	
					popRemark("sh");
					
				}else if(bean.getStatus().equals("3")){
					
					state = "hs";
					
					popRemark("sh");
				}
			}
			
			break;
		case R.id.service_declare_btn02:
			
			if(categoId.equals("1")){
				if(bean.getStatus().equals("2")){
					popRemark("wcl");
					state = "wcl";
				}
			}else{
				if(bean.getStatus().equals("2") || bean.getStatus().equals("3")){
					popRemark("qzwc");
					state = "qzwc";
				}
			}
			
			break;
		case R.id.service_declare_btn03:
			
			// For categoId "1" the third button is hidden, so this branch has nothing to do.
			if(categoId.equals("1")){
				
			}else{
				if(bean.getStatus().equals("2") || bean.getStatus().equals("3")){
					popRemark("qx");
					state = "qx";
				}
			}
			
			break;
		}
	}
	
	AlertDialog myDialog;
	
	/**
	 * Shows a remark dialog and, once a remark is confirmed, maps action to an update code:
	 * ycl→"4", wcl→"5", qx→"8", and both sh and qzwc→"6". Example: confirming "sh" with the text
	 * "done" calls updateList("6", "done", AdminId).
	 */
	private void popRemark(final String action) {
		myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.dialog_exitapp);

		final WindowManager.LayoutParams params = myDialog.getWindow().getAttributes(); // 获得window的属性
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
															// 注意此处params的类型是WindowManager.LayoutParams,而不是LayoutParams
		myDialog.getWindow().setAttributes(params);// 重新设置属性
		myDialog.getWindow().setGravity(Gravity.CENTER);
		
		// 允许对话框获取焦点并弹出输入法
		myDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		myDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		// Dismissing by back press or an outside touch sends no request, although onClick has
		// already assigned state.
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(true);

		TextView sure, cancle;
		final EditText edittext;
		sure = (TextView) myDialog.getWindow().findViewById(R.id.sure);
		cancle = (TextView) myDialog.getWindow().findViewById(R.id.cancle);
		edittext = (EditText) myDialog.getWindow().findViewById(R.id.edittext);

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		
		

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty remark keeps the dialog open and shows a toast. Text that is only
				// whitespace counts as a remark.
				if (!edittext.getText().toString().equals("")) {
					
					if(action.equals("ycl")){
						///////已处理
						updateList("4", edittext.getText().toString(), AdminId);
					}else if(action.equals("wcl")){
						///////未处理
						updateList("5", edittext.getText().toString(), AdminId);
					}else if(action.equals("qx")){
						///////取消
						updateList("8", edittext.getText().toString(), AdminId);
					}else if(action.equals("sh")){
						///////完成审核
						updateList("6", edittext.getText().toString(), AdminId);
					}else if(action.equals("qzwc")){
						///////强制完成
						updateList("6", edittext.getText().toString(), AdminId);
						
					}
					
					
					// The dialog closes as soon as the request starts, without waiting for its
					// result.
					myDialog.dismiss();
				} else{
					Toast.makeText(context, "请填写备注", Toast.LENGTH_SHORT).show();
				}

			}

		});

	}
	
	
	/**
	 * Posts eight form fields, with the three picture urls always empty. 5000 is passed to the
	 * HttpUtils constructor and 10000 to the cache expiry setting. The loading indicator is hidden
	 * on both failure and success. On success, postList reloads the order and setSX receives the
	 * current state tag.
	 */
	public void updateList(String actionType,String repairContent,String repairAdminId){
		LoadingDailog.showLoading(context, "加载中...");
		Log.d("gzf", actionType+"   "+bean.getUserRepairId()+"   "+AdminId+"   "+repairAdminId+"   "+repairContent);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("actionType", actionType));
		params.add(new BasicNameValuePair("userRepairId", bean.getUserRepairId()));
		params.add(new BasicNameValuePair("curAdminId", AdminId));
		params.add(new BasicNameValuePair("repairAdminId", repairAdminId));
		params.add(new BasicNameValuePair("repairContent", repairContent));
		params.add(new BasicNameValuePair("picurl1", ""));
		params.add(new BasicNameValuePair("picurl2", ""));
		params.add(new BasicNameValuePair("picurl3", ""));
		
		RequestParams params2 = new RequestParams();
		params2.addBodyParameter(params);
		HttpUtils utils1 = new HttpUtils(5000);
		utils1.configCurrentHttpCacheExpiry(10000);
		utils1.send(HttpMethod.POST, FlowConsts.Update_User_Repair, params2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("gzf", msg);
				LoadingDailog.hideLoading();
				Toast.makeText(context, "网络状态不佳。", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("gzf", result);
				
				// Only the success flag and message of the parsed BaseBean are read.
				baseInfo = new Gson().fromJson(result, BaseBean.class);
				
				if(baseInfo.isSuccess()){
					Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
					postList();
					// setSX is static and set through setOnListActivity, so this call reaches
					// whichever listener was registered last.
					setSX.setSX(state);
				}else{
					Toast.makeText(context, baseInfo.getMsg(), Toast.LENGTH_SHORT).show();
				}
				
				LoadingDailog.hideLoading();

			}
		});
	}
	
	
	BaseBean baseInfo;
	
	/**
	 * Requests the order details by userRepairId and uses only the first returned row. That row
	 * fills the text fields and bean's status, and it starts the log request.
	 */
	public void postList(){
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userRepairId",bean.getUserRepairId()));
		
		RequestParams params2 = new RequestParams();
		params2.addBodyParameter(params);
		HttpUtils utils1 = new HttpUtils(5000);
		utils1.configCurrentHttpCacheExpiry(10000);
		utils1.send(HttpMethod.POST, FlowConsts.Get_User_Repair_Info, params2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("gzf", msg);
				Toast.makeText(context, "网络状态不佳。", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("gzf", result);
				
				FHBean = new Gson().fromJson(result, PersonalDetailBean.class);
				
				if(FHBean.isSuccess()){
					
					if(FHBean.getRows() != null){
						
						// A row with null times is treated as bad data: no field is updated and
						// the log request is not started.
						if(FHBean.getRows().get(0).getTimes() != null){
							
							// postListState is asynchronous, so the text fields below are filled
							// before its response arrives.
							postListState();
							
							personal_detail_name.setText(FHBean.getRows().get(0).getUserName());
							personal_detail_detail.setText(FHBean.getRows().get(0).getRepairContent());
							personal_detail_phone.setText(FHBean.getRows().get(0).getPhone());
							personal_detail_dz.setText(FHBean.getRows().get(0).getAddr());
							personal_detail_time.setText(FHBean.getRows().get(0).getTimes());
							personal_detail_state.setText(FHBean.getRows().get(0).getStatusName());
							
							// The buttons pick up this status only when postListState succeeds and
							// calls setViewOper.
							bean.setStatus(FHBean.getRows().get(0).getStatus());
							
						}else{
							Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
						}
						
					}else{
						Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					Toast.makeText(context, FHBean.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}
		});
		
	}
	
	
	PersonalRD_Record FHBeanR;
	/**
	 * Requests the order's log by userRepairId and uses the first row for the pictures, log
	 * content and creation time, then redraws the buttons.
	 */
	public void postListState(){
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userRepairId",bean.getUserRepairId()));
		
		RequestParams params2 = new RequestParams();
		params2.addBodyParameter(params);
		HttpUtils utils1 = new HttpUtils(5000);
		utils1.configCurrentHttpCacheExpiry(10000);
		utils1.send(HttpMethod.POST, FlowConsts.Get_User_Repair_Log, params2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("gzf", msg);
				Toast.makeText(context, "网络状态不佳。", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("gzf", result);
				
				FHBeanR = new Gson().fromJson(result, PersonalRD_Record.class);
				
				if(FHBeanR.isSuccess()){
					
					if(FHBeanR.getRows() != null){
						
						// A null or empty url is skipped, so that ImageView keeps whatever it
						// already shows.
						if(FHBeanR.getRows().get(0).getPicurl1() != null && !FHBeanR.getRows().get(0).getPicurl1().equals("")){
							xUtilsImageLoader(FHBeanR.getRows().get(0).getPicurl1(), personal_detail_img01);
						}
						if(FHBeanR.getRows().get(0).getPicurl2() != null && !FHBeanR.getRows().get(0).getPicurl2().equals("")){
							xUtilsImageLoader(FHBeanR.getRows().get(0).getPicurl2(), personal_detail_img02);
						}
						if(FHBeanR.getRows().get(0).getPicurl3() != null && !FHBeanR.getRows().get(0).getPicurl3().equals("")){
							xUtilsImageLoader(FHBeanR.getRows().get(0).getPicurl3(), personal_detail_img03);
						}
						
						personal_detail_content.setText(FHBeanR.getRows().get(0).getLogContent());
						personal_detail_conTime.setText(FHBeanR.getRows().get(0).getCreateTime());
						
						// This is where the buttons are re-evaluated with the status postList
						// stored, and where getRepair is triggered again.
						setViewOper();
						
					}else{
						Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					Toast.makeText(context, FHBeanR.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}
		});
		
	}
	
	public void xUtilsImageLoader(String fileUrl,ImageView imageview){
		/***
		 * 用xUtils的BitmapUtils加载网络图片，BitmapUtils带有内存、硬盘、网络三级缓存
		 */
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, dropping the alpha
		// channel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.display(imageview, fileUrl);
	}
	
	/**
	 * Static, so it is shared by every InfoActivity instance and outlives any one of them.
	 */
	static OnListActivity setSX;

	public static void setOnListActivity(OnListActivity setSX2) {

		setSX = setSX2;
	}
	
	
	/**
	 * Loads the staff list for the order's gardenId. A failure is ignored, leaving FHRepair
	 * unchanged, and the response's success flag is not read, so the dispatch check relies only on
	 * the rows being present.
	 */
	public void getRepair(){
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gardenId",bean.getGardenId()));
		
		RequestParams params2 = new RequestParams();
		params2.addBodyParameter(params);
		HttpUtils utils1 = new HttpUtils(5000);
		utils1.configCurrentHttpCacheExpiry(10000);
		utils1.send(HttpMethod.POST, FlowConsts.Get_Repair_List, params2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("gzf", result);
				
				FHRepair = new Gson().fromJson(result, InfoBean.class);
					
			}
		});
		
	}
	
}

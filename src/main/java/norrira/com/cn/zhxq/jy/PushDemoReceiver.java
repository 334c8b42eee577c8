/*
 * Receives push broadcasts. For a payload action it acknowledges the message to the push SDK, then
 * parses the JSON payload into fields: type key, content, alert title, and the nickname, icon URL
 * and house id in "data". It plays a sound and posts a status-bar notification. Each known type
 * key gets its own notification id, so a new push replaces only the previous one of the same type.
 * Only a home-bind request gets a tap action that opens JYMainActivity.
 */
package norrira.com.cn.zhxq.jy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDemoReceiver extends BroadcastReceiver {
	
	public static final String TAG = "谊家";
	
	/**
	 * Player for the alert sound. A sound still playing from a previous broadcast on this instance
	 * is stopped before a new one starts.
	 */
	MediaPlayer mMediaPlayer;
	//消息类型
	private String typeKey="";
	//昵称
	private String nickname="";
	//头像URL
	private String iconUrl="";
	//通知文字
	private String text="";
	//标题
	private String title="";
	//家ID
	private long houseId=0;
	//车辆申诉状态
	public static final String CAR_APPEAL = "CAR001";
    //邀请车主审核状态推送
	public static final String CAR_INVITE_CHECK = "CAR002";
	//车主邀请
	public static final String  CAR_INVITE = "CAR003";
	//车辆车位入库状态
	public static final String PARK_CARD_CHECK_RESULT = "CAR004";
	//车辆停车缴费消息
	public static final String PARK_FEE = "CAR005";
	//车辆停车积分赠送
	public static final String PARK_COUPON_GIFT = "CAR006";
	//来人来车通知
	public static final String HOME_BIND_REQUEST="HOME001";
	//家庭关系绑定通知
	public static final String HOME_BIND_REQUEST_RESULT="HOME002";	
	//物业账单推送
	public static final String TENEMENT="TENEMENT001";	
	//摄像头推送
	public static final String CAMERA="CAMERA001";	
	//超市新品推送
	public static final String NEW_SHOP="SHOP001";
	//商城订单已提交
	public static final String SHOP_ORDER_SUBMIT="SHOP002";
	//商城订单派送中
	public static final String SHOP_ORDER_DELIVERING="SHOP003";
	//优惠券赠送通知
	public static final String COUPON_GIFT="COUPON001";
	//服务预约申请通知
	public  static final String SERVICE_SUBMIT="SERVICE001";
	//服务预约结果通知(服务完工)
	public  static final String SERVICE_RESULT="SERVICE002";
	//摇一摇通知
	public  static final String SHAKE_INVITE="SHAKE001";
	//钱包流水推送
	public  static final String WALLET_BALANCE="WALLET001";
	//团购推送
	public  static final String GROUP_COUPON="GROUP001";
	
	private static final long VIBRATE_DURATION = 200L;
	 /**
	  * Tap action for the notification. It is only assigned for HOME_BIND_REQUEST; for other types
	  * it is whatever was last set, which is null at first.
	  */
	 PendingIntent pi = null; 
	
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		// The action extra picks the handler: 10001 for pass-through data and 10002 for the client
		// id. Any other value is ignored.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
	    	String messageid = bundle.getString("messageid");
	    	// Sends a feedback receipt for this task and message. The boolean result is only
	    	// printed.
	    	boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
	    	
	    	System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			// Nothing is played or posted when the payload is missing. An empty string skips
			// parsing but still reaches the sound and notification steps.
			if (payload != null) {
				String data = new String(payload);
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject jsonObject =new JSONObject(data); //Json的解析类对象  
						typeKey=jsonObject.getString("typeKey");
						text=jsonObject.getString("content");
						title=jsonObject.getString("alert");//标题
						JSONObject dataJson=jsonObject.getJSONObject("data");
						nickname=dataJson.getString("nickname");
						iconUrl=dataJson.getString("iconUrl");
						houseId=dataJson.getLong("houseId");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 提示音
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				// A new player is created for every payload, and the completion listener releases
				// it once it has played through once.
				mMediaPlayer = MediaPlayer.create(context, R.raw.door);
				mMediaPlayer.setLooping(false);
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mMediaPlayer.start();

				Notification notification = new Notification();

				/**
				 * 设置通知在状态栏显示的图标
				 */
				notification.icon = R.drawable.ic_launcher1;

				// The notification shows the content text as ticker and body. The title is
				// prefixed with a fixed label and falls back to "" when null.
				notification.when = System.currentTimeMillis();
				notification.tickerText = text;

				/**
				 * 点击通知后自动清除
				 */
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				// 消息跳转处理
				if (typeKey.equals(HOME_BIND_REQUEST)) {
		            Intent i = new  Intent(context, JYMainActivity.class);
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|  
		            Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            pi = PendingIntent.getActivity(context, 0, i,
		                    PendingIntent.FLAG_CANCEL_CURRENT);
		        } 	  
				notification.setLatestEventInfo(context, "谊家推送通知:" + (title == null ? "" : title), text,pi);
				// Ids run from 1 to 19 in the order of the checks. Unknown or empty type keys fall
				// to the last branch and share id 1 with HOME_BIND_REQUEST, so they replace each
				// other.
				if (typeKey.equals(HOME_BIND_REQUEST)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(1, notification);
				
				} else if (typeKey.equals(HOME_BIND_REQUEST_RESULT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(2, notification);
				    
				} else if (typeKey.equals(CAR_APPEAL)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(3, notification);
					
				} else if (typeKey.equals(CAR_INVITE_CHECK)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(4, notification);
					
				} else if (typeKey.equals(CAR_INVITE)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(5, notification);
					
				} else if (typeKey.equals(PARK_CARD_CHECK_RESULT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(6, notification);
					
				} else if (typeKey.equals(PARK_FEE)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(7, notification);
					
				} else if (typeKey.equals(PARK_COUPON_GIFT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(8, notification);
				
				} else if (typeKey.equals(TENEMENT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(9, notification);
				
				} else if (typeKey.equals(CAMERA)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(10, notification);
				
				} else if (typeKey.equals(NEW_SHOP)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(11, notification);
					
				} else if (typeKey.equals(SHOP_ORDER_SUBMIT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(12, notification);
					
				} else if (typeKey.equals(SHOP_ORDER_DELIVERING)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(13, notification);
					
				} else if (typeKey.equals(COUPON_GIFT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(14, notification);
					
				} else if (typeKey.equals(SERVICE_SUBMIT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(15, notification);
					
				} else if (typeKey.equals(SERVICE_RESULT)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(16, notification);
					
				} else if (typeKey.equals(SHAKE_INVITE)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(17, notification);
					
				} else if (typeKey.equals(WALLET_BALANCE)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(18, notification);
				
				} else if (typeKey.equals(GROUP_COUPON)) {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(19, notification);
					
				} else {
					((NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(1, notification);
				}

			
				// For an ordered broadcast, this stops the broadcast from reaching lower-priority
				// receivers once a payload has been handled.
				abortBroadcast();
			}

			break;
		case 10002:
			// 获取ClientID(CID)
			bundle.getString("clientid");
			break;
		default:
			break;
		}
	}
}

/*
 * Hosts the Cordova web app and wires native services around it. On create it registers with
 * EventBus, loads the launch URL, requests runtime permissions, and starts location updates once
 * they are granted. A login event triggers a server version check, which may start CheckUpdate.
 * CheckUpdate's callbacks either close the activity or hand a downloaded APK to the system
 * installer. Push-related events go through a main-thread Handler: message 1 pushes the stored
 * unread count into the web page, and message 2 clears the count and opens the message list. The
 * EventBus registration in onCreate is paired with unregister in onDestroy.
 */
package com.galbelio.tmc.module.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import baidu.BaiDuLocationManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.AppUtils;
import com.galbelio.tmc.ZJUtils.DefaultRationale;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.Logger;
import com.galbelio.tmc.ZJUtils.PermissionSettingZJ;
import com.galbelio.tmc.ZJUtils.ScreenUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.ZJUtils.net.CodeUtil;
import com.galbelio.tmc.ZJUtils.upLoad.CheckUpdate;
import com.galbelio.tmc.beanZJ.Response.CheckVersionResonse;
import com.galbelio.tmc.beanZJ.Response.UploadObj;
import com.galbelio.tmc.beanZJ.VersionEntity;
import com.galbelio.tmc.module.event.JpushEvent;
import com.galbelio.tmc.module.event.LoginEvent;
import com.galbelio.tmc.module.event.OpenPageEvent;
import com.galbelio.tmc.module.msg.MessageActivity;
import com.galbelio.tmc.service.ZJApiService;
import com.galbelio.tmc.service.ZJApiServiceGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jpush.BroadcastConstant;
import jpush.JPushBean;

import org.apache.cordova.CordovaActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends CordovaActivity {

	private final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Created in onCreate with the application context rather than the activity. It is started
	 * only from the permission-granted callback and stopped in onDestroy.
	 */
	private BaiDuLocationManager baiDuLocationManager;

	private PermissionSettingZJ mSetting;
	private Rationale mRationale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this registration, none of the @Subscribe methods below would receive events.
		EventBus.getDefault().register(this);
		StatusBarCompat.translucentStatusBar(this);
		ScreenUtils.StatusBarLightMode(this);

		mRationale = new DefaultRationale();
		mSetting = new PermissionSettingZJ(this);

		Bundle extras = getIntent().getExtras();
		// When the activity is launched with cdvStartInBackground set to true, its task goes
		// behind other apps, but the page still loads.
		if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
			moveTaskToBack(true);
		}

		// Set by <content src="index.html" /> in config.xml
		loadUrl(launchUrl);

		baiDuLocationManager = new BaiDuLocationManager(CustomerApplication.getContext());
		baiDuLocationManager.init();

		// Storage, location and phone-state permissions are requested together, and location only
		// starts in the granted callback.
		requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);

		String versionName = AppUtils.getAppVersionName(this);
		LogUtils.e(TAG, "versionName :" + versionName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.initGPS(this);
	}

	private void requestPermission(String... permissions) {
		AndPermission.with(this)
				.permission(permissions)
				.rationale(mRationale)
				.onGranted(new Action() {
					@Override
					public void onAction(List<String> permissions) {
						baiDuLocationManager.start();
					}
				})
				.onDenied(new Action() {
					@Override
					public void onAction(List<String> permissions) {
						// The settings prompt appears only for a permanent denial. An ordinary
						// denial does nothing until the next onCreate asks again.
						if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
							mSetting.showSetting(permissions);
						}
					}
				})
				.start();
	}

	@Subscribe
	public void loginEvent(LoginEvent loginEvent) {
		if (loginEvent == null) {
			return;
		}

		// Only a login with isLogin true starts the version check. Other login events are ignored.
		if (loginEvent.isLogin()) {
			detectionUpdateVersion();
		}
	}


	@Subscribe
	public void jpushEvent(JpushEvent event) {
		if (event == null) {
			return;
		}
		// EventBus may deliver this event on the posting thread. Posting to the handler moves the
		// JavaScript call onto the thread that created the handler, which is the main thread.
		handler.sendEmptyMessage(1);
	}



	@Subscribe
	public void openMsgList(OpenPageEvent event) {
		if (event == null) {
			return;
		}
		handler.sendEmptyMessage(2);
	}

	//控制按两次返回键退出应用程序
	private long lastClickBack;

	/**
	 * lastClickBack starts at zero, so the first back press always shows the toast. A second press
	 * under 2000 ms later finishes the activity: a press 1500 ms after the toast exits, while one
	 * 2500 ms after shows the toast again and resets the timestamp. Other keys go to Cordova's
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long systemTime = System.currentTimeMillis();
			if (systemTime - lastClickBack < 2000) {
				finish();
			} else {
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				lastClickBack = systemTime;
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (baiDuLocationManager != null) {
			baiDuLocationManager.stop();
		}
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Listens for three push broadcast actions at the highest priority, all handled by mReceiver.
	 */
	private void initBroadCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_jpush_message_receive_backgroud");
		filter.addAction("broadcast_jpush_message_receive_freground");
		filter.addAction("broadcast_jpush_message_notification_opene");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mReceiver, filter);
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the background action builds a system notification. The foreground and opened
			// actions just log.
			if ("broadcast_jpush_message_receive_backgroud".equals(intent.getAction())) {
				Logger.d("MyReceiver", "-------------0000--------");
				receivingNotification(intent.getExtras());
			} else if ("broadcast_jpush_message_receive_freground".equals(intent.getAction())) {
				Logger.d("MyReceiver", "-------------1111--------");
			} else if ("broadcast_jpush_message_notification_opene".equals(intent.getAction())) {
				Logger.d("MyReceiver", "-------------22222--------");
			}
		}
	};

	private void receivingNotification(Bundle bundle) {
		JPushBean bean = BroadcastConstant.getPushData(bundle);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		// An empty title falls back to the app name.
		if (TextUtils.isEmpty(bean.getTitle())) {
			bean.setTitle(getResources().getString(R.string.app_name));
		}
		builder.setContentTitle(bean.getTitle() + "  ");
		builder.setContentText(bean.getMessage());
		builder.setDefaults(Notification.DEFAULT_ALL); // 设置默认声音和震动
		builder.setSmallIcon(R.mipmap.icon);
		builder.setAutoCancel(true); // 点击后取消
		Intent intent = new Intent(this, MainActivity.class);
		// Because the request code is fixed and no flags are passed, every notification taps
		// through the same PendingIntent, which reopens MainActivity.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0x102, intent, 0);
		builder.setContentIntent(pIntent);
		Notification notification = builder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The notification id comes from the message id. A repeated id replaces the earlier
		// notification, while distinct ids stack.
		notificationManager.notify(bean.getMsgId2Int(), notification);
	}


	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		//防止字体随系统改变
		android.content.res.Configuration config = res.getConfiguration();
		config.fontScale = 1;//设置正常字体大小的倍数
		res.updateConfiguration(null, null);
		return res;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The stored count is embedded in the script. For example, a count of 3
					// produces
					// cordova.fireDocumentEvent('PluginNotification.receiveNotification',3), which
					// runs as a javascript: URL.
					String jpushCount = String.valueOf(SharedPreferencesUtils.getInstance(MainActivity.this).getJpushCount());
					String jsEvent = String.format("cordova.fireDocumentEvent('PluginNotification.receiveNotification',%s)", jpushCount);
					loadUrl("javascript:" + jsEvent);
					break;
				case 2:
					// The unread count is cleared before the message list opens.
					SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).clearJpushCount();
					Intent intent = new Intent(MainActivity.this, MessageActivity.class);
					startActivity(intent);
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Callbacks for CheckUpdate: updateFinish closes this activity, update opens the installer,
	 * and lastVersion does nothing.
	 */
	private CheckUpdate.Cancel cancel = new CheckUpdate.Cancel() {
		@Override
		public void updateFinish() {
			MainActivity.this.finish();
		}

		@Override
		public void update() {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The installer is pointed, through a file URI, at a fixed APK name at the root of
			// external storage.
			intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "zhuangjian.apk")), "application/vnd.android.package-archive");
			MainActivity.this.startActivity(intent);
		}

		@Override
		public void lastVersion() {

		}



	};


	/**
	 * Sends the app name and the stored access token. The request runs on the io scheduler, and
	 * results are delivered on the main thread.
	 */
	public void detectionUpdateVersion() {
		AppUtils.getAppName(this);
		String appName = "撞见商旅";
		String token = SharedPreferencesUtils.getInstance(MainActivity.this).getToken();
		Map<String, String> map = new HashMap<>();
		map.put("appName", appName);
		map.put("access_token", token);

		ZJApiServiceGenerator.createRxService(ZJApiService.class).checkVersion(map)
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<CheckVersionResonse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {


			}

			@Override
			public void onNext(CheckVersionResonse response) {
				// A missing response or status is ignored without any message. onError is empty,
				// so a failed request shows nothing either.
				if (response == null || response.status == null) {
					return;
				}
				if (response.status.getCode() == CodeUtil.CODE_200) {
					UploadObj uploadState = response.getObject();
					if (uploadState == null) {
						return;
					}

					// Flag 0 means no update and 2 means forced. Any other nonzero value, such as
					// 1, gives an optional update.
					if (uploadState.getUpdateFlag() != 0) {//0表示无需更新
						boolean isForce = false;
						if (uploadState.getUpdateFlag() == 2) {//2表示强制更新
							isForce = true;
						}

						VersionEntity versionEntity = new VersionEntity();
						versionEntity.setAppUrl(uploadState.getAppUrl());
						versionEntity.setForcedUpgrade(isForce);
						versionEntity.setVersionCode(uploadState.getVersionCode());
						versionEntity.setVersionName(uploadState.getVersionName());
						versionEntity.setVersionDescription(uploadState.getVersionDescription());
						CheckUpdate checkUpdate = new CheckUpdate(MainActivity.this,versionEntity);
						// setCancel is called before start so that the callbacks are in place when
						// CheckUpdate runs.
						checkUpdate.setCancel(cancel);
						checkUpdate.start();
					}
				}
			}
		});
	}



}

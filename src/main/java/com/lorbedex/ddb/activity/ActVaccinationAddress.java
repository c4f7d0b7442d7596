/*
 * Shows one service point on an AMap map with its name, address, opening hours and phone, and from
 * there sends the user to a navigation app, the phone dialer or back to the caller with a
 * selection. The subscriber opens it on a "Vaccination.Address" event; initData reads the point's
 * fields from the startup parameters, judgeIsNull shows only the rows that have values, and
 * aboutMap with onePoint converts the stored "lat,lon" point and places one marker. A location
 * client refreshes the user's position every 2000 ms into static fields, which the navigation
 * methods use as the route start. Choosing the point posts it as a "Location.Select" event.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.net.URISyntaxException;

public class ActVaccinationAddress extends BaseActivity implements LocationSource, AMapLocationListener {

	// 重点地址
	private MapView mapView;
	private AMap aMap;
	/**
	 * Created in initView and attached to the map in onePoint; tapping the marker starts the
	 * navigation-app choice.
	 */
	private AMap.OnMarkerClickListener onMarkerClickListener;

	private TextView tvDinme, tvAddress, tvOpenTime, tvLinkPhone, tv_select;
	private ImageView iv_phone, iv_back;
	private LinearLayout llAddress, llPhoneNum, llServiceTime;

	private String dname = "";
	private String address;
	private String opentime;
	private String linkphone;
	private String point;
	/**
	 * Address text of the latest successful fix, used as the origin name in the route sent to the
	 * Baidu app.
	 */
	private static String dnames;
	private String babyid;

	// 定位
	private AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption mLocationOption = null;
	private OnLocationChangedListener mListener = null;
	/**
	 * Stays true until this instance gets a successful fix; while true, both navigation methods
	 * leave the route start out.
	 */
	private boolean isFirstLoc = true;
	/**
	 * These are static, so they outlive the activity. Until a successful fix arrives in this
	 * process, the start point is 0,0 or the last fix from an earlier instance, so a route leaves
	 * the start out (the map app then starts from the user's position) until this instance has
	 * its own fix (isFirstLoc false).
	 */
	private static double LATITUDE_QIDIAN, LONGTITUDE_QIDIAN, LATITUDE_ZHONGDIAN, LONGTITUDE_ZHONGDIAN;

	@EventEntry
	public static EventSubscriber actaddress = new EventSubscriber("Vaccination.Address", true) {
		@Override
		public void Execute(Event e) {
			Miscs.StartActivity(ActVaccinationAddress.class, e.getParams());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView is assigned only in setContentLayout, so this call needs super.onCreate to have
		// run that first; the map has to receive onCreate before it is used.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_vaccination_address);

		/*************************************** 设置地图属性 ************************************************/
		mapView = (MapView) findViewById(R.id.order_track_map);
		aMap = mapView.getMap();
		UiSettings uiSettings=aMap.getUiSettings();
		// Once the location layer is enabled below, the map hands its callback to this activity
		// through activate and deactivate.
		aMap.setLocationSource(this);// 设置定位监听
		uiSettings.setMyLocationButtonEnabled(false);// 是否显示默认的定位按钮
		aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		tvDinme = (TextView) findViewById(R.id.tv_dname);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvOpenTime = (TextView) findViewById(R.id.tv_opentime);
		tvLinkPhone = (TextView) findViewById(R.id.tv_linkphone);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_select = (TextView) findViewById(R.id.tv_select);

		llAddress = (LinearLayout) findViewById(R.id.ll_address);
		llPhoneNum = (LinearLayout) findViewById(R.id.ll_phone_num);
		llServiceTime = (LinearLayout) findViewById(R.id.ll_service_time);

		iv_back.setOnClickListener(this);
		iv_phone.setOnClickListener(this);
		tv_select.setOnClickListener(this);

		// 给Marker监听，点击后打开导航
		onMarkerClickListener = new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				setUpAppMapByLoca();
				// Returning true consumes the tap, so the map skips its own marker handling and
				// only the navigation choice runs.
				return true;
			}
		};

		// initData already calls aboutMap, and dealLogicAfterInitView calls it again; onePoint
		// clears the map first, so the repeat still leaves one marker.
		initData();// 初始化数据

		// 定位
		initLoc();
	}

	/**
	 * 初始化定位
	 */
	private void initLoc() {
		// 初始化client
		mLocationClient = new AMapLocationClient(this.getApplicationContext());
		mLocationClient.setLocationListener(this);
		// 设置定位参数
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 是否返回地址信息
		mLocationOption.setNeedAddress(true);
		// 设置是否只定位一次
		mLocationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}

	@Override
	public void dealLogicAfterInitView() {
		aboutMap();
	}

	/**
	 * Replaces the shown point with new values (location becomes the address) and redraws the rows
	 * and the map; babyid is kept as it was.
	 */
	public void notice(String dname, String point, String opentime, String linkphone, String location) {
		tvDinme.setText(dname);
		this.dname = dname;
		this.address = location;
		this.opentime = opentime;
		this.linkphone = linkphone;
		this.point = point;
		judgeIsNull();
		aboutMap();
	}

	private void initData() {
		// Every key missing from the parameters becomes an empty string, which judgeIsNull and
		// aboutMap then treat as absent; the "id" key is kept as babyid and sent back on
		// selection.
		JsonHelper.JsonNode node = startupParams();

		dname = node.toString("dname", "");
		point = node.toString("point", "");
		opentime = node.toString("opentime", "");
		linkphone = node.toString("linkphone", "");
		address = node.toString("address", "");
		babyid = node.toString("id", "");

		tvDinme.setText(dname);
		judgeIsNull();
		aboutMap();

	}

	// 判断是否为空
	private void judgeIsNull() {
		// Each row is hidden when its value is null or empty and filled when present; the phone
		// icon hides with the phone row, so the dial dialog can't be opened without a number.
		if (Miscs.isNullOrEmpty(linkphone)) {
			llPhoneNum.setVisibility(View.GONE);
			iv_phone.setVisibility(View.GONE);
		} else {
			llPhoneNum.setVisibility(View.VISIBLE);
			iv_phone.setVisibility(View.VISIBLE);
			tvLinkPhone.setText("电话:" + linkphone);
		}

		if (Miscs.isNullOrEmpty(opentime)) {
			llServiceTime.setVisibility(View.GONE);
		} else {
			llServiceTime.setVisibility(View.VISIBLE);
			tvOpenTime.setText("服务时间" + opentime);
		}

		if (Miscs.isNullOrEmpty(address)) {
			llAddress.setVisibility(View.GONE);
		} else {
			llAddress.setVisibility(View.VISIBLE);
			tvAddress.setText(address);
		}
	}

	// 地图
	public void aboutMap() {

		// Without a point the map is hidden and the text rows are refreshed instead; otherwise the
		// map is shown in normal mode with rotation gestures off and the marker is drawn.
		if (Miscs.isNullOrEmpty(point)) {
			mapView.setVisibility(View.GONE);
			tvDinme.setText(dname);
			judgeIsNull();
		} else {
			mapView.setVisibility(View.VISIBLE);
			aMap = mapView.getMap();

			aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 选择为标准版地图
			aMap.getUiSettings().setRotateGesturesEnabled(false);
			onePoint();
		}
	}

	// 单店面
	private void onePoint() {
		// Removes the earlier marker so repeated calls from initData, dealLogicAfterInitView and
		// notice leave only the current one.
		aMap.clear();
		if (Miscs.isNotNull(point)) {
			// point is read as BD-09 "latitude,longitude"; a value without two comma-separated
			// numbers throws here. For "0.006,0.0065", bdToGaoDe returns 0 for both parts.
			String[] pos = point.split(",");
			double[] d = bdToGaoDe(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]));
			double lat = d[0];
			double lon = d[1];
			// d[0] is the longitude and d[1] the latitude, so LatLng receives d[1] (held in lon)
			// as latitude and d[0] (held in lat) as longitude.
			LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(lon)), Double.parseDouble(String.valueOf(lat)));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
			// 切换标注
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_up_img_down, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_position);
			TextView tv_address = (TextView) view.findViewById(R.id.tv_positions);
			ImageView img = (ImageView) view.findViewById(R.id.img);

			tv_name.setText(dname);
			tv_address.setText(address);
			tv_name.setBackgroundColor(Color.WHITE);
			tv_address.setBackgroundColor(Color.WHITE);
			img.setImageResource(R.mipmap.position_pink);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

			MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap).zIndex(5);
			aMap.addMarker(options);
		}
		aMap.setOnMarkerClickListener(onMarkerClickListener);

	}

	// 根据高德地图判断是否有百度地图和高德地图
	private void setUpAppMapByLoca() {
		// An app counts as installed when the package manager knows its package (see isInstallByread).
		boolean isBDinstalled = isInstallByread("com.baidu.BaiduMap");
		boolean isAdinstalled = isInstallByread("com.autonavi.minimap");

		// With both apps installed the user picks one; with just one it opens directly; with
		// neither a toast appears at the bottom, raised by a fifth of the screen height.
		if (isBDinstalled && isAdinstalled) {
			ShowPopWindow();
		} else if (isBDinstalled) {
			setUpBaiduAPPByLoca();
		} else if (isAdinstalled) {
			setUpGaodeAppByLoca();
		} else {
			CustomToast.makeText(ActVaccinationAddress.this, "手机中没有安装地图程序，请安装后使用!", 2000).show(Gravity.BOTTOM,
					0, AndroidHelper.getHeight(this) / 5);
		}
	}

	// 选择APP
	private void ShowPopWindow() {

		// Builds a full-width dialog anchored at the bottom on a transparent background, which a
		// tap outside does not dismiss; each app button opens its app and then dismisses.
		final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_localmap, null);

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();// 得到对话框
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM); // 底部显示
		Rect rect = new Rect();
		View v = window.getDecorView();
		v.getWindowVisibleDisplayFrame(rect);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setWindowAnimations(R.style.my_bottom_dialog_anim);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(wl);

		int index = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		dialog.findViewById(index);
		dialog.show();

		TextView tvBaiDuMap = (TextView) view.findViewById(R.id.tv_baidumap);
		TextView tvGaoDeMap = (TextView) view.findViewById(R.id.tv_gaodemap);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);

		// 百度地图监听
		tvBaiDuMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUpBaiduAPPByLoca();
				dialog.dismiss();
			}
		});

		// 高德地图监听
		tvGaoDeMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUpGaodeAppByLoca();
				dialog.dismiss();
			}
		});

		// 取消监听
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * 判断是否安装指定包名的app
	 */
	private boolean isInstallByread(String packageName) {
		return ScyUtil.isInstalled(this, packageName);
	}

	@SuppressWarnings("deprecation")
	private void setUpBaiduAPPByLoca(){

			try {
				// Converts the current fix from GCJ-02 to BD-09 for the origin, which is left out
				// of the URI while isFirstLoc is true. The destination is point as stored, already
				// BD-09, with pos[0] as latitude. Only URISyntaxException is caught, so a point
				// without two numbers throws.
				double[] d = gaoDeToBaidu(LONGTITUDE_QIDIAN, LATITUDE_QIDIAN);
				double lat = d[1];
				double lon = d[0];
				String[] pos = point.split(",");
				LATITUDE_ZHONGDIAN = Double.parseDouble(pos[0]);
				LONGTITUDE_ZHONGDIAN = Double.parseDouble(pos[1]);
				// The intent: URI names the bdapp scheme and the Baidu package, so the intent is
				// addressed to that app.
				Intent i = Intent.getIntent("intent://map/direction?" + (isFirstLoc ? "" : "origin=latlng:" + lat + "," + lon
						+ "|names:" + dnames + "+&") + "destination=latlng:" + LATITUDE_ZHONGDIAN + "," + LONGTITUDE_ZHONGDIAN
						+ "|name:" + dname + "&mode=driving&"
						+ "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(i);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

	}

	/**
	 * 导航（高德）
	 *
	 */
	@SuppressWarnings("deprecation")
	private void setUpGaodeAppByLoca() {

			try {
				String[] pos = point.split(",");
				// The app works in GCJ-02, so the BD-09 point is converted; d[1] is the latitude
				// and d[0] the longitude. The end-point statics are overwritten here, replacing
				// any raw BD-09 values a Baidu route left in them.
				double[] d = bdToGaoDe(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]));
				double toLat = d[1];
				double toLon = d[0];
				LATITUDE_ZHONGDIAN = toLat;
				LONGTITUDE_ZHONGDIAN = toLon;

				// The start is the raw GCJ-02 fix, added only once isFirstLoc is false and
				// labelled 我的位置.
				Intent i = Intent
						.getIntent("androidamap://route?sourceApplication=softname&" + (isFirstLoc ? "" : "slat=" + LATITUDE_QIDIAN + "&slon="
								+ LONGTITUDE_QIDIAN + "&sname=我的位置&") + "dlat=" + LATITUDE_ZHONGDIAN + "&dlon=" + LONGTITUDE_ZHONGDIAN
								+ "&dname=" + dname + "&dev=1&m=0&t=0");
				startActivity(i);

			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.iv_phone:
			showphone();  // 拨打电话对话框
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_select: // 选择服务
			try {
				// Sends the shown point, plus babyid, to subscribers of "Location.Select" and
				// saves dname in shared preferences under "dname"; an exception while building or
				// posting is printed and the screen stays open.
				JsonHelper.JsonNode node = new JsonHelper.JsonNode();
				node.add("dname", dname);
				node.add("opentime", opentime);
				node.add("point", point);
				node.add("linkphone", linkphone);
				node.add("address", address);
				node.add("babyid", babyid);

				SharedPreferenceHelper.saveString(this, "dname", dname);

				EventSubscriber.Post("Location.Select", node);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		}
	}

	// 拨打电话
	private void showphone() {
		// Confirm dialog with the point's name and number; confirming opens the dialer with the
		// number filled in, which does not place the call itself.
		final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
		View inflate = View.inflate(this, R.layout.vaccine_call_dialog_orange, null);
		Button bt_sure = (Button) inflate.findViewById(R.id.btn_sure);
		Button bt_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
		TextView tv_location = (TextView) inflate.findViewById(R.id.iv_location);
		TextView tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
		tv_phone.setText(linkphone);
		tv_location.setText(dname);
		bt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkphone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.setContentView(inflate);
		dialog.show();

	}

	// 定位
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Called every 2000 ms while the client runs; a null result is ignored.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
				amapLocation.getLatitude();// 获取纬度
				amapLocation.getLongitude();// 获取经度
				amapLocation.getAccuracy();// 获取精度信息
				amapLocation.getAddress();// 地址，如果option中设置isNeedAddress为false，则没有此结果
				amapLocation.getCountry();// 国家信息
				amapLocation.getProvince();// 省信息
				amapLocation.getCity();// 城市信息
				amapLocation.getDistrict();// 城区信息
				amapLocation.getStreet();// 街道信息
				amapLocation.getStreetNum();// 街道门牌号信息
				amapLocation.getCityCode();// 城市编码
				amapLocation.getAdCode();// 地区编码

				// A successful fix (error code 0) updates the shared start point and its address
				// and ends isFirstLoc, so routes from now on include the start.
				LATITUDE_QIDIAN = amapLocation.getLatitude();
				LONGTITUDE_QIDIAN = amapLocation.getLongitude();
				dnames = amapLocation.getAddress();
				isFirstLoc = false;

			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e("AmapError",
						"location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
				Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * 百度地图BD-09经纬度，转高德地图的GCJ-02经纬度
	 * 
	 * @param latbd02 纬度
	 * @param lonbd02 经度
	 * @return 经度、纬度
	 */
	private double[] bdToGaoDe(double latbd02, double lonbd02) {
		// Undoes the steps of gaoDeToBaidu in reverse order: removes the 0.0065 and 0.006 offsets,
		// then shifts the polar radius and angle back by the small sine and cosine terms. The
		// result is {longitude, latitude} although the inputs are latitude first; e.g. lat 0.006,
		// lon 0.0065 gives x = y = 0 and z = 0, so {0, 0}.
		double[] gps = new double[2];
		double x_pi = Math.PI * 3000.0 / 180.0;
		double x = lonbd02 - 0.0065, y = latbd02 - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		gps[0] = z * Math.cos(theta);
		gps[1] = z * Math.sin(theta);
		return gps;
	}

	/**
	 * 高德地图GCJ-02经纬度，转百度地图的BD-09经纬度
	 */
	private double[] gaoDeToBaidu(double lonbd02, double latbd02) {
		// Takes longitude first and returns {longitude, latitude}: it nudges the point's polar
		// radius and angle by small sine and cosine terms, then adds 0.0065 and 0.006. For 0,0 (no
		// fix yet) x = y = 0, z = 0 and theta = 0.000003, giving {0.0065, 0.006}.
		double[] gps = new double[2];
		double x_pi = Math.PI * 3000.0 / 180.0;
		double x = lonbd02, y = latbd02;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		gps[0] = z * Math.cos(theta) + 0.0065;
		gps[1] = z * Math.sin(theta) + 0.006;
		return gps;
	}

	/********************************* 定位 **********************************************************/
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		// Stores the map's callback when the location layer turns on; deactivate clears it again.
		mListener = onLocationChangedListener;
	}

	@Override
	public void deactivate() {
		mListener = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it to keep its rendering in step
		// with the screen.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the map save its own state in the same bundle as the activity's.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops updates and frees the client before the map is destroyed; the null check covers
		// the case where initLoc never ran.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mapView.onDestroy();
		mapView = null;

	}
}

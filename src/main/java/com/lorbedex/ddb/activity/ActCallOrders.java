/*
 * Customer service contact screen with a phone button and a WeChat button. When it starts, it
 * fetches the service phone list into numList. bt_phone later shows numList in a dialog, and
 * tapping a row opens the dialer with that number. bt_wx shows the WeChat id and copies it to the
 * clipboard when the user confirms.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CallOrdersAdapter;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.List;

import okhttp3.Request;

public class ActCallOrders extends BaseActivity {

	private Button bt_phone;
	private Button bt_wx;
	private CallOrdersAdapter adapter;
	/**
	 * Filled by getCallNumList's response; it stays null if the request has not finished or its
	 * result could not be parsed.
	 */
	private List<CallOrdersBean> numList;
	private TextView tv_notice;
    /**
     * The dialog text and toast in onClickEvent repeat this same literal instead of using the
     * constant, so a change must be made in all three places.
     */
    private static final String wx = "13000000000";
    private ImageView iv_ma;
    private ImageView iv_back;
    private RelativeLayout relativeLayoutBar;
    private Gson gson;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_call_orders);
    }

    @Override
    public void dealLogicBeforeInitView() {
        gson = new Gson();

        getCallNumList();

    }

    private void getCallNumList() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(ActCallOrders.this, "sid", ""), new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
				if (!HttpHelper.DefaultRestHandler(json)) {
					try {
						String result = json.toString("result", "");
						// "result" is read as JSON text and Gson turns it into a CallOrdersBean
						// list through a TypeToken. A parse failure is logged and leaves numList
						// unchanged.
						numList = gson.fromJson(result, new TypeToken<List<CallOrdersBean>>() {}.getType());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);

		bt_phone = (Button) findViewById(R.id.bt_phone);
		bt_wx = (Button) findViewById(R.id.bt_wx);
		bt_phone.setOnClickListener(this);
		bt_wx.setOnClickListener(this);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		tv_notice.setOnClickListener(this);
		iv_ma = (ImageView) findViewById(R.id.iv_ma);

		// Each button gets a third of the screen width, and the QR image a square of half the
		// width; on a 1080 px wide screen that is 360 px and 540×540 px.
		bt_phone.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;
		bt_wx.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;

		iv_ma.getLayoutParams().width = AndroidHelper.getWidth(this) / 2;
		iv_ma.getLayoutParams().height = AndroidHelper.getWidth(this) / 2;
		relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
		transportStatusAn(this, relativeLayoutBar);
	}

	/**
	 * Only on API 21 and above: it lets content draw under a transparent status bar, then moves
	 * ll_status down by the status bar height as a top margin. ll_status must sit in a
	 * LinearLayout, because its params are cast to LinearLayout.LayoutParams.
	 */
	public static void transportStatusAn(Activity activity, View ll_status) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = activity.getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			if (null != ll_status) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_status.getLayoutParams();
				layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
				ll_status.setLayoutParams(layoutParams);
			}
		}
	}


	@Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
			case R.id.bt_phone:
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				View view = LayoutInflater.from(mContext).inflate(R.layout.call_order_dialog_layout, null);
				ListView lv =(ListView) view.findViewById(R.id.all_call_num);
				TextView del = (TextView) view.findViewById(R.id.del);
				final AlertDialog dialog = builder.create();
				// setContentView comes after show() so the AlertDialog's own layout, installed
				// when it is first shown, does not replace the custom view.
				dialog.show();
				dialog.getWindow().setContentView(view);
				del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				// A new adapter is built on each tap, so the list shows whatever numList holds at
				// that moment.
				adapter = new CallOrdersAdapter(ActCallOrders.this, numList);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						call(numList.get(position).getPhone());
					}
				});
				break;

			case R.id.bt_wx:

				// The id is copied only when the dialog reports command 0.
				DlgAndProHelper.MessageBox("加客服微信号", "客服微信号是" + "13000000000点击确定复制。", 1, new DlgAndProHelper.OnDialogClick() {
					@Override
					public void onClick(int command, Object dialog) {
						if (command == 0) {
			                CustomToast.makeText(ActCallOrders.this, "客服微信号" + "13000000000" + "已复制", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCallOrders.this) / 5);
			                Miscs.CopyToClipboard(wx);
						}
					}
				}, null);
				break;
			case R.id.ivBack:
                finish();
			default:

		}
	}

	private void call(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		Intent call_intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                "tel:" + phone));
		call_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(call_intent);
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

/*
 * Builds the mother home screen: a ListView whose header shows the mother's avatar, name, a
 * risk-grade image and one of three status panels, with the list rows coming from
 * MotherNewAdapter. onCreateView inflates the page and the header and attaches the header.
 * initData then sets the adapter and the click handlers, and getData fetches mother.php using the
 * sid kept in shared preferences. The response callback parses the result into MotherBean, fills
 * the header and the adapter, and stores htmlUrl, which the risk-image click later passes to
 * ActWebView. jp is a separate public entry that turns a JSON message into an Intent for a class
 * under the app package.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.ReExamineActivity;
import com.lorbedex.ddb.adapter.MotherNewAdapter;
import com.lorbedex.ddb.bean.JPBean;
import com.lorbedex.ddb.bean.MotherBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import okhttp3.Request;

public class MotherFragment extends Fragment{
	/** 界面 */
	private View view;
	private ScrollView motherPageScrollView;
	//头部
	private CircleImageView motherIcon;
	private TextView motherName;
	private LinearLayout motherLayout1;
	private TextView motherLayout1Day;//距离预产期天数
	private TextView motherLayout1Hospital;//入院登记
	private LinearLayout motherLayout2;
	private TextView motherLayout2Week;//孕周
	private LinearLayout motherLayout3;
	private RelativeLayout motherLayout;

	private ImageView mmGn;//孕妈风险等级
	private ListView motherListView;

	/** 顶部布局 */
	private ImageView titleLeftBtn;
	private TextView titleCenterTv;
	private Button titleRightBtn;

	/**
	 * Changes only when getData's response carries a non-empty risk image URL. The risk-image
	 * click passes whatever value it holds at the moment of the click, so before that it passes
	 * this empty string.
	 */
	private String htmlUrl="";

	private MotherNewAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mother_fragment, null);
		motherListView= (ListView) view.findViewById(R.id.mother_listView);
		titleLeftBtn = (ImageView) view.findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
		titleRightBtn = (Button) view.findViewById(R.id.title_right_btn);

		View head = View.inflate(getActivity(), R.layout.head_mother_page_new, null);
		motherIcon= (CircleImageView) head.findViewById(R.id.mother_icon);
		motherName= (TextView) head.findViewById(R.id.mother_name);
		motherLayout1= (LinearLayout) head.findViewById(R.id.mother_layout1);
		motherLayout1Day= (TextView) head.findViewById(R.id.mother_layout1_day);
		motherLayout1Hospital= (TextView) head.findViewById(R.id.mother_layout1_hospital);
		motherLayout2= (LinearLayout) head.findViewById(R.id.mother_layout2);
		motherLayout2Week= (TextView) head.findViewById(R.id.mother_layout2_week);
		motherLayout3= (LinearLayout) head.findViewById(R.id.mother_layout3);
		motherLayout= (RelativeLayout) head.findViewById(R.id.mother_layout);
		mmGn= (ImageView) head.findViewById(R.id.mm_gn);

		// The header is added before initData calls setAdapter, because older ListView versions
		// reject addHeaderView after an adapter is set.
		motherListView.addHeaderView(head);

		// 初始化数据
		initData();
		// getData runs only when the view is created, not in onResume, so the header refreshes
		// only when the fragment's view is rebuilt.
		getData();
		return view;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		motherListView.setFocusable(false);
		adapter=new MotherNewAdapter(getActivity());
		motherListView.setAdapter(adapter);
		// motherLayout1 is made visible only for status 3, so this route to ReExamineActivity is
		// reachable only in that state.
		motherLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ReExamineActivity.class);
				startActivity(intent);
			}
		});
		mmGn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActWebView.class);
				// htmlUrl is read when the click happens rather than when the listener is built,
				// so it carries the latest value from the response.
				intent.putExtra("url",htmlUrl);
				intent.putExtra("caption","妊娠风级分级");
				startActivity(intent);
			}
		});
		titleLeftBtn.setVisibility(View.GONE);
		titleRightBtn.setVisibility(View.GONE);
		titleCenterTv.setText("妈妈");
	}

	/**
	 * Parses msg into JPBean and resolves className relative to the com.lorbedex.ddb package. For
	 * example, "activity.ActWebView" resolves to com.lorbedex.ddb.activity.ActWebView. Each
	 * transmitData key/value pair is copied into the Intent as a string extra. An unknown class
	 * name is printed and no activity starts.
	 */
	public void jp(String msg){
		try {
			Gson gson = new Gson();
			JPBean bean= gson.fromJson(msg,new TypeToken<JPBean>() {}.getType());
			Class cls= null;
			cls = Class.forName("com.lorbedex.ddb."+bean.getClassName());
			Intent intent=new Intent();
			intent.setClass(getActivity(),cls);
			if(bean.getTransmitData().size()>0){
				for(int i=0;i<bean.getTransmitData().size();i++){
					intent.putExtra(bean.getTransmitData().get(i).getKey(), bean.getTransmitData().get(i).getValue());
				}
			}
			startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void getData() {
		// sid falls back to an empty string when none is stored, and the request is still sent
		// with it.
		HttpHelper.Get(HttpHelper.ddbUrl + "menu/mother.php?sid="+ SharedPreferenceHelper.getString(getActivity(), "sid",""), null,
				new HttpHelper.RestResult() {
					@Override
					public void doReady(Request request, JsonHelper.JsonNode result) {
						// Only a code of "0" renders the data. Any other code shows the server's
						// message as a toast and leaves the header as it was.
						if (result.toString("code","").equals("0")){
							try {
								MotherBean bean= new Gson().fromJson(result.toString("result",""), new TypeToken<MotherBean>() {}.getType());
								// The risk image is shown only for a non-empty imgurl. When it is
								// empty the image is hidden and htmlUrl keeps its previous value.
								if(!bean.getPrisk().getImgurl().equals("")){
									Glide.with(getActivity()).load(bean.getPrisk().getImgurl()).into(mmGn);
									htmlUrl=bean.getPrisk().getHtmlurl();
									mmGn.setVisibility(View.VISIBLE);
								}else{
									mmGn.setVisibility(View.GONE);
								}
								motherName.setText(bean.getInfo().getMname());
								Glide.with(getActivity()).load(bean.getInfo().getMphoto()).into(motherIcon);

								adapter.setData(bean.getChildren());
								// status picks which header panel is visible. For example, status
								// 3 with diffday 12 and a facility name shows motherLayout1 with
								// "12" and that name. Status 4 hides the whole block. Values
								// outside 1–4 leave every visibility unchanged.
								int status = bean.getInfo().getStatus();
								switch (status) {
									case 1://孕期
										motherLayout.setVisibility(View.VISIBLE);
										motherLayout1.setVisibility(View.GONE);
										motherLayout2.setVisibility(View.VISIBLE);
										motherLayout3.setVisibility(View.GONE);
										motherLayout2Week.setText(bean.getInfo().getWeeks());
										break;
									case 2://产期
										motherLayout.setVisibility(View.VISIBLE);
										motherLayout1.setVisibility(View.GONE);
										motherLayout2.setVisibility(View.GONE);
										motherLayout3.setVisibility(View.VISIBLE);
										break;
									case 3://入院登记,距预产期多少天
										motherLayout.setVisibility(View.VISIBLE);
										motherLayout1.setVisibility(View.VISIBLE);
										motherLayout2.setVisibility(View.GONE);
										motherLayout3.setVisibility(View.GONE);
										// Appending "" turns the value into text, so setText is
										// given characters rather than a number that the int
										// overload would look up as a string resource.
										motherLayout1Day.setText(bean.getInfo().getDiffday()+"");
										motherLayout1Hospital.setText(bean.getInfo().getFacility());
										break;
									case 4://其它
										motherLayout.setVisibility(View.GONE);
										break;
								}
							}catch (Exception e){
								// Any parse or getter failure inside the try is only printed, so
								// the header may be left partly filled.
								e.printStackTrace();
							}
						}else {
							Toast.makeText(getActivity(), result.toString("message", ""), Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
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

/*
 * Shows the user's orders in a list and opens an order's detail screen when one is tapped.
 * dealLogicBeforeInitView creates the presenter, the list and its adapter; dealLogicAfterInitView
 * attaches the adapter and asks for data. The presenter's onSuccess then refills the shared list
 * and toggles the empty-state view.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.OrderPhotoAdapter;
import com.lorbedex.ddb.restructure.main.entity.MyOrderAllBean;
import com.lorbedex.ddb.restructure.main.presenter.MyOrderAllPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.MyOrderAllPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.MyOrderAllSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAllActivity extends BaseActivity implements MyOrderAllSync {

	private ImageView titleLeftBtn;
	private TextView titleCenterTv;
	private ListView listview;

	/**
	 * Empty-state view, shown instead of the list when there are no orders.
	 */
	private LinearLayout no;//没有订单

	/**
	 * List shared with the adapter and refilled in place on each success.
	 */
	private List<MyOrderAllBean> list;
	private OrderPhotoAdapter adapter;
	private MyOrderAllPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_order_all);
	}

	@Override
	public void dealLogicBeforeInitView() {
		presenter = new MyOrderAllPresenterImp(MyOrderAllActivity.this, this);
		list = new ArrayList<>();
		adapter = new OrderPhotoAdapter(MyOrderAllActivity.this, list);
	}

	@Override
	public void initView() {
		RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
		titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		ScyUtil.transportStatusAn(this, relativeLayoutBar);
		listview = (ListView) findViewById(R.id.listview);
		no = (LinearLayout) findViewById(R.id.no);
	}

	@Override
	public void dealLogicAfterInitView() {
		titleCenterTv.setText("我的订单");
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Relies on dealLogicBeforeInitView having already created the adapter and presenter.
		listview.setAdapter(adapter);
		presenter.getData();
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onSuccess(List<MyOrderAllBean> beanList) {
		// Replaces the previous results, so a second success does not append to the list.
		list.clear();
		list.addAll(beanList);
		adapter.notifyDataSetChanged();
		if (list.size() > 0) {
			no.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}else {
			no.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		// Set only after data arrives; a tap passes both the order's id and its order_id to the
		// detail screen.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyOrderAllActivity.this, PhotographyOrderDetailsActivity.class);
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("orderId", list.get(position).getOrder_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onFail(String msg) {

	}
}

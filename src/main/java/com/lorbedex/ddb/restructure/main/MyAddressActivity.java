/*
 * Lists the user's delivery addresses and, when opened with "is_back" set, lets the user pick one
 * to return. dealLogicBeforeInitView creates the shared list, its adapter and the presenter;
 * dealLogicAfterInitView attaches them and asks for data. The presenter's onSuccess refills that
 * list. Adding an address opens AddAddressActivity, and the list is fetched again when that screen
 * returns a "refresh" extra.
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
import com.lorbedex.ddb.restructure.main.adapter.AddressPhotoAdapter;
import com.lorbedex.ddb.restructure.main.entity.MyAddressBean;
import com.lorbedex.ddb.restructure.main.presenter.MyAddressPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.MyAddressPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.MyAddressSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements MyAddressSync {

	private ImageView titleLeftBtn;
	private TextView titleCenterTv;
	private TextView titleRightBtn;
	private ListView listview;

	/**
	 * Empty-state view, shown instead of the list when there are no addresses.
	 */
	private LinearLayout no;//没有收货地址

	/**
	 * List shared with the adapter; it is refilled in place, so the adapter keeps seeing the same
	 * instance.
	 */
	private List<MyAddressBean> list;
	private AddressPhotoAdapter adapter;

	private MyAddressPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_address);
	}

	@Override
	public void dealLogicBeforeInitView() {
		list = new ArrayList<>();
		adapter = new AddressPhotoAdapter(MyAddressActivity.this, list);
		presenter = new MyAddressPresenterImp(MyAddressActivity.this, this);
	}

	@Override
	public void initView() {
		RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
		titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		titleRightBtn = (TextView) findViewById(R.id.title_right_btn);
		ScyUtil.transportStatusAn(MyAddressActivity.this, relativeLayoutBar);
		listview = (ListView) findViewById(R.id.listview);
		no = (LinearLayout) findViewById(R.id.no);
	}

	@Override
	public void dealLogicAfterInitView() {
		titleCenterTv.setText("我的收货地址");
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens the add screen in create mode (is_edit false), under request code 1000, which
		// onActivityResult checks.
		titleRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
				intent.putExtra("is_edit", false);
				startActivityForResult(intent, 1000);
			}
		});
		// Relies on dealLogicBeforeInitView having run, since that is where adapter and presenter
		// are created.
		listview.setAdapter(adapter);
		// Items can be picked only in picker mode; the chosen address goes back as the
		// Serializable "address" extra with RESULT_OK.
		if (getIntent().getBooleanExtra("is_back", false)) {
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					intent.putExtra("address", (Serializable) list.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
		presenter.getData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Reloads only for request 1000 when the returned "refresh" extra is neither null nor
			// empty; a cancel with no data changes nothing.
			if (data != null && requestCode == 1000) {
				String refresh = data.getStringExtra("refresh");
				if (refresh != null && !refresh.equals("")) {
					presenter.getData();
				}

		}
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onSuccess(List<MyAddressBean> beanList) {
		// Replaces the whole list, then swaps to the empty-state view when no addresses came back.
		list.clear();
		list.addAll(beanList);
		if (list.size() > 0) {
			no.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}else {
			no.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail(String msg) {

	}
}

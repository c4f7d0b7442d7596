/*
 * Shows the user's saved addresses fetched from the server, deletes one after a long press and a
 * confirmation dialog, and opens a screen for adding a new one. Every onResume refetches the list,
 * so an address added on the other screen appears on return. The same addressBeanList object is
 * shared with the adapter: the fetch callback clears and refills it in place and then notifies the
 * adapter, so it must never be swapped for a new list. Each request carries the session id stored
 * in shared preferences under "sid".
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressServerAdapter;
import com.lorbedex.ddb.bean.AddressBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActAddressList extends BaseActivity {
	private ListView addressList;
	/**
	 * Filled in place by getAddressFromServer and read by the adapter and the delete handler,
	 * which uses a row's position to pick its id.
	 */
	private List<AddressBean> addressBeanList;
	private AddressServerAdapter addressAdapter;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_address_list);
	}
	@Override
	public void initView() {
		Button titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		TextView titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		addressList = (ListView) findViewById(R.id.address_list);
		TextView newAddressBtn = (TextView) findViewById(R.id.new_address);
		titleLeftBtn.setVisibility(View.VISIBLE);
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleCenterTv.setText("地址列表");
		// Opaque grey given in ARGB form.
		titleCenterTv.setTextColor(0xff545454);
		newAddressBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			// Started without waiting for a result; the new entry shows up through the refetch in
			// onResume.
			startActivity(new Intent(ActAddressList.this,ActNewAddress.class));
			}
		});
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// The list and adapter are created here, so this must run before any fetch response
		// arrives, because that callback fills and notifies them.
		addressBeanList = new ArrayList<AddressBean>();
		addressAdapter = new AddressServerAdapter(this, addressBeanList,1);
		addressList.setAdapter(addressAdapter);
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			}
		});


		addressList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {

				AlertDialog.Builder builder = new AlertDialog.Builder(ActAddressList.this);
				builder.setTitle("提示");
				builder.setMessage("确定删除该条地址信息吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i1) {

						// The row id at that position is read when "确定" is tapped. The dialog
						// closes and the list reloads only when the server returns code "0".
						// Otherwise the dialog stays open and the server message is shown.
						HttpHelper.Get(HttpHelper.ddbUrl+"shopping/addr/deladdr.php?sid="+ SharedPreferenceHelper.getString(ActAddressList.this,"sid","")+"&id="+addressBeanList.get(position).getId(), new HttpHelper.RestResult() {
							@Override
							public void doReady(Request request, JsonHelper.JsonNode result) {
								// Success only when code equals "0"; a missing code defaults to ""
								// and counts as failure.
								if(result.toString("code","").equals("0")){
									// The whole list is refetched instead of removing the row
									// locally, so the view matches the server's state.
									getAddressFromServer();
									dialogInterface.dismiss();

								}else{
									Toast.makeText(ActAddressList.this,result.toString("message",""),Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
				builder.create().show();
				// Returning true marks the long press as handled, so the item click does not also
				// fire.
				return true;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		getAddressFromServer();
	}

	/**
	 * Fetches the session's addresses and, on code "0", rebuilds the list from the "result" array;
	 * any field missing from an entry becomes "".
	 */
	private void getAddressFromServer() {
		HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/getaddr.php" + "?sid=" + SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {

			@Override
			public void doReady(Request request, JsonHelper.JsonNode joResult) {
				if (joResult.toString("code","").equals("0")) {
					// Cleared before refilling so a reload replaces the rows rather than
					// appending: after one of three addresses is deleted, the list holds two.
					addressBeanList.clear();
					try {
						JsonHelper.JsonNode dataJsonNode = joResult.byPath("result", false);
						for (int i = 0; i < dataJsonNode.getCount(); i++) {
							addressBeanList.add(
									new AddressBean(
											dataJsonNode.get(i).toString("id",""),
											dataJsonNode.get(i).toString("name",""),
											dataJsonNode.get(i).toString("addr",""),
											dataJsonNode.get(i).toString("phone",""),
											dataJsonNode.get(i).toString("citycode",""),
											dataJsonNode.get(i).toString("cityname",""),
											dataJsonNode.get(i).toString("postcode","")
									));
						}
						addressAdapter.notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// A response whose code is not "0" leaves the list unchanged and shows the
					// server's message.
					Toast.makeText(ActAddressList.this,joResult.toString("message",""),Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClickEvent(View v) {

	}
}

/*
 * Lets the user pick an address for an order: it lists the server's addresses whose "hospital"
 * value equals hospitalType from the launching intent, and a tap returns the chosen one as a JSON
 * string under "address" with RESULT_OK. The same tap also sends a set-default request without
 * waiting for its reply. The new-address button opens ActNewAddress when hospitalType is 0 and
 * NewHospitalAddress otherwise. onResume refetches, so addresses added on those screens appear on
 * return.
 */
package com.lorbedex.ddb.activity;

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

public class ActAddressListForMarket extends BaseActivity {
	private ListView addressList;
	private List<AddressBean> addressBeanList;
	private AddressServerAdapter addressAdapter;
	/**
	 * Read from the "hospitalType" extra in initView, defaulting to 0; it filters the fetched
	 * entries and is also passed to the adapter and sent as inhospital.
	 */
	int hospitalType = 0;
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
		titleCenterTv.setTextColor(0xff545454);
		// Read here in initView, before dealLogicAfterInitView hands the value to the adapter.
		hospitalType = getIntent().getIntExtra("hospitalType",0);
		newAddressBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any non-zero value selects the hospital address screen.
				if(hospitalType==0){
					Intent intent = new Intent(ActAddressListForMarket.this, ActNewAddress.class);
					startActivity(intent);

				}else{
					Intent intent = new Intent(ActAddressListForMarket.this, NewHospitalAddress.class);
					startActivity(intent);

				}
			}
		});
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		addressBeanList = new ArrayList<AddressBean>();
		addressAdapter = new AddressServerAdapter(this, addressBeanList,hospitalType);
		addressList.setAdapter(addressAdapter);
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
				try {
					// The callback ignores the reply and the activity finishes right after, so the
					// address is returned whether or not the default was stored.
					HttpHelper.Get("shopping/addr/setdefaultaddr.php" + "?sid=" + SharedPreferenceHelper.getString(ActAddressListForMarket.this,"sid","") + "&addrid=" + addressBeanList.get(position).getId()+"&inhospital="+hospitalType, new HttpHelper.RestResult() {

						@Override
						public void doReady(Request request, JsonHelper.JsonNode joResult) {

						}
					});
					// The result renames fields: cityname is sent as pcaName, addr as detail and
					// postcode as postCode, and the caller reads these keys.
					JsonHelper.JsonNode dataJsonNode = new JsonHelper.JsonNode();
					dataJsonNode.add("id",addressBeanList.get(position).getId());
					dataJsonNode.add("name",addressBeanList.get(position).getName());
					dataJsonNode.add("phone",addressBeanList.get(position).getPhone());
					dataJsonNode.add("pcaName",addressBeanList.get(position).getCityname());
					dataJsonNode.add("detail",addressBeanList.get(position).getAddr());
					dataJsonNode.add("postCode",addressBeanList.get(position).getPostCode());
					Intent intent = new Intent();
					intent.putExtra("address",dataJsonNode.toString());
					setResult(RESULT_OK,intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		getAddressFromServer();
	}

	private void getAddressFromServer() {
		HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/getaddr.php" + "?sid=" + SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {

			@Override
			public void doReady(Request request, JsonHelper.JsonNode joResult) {
				if (joResult.toString("code","").equals("0")) {
					addressBeanList.clear();
					try {
						JsonHelper.JsonNode dataJsonNode = joResult.byPath("result", false);
						for (int i = 0; i < dataJsonNode.getCount(); i++) {
							// An entry without "hospital" reads as 2, so it is kept only when
							// hospitalType is 2.
							if(dataJsonNode.get(i).toInt("hospital",2L)==hospitalType) {
								addressBeanList.add(
										new AddressBean(
												dataJsonNode.get(i).toString("id", ""),
												dataJsonNode.get(i).toString("name", ""),
												dataJsonNode.get(i).toString("addr", ""),
												dataJsonNode.get(i).toString("phone", ""),
												dataJsonNode.get(i).toString("citycode", ""),
												dataJsonNode.get(i).toString("cityname", ""),
												dataJsonNode.get(i).toString("postcode", "")
										));
							}
						}
						// The adapter is notified only after the filtered list is complete.
						addressAdapter.notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// A response whose code is not "0" leaves the list unchanged and shows the
					// server's message.
					Toast.makeText(ActAddressListForMarket.this,joResult.toString("message",""),Toast.LENGTH_SHORT).show();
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

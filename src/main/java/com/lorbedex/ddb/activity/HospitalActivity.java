/*
 * Lets the user pick a hospital from a server list and hands the choice back to the screen that
 * opened it. onResume fetches the list on every resume, keeps the raw result node in jsonNode, and
 * builds a new adapter of display names. The item click reads id and name from jsonNode at the
 * same position and returns them with result code 1000.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HospitalAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HospitalActivity extends BaseActivity {



	private Button titleLeftBtn;
	private TextView titleCenterTv;

	private ListView hospitalListView;
	/**
	 * Raw result array from the last response. List positions map to it one-to-one because the
	 * display list is built from it in order.
	 */
	private JsonHelper.JsonNode jsonNode;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_hospital);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {

		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

		hospitalListView = (ListView) findViewById(R.id.hospitalListView);


		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("选择医院");
	}

	@Override
	public void dealLogicAfterInitView() {

		hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				try {
					// Before the first response arrives, jsonNode is null. The exception is
					// caught, so the tap does nothing.
					intent.putExtra("id",jsonNode.get(position).toString("id","") );
					intent.putExtra("name", jsonNode.get(position).toString("name",""));
					// Callers must check for result code 1000 to read the id and name extras.
					setResult(1000,intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	private HospitalAdapter adapter;
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again and the adapter replaced each time
		// the screen returns to the foreground.
		HttpHelper.Get(HttpHelper.ddbUrl + "/facility/splist.php?sp=256&sid=" + SharedPreferenceHelper.getString(this, "sid", "")
				, null, new HttpHelper.RestResult() {
					@Override
					public void doReady(Request request, JsonHelper.JsonNode data) {
						try {
							jsonNode = data.byPath("result",true);
							List<String> list = new ArrayList<>();
							for (int i =0;i<data.byPath("result",true).getCount();i++){
								// Each name is shown with two leading spaces; the id is read from
								// jsonNode on click, not from this list.
								list.add("  "+data.byPath("result",true).get(i).toString("name",""));
							}
							adapter = new HospitalAdapter(list,HospitalActivity.this);
							hospitalListView.setAdapter(adapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}

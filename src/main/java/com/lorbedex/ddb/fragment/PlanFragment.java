/*
 * Loads the immunization log for the bid taken from the hosting activity, lists it, and posts the
 * chosen entry's details as an event when a row is tapped. onCreateView reads bid from
 * SwitchActivity and sid from preferences, then calls getPlan. The callback in getPlan hides
 * SwitchActivity's shared loading view and copies each result entry into a Vaccine in vaccines. It
 * also gives the raw result to VaccineItemAdapter and wires row clicks to look up vaccines by
 * position.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.SwitchActivity;
import com.lorbedex.ddb.adapter.HorizontalListViewAdapter;
import com.lorbedex.ddb.adapter.VaccineItemAdapter;
import com.lorbedex.ddb.bean.Vaccine;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PlanFragment extends Fragment {

	HorizontalListView hListView;
	HorizontalListViewAdapter hListViewAdapter;
	View view;
	private TextView tv_page;
	private VaccineItemAdapter adapter;
	private ListView lv_item;
	View olderSelectView = null;
	private int index = 0;
	private List<View> listViews = null;
	private String sid;
	private String bid;
	/**
	 * Filled by getPlan in the same order as the result array; row clicks index into it by list
	 * position.
	 */
	private  List<Vaccine> vaccines = new ArrayList<>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_plan, container, false);
		lv_item = (ListView)view.findViewById(R.id.lvVaccinePlan);
		// The host must be a SwitchActivity, or this cast throws.
		bid = ((SwitchActivity) getActivity()).bid;
		sid = SharedPreferenceHelper.getString(getActivity(),"sid","");
		initView();
		initData();
		getPlan();
		return view;
	}

	private void getPlan() {
		// The query is built from the sid and bid fields, so onCreateView must set them before
		// this call.
		HttpHelper.Get(HttpHelper.ddbUrl + "imm/getimmlog.php?sid="+sid+"&bid="+bid+"&type=0", new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonNode res) {
				// DefaultRestHandler2 returning false is treated as success; the shared loading
				// view is hidden on both branches.
				if (HttpHelper.DefaultRestHandler2(res, getActivity(), true) == false) {
					SwitchActivity.loading.setVisibility(View.GONE);
					try {
						JsonNode result = res.byPath("result", false);
						Log.e("plan",result.toString());
						try {
							JsonNode content = new JsonNode();

							// Each entry is read field by field, with 0 or "" for missing keys. An
							// exception partway through keeps the Vaccine objects added before it,
							// and the adapter is still set up afterwards.
							for (int i = 0; i < result.getCount(); i++){
								Vaccine v = new Vaccine();
								v.setImm_id((int)result.get(i).toInt("imm_id",0));
								v.setName( result.get(i).toString("name",""));
								v.setNo((int)result.get(i).toInt("no",0));
								v.setIsstate((int)result.get(i).toInt("isstate",0));
								v.setPlantime(result.get(i).toString("plantime",""));
								v.setEffect(result.get(i).toString("effect",""));
								v.setTaboo(result.get(i).toString("taboo",""));
								v.setAdverse(result.get(i).toString("adverse",""));
								v.setHint(result.get(i).toString("hint",""));
								v.setVactime(result.get(i).toString("vactime",""));

								vaccines.add(v);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The adapter shows the raw result node while clicks read from vaccines,
						// so rows and vaccines match by position only when every entry was copied.
						adapter = new VaccineItemAdapter(getActivity());
						adapter.setData(result);
						lv_item.setAdapter(adapter);

						lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								try {
									JsonNode data = new JsonNode();
									data.add("name",vaccines.get(position).getName());
									data.add("plantime",vaccines.get(position).getPlantime());
									data.add("effect",vaccines.get(position).getEffect());
									data.add("taboo",vaccines.get(position).getTaboo());
									data.add("adverse",vaccines.get(position).getAdverse());
									// The hint value is posted under the key "hit".
									data.add("hit",vaccines.get(position).getHint());
									data.add("isstate",vaccines.get(position).getIsstate());
									data.add("vactime",vaccines.get(position).getVactime());
									// Hands the details to EventSubscriber under
									// "Vaccine.Plan.Item" instead of opening anything from here.
									EventSubscriber.Post("Vaccine.Plan.Item", data);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});


					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					SwitchActivity.loading.setVisibility(View.GONE);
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

	private void initData() {

	}

	private void initView() {

	}

}

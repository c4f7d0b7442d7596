/*
 * Lets the user pick a partner hospital within a city and hands the choice back through a
 * callback. SelectFacility stores the callback in a CallParams attached as the tag of a JsonNode
 * and starts the activity; initView reads it back from startupParams(). The current location
 * supplies the starting area code, httpGo loads the enabled hospitals for that code, and tapping a
 * row fills the shared facilityItem and enables the confirm button. Confirming passes facilityItem
 * to the callback and closes the screen. The area row opens a city picker that reloads the list.
 */
package com.lorbedex.ddb.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HospitalAdapter;
import com.lorbedex.ddb.bean.Hospital;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActChooseHospital extends BaseActivity {
    private TextView cityarea;
    private Button sure;
    /**
     * One instance is reused for the whole screen; each row tap overwrites its fields, and the
     * same object is handed to the callback.
     */
    FacilityItem facilityItem = new FacilityItem();
    private ListView hospitallv;
    private HospitalAdapter adapter;
    private CallParams callParams;
    private ProgressBar pbLoading;
    /**
     * Static, so the last chosen four-character area prefix is shared by every instance. It
     * persists after the activity closes and seeds the city picker.
     */
    private static String areaCode;

    /**
     * Entry point for callers; the activity cannot run without the CallParams attached here,
     * because confirming dereferences callParams.callback.
     */
    public static void SelectFacility(String current, CallbackHospital callback, Object tag) {
        JsonHelper.JsonNode call = new JsonHelper.JsonNode();
        CallParams params = new CallParams();
        params.callback = callback;
        params.tag = tag;
        params.current = current;
        call.setTag(params);
        Miscs.StartActivity(ActChooseHospital.class, call);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choose_hospital);
    }

    @Override
    public void initView() {
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        cityarea = (TextView) findViewById(R.id.area);
        RelativeLayout rego = (RelativeLayout) findViewById(R.id.rego);
        rego.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        hospitallv = (ListView) findViewById(R.id.hospitallv);
        sure = (Button) findViewById(R.id.sure);
        // Enabled only by a row tap in onItemClick; disabled again whenever the list reloads.
        sure.setEnabled(false);
        sure.setOnClickListener(this);

        // Requires launch through SelectFacility, since the tag is cast straight to CallParams.
        callParams = (CallParams)this.startupParams().getTag();
    }

    @Override
    public void dealLogicAfterInitView() {
        // With a null location the method logs and returns, so no list is requested and the screen
        // stays as laid out.
        ActDictCity.GetLocation(new ActDictCity.SelectAreaEvent() {
            @Override
            public void doSelected(ActDictCity.AreaItem areaitem, boolean selected, Object tag) {
                if (areaitem == null) {
                    Log.d("AREAITEM", "AreaItem is NULL!!!!!!!!!!");
                    return;
                }
                cityarea.setText(areaitem.name);
                // The request key is the first four characters of the city code; for cityCode
                // 310100 the ac parameter becomes 3101. A code shorter than four characters
                // throws.
                areaCode = areaitem.cityCode.substring(0, 4);
                httpGo();
            }
        }, null);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rego:
                // The list is hidden and the progress bar shown until httpGo answers: onResponse
                // swaps them back, while onFailure hides both.
                hospitallv.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
                ActDictCity.SelectArea(areaCode, AreaLevel.City, new ActDictCity.SelectAreaEvent() {
                    @Override
                    public void doSelected(ActDictCity.AreaItem areaitem, boolean selected, Object tag) {
                        String name = areaitem.name;
                        Log.i("city", name);
                        cityarea.setText(name);
                        // Same four-character prefix rule as the location path, so both routes
                        // query facility/list.php the same way.
                        areaCode = areaitem.cityCode.substring(0, 4);
                        Log.i("  88554455", areaitem.cityCode);
                        httpGo();
                    }
                }, null);
                break;
            case R.id.sure:
                // Sends the shared facilityItem with isOk true and a null tag; the button is only
                // enabled after a row tap, so its fields belong to the tapped row.
                callParams.callback.doSelected(facilityItem, true, null);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void httpGo() {
        HttpHelper.sendAsync(HttpHelper.RequestMethod.GET,
                HttpHelper.ddbUrl + "facility/list.php" + "?ac=" + areaCode,
                null,
                new HttpResponseListener<BaseResponse<List<Hospital>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<Hospital>> response) {
                        // The returned list is walked in order to build the rows.
                        List<Hospital> hospitalList = response.getResult();
                        pbLoading.setVisibility(View.GONE);
                        hospitallv.setVisibility(View.VISIBLE);
                        final List<Map<String, Object>> list = new ArrayList<>();
                        final List<String> nlist = new ArrayList<>();
                        for (int i = 0; i < hospitalList.size(); i++) {
                            // Disabled hospitals are dropped, so positions in list match the
                            // visible rows rather than hospitalList. With [A enabled, B disabled,
                            // C enabled], the rows are A and C, and tapping position 1 reads C.
                            if (hospitalList.get(i).getEnabled()) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("name", hospitalList.get(i).getName());
                                map.put("id", hospitalList.get(i).getId());
                                map.put("area", hospitalList.get(i).getArea());
                                map.put("errhint", hospitalList.get(i).getHisno().getErrhint());
                                map.put("hisrule", hospitalList.get(i).getHisno().getRule());
                                list.add(map);
                            }
                        }

                        for (int j = 0; j < list.size(); j++) {
                            // The two leading spaces are for display only; facilityItem.name is
                            // taken from the map, without them.
                            nlist.add("  " + (String) list.get(j).get("name"));
                        }

                        adapter = new HospitalAdapter(nlist, ActChooseHospital.this);
                        hospitallv.setAdapter(adapter);

                        // Each reload resets only the name to the placeholder and disables
                        // confirm. The other fields keep the previous tap's values until a new row
                        // is tapped.
                        facilityItem.name = "点击选择您所在接生医院";
                        sure.setEnabled(false);
                        hospitallv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                sure.setEnabled(true);
                                facilityItem.area = (String) list.get(position).get("area");
                                facilityItem.id = (String) list.get(position).get("id");
                                facilityItem.name = (String) list.get(position).get("name");
                                facilityItem.hisRule = (String) list.get(position).get("hisrule");
                                facilityItem.errHint = (String) list.get(position).get("errhint");
                            }
                        });
                    }
                    @Override
                    public void onFailure(int httpResponseCode, String responseBody) {
                        // Any failure, whatever the HTTP code, hides both views and shows the
                        // toast saying the chosen area has no partner hospital.
                        hospitallv.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.GONE);
                        CustomToast.makeText(ActChooseHospital.this, "所选地区无合作医院", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActChooseHospital.this) / 5);
                    }
                },
                true);
    }
    /**
     * Implemented by the caller of SelectFacility; it receives the tapped facility when the user
     * confirms.
     */
    public interface CallbackHospital {
        void doSelected(FacilityItem facilityItem, boolean isOk, Object tag);
    }

    private static class CallParams {
        ActChooseHospital.CallbackHospital callback;
        String current;
        Object tag;
    }

    /**
     * Selection result: id, name and area come from the hospital entry, while hisRule and errHint
     * come from its hisno object.
     */
    public static class FacilityItem {
        public String id;
        public String name;
        public String area;
        public String hisRule;
        public String errHint;
    }

}

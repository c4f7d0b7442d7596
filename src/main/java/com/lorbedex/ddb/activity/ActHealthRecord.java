/*
 * Lists vaccination entries for a region and lets the user pick one as the station for a baby. The
 * region code and baby id come from the startup params. getRecord requests imm/list.php with the
 * first six characters of the code and fills the records list that the adapter shows. Tapping a
 * row saves that row's id as the station through newimm/savestationid.php. The returned station is
 * then pushed to whichever of ActLocation, ActVaccinationAddress and ActVaccin are active, and the
 * screen closes. Health_Records starts this screen with the params of a "Health.Records" event.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PcaAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.bean.VaccineCommunityBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActHealthRecord extends BaseActivity{
    //TODO 返回键
    private ImageView back;
    private PcaAdapter adapter;
    private ListView HealthRecordsData;
    private List<Pca> records;
    private TextView healthRecordsNoData;

    /**
     * Used when the params have no "code". getRecord needs at least six characters here, or
     * substring throws; e.g. "11010500" queries pcode=110105.
     */
    private String code = "00000000";
    private String babyid;
    private List<JsonHelper.JsonNode> babyList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_health_record);
    }

    @Override
    public void dealLogicBeforeInitView() {
        code = startupParams().toString("code","00000000");
        babyid = startupParams().toString("babyid","");
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.iv_back);
        HealthRecordsData = (ListView) findViewById(R.id.health_records_data);
        healthRecordsNoData = (TextView) findViewById(R.id.health_records_no_data);
    }

    @Override
    public void dealLogicAfterInitView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        records = new ArrayList<>();
        // The adapter shares this list, so getRecord fills it in place and then notifies the
        // adapter.
        adapter = new PcaAdapter(this,records);
        HealthRecordsData.setAdapter(adapter);

        HealthRecordsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's id is stored in communityid and sent as station_id, with edit=0
                // and the baby id as bid.
                communityid = records.get(position).getId();

                HttpHelper.Get("newimm/savestationid.php?edit=0&sid=" +
                        SharedPreferenceHelper.getString(ActHealthRecord.this, "sid", "")+
                        "&station_id=" +communityid+"&bid="+babyid,
                        new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode node) {
                                // Continues only when DefaultRestHandler returns false for the
                                // response.
                                if (!HttpHelper.DefaultRestHandler(node))
                                {
                                    try {
                                        // ActVaccin receives the result as a bean, while the other
                                        // two screens receive five separate strings, each an empty
                                        // string when missing.
                                        VaccineCommunityBean community = (VaccineCommunityBean)JsonHelper.objectFromJson(node.byPath("result", false), VaccineCommunityBean.class);
                                        String dname = node.byPath("result", false).toString("dname", "");
                                        String point = node.byPath("result", false).toString("point", "");
                                        String opentime = node.byPath("result", false).toString("opentime", "");
                                        String linkphone = node.byPath("result", false).toString("linkphone", "");
                                        String address = node.byPath("result", false).toString("address", "");

                                        ActLocation actLocation = (ActLocation) SoftApplication.getActiveActivity(ActLocation.class);
                                        ActVaccinationAddress actVaccinationAddress = (ActVaccinationAddress) SoftApplication.getActiveActivity(ActVaccinationAddress.class);
                                        ActVaccin actVaccin = (ActVaccin) SoftApplication.getActiveActivity(ActVaccin.class);
                                        // When neither location screen is active, only ActVaccin
                                        // is told. Otherwise each active screen is told before
                                        // ActVaccin. actVaccin is used in both branches, so if it
                                        // is not active the exception is caught and finish is
                                        // skipped.
                                        if (actLocation == null && actVaccinationAddress == null) {
                                            CustomToast.makeText(ActHealthRecord.this, "设置成功!", 2000).show(
                                                    Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActHealthRecord.this) / 5);
                                            actVaccin.notice(community);
                                        } else {
                                            if (actLocation != null) actLocation.notice(dname, point, opentime, linkphone, address);
                                            if (actVaccinationAddress != null) actVaccinationAddress.notice(dname, point, opentime, linkphone, address);
                                            actVaccin.notice(community);
                                            CustomToast.makeText(ActHealthRecord.this, "设置成功!", 2000).show(
                                                    Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActHealthRecord.this) / 5);
                                        }

                                        // Reached only after every notice call has succeeded.
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
        getRecord();
    }
    /**
     * The id of the last tapped row, written just before the save request is sent.
     */
    private int communityid;
    private void getRecord(){
        // Only the first six characters of the region code form the query.
        HttpHelper.Get("imm/list.php?pcode="+code.substring(0,6), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // "code" is compared as a number here, with -1 when it is missing, so a missing
                // code counts as failure.
                if(node.toInt("code",-1) == 0){
                    // Cleared first so that repeated loads do not duplicate rows.
                    records.clear();
                    try {
                        JsonHelper.JsonNode resultNode = node.byPath("result",false);
                        Log.e("CODE",resultNode.toString());
                        int infoCount= resultNode.getCount();
                        if(infoCount>0){
                            healthRecordsNoData.setVisibility(View.GONE);
                            for (int i= 0;i<infoCount;i++)
                            {
                                // Each entry becomes a Pca built from its "vac", "code" and
                                // "communityid" fields; communityid defaults to 0.
                                records.add(new Pca(resultNode.get(i).toString("vac", ""), resultNode.get(i).toString("code",""), (int)resultNode.get(i).toInt("communityid", 0)));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            // An empty result shows the no-data label.
                            healthRecordsNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else{
                    // A failed response shows a toast and closes the screen.
                    CustomToast.makeText(ActHealthRecord.this, "网络数据异常，请稍后再试！", 2000).show();
                    finish();
                }

            }
        });
    }

    /**
     * Starts this screen with the event's params; dealLogicBeforeInitView then reads "code" and
     * "babyid" from startupParams.
     */
    @EventEntry
    public static EventSubscriber Health_Records = new EventSubscriber("Health.Records", true) {
        @Override
        public void Execute(Event event) {
            Miscs.StartActivity(ActHealthRecord.class, event.getParams());
        }
    };

    @Override
    public void onClickEvent(View view) {

    }
}

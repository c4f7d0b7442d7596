/*
 * Fetches the hospitals for the area code in the intent's "code" extra, lists the enabled ones by
 * name, and returns the tapped one's id and name to the caller with RESULT_OK. The adapter and
 * click listener are set up only inside the response callback, so the list stays empty until the
 * reply arrives. A failed request shows a message and closes the screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HospitalAdapter;
import com.lorbedex.ddb.bean.Hospital;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHospicalActivity extends BaseActivity{
    ListView listView;
    private HospitalAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choose_hospical);
    }

    @Override
    public void initView() {
        listView=findViewById(R.id.hospitallv);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }


    @Override
    public void dealLogicAfterInitView() {
        getHospital();
    }
    //获取所选地区的医院列表
    private void getHospital() {
        new JsonHelper.JsonNode();
        HttpHelper.sendAsync(HttpHelper.RequestMethod.GET, HttpHelper.ddbUrl + "facility/list.php?ac=" + getIntent().getStringExtra("code"), null,
                new HttpResponseListener<BaseResponse<List<Hospital>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<Hospital>> response) {
                        List<Hospital> hospitals = response.getResult();
                        List<String> list = new ArrayList();
                        // list2 keeps only enabled hospitals, in reply order, and list is built
                        // from it afterwards. A row's position in the view is therefore the same
                        // index in list2, which the click handler relies on.
                        final List<Map<String, Object>> list2 = new ArrayList<>();
                        for(int i = 0; i < hospitals.size(); i++){
                            if (hospitals.get(i).getEnabled()) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("name", hospitals.get(i).getName());
                                map.put("id", hospitals.get(i).getId());
                                map.put("area", hospitals.get(i).getArea());
                                map.put("errhint",hospitals.get(i).getHisno().getErrhint());
                                map.put("hisrule",hospitals.get(i).getHisno().getRule());
                                list2.add(map);
                            }
                        }
                        for (int i = 0; i < list2.size(); i++){
                            // Names are shown with two leading spaces; the name returned on click
                            // comes from list2 and has no padding.
                            list.add("  "+(String) list2.get(i).get("name"));
                        }
                            adapter=new HospitalAdapter(list,ChooseHospicalActivity.this);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.setClass(ChooseHospicalActivity.this,ActMessageSubmit.class);
                                    // Both extras are cast to String, so the stored id must be a
                                    // String or the cast throws ClassCastException.
                                    intent.putExtra("id",(String) list2.get(position).get("id"));
                                    intent.putExtra("name",(String) list2.get(position).get("name"));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        CustomToast.makeText(ChooseHospicalActivity.this, "所选地区无合作医院", 2000).show();
                        finish();
                    }
                }, true);
    }

    @Override
    public void onClickEvent(View view) {
    }
}

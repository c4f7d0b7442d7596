/*
 * Lists earlier uploaded records fetched from gms/feedbacklist.php and opens ActGMSHistoryDetails
 * for the tapped one. getListData sends the request with the stored sid. When the response code is
 * the string 0, it parses the result array into list and sets a new GMSHistoryAdapter on
 * gmsResultList. The item listener reads the same list by position and passes the record's id and
 * baby fields as item_id and item_name.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GMSHistoryAdapter;
import com.lorbedex.ddb.bean.GMSHistoryBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class ActGMSHistory extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView gmsResultList;
    /**
     * Stays null until a response with code 0 arrives. Rows exist only after that, so item clicks
     * never find it unset.
     */
    private List<GMSHistoryBean> list;
    private GMSHistoryAdapter historyAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_gmsresult);
    }

    @Override
    public void dealLogicBeforeInitView() {
       // The request starts here, before initView, and its callback sets the adapter on
       // gmsResultList, which initView assigns.
       getListData();
    }

    private void getListData(){
        DlgAndProHelper.showProgressDialog("正在加载...",this,false);
        HttpHelper.Get(HttpHelper.ddbUrl+"gms/feedbacklist.php?sid="+SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // Any other code, or a missing one, leaves the list without rows; only the
                // progress dialog is dismissed.
                if(data.toString("code","").equals("0")){
                    Gson gson=new Gson();
                    // Each successful load replaces list with a new one and builds a fresh adapter
                    // around it.
                    list=gson.fromJson(
                            data.toString("result",""),
                            new TypeToken<List<GMSHistoryBean>>() {}
                                    .getType());
                    historyAdapter=new GMSHistoryAdapter(ActGMSHistory.this,list);
                    gmsResultList.setAdapter(historyAdapter);
                }
            }
        });
    }

    @Override
    public void initView() {
        titleLeftBtn=(Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)this.findViewById(R.id.title_center_tv);
        gmsResultList=(ListView)this.findViewById(R.id.gms_result_list);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        titleCenterTv.setText("上传过的资料");
    }

    @Override
    public void dealLogicAfterInitView() {
        gmsResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent();
            intent.setClass(ActGMSHistory.this,ActGMSHistoryDetails.class);
            // Sends the tapped record's id and baby values to the details screen.
            intent.putExtra("item_id",list.get(position).getId());
            intent.putExtra("item_name",list.get(position).getBaby());
            startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

/*
 * Shows one prenatal check record, fetched by the id passed in the starting intent. initView binds
 * the three adapters and shows the hospital extra at once. dealLogicAfterInitView then requests
 * the record details, parses the result node into a PrenataBean with Gson, and fills the header
 * texts, both item lists and the photo grid.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AbnormalProjectAdapter;
import com.lorbedex.ddb.adapter.InspectProjectAdapter;
import com.lorbedex.ddb.adapter.MyPrenatalPhotoAdapter2;
import com.lorbedex.ddb.bean.PrenataBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;

import okhttp3.Request;

/**
 * 产前信息详情
 */
public class MyPrenatalInfoDetailsActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private MyListView inspectProjectMlv;
    private MyListView abnormalProjectMlv;
    private MyGridView myPrenatalPhotoMgv;
    private InspectProjectAdapter inspectadapter;
    private AbnormalProjectAdapter abnormalAdapter;
    private TextView preinfoZhou,preinfoHospital,preinfoDate;
    private MyPrenatalPhotoAdapter2 photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_prenata_info_detile);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)this.findViewById(R.id.title_center_tv);
        inspectProjectMlv = (MyListView)this.findViewById(R.id.inspect_project_mlv);
        abnormalProjectMlv = (MyListView)this.findViewById(R.id.abnormal_project_mlv);
        myPrenatalPhotoMgv = (MyGridView)this.findViewById(R.id.my_prenatal_photo_mgv);
        preinfoZhou =(TextView)this.findViewById(R.id.preinfo_zhou);
        preinfoHospital =(TextView)this.findViewById(R.id.preinfo_hospital);
        preinfoDate =(TextView)this.findViewById(R.id.preinfo_date);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPrenatalInfoDetailsActivity.this.finish();
            }
        });
        titleCenterTv.setText("产前信息");

        inspectadapter = new InspectProjectAdapter(this);
        inspectProjectMlv.setAdapter(inspectadapter);

        abnormalAdapter = new AbnormalProjectAdapter(this);
        abnormalProjectMlv.setAdapter(abnormalAdapter);

        // The hospital extra is shown until the reply arrives; it is then replaced by the bean's
        // hisid.
        preinfoHospital.setText(getIntent().getStringExtra("hospital"));

        photoAdapter = new MyPrenatalPhotoAdapter2(this);
        myPrenatalPhotoMgv.setAdapter(photoAdapter);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The id is appended to the URL as is; a missing extra becomes the text "null" in the
        // query.
        getdata(getIntent().getStringExtra("id"));
    }

    private void getdata(String id) {
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/recorddetails.php" +
                "?sid=" + SharedPreferenceHelper.getString(MyPrenatalInfoDetailsActivity.this, "sid", "") +
                "&id=" + id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                Gson gson = new Gson();
                // Nothing is parsed unless DefaultRestHandler returns false.
                if(!HttpHelper.DefaultRestHandler(result)) {
                    try{
                        // The result node is turned back into JSON text for Gson; the TypeToken
                        // here gives the plain PrenataBean type.
                        PrenataBean bean = gson.fromJson(result.toString("result", ""), new TypeToken<PrenataBean>() {}.getType());
                        if (bean != null) {
                            // Builds the week label, e.g. weeks 12 gives "妊娠第12周".
                            preinfoZhou.setText("妊娠第"+bean.getWeeks()+"周");
                            preinfoHospital.setText(bean.getHisid());
                            preinfoDate.setText(bean.getCheckdate());
                            // Both item adapters receive the same checkitems list.
                            abnormalAdapter.setData(bean.getCheckitems());
                            inspectadapter.setData(bean.getCheckitems());
                            // The photo grid gets the image server value and the image list as
                            // separate arguments.
                            photoAdapter.setData(bean.getImgserver(), bean.getImgs());
                        }
                    }catch (Exception e){
                        // Parse or display errors are only logged at info level under tag "ex";
                        // views already filled keep their values.
                        Log.i("ex", e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

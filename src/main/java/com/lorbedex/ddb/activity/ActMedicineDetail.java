/*
 * Shows one medicine's full record, fetched by the id passed in the launching Intent, with the
 * name from the Intent as the page title. The id and name are read in dealLogicBeforeInitView, the
 * views are bound in initView, and the request is sent from dealLogicAfterInitView. The response
 * fills the text fields, with escapes in the longer texts converted, and either loads the product
 * image with Glide or shows a placeholder.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActMedicineDetail extends BaseActivity {
    Button titleLeftBtn;
    TextView titleCenterTv;
    ImageView iv_title;
    TextView tv_name;
    TextView tv_element;
    TextView tv_attending;
    TextView tv_child;
    TextView tv_notice;
    TextView tv_other;
    String id,name,imgPath;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_medicine_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // id is read here because getMedicineDetail in dealLogicAfterInitView puts it into the URL
        // as drug_id.
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title comes from the launching Intent rather than the response, so it shows before
        // the request finishes.
        titleCenterTv.setText(name);
        iv_title = (ImageView) findViewById(R.id.iv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_element = (TextView) findViewById(R.id.tv_element);
        tv_attending = (TextView) findViewById(R.id.tv_attending);
        tv_child = (TextView) findViewById(R.id.tv_child);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_other = (TextView) findViewById(R.id.tv_other);
    }

    @Override
    public void dealLogicAfterInitView() {
        getMedicineDetail(id);
    }

    private void getMedicineDetail(String id){
        HttpHelper.Get(HttpHelper.ddbUrl + "medicalbook/get_drug_detail.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&drug_id=" + id, null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonNode result) {

                if (HttpHelper.DefaultRestHandler(result))
                    return;
                try {
                    JsonNode node = result.byPath("result", true);
                    // "images" is read as a single path string, not a list. A missing field gives
                    // "", which selects the placeholder below.
                    imgPath=node.toString("images","");
                    tv_name.setText(node.toString("name",""));
                    tv_element.setText(node.toString("constituent",""));
                    tv_attending.setText(node.toString("indication",""));
                    tv_child.setText(node.toString("usage",""));
                    // remark and drug_interaction pass through strFormate so their escape text
                    // becomes real line breaks. The shorter fields are shown as received.
                    tv_notice.setText(strFormate(node.toString("remark","")));
                    tv_other.setText(strFormate(node.toString("drug_interaction","")));
                    if (!Miscs.isNullOrEmpty(imgPath))
                        Glide.with(getApplicationContext())
                                .load(imgPath)
                                .into(iv_title);
                    else{
                        iv_title.setImageResource(R.drawable.medicine_detail_nopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String strFormate(String str) {
        // The order matters. For the text a\r\nb, the literal \n becomes a real newline first, and
        // the leftover literal \r is then deleted, giving a, a line break, and b. The last step
        // removes real tab characters.
        str = str.replace("\\n", "\n");
        str=str.replace("\\r", "");
        str=str.replace("\t", "");

        return str;
    }

    @Override
    public void onClickEvent(View v) {

    }

}

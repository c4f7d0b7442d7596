/*
 * Shows the prenatal checkup items for one pregnancy week. Once the views are bound, it requests
 * the item list for the week passed in the "week" intent extra, together with the session id
 * stored under "sid", and writes the list into a single text view. The header back button closes
 * the screen, and the ask image opens AskDoctorActivity.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class PrenatalWeekActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView prenatalWeekAsk;
    private TextView prenatalWeekChanggui;

    @Override
    public void setContentLayout(){
        setContentView(R.layout.activity_prenatal_week);
    }

    @Override
    public void dealLogicBeforeInitView(){

    }

    @Override
    public void initView(){
        titleLeftBtn = (Button)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        prenatalWeekAsk = (ImageView) findViewById(R.id.prenatal_week_ask);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("产检项目");

        prenatalWeekChanggui = (TextView)findViewById(R.id.prenatal_week_changgui);
    }

    @Override
    public void dealLogicAfterInitView(){
        prenatalWeekAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PrenatalWeekActivity.this, AskDoctorActivity.class);
                startActivity(intent);
            }
        });

        // The week falls back to 1 when the launching intent has no "week" extra, and the sid
        // falls back to an empty string when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/antenatalcareitem.php?" +
                "sid="+ SharedPreferenceHelper.getString(this, "sid", "") +
                "&weeks="+getIntent().getIntExtra("week", 1), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Each entry of result/antenatal_list becomes one line of the form
                    // "week_range:antenatal_care_desc", with a missing field read as empty text.
                    // For example, two entries give "a:b\nc:d\n". The path is looked up again on
                    // every pass and for each append.
                    for(int i=0;i<node.byPath("result/antenatal_list", true).getCount();i++){
                        stringBuffer.append(node.byPath("result/antenatal_list", true).get(i).toString("week_range", ""));
                        stringBuffer.append(":");
                        stringBuffer.append(node.byPath("result/antenatal_list", true).get(i).toString("antenatal_care_desc", ""));
                        stringBuffer.append("\n");
                    }
                    prenatalWeekChanggui.setText(stringBuffer.toString());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClickEvent(View view){

    }
}

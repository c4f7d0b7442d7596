/*
 * Shows the currently chosen vaccination station and lets the user ask to change it. initData
 * reads the station name and baby id from the startup params. Tapping the set-position row posts
 * an "Act.Pca" event carrying the baby id. notice, which ActHealthRecord calls after saving a new
 * station, refreshes the label and keeps the station details in fields.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;

public class ActLocation extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_current_position;
    private RelativeLayout llSetPosition;
    private ListView lv_location;
    private ProgressBar pbLoading;
    private String record;
    /**
     * babyid comes from the startup params; the other fields are set only by notice.
     */
    private String dnames,points,addresss,opentimes,linkphones,communityids,babyid;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_location);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        // Hidden from the start; nothing in this class shows it again.
        pbLoading.setVisibility(View.GONE);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_current_position = (TextView) findViewById(R.id.tv_current_position);
        llSetPosition = (RelativeLayout) findViewById(R.id.ll_set_position);

        // The activity itself is the listener for both views; the clicks are handled in
        // onClickEvent.
        llSetPosition.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        initData();
    }

    private void initData() {
        JsonHelper.JsonNode node = startupParams();
        String tv_position = node.toString("dname", "");
        babyid = node.toString("babyid", "");
        // An empty string when "dname" is missing, leaving only the label prefix.
        tv_current_position.setText("当前接种站： " + tv_position);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_position://设置信息
                try {
                    JsonHelper.JsonNode node = new JsonHelper.JsonNode();
                    // The baby id goes under the key "id" in the posted event params.
                    node.add("id", babyid);
                    EventSubscriber.Post("Act.Pca", node);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @EventEntry
    public static EventSubscriber actlocation = new EventSubscriber("Location.Select", true) {
        @Override
        public void Execute(Event event) {
            Miscs.StartActivity(ActLocation.class, event.getParams());
        }
    };


    @EventEntry
    public static EventSubscriber select = new EventSubscriber("Health.Records", false) {
        @Override
        public void Execute(Event event) {

        }
    };

    /**
     * Updates the label at once and keeps the station's name, point, open time, phone and address
     * in fields.
     */
    public void notice(String dname, String point, String opentime, String linkphone, String address){
        tv_current_position.setText("当前接种站： " + dname);
        dnames=dname;
        points=point;
        opentimes=opentime;
        linkphones=linkphone;
        addresss=address;
    }
}

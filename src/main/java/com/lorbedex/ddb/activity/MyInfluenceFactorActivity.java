/*
 * Loads the monitoring items once the screen is built and remembers, per stage, the id of the
 * first item whose type is 1, 2 or 3. The three stage buttons share one click handler that finds
 * the stage by its position in STAGE_IDS, so STAGE_IDS and itemIds must stay index-aligned: index
 * i is type i+1. A click before the list has arrived, or for a stage that has no item, only shows
 * a toast.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * The influence factors of the baby's development (影响因素) by stage: before, during and after
 * birth. Each stage opens its factor list (ActFactor) for the monitoring item of that stage, the
 * item of gms/get_behaviorlist.php whose "type" is the stage (1, 2, 3).
 */
public class MyInfluenceFactorActivity extends BaseActivity {

    /**
     * Order matters: position 0 is type "1" and position 2 is type "3".
     */
    private static final int[] STAGE_IDS = {R.id.factor_stage_1, R.id.factor_stage_2, R.id.factor_stage_3};

    /** The item id of each stage, index 0 for type "1"; null until the list has come. */
    private final String[] itemIds = new String[3];

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_influence_factor);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("影响因素");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        for (int id : STAGE_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "gms/get_behaviorlist.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    JsonHelper.JsonNode list = result.byPath("result", true);
                    for (int i = 0; i < list.getCount(); i++) {
                        // A missing type reads as 0, and the range check below then skips it.
                        int stage = (int) list.get(i).toInt("type", 0);
                        // Only the first item of each stage is kept. For items whose types are 2,
                        // 1, 2 in that order, itemIds becomes {id of item 1, id of item 0, null}.
                        if (stage >= 1 && stage <= 3 && itemIds[stage - 1] == null) {
                            itemIds[stage - 1] = list.get(i).toString("id", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
            return;
        }
        for (int i = 0; i < STAGE_IDS.length; i++) {
            if (STAGE_IDS[i] == v.getId()) {
                if (itemIds[i] == null) {
                    Toast.makeText(this, "暂无该阶段的监测项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, ActFactor.class);
                // The stage is sent as the string "1" to "3", the same form as the server's type
                // value.
                intent.putExtra("type", String.valueOf(i + 1));
                intent.putExtra("itemId", itemIds[i]);
                startActivity(intent);
            }
        }
    }
}

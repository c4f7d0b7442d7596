/*
 * Lists every label as an icon grid. After the views are set up, getLabels fetches the label list
 * and builds one MotherLabelsBean per item from "keyword" and "iconurl". It appends each bean to
 * mMotherLabelsBeanList, and drawLabels then lays the beans out in rows of five inside llMain.
 * Tapping a filled cell opens ActMotherLabelsResult with that keyword and closes this screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MotherLabelsBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 妈妈经验-全部标签
 */
public class ActMotherLabels extends BaseActivity {

    /**
     * getLabels appends to this list and drawLabels reads from it. It is never cleared in this
     * class.
     */
    private List<MotherLabelsBean> mMotherLabelsBeanList = new ArrayList<>();
    private LinearLayout llMain;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void dealLogicBeforeInitView() {
    }

    /**
     * Nothing is routed here, because each grid cell gets its own click listener in drawLabels.
     */
    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_labels);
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
        titleCenterTv.setText("标签");
        llMain = findViewById(R.id.llMain);
    }

    @Override
    public void dealLogicAfterInitView() {
        getLabels();
    }

    private void getLabels() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/keywordlist.php?sid="+ SharedPreferenceHelper.getString(this,"sid",
                ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                try {
                    // Beans are added only when DefaultRestHandler returns false.
                    if (!HttpHelper.DefaultRestHandler(response)) {
                        JsonHelper.JsonNode result = response.byPath("result", true);
                        if (result.getCount() != 0) {
                            for (int i = 0; i < result.getCount(); i++) {
                                MotherLabelsBean bean = new MotherLabelsBean();
                                bean.setKeyword(result.get(i).toString("keyword", ""));
                                // A missing "iconurl" is stored as an empty string and passed to
                                // Glide as is.
                                bean.setIconurl(result.get(i).toString("iconurl", ""));
                                mMotherLabelsBeanList.add(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The catch comes before this check, so beans parsed before an exception are still
                // drawn. An empty or rejected response draws nothing.
                if (mMotherLabelsBeanList.size() > 0) {
                    drawLabels(mMotherLabelsBeanList);
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    private void drawLabels(List<MotherLabelsBean> mMotherLabelsBeanList) {
        int number = mMotherLabelsBeanList.size();
        // Row count is the ceiling of number/5. For example, 12 labels give 12%5=2, so 12/5+1=3
        // rows, while 10 labels give exactly 2 rows.
        int rows = number%5==0?number/5:number/5+1;
        try {
            for (int a = 0; a < rows; a++){
                LinearLayout llRow = new LinearLayout(this);
                LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 15dp bottom margin separates rows.
                lpRow.setMargins(0, 0, 0, AndroidHelper.dip2px(this,15));
                llRow.setLayoutParams(lpRow);
                // Each row always gets five cells with weight 1, so cell widths stay equal even in
                // a partly filled last row.
                for (int b = 0; b < 5; b++){
                    final LinearLayout llColumn = new LinearLayout(this);
                    LinearLayout.LayoutParams lpColumn = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    llColumn.setOrientation(LinearLayout.VERTICAL);
                    llColumn.setGravity(Gravity.CENTER);
                    llColumn.setLayoutParams(lpColumn);

                    ImageView ivMother = new ImageView(this);
                    LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(AndroidHelper.dip2px(this,45),
                            AndroidHelper.dip2px(this,45));
                    ivMother.setLayoutParams(lpImage);
                    // Cell index is a*5+b. With 12 labels, row 2 column 1 gives 11, which is
                    // filled, while indices 12 to 14 stay blank with no image, text or tag.
                    if (a*5+b<number){
                        Glide.with(this).load(mMotherLabelsBeanList.get(a*5+b).getIconurl()).dontAnimate().into(ivMother);
                    }

                    TextView tvTitle = new TextView(this);
                    LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpTitle.setMargins(0, AndroidHelper.dip2px(this,5), 0, 0);
                    tvTitle.setLayoutParams(lpTitle);
                    tvTitle.setGravity(Gravity.CENTER);
                    tvTitle.setTextColor(Color.parseColor("black"));
                    // The value from DisplayUtil.dip2px(this,6) goes to the single-argument
                    // setTextSize, which reads it as scaled pixels.
                    tvTitle.setTextSize(DisplayUtil.dip2px(this,6));
                    if (a*5+b<number){
                        tvTitle.setText(mMotherLabelsBeanList.get(a*5+b).getKeyword());
                        // The tag holds the keyword for the click listener, and blank cells keep a
                        // null tag.
                        llColumn.setTag(mMotherLabelsBeanList.get(a*5+b).getKeyword());
                    }
                    llColumn.addView(ivMother);
                    llColumn.addView(tvTitle);
                    llColumn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // empty filler cells in the last row carry no keyword
                            if (llColumn.getTag() == null) {
                                return;
                            }
                            Intent intent = new Intent(ActMotherLabels.this,ActMotherLabelsResult.class);
                            intent.putExtra("keyword",llColumn.getTag().toString());
                            startActivity(intent);
                            finish();
                        }
                    });

                    llRow.addView(llColumn);
                }

                llMain.addView(llRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

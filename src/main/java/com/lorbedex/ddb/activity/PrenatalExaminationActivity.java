/*
 * Shows prenatal check and fetal development text for one pregnancy week, chosen with left and
 * right arrows in the range 1 to 40. getData requests motherinfo.php with the stored sid. On
 * success it takes the current week from result/curweek while week is still 0, keeps result/list
 * in jsonNode and wires the this-week and pregnancy-image taps. Every lookup uses
 * jsonNode.get(week - 1), so week 1 reads list index 0. Three bottom entries open
 * FunctionalDisplayActivity with a control value of 0, 1 or 2, and the history icon opens
 * MyPrenatalHistoryActivity.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class PrenatalExaminationActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private ImageView prenatalLeftIv;
    private TextView prenatalWeekTv;
    private ImageView prenatalRightIv;
    private ImageView prenatalMyHistory;
    private TextView prenatalFayuTv, prenatalThisWeekIv;
    private ImageView prenatalRenshenIv;
    private LinearLayout swimmingIconLl, babySmallClassroomLl, parentingActivityLl;
    private RelativeLayout prenatalThisWeekLayout;
    /**
     * 0 means no week is chosen yet; getData sends it as weeks and replaces it with the server's
     * curweek only while it is still 0.
     */
    private int week = 0;

    /**
     * Holds the week list from result/list; it is null until the first successful response, and
     * the callback parameter of the same name in getData shadows it.
     */
    private JsonHelper.JsonNode jsonNode;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_prenatal_examination);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        prenatalLeftIv = findViewById(R.id.prenatal_left_iv);
        prenatalWeekTv = findViewById(R.id.prenatal_week_tv);
        prenatalRightIv = findViewById(R.id.prenatal_right_iv);
        prenatalThisWeekLayout = findViewById(R.id.prenatal_this_week_layout);
        prenatalThisWeekIv = findViewById(R.id.prenatal_this_week_iv);
        prenatalMyHistory = findViewById(R.id.prenatal_my_history);
        prenatalFayuTv = findViewById(R.id.prenatal_fayu_tv);
        prenatalRenshenIv = findViewById(R.id.prenatal_renshen_iv);
        swimmingIconLl = findViewById(R.id.swimming_icon_ll);
        babySmallClassroomLl = findViewById(R.id.baby_small_classroom_ll);
        parentingActivityLl = findViewById(R.id.parenting_activity_ll);

        titleCenterTv.setText("产前检查");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows 0 until the response supplies the current week.
        prenatalWeekTv.setText(week + "");

        swimmingIconLl.setOnClickListener(this);
        babySmallClassroomLl.setOnClickListener(this);
        parentingActivityLl.setOnClickListener(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The arrows only move week within 1 to 40; e.g. week 5 becomes 4 and reads list index 3,
        // while at week 1 a toast is shown instead. Before the list arrives, the lookups throw and
        // are caught, so only the number changes.
        prenatalLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (week > 1) {
                    week--;
                    prenatalWeekTv.setText(week + "");

                    try {
                        // Shows the first entry of the week's antenatal_list, then the week's
                        // fetus_step text.
                        prenatalThisWeekIv.setText(jsonNode.get(week - 1).byPath("antenatal_list", true).get(0).toString("antenatal_care_desc", ""));
                        prenatalFayuTv.setText(jsonNode.get(week - 1).toString("fetus_step", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PrenatalExaminationActivity.this, "最小选择1周", Toast.LENGTH_SHORT).show();
                }
            }
        });

        prenatalRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 40 the right arrow refuses with a toast; week 39 becomes 40 and reads list
                // index 39.
                if (week < 40) {
                    week++;
                    prenatalWeekTv.setText(week + "");

                    try {
                        prenatalThisWeekIv.setText(jsonNode.get(week - 1).byPath("antenatal_list", true).get(0).toString("antenatal_care_desc", ""));
                        prenatalFayuTv.setText(jsonNode.get(week - 1).toString("fetus_step", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PrenatalExaminationActivity.this, "最大选择40周", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Placeholder labels until getData fills in the week's content.
        prenatalThisWeekIv.setText("本周产检内容");

        prenatalMyHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PrenatalExaminationActivity.this, MyPrenatalHistoryActivity.class);
                startActivity(intent);
            }
        });
        prenatalFayuTv.setText("胎儿发育");

        getData();
    }

    /**
     * 获取当前孕周及各周的产检信息
     */
    private void getData() {
        // weeks carries the current week, 0 on first load, and the sid comes from shared
        // preferences, empty if unset.
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/motherinfo.php?sid=" + SharedPreferenceHelper.getString(PrenatalExaminationActivity.this, "sid", "") + "&weeks=" + week, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                    // A false return from DefaultRestHandler is taken as success; only then does
                    // the history icon become clickable and the list get read.
                    if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                        prenatalMyHistory.setClickable(true);
                        try {
                            String curweek = jsonNode.byPath("result/curweek", true).toString();
                            // Only the first load adopts curweek, and only when it is non-empty;
                            // e.g. "42" shows 42 in the week text while week is clamped to 40 and
                            // reads index 39.
                            if (week == 0 && curweek != null && curweek.length() > 0) {
                                week = Integer.parseInt(curweek);
                                prenatalWeekTv.setText(week + "");
                                if (week > 40) {
                                    week = 40;
                                }
                            }
                            // Stored in the field so the arrow and tap handlers, which run later,
                            // can read the list.
                            PrenatalExaminationActivity.this.jsonNode = jsonNode.byPath("result/list", true);
                            prenatalThisWeekIv.setText(PrenatalExaminationActivity.this.jsonNode.get(week - 1).byPath("antenatal_list", true).get(0).toString("antenatal_care_desc", ""));
                            prenatalFayuTv.setText(PrenatalExaminationActivity.this.jsonNode.get(week - 1).toString("fetus_step", ""));

                            // These tap handlers are attached only after a successful response and
                            // read week at tap time, so they follow later arrow changes.
                            prenatalThisWeekLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // isneedcheck is compared with the string "true"; only
                                        // then is PrenatalWeekActivity opened with the week
                                        // number, otherwise a toast says no check is needed.
                                        if (PrenatalExaminationActivity.this.jsonNode.get(week - 1).toString("isneedcheck", "").equals("true")) {
                                            Intent intent = new Intent();
                                            intent.putExtra("week", week);
                                            intent.setClass(PrenatalExaminationActivity.this, PrenatalWeekActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(PrenatalExaminationActivity.this, "本周无需产检", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            prenatalRenshenIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The activity starts even if the url lookup throws, in which
                                    // case PrenataStateActivity gets no url extra.
                                    Intent intent = new Intent(PrenatalExaminationActivity.this, PrenataStateActivity.class);
                                    try {

                                        intent.putExtra("url", PrenatalExaminationActivity.this.jsonNode.get(week - 1).toString("fetus_step_img", ""));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //请求未成功时，产检历史不可点击
                        prenatalMyHistory.setClickable(false);
                    }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        // Each entry opens FunctionalDisplayActivity and differs only in the control extra: 0 for
        // the swimming entry, 1 for the small classroom, 2 for the parenting activity.
        switch (view.getId()) {
            case R.id.swimming_icon_ll:
                Intent swimmingIntent = new Intent();
                swimmingIntent.setClass(PrenatalExaminationActivity.this, FunctionalDisplayActivity.class);
                swimmingIntent.putExtra("control", 0);
                startActivity(swimmingIntent);
                break;
            case R.id.baby_small_classroom_ll:
                Intent babyCommunityIntent = new Intent();
                babyCommunityIntent.setClass(PrenatalExaminationActivity.this, FunctionalDisplayActivity.class);
                babyCommunityIntent.putExtra("control", 1);
                startActivity(babyCommunityIntent);
                break;
            case R.id.parenting_activity_ll:
                Intent parentingCommunityIntent = new Intent();
                parentingCommunityIntent.setClass(PrenatalExaminationActivity.this, FunctionalDisplayActivity.class);
                parentingCommunityIntent.putExtra("control", 2);
                startActivity(parentingCommunityIntent);
                break;
        }
    }
}

/*
 * Shows a screen of package details with three expandable sections. After the layout is inflated
 * and ButterKnife fills the view fields, it posts the session id and the dsid extra to the
 * meal-detail endpoint. It then copies seven text values from each of the first three returned
 * entries into the matching rows, and expands the section whose product id equals the tc_id extra.
 * Taps on the three section headers reach onViewClicked through the generated binding and show or
 * hide that section's detail block. The boolean flag is the one piece of state these paths share:
 * the load callback writes it, and each header tap reads and flips it.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DetMeal;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fields without an access modifier are package-private so the generated binding in the same
 * package can assign them directly; they stay null until ButterKnife.bind has run.
 */
public class SetMealActivity extends AppCompatActivity {

    LinearLayout linearlaoutHuangjin;
    TextView tvHjFuwuxiangmu;
    TextView tvHjTuijianjiming;
    TextView tvHjDajiruming;
    TextView tvHjQimingyiju;
    TextView tvHjMinglijiexi;
    TextView tvHjShouhouzhichi;
    TextView tvHjLiwu;
    LinearLayout linearlaoutHuangjinDetail;
    ImageView imageVoiceBazi;
    TextView tvZsFuwuxiangmu;
    TextView tvZsTuijianjiming;
    TextView tvZsDajiruming;
    TextView tvZsQimingyiju;
    TextView tvZsMinglijiexi;
    TextView tvZsShouhouzhichi;
    TextView tvZsLiwu;
    LinearLayout linearlaoutZuanshiDetail;
    LinearLayout linearlaoutZuanshi;
    TextView tvWzFuwuxiangmu;
    TextView tvWzTuijianjiming;
    TextView tvWzDajiruming;
    TextView tvWzQimingyiju;
    TextView tvWzMinglijiexi;
    TextView tvWzShouhouzhichi;
    TextView tvWzLiwu;
    LinearLayout linearlaoutWangzheDetail;
    LinearLayout linearlaoutWangzhetaocan;
    ImageView imageHj;
    ImageView imageZs;
    ImageView imageWz;

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    /**
     * Both are read from the launching intent in getDatas; if an extra is absent the value is
     * null.
     */
    String dsid, tc_id;
    /**
     * Holds the last open or closed state set by the load callback or by any header tap, not a
     * separate state per section; onViewClicked picks its branch from it.
     */
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        // Must come after setContentView, because the binding searches the window's view tree and
        // throws if a required id is missing or has the wrong type.
        ButterKnife.bind(this);


        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("套餐详情");


        // Started only after binding, because the success callback writes straight into the bound
        // fields.
        getDatas();
    }

    private void getDatas() {
        dsid = getIntent().getStringExtra("dsid");
        tc_id = getIntent().getStringExtra("tc_id");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsDetMeal2.php");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(getApplicationContext(), "sid", "").toString());
        params.addBodyParameter("dsid", dsid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // DetMeal objects inside the list instead of generic maps.
                Result<List<DetMeal>> res = gson.fromJson(result, new TypeToken<Result<List<DetMeal>>>() {
                }.getType());
                // Only code 0 fills the screen; any other code leaves every row at its layout
                // default.
                if (res.getCode() == 0) {
                    // Positions are fixed: entry 0 fills the Hj rows, 1 the Zs rows and 2 the Wz
                    // rows. The result list must therefore hold at least three entries, or get
                    // throws IndexOutOfBoundsException inside onSuccess.
                    DetMeal huangjinMeal = res.getResult().get(0);
                    // getOne through getSeven map in order onto the seven rows of a section; the
                    // Zs and Wz blocks below repeat the same mapping.
                    tvHjFuwuxiangmu.setText(huangjinMeal.getOne());
                    tvHjTuijianjiming.setText(huangjinMeal.getTwo());
                    tvHjDajiruming.setText(huangjinMeal.getThree());
                    tvHjQimingyiju.setText(huangjinMeal.getFour());
                    tvHjMinglijiexi.setText(huangjinMeal.getFive());
                    tvHjShouhouzhichi.setText(huangjinMeal.getSix());
                    tvHjLiwu.setText(huangjinMeal.getSeven());

                    DetMeal zuanshiMeal = res.getResult().get(1);
                    tvZsFuwuxiangmu.setText(zuanshiMeal.getOne());
                    tvZsTuijianjiming.setText(zuanshiMeal.getTwo());
                    tvZsDajiruming.setText(zuanshiMeal.getThree());
                    tvZsQimingyiju.setText(zuanshiMeal.getFour());
                    tvZsMinglijiexi.setText(zuanshiMeal.getFive());
                    tvZsShouhouzhichi.setText(zuanshiMeal.getSix());
                    tvZsLiwu.setText(zuanshiMeal.getSeven());

                    DetMeal wangzheMeal = res.getResult().get(2);
                    tvWzFuwuxiangmu.setText(wangzheMeal.getOne());
                    tvWzTuijianjiming.setText(wangzheMeal.getTwo());
                    tvWzDajiruming.setText(wangzheMeal.getThree());
                    tvWzQimingyiju.setText(wangzheMeal.getFour());
                    tvWzMinglijiexi.setText(wangzheMeal.getFive());
                    tvWzShouhouzhichi.setText(wangzheMeal.getSix());
                    tvWzLiwu.setText(wangzheMeal.getSeven());

                    // Opens the section whose product id matches tc_id. For example, if entry 1's
                    // product id equals tc_id, then i = 1 makes the Zs detail visible, sets the
                    // grey arrow and sets flag to true. Indices above 2 match no case, a null
                    // tc_id matches nothing, and a null product id would throw
                    // NullPointerException.
                    for (int i = 0; i < res.getResult().size(); i++) {
                        if (res.getResult().get(i).getProduct_id().equals(tc_id)) {
                            switch (i) {
                                case 0:
                                    linearlaoutHuangjinDetail.setVisibility(View.VISIBLE);
                                    imageHj.setImageResource(R.mipmap.name_arrow_grey);
                                    flag = true;
                                    break;
                                case 1:
                                    linearlaoutZuanshiDetail.setVisibility(View.VISIBLE);
                                    imageZs.setImageResource(R.mipmap.name_arrow_grey);
                                    flag = true;
                                    break;
                                case 2:
                                    linearlaoutWangzheDetail.setVisibility(View.VISIBLE);
                                    imageWz.setImageResource(R.mipmap.name_arrow_grey);
                                    flag = true;
                                    break;
                            }
                        }
                    }


                }


            }

            // Errors, cancellation and completion are ignored, so a failed request leaves the
            // screen with its layout defaults and gives no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Has no click annotation; the generated binding attaches debounced listeners to the three
     * headers and forwards their clicks here. Because flag is shared, a tap reads the state left
     * by whichever section changed last. For example, after the load opens Zs (flag true), the
     * first tap on the Hj header takes the else branch and hides Hj; only the second tap shows it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearlaout_huangjin:
                if (!flag) {
                    linearlaoutHuangjinDetail.setVisibility(View.VISIBLE);
                    imageHj.setImageResource(R.mipmap.name_arrow_grey);
                    flag = true;
                } else {
                    // GONE rather than INVISIBLE, so the hidden detail block gives up its space
                    // and the section collapses to its header.
                    linearlaoutHuangjinDetail.setVisibility(View.GONE);
                    imageHj.setImageResource(R.mipmap.name_arrow_green);
                    flag = false;
                }
                break;
            case R.id.linearlaout_zuanshi:
                if (!flag) {
                    linearlaoutZuanshiDetail.setVisibility(View.VISIBLE);
                    imageZs.setImageResource(R.mipmap.name_arrow_grey);
                    flag = true;
                } else {
                    linearlaoutZuanshiDetail.setVisibility(View.GONE);
                    imageZs.setImageResource(R.mipmap.name_arrow_green);
                    flag = false;
                }
                break;
            case R.id.linearlaout_wangzhetaocan:
                if (!flag) {
                    linearlaoutWangzheDetail.setVisibility(View.VISIBLE);
                    imageWz.setImageResource(R.mipmap.name_arrow_grey);
                    flag = true;
                } else {
                    linearlaoutWangzheDetail.setVisibility(View.GONE);
                    imageWz.setImageResource(R.mipmap.name_arrow_green);
                    flag = false;
                }
                break;
        }
    }
}

/*
 * Shows the details of one past GMS diagnosis. The record id and the page title arrive in the
 * launching Intent, the views are bound, and then one GET request fetches the record. The JSON
 * result is parsed with Gson into a GMSHiBean, which replaces the placeholder bean field. Its
 * outcome and information lists are copied into the TextViews by fixed list position. The
 * underlined image link reads the first outcome message from that same bean, so it only has server
 * data once the request has succeeded.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSHiBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * 历史详情
 */
public class ActGMSHistoryDetails extends BaseActivity {
    //返回按钮
    private Button titleLeftBtn;
    //请求详情用的id
    private String item_id;
    //上一个页面的标题
    private TextView titleCenterTv;
    //查看相关图片
    private TextView tup;
    //线
    private View vLine;
    //查看相关图片的按钮
    private LinearLayout tuPian;
    //诊断结果
    private TextView gmsResult;
    //结果说明
    private TextView gmsResultExplain;
    //父亲姓名
    private TextView gmsFatherName;
    //母亲姓名
    private TextView gmsMotherName;
    //宝宝姓名
    private TextView gmsBabyName;
    //手机号码
    private TextView gmsTelephoneNumber;
    //家庭住址
    private TextView gmsHomeAddress;
    //出生日期
    private TextView gmsBabyBirthday;
    //宝宝性别
    private TextView gmsBabySex;
    //宝宝喝过的奶粉
    private TextView gmsBabyDrinkMilk;
    //窒息评分
    private TextView gmsBabyScore;
    //窒息时长
    private TextView gmsBabyAsphyxiaTime;
    //宝宝日常饮食
    private TextView gmsBabyDietaryPattern;
    //宝宝健康状况
    private TextView gmsBabyState;
    //妊娠日期
    private TextView gmsPregnancyDate;
    //分娩方式
    private TextView gmsBirthMode;
    //补充辅食时间
    private TextView gmsEatTime;
    //父亲接种情况
    private TextView gmsFatherInoculationTime;
    //母亲接种情况
    private TextView gmsMotherInoculationTime;
    //母亲工作环境
    private TextView gmsWorkEnvironment;
    //母亲工作性质
    private TextView gmsNatureOfWork;
    //母亲近期疾病史
    private TextView gmsMedicalHistory;
    //详情数据
    private GMSHiBean bean;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_gmshistory_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read here so that dealLogicAfterInitView can pass it to getDetailsData; if the extra is
        // missing, the null value is concatenated into the URL as the text "null".
        item_id = getIntent().getStringExtra("item_id");
        // Placeholder so the field is not null before the response arrives; it carries no server
        // data until getDetailsData replaces it.
        bean = new GMSHiBean();
    }

    @Override
    public void initView() {
        tup = (TextView) findViewById(R.id.tup);
        tup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tup.getPaint().setAntiAlias(true);//抗锯齿
        vLine = findViewById(R.id.v_line);
        tuPian = (LinearLayout) findViewById(R.id.tu_pian);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        gmsResult = (TextView) findViewById(R.id.gms_result);
        gmsResultExplain = (TextView) findViewById(R.id.gms_result_explain);
        gmsFatherName = (TextView) findViewById(R.id.gms_father_name);
        gmsMotherName = (TextView) findViewById(R.id.gms_mother_name);
        gmsBabyName = (TextView) findViewById(R.id.gms_baby_name);
        gmsTelephoneNumber = (TextView) findViewById(R.id.gms_telephone_number);
        gmsHomeAddress = (TextView) findViewById(R.id.gms_home_address);
        gmsBabyBirthday = (TextView) findViewById(R.id.gms_baby_birthday);
        gmsBabySex = (TextView) findViewById(R.id.gms_baby_sex);
        gmsBabyDrinkMilk = (TextView) findViewById(R.id.gms_baby_drink_milk);
        gmsBabyScore = (TextView) findViewById(R.id.gms_baby_score);
        gmsBabyAsphyxiaTime = (TextView) findViewById(R.id.gms_baby_asphyxia_time);
        gmsBabyDietaryPattern = (TextView) findViewById(R.id.gms_baby_dietary_pattern);
        gmsBabyState = (TextView) findViewById(R.id.gms_baby_state);
        gmsPregnancyDate = (TextView) findViewById(R.id.gms_pregnancy_date);
        gmsBirthMode = (TextView) findViewById(R.id.gms_birth_mode);
        gmsEatTime = (TextView) findViewById(R.id.gms_eat_time);
        gmsFatherInoculationTime = (TextView) findViewById(R.id.gms_father_inoculation_time);
        gmsMotherInoculationTime = (TextView) findViewById(R.id.gms_mother_inoculation_time);
        gmsWorkEnvironment = (TextView) findViewById(R.id.gms_work_environment);
        gmsNatureOfWork = (TextView) findViewById(R.id.gms_nature_of_work);
        gmsMedicalHistory = (TextView) findViewById(R.id.gms_medical_history);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title comes from the caller's item_name extra rather than a fixed string.
        titleCenterTv.setText(getIntent().getStringExtra("item_name"));
        tup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //图片地址为诊断结果消息去掉“诊断完成”后的部分
                intent.setClass(ActGMSHistoryDetails.this, ImageActivity.class);
                // String.replace removes every occurrence of the phrase, not only a leading one,
                // and the value comes from the bean field that the load callback assigns.
                intent.putExtra("image",bean.getOutcome().get(0).getMessage().replace("诊断完成",""));
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts the single network load only after initView, because the callback writes straight
        // into the bound views.
        this.getDetailsData(item_id);
    }

    @Override
    public void onClickEvent(View view) {

    }
    /**
     * Loads one diagnosis record by id and fills the views; the sid stored in shared preferences
     * under "sid" (empty string if absent) is sent as the sid query parameter.
     */
    private void getDetailsData(String id) {
        // The progress dialog is not cancelable; the callback closes it before looking at the
        // result code, so it goes away for success and for failure codes alike.
        DlgAndProHelper.showProgressDialog("正在加载...", ActGMSHistoryDetails.this, false);
        String url = HttpHelper.ddbUrl + "gms/diagnosisdetail.php?sid=" + SharedPreferenceHelper.getString(ActGMSHistoryDetails.this, "sid", "") + "&id=" + id;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode ret) {
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" counts as success; any other code leaves the views empty and shows
                // no message.
                if (ret.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // The result field is read as a string and parsed a second time, into
                        // GMSHiBean.
                        GMSHiBean bean = gson.fromJson(ret.toString("result", ""), new TypeToken<GMSHiBean>() {
                        }.getType());
                        // Stored in the field so the image link's click handler sees the loaded
                        // data; inside this callback the local variable shadows the field.
                        ActGMSHistoryDetails.this.bean = bean;
                        // With more than one outcome entry, the image link is shown and a fixed
                        // "done" text follows the first date. Otherwise the link is hidden and the
                        // first entry's date and message are shown, e.g. two entries give "<date>
                        // 诊断完成，" with tup visible.
                        if (bean.getOutcome().size()>1){
                            tup.setVisibility(View.VISIBLE);
                            gmsResult.setText(bean.getOutcome().get(0).getDate()+"   诊断完成，");
                        }else {
                            tup.setVisibility(View.GONE);
                            gmsResult.setText(bean.getOutcome().get(0).getDate()+"   "+bean.getOutcome().get(0).getMessage());
                        }
                        // Information entries are read by fixed position, so the server must keep
                        // this order; indices 0, 4, 7 and 15 are not shown. A list shorter than 21
                        // entries throws IndexOutOfBoundsException part way through, leaving the
                        // views before it filled and the rest empty.
                        gmsFatherName.setText(bean.getInformation().get(1).getDetailTitle());//父亲姓名
                        gmsMotherName.setText(bean.getInformation().get(2).getDetailTitle());//母亲姓名
                        gmsBabyName.setText(bean.getInformation().get(3).getDetailTitle());//宝宝姓名
                        gmsTelephoneNumber.setText(bean.getInformation().get(5).getDetailTitle());//手机号码
                        gmsHomeAddress.setText(bean.getInformation().get(6).getDetailTitle());//家庭住址
                        gmsBabyBirthday.setText(bean.getInformation().get(8).getDetailTitle());//出生日期
                        gmsBabySex.setText(bean.getInformation().get(9).getDetailTitle());//宝宝性别
                        gmsBabyDrinkMilk.setText(bean.getInformation().get(10).getDetailTitle());//宝宝喝过的奶粉
                        gmsBabyScore.setText(bean.getInformation().get(11).getDetailTitle());//窒息评分
                        gmsBabyAsphyxiaTime.setText(bean.getInformation().get(12).getDetailTitle());//窒息时长
                        gmsBabyDietaryPattern.setText(bean.getInformation().get(13).getDetailTitle());//宝宝日常饮食
                        gmsBabyState.setText(bean.getInformation().get(14).getDetailTitle());//宝宝健康状况
                        gmsPregnancyDate.setText(bean.getInformation().get(16).getDetailTitle());//妊娠日期
                        gmsBirthMode.setText(bean.getInformation().get(17).getDetailTitle());//分娩方式
                        gmsEatTime.setText(bean.getInformation().get(18).getDetailTitle());//补充辅食时间
                        gmsFatherInoculationTime.setText(bean.getInformation().get(19).getDetailTitle());//父亲接种情况
                        gmsMotherInoculationTime.setText(bean.getInformation().get(20).getDetailTitle());//母亲接种情况
                    } catch (Exception e) {
                        // Parse or index failures are only printed; the progress dialog is already
                        // dismissed, so the screen simply stays partly filled.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

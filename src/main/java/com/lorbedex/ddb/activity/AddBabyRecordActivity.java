/*
 * Adds one height-and-weight growth record for a baby. initView fills per-sex reference range
 * tables and a month-age spinner, then reads the stored sex, month age and ranges from
 * SharedPreferences. Each spinner selection rebuilds two RulerWheel scales and starts them at
 * values derived from that month's range. Moving either ruler copies its value to a label and to
 * the height or weight TextView. saveData reads those TextViews when the title's right button is
 * tapped, sends them in a GET request, and closes the screen when the reply's code is "0".
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyRecordMonthAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.rulberview.RulerWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

public class AddBabyRecordActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;

    private BabyRecordMonthAdapter adapter;
    private LinearLayout addBabyDateLayout;
    private TextView addBabyDateTv;

    private Calendar calendar;
    private int mYear;
    private int mMonth;
    private int mDay;

    //当前身高
    private TextView hight;
    //当前体重
    private TextView weight;

    //选择宝宝月龄
    private Spinner babyRecordMonthSpiner;
    //宝宝月龄List
    private List<String> listBybyMonth;

    //宝宝标准身高范围
    private List<String> babyRangeHeightList;
    //宝宝标准体重范围
    private List<String> babyRangeWeightList;

    //宝宝月龄
    private int monthage;

    //当前选中的月龄
    private int month;

    //标准顶点身高
    private int standarMonthAgeHeightTop;

    //标准底部身高
    private int standarMonthAgeHeightLower;

    //标准顶部体重
    private int standarMonthAgeWeightTop;

    //标准底部体重
    private int standarMonthAgeWeightLower;

    //身高
    private RulerWheel rulerView;
    /**
     * Labels showing each ruler's current value; they are looked up again on every spinner
     * selection.
     */
    private TextView tvCurValue,tvCurValue2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_record);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Order matters: both range lists and the month list must be filled before the spinner gets
     * its adapter and selection, because onItemSelected indexes the range lists by spinner
     * position.
     */
    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        addBabyDateLayout = (LinearLayout) findViewById(R.id.add_baby_date_layout);
        //身高
        hight = (TextView) findViewById(R.id.add_baby_record_high);
        //体重
        weight = (TextView) findViewById(R.id.add_baby_record_weight);
        //选择啊月龄
        babyRecordMonthSpiner = (Spinner) findViewById(R.id.baby_record_month_spiner);

        //初始化各个列表
        babyRangeHeightList = new ArrayList<>();
        babyRangeWeightList = new ArrayList<>();
        //获取宝宝性别
        String babysex = SharedPreferenceHelper.getString(this,"babysex","");

        //获取不同性别宝宝标准身高
        setbabyStandardHeightList(babysex);
        //获取不同性别宝宝标准体重
        setbabyStandardWeightList(babysex);

        //初始宝宝月龄
        listBybyMonth = new ArrayList<>();
        // Thirteen labels for month ages 0 through 12, matching the thirteen entries in each range
        // table, so a spinner position is used directly as the month index.
        setBybyMonth();

        //初始化宝宝月龄
        monthage = Integer.parseInt(SharedPreferenceHelper.getString(AddBabyRecordActivity.this,"babymonthsofage",""));
        //宝宝标准身高
        standarMonthAgeHeightTop = Integer.valueOf(SharedPreferenceHelper.getString(this,"babyheightrange","").split("\\.")[0]);
        //获取宝宝标准体重
        standarMonthAgeWeightTop = Integer.valueOf(SharedPreferenceHelper.getString(this,"babyweightrange","").split("\\.")[0]) + 3;
        adapter = new BabyRecordMonthAdapter(this,listBybyMonth,monthage);

        babyRecordMonthSpiner.setAdapter(adapter);
        // Starts the spinner at the stored month age, so the rulers are first built from that
        // month's row.
        babyRecordMonthSpiner.setSelection(monthage);

        babyRecordMonthSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // month is the value saveData later sends as the month parameter.
                month = position;
                // For "48.2~52.8", top is 52 and lower is 48 + 3 = 51. Each entry must contain "~"
                // and digits before any dot, or the parse fails.
                standarMonthAgeHeightTop = Integer.valueOf(babyRangeHeightList.get(position).split("~")[1].split("\\.")[0]);
                standarMonthAgeHeightLower = Integer.valueOf(babyRangeHeightList.get(position).split("~")[0].split("\\.")[0]) + 3;
                //身高
                List<String> data = new ArrayList<>();
                // Whole-number height marks from 0 to top + 10. With top 52, that is "0" to "62",
                // 63 entries.
                for (int i = 0; i <= standarMonthAgeHeightTop + 10; i++) {
                    data.add("" + i);
                }
                // The ruler and its label are fetched again and its data replaced on each
                // selection. This discards earlier scrolling, so the values reset to the new
                // month's defaults.
                tvCurValue = (TextView) findViewById(R.id.curValue_tv);
                rulerView = (RulerWheel) findViewById(R.id.ruler_view);
                rulerView.setData(data);
                // The selected value is passed as a string, so it must equal an entry; lower + ""
                // has no decimal part, which matches the integer marks above.
                rulerView.setSelectedValue(standarMonthAgeHeightLower + "");
                //为身高体重赋初始值
                hight.setText(standarMonthAgeHeightLower + "");
                tvCurValue.setText(standarMonthAgeHeightLower + "");
                rulerView.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
                    @Override
                    public void onScrollingStarted(RulerWheel wheel) {

                    }

                    @Override
                    public void onScrollingFinished(RulerWheel wheel) {

                    }

                    @Override
                    public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                        // hight is the value saveData submits, so it has to follow the ruler as
                        // well as the label.
                        tvCurValue.setText(newValue + "");
                        hight.setText(newValue + "");
                    }
                });

                //体重
                standarMonthAgeWeightTop = Integer.valueOf(babyRangeWeightList.get(position).split("~")[1].split("\\.")[0]);
                // For "2.9~3.8", lower is 2 + 1 = 3. The top computed on the line above is not
                // used in building the weight ruler.
                standarMonthAgeWeightLower = Integer.valueOf(babyRangeWeightList.get(position).split("~")[0].split("\\.")[0]) + 1;
                List<String> data2 = new ArrayList<>();
                // Weight marks run from 0 to 50.9 in steps of 0.1, giving 51 × 10 = 510 entries.
                // Whole numbers are written without ".0", so "3" matches
                // standarMonthAgeWeightLower + "".
                for(int i = 0; i <= 50; i++) {
                    data2.add("" + i);
                    for (int j = 1; j < 10; j++) {
                        data2.add(i +"." + j);
                    }
                }
                tvCurValue2 = (TextView) findViewById(R.id.curValue2_tv);
                // Kept only in a local variable, unlike the height ruler, which is stored in a
                // field.
                RulerWheel ruler_view2 = (RulerWheel)findViewById(R.id.ruler_view2);
                ruler_view2.setData(data2);
                ruler_view2.setSelectedValue(standarMonthAgeWeightLower + "");
                tvCurValue2.setText(standarMonthAgeWeightLower + "");
                weight.setText(standarMonthAgeWeightLower + "");
                ruler_view2.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
                    @Override
                    public void onScrollingStarted(RulerWheel wheel) {

                    }

                    @Override
                    public void onScrollingFinished(RulerWheel wheel) {

                    }

                    @Override
                    public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                        // Mirrors the height listener; weight is what saveData submits.
                        tvCurValue2.setText(newValue + "");
                        weight.setText(newValue + "");
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        titleCenterTv.setText("添加宝宝信息");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightBtn.setText("保存");
        // The right title button is relabelled as a save action and triggers the network request.
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    //添加月龄
    private void setBybyMonth() {
        // List order is the month index: position 0 is month age 0 and position 12 is one year.
        listBybyMonth.add("零月龄");
        listBybyMonth.add("一月龄");
        listBybyMonth.add("二月龄");
        listBybyMonth.add("三月龄");
        listBybyMonth.add("四月龄");
        listBybyMonth.add("五月龄");
        listBybyMonth.add("六月龄");
        listBybyMonth.add("七月龄");
        listBybyMonth.add("八月龄");
        listBybyMonth.add("九月龄");
        listBybyMonth.add("十月龄");
        listBybyMonth.add("十一月龄");
        listBybyMonth.add("一周岁");

    }

    /**
     * Thirteen "low~high" height ranges, one per month age 0 to 12. The first branch is for "男"
     * and the other for every other value. onItemSelected splits each entry on "~" and keeps the
     * whole part of each side.
     */
    private void setbabyStandardHeightList(String sex) {
        if(sex.equals("男")) {
            babyRangeHeightList.add("48.2~52.8");
            babyRangeHeightList.add("52.1~57.0");
            babyRangeHeightList.add("55.5~60.7");
            babyRangeHeightList.add("58.5~63.7");
            babyRangeHeightList.add("61.0~66.4");
            babyRangeHeightList.add("63.2~68.6");
            babyRangeHeightList.add("65.1~70.5");
            babyRangeHeightList.add("67.2~72.1");
            babyRangeHeightList.add("68.3~73.6");
            babyRangeHeightList.add("69.7~75.0");
            babyRangeHeightList.add("71.0~76.3");
            babyRangeHeightList.add("72.7~77.1");
            babyRangeHeightList.add("73.4~78.8");
        }else{
            babyRangeHeightList.add("47.7~52.0");
            babyRangeHeightList.add("51.2~55.8");
            babyRangeHeightList.add("54.4~59.2");
            babyRangeHeightList.add("57.1~59.5");
            babyRangeHeightList.add("59.4~64.5");
            babyRangeHeightList.add("61.5~66.7");
            babyRangeHeightList.add("63.3~68.6");
            babyRangeHeightList.add("64.7~70.2");
            babyRangeHeightList.add("66.4~71.8");
            babyRangeHeightList.add("67.7~73.1");
            babyRangeHeightList.add("69.0~74.5");
            babyRangeHeightList.add("70.2~75.8");
            babyRangeHeightList.add("71.5~77.1");
        }

    }

    /**
     * Thirteen "low~high" weight ranges by month age, chosen the same way as the height table.
     * Only the low side affects the weight ruler's starting value.
     */
    private void setbabyStandardWeightList(String sex){
        if(sex.equals("男")) {
            babyRangeWeightList.add("2.9~3.8");
            babyRangeWeightList.add("3.6~5.0");
            babyRangeWeightList.add("4.3~6.0");
            babyRangeWeightList.add("5.0~6.9");
            babyRangeWeightList.add("5.7~7.6");
            babyRangeWeightList.add("6.3~8.2");
            babyRangeWeightList.add("6.9~8.8");
            babyRangeWeightList.add("7.4~9.3");
            babyRangeWeightList.add("7.8~9.8");
            babyRangeWeightList.add("8.2~10.2");
            babyRangeWeightList.add("8.6~10.6");
            babyRangeWeightList.add("8.8~10.9");
            babyRangeWeightList.add("9.1~11.3");
        }else{
            babyRangeWeightList.add("2.7~3.6");
            babyRangeWeightList.add("3.4~4.5");
            babyRangeWeightList.add("4.0~5.4");
            babyRangeWeightList.add("4.7~6.2");
            babyRangeWeightList.add("5.3~6.9");
            babyRangeWeightList.add("5.8~7.5");
            babyRangeWeightList.add("6.3~8.1");
            babyRangeWeightList.add("6.7~8.6");
            babyRangeWeightList.add("7.2~9.1");
            babyRangeWeightList.add("7.5~9.5");
            babyRangeWeightList.add("7.9~9.9");
            babyRangeWeightList.add("8.2~10.2");
            babyRangeWeightList.add("8.5~10.6");
        }

    }

    //保存数据
    private void saveData() {
        //判断身高体重是否不为0
        if(hight.getText().equals("0") || weight.getText().equals("0")){
            // Both rulers start their scales at "0", so this blocks a save when either value was
            // scrolled to the bottom mark.
            Toast.makeText(AddBabyRecordActivity.this,"请输入合理的身高体重",Toast.LENGTH_SHORT).show();
            return;
        }
        //保存添加数据
        String url = HttpHelper.ddbUrl + "babygrowthcurve/addbgcinfo.php?" +
                "sid=" + SharedPreferenceHelper.getString(this,"sid","") +
                "&babyid=" + SharedPreferenceHelper.getString(this,"babyid","") +
                "&height=" + hight.getText().toString() +
                "&weight=" + weight.getText().toString() +
                "&head=0&month=" + month +
                "&years=0";
        // The URL joins the session id, baby id, the two displayed values and the selected month;
        // head and years are always sent as 0. In the callback, a code of "0" shows the reply's
        // message and closes the screen. Any other code, including a missing one that reads as "",
        // shows the message and keeps the screen open.
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code = result.toString("code","");
                if(code.equals("0")){
                    Toast.makeText(AddBabyRecordActivity.this,result.toString("message",""),Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(AddBabyRecordActivity.this,result.toString("message",""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

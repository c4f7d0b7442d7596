/*
 * Shows the server's analysis of a name: it reads sex, name, birthday and birth hour from the
 * launching intent, requests the analysis with the stored sid, and fills a screen of collapsible
 * sections with the result. dealLogicBeforeInitView starts the request, initView looks up every
 * view, and dealLogicAfterInitView collapses all five sections and wires their headers. The
 * response callback writes into views found by initView, so they must exist by the time it fires.
 * onClickEvent then flips each section between hidden and shown, keeping one boolean flag per
 * section in step with its visibility.
 */
package com.lorbedex.ddb.activity;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameResultBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyProgressBar;

import okhttp3.Request;

public class ForecastNameResultActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * Each section is a header row (the Column fields) that takes clicks, and a body (the Show
     * fields) whose visibility is toggled and which starts hidden.
     */
    private LinearLayout cultureColumn;
    private LinearLayout cultureShow;
    private LinearLayout eightColumn;
    private LinearLayout eightShow;
    private LinearLayout fiveLineColumn;
    private LinearLayout fiveLineShow;
    private LinearLayout theChineseZodiacColumn;
    private LinearLayout theChineseZodiacShow;
    private LinearLayout mathematicalColumn;
    private LinearLayout mathematicalShow;

    /**
     * Arrow icons exist for the first four headers only; the mathematical section has none, so
     * toggling it changes visibility alone.
     */
    private ImageView cultureColumnIcon;
    private ImageView eightColumnIcon;
    private ImageView fiveLineColumnIcon;
    private ImageView theChineseZodiacColumnIcon;

    /**
     * The five flags must start false to match the GONE state set in dealLogicAfterInitView; each
     * click reads and flips its flag, so a mismatch would make the first click set a state the
     * body already has and change nothing visible.
     */
    private boolean isCultureShow = false;//是否显示姓名文化，默认为false
    private boolean isEightShow = false;//是否显示姓名八字，默认为false
    private boolean isFiveLineShow = false;//是否显示姓名五行，默认为false
    private boolean isTheChineseZodiacShow = false;//是否显示姓名生肖，默认为false
    private boolean isMathematicalShow = false;//是否显示姓名数理，默认为false
    
    private TextView forecastName;
    private TextView forecastScore;
    private TextView forecastTranscend;
    private TextView forecastWenHua;
    private TextView forecastNianZhu;
    private TextView forecastYueZhu;
    private TextView forecastRiZhu;
    private TextView forecastShiZhu;
    /**
     * Each five-element value gets a progress bar plus a text label (jin, mu, shui, huo, tu) that
     * holds the same number.
     */
    private MyProgressBar forecastJin;
    private TextView jin;
    private MyProgressBar forecastMu;
    private TextView mu;
    private MyProgressBar forecastShui;
    private TextView shui;
    private MyProgressBar forecastHuo;
    private TextView huo;
    private MyProgressBar forecastTu;
    private TextView tu;
    private TextView forecastWuXing;
    private TextView forecastXi;
    private TextView forecastJi;
    private TextView forecastShuXiang;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forecast_name_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        getResultData();
    }
    /**
     * Builds the query by plain string concatenation of the sid saved in preferences and four
     * intent extras, in the order sid, sex, name, birthday, birthhour; an absent extra becomes the
     * text null in the URL.
     */
    private void getResultData(){
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/analyzenamesys.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "") + "&sex=" +
                getIntent().getStringExtra("sex")+"&name="+getIntent().getStringExtra("name")+"&birthday="+getIntent().getStringExtra("birthday")+"&birthhour="+getIntent().getStringExtra("birthhour"), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // Accumulates the culture entries; it stays empty when the list is empty, which
                // leaves the culture text blank.
                String DANone = "";
                // Only a code of "0" fills the screen; any other code, or a missing one read as
                // "", leaves every view as laid out and shows no message.
                if (node.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    // The result member is read back as a string and parsed by Gson into
                    // NameResultBean; the TypeToken here yields the same type as the plain class.
                    NameResultBean nameResultBean = gson.fromJson(node.toString("result", ""), new TypeToken<NameResultBean>() {
                    }.getType());
                    // The displayed name comes from the launching intent, not from the response.
                    forecastName.setText(getIntent().getStringExtra("name"));
                    forecastScore.setText(nameResultBean.getScore()+"");
                    // The score level becomes a percentile sentence, e.g. a score_level of 85
                    // gives 超过85%的测名者.
                    forecastTranscend.setText("超过"+nameResultBean.getScore_level()+"%的测名者");
                    forecastTranscend.setText("超过"+nameResultBean.getScore_level()+"%的测名者");
                    // The four birth pillars (year, month, day, hour) from the bazi object go one
                    // to each text view.
                    forecastNianZhu.setText(nameResultBean.getBazi().getYear());
                    forecastYueZhu.setText(nameResultBean.getBazi().getMonth());
                    forecastRiZhu.setText(nameResultBean.getBazi().getDay());
                    forecastShiZhu.setText(nameResultBean.getBazi().getHour());
                    // Integer.valueOf gives the bar's progress and the label below shows the same
                    // value, so each bar and its number always agree.
                    forecastJin.setProgress(Integer.valueOf(nameResultBean.getWuxing().getJin()));
                    jin.setText(nameResultBean.getWuxing().getJin()+"");
                    forecastMu.setProgress(Integer.valueOf(nameResultBean.getWuxing().getMu()));
                    mu.setText(nameResultBean.getWuxing().getMu()+"");
                    forecastShui.setProgress(Integer.valueOf(nameResultBean.getWuxing().getShui()));
                    shui.setText(nameResultBean.getWuxing().getShui()+"");
                    forecastHuo.setProgress(Integer.valueOf(nameResultBean.getWuxing().getHuo()));
                    huo.setText(nameResultBean.getWuxing().getHuo()+"");
                    forecastTu.setProgress(Integer.valueOf(nameResultBean.getWuxing().getTu()));
                    tu.setText(nameResultBean.getWuxing().getTu()+"");
                    // The element tip and the zodiac likes, fears and tip are shown exactly as
                    // returned, with no formatting.
                    forecastWuXing.setText(nameResultBean.getWuxing().getTip());
                    forecastXi.setText(nameResultBean.getShengxiao().getLike());
                    forecastJi.setText(nameResultBean.getShengxiao().getFear());
                    forecastShuXiang.setText(nameResultBean.getShengxiao().getTip());
                    // Entries are joined with no separator, so any spacing or line breaks must
                    // come from HTML inside the entries themselves.
                    for (int i = 0;i<nameResultBean.getCulture().size(); i++){
                        DANone+=nameResultBean.getCulture().get(i);
                    }
                    // The joined text is rendered as HTML, so tags in the entries become styled
                    // text rather than literal characters.
                    forecastWenHua.setText(Html.fromHtml(DANone));
                }
            }
        });
    }
    @Override
    public void initView() {
        // All lookups here must be done before the response callback writes to these fields and
        // before dealLogicAfterInitView uses them.
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        cultureColumn = (LinearLayout) findViewById(R.id.culture_column);
        cultureShow = (LinearLayout) findViewById(R.id.culture_show);
        eightColumn = (LinearLayout) findViewById(R.id.eight_column);
        eightShow = (LinearLayout) findViewById(R.id.eight_show);
        fiveLineColumn = (LinearLayout) findViewById(R.id.five_line_column);
        fiveLineShow = (LinearLayout) findViewById(R.id.five_line_show);
        theChineseZodiacColumn = (LinearLayout) findViewById(R.id.the_chinese_zodiac_column);
        theChineseZodiacShow = (LinearLayout) findViewById(R.id.the_chinese_zodiac_show);
        mathematicalColumn = (LinearLayout) findViewById(R.id.mathematical_column);
        mathematicalShow = (LinearLayout) findViewById(R.id.mathematical_show);

        cultureColumnIcon = (ImageView) findViewById(R.id.culture_column_icon);
        eightColumnIcon = (ImageView) findViewById(R.id.eight_column_icon);
        fiveLineColumnIcon = (ImageView) findViewById(R.id.five_line_column_icon);
        theChineseZodiacColumnIcon = (ImageView) findViewById(R.id.the_chinese_zodiac_column_icon);

        forecastName = (TextView) findViewById(R.id.forecast_name);
        forecastScore = (TextView) findViewById(R.id.forecast_score);
        forecastTranscend = (TextView) findViewById(R.id.forecast_transcend);
        forecastWenHua = (TextView) findViewById(R.id.forecast_wen_hua);

        forecastNianZhu = (TextView) findViewById(R.id.forecast_nian_zhu);
        forecastYueZhu = (TextView) findViewById(R.id.forecast_yue_zhu);
        forecastRiZhu = (TextView) findViewById(R.id.forecast_ri_zhu);
        forecastShiZhu = (TextView) findViewById(R.id.forecast_shi_zhu);

        forecastJin = (MyProgressBar) findViewById(R.id.forecast_jin);
        forecastMu = (MyProgressBar) findViewById(R.id.forecast_mu);
        forecastShui = (MyProgressBar) findViewById(R.id.forecast_shui);
        forecastHuo = (MyProgressBar) findViewById(R.id.forecast_huo);
        forecastTu = (MyProgressBar) findViewById(R.id.forecast_tu);

        forecastWuXing = (TextView) findViewById(R.id.forecast_wu_xing);
        forecastXi = (TextView) findViewById(R.id.forecast_xi);
        forecastJi = (TextView) findViewById(R.id.forecast_ji);
        forecastShuXiang = (TextView) findViewById(R.id.forecast_shu_xiang);

        jin = (TextView) findViewById(R.id.jin);
        mu = (TextView) findViewById(R.id.mu);
        shui = (TextView) findViewById(R.id.shui);
        huo = (TextView) findViewById(R.id.huo);
        tu = (TextView) findViewById(R.id.tu);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("系统测名");

        // Every body starts collapsed, matching the false flags.
        cultureShow.setVisibility(View.GONE);
        eightShow.setVisibility(View.GONE);
        fiveLineShow.setVisibility(View.GONE);
        theChineseZodiacShow.setVisibility(View.GONE);
        mathematicalShow.setVisibility(View.GONE);

        // The activity itself is passed as the listener for all five headers; onClickEvent tells
        // them apart by view id.
        cultureColumn.setOnClickListener(this);
        eightColumn.setOnClickListener(this);
        fiveLineColumn.setOnClickListener(this);
        theChineseZodiacColumn.setOnClickListener(this);
        mathematicalColumn.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Opening a section sets the grey arrow and closing it sets the green one; the same
            // pattern repeats in each case below.
            case R.id.culture_column://姓名文化
                if (isCultureShow) {
                    cultureShow.setVisibility(View.GONE);
                    cultureColumnIcon.setImageResource(R.mipmap.name_arrow_green);
                    isCultureShow = false;
                } else {
                    cultureShow.setVisibility(View.VISIBLE);
                    cultureColumnIcon.setImageResource(R.mipmap.name_arrow_grey);
                    isCultureShow = true;
                }
                break;
            case R.id.eight_column://姓名八字
                if (isEightShow) {
                    eightShow.setVisibility(View.GONE);
                    eightColumnIcon.setImageResource(R.mipmap.name_arrow_green);
                    isEightShow = false;
                } else {
                    eightShow.setVisibility(View.VISIBLE);
                    eightColumnIcon.setImageResource(R.mipmap.name_arrow_grey);
                    isEightShow = true;
                }
                break;
            case R.id.five_line_column://五行
                if (isFiveLineShow) {
                    fiveLineShow.setVisibility(View.GONE);
                    fiveLineColumnIcon.setImageResource(R.mipmap.name_arrow_green);
                    isFiveLineShow = false;
                } else {
                    fiveLineShow.setVisibility(View.VISIBLE);
                    fiveLineColumnIcon.setImageResource(R.mipmap.name_arrow_grey);
                    isFiveLineShow = true;
                }
                break;
            case R.id.the_chinese_zodiac_column://生肖
                if (isTheChineseZodiacShow) {
                    theChineseZodiacShow.setVisibility(View.GONE);
                    theChineseZodiacColumnIcon.setImageResource(R.mipmap.name_arrow_green);
                    isTheChineseZodiacShow = false;
                } else {
                    theChineseZodiacShow.setVisibility(View.VISIBLE);
                    theChineseZodiacColumnIcon.setImageResource(R.mipmap.name_arrow_grey);
                    isTheChineseZodiacShow = true;
                }
                break;
            // This case toggles visibility only, as there is no arrow icon for this section.
            case R.id.mathematical_column://数理
                if (isMathematicalShow) {
                    mathematicalShow.setVisibility(View.GONE);
                    isMathematicalShow = false;
                } else {
                    mathematicalShow.setVisibility(View.VISIBLE);
                    isMathematicalShow = true;
                }
                break;
        }
    }

}

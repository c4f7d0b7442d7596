/*
 * Shows a name-analysis result page: the five-element (wuxing) scores, the eight-character chart
 * and a master's notes. The host activity must be AnalysisTestNameResultActivity. onCreateView
 * binds the views, then initView reads the person's details from that activity and hands them to
 * the presenter. The presenter's result comes back through showDatasd. showDatasd stores it in
 * datas, fills both lists, then calls setInfo and initWuxing, which read datas. initWuxing then
 * calls initStart, so the radar chart is drawn only after values and vertexText have been
 * refilled.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.activity.MasterDetailsActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fiveeight.adapter.EightCharactersAdapter;
import com.lorbedex.ddb.ui.fiveeight.adapter.KnowledgeAdapter;
import com.lorbedex.ddb.ui.fiveeight.enitity.Bazimingpan;
import com.lorbedex.ddb.ui.fiveeight.enitity.EightCharacters;
import com.lorbedex.ddb.ui.fiveeight.presenter.EightCharactersPresenter;
import com.lorbedex.ddb.ui.fiveeight.presenter.imp.EightCharactersPresenterImp;
import com.lorbedex.ddb.ui.fiveeight.sync.EightCharactersSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyProgressBar;
import com.lorbedex.ddb.widget.radarview.RadarData;
import com.lorbedex.ddb.widget.radarview.RadarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FiveEightTestFragment extends Fragment implements EightCharactersSync {
    /**
     * Built in initView with this fragment as its callback, so its results come back through
     * showDatasd.
     */
    private EightCharactersPresenter presenter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; calling unbind a second time
     * throws.
     */
    Unbinder unbinder;
    View view;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_zodiac)
    TextView tvZodiac;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_Gregorian_calendar)
    TextView tvGregorianCalendar;
    @BindView(R.id.tv_Lunar_calendar)
    TextView tvLunarCalendar;
    @BindView(R.id.tv_God)
    TextView tvGod;
    @BindView(R.id.lv_eightchart)
    MyListView lvEightchart;
    @BindView(R.id.sbGold)
    MyProgressBar sbGold;
    @BindView(R.id.tvGold)
    TextView tvGold;
    @BindView(R.id.sbWood)
    MyProgressBar sbWood;
    @BindView(R.id.tvWood)
    TextView tvWood;
    @BindView(R.id.sbWater)
    MyProgressBar sbWater;
    @BindView(R.id.tvWater)
    TextView tvWater;
    @BindView(R.id.sbFire)
    MyProgressBar sbFire;
    @BindView(R.id.tvFire)
    TextView tvFire;
    @BindView(R.id.sbSoil)
    MyProgressBar sbSoil;
    @BindView(R.id.tvSoil)
    TextView tvSoil;
    @BindView(R.id.tv_similar_five)
    TextView tvSimilarFive;
    @BindView(R.id.tv_dissimilarity_five)
    TextView tvDissimilarityFive;
    @BindView(R.id.tv_similar_score)
    TextView tvSimilarScore;
    @BindView(R.id.tv_dissimilarity_score)
    TextView tvDissimilarityScore;
    @BindView(R.id.tv_wangshuai)
    TextView tvWangshuai;
    @BindView(R.id.zonghefenxi)
    TextView zonghefenxi;
    @BindView(R.id.image_master_remind)
    ImageView imageMasterRemind;
    @BindView(R.id.master_remind)
    TextView masterRemind;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.image_wuxing)
    ImageView imageWuxing;
    @BindView(R.id.five_egiht_radar)
    RadarView fiveRadar;
    @BindView(R.id.lv_zhishi)
    MyListView lvZhishi;
    @BindView(R.id.master_detailed_explanation)
    TextView masterDetailedExplanation;
    @BindView(R.id.shengxiao_icon)
    ImageView shengxiaoIcon;
    @BindView(R.id.what_xy)
    TextView whatXy;
    @BindView(R.id.show_video)
    ImageView showVideo;
    @BindView(R.id.call_it)
    TextView callIt;
    /**
     * Latest presenter result; setInfo, initWuxing and the click listeners all read it, so it must
     * be set before they run.
     */
    Result<EightCharacters> datas = new Result<>();
    /**
     * Created empty in initDatas, but the chart rows built in showDatasd go into a local list
     * instead.
     */
    List<EightCharacters> eightListDatas;
    EightCharactersAdapter eightCharactersAdapter;
    /**
     * Radar labels in the fixed order metal, wood, water, fire, earth (jin, mu, shui, huo, tu),
     * matching the icon order in initStart.
     */
    List<String> vertexText = new ArrayList<>();
    /**
     * Radar values in the same five-element order as vertexText; cleared and refilled on each
     * initWuxing call.
     */
    List<Float> values = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        view = inflater.inflate(R.layout.five_eight_test, null);
        // Binding must come before initView and initClick, because both touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        initDatas();
        initView();
        initClick();
        return view;
    }

    private void initDatas() {
        eightListDatas = new ArrayList<>();
    }
    private void initView() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity; its
        // bean supplies every request field.
        String sex = ((AnalysisTestNameResultActivity) getActivity()).bean.getSex();
        String year = ((AnalysisTestNameResultActivity) getActivity()).bean.getSpecific_date();
        String time = ((AnalysisTestNameResultActivity) getActivity()).bean.getTime();
        presenter = new EightCharactersPresenterImp(this);
        // Uses the stored session id, or the given default when none has been saved.
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        // The full name is surname and given name joined with no separator, e.g. "Li" + "Ming"
        // becomes "LiMing".
        presenter.initDatas(((AnalysisTestNameResultActivity) getActivity()).bean.getSurname() + ((AnalysisTestNameResultActivity) getActivity()).bean.getName(),sex,
                year,time,sid
        );
    }

    private void initClick() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnalysisTestNameResultActivity)getActivity()).next(2);
            }
        });
        whatXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh dialog on each tap, so no dialog state is kept between taps.
                View contentView = View.inflate(getActivity(), R.layout.five_layout, null);
                // 创建 Dialog
                final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView vip_buy_title = (TextView) contentView.findViewById(R.id.title);
                TextView vip_buy_detail = (TextView) contentView.findViewById(R.id.detail);
                ImageView vip_buy_close = (ImageView) contentView.findViewById(R.id.close);
                vip_buy_title.setText("什么是喜用神");
                // Static explanatory text for the "什么是喜用神" title; no request data is used here.
                vip_buy_detail.setText("喜用神是中国传统八字命理学上的术语， 喜用神是喜神与用神的合称。八字，即把人出生的年、月、日、时分作四柱，每柱配有一天干和地支，合共八字。八字不同的排列，包含不同的阴阳五行信息，构成各种不同的八字命局。命局中有“不及”和“太过”等情况，称作“病”，而“用神”正是针对不同的“病”所下的“药”。“喜神”则是对“用神”能够起到生扶作用的阴阳五行元素。四柱命局以用神为核心， 用神健全有力与否，影响人一生的命；一生补救与否, 影响人一生的运。凡用神之力不足，四柱中有生助用神者， 或四柱刑冲克害用神而能化凶神，制凶神者，就是喜神。 四柱没有用神，就得靠行运流年来补。对于命局五行较为平衡，用神不太紧缺的四柱，其一生较为平顺，无大起大落。");
                vip_buy_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(contentView);
                dialog.show();
            }
        });

        showVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listener used until data arrives: it plays a fixed stream path under
                // HttpHelper.ddbUrl. initWuxing later replaces it with the master's own video.
                JzvdStd.startFullscreenDirectly(getActivity(), JzvdStd.class, HttpHelper.ddbUrl + "jjm_1/index.m3u8", "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so view code running after this point would see nulls.
        unbinder.unbind();
    }

    @Override
    public void showDatasd(Result<EightCharacters> eightCharactersResultList) {
        // Stored first because setInfo and initWuxing read datas rather than the parameter.
        datas = eightCharactersResultList;
        List<Bazimingpan> bazimingpans = new ArrayList<>();
        // Row one of the chart holds the four heavenly-stem (tian) values for year, month, day and
        // hour.
        Bazimingpan bazimingpan = new Bazimingpan();
        bazimingpan.setTian_year(eightCharactersResultList.getResult().getBazi_tian().getTian_year());
        bazimingpan.setTian_month(eightCharactersResultList.getResult().getBazi_tian().getTian_month());
        bazimingpan.setTian_day(eightCharactersResultList.getResult().getBazi_tian().getTian_day());
        bazimingpan.setTian_hour(eightCharactersResultList.getResult().getBazi_tian().getTian_hour());
        bazimingpans.add(bazimingpan);
        // Row two carries the earthly-branch (di) values, but through the same tian setters. The
        // adapter therefore reads both rows through one set of fields.
        Bazimingpan bazimingpan_di = new Bazimingpan();
        bazimingpan_di.setTian_year(eightCharactersResultList.getResult().getBazi_di().getDi_year());
        bazimingpan_di.setTian_month(eightCharactersResultList.getResult().getBazi_di().getDi_month());
        bazimingpan_di.setTian_day(eightCharactersResultList.getResult().getBazi_di().getDi_day());
        bazimingpan_di.setTian_hour(eightCharactersResultList.getResult().getBazi_di().getDi_hour());
        bazimingpans.add(bazimingpan_di);
        eightCharactersAdapter = new EightCharactersAdapter(getContext(), bazimingpans);
        lvEightchart.setAdapter(eightCharactersAdapter);
        // Fills the second list directly from the result's wxDecription data.
        KnowledgeAdapter knowledgeAdapter = new KnowledgeAdapter(getContext(), eightCharactersResultList.getResult().getWxDecription());
        lvZhishi.setAdapter(knowledgeAdapter);
        setInfo();
        initWuxing();
    }

    private void initWuxing() {
        EightCharacters.WuxingBean wuxing = datas.getResult().getWuxing();
        // Each element's value is used three ways: as the bar progress, as a percent label and as
        // a radar point. For example, jin = 30 gives progress 30, the label "30%" and the radar
        // vertex "30".
        sbGold.setProgress(wuxing.getJin());
        tvGold.setText(wuxing.getJin() + "%");
        sbWood.setProgress(wuxing.getMu());
        tvWood.setText(wuxing.getMu() + "%");
        sbWater.setProgress(wuxing.getShui());
        tvWater.setText(wuxing.getShui() + "%");
        sbFire.setProgress(wuxing.getHuo());
        tvFire.setText(wuxing.getHuo() + "%");
        sbSoil.setProgress(wuxing.getTu());
        tvSoil.setText(wuxing.getTu() + "%");
        // Cleared before adding, so a second result replaces the five points instead of appending
        // five more.
        values.clear();
        values.add((float) wuxing.getJin());
        values.add((float) wuxing.getMu());
        values.add((float) wuxing.getShui());
        values.add((float) wuxing.getHuo());
        values.add((float) wuxing.getTu());
        vertexText.clear();
        vertexText.add(wuxing.getJin() + "");
        vertexText.add(wuxing.getMu() + "");
        vertexText.add(wuxing.getShui() + "");
        vertexText.add(wuxing.getHuo() + "");
        vertexText.add(wuxing.getTu() + "");
        // Swaps each element character for a colour character, e.g. "木火" becomes "绿红". Metal's 金
        // is left as it is. The same swap is applied to the dissimilar string below.
        tvSimilarFive.setText(wuxing.getTongStr().replaceAll("金","金").replaceAll("木","绿").replaceAll("水","蓝").replaceAll("火","红").replaceAll("土","褐"));
        tvDissimilarityFive.setText(wuxing.getYiStr().replaceAll("金","金").replaceAll("木","绿").replaceAll("水","蓝").replaceAll("火","红").replaceAll("土","褐"));
        tvSimilarScore.setText(wuxing.getTong());
        tvDissimilarityScore.setText(wuxing.getYi());
        zonghefenxi.setText(wuxing.getDesc());
        tvWangshuai.setText(wuxing.getZong());
        masterDetailedExplanation.setText(wuxing.getTip());

        // Any failed load shows default_new_icon in its place.
        Glide.with(getActivity())
                .load(datas.getResult().getMaster().getMasterIMG())
                .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                .into(imageMasterRemind);
        // The master description is rendered as HTML markup, not as plain text.
        masterRemind.setText(Html.fromHtml(datas.getResult().getMaster().getMasterDec()));
        Glide.with(getActivity())
                .load(datas.getResult().getBaseinfo().getImgs())
                .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                .into(shengxiaoIcon);
        // Only a view type of exactly "1" shows the video button; any other value hides it.
        if (datas.getResult().getMaster().getViewtype().equals("1")){
            showVideo.setVisibility(View.VISIBLE);
        }else {
            showVideo.setVisibility(View.GONE);
        }
        // Replaces the listener set in initClick, so from now on a tap plays the master's video
        // URL from the result.
        showVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JzvdStd.startFullscreenDirectly(getActivity(), JzvdStd.class, datas.getResult().getMaster().getMasterVideo(), "");
            }
        });
        callIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the master's image, text, id and video to MasterDetailsActivity. The
                // numeric id is sent as a string, and type is fixed to "0".
                Intent intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), MasterDetailsActivity.class);
                intent.putExtra("master_icon",datas.getResult().getMaster().getDescimg());
                intent.putExtra("master_context",datas.getResult().getMaster().getDesc());
                intent.putExtra("dSid",datas.getResult().getMaster().getId()+"");
                intent.putExtra("video_url",datas.getResult().getMaster().getVideo());
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });
        // Called last because the radar reads values and vertexText, which were refilled above.
        initStart();
    }

    private void setInfo() {
        tvName.setText(datas.getResult().getName());
        tvSex.setText(datas.getResult().getBaseinfo().getSexname());
        tvZodiac.setText(datas.getResult().getBaseinfo().getShengxiao());
        tvGregorianCalendar.setText(datas.getResult().getBaseinfo().getBirthday());
        tvLunarCalendar.setText(datas.getResult().getBaseinfo().getLunar_birthday());
        // Maps the yong element to the same colour character used in the strings above. A value
        // outside the five cases leaves tvGod's text unchanged, since there is no default branch.
        switch (datas.getResult().getBaseinfo().getYong()){
            case "金":
                tvGod.setText("金");
                break;
            case "木":
                tvGod.setText("绿");
                break;
            case "水":
                tvGod.setText("蓝");
                break;
            case "火":
                tvGod.setText("红");
                break;
            case "土":
                tvGod.setText("褐");
                break;
        }
        tvConstellation.setText(datas.getResult().getXingzuo());
    }

    private void initStart() {
        fiveRadar.setRotationEnable(false);
        fiveRadar.setVertexText(vertexText);
        List<Integer> iconResids = new ArrayList<>();
        // Icon order must match the order of values and vertexText, or labels and points land on
        // the wrong vertex.
        Collections.addAll(iconResids, R.drawable.ic_jin_five, R.drawable.ic_mu_five, R.drawable.ic_shui_five, R.drawable.ic_huo_five, R.drawable.ic_tu_five);
        fiveRadar.setVertexIconResid(iconResids);
        RadarData radarData = new RadarData(values);
        fiveRadar.setLayer(0);
        fiveRadar.setVertexTextColor(Color.BLACK);
        // Draws the five-point data set built in initWuxing on layer 0.
        fiveRadar.addData(radarData);
    }
}

/*
 * Renders one person's chart result inside AnalysisNameResultActivity. onCreateView binds the
 * layout's views and reads sex, date, time, surname and name from the host activity. It hands
 * these, with a stored sid, to an EightCharactersPresenterImp that receives this fragment as its
 * EightCharactersSync callback. When showDatasd gets a Result, it stores it in datas and fills, in
 * order: the two-row chart list, the knowledge list, the personal fields, the five bars with
 * labels, the texts, images and click targets, and finally the radar. The datas field is shared
 * state: listeners set up in initWuxing read it when tapped, not when they are created.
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
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisNameResultActivity;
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

/**
 * Must be hosted by AnalysisNameResultActivity, because initView and the next button cast
 * getActivity() to that class and would throw ClassCastException under any other host.
 */
public class FiveEightFragment extends Fragment implements EightCharactersSync {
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
    Unbinder unbinder;
    private EightCharactersPresenter presenter;
    List<EightCharacters> eightListDatas;
    View view;
    EightCharactersAdapter eightCharactersAdapter;
    /**
     * Starts as an empty Result and is replaced by showDatasd; setInfo, initWuxing and the video
     * and call listeners all read this field rather than a parameter.
     */
    Result<EightCharacters> datas = new Result<>();
    /**
     * Vertex labels for the radar, kept parallel to values and to the icon order in initStart.
     */
    List<String> vertexText = new ArrayList<>();
    List<Float> values = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.five_eight, null);
        // Binding must come before initClick, which sets listeners on next and whatXy; initView
        // only starts the request, whose response fills the bound views later.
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
        // Each cast relies on the host being AnalysisNameResultActivity; its bean supplies sex,
        // date and time as strings.
        String sex = ((AnalysisNameResultActivity) getActivity()).bean.getSex();
        String specific_date = ((AnalysisNameResultActivity) getActivity()).bean.getSpecific_date();
        String time = ((AnalysisNameResultActivity) getActivity()).bean.getTime();
        presenter = new EightCharactersPresenterImp(this);
        // Falls back to an empty string when no sid has been saved in shared preferences.
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        // Surname and name are joined with no separator, e.g. "Li" and "Ming" give "LiMing".
        presenter.initDatas(((AnalysisNameResultActivity) getActivity()).surname + ((AnalysisNameResultActivity) getActivity()).name, sex, specific_date, time, sid);
    }

    private void initClick() {
        // Navigation is delegated to the host activity, passing 2.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnalysisNameResultActivity) getActivity()).next(2);
            }
        });
        whatXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local view shadows the fragment's view field, so the lookups below search
                // the dialog layout, not the fragment's.
                View view = View.inflate(getActivity(), R.layout.five_layout, null);
                Dialog dialog = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView title = view.findViewById(R.id.title);
                TextView detail = view.findViewById(R.id.detail);
                ImageView close = view.findViewById(R.id.close);
                // Title and body are fixed text; nothing from the result appears in this dialog.
                title.setText("什么是喜用神");
                detail.setText("喜用神是中国传统八字命理学上的术语， 喜用神是喜神与用神的合称。八字，即把人出生的年、月、日、时分作四柱，每柱配有一天干和地支，合共八字。" +
                        "八字不同的排列，包含不同的阴阳五行信息，构成各种不同的八字命局。命局中有“不及”和“太过”等情况，称作“病”，而“用神”正是针对不同的“病”所下的“药”。" +
                        "“喜神”则是对“用神”能够起到生扶作用的阴阳五行元素。四柱命局以用神为核心， 用神健全有力与否，影响人一生的命；一生补救与否, 影响人一生的运。" +
                        "凡用神之力不足，四柱中有生助用神者， 或四柱刑冲克害用神而能化凶神，制凶神者，就是喜神。" +
                        " 四柱没有用神，就得靠行运流年来补。对于命局五行较为平衡，用神不太紧缺的四柱，其一生较为平顺，无大起大落。");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; the bound fields stay null from here
        // until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showDatasd(Result<EightCharacters> datas) {
        // Stored first because setInfo and initWuxing take everything from the field, not from the
        // parameter.
        this.datas = datas;
        // The chart list always gets exactly two rows: index 0 from bazi_tian and index 1 from
        // bazi_di. Both are filled through the setTian_* setters, so the adapter reads the same
        // four fields for each row; the di row's year, for instance, sits in tian_year.
        List<Bazimingpan> mList = new ArrayList<>();
        Bazimingpan tian = new Bazimingpan();
        tian.setTian_year(datas.getResult().getBazi_tian().getTian_year());
        tian.setTian_month(datas.getResult().getBazi_tian().getTian_month());
        tian.setTian_day(datas.getResult().getBazi_tian().getTian_day());
        tian.setTian_hour(datas.getResult().getBazi_tian().getTian_hour());
        mList.add(tian);
        Bazimingpan di = new Bazimingpan();
        di.setTian_year(datas.getResult().getBazi_di().getDi_year());
        di.setTian_month(datas.getResult().getBazi_di().getDi_month());
        di.setTian_day(datas.getResult().getBazi_di().getDi_day());
        di.setTian_hour(datas.getResult().getBazi_di().getDi_hour());
        mList.add(di);

        eightCharactersAdapter = new EightCharactersAdapter(getContext(), mList);
        lvEightchart.setAdapter(eightCharactersAdapter);

        // The knowledge list is backed directly by the description list taken from the result.
        KnowledgeAdapter zhishiAdapter = new KnowledgeAdapter(getContext(), datas.getResult().getWxDecription());
        lvZhishi.setAdapter(zhishiAdapter);
        // setInfo runs before initWuxing, and initWuxing ends by drawing the radar, so the radar
        // is the last thing filled.
        setInfo();
        initWuxing();
    }

    private void initWuxing() {
        EightCharacters.WuxingBean wuxing = datas.getResult().getWuxing();
        // Each element value feeds four places. For example, getJin() of 25 gives progress 25,
        // label "25%", radar value 25.0 and vertex text "25".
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
        // Both lists are cleared before refilling, so each result supplies exactly five entries in
        // the order jin, mu, shui, huo, tu, matching the icon order in initStart.
        values.clear();
        values.add((float) wuxing.getJin());
        values.add((float) wuxing.getMu());
        values.add((float) wuxing.getShui());
        values.add((float) wuxing.getHuo());
        values.add((float) wuxing.getTu());
        vertexText.clear();
        vertexText.add("" + wuxing.getJin());
        vertexText.add("" + wuxing.getMu());
        vertexText.add("" + wuxing.getShui());
        vertexText.add("" + wuxing.getHuo());
        vertexText.add("" + wuxing.getTu());

        // Four element characters are swapped for colour characters, e.g. 木 becomes 绿 and 火
        // becomes 红; 金 is replaced by itself and so stays as is. replaceAll takes a regex, but
        // each single character here matches only itself.
        tvSimilarFive.setText(wuxing.getTongStr()
                .replaceAll("金", "金")
                .replaceAll("木", "绿")
                .replaceAll("水", "蓝")
                .replaceAll("火", "红")
                .replaceAll("土", "褐"));//相同
        // The same substitution as above, applied to the text of differing elements.
        tvDissimilarityFive.setText(wuxing.getYiStr()
                .replaceAll("金", "金")
                .replaceAll("木", "绿")
                .replaceAll("水", "蓝")
                .replaceAll("火", "红")
                .replaceAll("土", "褐"));//相异
        tvSimilarScore.setText(wuxing.getTong());
        tvDissimilarityScore.setText(wuxing.getYi());
        zonghefenxi.setText(wuxing.getDesc());
        tvWangshuai.setText(wuxing.getZong());
        masterDetailedExplanation.setText(wuxing.getTip());
        // If the image fails to load, Glide shows default_new_icon instead.
        Glide.with(getActivity()).load(datas.getResult().getMaster().getMasterIMG()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(imageMasterRemind);
        // The master description is parsed as HTML, so its markup is rendered rather than shown
        // literally.
        masterRemind.setText(Html.fromHtml(datas.getResult().getMaster().getMasterDec()));
        Glide.with(getActivity()).load(datas.getResult().getBaseinfo().getImgs()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(shengxiaoIcon);
        // Only a viewtype of exactly "1" shows the video button; "0" or any other string hides it
        // and removes it from the layout (GONE).
        if (datas.getResult().getMaster().getViewtype().equals("1")) {
            showVideo.setVisibility(View.VISIBLE);
        } else {
            showVideo.setVisibility(View.GONE);
        }
        // The listener reads datas when tapped, so it plays the video URL of the latest stored
        // result.
        showVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JzvdStd.startFullscreenDirectly(getActivity(), JzvdStd.class, datas.getResult().getMaster().getMasterVideo(), "");
            }
        });
        callIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // requireNonNull throws NullPointerException if the fragment is no longer attached
                // when the button is tapped.
                intent.setClass(Objects.requireNonNull(getActivity()), MasterDetailsActivity.class);
                intent.putExtra("master_icon", datas.getResult().getMaster().getDescimg());
                intent.putExtra("master_context", datas.getResult().getMaster().getDesc());
                // Appending "" turns the id into a String, so the receiving activity must read
                // dSid as a string extra; type is always "0" from this screen.
                intent.putExtra("dSid", datas.getResult().getMaster().getId() + "");
                intent.putExtra("video_url", datas.getResult().getMaster().getVideo());
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        // Runs last because initStart hands the just-filled values and vertexText lists to the
        // radar.
        initStart();
    }

    private void setInfo() {
        tvName.setText(datas.getResult().getName());
        tvSex.setText(datas.getResult().getBaseinfo().getSexname());
        tvZodiac.setText(datas.getResult().getBaseinfo().getShengxiao());//十二生肖
        tvConstellation.setText(datas.getResult().getXingzuo());//十二星座
        tvGregorianCalendar.setText(datas.getResult().getBaseinfo().getBirthday());
        tvLunarCalendar.setText(datas.getResult().getBaseinfo().getLunar_birthday());
        // Maps the element character to a colour character the same way initWuxing does; a value
        // outside these five cases leaves tvGod's current text unchanged.
        switch (datas.getResult().getBaseinfo().getYong()) {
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
    }

    private void initStart() {
        // The radar is fixed in place with black labels, and its icons are listed in the same
        // order as values, so each vertex icon sits beside its own value.
        fiveRadar.setRotationEnable(false);
        fiveRadar.setVertexText(vertexText);
        List<Integer> iconResources = new ArrayList<>();
        Collections.addAll(iconResources, R.drawable.ic_jin_five, R.drawable.ic_mu_five, R.drawable.ic_shui_five, R.drawable.ic_huo_five, R.drawable.ic_tu_five);
        fiveRadar.setVertexIconResid(iconResources);
        // One data set of five values is added on layer 0.
        RadarData radarData = new RadarData(values);
        fiveRadar.setLayer(0);
        fiveRadar.setVertexTextColor(Color.BLACK);
        fiveRadar.addData(radarData);
    }
}

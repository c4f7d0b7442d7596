/*
 * Shows a name-test result. onCreateView binds the views, then initData prepares a two-row bazi
 * list and asks SecondTestingPresenterImp to load data, passing the secondTestingBean held by the
 * host NameTestingDetailsMoreActivity. The presenter answers through the SecondTestingSync
 * callbacks. onSuccess copies text into the labels, rebuilds the list's two rows, and sets five
 * WaterProgress views with matching percent labels from the wuxing strings. The fragment depends
 * on being hosted by NameTestingDetailsMoreActivity.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.adapter.NameBaAdapter;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.SecondTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.SecondTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.SecondTestingSync;
import com.lorbedex.ddb.view.WaterProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 姓名测试的fragment
 */

public class SecondTestingFragment extends Fragment implements SecondTestingSync {

    private TextView name;
    private TextView sex;
    private TextView shengXiao;
    private TextView xingZuo;
    private TextView time;
    private TextView shengChen;
    private ImageView imgSx;
    private TextView yongShen;
    private TextView tongXingWx;
    private TextView yiLeiWx;
    private TextView tongLeiPf;
    private TextView yiLeiPf;
    private TextView zongHePf;
    private TextView dec;
    private TextView xiYong;
    private TextView xiYongZh;

    /**
     * Percent labels, each paired with the WaterProgress view of the same element below and filled
     * from the same string.
     */
    private TextView jinNum;
    private TextView muNum;
    private TextView shuiNum;
    private TextView huoNum;
    private TextView tuNum;

    /**
     * Progress views, set from the wuxing strings parsed as integers.
     */
    private WaterProgress waveJin;
    private WaterProgress waveMu;
    private WaterProgress waveShui;
    private WaterProgress waveHuo;
    private WaterProgress waveTu;

    private RecyclerView listBaz;

    /**
     * The same list instance is given to the adapter, so onSuccess edits it in place and then
     * notifies the adapter instead of creating a new one.
     */
    private List<SecondTestingBean.BaziTianBean> listBaData;
    private NameBaAdapter baAdapter;

    private SecondTestingPresenter presenter;

    /**
     * Wrap-content in both directions, used to replace the list's layout params from the layout
     * file before the adapter is attached.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
            , RelativeLayout.LayoutParams.WRAP_CONTENT);

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.second_testing_fragment, null);
        listBaz = view.findViewById(R.id.list_baz);
        waveJin = view.findViewById(R.id.wave_jin);
        waveMu = view.findViewById(R.id.wave_mu);
        waveShui = view.findViewById(R.id.wave_shui);
        waveHuo = view.findViewById(R.id.wave_huo);
        waveTu = view.findViewById(R.id.wave_tu);
        jinNum = view.findViewById(R.id.jin_num);
        muNum = view.findViewById(R.id.mu_num);
        shuiNum = view.findViewById(R.id.shui_num);
        huoNum = view.findViewById(R.id.huo_num);
        tuNum = view.findViewById(R.id.tu_num);
        imgSx = view.findViewById(R.id.img_sx);
        name = view.findViewById(R.id.name);
        sex = view.findViewById(R.id.sex);
        shengXiao = view.findViewById(R.id.sheng_xiao);
        xingZuo = view.findViewById(R.id.xing_zuo);
        time = view.findViewById(R.id.time);
        shengChen = view.findViewById(R.id.sheng_chen);
        yongShen = view.findViewById(R.id.yong_shen);
        tongXingWx = view.findViewById(R.id.tong_xing_wx);
        yiLeiWx = view.findViewById(R.id.yi_lei_wx);
        tongLeiPf = view.findViewById(R.id.tong_lei_pf);
        yiLeiPf = view.findViewById(R.id.yi_lei_pf);
        zongHePf = view.findViewById(R.id.zong_he_pf);
        dec = view.findViewById(R.id.dec);
        xiYong = view.findViewById(R.id.xi_yong);
        xiYongZh = view.findViewById(R.id.xi_yong_zh);

        initData();

        return view;
    }

    private void initData() {
        listBaz.setLayoutParams(params);
        //初始化八字
        listBaData = new ArrayList<>();
        // Overriding canScrollVertically to return false means drags never scroll the list itself,
        // so its two rows stay fixed in place.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaz.setLayoutManager(manager);
        listBaz.setHasFixedSize(true);
        baAdapter = new NameBaAdapter(getActivity(), listBaData);
        listBaz.setAdapter(baAdapter);

        // The presenter receives this fragment as its callback target. Results arrive through
        // onSuccess or onFail, not as a return value.
        presenter = new SecondTestingPresenterImp(getActivity(), this);
        // requireNonNull throws if the fragment is not attached, and the cast throws if the host
        // is any other activity.
        presenter.getData(((NameTestingDetailsMoreActivity) Objects.requireNonNull(getActivity())).secondTestingBean);
    }

    @Override
    public void onSuccess(SecondTestingBean data) {
        name.setText(data.getWxbazi().getName());
        sex.setText(data.getWxbazi().getSex());
        shengXiao.setText(data.getWxbazi().getShengxiao());
        // The image is loaded asynchronously by Glide into the zodiac ImageView, scoped to the
        // host activity.
        Glide.with(getActivity()).load(data.getWxbazi().getImgs()).into(imgSx);
        xingZuo.setText(data.getWxbazi().getStar());
        time.setText(data.getWxbazi().getBirthday());
        shengChen.setText(data.getWxbazi().getLunar_birthday());
        yongShen.setText(data.getWxbazi().getYong());
        tongXingWx.setText(data.getWuxing().getTongStr());
        yiLeiWx.setText(data.getWuxing().getYiStr());
        tongLeiPf.setText(data.getWuxing().getTong());
        yiLeiPf.setText(data.getWuxing().getYi());
        zongHePf.setText(data.getWuxing().getZong());
        dec.setText(data.getWuxing().getDesc());
        xiYong.setText(data.getWuxing().getTip().getXi());
        xiYongZh.setText(data.getWuxing().getTip().getXi() + "    " + data.getWuxing().getTip().getXi());

        // Clearing first keeps the list at exactly two rows even if onSuccess runs more than once.
        listBaData.clear();
        // The returned heavenly-stem row is labelled and shown as the first row.
        data.getBazi_tian().setTian_di("天干");
        listBaData.add(data.getBazi_tian());

        // The adapter's list holds only BaziTianBean, so the earthly-branch values are copied into
        // a new BaziTianBean's tian_* fields to form the second row.
        SecondTestingBean.BaziTianBean baziDi = new SecondTestingBean.BaziTianBean();
        baziDi.setTian_di("地支");
        baziDi.setTian_year(data.getBazi_di().getDi_year());
        baziDi.setTian_month(data.getBazi_di().getDi_month());
        baziDi.setTian_day(data.getBazi_di().getDi_day());
        baziDi.setTian_hour(data.getBazi_di().getDi_hour());
        listBaData.add(baziDi);
        // One full refresh is issued after both rows are in place.
        baAdapter.notifyDataSetChanged();

        // Each wuxing value is a string parsed as an integer, so text such as "25" gives progress
        // 25 and the label below shows "25%". Non-integer text throws NumberFormatException.
        waveJin.setProgress(Integer.parseInt(data.getWuxing().getJin()));
        waveMu.setProgress(Integer.parseInt(data.getWuxing().getMu()));
        waveShui.setProgress(Integer.parseInt(data.getWuxing().getShui()));
        waveHuo.setProgress(Integer.parseInt(data.getWuxing().getHuo()));
        waveTu.setProgress(Integer.parseInt(data.getWuxing().getTu()));

        jinNum.setText(data.getWuxing().getJin() + "%");
        muNum.setText(data.getWuxing().getMu() + "%");
        shuiNum.setText(data.getWuxing().getShui() + "%");
        huoNum.setText(data.getWuxing().getHuo() + "%");
        tuNum.setText(data.getWuxing().getTu() + "%");
    }

    /**
     * Failures are ignored, so the views keep whatever the layout file gave them.
     */
    @Override
    public void onFail(String msg) {

    }
}

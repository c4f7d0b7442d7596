/*
 * Fetches one result for the stored sid and fills a fixed set of text views, an image and a
 * five-vertex radar chart from it. onCreateView inflates the layout, initView looks up every view,
 * and initData sends the GET; the reply callback parses it into a HappinessBean and writes each
 * field into its view. initStart draws the radar and may run only after vertexText and values are
 * filled, which the callback does just before calling it. A code other than "0" shows the server
 * message as a toast and leaves the views as the layout defined them.
 */
package com.lorbedex.ddb.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.HappinessBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.radarview.RadarData;
import com.lorbedex.ddb.widget.radarview.RadarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

public class HappinessFragment extends Fragment {

    private TextView one;
    private TextView two;
    private TextView xi;
    private TextView similar;
    private TextView species;
    private TextView similarNum;
    private TextView speciesNum;
    private TextView allGood;
    private ImageView tupian;
    private TextView xiYong;
    private TextView allText;
    private TextView careful;
    private RadarView fiveRadar;
    /**
     * Labels for the radar vertices in the order getJin, getMu, getShui, getHuo, getTu, which
     * matches the icon order in initStart; they come from the same strings that give the values.
     */
    private List<String> vertexText;
    /**
     * Radar values built from the same five strings divided by 100, so a string of "45" gives
     * 0.45; their order must match vertexText.
     */
    private List<Float> values;
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.happiness_fragment, null);
        initView();
        initData();
        return view;
    }

    private void initData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/nameWxbz.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                if (json.toString("code", "").equals("0")) {
                    try {
                        HappinessBean happinessBean = new Gson().fromJson(json.toString("result", ""), new TypeToken<HappinessBean>() {
                        }.getType());
                        two.setText(happinessBean.getBaseinfo().getXi());
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read; the catch below then stops the update, so views set later in this
                        // block keep their layout text.
                        two.setTextColor(Color.parseColor(happinessBean.getBaseinfo().getXicolor()));
                        one.setText(happinessBean.getBaseinfo().getYong());
                        one.setTextColor(Color.parseColor(happinessBean.getBaseinfo().getYongcolor()));
                        xi.setText(happinessBean.getBaseinfo().getXydesc());
                        vertexText = new ArrayList<>();
                        vertexText.add(happinessBean.getWuxing().getJin());
                        vertexText.add(happinessBean.getWuxing().getMu());
                        vertexText.add(happinessBean.getWuxing().getShui());
                        vertexText.add(happinessBean.getWuxing().getHuo());
                        vertexText.add(happinessBean.getWuxing().getTu());
                        values = new ArrayList<>();
                        // Float.valueOf throws NumberFormatException for a non-numeric string,
                        // which also ends the update in the catch; values is then only partly
                        // built and initStart is not called.
                        values.add(Float.valueOf(happinessBean.getWuxing().getJin()) / 100);
                        values.add(Float.valueOf(happinessBean.getWuxing().getMu()) / 100);
                        values.add(Float.valueOf(happinessBean.getWuxing().getShui()) / 100);
                        values.add(Float.valueOf(happinessBean.getWuxing().getHuo()) / 100);
                        values.add(Float.valueOf(happinessBean.getWuxing().getTu()) / 100);
                        // Called here, once both lists hold five entries, because initStart reads
                        // these fields.
                        initStart();
                        similar.setText(happinessBean.getWuxing().getTongStr());
                        species.setText(happinessBean.getWuxing().getYiStr());
                        similarNum.setText(happinessBean.getWuxing().getTong());
                        speciesNum.setText(happinessBean.getWuxing().getYi());
                        allGood.setText(happinessBean.getWuxing().getZong());
                        // Glide loads the image URL asynchronously into the view, with the request
                        // tied to the activity's lifecycle.
                        Glide.with(getActivity()).load(happinessBean.getBaseinfo().getYongimg()).into(tupian);
                        xiYong.setText(happinessBean.getBaseinfo().getYong());
                        allText.setText(happinessBean.getWuxing().getDesc());
                        careful.setText(happinessBean.getWuxing().getTip());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        one = (TextView) view.findViewById(R.id.one);
        two = (TextView) view.findViewById(R.id.two);
        xi = (TextView) view.findViewById(R.id.xi);
        similar = (TextView) view.findViewById(R.id.similar);
        species = (TextView) view.findViewById(R.id.species);
        similarNum = (TextView) view.findViewById(R.id.similar_num);
        speciesNum = (TextView) view.findViewById(R.id.species_num);
        allGood = (TextView) view.findViewById(R.id.all_good);
        tupian = (ImageView) view.findViewById(R.id.tupian);
        xiYong = (TextView) view.findViewById(R.id.xi_yong);
        allText = (TextView) view.findViewById(R.id.all_text);
        careful = (TextView) view.findViewById(R.id.careful);

        fiveRadar = (RadarView) view.findViewById(R.id.five_egiht_radar);
    }

    private void initStart() {
        // 是否能够旋转
        fiveRadar.setRotationEnable(false);
        fiveRadar.setVertexText(vertexText);
        List<Integer> resIds = new ArrayList<>();
        Collections.addAll(resIds, R.drawable.ic_jin_five, R.drawable.ic_mu_five, R.drawable.ic_shui_five
                , R.drawable.ic_huo_five, R.drawable.ic_tu_five);
        // Five icon resources, one per vertex, in the same order as vertexText.
        fiveRadar.setVertexIconResid(resIds);

        RadarData radarData1 = new RadarData(values);
        // 设置图层样式
        fiveRadar.setLayer(0);
        fiveRadar.setVertexTextColor(Color.BLACK);
        // initStart runs once per successful reply, so a single data set built from values is
        // added here.
        fiveRadar.addData(radarData1);
    }
}

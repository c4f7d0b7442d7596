/*
 * Requests a zodiac analysis for the name held in the host activity's bean, then shows its fear,
 * like and tip texts. It also writes the score into the activity's hongseText. The host must be an
 * AnalysisNameResultActivity, since every parameter and the score target are reached through that
 * cast.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisNameResultActivity;
import com.lorbedex.ddb.bean.ZodiacBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * @describe 宝宝取名 之结果 曲折结构
 */
public class ZigzagStructureFragment extends Fragment {

    /**
     * Filled by the response callback from the shengxiao part of the parsed result.
     */
    private TextView forecastXi, forecastJi, forecastShuXiang;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局
        view = inflater.inflate(R.layout.zigzag_strucdture, null);

        forecastXi = (TextView) view.findViewById(R.id.forecast_xi);
        forecastJi = (TextView) view.findViewById(R.id.forecast_ji);
        forecastShuXiang = (TextView) view.findViewById(R.id.forecast_shu_xiang);

        getData();
        return view;
    }

    /**
     * Surname, name, birth date, hour and sex are all read from the host's bean when the request
     * is built. Another host type throws ClassCastException here.
     */
    private void getData() {
        //生肖相克
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/nameSxxj.php?sid="+ SharedPreferenceHelper.getString(getContext(),"sid","")+"&name_x="+((AnalysisNameResultActivity)getActivity()).bean.getSurname()+"&name_m="+((AnalysisNameResultActivity)getActivity()).bean.getName()+
                "&birthday="+((AnalysisNameResultActivity)getActivity()).bean.getSpecific_date()+"&birthhour="+((AnalysisNameResultActivity)getActivity()).bean.getTime()+"&sex="+((AnalysisNameResultActivity)getActivity()).bean.getSex(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Dismissed before the code is checked, so a progress dialog shown elsewhere
                // closes even when the response is an error.
                DlgAndProHelper.dismissProgressDialog();
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // Parses the result text into a ZodiacBean; any parse or null error goes
                        // to the catch and leaves the views as they were.
                        ZodiacBean zodiacBean = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<ZodiacBean>() {
                        }.getType());
                        // Turns each literal backslash-n pair in the text into a real line break.
                        forecastJi.setText(zodiacBean.getShengxiao().getFear().replace("\\n", "\n"));
                        forecastXi.setText(zodiacBean.getShengxiao().getLike().replace("\\n", "\n"));
                        forecastShuXiang.setText(zodiacBean.getShengxiao().getTip().replace("\\n", "\n"));

                        ((AnalysisNameResultActivity)getActivity()).hongseText.setText(zodiacBean.getScore());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

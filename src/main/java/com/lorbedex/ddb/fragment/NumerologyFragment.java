/*
 * Shows one parsed birth profile: basic facts, a zodiac image and a four-part "bazi" breakdown,
 * all fetched once from the fateparsing endpoint. onCreateView inflates the layout, binds every
 * view in initView, and only then calls initData, whose callback writes into those views. The
 * "result" string is converted with Gson into a NumerologyBean, and its baseinfo and bazi sections
 * fill the text fields. The RefreshNotice hook has an empty body, so the data loads only when the
 * view is created.
 */
package com.lorbedex.ddb.fragment;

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
import com.lorbedex.ddb.bean.NumerologyBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.RefreshNotice;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NumerologyFragment extends Fragment implements RefreshNotice {

    private TextView timeW;
    private TextView timeZ;
    private TextView surname;
    private TextView sex;
    private ImageView zodiac;
    private TextView eight;
    private TextView year;
    private TextView month;
    private TextView day;
    private TextView time;
    private TextView principle;
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.numerology_fragment, null);
        // Must run before initData, because the response callback calls setText on these fields.
        initView();
        initData();
        return view;
    }
    private void initData() {
        // The sid comes from shared preferences and falls back to an empty string.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/fateparsing.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A "code" of "0" means success; any other value shows the server's "message" in a
                // toast.
                if (result.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // Reads the "result" value as a string and lets Gson map it onto
                        // NumerologyBean. A TypeToken of a non-generic class yields the same type
                        // as NumerologyBean.class.
                        NumerologyBean data = gson.fromJson(result.toString("result", ""), new TypeToken<NumerologyBean>() {
                        }.getType());
                        timeW.setText(data.getBaseinfo().getBirthday());
                        timeZ.setText(data.getBaseinfo().getLunar_birthday());
                        surname.setText(data.getBaseinfo().getFamilyname());
                        sex.setText(data.getBaseinfo().getSexname());
                        // The zodiac view shows the image loaded by Glide from the baseinfo image
                        // path.
                        Glide.with(getActivity()).load(data.getBaseinfo().getImgs()).into(zodiac);
                        year.setText(data.getBazi().getYear());
                        month.setText(data.getBazi().getMonth());
                        day.setText(data.getBazi().getDay());
                        time.setText(data.getBazi().getHour());
                        principle.setText(data.getBazi().getPrinciple());
                        // Joins the four parts with "、" in year, month, day, hour order, so parts
                        // Y, M, D and H display as "Y、M、D、H".
                        eight.setText(data.getBazi().getYear() + "、" + data.getBazi().getMonth() + "、" + data.getBazi().getDay() + "、" + data.getBazi().getHour());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initView() {
        timeW = (TextView) view.findViewById(R.id.time_w);
        timeZ = (TextView) view.findViewById(R.id.time_z);
        surname = (TextView) view.findViewById(R.id.surname);
        sex = (TextView) view.findViewById(R.id.sex);
        zodiac = (ImageView) view.findViewById(R.id.zodiac);
        eight = (TextView) view.findViewById(R.id.eight);
        year = (TextView) view.findViewById(R.id.year);
        month = (TextView) view.findViewById(R.id.month);
        day = (TextView) view.findViewById(R.id.day);
        time = (TextView) view.findViewById(R.id.time);
        principle = (TextView) view.findViewById(R.id.principle);

    }

    @Override
    public void refresh() {

    }
}

/*
 * Shows the zodiac likes, fears and tip for the name being tested, and puts its score into the
 * host activity. The request carries the surname, given name, birth date, birth hour and sex from
 * the host's bean, so the fragment works only inside AnalysisTestNameResultActivity; any other
 * host makes the casts throw. Views are bound in onCreateView before the request starts, and the
 * response also closes the progress dialog the host opened.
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
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.bean.ZodiacBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * The "生肖喜忌" page of a tested name (AnalysisTestNameResultActivity): the zodiac's likes, fears
 * and tip for the name and birth data of the host's bean, from babyname/v2/nameSxxj.php, as
 * ZigzagStructureFragment shows them for a generated name. The score goes to the host's
 * hongseText.
 */
public class ZodiacTestFragment extends Fragment {

    private TextView forecastXi, forecastJi, forecastShuXiang;
    /**
     * Kept so the inflated root outlives onCreateView; it is reassigned on every new view.
     */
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

    private void getData() {
        //生肖相克
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/nameSxxj.php?sid="+ SharedPreferenceHelper.getString(getContext(),"sid","")+"&name_x="+((AnalysisTestNameResultActivity)getActivity()).bean.getSurname()+"&name_m="+((AnalysisTestNameResultActivity)getActivity()).bean.getName()+
                "&birthday="+((AnalysisTestNameResultActivity)getActivity()).bean.getSpecific_date()+"&birthhour="+((AnalysisTestNameResultActivity)getActivity()).bean.getTime()+"&sex="+((AnalysisTestNameResultActivity)getActivity()).bean.getSex(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Closed before checking the code, so the progress dialog ends on any response.
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" fills the views; other responses leave them empty.
                if (jsonNode.toString("code", "").equals("0")) {
                    // A result that fails to parse, or a null value in it, is caught below; the
                    // texts set before the failure stay and the score is then not written.
                    try {
                        Gson gson = new Gson();
                        ZodiacBean zodiacBean = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<ZodiacBean>() {
                        }.getType());
                        // The server text contains a backslash followed by n; it is turned into a
                        // real line break.
                        forecastJi.setText(zodiacBean.getShengxiao().getFear().replace("\\n", "\n"));
                        forecastXi.setText(zodiacBean.getShengxiao().getLike().replace("\\n", "\n"));
                        forecastShuXiang.setText(zodiacBean.getShengxiao().getTip().replace("\\n", "\n"));

                        ((AnalysisTestNameResultActivity)getActivity()).hongseText.setText(zodiacBean.getScore());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

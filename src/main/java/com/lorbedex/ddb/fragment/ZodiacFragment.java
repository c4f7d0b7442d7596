/*
 * Fetches the zodiac reading for the stored session id and shows its likes, fears and tip in three
 * text views. onCreateView binds the views and starts the request at once, so each new view sends
 * a fresh request. The callback fills the views only when the fragment is still added and the
 * response code is "0".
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
import com.lorbedex.ddb.bean.ZodiacBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * The "生肖" page of the naming toolbox's knowledge tab: the zodiac of the baby entered in the
 * toolbox (kept by the server for this sid), with the signs it likes and fears and a tip, from
 * babyname/nametool/nameSxxj.php.
 */
public class ZodiacFragment extends Fragment {

    /**
     * Bound in onCreateView before getData runs, so they are set by the time a response arrives.
     */
    private TextView forecastXi, forecastJi, forecastShuXiang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zigzag_strucdture, container, false);
        forecastXi = (TextView) view.findViewById(R.id.forecast_xi);
        forecastJi = (TextView) view.findViewById(R.id.forecast_ji);
        forecastShuXiang = (TextView) view.findViewById(R.id.forecast_shu_xiang);
        getData();
        return view;
    }

    private void getData() {
        // With no stored sid the request still goes out, with an empty sid value.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/nameSxxj.php?sid="
                + SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // A response can arrive after the fragment has left its activity; returning then
                // keeps the callback away from views no longer shown.
                if (!isAdded() || !jsonNode.toString("code", "").equals("0")) {
                    return;
                }
                try {
                    // If the result text doesn't parse as a ZodiacBean, or a value read below is
                    // null, the exception is caught below and the views keep what they already
                    // showed.
                    ZodiacBean zodiacBean = new Gson().fromJson(jsonNode.toString("result", ""), new TypeToken<ZodiacBean>() {
                    }.getType());
                    // The server sends "\n" as two characters; they become line breaks.
                    forecastXi.setText(zodiacBean.getShengxiao().getLike().replace("\\n", "\n"));
                    forecastJi.setText(zodiacBean.getShengxiao().getFear().replace("\\n", "\n"));
                    forecastShuXiang.setText(zodiacBean.getShengxiao().getTip().replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Loads photography entries for the current session and shows the first image of each as a
 * full-width ImageView stacked in a LinearLayout. The request starts from onCreateView, and images
 * are added only when the reply arrives. Each reply replaces listData and appends one view per
 * entry to the layout.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TwoPhotographyAdapter;
import com.lorbedex.ddb.bean.TwoPhotographyBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TwoPhotographyFragment extends Fragment {

    private View view;
    private List<TwoPhotographyBean> listData;
    private LinearLayout lll;
    private TwoPhotographyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.two_photography_fragment, null);
        lll = view.findViewById(R.id.lll);
        listData = new ArrayList<>();
        adapter = new TwoPhotographyAdapter(getActivity(), listData);
        getData();
        return view;

    }

    public void getData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "graphy/gracomm.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // The reply can arrive after the fragment is detached; getActivity would then be
                // null for the views and Glide calls below.
                if (getActivity() == null) {
                    return;
                }
                // Only code "0" counts as success; other codes show the server's message as a
                // toast.
                if (data.toString("code", "").equals("0")) {
                    try {
                        List<TwoPhotographyBean> resList = new Gson().fromJson(data.toString("result", ""), new TypeToken<List<TwoPhotographyBean>>() {
                        }.getType());
                        listData.clear();
                        listData.addAll(resList);
                        for (int i = 0; i < listData.size(); i++) {
                            ImageView imageView = new ImageView(getActivity());
                            int w = (AndroidHelper.getWidth(getActivity()) - AndroidHelper.dip2px(getActivity(), 60.0F)) / 4;
                            // Full width with adjustViewBounds lets each image's height follow its
                            // aspect ratio.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setAdjustViewBounds(true);
                            imageView.setLayoutParams(layoutParams);
                            // Glide loads the image asynchronously into the view, bound to the
                            // activity's lifecycle.
                            Glide.with(getActivity()).load(listData.get(i).getGraimg_1()).into(imageView);
                            lll.addView(imageView);
                        }
                        Log.e("ddddddddddd222222222", data.toString("result",""));
                    } catch (Exception e) {
                        // A parse failure or a failed view step is logged, so the layout keeps
                        // whatever images were already added.
                        Log.e("ddddddddddd222222222e", e.getMessage());
                        e.printStackTrace();

                    }
                } else {
                    Toast.makeText(getActivity(), data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

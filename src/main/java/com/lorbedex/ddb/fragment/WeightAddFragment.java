/*
 * Shows a baby's weight range taken from the fragment arguments and lets the user enter a weight
 * in a dialog. onStart fills the min, standard and max labels and babyId from the arguments
 * "weight" ("min~max"), "weight_standard" and "babyid". Both the add panel and the result panel
 * open the dialog unless babyId is "0" or empty. The dialog's confirm button parses the arguments
 * again, checks the entry, updates the result panel and the marker image, then sends the value to
 * babygrowthcurve/analyze.php with type=1. A reply with code "0" writes the analysis into views of
 * the host BabyGrowLineNewActivity and calls its getBabyData(2).
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BabyGrowLineNewActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Request;

/**
 * Shows the weight range for one baby and lets the user record a value. The value is classified
 * locally against the range, then sent to the server for analysis.
 */
public class WeightAddFragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout add,result;
    private TextView max,min,biao,babyTv;
    private ImageView biaoImg;
    private BabyGrowLineNewActivity activity;
    /**
     * Holds the last analysis text; it stays empty until the first successful reply.
     */
    private String resultAnalysis="";
    /**
     * Null until onStart runs; the click handlers call equals on it, so they rely on onStart
     * having happened first.
     */
    private String babyId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.weight_add_layout,null);
        // initView must run first, because initData attaches listeners to the panels it looks up.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {

    }

    private void initView() {
        add = (LinearLayout) view.findViewById(R.id.add);
        result = (LinearLayout) view.findViewById(R.id.result);
        min = (TextView) view.findViewById(R.id.min);
        biao = (TextView) view.findViewById(R.id.biao);
        max = (TextView) view.findViewById(R.id.max);
        biaoImg = (ImageView) view.findViewById(R.id.biao_img);
        babyTv = (TextView) view.findViewById(R.id.baby_tv);
    }

    private void initData() {
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // babyId is set in onStart from the "babyid" argument. "0" or an empty string
                // means there is no baby record yet, so no entry dialog opens.
                if(babyId.equals("0") || babyId.equals("")){
                    Toast.makeText(getActivity(),"您的宝宝暂未出生，无法添加宝宝信息！",Toast.LENGTH_SHORT).show();
                }else {
                    showDialog();
                }
            }
        });
        // The result panel opens the same dialog, so a value can be entered again after the first
        // one.
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(babyId.equals("0") || babyId.equals("")){
                    Toast.makeText(getActivity(),"您的宝宝暂未出生，无法添加宝宝信息！",Toast.LENGTH_SHORT).show();
                }else {
                    showDialog();
                }
            }
        });
    }

    private void showDialog() {
        // Built anew on each open, so nothing typed survives between openings.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.add_dialog_layout);
        TextView no = (TextView) dialog.findViewById(R.id.no);
        ImageView photographIv = (ImageView) dialog.findViewById(R.id.photograph_iv);
        // The input view's id names height; only its hint is changed to ask for the weight.
        final EditText hightNum = (EditText) dialog.findViewById(R.id.hight_num);
        hightNum.setHint("宝宝体重");
        TextView yes = (TextView) dialog.findViewById(R.id.yes);

        hightNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Limits input to two decimal places. Text with no dot, or with the dot in first
                // position, is left alone.
                if (posDot <= 0) return;
                // For example, "75.348" has the dot at index 2 and three digits after it, so the
                // character at index 5 is deleted, leaving "75.34". Deleting reruns this watcher,
                // so a longer pasted tail is trimmed one character per pass.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // The camera icon only shows a toast; it records no value.
        photographIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"正在研发中，还是先手动录入吧。。",Toast.LENGTH_SHORT).show();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog and leaves every label and the panels unchanged.
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                    // The "weight" and "weight_standard" arguments are parsed before the input is
                    // checked, so a malformed argument throws even when the input is empty.
                    float min = Float.valueOf(getArguments().getString("weight").split("~")[0]);
                    float biao = Float.valueOf(getArguments().getString("weight_standard"));
                    float max = Float.valueOf(getArguments().getString("weight").split("~")[1]);
                // Empty input shows the error toast and leaves the dialog open.
                if (!hightNum.getText().toString().equals("") && hightNum.getText()!=null) {
                    float babyHight;
                    try {
                        // Text such as "." fails to parse and is caught here, while "12." parses
                        // as 12.0.
                        babyHight = Float.valueOf(hightNum.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(),"输入正确体重",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only values strictly between 1 and 50 (kg) are accepted. Any other value shows
                    // the error toast and keeps the dialog open.
                    if(babyHight > 1 && babyHight < 50){
                    // Shown in Float.toString form, so an entry of "3.50" appears as 3.5kg.
                    babyTv.setText(babyHight+"kg");
                    // The first accepted value replaces the add panel with the result panel. Later
                    // entries only update the result panel.
                    if (add.getVisibility() == View.VISIBLE) {
                        result.setVisibility(View.VISIBLE);
                        add.setVisibility(View.GONE);
                     }
                    // A value equal to min or biao falls into the band above it, and a value equal
                    // to max falls into the band below it.
                    if (babyHight < min) {
                        // The range markers are the same pictures as the height tab's.
                        biaoImg.setImageResource(R.mipmap.height_1);
                    } else if (babyHight >= min && babyHight < biao) {
                        biaoImg.setImageResource(R.mipmap.height_3);
                    } else if (babyHight >= biao && babyHight <= max) {
                        biaoImg.setImageResource(R.mipmap.height_5);
                    } else if (babyHight > max) {
                        biaoImg.setImageResource(R.mipmap.height_7);
                    }
                    dialog.dismiss();
                    // The request is sent after the dialog closes. The reply is applied only when
                    // its code is "0".
                    HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/analyze.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "")+"&babyid="+babyId+"&type=1&value="+babyHight, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode json) {
                            if (json.toString("code", "").equals("0")) {
                                try{
                                    // A missing "analyze" field leaves an empty analysis text.
                                    resultAnalysis = json.byPath("result", false).toString("analyze","");
                                    // The analysis is written into views owned by the host
                                    // activity, so the host is cast to BabyGrowLineNewActivity. A
                                    // failed cast or view lookup is caught and printed.
                                    activity = (BabyGrowLineNewActivity) getActivity();
                                    ImageView moRenIcon = (ImageView) activity.findViewById(R.id.wheight_mo_ren_icon_iv);
                                    TextView jianshuo = (TextView) activity.findViewById(R.id.show_jianyiw_tv);

                                    // The placeholder icon is hidden and the advice text is shown
                                    // in its place.
                                    moRenIcon.setVisibility(View.GONE);
                                    jianshuo.setVisibility(View.VISIBLE);
                                    jianshuo.setText(resultAnalysis);
                                    // Then asks the host activity to reload its data through
                                    // getBabyData(2).
                                    activity.getBabyData(2);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    }else{
                        Toast.makeText(getActivity(),"输入正确体重",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(),"输入正确体重",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and ended in onPause under the same page name, so each visit forms one
        // analytics page session.
        MobclickAgent.onPageStart("PersonalCenterFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalCenterFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only fills the labels while the fragment is attached and its arguments are available.
        if(isAdded()) {
            // The "weight" argument must have the form "min~max". For example, "3.2~5.1" shows
            // 3.2kg and 5.1kg. Without a "~", index [1] throws.
            min.setText(getArguments().getString("weight").split("~")[0] + "kg");
            max.setText(getArguments().getString("weight").split("~")[1] + "kg");
            biao.setText(getArguments().getString("weight_standard") + "kg");
            // Read only here, so the click handlers can rely on it only after onStart has run.
            babyId = getArguments().getString("babyid");
        }
    }
}

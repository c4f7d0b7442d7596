/*
 * Lets the user pick stroke counts and other values from a drop-down popup, then queries a
 * screening endpoint and shows paged results in a list. onCreateView binds the views, wires the
 * click handlers and builds the result adapter and the popup; initData ends with addData, whose
 * response fills listL (the options for the Wu pickers) and the xingtv label. Each picker click
 * calls addNameData with a type from 1 to 4, which is kept in a field so the popup's item listener
 * knows which selection to record. The "single_and_double" preference decides whether the wei
 * pickers show, how wide the popup is and which query parameters getData sends; refresh re-applies
 * it and clears the selections.
 */
package com.lorbedex.ddb.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PopupScreenAdapter;
import com.lorbedex.ddb.adapter.ScreenAdapter;
import com.lorbedex.ddb.bean.ScreenBean;
import com.lorbedex.ddb.bean.ScreenKBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ScreenFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initView finds every child through it, so it must be set
     * before initView runs.
     */
    private View view = null;
    private TextView again, ok;
    private MyListView analysisLv;
    private LinearLayout more, addLl, resultLl, zhongBi, zhongWu, weiBi, weiWu, ll;
    private TextView zhongBiText, zhongWuText, weiBiText, weiWuText, wei1, zhong, xingtv;
    private ImageView zhongBiImg, zhongWuImg, weiBiImg, weiWuImg;
    /**
     * Family name taken from the latest successful screening response; stays empty until a
     * response with code "0" is parsed.
     */
    public String xing = "";
    /**
     * Which picker last filled the popup: 1 zhongBi, 2 zhongWu, 3 weiBi, 4 weiWu; -1 until the
     * first picker click.
     */
    private int type = -1;
    /**
     * Popup width in pixels, computed from the display width in initData and again in refresh.
     */
    private int w;
    private View line1, line2, line3;
    /**
     * Selections use -1 for "not chosen", and ok's handler stops with a toast while a required one
     * is still -1. biOne and biTwo hold the stroke number itself (list position + 1), while wuOne
     * and wuTwo hold only the list position; getData sends the Wu choice from the label text
     * instead.
     */
    private int biOne = -1;
    private int wuOne = -1;
    private int biTwo = -1;
    private int wuTwo = -1;
    /**
     * One-based page sent to the screening endpoint; a response for page 1 also clears the old
     * results.
     */
    private int page = 1;
    /**
     * Handed to ScreenAdapter and then changed in place by getData before notifyDataSetChanged;
     * list2 is only filled when the mode preference is "2".
     */
    private List<ScreenBean.SecResBean> list1;
    private List<ScreenBean.ThResBean> list2;
    private ScreenAdapter adapter;
    private ListView babyNameListLv;
    private PopupScreenAdapter nameListAdapter;
    /**
     * nameList backs the popup adapter and is rebuilt on each picker click; listL holds the three
     * options loaded by addData.
     */
    private List<String> nameList,listL;
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.screen_fragment, null);
        // Order matters: initClick and initData dereference the views initView looks up, and
        // initData's final addData request needs listL, which initData creates first.
        initView();
        initClick();
        initData();
        return view;
    }

    private void initData() {
        // Created before addData is called at the end of this method, so the response callback
        // always has a list to fill.
        listL = new ArrayList<>();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        adapter = new ScreenAdapter(getActivity(), list1, list2, ScreenFragment.this);
        analysisLv.setAdapter(adapter);

        nameList = new ArrayList<>();
        View makeView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_win, null);
        //通过WindowManager获取
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Mode "1" splits the remaining width over two pickers, any other value over four. E.g. on
        // a 1080-pixel display where the three dip2px calls give 150, 90 and 90, w is (1080 - 330)
        // / 2 = 375, or 750 / 4 = 187 after integer division.
        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("1")) {
            w = (screenWidth - ScyUtil.dip2px(getActivity(), 50) - ScyUtil.dip2px(getActivity(), 30) - ScyUtil.dip2px(getActivity(), 30)) / 2;
        }else{
            w = (screenWidth - ScyUtil.dip2px(getActivity(), 50) - ScyUtil.dip2px(getActivity(), 30) - ScyUtil.dip2px(getActivity(), 30)) / 4;
        }
        // Built non-focusable, then made focusable and outside-touchable below so a touch outside
        // closes it; the background drawable is set because older Android versions only dismiss a
        // PopupWindow on outside touches when it has one.
        popupWindow = new PopupWindow(makeView, w, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        babyNameListLv = (ListView) makeView.findViewById(R.id.baby_name_list_lv);
        nameListAdapter = new PopupScreenAdapter(getActivity(), nameList);
        babyNameListLv.setAdapter(nameListAdapter);
        babyNameListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the pick for the picker that opened the popup. E.g. tapping position 4
                // in the stroke list shows "5划" and sets biOne to 5; tapping position 2 in a Wu
                // list picks the combined option and sets wuOne to 2.
                switch (type) {
                    case 1:
                        biOne = position + 1;
                        zhongBiText.setText(nameList.get(position));
                        break;
                    case 2:
                        wuOne = position;
                        zhongWuText.setText(nameList.get(position));
                        break;
                    case 3:
                        biTwo = position + 1;
                        weiBiText.setText(nameList.get(position));
                        break;
                    case 4:
                        wuTwo = position;
                        weiWuText.setText(nameList.get(position));
                        break;
                }
                // Closes after any tap, including when type matches no case.
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        // Starts the option request; until it answers, listL is empty and the Wu pickers open an
        // empty popup.
        addData();
    }

    //筛选
    private void getData() {
        String url;
        // Mode "2" sends both the sec and th parameters; any other value sends only sec. "、" is
        // removed from the Wu label, so a combined option "A、B" is sent as "AB".
        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("2")) {
            url = HttpHelper.ddbUrl + "babyname/nametool/aiscreen.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&secbh=" + biOne + "&secwx=" + zhongWuText.getText().toString().replace("、", "") + "&thbh=" + biTwo + "&thwx=" + weiWuText.getText().toString().replace("、", "") + "&page=" + page;
        }else{
            url = HttpHelper.ddbUrl + "babyname/nametool/aiscreen.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&secbh=" + biOne + "&secwx=" + zhongWuText.getText().toString().replace("、", "") + "&page=" + page;
        }
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // Re-enables ok whenever a response arrives, whatever its code.
                ok.setEnabled(true);
                // 1、检查返回码
                String code = json.toString("code", "");
                // 2、具体返回码处理
                if (code.equals("0")) {
                    try {
                        String result = json.toString("result", "");
                        ScreenBean screen;
                        screen = new Gson().fromJson(result, new TypeToken<ScreenBean>() {}.getType());

                        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("2")) {
                            // On page 1 the lists are emptied and a first row echoing the query is
                            // added, holding the stroke number as text and the Wu label, e.g.
                            // biOne 5 gives zi "5"; later pages only append.
                            if (page == 1) {
                                list1.clear();
                                list2.clear();
                                ScreenBean.SecResBean bean = new ScreenBean.SecResBean();
                                bean.setZi("" + biOne);
                                bean.setWuxing(zhongWuText.getText().toString());
                                ScreenBean.ThResBean bean1 = new ScreenBean.ThResBean();
                                bean1.setZi("" + biTwo);
                                bean1.setWuxing(weiWuText.getText().toString());
                                list1.add(bean);
                                list2.add(bean1);
                            }

                            // Hides the more button once a page returns no sec rows, which stops
                            // further paging.
                            if (screen.getSecRes().size() == 0) {
                                more.setVisibility(View.GONE);
                            }else{
                                more.setVisibility(View.VISIBLE);
                            }

                            // If getSecRes or getThRes is null, addAll throws a
                            // NullPointerException, which the catch below swallows before the
                            // panels switch.
                            list1.addAll(screen.getSecRes());
                            list2.addAll(screen.getThRes());
                            adapter.notifyDataSetChanged();
                        }else{
                            if (page == 1) {
                                list1.clear();
                                list2.clear();
                                ScreenBean.SecResBean bean = new ScreenBean.SecResBean();
                                bean.setZi("" + biOne);
                                bean.setWuxing(zhongWuText.getText().toString());
                                list1.add(bean);
                            }

                            if (screen.getSecRes().size() == 0) {
                                more.setVisibility(View.GONE);
                            }else{
                                more.setVisibility(View.VISIBLE);
                            }

                            list1.addAll(screen.getSecRes());
                            adapter.notifyDataSetChanged();
                        }
                        // Only after a successful parse does the view swap from the input panel to
                        // the result panel and show again.
                        xing = screen.getFmlyName();
                        again.setVisibility(View.VISIBLE);
                        addLl.setVisibility(View.GONE);
                        resultLl.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A code other than "0" shows the server's message and leaves the results
                    // untouched.
                    Toast.makeText(getActivity(), json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initClick() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode "1" needs only biOne and wuOne; any other mode needs all four. The first
                // missing selection stops the request with its own toast.
                if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("1")) {
                    if (biOne == -1) {
                        Toast.makeText(getActivity(), "请选择中字笔画数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (wuOne == -1) {
                        Toast.makeText(getActivity(), "请选择中字五行属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    if (biOne == -1) {
                        Toast.makeText(getActivity(), "请选择中字笔画数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (wuOne == -1) {
                        Toast.makeText(getActivity(), "请选择中字五行属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (biTwo == -1) {
                        Toast.makeText(getActivity(), "请选择尾字笔画数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (wuTwo == -1) {
                        Toast.makeText(getActivity(), "请选择尾字五行属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                getData();
            }
        });

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the input panel with the current selections kept; resetting page
                // makes the next ok replace the old results instead of appending.
                again.setVisibility(View.GONE);
                addLl.setVisibility(View.VISIBLE);
                resultLl.setVisibility(View.GONE);
                page = 1;
            }
        });

        zhongBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addNameData runs before the show/dismiss toggle, so even a click that closes the
                // popup rebuilds its list and changes type.
                addNameData(1);
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(zhongBi, 0, 0);
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        zhongWu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNameData(2);
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(zhongWu, 0, 0);
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        weiBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNameData(3);
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(weiBi, 0, 0);
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        weiWu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNameData(4);
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(weiWu, 0, 0);
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page is bumped before the request, so getData appends the next page instead of
                // clearing.
                page++;
                getData();
            }
        });
    }

    //数据
    private void addNameData(int type) {
        // Stored in the field so the popup's item listener, which runs later, knows which
        // selection to update.
        this.type = type;
        nameList.clear();
        switch (type) {
            case 1:
                // Builds 25 entries, "1划" to "25划", so list position + 1 equals the stroke number
                // used for biOne or biTwo.
                for (int i = 1; i < 26; i++) {
                    nameList.add(i + "划");
                }
                break;
            case 2:
                nameList.addAll(listL);
                break;
            case 3:
                for (int i = 1; i < 26; i++) {
                    nameList.add(i + "划");
                }
                break;
            case 4:
                nameList.addAll(listL);
                break;
        }
        // The 25 stroke entries get a fixed height from dip2px(130) so the popup scrolls; the
        // three listL options fit with WRAP_CONTENT. The cast requires the list's parent in
        // pop_win to be a LinearLayout.
        if (nameList.size() > 4) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) babyNameListLv.getLayoutParams();
            linearParams.height = ScyUtil.dip2px(getActivity(), 130);
            babyNameListLv.setLayoutParams(linearParams);
        }else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) babyNameListLv.getLayoutParams();
            linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            babyNameListLv.setLayoutParams(linearParams);
        }
        nameListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        again = (TextView) view.findViewById(R.id.again);
        ok = (TextView) view.findViewById(R.id.ok);
        analysisLv = (MyListView) view.findViewById(R.id.analysis_lv);
        analysisLv.setFocusable(false);
        more = (LinearLayout) view.findViewById(R.id.more);
        addLl = (LinearLayout) view.findViewById(R.id.add_ll);
        resultLl = (LinearLayout) view.findViewById(R.id.result_ll);

        zhongBi = (LinearLayout) view.findViewById(R.id.zhong_bi);
        zhongBiText = (TextView) view.findViewById(R.id.zhong_bi_text);
        zhongBiImg = (ImageView) view.findViewById(R.id.zhong_bi_img);

        zhongWu = (LinearLayout) view.findViewById(R.id.zhong_wu);
        zhongWuText = (TextView) view.findViewById(R.id.zhong_wu_text);
        zhongWuImg = (ImageView) view.findViewById(R.id.zhong_wu_img);

        weiBi = (LinearLayout) view.findViewById(R.id.wei_bi);
        weiBiText = (TextView) view.findViewById(R.id.wei_bi_text);
        weiBiImg = (ImageView) view.findViewById(R.id.wei_bi_img);

        weiWu = (LinearLayout) view.findViewById(R.id.wei_wu);
        weiWuText = (TextView) view.findViewById(R.id.wei_wu_text);
        weiWuImg = (ImageView) view.findViewById(R.id.wei_wu_img);

        ll = (LinearLayout) view.findViewById(R.id.ll);
        line1 = (View) view.findViewById(R.id.line_1);
        wei1 = (TextView) view.findViewById(R.id.wei_1);
        line2 = (View) view.findViewById(R.id.line_2);
        line3 = (View) view.findViewById(R.id.line_3);
        zhong = (TextView) view.findViewById(R.id.zhong);
        xingtv = (TextView) view.findViewById(R.id.xing);

        // Only hides the wei pickers, separators and label here; refresh is the code path that can
        // show them again.
        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("1")) {
            weiBi.setVisibility(View.GONE);
            weiWu.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            wei1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            zhong.setText("字");
        }
    }

    private void addData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/aiscreenInit.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                ok.setEnabled(true);
                // 1、检查返回码
                String code = json.toString("code", "");
                // 2、具体返回码处理
                if (code.equals("0")) {
                    try {
                        String result = json.toString("result", "");
                        ScreenKBean screen;
                        screen = new Gson().fromJson(result, new TypeToken<ScreenKBean>() {}.getType());

                        // Rebuilt to exactly three options, in this order: the yong value, the xi
                        // value, and both joined by "、", which getData strips again before
                        // sending.
                        listL.clear();
                        listL.add(screen.getShen().getYong());
                        listL.add(screen.getShen().getXi());
                        listL.add(screen.getShen().getYong() + "、" + screen.getShen().getXi());

                        // Sets the label from the xing value in the same response.
                        xingtv.setText(screen.getShen().getXing());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //刷新界面
    public void refresh() {
        // Public entry point that re-reads the mode preference and updates the picker row to match
        // it.
        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("1")) {
            weiBi.setVisibility(View.GONE);
            weiWu.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            wei1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            zhong.setText("字");
        }else{
            weiBi.setVisibility(View.VISIBLE);
            weiWu.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            wei1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            zhong.setText("中字");
        }

        // Clearing the selections makes ok demand fresh picks, and the labels below return to
        // their prompt texts.
        biOne = -1;
        wuOne = -1;
        biTwo = -1;
        wuTwo = -1;
        page = 1;

        zhongBiText.setText("选择\n笔画数");
        zhongWuText.setText("五行\n属性");
        weiBiText.setText("选择\n笔画数");
        weiWuText.setText("五行\n属性");

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        if (SharedPreferenceHelper.getString(getActivity(), "single_and_double", "").equals("1")) {
            w = (screenWidth - ScyUtil.dip2px(getActivity(), 50) - ScyUtil.dip2px(getActivity(), 30) - ScyUtil.dip2px(getActivity(), 30)) / 2;
        }else{
            w = (screenWidth - ScyUtil.dip2px(getActivity(), 50) - ScyUtil.dip2px(getActivity(), 30) - ScyUtil.dip2px(getActivity(), 30)) / 4;
        }
        // Reuses the existing popup and only updates its width for the new picker count.
        popupWindow.setWidth(w);
    }
}

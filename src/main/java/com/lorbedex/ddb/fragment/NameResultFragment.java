/*
 * Builds one of two page layouts, chosen by the title string, and fills it from a GET whose JSON
 * "result" node is rendered. The analysis page writes five text views from baseinfo, bazi, wuxing
 * and shengxiao. The other page fills the names list shown through NameResultTwoFragment's adapter
 * and shows the unlock entry when havenext is true. After either load, and after each tap that
 * expands or collapses a name, relayout asks the passed-in pager to measure again. The inputs are
 * held in fields set by getInstance rather than in a Bundle.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.PayNameActivity;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.bean.NameChildSecond;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomHViewpager;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * One page of ActNameResult, chosen by its title. "姓名解析" shows the analysis of the surname and
 * birth data (urlNew, babyname/v2/fateparsing.php: base info, bazi, five elements, zodiac likes and
 * fears). "吉祥美名" lists the good names (url, babyname/v2/officialnamesys2.php: result/list of
 * name and detail); while result/havenext is true more names are locked and the unlock entry opens
 * PayNameActivity for this request. The shared pager is re-measured once a page has its data.
 */
public class NameResultFragment extends Fragment {

    /**
     * Compared with equals, so any other title, including null, selects the names page.
     */
    private static final String TITLE_ANALYSIS = "姓名解析";

    private String title;
    private String url;
    private String urlNew;
    private NameBean nameBean;
    /**
     * The pager that hosts this page; when null, relayout does nothing.
     */
    private CustomHViewpager vp;

    private TextView baseTv, baziTv, wuxingTv, likeTv, fearTv;
    private MyListView nameList;
    private TextView unlockTv;
    /**
     * The adapter's backing list; showNames clears and refills it in place so the adapter keeps
     * the same list.
     */
    private final List<NameChildSecond> names = new ArrayList<>();
    private NameResultTwoFragment.NameResultFragmentTwoAdapter adapter;

    /**
     * All values are assigned straight to fields, not through setArguments.
     */
    public static NameResultFragment getInstance(String title, String url, String urlNew, NameBean nameBean,
                                                 CustomHViewpager vp) {
        NameResultFragment fragment = new NameResultFragment();
        fragment.title = title;
        fragment.url = url;
        fragment.urlNew = urlNew;
        fragment.nameBean = nameBean;
        fragment.vp = vp;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only the analysis page requests urlNew; the names page requests url.
        if (TITLE_ANALYSIS.equals(title)) {
            view = inflater.inflate(R.layout.fragment_name_result_analysis, container, false);
            baseTv = (TextView) view.findViewById(R.id.name_result_base);
            baziTv = (TextView) view.findViewById(R.id.name_result_bazi);
            wuxingTv = (TextView) view.findViewById(R.id.name_result_wuxing);
            likeTv = (TextView) view.findViewById(R.id.name_result_like);
            fearTv = (TextView) view.findViewById(R.id.name_result_fear);
            load(urlNew, true);
        } else {
            view = inflater.inflate(R.layout.fragment_name_result_names, container, false);
            nameList = (MyListView) view.findViewById(R.id.name_result_list);
            unlockTv = (TextView) view.findViewById(R.id.name_result_unlock);
            adapter = new NameResultTwoFragment.NameResultFragmentTwoAdapter(getActivity(), names);
            nameList.setAdapter(adapter);
            nameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // A tap opens or closes that name's explanation.
                    names.get(position).setClick(!names.get(position).isClick());
                    adapter.notifyDataSetChanged();
                    // The row's height changes when it expands, so the pager has to measure again.
                    relayout();
                }
            });
            unlockTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same NameBean this page was built for is passed on under the "bean"
                    // extra.
                    startActivity(new Intent(getActivity(), PayNameActivity.class).putExtra("bean", nameBean));
                }
            });
            load(url, false);
        }
        return view;
    }

    private void load(String requestUrl, final boolean analysis) {
        // A null URL sends no request, so the page stays empty.
        if (requestUrl == null) {
            return;
        }
        HttpHelper.Get(requestUrl, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The callback can arrive after the fragment is detached, when its views are gone;
                // such replies, and those that DefaultRestHandler reports as handled, are dropped.
                if (!isAdded() || HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    JsonHelper.JsonNode node = result.byPath("result", true);
                    if (analysis) {
                        showAnalysis(node);
                    } else {
                        showNames(node);
                    }
                    // The page's content height has just changed, so the shared pager is
                    // re-measured.
                    relayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every missing field becomes an empty string, so a label such as "姓氏：" can appear with no
     * value after it.
     */
    private void showAnalysis(JsonHelper.JsonNode node) throws Exception {
        JsonHelper.JsonNode base = node.byPath("baseinfo", true);
        baseTv.setText("姓氏：" + base.toString("familyname", "") + "    性别：" + base.toString("sexname", "")
                + "\n公历：" + base.toString("birthday", "") + "\n农历：" + base.toString("lunar_birthday", "")
                + "\n生肖：" + base.toString("shengxiao", ""));
        JsonHelper.JsonNode bazi = node.byPath("bazi", true);
        baziTv.setText("八字：" + bazi.toString("year", "") + " " + bazi.toString("month", "") + " "
                + bazi.toString("day", "") + " " + bazi.toString("hour", ""));
        JsonHelper.JsonNode wuxing = node.byPath("wuxing", true);
        // Each element's count follows its one-character label, in the order jin, mu, shui, huo,
        // tu.
        wuxingTv.setText("五行：金" + wuxing.toString("jin", "") + "  木" + wuxing.toString("mu", "")
                + "  水" + wuxing.toString("shui", "") + "  火" + wuxing.toString("huo", "")
                + "  土" + wuxing.toString("tu", ""));
        JsonHelper.JsonNode shengxiao = node.byPath("shengxiao", true);
        // The server sends "\n" as two characters; they become line breaks.
        likeTv.setText("生肖喜用：" + shengxiao.toString("like", "").replace("\\n", "\n"));
        fearTv.setText("生肖忌用：" + shengxiao.toString("fear", "").replace("\\n", "\n"));
    }

    /**
     * Rebuilt from scratch on each load, with every name starting collapsed.
     */
    private void showNames(JsonHelper.JsonNode node) throws Exception {
        JsonHelper.JsonNode list = node.byPath("list", true);
        names.clear();
        for (int i = 0; i < list.getCount(); i++) {
            NameChildSecond name = new NameChildSecond();
            name.setName(list.get(i).toString("name", ""));
            name.setDetail(list.get(i).toString("detail", ""));
            name.setClick(false);
            names.add(name);
        }
        adapter.notifyDataSetChanged();
        // A missing havenext counts as false and hides the unlock entry.
        unlockTv.setVisibility(node.toBoolean("havenext", false) ? View.VISIBLE : View.GONE);
    }

    /** The pager takes the height of its pages, so it is measured again when a page grows. */
    private void relayout() {
        if (vp != null) {
            vp.requestLayout();
        }
    }
}

/*
 * Shows a server-fetched list of saved name candidates and opens the name analysis screen for a
 * tapped entry. One list field backs the adapter. Each onResume requests the list with the stored
 * sid, refills that list in place when the response code is "0", and switches between the list
 * view and the empty-state view. Tapping a row copies that candidate's fields into an
 * AnalysisNeedBean and starts AnalysisNameResultActivity with it. A static helper makes the status
 * bar transparent and pushes the title bar below it.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AlternativeAdapter;
import com.lorbedex.ddb.bean.AnalysisAlternativeBean;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 起名备选列表
 */
public class AlternativeActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView alternativeList;
    private RelativeLayout relativeLayoutBar;
    private TextView no;

    private AlternativeAdapter adapter;

    /**
     * Shared by the adapter, the item click handler and getData; it is only cleared and refilled,
     * never reassigned, so the adapter keeps seeing the current data.
     */
    private List<AnalysisAlternativeBean> list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_alternative);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list =new ArrayList<>();
        // The adapter is built on the same list instance that getData later fills.
        adapter =new AlternativeAdapter(AlternativeActivity.this,list);
    }

    @Override
    public void initView() {

        titleLeftBtn = (ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("备选");
        alternativeList = (ListView)findViewById(R.id.alternative_list);
        no = (TextView)findViewById(R.id.no);
        transportStatusAn(this, relativeLayoutBar);
    }

    /**
     * On API 21 and up this draws the layout under a transparent status bar with dark icons, then
     * adds a top margin equal to the status bar height so the given view is not covered. Below API
     * 21 it does nothing.
     */
    public static void transportStatusAn(Activity activity, View needOffsetView) {
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // 设置沉浸式，状态栏深色图标
            decorView.setSystemUiVisibility(option);
            // 设置状态栏透明
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (needOffsetView != null) {
                // This cast requires the view's parent to be a LinearLayout; other parents' layout
                // params would throw here.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) needOffsetView.getLayoutParams();
                // 获得状态栏高度
                int statusBarHeight = ScyUtil.getStatusBarHeight(activity);
                lp.setMargins(0, statusBarHeight, 0, 0);
                needOffsetView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Reads the framework's internal status_bar_height dimension through reflection and converts
     * it to pixels. Any failure in the lookup is caught, and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;

        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        alternativeList.setAdapter(adapter);
        // The position indexes straight into list, so list must match what the adapter shows.
        alternativeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalysisNeedBean analysisNeedBean =new AnalysisNeedBean();
                analysisNeedBean.setSurname(list.get(position).getName_x());
                analysisNeedBean.setName(list.get(position).getName());
                analysisNeedBean.setSex(list.get(position).getSex());
                analysisNeedBean.setSpecific_date(list.get(position).getBirthday());
                analysisNeedBean.setTime(list.get(position).getBirthhour());
                Intent intent =new Intent(AlternativeActivity.this,AnalysisNameResultActivity.class);
                intent.putExtra("surname",list.get(position).getName_x());
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("bean",analysisNeedBean);
                // The boolean "from" extra is set to true for launches from this screen.
                intent.putExtra("from",true);
                startActivity(intent);
            }
        });
    }

    /**
     * The progress dialog is shown before the request and dismissed first in the callback,
     * whatever the response code.
     */
    private void getData() {
        DlgAndProHelper.showProgressDialog(AlternativeActivity.this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/nameBxList.php?sid=" + SharedPreferenceHelper.getString(AlternativeActivity.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                String code = data.toString("code", "");
                // Only code "0" counts as success. Any other code hides the list but leaves the
                // old entries in list untouched.
                if(code.equals("0")){
                    Gson gson =new Gson();
                    // The "result" field is parsed as a JSON array of candidates. If Gson returns
                    // null, the cleared list stays empty. For example, a result of "[]" gives size
                    // 0, which shows the empty-state view.
                    List<AnalysisAlternativeBean> li =gson.fromJson(data.toString("result",""),new TypeToken<List<AnalysisAlternativeBean>>(){}.getType());
                    list.clear();
                    if(li != null){
                        list.addAll(li);
                    }
                    if(list.size() > 0){
                        alternativeList.setVisibility(View.VISIBLE);
                        no.setVisibility(View.GONE);
                    }else{
                        alternativeList.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                    }
                    // This refreshes the rows only on success, after list has been refilled.
                    adapter.notifyDataSetChanged();
                }else{
                    alternativeList.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the list again each time the screen returns to the foreground, so
        // any change made on another screen appears here.
        getData();
    }
}

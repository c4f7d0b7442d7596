/*
 * Shows a baby's vaccines in a RecyclerView, using the baby passed in the intent and a list
 * fetched from the server once the views are ready. The adapter is built around listData in
 * dealLogicBeforeInitView. getData clears and refills that same list before notifying, so the
 * adapter is never replaced. A ScyDialog covers each request, and the static status bar helpers
 * use no instance state.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.InformationRevisionAdapter;
import com.lorbedex.ddb.bean.InformationRevisionBean;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class InformationRevisionActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;
    private RecyclerView list;

    /**
     * The launching intent must supply this as "babyMessage", because getData reads its baby id
     * without a null check.
     */
    public VaccinationsBabyRevisionBean babyBean;

    /**
     * The adapter holds this list by reference, so it is only ever cleared and refilled in place.
     */
    private List<InformationRevisionBean> listData;
    private InformationRevisionAdapter adapter;

    private ScyDialog dialog;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_information_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyBean = (VaccinationsBabyRevisionBean) getIntent().getSerializableExtra("babyMessage");
        listData=new ArrayList<>();
        adapter=new InformationRevisionAdapter(this,listData);
        dialog=new ScyDialog(this,"加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(v -> finish());
        titleCenterTv.setText("疫苗信息");
        // The title bar's layout params must be LinearLayout.LayoutParams, because
        // transportStatusAn casts them to that type before adding the status bar margin.
        transportStatusAn(this,relativeLayoutBar);
        list=(RecyclerView)findViewById(R.id.list);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // This is a vertical linear manager with vertical scrolling turned off.
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list.setLayoutManager(manager);
        // This tells the RecyclerView that adapter changes do not change its own size.
        list.setHasFixedSize(true);
        // A RecyclerView holds one layout manager at a time, so this one-column vertical staggered
        // grid is the manager in effect when the adapter is attached.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        // The first load uses state 1; tag goes straight into the state query parameter.
        getData(1);
    }
    private void getData(int tag){
        dialog.show();
        // The query carries the stored session id (an empty string when none is saved), the state
        // and the baby id.
        String url=HttpHelper.ddbUrl+"imm/vaccinelist_month.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&state="+tag+"&babyid="+babyBean.getBabyid();
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // On code "0" the rows are replaced: the list is cleared first and filled only if
                // parsing gave a non-null list, so a null result leaves the screen empty.
                if (data.toString("code","").equals("0")){
                    List<InformationRevisionBean> infoList=new Gson().fromJson(data.toString("result",""),new TypeToken<List<InformationRevisionBean>>(){}.getType());
                    listData.clear();
                    if (infoList != null) {
                        listData.addAll(infoList);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // On any other code the old rows stay and DlgAndProHelper's progress dialog is
                    // closed; the ScyDialog is closed below in both cases.
                    DlgAndProHelper.dismissProgressDialog();
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * From API 21 on, this makes the status bar transparent with content drawn under it and the
     * light-status-bar flag set, which takes effect from API 23. It then pushes viewNeedOffset
     * down by a top margin equal to the status bar height. A null view skips the margin.
     */
    public static void transportStatusAn(Activity activity, View viewNeedOffset){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //获取window对象
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //设置状态栏颜色
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
            if(viewNeedOffset != null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewNeedOffset.getLayoutParams();
                layoutParams.setMargins(0,ScyUtil.getStatusBarHeight(activity),0,0);
                viewNeedOffset.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Reads the internal status_bar_height dimension id through reflection and returns its size in
     * pixels; if any step fails, the exception is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Shows the details of one vaccine for one baby. It reads the baby and the vaccine entry from the
 * launching intent, fetches the vaccine's texts and item list from the server, and fills five text
 * views and a list. dealLogicBeforeInitView must run before initView, because it builds the
 * adapter that initView attaches. getData refills the same list object the adapter holds. The two
 * static status bar helpers at the bottom use no instance state.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ImmDetailAdapter;
import com.lorbedex.ddb.bean.ImmDetailRevisonBean;
import com.lorbedex.ddb.bean.InformationRevisionBean;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ImmDetailRevisionActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;
    private TextView detail1,detail2,detail3,detail4,detail5;
    private MyListView detailLv;

    /**
     * Both extras are read without a null check, and getData dereferences them to build the
     * request, so the launching intent must supply "babyMessage" and "baby_imm".
     */
    public VaccinationsBabyRevisionBean babyBean;
    public InformationRevisionBean.ListBean babyImmBean;

    /**
     * The adapter holds this list by reference, so getData refills it in place and then notifies
     * instead of giving the adapter a new list.
     */
    private List<ImmDetailRevisonBean.VacineBean> list;
    private ImmDetailAdapter adapter;

    private ScyDialog dialog;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_imm_detail_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyBean = (VaccinationsBabyRevisionBean) getIntent().getSerializableExtra("babyMessage");
        babyImmBean = (InformationRevisionBean.ListBean) getIntent().getSerializableExtra("baby_imm");
        dialog = new ScyDialog(this,"加载中...");
        list=new ArrayList<>();
        adapter=new ImmDetailAdapter(this,list);
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(v -> finish());
        titleCenterTv.setText("疫苗详情");
        // The cast inside transportStatusAn needs the title bar's layout params to be
        // LinearLayout.LayoutParams before it can add the status bar margin.
        transportStatusAn(this,relativeLayoutBar);
        detail1=(TextView)findViewById(R.id.detail_1);
        detail2=(TextView)findViewById(R.id.detail_2);
        detail3=(TextView)findViewById(R.id.detail_3);
        detail4=(TextView)findViewById(R.id.detail_4);
        detail5=(TextView)findViewById(R.id.detail_5);
        detailLv=(MyListView)findViewById(R.id.detail_lv);
        detailLv.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        detailLv.setAdapter(adapter);
        getData();
    }
    private void getData(){
        // The dialog is shown before the request and dismissed at the end of doReady for any
        // response code.
        dialog.show();
        // The query carries the stored session id (an empty string if none is saved), the
        // vaccine's imm_id and the baby id.
        String url=HttpHelper.ddbUrl+"imm/vaccinedetail.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&immid="+babyImmBean.getImm_id()+"&bid="+babyBean.getBabyid();
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Only code "0" counts as success; any other code skips parsing and only closes
                // the dialog.
                if (data.toString("code","").equals("0")){
                    try {
                        ImmDetailRevisonBean bean=new Gson().fromJson(data.toString("result",""),new TypeToken<ImmDetailRevisonBean>(){}.getType());
                        // The server sends a backslash followed by n where line breaks belong, and
                        // replace turns each pair into a real newline, so the text a\nb shows as
                        // two lines.
                        detail1.setText(bean.getEffect().replace("\\n","\n"));
                        detail2.setText(bean.getTaboo().replace("\\n","\n"));
                        detail3.setText(bean.getAdverse().replace("\\n","\n"));
                        detail4.setText(bean.getRemark().replace("\\n","\n"));
                        detail5.setText(bean.getHint().replace("\\n","\n"));
                        // If a getter above returns null, the exception is caught before this
                        // point, so the list keeps its old rows.
                        list.clear();
                        list.addAll(bean.getVacine());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * On API 21 and later, this lets the window draw under a transparent status bar with the
     * light-status-bar flag, which takes effect from API 23. It then gives viewNeedOffset a top
     * margin equal to the status bar height. A null view skips the margin step, and older APIs are
     * left unchanged.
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
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels; if any step throws, the exception is printed and 0 is returned.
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

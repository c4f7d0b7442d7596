/*
 * Shows the list of appraisals for the item whose id arrives in the "dSid" intent extra. The
 * activity fills in the BaseActivity hooks in turn. It creates the loading dialog and binds the
 * title bar, pushing the bar below a transparent status bar on Lollipop and later. It then
 * requests the appraisal JSON, parses its "result" array with Gson and hands the list to a
 * MasterCommentNewAdapter. The activity's resume, pause and destroy events are passed on to that
 * adapter, and are skipped until a successful response has created it.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterCommentNewAdapter;
import com.lorbedex.ddb.bean.MasterDetailsBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Request;

public class CommentActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView list;
    /**
     * Null until the first successful response; the lifecycle overrides below test it before
     * forwarding.
     */
    private MasterCommentNewAdapter commentAdapter;
    private RelativeLayout relativeLayoutBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getMasterData shows and dismisses this dialog, so it has to exist before that request is
        // made.
        dialogg = new ScyDialog(this, "正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // setStatusBarColor needs API 21. With LAYOUT_FULLSCREEN the content starts at the very
        // top of the screen, so the bar gets a top margin equal to the status bar height to keep
        // it clear of the system icons. The cast requires the bar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) relativeLayoutBar
                    .getLayoutParams();
            relativeLayoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
            relativeLayoutBar.setLayoutParams(relativeLayoutParams);


        }
        list = findViewById(R.id.list);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问题列表");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMasterData();
    }
    private ScyDialog dialogg;
    private void getMasterData() {
        dialogg.show();
        // The session id comes from shared preferences, defaulting to an empty string. The item id
        // is read straight from the launching intent.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsAppraise2.php?sid="
                        + SharedPreferenceHelper.getString(CommentActivity.this, "sid", "")
                        + "&dsid=" + getIntent().getStringExtra("dSid")
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        // "result" is parsed only when DefaultRestHandler returns false. A parse
                        // failure is only logged and leaves the list without an adapter. The
                        // dialog is dismissed on every path.
                        if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                            try {

                                List<MasterDetailsBean.AppraiseBean> appraiseList= new Gson().fromJson(jsonNode.toString("result", ""),
                                        new TypeToken<List<MasterDetailsBean.AppraiseBean>>(){}.getType());
                                commentAdapter = new MasterCommentNewAdapter(CommentActivity.this, appraiseList);
                                list.setAdapter(commentAdapter);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        dialogg.dismiss();
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // commentAdapter stays null when the request failed or has not answered yet, so forwarding
        // is skipped then.
        if(commentAdapter!=null){
            commentAdapter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(commentAdapter!=null){
            commentAdapter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(commentAdapter!=null){
            commentAdapter.release();
        }
    }

    // Reads the system status bar height through the internal dimen resource; 0 if unavailable
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // The internal R$dimen class is read by reflection; its status_bar_height field holds
            // a resource id, which getDimensionPixelSize turns into pixels. Any exception along
            // the way is logged, and the 0 that is returned leaves the title bar with no top
            // margin.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Lets the user pick their relation to a baby from a bottom list dialog, writes that choice into
 * the BabyDiaryInfoBean passed in the intent, and posts the bean to api/diary_baby_add. The list
 * dialog fills the label ybbgxTv and remembers the chosen index in posYyxz, so the next opening
 * can mark the previous choice. The title-bar submit reads that label and sends the request with
 * this activity as its callback. On success it finishes three other diary activities if
 * SoftApplication reports them as active, asks the main screen to refresh its diary view, and
 * closes itself. initView must run before dealLogicAfterInitView, which wires listeners onto the
 * views it looks up.
 */
package com.lorbedex.ddb.restructure.diary;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diary.adapter.YbbgxAdapter;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryInfoBean;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.ArrayList;
import java.util.List;

public class YbbgxAddActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private LinearLayout ybbgxLl;
    private TextView ybbgxTv;

    /**
     * Index of the last entry picked in the relation list, -1 until one is picked; it is handed to
     * the adapter each time the list opens.
     */
    int posYyxz = -1;

    private BabyDiaryInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ybbgx_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The click handler on the submit button writes into this bean, so it has to be read
        // before the user can tap submit.
        bean = (BabyDiaryInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        ybbgxLl = findViewById(R.id.ybbgx_ll);
        ybbgxTv = findViewById(R.id.ybbgx_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("与宝宝关系");
        titleRightTv.setText("完成");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is only filled by the list dialog, so empty text means nothing has
                // been picked yet; in that case submission is blocked with a toast.
                if(ybbgxTv.getText().toString().equals("")){
                    Toast.makeText(YbbgxAddActivity.this, "请选择与宝宝关系", Toast.LENGTH_SHORT).show();
                }else {
                    bean.setRelation(ybbgxTv.getText().toString());
                    // Request code 1 comes back as the code argument of onSuccessPost or onFail on
                    // this same activity.
                    ScyRequest.postProgramme(YbbgxAddActivity.this,"api/diary_baby_add",bean,YbbgxAddActivity.this,1);
                }
            }
        });

        ybbgxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each tap in the same order, which keeps posYyxz
                // meaningful: 0 is the first entry and 1 the second.
                List<String> ybbgx = new ArrayList<String>();
                ybbgx.add("爸爸");
                ybbgx.add("妈妈");
                // Type 1 is the only type the item handler acts on, and posYyxz lets the adapter
                // mark the earlier choice.
                yyxzSelect(ybbgxTv,ybbgx,"预约性质",1,posYyxz);
            }
        });
    }

    /**
     * Builds and shows a fresh bottom dialog each call. Tapping an item copies its text into tv,
     * stores its index in posYyxz and dismisses the dialog, but only when type is 1. With any
     * other type a tap does nothing and the dialog stays open.
     */
    private void yyxzSelect(TextView tv, List<String> list, String title, int type, int pos){
        View outerView = View.inflate(this, R.layout.bzxz_select, null);
        final Dialog dialog = new Dialog(YbbgxAddActivity.this, R.style.MeDialog);

        ImageView close;
        TextView tvTitle;
        ListView mListView;

        close = outerView.findViewById(R.id.close);
        tvTitle = outerView.findViewById(R.id.title);
        mListView = outerView.findViewById(R.id.list_v);

        tvTitle.setText(title);

        YbbgxAdapter adapter = new YbbgxAdapter(this, list);
        adapter.setPos(pos);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type == 1){
                    tv.setText(list.get(position));
                    posYyxz = position;
                    dialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is set to bottom gravity, full width, height wrapped to its content and a
        // transparent background, so only the inflated layout's own background shows.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        // Back and an outside tap both close the dialog and leave the label and posYyxz unchanged.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(outerView);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String json, int code) {

    }

    /**
     * The json body and code are not read. Any response routed here counts as success, so the
     * earlier screens that are still active are closed before this one finishes.
     */
    @Override
    public void onSuccessPost(String json, int code) {
        XzbbxbhyqActivity xzbbxbhyqActivity = (XzbbxbhyqActivity) SoftApplication.getActiveActivity(XzbbxbhyqActivity.class);
        if(xzbbxbhyqActivity != null){
            xzbbxbhyqActivity.finish();
        }
        BbxxYqAddActivity bbxxYqAddActivity = (BbxxYqAddActivity) SoftApplication.getActiveActivity(BbxxYqAddActivity.class);
        if(bbxxYqAddActivity != null){
            bbxxYqAddActivity.finish();
        }
        BbxxCsAddActivity bbxxCsAddActivity = (BbxxCsAddActivity) SoftApplication.getActiveActivity(BbxxCsAddActivity.class);
        if(bbxxCsAddActivity != null){
            bbxxCsAddActivity.finish();
        }

        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
        if(mainNewActivity != null){
            mainNewActivity.onRefreshDiaryFm();
        }
        finish();

    }

    /**
     * Failures are silent, so the user stays on this screen and can tap submit again.
     */
    @Override
    public void onFail(int code, String msg) {

    }
}

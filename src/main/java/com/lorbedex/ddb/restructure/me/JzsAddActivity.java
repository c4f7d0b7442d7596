/*
 * Collects one family medical history entry, a relation picked from a bottom dialog plus a typed
 * disease, and hands it to the presenter to save. The intent extras give the patient id, the
 * patient type and, when an existing record is edited, bs_id. Each of these is -1 when missing and
 * is then left off the request bean. dealLogicAfterInitView wires the buttons and starts loading
 * the relation options, which onSuccess(GxBean) copies into list for showMz to display. A
 * successful save sets the shared "jzs_refresh" flag, which the list screen reads to reload, and
 * then closes this screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.JzsAdapter;
import com.lorbedex.ddb.restructure.me.entity.GxBean;
import com.lorbedex.ddb.restructure.me.entity.JzsAddDtBean;
import com.lorbedex.ddb.restructure.me.presenter.JzsAddDtPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.JwbsAddDtPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.JzsAddDtSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class JzsAddActivity extends BaseActivity implements JzsAddDtSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private TextView timeTv;
    private LinearLayout timeLl;
    private EditText name;

    /**
     * Created in dealLogicBeforeInitView, so dealLogicAfterInitView and the save handler, which
     * call it, rely on that method having run first.
     */
    private JzsAddDtPresenter presenter;

    private int id = -1;
    private int type_patient = -1;
    private int bs_id = -1;

    /**
     * Relation options shown by showMz; it stays empty until onSuccess(GxBean) fills it, so
     * opening the picker before the load returns shows an empty list.
     */
    List<GxBean.RelationsBean> list = new ArrayList<>();
    public Dialog dialogd;
    public int level = 0;
    /**
     * Sent as the bean's relation. It is public so code outside this class can set it; this class
     * only reads it, and while it is -1 no relation is put on the bean.
     */
    public int gx_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_jzs_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new JwbsAddDtPresenterImp(this, this);

        // -1 is the "not supplied" marker checked before each setter in the save handler. For
        // example, when this screen is opened from JzsListActivity, which sends only id and
        // type_patient, bs_id stays -1 and no record id is set.
        id = getIntent().getIntExtra("id", -1);
        bs_id = getIntent().getIntExtra("bs_id", -1);
        type_patient = getIntent().getIntExtra("type_patient", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        timeLl = (LinearLayout) findViewById(R.id.time_ll);
        timeTv = (TextView) findViewById(R.id.time_tv);
        name = (EditText) findViewById(R.id.name);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("保存");
        titleCenterTv.setText("家族病史");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure: the relation text must be non-empty before
                // the disease text is checked, and a bean is built and sent only when both are
                // filled.
                if (timeTv.getText().toString().equals("")){
                    ScyToast.showTextToas(JzsAddActivity.this, "请选择与问诊用户的关系！");
                }else if (name.getText().toString().equals("")){
                    ScyToast.showTextToas(JzsAddActivity.this, "请填写家族病史！");
                }else {
                    JzsAddDtBean bean = new JzsAddDtBean();
                    // Missing values are left unset on the bean rather than sent as -1.
                    if (bs_id!=-1){
                        bean.setId(bs_id);
                    }
                    if (id!=-1){
                        bean.setBabyid(id);
                    }
                    if (type_patient!=-1){
                        bean.setType(type_patient);
                    }
                    bean.setDisease(name.getText().toString());
                    if (gx_id!=-1){
                        bean.setRelation(gx_id);
                    }
                    presenter.saveData(bean);
                }
            }
        });

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeTv is handed to the picker's adapter, and the save handler treats its text
                // as the chosen relation.
                showMz(timeTv);
            }
        });

        presenter.getData();

    }

    private void showMz(final TextView linkTv) {
        View view = View.inflate(this, R.layout.ghasdfasdfasd, null);
        // A new dialog is built on each call and replaces dialogd. It must exist before the
        // adapter below is constructed, because the adapter receives it.
        dialogd = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        ListView lv = (ListView) view.findViewById(R.id.lv);

        // More than three relations caps the list at 180dp so it scrolls inside the dialog. For
        // example, 5 options give 180dp and 3 options wrap their content. The cast requires lv's
        // parent in this layout to be a LinearLayout.
        if (list.size()>3){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ScyUtil.dip2px(this, 180);

            lv.setLayoutParams(linearParams);
        }else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            lv.setLayoutParams(linearParams);
        }

        lv.setAdapter(new JzsAdapter(this, list, linkTv, dialogd));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });

        Window window = dialogd.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Together with the full width and the transparent background below, this docks the
        // inflated view to the bottom edge, so only the view's own background shows.
        window.setGravity(Gravity.BOTTOM);//黑色部分飘在底部
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        //设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);//点击外部可dismiss
        dialogd.setContentView(view);
        dialogd.show();

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(String name) {
        Toast.makeText(JzsAddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        // JzsListActivity.onResume reads and clears this flag to reload its list after this screen
        // finishes.
        SharedPreferenceHelper.saveBoolean(JzsAddActivity.this, "jzs_refresh", true);
        finish();
    }

    @Override
    public void onSuccess(GxBean bean) {
        // Clearing first makes a repeated load replace the options instead of appending to them.
        list.clear();
        list.addAll(bean.getRelations());
    }

    @Override
    public void onFail(String name) {
        // Shows the presenter's failure message unchanged.
        Toast.makeText(JzsAddActivity.this, name, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows one relative, passed in as the serialized "bean" extra, and lets the user re-send an
 * invitation or remove the relationship. getRelation is read before the views are set up, and
 * every later step dereferences it, so a launch without that extra fails. The status field decides
 * whether the re-invite button shows. relatives_type decides the delete row's text, the
 * confirmation wording and the is_del flag that is posted. Both POSTs share one callback and are
 * told apart by request code: 1 for re-invite, 2 for the relationship change. Each ends by
 * refreshing BbqrxxActivity and finishing.
 */
package com.lorbedex.ddb.restructure.diary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diary.entity.QrlbGetDataBean;
import com.lorbedex.ddb.restructure.diary.entity.QrxxAddBean;
import com.lorbedex.ddb.restructure.diary.entity.QrxxDelBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.ShadowLayout;

public class QrxxJcOrScActivity extends BaseActivity implements UnifiedSync{
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private TextView name;
    private TextView phone;
    /**
     * The relative being shown. It is the single source for the title, the fields, the visibility
     * choices and every request body.
     */
    private QrlbGetDataBean.RelativesListDTO getRelation;
    private ShadowLayout delSl;
    private TextView delTv;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_qrxx_dele);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The cast result is null when the extra is missing, which makes the first use in
        // dealLogicAfterInitView throw.
        getRelation = (QrlbGetDataBean.RelativesListDTO) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout layout;
        layout =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn =  findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, layout);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        delSl = findViewById(R.id.del_sl);
        delTv = findViewById(R.id.del_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText(getRelation.getRelation());
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("再次邀请");
        // Status 1 hides the re-invite button and 3 shows it. Status 2, and any other value, leave
        // the visibility set by the layout.
        switch (getRelation.getStatus()) {
            case 1:
                titleRightTv.setVisibility(View.GONE);
                break;
            case 2:
                break;
            case 3:
                titleRightTv.setVisibility(View.VISIBLE);
                break;
        }
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-invite reuses the add screen's bean and endpoint. Here relatives_id always
                // comes from the passed relative rather than from an optional intent extra.
                QrxxAddBean bean = new QrxxAddBean();
                if (getIntent().getIntExtra("id",-1) != -1){
                    bean.setBid(getIntent().getIntExtra("id",-1));
                }
                bean.setRelatives_id(getRelation.getRelatives_id());
                // name and phone are read-only TextViews filled a few lines below from the same
                // relative, so the stored values are posted back unchanged.
                bean.setRelation(name.getText().toString());
                bean.setPhone(phone.getText().toString());
                ScyRequest.postProgramme(QrxxJcOrScActivity.this,"api/baby_diary_saveRelatives/",bean,QrxxJcOrScActivity.this,1);
            }
        });
        name.setText(getRelation.getRelation());
        phone.setText(getRelation.getPhone());
        // Types 1 and 2 show the delete row with different wording, type 2 naming the relation.
        // Type 3 hides it, and any other value keeps the layout's default.
        switch (getRelation.getRelatives_type()) {
            case 1:
                delSl.setVisibility(View.VISIBLE);
                delTv.setText("解除与宝宝的关系");
                break;
            case 2:
                delSl.setVisibility(View.VISIBLE);
                delTv.setText("删除"+getRelation.getRelation()+"与宝宝的关系");
                break;
            case 3:
                delSl.setVisibility(View.GONE);
                break;
        }
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueewn();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String result, int requestCode) {

    }

    @Override
    public void onSuccessPost(String result, int requestCode) {
        // The request code picks the toast. For code 2 with a relatives_type other than 1 or 2 no
        // toast appears, but the refresh and finish below still run.
        switch (requestCode){
            case 1:
                Toast.makeText(QrxxJcOrScActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                switch (getRelation.getRelatives_type()) {
                    case 1:
                        Toast.makeText(QrxxJcOrScActivity.this, "解除成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(QrxxJcOrScActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
        BbqrxxActivity bbqrxxActivity = (BbqrxxActivity) SoftApplication.getActiveActivity(BbqrxxActivity.class);
        if (bbqrxxActivity != null){
            bbqrxxActivity.onRefresh();
        }
        finish();
    }

    @Override
    public void onFail(int requestCode, String cause) {

    }
    /**
     * A new confirmation dialog is built on each tap. Its text follows the same relatives_type
     * split as the delete row.
     */
    private void showQueewn(){
        View view = View.inflate(this, R.layout.fakdjfasdfasdfsa, null);
        Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);
        TextView content = view.findViewById(R.id.title);
        switch (getRelation.getRelatives_type()) {
            case 1:
                content.setText("是否确定解除与宝宝的关系");
                break;
            case 2:
                content.setText("是否确定删除"+getRelation.getRelation()+"与宝宝的关系");
                break;
            case 3:
                delSl.setVisibility(View.GONE);
                break;
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrxxDelBean bean = new QrxxDelBean();
                // Type 1 posts is_del 2 and type 2 posts is_del 1. Type 3 sets no is_del, so the
                // bean keeps its default.
                switch (getRelation.getRelatives_type()) {
                    case 1:
                        bean.setIs_del(2);
                        break;
                    case 2:
                        bean.setIs_del(1);
                        break;
                    case 3:
                        delSl.setVisibility(View.GONE);
                        break;
                }
                bean.setRelatives_id(getRelation.getRelatives_id());
                ScyRequest.postProgramme(QrxxJcOrScActivity.this,"api/baby_diary_relationship/",bean,QrxxJcOrScActivity.this,2);
                // The dialog closes as soon as the request is sent, without waiting for the reply.
                dialog.dismiss();
            }
        });
        // The dialog is not cancelable, so only the close or ok buttons can dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
}

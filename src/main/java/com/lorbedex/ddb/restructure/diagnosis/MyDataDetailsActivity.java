/*
 * Shows one stored recording, passed in as the "data" intent extra, on a RecordWaveView. initView
 * sets the view's grid and wave colours, event icons and drawing limits from MonitorConfig.
 * dealLogicAfterInitView wires the back and call buttons, then copies each Date_tv sample's four
 * values into the view's four public lists. The call button opens OnlineDiagnosisListActivity.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrilia.probeconnect.MonitorConfig;
import com.pelrilia.probeconnect.curve.RecordWaveView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDataDetailsActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv,call;
    /**
     * Set in dealLogicBeforeInitView and read only in dealLogicAfterInitView. If the "data" extra
     * is missing it stays null and no samples are loaded.
     */
    private MyDataBean.PastListBean pastListBean = null;

    private RecordWaveView recordWaveView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_data_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        pastListBean = (MyDataBean.PastListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        recordWaveView = (RecordWaveView) findViewById(R.id.record_wave_view);
        call = (TextView) findViewById(R.id.call);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        // ContextCompat.getColor turns resource ids into colour ints, so the view gets final
        // colours rather than ids. Argument order must match each setter's parameters.
        int thickColor = ContextCompat.getColor(this, R.color.thickColor);
        int thinkColor = ContextCompat.getColor(this, R.color.thinkColor);
        int safeColor = ContextCompat.getColor(this, R.color.safeColor);
        int textColor = ContextCompat.getColor(this, R.color.textColor);
        recordWaveView.setGridColor(thickColor, thinkColor, safeColor, textColor);

        int fhr1Color = ContextCompat.getColor(this, R.color.fhr1Color);
        int fhr2Color = ContextCompat.getColor(this, R.color.fhr2Color);
        int tocoColor = ContextCompat.getColor(this, R.color.tocoColor);
        int afmColor = ContextCompat.getColor(this, R.color.afmColor);
        int timeFillColor = ContextCompat.getColor(this, R.color.timeFillColor);
        int White = ContextCompat.getColor(this, R.color.White);
        recordWaveView.setWaveColor(fhr1Color, fhr2Color, tocoColor, afmColor, timeFillColor, White);

        // These are raw mipmap resource ids, not loaded drawables.
        recordWaveView.setEventPic(R.mipmap.toco_zero_btn, R.mipmap.fetus_move, R.mipmap.alarm_event, R.mipmap.mark_down);

        // The static MonitorConfig values are read once here, so later changes to them do not
        // reach this view.
        int fhr2Offset = MonitorConfig.fhr2Offset;
        int safeMax = MonitorConfig.safeMax;
        int safeMin = MonitorConfig.safeMin;
        recordWaveView.setDrawConfig(safeMax, safeMin, fhr2Offset, 1, 3, 5);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleCenterTv.setText("胎心监护数据记录详情");

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyDataDetailsActivity.this, OnlineDiagnosisListActivity.class);
                startActivity(intent);
            }
        });

        // Without a record the view's lists are left untouched.
        if (pastListBean != null) {
            List<Integer> lista = new ArrayList<>();
            List<Integer> listb = new ArrayList<>();
            List<Integer> listc = new ArrayList<>();
            List<Integer> listd = new ArrayList<>();
            // A null Date_tv still leads to the clear calls below, so the chart ends up with four
            // empty lists.
            if (this.pastListBean.getDate_tv() != null) {
                // Each sample adds one entry to every list at the same index. For example, sample
                // 3's getOne, getTwo, getGs and getTd end up at index 3 of fhr1List, fhr2List,
                // uaList and afmList.
                for (int i = 0; i < this.pastListBean.getDate_tv().size(); i++) {
                    lista.add(this.pastListBean.getDate_tv().get(i).getOne());
                    listb.add(this.pastListBean.getDate_tv().get(i).getTwo());
                    listc.add(this.pastListBean.getDate_tv().get(i).getGs());
                    listd.add(this.pastListBean.getDate_tv().get(i).getTd());
                }
            }
            // The view's own public lists are changed in place, not replaced. Clearing first keeps
            // an earlier load from being appended to.
            recordWaveView.fhr1List.clear();
            recordWaveView.fhr2List.clear();
            recordWaveView.uaList.clear();
            recordWaveView.afmList.clear();

            recordWaveView.fhr1List.addAll(lista);
            recordWaveView.fhr2List.addAll(listb);
            recordWaveView.uaList.addAll(listc);
            recordWaveView.afmList.addAll(listd);
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}

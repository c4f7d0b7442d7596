/*
 * Lists the allergy-history records of one baby and lets the user add or delete them. The baby id
 * comes from the intent, with -1 as the default. It drives the presenter's load and is forwarded
 * to the add screen. listGmsData is the one list shared with VaccineGmsAdapter and is only changed
 * in place: onSuccess replaces its contents and onDelSuccess removes one entry. setIsShow then
 * swaps between the empty-state header and the scrolling list. After a record is added, the list
 * reloads because onResume finds and clears the "VaccineGmsIsRefresh" shared-preference flag that
 * the add screen sets.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccineGmsAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineGmsPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineGmsPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineGmsSync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class VaccineGmsActivity extends BaseActivity implements VaccineGmsSync {
    private ImageView titleLeftBtn;
    private TextView titleRightBtn, titleCenterTv;
    /**
     * Stays -1 when the launching intent carries no "babyId" extra, and -1 is then sent to the
     * presenter and the add screen.
     */
    private int babyId = -1;
    private RecyclerView listGms;
    private VaccineGmsAdapter gmsAdapter;
    /**
     * The same instance is handed to the adapter, so it is cleared, filled and trimmed in place
     * rather than replaced, which keeps the adapter pointing at the current data.
     */
    private List<VaccineGmsBean> listGmsData;
    private VaccineGmsPresenter presenter;
    private LinearLayout headLl;
    /**
     * The list sits inside this ScrollView, which does the scrolling.
     */
    private ScrollView scrollview;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_gms);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getIntExtra("babyId", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);//导航栏
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);//返回
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);//右侧按钮
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);//标题内容
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        listGms = (RecyclerView) findViewById(R.id.list_gms);
        headLl = (LinearLayout) findViewById(R.id.head_ll);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    public void dealLogicAfterInitView() {
        //标题
        titleCenterTv.setText("过敏史");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccineGmsActivity.this, VaccineGmsAddActivity.class);
                intent.putExtra("babyId", babyId);
                // Request code 1234 is not handled in this class. The reload after a save comes
                // from the flag checked in onResume instead.
                startActivityForResult(intent, 1234);
            }
        });

        listGmsData = new ArrayList<>();
        // 创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            // Turning off vertical scrolling lets the outer ScrollView scroll, so the RecyclerView
            // lays out all rows rather than scrolling on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //给RecyclerView添加布局管理（必须添加）
        listGms.setLayoutManager(linearLayoutManager);
        listGms.setHasFixedSize(true);


        // The presenter is built before the adapter because the adapter constructor receives it.
        presenter = new VaccineGmsPresenterImp(this, this);
        // 创建Adapter，并指定数据集
        gmsAdapter = new VaccineGmsAdapter(this, listGmsData, presenter);
        // 给RecyclerView设置Adapter
        listGms.setAdapter(gmsAdapter);

        // First load of the records. Results arrive in onSuccess.
        presenter.getData(babyId);

        gmsAdapter.setOnItemLongClickListner(new VaccineGmsAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VaccineGmsActivity.this);
                builder.setTitle("提示").setMessage("  确定删除此条记录？").
                        setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the record id at the long-pressed index, plus that index,
                                // so onDelSuccess can remove the same row locally.
                                presenter.delData(listGmsData.get(position).getId(), position);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog da = builder.create();
                da.show();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * true means there are records: the empty header is hidden and the list is shown. false does
     * the reverse.
     */
    private void setIsShow(boolean isShow) {
        if (isShow) {
            headLl.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
        } else {
            headLl.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each save triggers exactly one refresh. The null
        // check skips the reload if the presenter has not been created yet.
        if (SharedPreferenceHelper.getBoolean(this, "VaccineGmsIsRefresh", false)) {
            SharedPreferenceHelper.saveBoolean(this, "VaccineGmsIsRefresh", false);
            if (null != presenter) {
                presenter.getData(babyId);
            }

        }
    }

    @Override
    public void onSuccess(List<VaccineGmsBean> vaccineGmsBeans) {
        // Clearing and refilling the shared list, then notifying, replaces the whole display with
        // the server result.
        listGmsData.clear();
        listGmsData.addAll(vaccineGmsBeans);
        gmsAdapter.notifyDataSetChanged();
        if (listGmsData.size() > 0) {
            setIsShow(true);
        } else {
            setIsShow(false);
        }
    }

    @Override
    public void onDelSuccess(final int position) {
        // Removes by index without reloading. When the last record goes, the empty header comes
        // back.
        listGmsData.remove(position);
        gmsAdapter.notifyDataSetChanged();
        if (listGmsData.size() == 0) {
            setIsShow(false);
        }
    }

    /**
     * Load and delete failures are ignored, leaving the list as it was.
     */
    @Override
    public void onFail(String message) {

    }
}

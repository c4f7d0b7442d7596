/*
 * Shows the notice list: the list, its adapter and the presenter are created before the views are
 * bound, then the adapter is attached and one request is sent. The presenter answers through
 * onSuccess, which replaces the list contents and switches between the list and the empty
 * placeholder, or through onFail, which shows the message as a toast.
 */
package com.lorbedex.ddb.restructure.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.NoticeAdapter;
import com.lorbedex.ddb.restructure.main.entity.NoticeBean;
import com.lorbedex.ddb.restructure.main.presenter.NoticePresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.NoticePresenterImp;
import com.lorbedex.ddb.restructure.main.sync.NoticeSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements NoticeSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout no;
    private ListView lv;

    private NoticePresenter presenter;

    /**
     * Shared with the adapter and changed only in place, so the adapter always sees the current
     * items.
     */
    private List<NoticeBean> list;
    private NoticeAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<>();
        adapter = new NoticeAdapter(this, list);
        presenter = new NoticePresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        lv = (ListView) this.findViewById(R.id.lv);
        no = (LinearLayout) this.findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("通知列表");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Attached before the request so that notifyDataSetChanged in onSuccess has a bound list
        // to refresh.
        lv.setAdapter(adapter);

        presenter.getData();

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(List<NoticeBean> result) {

        // Clearing before addAll replaces rather than appends, so a repeated response does not
        // duplicate items.
        list.clear();
        list.addAll(result);
        // An empty result hides the list and shows the "no" placeholder; any items do the reverse.
        if (list.size() > 0){
            no.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else {
            no.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String message) {

        // A failure leaves the list contents and visibility as they were.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * First step of creating a baby diary. It shows a fixed list of three choices (pregnancy, boy,
 * girl) from which one is picked, and a Next button that opens the matching profile screen with a
 * BabyDiaryInfoBean carrying a sex code. selectNum links the row click handler and the Next
 * button: it starts at -1 and then holds the index of the picked row. The rows are built locally,
 * and pull-to-refresh only re-renders them after 500 ms. initView must run before
 * dealLogicAfterInitView, which uses the views found there.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.diary.adapter.XzbbxbhyqAdapter;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryInfoBean;
import com.lorbedex.ddb.restructure.diary.entity.XzbbxbhyqBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择宝宝性别或孕期
 */
public class XzbbxbhyqActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private MyRefreshLayout refresh;
    private LinearLayout noLl;
    private ListView listTz;
    private List<XzbbxbhyqBean> listData;
    private XzbbxbhyqAdapter adapter;
    /**
     * Index into listData of the picked row, or -1 until a row is tapped. Next refuses to continue
     * while it is -1.
     */
    private int selectNum = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cjbbrj);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(XzbbxbhyqActivity.this, layout);

        refresh = (MyRefreshLayout) findViewById(R.id.refresh);
        listTz = (ListView) findViewById(R.id.list_tz);
        listTz.setFocusable(false);
        noLl = (LinearLayout) findViewById(R.id.no_ll);

        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("选择宝宝性别或者孕期");
        titleRightTv.setText("下一步");

//返回
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectNum == -1) {
                    Toast.makeText(XzbbxbhyqActivity.this, "请选择宝宝性别或者孕期！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                BabyDiaryInfoBean bean = new BabyDiaryInfoBean();
                // The row order built below fixes this mapping. Index 0 (孕期) gives sex 3 and
                // BbxxYqAddActivity; index 1 (男孩) gives sex 1 and index 2 (女孩) gives sex 2, both
                // going to BbxxCsAddActivity. A row index with no case here would reach
                // startActivity with no target class set.
                switch (selectNum) {
                    case 0:
                        bean.setSex(3);
                        intent.setClass(XzbbxbhyqActivity.this, BbxxYqAddActivity.class);
                        intent.putExtra("bean", bean);
                        break;
                    case 1:
                        bean.setSex(1);
                        intent.setClass(XzbbxbhyqActivity.this, BbxxCsAddActivity.class);
                        intent.putExtra("bean", bean);
                        break;
                    case 2:
                        bean.setSex(2);
                        intent.setClass(XzbbxbhyqActivity.this, BbxxCsAddActivity.class);
                        intent.putExtra("bean", bean);
                        break;
                }
                startActivity(intent);
            }
        });

        // Rows are built in code and each starts unselected with setSelect(0). Their order must
        // match the switch in the Next handler.
        listData = new ArrayList<>();
        XzbbxbhyqBean yqBean = new XzbbxbhyqBean();
        yqBean.setImg(R.mipmap.bbrj_yq_icon);
        yqBean.setTitle("孕期");
        yqBean.setSelect(0);
        listData.add(yqBean);
        XzbbxbhyqBean nBean = new XzbbxbhyqBean();
        nBean.setImg(R.mipmap.bbrj_nh_icon);
        nBean.setTitle("男孩");
        nBean.setSelect(0);
        listData.add(nBean);
        XzbbxbhyqBean nvBean = new XzbbxbhyqBean();
        nvBean.setImg(R.mipmap.bbrj_nvh_icon);
        nvBean.setTitle("女孩");
        nvBean.setSelect(0);
        listData.add(nvBean);
        adapter = new XzbbxbhyqAdapter(XzbbxbhyqActivity.this, listData);
        listTz.setAdapter(adapter);
        // With the three fixed rows this always hides the empty view. The same check is repeated
        // in the refresh callback.
        if (listData.size() > 0) {
            noLl.setVisibility(View.GONE);
        } else {
            noLl.setVisibility(View.VISIBLE);
        }
        // Only pull-down refresh is enabled; load-more and over-scroll are turned off.
        refresh.setEnableLoadmore(false);
        refresh.setEnableOverScroll(false);
        refresh.setEnableRefresh(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshlayout) {
                // A new Timer is made on each refresh and fires once after 500 ms on its own
                // thread. The view updates are therefore posted to noLl so they run on the main
                // thread, and refresh.finish() then ends the refresh state.
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        noLl.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listData.size() > 0) {
                                    noLl.setVisibility(View.GONE);
                                } else {
                                    noLl.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                refresh.finish();
                            }
                        });
                    }
                };
                timer.schedule(timerTask, 500);
                super.onRefresh(refreshlayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
            }
        });
        listTz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the previous row is cleared before the tapped one is marked. For
                // example, tapping row 2 after row 0 sets row 0 to 0 and row 2 to 1, and selectNum
                // becomes 2.
                if (selectNum != -1) {
                    listData.get(selectNum).setSelect(0);
                }
                selectNum = position;
                listData.get(position).setSelect(1);
                adapter.notifyDataSetChanged();
            }
        });
    }
}

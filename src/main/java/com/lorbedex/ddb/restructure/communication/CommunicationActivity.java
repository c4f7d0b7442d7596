/*
 * Shows a title bar and a non-scrolling vertical list of posts, where each post is a digit string
 * giving its number of placeholder images. It overrides BaseActivity's hooks. setContentLayout
 * inflates activity_communication, and initView looks up the title views and the list and applies
 * the immersive status bar. dealLogicAfterInitView wires the back button, fills sample data and
 * attaches a CommunicationAdapter. The fields read in dealLogicAfterInitView are assigned only in
 * initView, so initView has to run first.
 */
package com.lorbedex.ddb.restructure.communication;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.communication.adapter.CommunicationAdapter;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunicationActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listCommunication;
    private List<String> listCommunicationData;
    private CommunicationAdapter communicationAdapter;
    RelativeLayout.LayoutParams paramsW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Match-parent width and height; initView gives this to the post list.
     */
    RelativeLayout.LayoutParams paramsM = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_communication);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        //沉浸状态栏
        ScyUtil.transportStatusAn(this, relativeLayout);

        listCommunication = (RecyclerView) findViewById(R.id.list_communication);

        // These RelativeLayout params replace whatever params the layout file gave
        // list_communication.
        listCommunication.setLayoutParams(paramsM);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen.
                finish();
            }
        });

        // Each entry is one post's image count as a digit string, and CommunicationAdapter parses
        // it, so entries must be numeric. Order matters: a "1" at an odd index (1 and 9 here) gets
        // the wide single image, while the "1" entries at indexes 0, 8 and 10 get the narrow one.
        listCommunicationData = new ArrayList<String>();

        //test
        listCommunicationData.add("1");
        listCommunicationData.add("1");
        listCommunicationData.add("2");
        listCommunicationData.add("2");
        listCommunicationData.add("3");
        listCommunicationData.add("3");
        listCommunicationData.add("3");
        listCommunicationData.add("3");

        listCommunicationData.add("1");
        listCommunicationData.add("1");

        //奇数的话
        listCommunicationData.add("1");

        listCommunicationData.add("2");

        listCommunicationData.add("3");

        // Vertical scrolling is switched off in this manager, so the list does not scroll by touch
        // on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //设置recyclerView不能滑动
                return false;
            }
        };
        listCommunication.setLayoutManager(manager);
        // setHasFixedSize lets RecyclerView skip re-measuring the list when only the adapter
        // content changes.
        listCommunication.setHasFixedSize(true);
        // The adapter stores this same list object, not a copy.
        communicationAdapter = new CommunicationAdapter(CommunicationActivity.this, listCommunicationData);
        listCommunication.setAdapter(communicationAdapter);
    }

    @Override
    public void onClickEvent(View v) {

    }

}

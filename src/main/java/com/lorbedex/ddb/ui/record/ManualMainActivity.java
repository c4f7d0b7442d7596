/*
 * Builds the handbook home screen as a list with a header. The header holds a back button, a link
 * to the handbook list, and the user's avatar and name. Below it are four fixed sections, each
 * with an icon and a name. onCreate runs initView, initData and initClick in that order, so the
 * header is added before the adapter and click positions are offset by the header. Tapping a
 * section opens the matching screen, and tapping the header does nothing.
 */
package com.lorbedex.ddb.ui.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.ui.children.ChildrenEntranceActivity;
import com.lorbedex.ddb.ui.record.adapter.PregnantTypeAdapter;
import com.lorbedex.ddb.ui.record.entity.PregnantBean;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class ManualMainActivity extends MyBaseActivity {
    private List<PregnantBean> list;
    private PregnantTypeAdapter adapter;
    private ListView pregnant_type_list;//list视图组件
    private ImageView titleLeftBtn;//返回按钮
    private TextView title_right_tv;//母子健康助手代记
    private AvatarImageView userIconManual;//头像
    private TextView userNameManual;//用户昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_and_son_manual);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // On API 21 and up, the layout flags let content draw under the status and navigation
        // bars, which are then made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        pregnant_type_list = (ListView) findViewById(R.id.pregnant_type_list);
        // The header is inflated without a parent and only becomes part of the list when
        // addHeaderView is called below.
        View headview = View.inflate(this, R.layout.mo_and_son_head_layout, null);
        titleLeftBtn = (ImageView) headview.findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_right_tv = (TextView) headview.findViewById(R.id.title_right_tv);
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ManualListActivity.class);
            }
        });
        userIconManual = (AvatarImageView) headview.findViewById(R.id.user_icon_manual);
        userNameManual = (TextView) headview.findViewById(R.id.user_name_manual);
        // skipMemoryCache(true) stops Glide from reusing an in-memory copy of the avatar, so it is
        // decoded again each time this screen is built.
        Glide.with(this).asBitmap().load(AppConfig.getUserHeadPortrait(this)).apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(userIconManual);
        userNameManual.setText(AppConfig.getUserName(this));
        // Added before setAdapter in initData, which older ListView versions require, and this
        // also makes the header take position 0.
        pregnant_type_list.addHeaderView(headview);
    }

    private void initData() {
        list = new ArrayList<>();
        addData();
        adapter = new PregnantTypeAdapter(this, list);
        pregnant_type_list.setAdapter(adapter);
    }

    private void initClick() {
        pregnant_type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions count the header as 0, so a section's position is its list index plus
                // one. For example, tapping the third section (index 2) gives i = 3 and opens
                // ChildrenEntranceActivity. Case 0 is the header and is ignored.
                switch (i) {
                    case 0:
                        break;
                    case 1:
                        startActivity(new Intent(ManualMainActivity.this, BeforePregnancyActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(ManualMainActivity.this, PregnancyActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(ManualMainActivity.this, ChildrenEntranceActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(ManualMainActivity.this, VaccinePeriodActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * The order of the add calls sets each section's list index, which the switch in initClick
     * relies on. Reordering the sections here without changing the cases would open the wrong
     * screens.
     */
    private void addData() {
        PregnantBean bean3 = new PregnantBean();
        bean3.setImg(R.drawable.ic_befor);
        bean3.setName("孕前篇");
        list.add(bean3);
        PregnantBean bean2 = new PregnantBean();
        bean2.setImg(R.drawable.ic_yunqi);
        bean2.setName("孕产篇");
        list.add(bean2);
        PregnantBean bean1 = new PregnantBean();
        bean1.setImg(R.drawable.ic_child);
        bean1.setName("儿童篇");
        list.add(bean1);
        PregnantBean bean = new PregnantBean();
        bean.setImg(R.drawable.ic_jiezhong);
        bean.setName("接种篇");
        list.add(bean);
    }
}

/*
 * Lists the babys entries of a MyHzBean loaded through MyHzPresenterImp, which reports back
 * through the MyHzSync methods onSuccess and onFail. Three intent extras control the screen: id
 * marks one entry as selected, while is_heart and from decide which screen the add button opens.
 * The shared-preference flag hz_add_refresh is cleared when the screen starts, and onResume reads
 * and clears it again before reloading. Another screen can set the flag to ask for a reload.
 * Tapping a row opens AddHzActivity with that entry's id.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyHzAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyHzBean;
import com.lorbedex.ddb.restructure.me.presenter.MyHzPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyHzPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyHzSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class HzListActivity extends BaseActivity implements MyHzSync {
    
    private LinearLayout titleLeftBtn;
    
    private TextView titleCenterTv;
    
    private ListView lv;
    
    private MyHzAdapter adapter;
    
    private LinearLayout noLl;
    
    private MyHzPresenter presenter;
    
    private List<MyHzBean.BabysBean> list;
    
    private TextView titleRightTv;
    /**
     * Index in list of the entry whose id matches the id extra; it stays -1 while no entry has
     * matched. It is passed to the adapter together with the file URL and from.
     */
    private int xsele = -1;
    /**
     * Intent extras id, is_heart and from, each -1 when the extra is absent.
     */
    private int id = -1;
    private int is_heart = -1;
    private int from = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_list_hz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Cleared at the start so a flag left over from earlier does not trigger an extra reload
        // in this screen's first onResume.
        SharedPreferenceHelper.saveBoolean(this, "hz_add_refresh",false);
        id = getIntent().getIntExtra("id",-1);
        is_heart = getIntent().getIntExtra("is_heart",-1);
        from = getIntent().getIntExtra("from",-1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout_Bar);
        lv = findViewById(R.id.lv);
        noLl = findViewById(R.id.no_ll);

        titleCenterTv.setText("问诊用户");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("添加");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. When from is -1 and is_heart is 1, AddHzActivity opens with
                // type_patient 1. When from is -1 and is_heart has any other value, including -1,
                // type_patient is 2. When from is anything other than -1, ChoiceTypeActivity opens
                // with no extras.
                if (from == -1) {
                    if (is_heart == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("type_patient",1);
                        intent.setClass(HzListActivity.this,AddHzActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("type_patient",2);
                        intent.setClass(HzListActivity.this,AddHzActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(HzListActivity.this,ChoiceTypeActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The adapter holds this same list object, so onSuccess refills it in place instead of
        // replacing it. notifyDataSetChanged then redraws the rows.
        list = new ArrayList<>();
        adapter = new MyHzAdapter(this,list);
        lv.setAdapter(adapter);

        presenter = new MyHzPresenterImp(this,this);
        // Loading starts as soon as the views exist; the results arrive in onSuccess or onFail.
        presenter.getData();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read and reset together, so each request from another screen causes one
        // reload.
        if (SharedPreferenceHelper.getBoolean(this,"hz_add_refresh",false)) {
            SharedPreferenceHelper.saveBoolean(this, "hz_add_refresh",false);
            presenter.getData();
        }
    }

    @Override
    public void onSuccess(final MyHzBean bean) {
        list.clear();
        list.addAll(bean.getBabys());
        // An empty result shows no_ll and hides the list; a non-empty result does the reverse.
        if (list.size() > 0) {
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        // Sets isSelect to 1 on every entry whose id equals the id extra. If several match, xsele
        // ends at the last one. When nothing matches, xsele keeps its earlier value.
        if (id != -1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id){
                    list.get(i).setIsSelect(1);
                    xsele = i;
                }
            }
        }
        adapter.setUrl(bean.getFile_url(),xsele, from);
        adapter.notifyDataSetChanged();

        // The listener is set again on each success and reads from bean, the latest result, so
        // positions line up with the rows just loaded. The id parameter is the row id and hides
        // the field id.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id",bean.getBabys().get(position).getId());
                intent.setClass(HzListActivity.this,AddHzActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1111 with RESULT_OK; any other result is ignored.
        if (resultCode==RESULT_OK && requestCode == 1111) {
            presenter.getData();
        }
    }
}

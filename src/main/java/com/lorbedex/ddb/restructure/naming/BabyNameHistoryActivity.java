/*
 * Lists the user's past baby-name queries and reopens the matching screen when one is tapped. The
 * presenter is created with the activity as its callback and delivers the records to onSuccess,
 * which refills the list shared with the adapter and toggles between the list and the empty view.
 * A tap reads the record's type, converts it to an integer and rebuilds the request for that type:
 * a repeat lookup, a name result screen, or a name test details screen.
 */
package com.lorbedex.ddb.restructure.naming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.NameHistoryBean;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.restructure.naming.adapter.NameHistoryNewAdapter;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameHistoryPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.BabyNameHistoryPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameHistorySync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyNameHistoryActivity extends BaseActivity implements BabyNameHistorySync {

    private List<NameHistoryBean> list;
    private ListView lv;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private NameHistoryNewAdapter adapter;
    private LinearLayout no;
    private BabyNameHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_name_history);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout mRelativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(BabyNameHistoryActivity.this, mRelativeLayout_Bar);

        lv = findViewById(R.id.lv);
        no = findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("历史记录");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This list is handed to the adapter, and onSuccess later clears and refills it rather
        // than replacing it, so the click handler reads the same records the rows show.
        list = new ArrayList<>();
        adapter = new NameHistoryNewAdapter(this, list);
        lv.setAdapter(adapter);
        presenter = new BabyNameHistoryPresenterImp(this, this);
        presenter.getData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type is parsed with Integer.valueOf; any type not listed below, such as 1,
                // matches no case and the tap does nothing.
                switch (Integer.valueOf(list.get(position).getType())) {
                    // Type 2 needs only the name, which NameRepeatDetailsActivity receives as the
                    // "name" extra.
                    case 2:
                        Intent intent = new Intent(BabyNameHistoryActivity.this, NameRepeatDetailsActivity.class);
                        intent.putExtra("name", list.get(position).getName());
                        startActivity(intent);
                        break;
                    // Types 5 and 6 rebuild a NameNewBean with type 1 from sex, family name,
                    // birthday and birth hour, without a name type or specific characters.
                    case 5:
                    case 6:
                        NameNewBean nameNewBean = new NameNewBean();
                        nameNewBean.setType(1);
                        nameNewBean.setSex(list.get(position).getSex());
                        nameNewBean.setFamilyname(list.get(position).getFamilyname());
                        nameNewBean.setBirthday(list.get(position).getBirthday());
                        nameNewBean.setBirthhour(list.get(position).getBirthhour());
                        Intent resultIntent = new Intent(BabyNameHistoryActivity.this, BabyNameResultActivity.class);
                        resultIntent.putExtra("nameNewBean", nameNewBean);
                        startActivity(resultIntent);
                        break;
                    // Types 3 and 4 rebuild the bean with type 0 and also carry the name type,
                    // turned into a string by concatenation.
                    case 3:
                    case 4:
                        NameNewBean nameNewBean1 = new NameNewBean();
                        nameNewBean1.setType(0);
                        nameNewBean1.setSex(list.get(position).getSex());
                        nameNewBean1.setFamilyname(list.get(position).getFamilyname());
                        nameNewBean1.setBirthday(list.get(position).getBirthday());
                        nameNewBean1.setBirthhour(list.get(position).getBirthhour());
                        nameNewBean1.setNametype(list.get(position).getNametype() + "");
                        // The gao flag follows whether specific characters were saved: a record
                        // whose specific is null or "" gets gao false with position and specific
                        // cleared, while a non-empty specific copies both position and specific.
                        if (list.get(position).getSpecific() != null && !list.get(position).getSpecific().equals("")) {
                            nameNewBean1.setGao(true);
                            nameNewBean1.setPosition(list.get(position).getPosition());
                            nameNewBean1.setSpecific(list.get(position).getSpecific());
                        } else {
                            nameNewBean1.setGao(false);
                            nameNewBean1.setPosition("");
                            nameNewBean1.setSpecific("");
                        }
                        Intent nameTypeIntent = new Intent(BabyNameHistoryActivity.this, BabyNameResultActivity.class);
                        nameTypeIntent.putExtra("nameNewBean", nameNewBean1);
                        startActivity(nameTypeIntent);
                        break;
                    // Type 7 maps the record onto NameTestingUserBean, with family name as
                    // surname, birthday as date and birth hour as time, and opens the test details
                    // with is_ce set to true.
                    case 7:
                        NameTestingUserBean testingUserBean = new NameTestingUserBean();
                        testingUserBean.setSurname(list.get(position).getFamilyname());
                        testingUserBean.setName(list.get(position).getName());
                        testingUserBean.setDate(list.get(position).getBirthday());
                        testingUserBean.setTime(list.get(position).getBirthhour());
                        testingUserBean.setSex(list.get(position).getSex());
                        Intent testingIntent = new Intent(BabyNameHistoryActivity.this, NameTestingDetailsActivity.class);
                        testingIntent.putExtra("is_ce", true);
                        testingIntent.putExtra("bean", testingUserBean);
                        startActivity(testingIntent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<NameHistoryBean> bean) {
        // Visibility is chosen before the list is refilled: a null or empty result shows the empty
        // view, and a null result also leaves the list empty because addAll is skipped.
        if (bean != null && bean.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
        }
        list.clear();
        if (bean != null) {
            list.addAll(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure the previous records and the visibility of both views stay unchanged.
     */
    @Override
    public void onFail(String msg) {

    }
}

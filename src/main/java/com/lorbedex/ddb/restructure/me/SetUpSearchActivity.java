/*
 * Shows a search screen that switches between two tag panels (lsLl and flLl) and a result list
 * (lv). Submitting a keyword, through the keyboard action or the ok icon, hides both panels, shows
 * the list and adds the keyword as a new tag in flowlayout. Tapping any tag copies its text into
 * the search box and shows the list. The tags start from fixed word lists, and the list is filled
 * by OrderSearchAdapter. The title-right button resets the screen to both panels, and del hides
 * only lsLl.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.OrderSearchAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class SetUpSearchActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleRightTv;
    private EditText edSearch;
    /**
     * flowlayout holds the starting word plus every submitted keyword; flowlayoutFl holds the
     * fixed second set of tags.
     */
    private TagLayout flowlayout, flowlayoutFl;
    private List<String> flow, flowFl;
    private LinearLayout lsLl, flLl;
    private ListView lv;
    private ImageView del, ok;
    private OrderSearchAdapter adapter;
    private List<String> list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_search);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleRightTv = findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this, titleBar);
        edSearch = (EditText) findViewById(R.id.ed_search);
        flowlayout = (TagLayout) findViewById(R.id.flowlayout);
        flowlayoutFl = (TagLayout) findViewById(R.id.flowlayout_fl);
        lsLl = (LinearLayout) findViewById(R.id.ls_ll);
        lsLl.setVisibility(View.VISIBLE);
        flLl = (LinearLayout) findViewById(R.id.fl_ll);
        flLl.setVisibility(View.VISIBLE);
        lv = (ListView) findViewById(R.id.lv);
        del = (ImageView) findViewById(R.id.del);
        ok = (ImageView) findViewById(R.id.ok);
        // Every editor action, not only search or enter, runs the submit logic. Returning true
        // consumes the action, so the keyboard's default handling does not run.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box shows a toast and changes nothing; whitespace-only text is not
                // empty here, so it is accepted as a keyword.
                if (edSearch.getText().toString().equals("")) {
                    ScyToast.showTextToas(SetUpSearchActivity.this, "请输入关键字");
                } else {
                    lsLl.setVisibility(View.GONE);
                    flLl.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    //添加TextView
                    TextView view = new TextView(SetUpSearchActivity.this);
                    view.setText(edSearch.getText().toString());
                    // The same tag style and click behaviour are built in four places in this
                    // class, so any change to how tags look or act must be made in each of them.
                    view.setBackgroundResource(R.drawable.dfasdfasdfas);
                    view.setTextColor(Color.parseColor("#45464D"));
                    view.setPadding(15, 8, 15, 8);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    // The tag's listener reads the captured view's own text, so tapping it
                    // restores exactly the keyword it was built from.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edSearch.setText(view.getText().toString());
                            lsLl.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            flLl.setVisibility(View.GONE);
                        }
                    });
                    // There is no duplicate check, so submitting the same keyword twice adds two
                    // tags.
                    flowlayout.addView(view);
                }
                return true;
            }
        });

        // Does the same as the editor action above, for taps on the ok icon.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edSearch.getText().toString().equals("")) {
                    ScyToast.showTextToas(SetUpSearchActivity.this, "请输入关键字");
                } else {
                    lsLl.setVisibility(View.GONE);
                    flLl.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    //添加TextView
                    TextView view = new TextView(SetUpSearchActivity.this);
                    view.setText(edSearch.getText().toString());
                    view.setBackgroundResource(R.drawable.dfasdfasdfas);
                    view.setTextColor(Color.parseColor("#45464D"));
                    view.setPadding(15, 8, 15, 8);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edSearch.setText(view.getText().toString());
                            lsLl.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            flLl.setVisibility(View.GONE);
                        }
                    });
                    flowlayout.addView(view);
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // flow starts with one entry, so flowlayout begins with a single tag before any keywords
        // are submitted.
        flow = new ArrayList<>();
        flow.add("林老");
        for (int i = 0; i < flow.size(); i++) {
            TextView view = new TextView(this);
            view.setText(flow.get(i));
            view.setBackgroundResource(R.drawable.dfasdfasdfas);
            view.setTextColor(Color.parseColor("#45464D"));
            view.setPadding(15, 8, 15, 8);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edSearch.setText(view.getText().toString());
                    lsLl.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    flLl.setVisibility(View.GONE);
                }
            });
            flowlayout.addView(view);
        }
        // The duplicate entries in flowFl each become their own separate tag view.
        flowFl = new ArrayList<>();
        flowFl.add("林老师老师起名");
        flowFl.add("儿童摄影");
        flowFl.add("林老");
        flowFl.add("林师名");
        flowFl.add("林老");
        flowFl.add("林老师老师起名");
        flowFl.add("童摄影");
        for (int i = 0; i < flowFl.size(); i++) {
            TextView view = new TextView(this);
            view.setText(flowFl.get(i));
            view.setBackgroundResource(R.drawable.dfasdfasdfas);
            view.setTextColor(Color.parseColor("#45464D"));
            view.setPadding(15, 8, 15, 8);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edSearch.setText(view.getText().toString());
                    lsLl.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    flLl.setVisibility(View.GONE);
                }
            });
            flowlayoutFl.addView(view);
        }
        // The adapter gets six empty strings, so any rows it draws come from the adapter's layout
        // rather than from these values.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new OrderSearchAdapter(this, list);
        lv.setAdapter(adapter);
        // Every row opens MyOrderDetailsActivity with no extras, so the row position has no effect
        // on what opens.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SetUpSearchActivity.this, MyOrderDetailsActivity.class);
                startActivity(intent);
            }
        });
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears the keyword and returns to the starting state: both tag panels shown and the list
        // hidden.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.setText("");
                lsLl.setVisibility(View.VISIBLE);
                flLl.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        });
        // Hides only lsLl and keeps flLl, so the fixed tags stay visible while the keyword tags
        // disappear.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsLl.setVisibility(View.GONE);
                flLl.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

/*
 * Lists the user's coupons returned by a presenter request. The list field is owned by the
 * activity and read directly by the inner YhqAdapter, which keeps no copy. onSuccess refills that
 * list in place and then notifies the adapter. After every reply, the ListView and the empty
 * notice swap visibility on whether the list is empty. The adapter is attached before getData is
 * called, so a reply never finds adapter null.
 */
package com.lorbedex.ddb.restructure.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.entity.MyYhqBean;
import com.lorbedex.ddb.restructure.me.presenter.MyYhqPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyYhqPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyYhqSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的优惠券": the user's coupons (personal/Coupon/index), each with its amount, name and end
 * date; the empty notice when there are none.
 */
public class MyYhqActivity extends BaseActivity implements MyYhqSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    private LinearLayout noLl;
    /**
     * Final and shared with YhqAdapter; it is cleared and refilled but never replaced, so the
     * adapter always reads the current coupons.
     */
    private final List<MyYhqBean> list = new ArrayList<>();
    private YhqAdapter adapter;
    private MyYhqPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_yhq);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new MyYhqPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        lv = findViewById(R.id.lv);
        noLl = findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我的优惠券");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new YhqAdapter();
        lv.setAdapter(adapter);
        presenter.getData();
    }

    @Override
    public void onSuccess(List<MyYhqBean> myYhqBeanList) {
        // Clearing first means a null reply shows as no coupons instead of keeping the old rows.
        list.clear();
        if (myYhqBeanList != null) {
            list.addAll(myYhqBeanList);
        }
        // Must follow the list change, or the ListView may read a count that no longer matches the
        // data.
        adapter.notifyDataSetChanged();
        lv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        noLl.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String message) {
        ScyToast.showTextToas(this, message);
        // On a first failure the list is empty and the notice shows; after an earlier success the
        // old coupons stay listed.
        lv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        noLl.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /** One row a coupon: amount, name and "有效期至" end date. */
    private class YhqAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public MyYhqBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * No ViewHolder here: every call looks up the row's three views again with findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MyYhqActivity.this).inflate(R.layout.item_my_yhq, parent, false);
            }
            // A null money shows as the bare ¥ sign and a null name as blank; for example, money
            // "20" shows as ¥20.
            MyYhqBean item = list.get(position);
            ((TextView) convertView.findViewById(R.id.my_yhq_money)).setText("¥" + (item.getMoney() == null ? "" : item.getMoney()));
            ((TextView) convertView.findViewById(R.id.my_yhq_name)).setText(item.getName() == null ? "" : item.getName());
            TextView time = convertView.findViewById(R.id.my_yhq_time);
            // A null or empty end date hides the date line; the other branch sets VISIBLE because
            // a reused row may have been hidden for an earlier coupon.
            if (item.getEnd_time() == null || item.getEnd_time().isEmpty()) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText("有效期至 " + item.getEnd_time());
            }
            return convertView;
        }
    }
}

/*
 * Shows the package details as a list. The layout and title are set up through BaseActivity's
 * hooks, then the adapter is attached and getData posts the session id and the dsid extra to the
 * meal-detail endpoint. On result code 0 the response replaces the list contents in place, and
 * each entry is marked open only if its product id equals the tc_id extra. Then the adapter is
 * told to redraw.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MealAdapter;
import com.lorbedex.ddb.bean.MealBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetMealNewActivity extends BaseActivity {

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;

    private ListView mealLv;

    private String dsid, tc_id;

    private MealAdapter adapter;
    private List<MealBean> list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_meal_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<>();
        // The adapter gets this exact list instance, and getData changes that instance in place;
        // assigning a new list to the field would leave the adapter showing the old one.
        adapter = new MealAdapter(this, list);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setText("套餐详情");

        mealLv = findViewById(R.id.meal_lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter is attached before the request starts, so the list view shows the empty list
        // until the response arrives.
        mealLv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        dsid = getIntent().getStringExtra("dsid");
        tc_id = getIntent().getStringExtra("tc_id");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsDetMeal2.php");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(getApplicationContext(), "sid", "").toString());
        params.addBodyParameter("dsid", dsid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Result<List<MealBean>> res = gson.fromJson(result, new TypeToken<Result<List<MealBean>>>() {
                }.getType());
                if (res.getCode() == 0) {
                    // Clearing before addAll means a repeated load replaces the entries instead of
                    // adding to them. Any number of entries is handled, unlike the fixed indices
                    // in SetMealActivity.
                    list.clear();
                    list.addAll(res.getResult());

                    // Sets every entry's open state explicitly. For example, with three entries
                    // where only the second product id equals tc_id, the states become false,
                    // true, false. A null tc_id leaves all entries closed.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getProduct_id().equals(tc_id)) {
                            list.get(i).setOpen(true);
                        } else {
                            list.get(i).setOpen(false);
                        }
                    }

                    // Needed because the list was changed behind the adapter's back; without this
                    // call the list view keeps its old rows.
                    adapter.notifyDataSetChanged();
                }


            }

            // Failures are ignored, so the list stays as it was, empty on first load.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Left empty; the only click handled on this screen is the back button's own listener.
     */
    @Override
    public void onClickEvent(View view) {

    }
}

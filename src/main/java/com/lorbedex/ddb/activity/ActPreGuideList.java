/*
 * Loads the full guide list in one request and shows it in a ListView, where each row opens the
 * matching article. getBreedListData fills mBreedList from the "result" array and builds a
 * PreBreedAdapter only when at least one row came back. The adapter's row listener starts
 * ActPreGuideMain with the row's id and title extras, which that screen reads to fetch and title
 * the article.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PreBreedAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.PreSchoolBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActPreGuideList extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private PreBreedAdapter mPreBreedAdapter;
    private ListView lvBreed;
    /**
     * Replaced with a new empty list at the start of every request; row positions reported by the
     * adapter index into it.
     */
    private List<PreSchoolBean> mBreedList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.pre_school_guide_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        lvBreed = findViewById(R.id.lvBreed);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("孕育指导");
        getBreedListData();
    }

    private void getBreedListData() {
        DlgAndProHelper.showProgressDialog(this);
        mBreedList = new ArrayList<>();
        // A single page of up to 1000 entries is requested, so entries beyond that are never
        // fetched.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_guidelist.php?sid=" + SharedPreferenceHelper.getString(ActPreGuideList.this, "sid", "") + "&page=1&size=1000", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only a response that DefaultRestHandler does not claim is parsed; parse errors
                // are printed, and the dialog is dismissed either way.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jnData = result.byPath("result", true);
                        // Each array element maps id, title and image to the bean's id, name and
                        // imgPath, with an empty string when a key is absent.
                        for (int i = 0; i < jnData.getCount(); i++) {
                            PreSchoolBean preSchoolBean = new PreSchoolBean();
                            preSchoolBean.setId(jnData.get(i).toString("id", ""));
                            preSchoolBean.setName(jnData.get(i).toString("title", ""));
                            preSchoolBean.setImgPath(jnData.get(i).toString("image", ""));
                            mBreedList.add(preSchoolBean);
                        }
                        // With an empty result no adapter is set, so the list stays blank; the
                        // dialog is still dismissed below.
                        if (mBreedList.size() > 0) {
                            mPreBreedAdapter = new PreBreedAdapter(SoftApplication.getContext(), mBreedList);
                            mPreBreedAdapter.setOnBreedItemClickListener(new PreBreedAdapter.OnBreedItemClickListener() {
                                @Override
                                public void onClickBreedItem(int position) {
                                    try {
                                        // The position comes from the adapter built on this same
                                        // list, so id and title belong to the tapped row; an
                                        // exception while starting the activity is printed and
                                        // ignored.
                                        Intent intentWebView = new Intent(SoftApplication.getContext(), ActPreGuideMain.class);
                                        intentWebView.putExtra("id", mBreedList.get(position).getId());
                                        intentWebView.putExtra("title", mBreedList.get(position).getName());
                                        startActivity(intentWebView);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            lvBreed.setAdapter(mPreBreedAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

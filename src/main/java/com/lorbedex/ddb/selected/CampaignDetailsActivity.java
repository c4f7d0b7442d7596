/*
 * Shows a promotion page whose list has a fixed header and a footer grid of hot-sale items. After
 * the views are built, it sends a GET request with the stored session id and parses the "result"
 * JSON into a CampaignDetailsBean. The promotion list then fills the main list and the hot sales
 * fill the footer grid. On a failed response the "message" text is shown in a toast. A progress
 * dialog covers the request.
 */
package com.lorbedex.ddb.selected;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.CampaignDetailsAdapter;
import com.lorbedex.ddb.adapter.CampaignDetailsHotSaleAdapter;
import com.lorbedex.ddb.bean.CampaignDetailsBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class CampaignDetailsActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView campaignDetails;
    private View headerView;
    private View footerView;
    private GridView footerGrid;
    private CampaignDetailsBean bean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign_details);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("育儿必备");
        campaignDetails = findViewById(R.id.campaign_details);
        headerView = View.inflate(this, R.layout.campaign_details_header, null);
        footerView = View.inflate(this, R.layout.campaign_details_footer, null);
        footerGrid = footerView.findViewById(R.id.campaign_details_footer_grid);
        // Header and footer are attached here, before getData sets the adapter. The header is
        // passed as not selectable, so tapping it fires no item click.
        campaignDetails.addHeaderView(headerView, null, false);
        campaignDetails.addFooterView(footerView);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Loading starts only after initView, because the callback needs campaignDetails and
        // footerGrid to be set.
        getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    private void getData() {
        DlgAndProHelper.showProgressDialog("加载中。。", this);
        // The sid comes from shared preferences. If it is missing, an empty value is sent as
        // "sid=".
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/product/promotion_list.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A false return from DefaultRestHandler is treated as success, and the payload is
                // read from the "result" field.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    bean = new Gson().fromJson(result.toString("result", ""), new TypeToken<CampaignDetailsBean>() {
                    }.getType());
                    campaignDetails.setAdapter(new CampaignDetailsAdapter(CampaignDetailsActivity.this, bean.getPromotion()));
                    footerGrid.setAdapter(new CampaignDetailsHotSaleAdapter(CampaignDetailsActivity.this, bean.getHotsales()));
                } else {
                    Toast.makeText(CampaignDetailsActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is dismissed in both branches, so the loading indicator
                // closes whether the request succeeded or not.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }
}

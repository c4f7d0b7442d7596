/*
 * Lists products in a two-column staggered grid. The grid is filled either by a keyword search or
 * by a category lookup, depending on the "from" extra. The "search_context" extra is read in
 * dealLogicBeforeInitView and displayed by initView. getData and getClassificationData each send
 * one GET, parse the "result" array into SelectedBean.ProductBean objects, refill the list shared
 * with GoodsListRegionAdapter, and set the result count and the empty-state text. Tapping a
 * product opens ShoppingGoodsDetailsActivity with the product's id and type as string extras.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.adapter.GoodsListRegionAdapter;
import com.lorbedex.ddb.bean.SelectedBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyRecyclerView;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SearchResultActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView searchContextShow,numResult,noHaveResult;
    /**
     * Keyword from the "search_context" extra, shown in the header and sent as search_wd; it is
     * null if the extra is missing.
     */
    private String searchContext;
    private MyRecyclerView resultGoodsListRegion;

    private GoodsListRegionAdapter goodsRegionAdapter;
    /**
     * Created in dealLogicBeforeInitView so it exists before the adapter is built with it; both
     * loaders refill it in place.
     */
    private List<SelectedBean.ProductBean> list;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        searchContext=getIntent().getStringExtra("search_context");
        list=new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLeftBtn= (Button) findViewById(R.id.title_left_btn);
        titleCenterTv= (TextView) findViewById(R.id.title_center_tv);
        noHaveResult= (TextView) findViewById(R.id.no_have_result);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("搜索");
        searchContextShow= (TextView) findViewById(R.id.search_context);
        resultGoodsListRegion= (MyRecyclerView) findViewById(R.id.result_goods_list_region);
        numResult= (TextView) findViewById(R.id.num_result);
        searchContextShow.setText(searchContext);
    }

    @Override
    public void dealLogicAfterInitView() {
        resultGoodsListRegion.setHasFixedSize(true);
        // Uses two spans; the second argument 1 is StaggeredGridLayoutManager.VERTICAL, so items
        // fill two columns and scroll vertically.
        resultGoodsListRegion.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        goodsRegionAdapter=new GoodsListRegionAdapter(SearchResultActivity.this, list);
        resultGoodsListRegion.setAdapter(goodsRegionAdapter);
        goodsRegionAdapter.setOnItemClickListener(new GoodsListRegionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int postion) {
                Intent intent=new Intent();
                intent.setClass(SearchResultActivity.this, ShoppingGoodsDetailsActivity.class);
                // Both values become strings by concatenation with "", so the details screen
                // receives string extras. postion indexes list directly because this grid has no
                // header.
                intent.putExtra("product_Id",""+list.get(postion).getProduct_id());
                intent.putExtra("type",""+list.get(postion).getType());
                startActivity(intent);
            }
        });
        // "1" means a keyword search, "2" means browsing a category
        if(getIntent().getStringExtra("from")!=null){
            // Any value other than "1" or "2", or no extra at all, loads nothing and leaves the
            // count and empty-state views as the layout defines them.
            if(getIntent().getStringExtra("from").equals("1")){
                getData();
            }else if(getIntent().getStringExtra("from").equals("2")){
                getClassificationData();
            }
        }


    }
    private void getData(){
        // The dialog is dismissed at the end of doReady on both branches; getClassificationData
        // shows no dialog at all.
        DlgAndProHelper.showProgressDialog("加载中。。。",this);
        // The session id comes from the "sid" preference, empty if unset, followed by the keyword
        // as search_wd.
        HttpHelper.Get(HttpHelper.ddbUrl+"shopping/wellchosen/search/search.php?sid="+ SharedPreferenceHelper.getString(SearchResultActivity.this,"sid","")
                +"&search_wd="+searchContext, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // When DefaultRestHandler returns false the response is parsed. When it returns
                // true, a CustomToast with duration 3500 shows at the bottom, raised by a fifth of
                // the height AndroidHelper.getHeight returns.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    list.clear();
                    Gson gson = new Gson();
                    List<SelectedBean.ProductBean> lis = new ArrayList<>();
                    // Gson returns null for an empty "result" string, and the next check turns
                    // that into an empty list so size() is safe.
                    lis = gson.fromJson(data.toString("result", ""), new TypeToken<List<SelectedBean.ProductBean>>() {
                    }.getType());
                    if (lis == null) {
                        lis = new ArrayList<>();
                    }
                    // A non-empty result shows the grid and redraws it. An empty result hides the
                    // grid and shows no_have_result, with the list already cleared.
                    if(lis.size()>0) {
                        noHaveResult.setVisibility(View.GONE);
                        resultGoodsListRegion.setVisibility(View.VISIBLE);
                        list.addAll(lis);
                        goodsRegionAdapter.notifyDataSetChanged();
                    }else {
                        noHaveResult.setVisibility(View.VISIBLE);
                        resultGoodsListRegion.setVisibility(View.GONE);
                    }
                    // The count reflects only this response: 7 products show "7条搜索结果", and none
                    // show "0条搜索结果".
                    numResult.setText(lis.size()+"条搜索结果");
                } else {
                    CustomToast.makeText(SearchResultActivity.this, "解析错误", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SearchResultActivity.this) / 5);
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }
    /**
     * Uses the same parsing and display as getData, but queries by the "category_id" extra and
     * shows no progress dialog.
     */
    private void getClassificationData(){
        HttpHelper.Get(HttpHelper.ddbUrl+"shopping/wellchosen/product/category_product.php?sid="+ SharedPreferenceHelper.getString(SearchResultActivity.this,"sid","")
                +"&category_id="+getIntent().getStringExtra("category_id"), new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    list.clear();
                    Gson gson = new Gson();
                    List<SelectedBean.ProductBean> lis = new ArrayList<>();
                    lis = gson.fromJson(data.toString("result", ""), new TypeToken<List<SelectedBean.ProductBean>>() {
                    }.getType());
                    if (lis == null) {
                        lis = new ArrayList<>();
                    }
                    if(lis.size()>0) {
                        noHaveResult.setVisibility(View.GONE);
                        resultGoodsListRegion.setVisibility(View.VISIBLE);
                        list.addAll(lis);
                        goodsRegionAdapter.notifyDataSetChanged();
                    }else {
                        noHaveResult.setVisibility(View.VISIBLE);
                        resultGoodsListRegion.setVisibility(View.GONE);
                    }
                    numResult.setText(lis.size()+"条搜索结果");
                } else {
                    CustomToast.makeText(SearchResultActivity.this, "解析错误", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SearchResultActivity.this) / 5);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

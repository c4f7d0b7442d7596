/*
 * Shows a paged list of recipe items for a baby and opens each item in ActWebView. After the
 * adapter is set, a baby-info request takes the id of the last entry in result/items as babyid and
 * then loads the first page. Each pull-up loads the next page, and pulling down does nothing.
 * Pages are requested from the url extra joined to the host, the stored sid and the ftype, page,
 * size and bid parameters. Their items are appended to all, which backs both the adapter and item
 * clicks.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RecipeAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

public class ActRecipeBaby extends BaseActivity{

    private PullToRefreshListView lv_recipe;
    private RecipeAdapter adapter;
    private ImageView iv_back;
    private ProgressBar pb_loading;
    //menu
    private int pagenow=1;    //第几页number
    /**
     * Page size sent as the size parameter.
     */
    private int sizenow=10;
    /**
     * Every item received so far, in the order the pages arrived; the adapter and the click
     * handler both read it.
     */
    private JsonHelper.JsonNode all=new JsonHelper.JsonNode();//总的json
    //http
    private static String url;
    /**
     * Stays 0 until the baby-info request returns; no page is requested before then.
     */
    private int babyid;
    //title
    private TextView title;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recipe_baby);
    }

    @Override
    public void initView() {
        pb_loading=findViewById(R.id.pbLoading);
        title=findViewById(R.id.recipe_title);
        title.setText(getIntent().getStringExtra("caption"));
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        lv_recipe=findViewById(R.id.lv_recipe);
        lv_recipe.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down is a no-op; only pull-up loads data.
                return;
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label= DateUtils.formatDateTime(getApplicationContext(),System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
                // Only the pull-up (end) loading layout gets these labels.
                ILoadingLayout proxy=refreshView.getLoadingLayoutProxy(false,true);
                proxy.setLastUpdatedLabel(label);//上次更新时间的label
                proxy.setPullLabel("上拉加载更多！！！");//刚上拉时的label
                proxy.setRefreshingLabel("加载中...");//刷新时的label
                proxy.setReleaseLabel("上拉加载更多！！！");//上拉到一定距离，标示可以释放加载的label
                getResult();
            }
        });

        Intent intent=getIntent();
        url=intent.getStringExtra("url");
    }
    private void getResult() {
        // pagenow is read when the URL is built, then advanced below before the response arrives.
        // An error response rolls it back, so the next call asks for the same page again.
        HttpHelper.Get(HttpHelper.ddbUrl + url + SharedPreferenceHelper.getString(ActRecipeBaby.this, "sid", "")+"&ftype=0&page="+pagenow+"&size="+sizenow+"&bid="+babyid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request,JsonHelper.JsonNode arg1) {
                if(!HttpHelper.DefaultRestHandler(arg1)){
                    // The spinner is hidden on the first successful response, even when that page
                    // is empty.
                    pb_loading.setVisibility(View.GONE);
                    try{
                        // An empty page means the end of the list: a toast is shown and the
                        // refresh indicator stops, while all stays as it was. Otherwise the
                        // page's items are appended to all.
                        if(arg1.byPath("result/list",false).getCount()==0){
                            CustomToast.makeText(ActRecipeBaby.this,"没有更多信息了",2000).show(Gravity.BOTTOM,
                                    0, AndroidHelper.getHeight(ActRecipeBaby.this)/5);
                            lv_recipe.onRefreshComplete();
                            return;
                        }
                        JsonHelper.JsonNode page=arg1.byPath("result/list",false);
                        // Copies the page's data type onto all before the page's items are
                        // appended.
                        all.setDataType(page.getDataType());
                        for(int i=0;i<page.getCount();i++){
                            all.add(page.get(i));
                        }
                        // The adapter is handed the whole accumulated list, not just the new page.
                        adapter.dataChange(all);
                        lv_recipe.onRefreshComplete();
                    }catch (Exception e){
                        e.printStackTrace();
                        // A parse failure stops the indicator but keeps pagenow advanced, so the
                        // next pull asks for the following page.
                        lv_recipe.onRefreshComplete();
                    }
                }else {
                    lv_recipe.onRefreshComplete();
                    pagenow-=1;
                }
            }
        });
        pagenow+=1;
    }
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        adapter=new RecipeAdapter(ActRecipeBaby.this);
        lv_recipe.setAdapter(adapter);
        String url=HttpHelper.ddbUrl+"birthcardinfo/getbabyinfo.php?edit=0&sid="+SharedPreferenceHelper.getString(ActRecipeBaby.this,"sid","");
        Log.i("sssss",url);
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode arg1) {
                if(!HttpHelper.DefaultRestHandler(arg1)){
                    try{
                        JsonHelper.JsonNode arr=arg1.byPath("result/items",false);
                        // The last entry of result/items decides the baby; a missing id falls back
                        // to "0000", which parses to 0. If this step throws, the error is only
                        // printed and no page is loaded.
                        babyid=Integer.parseInt(arr.get(arr.getCount()-1).toString("id","0000"));
                        getResult();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // After a failed baby-info request the list stays empty, and pull-up is the
                    // only way to ask for a page, then with babyid 0.
                    CustomToast.makeText(ActRecipeBaby.this,"获取宝宝信息错误",3500).show(Gravity.BOTTOM,
                            0, AndroidHelper.getHeight(ActRecipeBaby.this)/5);
                }

            }
        });
        lv_recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The list position is one past the index in all. Missing fields fall back to
                    // defaults, and any exception from the lookup is only printed.
                    String  url=all.get(position-1).toString("url","www.baidu.com");
                    String title=all.get(position-1).toString("ftitle","产后食谱");
                    Intent intent=new Intent(ActRecipeBaby.this,ActWebView.class);
                    intent.putExtra("url",url);
                    intent.putExtra("caption",title);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
}

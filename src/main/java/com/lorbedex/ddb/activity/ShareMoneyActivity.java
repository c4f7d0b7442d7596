/*
 * Shows a list of ShareMoneyBean records, first from a cached JSON string and then from a fresh
 * request to the same endpoint. The JSON string is stored in shared preferences under the endpoint
 * path as its key. Both paths parse a JSON array with Gson, clear the list the adapter already
 * holds, refill it, and show the "no" view when the array is empty. A successful network response
 * also overwrites the cache, so the next visit starts from the newest data. The loading dialog is
 * shown before the cache read and dismissed only in the network callback.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ShareMoneyAdapter;
import com.lorbedex.ddb.bean.ShareMoneyBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ShareMoneyActivity extends BaseActivity{

    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private ListView bankList;
    private ShareMoneyAdapter adapter;
    private List<ShareMoneyBean> list;
    private ScyDialog dialogg;
    public TextView no;
    public IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
        // The third argument enables signature checking, and registerApp registers APP_ID with the
        // WeChat client through this api handle.
        api= WXAPIFactory.createWXAPI(this,APP_ID,true);
        api.registerApp(APP_ID);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_share_money);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // getData calls show on this dialog, so it has to exist before getData runs.
        dialogg = new ScyDialog(this,"正在加载...");
    }

    @Override
    public void initView(){
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        bankList = (ListView) findViewById(R.id.bank_list);
        no = (TextView) findViewById(R.id.no);
        // The adapter keeps this exact list instance, so later code changes it in place with clear
        // and addAll, then calls notifyDataSetChanged instead of assigning a new list.
        list=new ArrayList<>();
        adapter = new ShareMoneyAdapter(this,list);
        bankList.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // On API 21 and above the title bar gets a top margin equal to the status bar height. The
        // cast requires the title's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) title
                    .getLayoutParams();
            linearParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(linearParams);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });
        getData();
    }
    private void getData() {
        dialogg.show();
        try {
        // An empty string means nothing has been cached yet, so this block is skipped and only the
        // network request fills the list.
        if (!SharedPreferenceHelper.getString(this,"personalinformation/sharelist.php","").equals("")){
            Gson gson = new Gson();
            List<ShareMoneyBean> list1 = gson.fromJson(SharedPreferenceHelper.getString(this,"personalinformation/sharelist.php",""), new TypeToken<List<ShareMoneyBean>>() {
            }.getType());
            list.clear();
            if (list1.size()>0){
                no.setVisibility(View.GONE);
                list.addAll(list1);
            }else {
                no.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

        }catch (Exception e){

        }

        // The request carries the saved sid, and its callback replaces whatever the cache step
        // displayed.
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/sharelist.php?sid=" + SharedPreferenceHelper.getString(this,"sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A false return from DefaultRestHandler is treated as success. The raw "result"
                // string is cached before it is parsed, so the next visit can show it immediately.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    SharedPreferenceHelper.saveString(ShareMoneyActivity.this,"personalinformation/sharelist.php",result.toString("result",""));
                    Gson gson = new Gson();
                    List<ShareMoneyBean> list1 = gson.fromJson(result.toString("result",""), new TypeToken<List<ShareMoneyBean>>() {
                    }.getType());
                    list.clear();
                    if (list1.size()>0){
                        no.setVisibility(View.GONE);
                        list.addAll(list1);
                    }else {
                        no.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                // This runs whether or not the response counted as success, so the dialog closes
                // after every callback.
                dialogg.dismiss();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

}

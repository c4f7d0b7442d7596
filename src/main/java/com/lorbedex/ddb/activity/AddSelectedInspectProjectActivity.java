/*
 * Fetches a list of check items for the facility passed in the "hospitalId" extra, using the
 * session id stored under "sid", and shows them in a ListView through AddSelectedInspectAdapter.
 * Parsing and adapter creation happen inside the HTTP callback, so the list stays empty until a
 * successful response arrives. Tapping a row hands that row's InspectProjectBean back to the
 * caller under "inspect_item" with result code 1001 and closes the screen. The title's left button
 * closes it without setting a result.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddSelectedInspectAdapter;
import com.lorbedex.ddb.bean.InspectProjectBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class AddSelectedInspectProjectActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView addSelectedInspectList;
    private AddSelectedInspectAdapter adapter;
    /**
     * Filled from the server response and shared with the adapter; null until a request succeeds.
     */
    private List<InspectProjectBean> projectBeen;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_selected_inspect_project);
    }

    @Override
    public void dealLogicBeforeInitView() {
        getInspectData();
    }

    /**
     * The progress dialog is dismissed as soon as a response arrives, whichever way the status
     * check goes. Only when DefaultRestHandler returns false is the "result" field parsed as a
     * JSON array of InspectProjectBean; otherwise the list is left as it was. The callback writes
     * to addSelectedInspectList, so initView must have run before the response comes back.
     */
    private void getInspectData() {
        DlgAndProHelper.showProgressDialog("正在加载...",this,false);
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/acitemlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&facilityid=" + getIntent().getStringExtra("hospitalId"), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(data)) {
                    Gson gson = new Gson();
                    projectBeen = gson.fromJson(data.toString("result", ""), new TypeToken<List<InspectProjectBean>>() {
                    }.getType());
                    adapter = new AddSelectedInspectAdapter(AddSelectedInspectProjectActivity.this, projectBeen);
                    addSelectedInspectList.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        addSelectedInspectList = (ListView) findViewById(R.id.add_selected_inspect_list);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("添加产检信息");

        // Rows exist only after the adapter has been set, so adapter is in place whenever this
        // fires; position is passed straight to it to pick the bean.
        addSelectedInspectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("inspect_item",adapter.getItem(position));
                AddSelectedInspectProjectActivity.this.setResult(1001,intent);
                finish();
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }
}

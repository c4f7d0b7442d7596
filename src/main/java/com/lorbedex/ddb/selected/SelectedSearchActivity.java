/*
 * Shows the user's search history for the selected shop and opens SearchResultActivity for a
 * query. initView wires the views and listeners. dealLogicAfterInitView creates the shared
 * historyList and its adapter. onResume calls getData, so the list and the hint reload each time
 * the screen comes back. A query comes from the keyboard's search key or a tapped history row, and
 * both put the text under "search_context" with "from" set to "1". delData asks the server to
 * empty the history and then clears the same list locally.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.SelectedSearchAdapter;
import com.lorbedex.ddb.bean.SearchHistoryList;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectedSearchActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView searchButtonIcon;
    private EditText searchContent;
    private MyListView searchHistoricalRecords;
    private SelectedSearchAdapter adapter;
    private TextView eliminateHistoricalRecords;
    @Override
    public void setContentLayout() {
        //设置布局
        setContentView(R.layout.activity_selected_search);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        searchButtonIcon = (ImageView) findViewById(R.id.search_button_icon);
        searchContent = (EditText) findViewById(R.id.search_content);
        searchHistoricalRecords = (MyListView) findViewById(R.id.search_historical_records);
        eliminateHistoricalRecords = (TextView) findViewById(R.id.eliminate_historical_records);
        // Single-line text together with the search IME action makes the keyboard show a search
        // key, and the editor listener set in dealLogicAfterInitView waits for that key.
        searchContent.setInputType(InputType.TYPE_CLASS_TEXT);
        searchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //左上角返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedSearchActivity.this.finish();
            }
        });
        //标题
        titleCenterTv.setText("搜索");
        //清除历史记录
        eliminateHistoricalRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delData();
            }
        });
        //搜索历史列表点击事件
        searchHistoricalRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes historyList directly, so this relies on the adapter
                // showing that same list in the same order.
                Intent startResult=new Intent();
                startResult.setClass(SelectedSearchActivity.this, SearchResultActivity.class);
                startResult.putExtra("search_context",historyList.get(position).getSearch_value());
                startResult.putExtra("from","1");
                startActivity(startResult);
            }
        });
    }

//搜索历史列表
    private List<SearchHistoryList> historyList;
    /*--清除搜索历史--*/
    private void delData() {
        // The sid kept in shared preferences identifies the user, and an empty string is sent when
        // none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/search/empty_search_history.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {

                // The success branch runs when DefaultRestHandler returns false. Local state is
                // cleared only then, so a failed request leaves the shown history in place.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Toast.makeText(SelectedSearchActivity.this, "已清除", Toast.LENGTH_SHORT).show();
                    //清空输入框
                    searchContent.setText("");
                    // historyList is the adapter's own list, so it is emptied in place rather than
                    // replaced, and the adapter is then told to redraw.
                    historyList.clear();
                    adapter.notifyDataSetChanged();
                    //隐藏清除记录
                    eliminateHistoricalRecords.setVisibility(View.GONE);

                } else {
                    CustomToast.makeText(SelectedSearchActivity.this, "解析错误", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SelectedSearchActivity.this) / 5);
                }
            }
        });
    }

    //键盘行为监听
    @Override
    public void dealLogicAfterInitView() {
        // The list must exist before onResume calls getData, because getData clears and refills
        // this same instance.
        historyList = new ArrayList<>();
        adapter = new SelectedSearchAdapter(SelectedSearchActivity.this, historyList);
        searchHistoricalRecords.setAdapter(adapter);

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before any branch runs, so it also closes when only a
                    // toast follows.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Non-empty text is searched and the action is consumed. Empty text falls back
                    // to the first history entry, which getData also shows as the hint. With no
                    // history, a toast asks for input instead.
                    if(!searchContent.getText().toString().equals("")){
                        //跳转
                        Intent startResult=new Intent();
                        startResult.setClass(SelectedSearchActivity.this, SearchResultActivity.class);
                        startResult.putExtra("search_context",searchContent.getText().toString());
                        startResult.putExtra("from","1");
                        startActivity(startResult);
                        return true;
                    }else{
                        if(historyList.size()>0){
                            //跳转
                            Intent startResult=new Intent();
                            startResult.setClass(SelectedSearchActivity.this, SearchResultActivity.class);
                            startResult.putExtra("search_context",historyList.get(0).getSearch_value());
                            startResult.putExtra("from","1");
                            startActivity(startResult);
                        }else{
                            Toast.makeText(SelectedSearchActivity.this,"输入搜索内容",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Other actions, and both empty-text paths, reach this false return, which leaves
                // the event to default handling.
                return false;
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /*--获取数据--*/
    private void getData() {
        // The dialog cannot be cancelled by the user. It is dismissed first thing in the callback,
        // whatever the outcome.
        DlgAndProHelper.showProgressDialog("正在加载...", SelectedSearchActivity.this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/search/search_list.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    historyList.clear();
                    List<SearchHistoryList> list = new ArrayList<SearchHistoryList>();
                    Gson gson=new Gson();
                    // The "result" node is read as a string and parsed by Gson into history
                    // entries. An absent node gives an empty string.
                    String result2 = result.toString("result", "");
                    list=gson.fromJson(result2, new TypeToken<List<SearchHistoryList>>() {
                    }.getType());
                    historyList.addAll(list);
                    // Example: with entries [a, b], the clear link shows and the hint becomes a.
                    // That is the value the empty-search path sends when the user presses search
                    // without typing.
                    if(historyList.size()>0){
                        eliminateHistoricalRecords.setVisibility(View.VISIBLE);
                        searchContent.setHint(historyList.get(0).getSearch_value());
                    }else{
                        eliminateHistoricalRecords.setVisibility(View.GONE);
                        searchContent.setHint("输入要搜索的商品");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    CustomToast.makeText(SelectedSearchActivity.this, "解析错误", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SelectedSearchActivity.this) / 5);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the return from SearchResultActivity, keeps the
        // list in step with what the server holds now.
        getData();
    }
}

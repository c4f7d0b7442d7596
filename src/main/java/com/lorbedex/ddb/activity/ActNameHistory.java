/*
 * A screen that lists the user's naming history. Each time it comes to the foreground it clears
 * the list and asks the server for the records matching the "type" extra of its launching Intent.
 * It fills one list that the adapter also holds. A tapped row opens a follow-up screen chosen by
 * the record's numeric type, with extras or request URLs rebuilt from that record's fields. The
 * static status-bar helper makes the bar transparent and pushes the title bar down below it.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NameHistoryAdapter;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.bean.NameHistoryBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.ui.master.activity.SeeNameReslultActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActNameHistory extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private ListView historyNameList;
    private RelativeLayout relativeLayoutBar;
    /**
     * Backing data for the ListView. The same instance is passed to the adapter, so it is only
     * ever cleared and refilled, never reassigned; a new list here would leave the adapter showing
     * the old one.
     */
    private List<NameHistoryBean> list;
    private NameHistoryAdapter adapter;
    private TextView no;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_name_history);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The list and adapter are built here, before initView, because initView attaches the
        // adapter to the ListView.
        list = new ArrayList<NameHistoryBean>();
        adapter = new NameHistoryAdapter(this, list);
    }

    /**
     * Sends one GET with the stored "sid" (empty if none is saved) and the launching Intent's
     * "type" extra. The progress dialog is dismissed on every reply. Rows are replaced only when
     * "code" is "0"; any other code leaves the list as onResume cleared it.
     */
    private void getData() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/namehis.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" + getIntent().getStringExtra("type"), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                DlgAndProHelper.dismissProgressDialog();
                if (jn.toString("code", "").equals("0")) {
                    try {
                      // Parses the array under "result/list" into beans. If parsing fails, the
                      // exception is printed and the list keeps its previous (cleared) state.
                      List list = new Gson().fromJson(jn.toString("result/list", ""), new TypeToken<List<NameHistoryBean>>() {
                      }.getType());
                        ActNameHistory.this.list.clear();
                        ActNameHistory.this.list.addAll(list);
                        // An empty result hides the ListView and shows the "no" text view in its
                        // place; one or more rows reverses this.
                        if (ActNameHistory.this.list.size() > 0) {
                            historyNameList.setVisibility(View.VISIBLE);
                            no.setVisibility(View.GONE);
                        } else {
                            historyNameList.setVisibility(View.GONE);
                            no.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request keeps rows from the previous visit off screen until the new
        // reply arrives. The null check covers a call made before the list exists.
        if (null!=list){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        getData();
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleRightBtn.setText("备选");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ActNameHistory.this,AlternativeActivity.class);
                startActivity(intent);
            }
        });
        historyNameList = findViewById(R.id .history_name_list);
        no = findViewById(R.id.no);

        historyNameList.setAdapter(adapter);
        // Integer.valueOf throws NumberFormatException when a record's type is not a number. A
        // type that matches no case does nothing.
        historyNameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (Integer.valueOf(list.get(i).getType())) {
                    case 2://2大师起名框架
                        Intent intent = new Intent();
                        String orderId = list.get(i).getOrderid();
                        String orderStatus = list.get(i).getOrderStatus();
                        // A screen opens only when payStatus is "1". An orderStatus of "1" opens
                        // the finished result, and any other value opens MasterNameActivity.
                        if(list.get(i).getPayStatus().equals("1")){
                            if (orderStatus.equals("1")){
                                intent.setClass(ActNameHistory.this, SeeNameReslultActivity.class);

                            }else{
                                intent.setClass(ActNameHistory.this, MasterNameActivity.class);
                            }
                            intent.putExtra("dsid",list.get(i).getDs_id());
                            intent.putExtra("delnum",list.get(i).getDelnum());
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        }
                        break;
                    // Passes only the record's name, plus a fixed "history" value that the target
                    // screen receives as given.
                    case 0://0现代起名
                        Intent intent2 = new Intent();
                        intent2.setClass(ActNameHistory.this, ActNameRepeat.class);
                        intent2.putExtra("name",list.get(i).getName());
                        intent2.putExtra("history","啥都行");
                        startActivity(intent2);


                        break;
                    case 8:
                    case 4://4日柱起名
                    case 3://3 官方起名框架

                        NameBean bean = new NameBean();

                                String position;
                                // The server may send the literal text "null" for position or
                                // specific. It is turned into an empty string so it never reaches
                                // the URLs or the bean.
                                if (list.get(i).getPosition().equals("null")){
                                    position = "";
                                }else{
                                    position = list.get(i).getPosition();
                                }

                        String specific;
                        if (list.get(i).getSpecific().equals("null")){
                            specific = "";
                        }else{
                            specific = list.get(i).getSpecific();
                        }
                        String url;
                        String urlNew;
                        // Position and specific are appended only when both are non-empty. For
                        // example, position "a" with specific "null" sends neither parameter, so
                        // the two requests carry only the six basic fields. Both URLs always get
                        // the same parameter set.
                        if (!position.equals("") && !specific.equals("")){
                            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(ActNameHistory.this, "sid", "") +
                                    "&sex=" + list.get(i).getSex() +
                                    "&familyname=" + list.get(i).getFamilyname() +
                                    "&birthday=" + list.get(i).getBirthday() +
                                    "&birthhour=" + list.get(i).getBirthhour() +
                                    "&nametype=" + list.get(i).getNametype() +
                                    "&position=" + position +
                                    "&specific=" + specific;
                            urlNew = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(ActNameHistory.this, "sid", "") +
                                    "&sex=" + list.get(i).getSex() +
                                    "&familyname=" + list.get(i).getFamilyname() +
                                    "&birthday=" + list.get(i).getBirthday() +
                                    "&birthhour=" + list.get(i).getBirthhour() +
                                    "&nametype=" + list.get(i).getNametype()+
                                    "&position=" + position +
                                    "&specific=" + specific;
                        }else{
                            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(ActNameHistory.this, "sid", "") +
                                    "&sex=" + list.get(i).getSex() +
                                    "&familyname=" + list.get(i).getFamilyname() +
                                    "&birthday=" + list.get(i).getBirthday() +
                                    "&birthhour=" + list.get(i).getBirthhour() +
                                    "&nametype=" + list.get(i).getNametype();
                            urlNew = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(ActNameHistory.this, "sid", "") +
                                    "&sex=" + list.get(i).getSex() +
                                    "&familyname=" + list.get(i).getFamilyname() +
                                    "&birthday=" + list.get(i).getBirthday() +
                                    "&birthhour=" + list.get(i).getBirthhour() +
                                    "&nametype=" + list.get(i).getNametype();
                        }
                        // The bean repeats the URL parameters, using the same cleaned position and
                        // specific, so ActNameResult gets them as typed values too.
                        bean.setSid(SharedPreferenceHelper.getString(ActNameHistory.this, "sid", ""));
                        bean.setSex(list.get(i).getSex() + "");
                        bean.setFamilyname( list.get(i).getFamilyname() );
                        bean.setBirthday( list.get(i).getBirthday() );
                        bean.setBirthhour( list.get(i).getBirthhour() );
                        bean.setNametype( list.get(i).getNametype() );
                        bean.setPosition( position );
                        bean.setSpecific( specific );
                        // ActNameResult receives two ready-made request URLs plus the bean; no
                        // request is made here.
                        Intent intent3 = new Intent();
                        intent3.putExtra("url", url);
                        intent3.putExtra("urlNew", urlNew);
                        intent3.putExtra("bean", bean);
                        intent3.setClass(ActNameHistory.this, ActNameResult.class);
                        startActivity(intent3);
                        break;
                    case 6:
                    case 5://5传统起名
                        // Builds one request URL from sid, sex, family name, birthday and birth
                        // hour. It sends no name type, position or specific.
                        String childUrl = HttpHelper.ddbUrl + "/babyname/childnamesys.php?sid=" + SharedPreferenceHelper.getString(ActNameHistory.this, "sid", "") +
                                "&sex=" + list.get(i).getSex() +
                                "&familyname=" + list.get(i).getFamilyname() +
                                "&birthday=" + list.get(i).getBirthday() +
                                "&birthhour=" + list.get(i).getBirthhour();
                        Intent intent5 = new Intent();
                        intent5.putExtra("url", childUrl);
                        intent5.setClass(ActNameHistory.this, ActNameResultTwo.class);
                        startActivity(intent5);
                        break;
                        case 7://大六壬
                        // The full name is the family name joined directly to the given name. The
                        // same sex, name, birthday and hour are sent both as separate extras and
                        // inside the AnalysisNeedBean.
                        Intent intent07 = new Intent();
                        AnalysisNeedBean bean7 = new AnalysisNeedBean();
                        intent07.setClass(ActNameHistory.this, AnalysisTestNameResultActivity.class);
                        intent07.putExtra("sex", list.get(i).getSex());
                        intent07.putExtra("name", list.get(i).getFamilyname() + list.get(i).getName());
                        intent07.putExtra("birthday", list.get(i).getBirthday() + "");
                        intent07.putExtra("birthhour", list.get(i).getBirthhour() + "");
                        bean7.setSurname(list.get(i).getFamilyname());
                        bean7.setName(list.get(i).getName());
                        bean7.setTime(list.get(i).getBirthhour()+"");
                        bean7.setSpecific_date(list.get(i).getBirthday()+"");
                        bean7.setSex(list.get(i).getSex());
                        intent07.putExtra("bean", bean7);
                        startActivity(intent07);
                        break;

                }

            }
        });
        transportStatusAn(this, relativeLayoutBar);
    }

    /**
     * Public and static, so it can be called with any activity and its title bar. Below API 21 it
     * changes nothing.
     */
    public static void transportStatusAn(Activity activity, View relativeLayout_Bar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = activity.getWindow().getDecorView();
            // The fullscreen-layout flag lets content draw under the status bar. The
            // light-status-bar flag asks for dark status icons over the now transparent bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // A null bar still gets the transparent status bar but no margin.
            if (relativeLayout_Bar != null) {
                //获取到状态栏的高度
                int statusHeight = ScyUtil.getStatusBarHeight(activity);
                //给标题栏设置marginTop,让出状态栏的位置
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayout_Bar.getLayoutParams();
                // Replaces all four margins: the top becomes the status bar height and the others
                // become 0.
                lp.setMargins(0,statusHeight,0,0);
                relativeLayout_Bar.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // The left title button closes this screen and returns to the previous one.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("历史记录");
    }

    @Override
    public void onClickEvent(View view) {

    }
}

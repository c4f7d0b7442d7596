/*
 * Shows a baby's name, birth date, home address and vaccination site, and lets the user change the
 * last two. The home address is picked in a bottom dialog that steps through province, city and
 * district rows read from the local dict_cities table by getPca. Each level refills the shared
 * pcaList behind listAdapter, and index records which level is on screen. Picking a district
 * stores its code and the three names in SharedPreferences under keys prefixed with the baby id,
 * then sends them to the server. The vaccination site is chosen in
 * InoculationAddressChoiceRevisionActivity under request code 1112, and both exit paths return
 * isRefresh to the caller as the activity result.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressListChoiceAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 宝贝信息修改
 */
public class BabyMessageModifyRevisionActivity extends BaseActivity {
    private TextView name, date;
    private LinearLayout addressLL, vaccinateAddress;
    private TextView addressTv, vaccinateAddressTv;
    /**
     * Read from the "babyMessage" extra before the views are built; every later step reads it, so
     * the extra must be present when this activity starts.
     */
    private VaccinationsBabyRevisionBean babyBean;


    /**
     * Becomes true after the server accepts a new home address, or takes the value returned by the
     * vaccination-site screen; it is handed back on exit so the caller can reload.
     */
    private boolean isRefresh = false;
    /**
     * Rebound to the list view of the most recently opened dialog; getPca and getRecord scroll
     * this view, so it must be assigned before any query runs.
     */
    private ListView babyPopLvbabyPopLv;
    /**
     * Created once with pcaList, so every dialog and every level share one list object and one
     * adapter.
     */
    private AddressListChoiceAdapter listAdapter;
    private List<Pca> pcaList;//全国省市区街道
    /**
     * Fields rather than locals so getRecord can disable the tabs; they are reassigned each time a
     * dialog opens.
     */
    private LinearLayout shengLl, shiLl, quLl, phoneLl;
    private String dname = "", address = "", linkphone = "", babyid;
    private int index = 0;//当前选中到的或点击的是省、市、区、街道
    /**
     * Taken from the clicked row; getPca builds rows from name and code only, while getRecord rows
     * also carry the server id.
     */
    private int communityid;//选中项的id
    /**
     * The eight-zero start means the city tab sees prefix "00" and does nothing until a province
     * is picked. Province rows end in 000000, city rows in 0000 and district rows in 00, which is
     * what the prefix queries below rely on.
     */
    private String code = "00000000",//获取到选中市、区、街道编码
            codeSub; //code截取的前几位，用于数据库查询
    private String stationid = "";
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_message_modify_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyBean = (VaccinationsBabyRevisionBean) getIntent().getSerializableExtra("babyMessage");
        pcaList = new ArrayList<>();
        listAdapter = new AddressListChoiceAdapter(BabyMessageModifyRevisionActivity.this, pcaList);
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The title back button returns the same result as the hardware back key.
        titleLeftBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
        });
        titleCenterTv.setText("宝宝信息");
        // relativeLayoutBar must sit in a LinearLayout, because transportStatusAn casts its layout
        // params to LinearLayout.LayoutParams.
        transportStatusAn(this, relativeLayoutBar);

        name = (TextView) findViewById(R.id.name);
        date = (TextView) findViewById(R.id.date);
        addressLL = (LinearLayout) findViewById(R.id.address);
        addressTv = (TextView) findViewById(R.id.address_tv);
        vaccinateAddress = (LinearLayout) findViewById(R.id.vaccinate_address);
        vaccinateAddressTv = (TextView) findViewById(R.id.vaccinate_address_tv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
            // Returns without calling super, so the default back handling is skipped after finish
            // has been requested with the result already set.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void dealLogicAfterInitView() {
        name.setText(babyBean.getBabyname());
        // The text "null" is treated the same as an empty value and shows the placeholder.
        if (babyBean.getBirthday().equals("null") || babyBean.getBirthday().equals("")) {
            date.setText("暂无数据");
        } else {
            // Keeps only the text before the first space, so a value like "A B" shows "A".
            date.setText(babyBean.getBirthday().split(" ")[0]);
        }
        // The station's address is shown as the baby's current home address; empty or the text
        // "null" shows the placeholder.
        if (babyBean.getStation().getAddress().equals("") || babyBean.getStation().getAddress().equals("null")) {
            addressTv.setText("暂未选择现居地");
        } else {
            addressTv.setText(babyBean.getStation().getAddress());
        }

        // The station's name is shown as the vaccination site, with the same empty or "null"
        // check.
        if (babyBean.getStation().getName().equals("") || babyBean.getStation().getName().equals("null")) {
            vaccinateAddressTv.setText("暂未选择接种地");
        } else {
            vaccinateAddressTv.setText(babyBean.getStation().getName());
        }

        addressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and view tree are built on every tap, while pcaList, listAdapter,
                // code and index carry over from earlier dialogs.
                View dialogView = LayoutInflater.from(BabyMessageModifyRevisionActivity.this).inflate(R.layout.address_sw_list_layout_i, null);
                final Dialog dialog = new Dialog(BabyMessageModifyRevisionActivity.this);
                dialog.setContentView(dialogView);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Bottom gravity, full width and wrap-content height make the dialog a bottom
                // sheet; setAttributes below applies the size.
                window.setGravity(Gravity.BOTTOM);
                Rect rect = new Rect();
                View view = window.getDecorView();
                view.getWindowVisibleDisplayFrame(rect);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(layoutParams);
                dialog.show();

                babyPopLvbabyPopLv = (ListView) dialogView.findViewById(R.id.add_pop_lv);

                TextView sheng = (TextView) dialogView.findViewById(R.id.sheng);
                View shengLine = dialogView.findViewById(R.id.sheng_line);
                TextView shi = (TextView) dialogView.findViewById(R.id.shi);
                View shiLine = dialogView.findViewById(R.id.shi_line);
                TextView qu = (TextView) dialogView.findViewById(R.id.qu);
                View quLine = dialogView.findViewById(R.id.qu_line);
                TextView yesOrNo = (TextView) dialogView.findViewById(R.id.yes_or_no);

                shengLl = (LinearLayout) dialogView.findViewById(R.id.sheng_ll);
                shiLl = (LinearLayout) dialogView.findViewById(R.id.shi_ll);
                quLl = (LinearLayout) dialogView.findViewById(R.id.qu_ll);

                // The province tab always reloads every row whose code ends in 000000, except the
                // all-zero code.
                shengLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPca(1, "select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                        sheng.setTextColor(getResources().getColor(R.color.red));
                        shengLine.setVisibility(View.VISIBLE);
                        shi.setTextColor(getResources().getColor(R.color.black));
                        shiLine.setVisibility(View.GONE);
                        qu.setTextColor(getResources().getColor(R.color.black));
                        quLine.setVisibility(View.GONE);
                        yesOrNo.setVisibility(View.GONE);
                    }
                });
                shiLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For code "12340000" the prefix is "12", and the query lists codes like
                        // "12%0000" other than "12000000", which are that province's cities.
                        codeSub = code.substring(0, 2);
                        if (!codeSub.equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengLine.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.red));
                            shiLine.setVisibility(View.VISIBLE);
                            qu.setTextColor(getResources().getColor(R.color.black));
                            quLine.setVisibility(View.GONE);
                            yesOrNo.setVisibility(View.GONE);
                            getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                        }
                    }
                });
                quLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The district tab opens only when digits three and four are not "00",
                        // meaning a city has been picked. For "12340000" it lists codes like
                        // "1234%00" other than "12340000".
                        codeSub = code.substring(0, 4);
                        if (!code.substring(2, 4).equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengLine.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.black));
                            shiLine.setVisibility(View.GONE);
                            qu.setTextColor(getResources().getColor(R.color.red));
                            quLine.setVisibility(View.VISIBLE);
                            yesOrNo.setVisibility(View.GONE);
                            getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                        }
                    }
                });

                // The adapter is attached before the first getPca call below, so the loaded rows
                // appear as soon as it notifies.
                babyPopLvbabyPopLv.setAdapter(listAdapter);

                // All three checks must pass for the dialog to reopen at the saved district level:
                // a stored code other than eight zeros and a stored district name.
                if (SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "add_code_d", "") != null
                        && !SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "add_code_d", "00000000").equals("00000000")
                        && !SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "qu_name_d", "").equals("")) {
                    sheng.setText(SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "sheng_name_d", ""));
                    shi.setText(SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "shi_name_d", ""));
                    qu.setText(SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "qu_name_d", ""));
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengLine.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiLine.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.red));
                    quLine.setVisibility(View.VISIBLE);
                    yesOrNo.setVisibility(View.GONE);
                    // Restores the saved district code, so its first four digits pick the saved
                    // city and the district list of that city is shown.
                    code = SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "add_code_d", "");
                    codeSub = code.substring(0, 4);
                    getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                } else {
                    sheng.setTextColor(getResources().getColor(R.color.red));
                    shengLine.setVisibility(View.VISIBLE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiLine.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quLine.setVisibility(View.GONE);
                    yesOrNo.setVisibility(View.GONE);
                    // With no saved choice, the dialog starts at the province level.
                    getPca(1, "select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                }

                babyPopLvbabyPopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // code is updated before the switch, so the next level's prefix comes from
                        // the row just clicked.
                        code = pcaList.get(position).getCode();
                        communityid = pcaList.get(position).getId();
                        // index is set only by a successful getPca, so the branch matches the
                        // level actually listed.
                        switch (index) {
                            case 1:
                                sheng.setText(pcaList.get(position).getName());
                                shi.setText("选择市");
                                qu.setText("选择区");
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengLine.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.red));
                                shiLine.setVisibility(View.VISIBLE);
                                qu.setTextColor(getResources().getColor(R.color.black));
                                quLine.setVisibility(View.GONE);
                                // Picking province "12000000" gives prefix "12" and loads its
                                // cities, resetting the city and district labels.
                                codeSub = code.substring(0, 2);
                                yesOrNo.setVisibility(View.GONE);
                                getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                                break;
                            case 2:
                                shi.setText(pcaList.get(position).getName());
                                qu.setText("选择区");
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengLine.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.black));
                                shiLine.setVisibility(View.GONE);
                                qu.setTextColor(getResources().getColor(R.color.red));
                                quLine.setVisibility(View.VISIBLE);
                                yesOrNo.setVisibility(View.GONE);
                                // Picking city "12340000" gives prefix "1234" and loads its
                                // districts.
                                codeSub = code.substring(0, 4);
                                getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                                break;
                            case 3:
                                qu.setText(pcaList.get(position).getName());
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengLine.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.black));
                                shiLine.setVisibility(View.GONE);
                                qu.setTextColor(getResources().getColor(R.color.red));
                                quLine.setVisibility(View.VISIBLE);
                                // The choice is stored before the request is sent, so it is kept
                                // even if the server rejects it, and the next dialog reopens at
                                // this district.
                                SharedPreferenceHelper.saveString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "add_code_d", code);
                                SharedPreferenceHelper.saveString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "sheng_name_d", sheng.getText().toString());
                                SharedPreferenceHelper.saveString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "shi_name_d", shi.getText().toString());
                                SharedPreferenceHelper.saveString(BabyMessageModifyRevisionActivity.this, babyBean.getBabyid() + "qu_name_d", qu.getText().toString());
                                // Sends the "sid" preference value, the three displayed names and
                                // the baby id as query parameters.
                                HttpHelper.Get(HttpHelper.ddbUrl + "imm/savevacstationid_arr.php?sid="+ SharedPreferenceHelper.getString(BabyMessageModifyRevisionActivity.this, "sid", "") +
                                        "&babyh_sheng=" + sheng.getText().toString() +
                                        "&babyh_shi=" + shi.getText().toString() +
                                        "&babyh_qu=" + qu.getText().toString() +
                                        "&bid=" + babyBean.getBabyid(), new HttpHelper.RestResult() {
                                    @Override
                                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                                        String resultCodeString = jsonNode.toString("code", "");
                                        // Only result code "0" counts as success; any other code
                                        // leaves the dialog open and changes nothing on screen.
                                        if (resultCodeString.equals("0")) {
                                            isRefresh = true;
                                            dialog.dismiss();
                                            // The three names are joined with no separator.
                                            addressTv.setText(sheng.getText().toString()+shi.getText().toString() + qu.getText().toString());
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
            }
        });

        vaccinateAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyMessageModifyRevisionActivity.this, InoculationAddressChoiceRevisionActivity.class);
                intent.putExtra("babyMessage", babyBean);
                // 1112 is the request code onActivityResult matches to read the chosen site.
                startActivityForResult(intent, 1112);
            }
        });
    }

    //从数据库中查询省市区
    private void getPca(int i, String string) {
        // pcaList is the same list object the adapter holds. It must be cleared and refilled in
        // place, never reassigned. It is cleared only when the cursor is not null, so a failed
        // read leaves the previous level listed.
        Cursor cursor = Globals.dbHelper.select(string, null);
        if (cursor != null) {
            pcaList.clear();
            while (cursor.moveToNext()) {
                // Rows are read by the "name" and "code" column names, so every query here must
                // select both.
                pcaList.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
            // index changes only after a successful read, so a failed query leaves item clicks
            // handling the level still listed.
            index = i;
            listAdapter.notifyDataSetChanged();
            // Scrolls back to the first row so a new level never opens part-way down.
            babyPopLvbabyPopLv.setSelection(0);
        } else {
            CustomToast.makeText(BabyMessageModifyRevisionActivity.this, "读取数据异常", 2000).show();
        }
    }

    //从接口中查询接种点列表，若未查到，则显示提示语
    private void getRecord(String ss, final TextView yesOrNo) {
        // The tabs are disabled while the request is pending so a tab switch cannot refill pcaList
        // before the reply arrives; the callback enables them again whatever the result.
        shengLl.setEnabled(false);
        shiLl.setEnabled(false);
        quLl.setEnabled(false);
        // The first six digits of the code are sent; a code shorter than six characters throws
        // here.
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/immstationlist.php?code=" + ss.substring(0, 6), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                shengLl.setEnabled(true);
                shiLl.setEnabled(true);
                quLl.setEnabled(true);
                String resultCodeString = jsonNode.toString("code", "");
                if (resultCodeString.equals("0")) {
                    pcaList.clear();
                    try {
                        JsonHelper.JsonNode resultNode = jsonNode.byPath("result", false);
                        Log.e("CODE", resultNode.toString());
                        int length = resultNode.getCount();
                        // An empty result clears the list and shows yesOrNo as the empty-list
                        // hint; a non-empty one hides it.
                        if (length > 0) {
                            yesOrNo.setVisibility(View.GONE);
                            for (int i = 0; i < length; i++) {
                                // The id is read as a long, defaulting to 0, and narrowed to int.
                                pcaList.add(new Pca(resultNode.get(i).toString("name", ""), resultNode.get(i).toString("code", ""), (int) (resultNode.get(i).toInt("id", 0L))));
                            }
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        } else {
                            yesOrNo.setVisibility(View.VISIBLE);
                            pcaList.clear();
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A result code other than "0" leaves the list as it was and shows a toast.
                    CustomToast.makeText(BabyMessageModifyRevisionActivity.this, "网络数据异常，请稍后再试！", 2000).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when no data comes back; the result code itself is not checked.
        if (data != null) {
            if (requestCode == 1112) {
                vaccinateAddressTv.setText(data.getStringExtra("dname"));
                // If the extra is missing, isRefresh defaults to true, so the caller reloads.
                isRefresh = data.getBooleanExtra("isRefresh", true);
            }
        }
    }

    /**
     * On API 21 and later, lets the layout draw under a transparent status bar and pushes
     * titleView down by the status-bar height so it is not covered.
     */
    public static void transportStatusAn(Activity activity, View titleView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (titleView != null) {
                // This cast requires titleView's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                // The top margin comes from ScyUtil.getStatusBarHeight, not from
                // getStatusBarHeight in this class.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                titleView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Looks up the status-bar height in pixels through reflection on the platform's internal
     * dimension class.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Loads the internal dimension class by name, creates an instance and reads its
            // status_bar_height field to get a resource id.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is turned into text and parsed back to get the int resource id.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Returns 0 if the class, field or resource lookup fails, because the exception is caught
        // and only printed.
        return result;
    }
}

/*
 * Lets the user view and edit a hospital-stay record made of a city, a facility in that city and a
 * hospital number. On start it GETs the saved record (request code 2); if one exists it fills the
 * fields and GETs the facility list for the saved city (code 3), and every GET result comes back
 * through onSuccessGet, keyed by request code. The two pickers are bottom dialogs whose adapters
 * receive the target TextView and the shared dialogd. The state in mzType, jgType and listjg links
 * the pickers to the save button, which POSTs with code 1. When the launch intent carries is_check
 * 1, editing is blocked and saving is hidden.
 */
package com.lorbedex.ddb.restructure.prove;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.prove.adapter.JcjgAdapter;
import com.lorbedex.ddb.restructure.prove.adapter.SzdAdapter;
import com.lorbedex.ddb.restructure.prove.entity.HospitalBean;
import com.lorbedex.ddb.restructure.prove.entity.SzdGetBean;
import com.lorbedex.ddb.restructure.prove.entity.WdZyxxBean;
import com.lorbedex.ddb.restructure.prove.entity.ZyxxAddressBean;
import com.lorbedex.ddb.restructure.prove.entity.ZyxxPostBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UnifiedSync so ScyRequest can return responses to onSuccessGet, onSuccessPost and
 * onFail on this instance, which is passed as the callback in every request here.
 */
public class ZyxxActivity extends BaseActivity implements UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private LinearLayout addressLl;
    private TextView addressTv;
    private LinearLayout jgLl;
    private TextView jgTv;
    /**
     * Holds whichever picker dialog was shown last; each picker overwrites it and hands it to its
     * adapter, and the close icons dismiss it through this field.
     */
    public Dialog dialogd;
    /**
     * Selected city code, -1 until chosen or restored from the saved record; the facility picker
     * refuses to open while it is -1, and saving also rejects 0.
     */
    public int mzType = -1;
    /**
     * Selected facility id, with the same -1 meaning unset; saving rejects -1 and 0 and sends it
     * as a string, so 12 is posted as "12". Reset to -1 whenever a code-1 facility list replaces
     * listjg.
     */
    public int jgType = -1;
    private TextView smTv;
    private TextView ok;
    private EditText numEt;
    private TextView tsTv;
    /**
     * 1 means the record is checked and locked; any other value, including the default 0, allows
     * edits.
     */
    private int is_check = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_zyxx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Defaults to 0 when the launching intent has no is_check extra, which leaves the screen
        // editable.
        is_check = getIntent().getIntExtra("is_check",0);
    }

    @Override
    public void initView() {
        RelativeLayout layout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this, layout);

        addressLl = findViewById(R.id.address_ll);
        addressTv = findViewById(R.id.address_tv);

        jgLl = findViewById(R.id.jg_ll);
        jgTv = findViewById(R.id.jg_tv);

        smTv = findViewById(R.id.sm_tv);
        // Lets the note text scroll inside its own bounds, since long server hints are shown
        // there.
        smTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        ok = findViewById(R.id.ok);

        numEt = findViewById(R.id.num_et);

        tsTv = findViewById(R.id.ts_tv);

        // Loads the saved record with no parameters; the reply is handled as request code 2 in
        // onSuccessGet.
        ScyRequest.getProgramme(this, "api/hospital_info/hospital_info/", null, this, 2);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("住院信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("联系客服");
        // Hidden here, so this listener only runs if something makes the view visible later.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ZyxxActivity.this, MyLxkfActivity.class);
                // The same "3" extra is sent by the dialog for error 40013 in onFail.
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_check == 1) {
                    Toast.makeText(ZyxxActivity.this, "信息已核对，无法修改住院信息", Toast.LENGTH_SHORT).show();
                } else {
                    showAddress(addressTv);
                }
            }
        });

        jgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_check == 1) {
                    Toast.makeText(ZyxxActivity.this, "信息已核对，无法修改住院信息", Toast.LENGTH_SHORT).show();
                } else {
                    // The facility picker needs a city first: mzType -1 means none chosen yet, and
                    // an empty listjg means the city's list has not arrived or has no entries.
                    if (mzType != -1) {
                        if (listjg.size() > 0) {
                            showJg(jgTv);
                        } else {
                            Toast.makeText(ZyxxActivity.this, "暂无接产机构可选！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ZyxxActivity.this, "请选择机构所在地！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order so only the first missing item is reported: city,
                // then facility, then hospital number; only when all pass is the POST sent with
                // request code 1, whose success lands in onSuccessPost.
                if (mzType == -1 || mzType == 0) {
                    Toast.makeText(ZyxxActivity.this, "请选择机构所在地！", Toast.LENGTH_SHORT).show();
                } else {
                    if (jgType == -1 || jgType == 0) {
                        Toast.makeText(ZyxxActivity.this, "暂无接产机构可选！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only an exactly empty string is rejected; text made of spaces passes and
                        // is posted as typed.
                        if (!numEt.getText().toString().equals("")) {
                            ZyxxPostBean bean = new ZyxxPostBean();
                            bean.setFacility("" + jgType);
                            bean.setHisno(numEt.getText().toString());
                            ScyRequest.postProgramme(ZyxxActivity.this, "api/hospital_info/save_hospital_info/", bean, ZyxxActivity.this, 1);
                        } else {
                            Toast.makeText(ZyxxActivity.this, "请填写住院号！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Locks the form when the record is checked: the save button becomes INVISIBLE, keeping
        // its layout space, and the number field stops taking input.
        if (is_check == 1){
            ok.setVisibility(View.INVISIBLE);
            numEt.setEnabled(false);
        }else{
            ok.setVisibility(View.VISIBLE);
            numEt.setEnabled(true);
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Facilities for the chosen city, filled by request codes 1 and 3 in onSuccessGet and shown by
     * showJg.
     */
    List<HospitalBean.HospitalListDTO> listjg = new ArrayList<>();

    /**
     * Shows listjg in a bottom dialog; JcjgAdapter receives the target TextView, the dialog, the
     * note view and the number field, so it holds everything a pick could update or close.
     */
    private void showJg(TextView v) {
        View view = View.inflate(this, R.layout.dfasdfasdfasdfsa, null);
        dialogd = new Dialog(this, R.style.MeDialog);
        ImageView tc = view.findViewById(R.id.close);
        ListView lv = view.findViewById(R.id.lv);

        if (listAdd.size() > 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = ScyUtil.dip2px(ZyxxActivity.this, 180);
            lv.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(params);
        }

        JcjgAdapter adapter = new JcjgAdapter(this, listjg, v, dialogd, smTv,numEt);
        lv.setAdapter(adapter);

        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });
        // Anchors the dialog to the bottom at full screen width with a transparent window
        // background, so only the inflated layout's own drawing shows; the attributes are applied
        // before the content is set and the dialog shown.
        Window win = dialogd.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setAttributes(lp);
        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view);
        dialogd.show();
    }

    /**
     * City choices for showAddress, rebuilt on every open.
     */
    List<ZyxxAddressBean> listAdd = new ArrayList<>();

    /**
     * Opens the city picker over a fixed list and passes addressTv (as v), the dialog and this
     * activity to SzdAdapter.
     */
    private void showAddress(TextView v) {
        // Cleared first so repeated opens do not append a second copy of the ten fixed entries;
        // ids run 1 to 10 in list order.
        listAdd.clear();
        ZyxxAddressBean bean = new ZyxxAddressBean();
        bean.setAddress("长春市");
        bean.setId(1);
        listAdd.add(bean);

        ZyxxAddressBean bean1 = new ZyxxAddressBean();
        bean1.setAddress("吉林市");
        bean1.setId(2);
        listAdd.add(bean1);

        ZyxxAddressBean bean2 = new ZyxxAddressBean();
        bean2.setAddress("四平市");
        bean2.setId(3);
        listAdd.add(bean2);

        ZyxxAddressBean bean3 = new ZyxxAddressBean();
        bean3.setAddress("辽源市");
        bean3.setId(4);
        listAdd.add(bean3);

        ZyxxAddressBean bean4 = new ZyxxAddressBean();
        bean4.setAddress("通化市");
        bean4.setId(5);
        listAdd.add(bean4);

        ZyxxAddressBean bean5 = new ZyxxAddressBean();
        bean5.setAddress("白山市");
        bean5.setId(6);
        listAdd.add(bean5);

        ZyxxAddressBean bean6 = new ZyxxAddressBean();
        bean6.setAddress("松原市");
        bean6.setId(7);
        listAdd.add(bean6);

        ZyxxAddressBean bean7 = new ZyxxAddressBean();
        bean7.setAddress("白城市");
        bean7.setId(8);
        listAdd.add(bean7);

        ZyxxAddressBean bean8 = new ZyxxAddressBean();
        bean8.setAddress("延边朝鲜族自治州");
        bean8.setId(9);
        listAdd.add(bean8);

        ZyxxAddressBean bean9 = new ZyxxAddressBean();
        bean9.setAddress("梅河口市");
        bean9.setId(10);
        listAdd.add(bean9);

        View view = View.inflate(this, R.layout.gadfasdfasdfas, null);
        dialogd = new Dialog(this, R.style.MeDialog);
        ImageView tc = view.findViewById(R.id.close);
        ListView lv = view.findViewById(R.id.lv);

        // With the ten fixed entries this always takes the first branch, capping the list at 180dp
        // converted to pixels so it scrolls instead of filling the screen.
        if (listAdd.size() > 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = ScyUtil.dip2px(ZyxxActivity.this, 180);
            lv.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(params);
        }

        // Unlike JcjgAdapter, SzdAdapter is also handed this activity instance.
        SzdAdapter adapter = new SzdAdapter(this, listAdd, v, dialogd,ZyxxActivity.this);
        lv.setAdapter(adapter);

        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });
        Window win = dialogd.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setAttributes(lp);
        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view);
        dialogd.show();
    }

    /**
     * Dispatches on the request code given when the request was made: 1 and 3 carry a facility
     * list, 2 carries the saved record plus hint lines.
     */
    @Override
    public void onSuccessGet(String value, int requestCode) {
        Gson gson = new Gson();

        switch (requestCode) {
            case 1:
                HospitalBean bean = gson.fromJson(value, new TypeToken<HospitalBean>() {
                }.getType());
                // Replaces the facility list and clears the facility label, jgType, hospital
                // number and note, so an earlier facility cannot be saved against the new list.
                listjg.clear();
                listjg.addAll(bean.getHospital_list());
                jgTv.setText("");
                jgType = -1;
                numEt.setText("");
                smTv.setText("");
                break;
            case 2:
                WdZyxxBean bean1 = gson.fromJson(value, new TypeToken<WdZyxxBean>() {
                }.getType());

                // A null hospital_info means no saved record; the fields keep their empty state
                // and no facility list is requested.
                if (bean1.getHospital_info() != null) {
                    addressTv.setText(bean1.getHospital_info().getCity_name());
                    mzType = bean1.getHospital_info().getCitycode();

                    jgTv.setText(bean1.getHospital_info().getHospital_name());
                    jgType = bean1.getHospital_info().getFacility();

                    numEt.setText(bean1.getHospital_info().getHisno());

                    if (bean1.getHospital_info().getErrhint() != null && !bean1.getHospital_info().getErrhint().equals("")) {
                        // The pattern is the two-character text backslash-r followed by
                        // backslash-n, not a real line break, so a hint holding that literal
                        // sequence is shown split over two lines.
                        smTv.setText(bean1.getHospital_info().getErrhint().replace("\\r\\n","\n"));
                    } else {
                        // Empty or null hints show the default note instead of a blank box.
                        smTv.setText("暂无说明");
                    }

                    // Requests the saved city's facilities with request code 3, so listjg is
                    // filled before the facility picker is opened.
                    SzdGetBean szdGetBean = new SzdGetBean();
                    szdGetBean.setCity_code(mzType);
                    ScyRequest.getProgramme(ZyxxActivity.this, "api/hospital_info/dict_facility/", szdGetBean, ZyxxActivity.this, 3);
                }

                // Joins the tip lines with newlines, e.g. ["A", "B"] becomes "A\nB"; the label is
                // set after each step, so it ends with the full text, and an empty list leaves it
                // unchanged.
                String tips = "";
                for (int i = 0; i < bean1.getHisno_tips().size(); i++) {
                    if (tips.equals("")) {
                        tips = bean1.getHisno_tips().get(i);
                    } else {
                        tips = tips + "\n" + bean1.getHisno_tips().get(i);
                    }
                    tsTv.setText(tips);
                }

                break;
            case 3:
                HospitalBean bean2 = gson.fromJson(value, new TypeToken<HospitalBean>() {
                }.getType());
                // Unlike code 1, only the list is replaced, keeping the facility and number just
                // restored from the saved record.
                listjg.clear();
                listjg.addAll(bean2.getHospital_list());
                break;
        }
    }

    /**
     * The only POST here is the save with code 1; on success it confirms, stores 1 under
     * zyxx_is_wan_shan in shared preferences, and closes the screen.
     */
    @Override
    public void onSuccessPost(String value, int requestCode) {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveInt(this,"zyxx_is_wan_shan",1);
        finish();
    }

    /**
     * Codes 40010 to 40012 show the server message as a toast; 40013 opens a dialog that can start
     * MyLxkfActivity; any other code produces no feedback here.
     */
    @Override
    public void onFail(int code, String msg) {
        switch (code) {
            case 40010:
            case 40011:
            case 40012:
                ScyToast.showTextToas(this, msg);
                break;
            case 40013:
                View view = View.inflate(this, R.layout.ghfasdfasdfa, null);
                Dialog tanchuang = new Dialog(this, R.style.MeDialog);
                TextView close = view.findViewById(R.id.close);
                TextView msgTv = view.findViewById(R.id.message_tv);
                msgTv.setText(msg);
                TextView ok = view.findViewById(R.id.ok);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tanchuang.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(ZyxxActivity.this, MyLxkfActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        tanchuang.dismiss();
                    }
                });
                // Not cancelable, so the back key does not close it; only its close and ok buttons
                // dismiss it, and ok first starts MyLxkfActivity with type "3".
                tanchuang.setCancelable(false);
                tanchuang.setContentView(view);
                tanchuang.show();
                break;
        }
    }
}

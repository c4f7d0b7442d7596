/*
 * Lets the user pick one of three registration reasons fetched from the server and records the
 * choice. getData loads the reason entries into list and draws three rows with the first one
 * marked as chosen. Each row tap stores its index in type and redraws all three rows, and the
 * confirm button sends the chosen entry's code to the server. On success setState saves "0" under
 * is_show_reasonregisteractivity and, depending on the code, opens a follow-up screen, finishes,
 * or both. The back key sends the task to the background instead of closing this screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ActMessageMotherFile;
import com.lorbedex.ddb.bean.ReasonBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReasonRegisterNewActivity extends BaseActivity {

    /**
     * Each row has an icon, a title text and a second text; the mu_di views show an entry's
     * title_2.
     */
    private TextView titleCenterTv, // 标题部分
            bookBuildingText, muDiOne, // 第一项
            registerNText, muDiTwo, // 第二项
            registerMedicalCareText, muDiTree, // 第三项
            sure;
    private ImageView bookBuildingIcon,// 第一项
            registerNIcon, // 第二项
            registerMedicalCareIcon;// 第三项
    /**
     * The three tappable rows, matched in order to list entries 0, 1 and 2.
     */
    private LinearLayout registerOne, registerTwo, registerThree;
    /**
     * Filled once from the server and empty until then. The rows index it as 0, 1 and 2, so at
     * least three entries are needed before any row is drawn.
     */
    private List<ReasonBean> list;
    /**
     * Index into list of the chosen row. The value 0 matches the first row being highlighted when
     * data loads, and the confirm button sends the entry at this index.
     */
    private int type = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reason_register_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setText("注册原因");
        registerOne = findViewById(R.id.register_one);
        bookBuildingIcon = findViewById(R.id.book_building_icon);
        bookBuildingText = findViewById(R.id.book_building_text);
        muDiOne = findViewById(R.id.mu_di_one);
        registerTwo = findViewById(R.id.register_two);
        registerNIcon = findViewById(R.id.register_n_icon);
        registerNText = findViewById(R.id.register_n_text);
        muDiTwo = findViewById(R.id.mu_di_two);
        registerThree = findViewById(R.id.register_three);
        registerMedicalCareIcon = findViewById(R.id.register_medical_care_icon);
        registerMedicalCareText = findViewById(R.id.register_medical_care_text);
        muDiTree = findViewById(R.id.mu_di_tree);
        sure = findViewById(R.id.sure);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background, and returning true consumes the key, so
            // the activity is not finished.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is the listener for the three rows and the confirm button.
        sure.setOnClickListener(this);
        registerOne.setOnClickListener(this);
        registerTwo.setOnClickListener(this);
        registerThree.setOnClickListener(this);
        getData();

    }

    private void getData() {
        // The dialog is dismissed at the start of the callback, in both the success branch and the
        // error branch.
        DlgAndProHelper.showProgressDialog("加载中。。", this);
        HttpHelper.Get(HttpHelper.ddbUrl + "user/entrylist.php", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode java) {
                DlgAndProHelper.dismissProgressDialog();
                SharedPreferenceHelper.getString(getApplicationContext(), "login_phone", "");
                // Only code "0" counts as success. Any other code shows the server's message and
                // leaves list empty, so onClickEvent ignores every tap.
                if (java.toString("code", "").equals("0")) {
                    // The result is read as a JSON string and parsed by Gson into a list of
                    // ReasonBean objects.
                    List<ReasonBean> reason = new Gson().fromJson(java.toString("result", ""), new TypeToken<List<ReasonBean>>() {
                    }.getType());
                    list.addAll(reason);
                    // This draws the same state as the register_one case in onClickEvent: the
                    // chosen row uses img_1 and black text, and each of the others uses img_2 and
                    // gray text, with its own fallback image if loading fails.
                    Glide.with(ReasonRegisterNewActivity.this).load(list.get(0).getImg_1()).apply(new RequestOptions().error(R.mipmap.cf)).into(bookBuildingIcon);
                    bookBuildingText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                    bookBuildingText.setText(list.get(0).getTitle_1());
                    muDiOne.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                    muDiOne.setText(list.get(0).getTitle_2());
                    // The second and third rows start unselected, so they get img_2, gray text and
                    // their _n fallback icons.
                    Glide.with(ReasonRegisterNewActivity.this).load(list.get(1).getImg_2()).apply(new RequestOptions().error(R.mipmap.second_icon_n)).into(registerNIcon);
                    registerNText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                    registerNText.setText(list.get(1).getTitle_1());
                    muDiTwo.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                    muDiTwo.setText(list.get(1).getTitle_2());
                    Glide.with(ReasonRegisterNewActivity.this).load(list.get(2).getImg_2()).apply(new RequestOptions().error(R.mipmap.third_icon_n)).into(registerMedicalCareIcon);
                    registerMedicalCareText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                    registerMedicalCareText.setText(list.get(2).getTitle_1());
                    muDiTree.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                    muDiTree.setText(list.get(2).getTitle_2());
                } else {
                    Toast.makeText(ReasonRegisterNewActivity.this, java.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        // Guards every list.get below, the confirm button included, until the reasons have loaded.
        if (list.isEmpty()) {
            return;
        }
        // Each row case redraws all three rows so that only one looks selected. For example,
        // tapping register_two sets type to 1, greys the first and third rows with img_2, and
        // draws the second row with img_1 in black.
        switch (view.getId()) {
            case R.id.register_one:
                type = 0;
                Glide.with(this).load(list.get(0).getImg_1()).apply(new RequestOptions().error(R.mipmap.cf)).into(bookBuildingIcon);
                bookBuildingText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                bookBuildingText.setText(list.get(0).getTitle_1());
                muDiOne.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                muDiOne.setText(list.get(0).getTitle_2());
                Glide.with(this).load(list.get(1).getImg_2()).apply(new RequestOptions().error(R.mipmap.second_icon_n)).into(registerNIcon);
                registerNText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                registerNText.setText(list.get(1).getTitle_1());
                muDiTwo.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiTwo.setText(list.get(1).getTitle_2());
                Glide.with(this).load(list.get(2).getImg_2()).apply(new RequestOptions().error(R.mipmap.third_icon_n)).into(registerMedicalCareIcon);
                registerMedicalCareText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                registerMedicalCareText.setText(list.get(2).getTitle_1());
                muDiTree.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiTree.setText(list.get(2).getTitle_2());
                break;
            case R.id.register_two:
                type = 1;
                // An unselected first row falls back to cf_n rather than cf; the selected second
                // and third rows fall back to default_new_icon and third_icon_y.
                Glide.with(this).load(list.get(0).getImg_2()).apply(new RequestOptions().error(R.mipmap.cf_n)).into(bookBuildingIcon);
                bookBuildingText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                bookBuildingText.setText(list.get(0).getTitle_1());
                muDiOne.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiOne.setText(list.get(0).getTitle_2());
                Glide.with(this).load(list.get(1).getImg_1()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(registerNIcon);
                registerNText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                registerNText.setText(list.get(1).getTitle_1());
                muDiTwo.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                muDiTwo.setText(list.get(1).getTitle_2());
                Glide.with(this).load(list.get(2).getImg_2()).apply(new RequestOptions().error(R.mipmap.third_icon_n)).into(registerMedicalCareIcon);
                registerMedicalCareText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                registerMedicalCareText.setText(list.get(2).getTitle_1());
                muDiTree.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiTree.setText(list.get(2).getTitle_2());
                break;
            case R.id.register_three:
                type = 2;
                Glide.with(this).load(list.get(0).getImg_2()).apply(new RequestOptions().error(R.mipmap.cf_n)).into(bookBuildingIcon);
                bookBuildingText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                bookBuildingText.setText(list.get(0).getTitle_1());
                muDiOne.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiOne.setText(list.get(0).getTitle_2());
                Glide.with(this).load(list.get(1).getImg_2()).apply(new RequestOptions().error(R.mipmap.second_icon_n)).into(registerNIcon);
                registerNText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                registerNText.setText(list.get(1).getTitle_1());
                muDiTwo.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.text_gray));
                muDiTwo.setText(list.get(1).getTitle_2());
                Glide.with(this).load(list.get(2).getImg_1()).apply(new RequestOptions().error(R.mipmap.third_icon_y)).into(registerMedicalCareIcon);
                registerMedicalCareText.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                registerMedicalCareText.setText(list.get(2).getTitle_1());
                muDiTree.setTextColor(ContextCompat.getColor(ReasonRegisterNewActivity.this, R.color.black));
                muDiTree.setText(list.get(2).getTitle_2());
                break;
            case R.id.sure:
                // Here type is the field holding the row index, not setState's String parameter of
                // the same name. For example, after register_three is tapped this sends the entry
                // code of list.get(2).
                setState(list.get(type).getEntry());
                break;
        }
    }

    /**
     * Sends the chosen entry code to the server as a numeric param together with the stored sid,
     * then acts on the same code locally once the server answers with code "0".
     */
    private void setState(final String type) {
        DlgAndProHelper.showProgressDialog("加载中。。", this);
        // Entry codes map to the param sent: cszm→0, mysydc→1, ylfw→2, mzjksc→3. For example,
        // "ylfw" sends "&param=2". An unknown code leaves -1, which is still sent.
        int date = -1;
        switch (type) {
            case "cszm":
                date = 0;
                break;
            case "mysydc":
                date = 1;
                break;
            case "ylfw":
                date = 2;
                break;
            case "mzjksc":
                date = 3;
                break;
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/saveuserstatus.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&param=" + date, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode java) {
                DlgAndProHelper.dismissProgressDialog();
                // For any other code the flag is left as it is, the screen stays open, and the
                // server's message is shown.
                if (java.toString("code", "").equals("0")) {
                    // Each matched code saves "0" under is_show_reasonregisteractivity. mysydc and
                    // mzjksc open their next screen and finish; cszm opens NecessityActivity with
                    // a caption and keeps this screen; ylfw only finishes. An unmatched code does
                    // nothing more.
                    switch (type) {
                        case "mysydc":
                            SharedPreferenceHelper.saveString(ReasonRegisterNewActivity.this, "is_show_reasonregisteractivity", "0");
                            startActivity(new Intent().setClass(ReasonRegisterNewActivity.this, QuestionRuleActivity.class));
                            finish();
                            break;
                        case "mzjksc":
                            SharedPreferenceHelper.saveString(ReasonRegisterNewActivity.this, "is_show_reasonregisteractivity", "0");
                            startActivity(new Intent().setClass(ReasonRegisterNewActivity.this, ActMessageMotherFile.class));
                            finish();
                            break;
                        case "cszm":
                            SharedPreferenceHelper.saveString(ReasonRegisterNewActivity.this, "is_show_reasonregisteractivity", "0");
                            // No finish here, so leaving NecessityActivity returns to this screen
                            // with the same choice still shown.
                            Intent intent = new Intent(ReasonRegisterNewActivity.this, NecessityActivity.class);
                            intent.putExtra("caption", "出生医学证明办理的重要性");
                            startActivity(intent);
                            break;
                        case "ylfw": {
                            SharedPreferenceHelper.saveString(ReasonRegisterNewActivity.this, "is_show_reasonregisteractivity", "0");
                            finish();
                        }
                        break;
                    }
                } else {
                    Toast.makeText(ReasonRegisterNewActivity.this, java.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

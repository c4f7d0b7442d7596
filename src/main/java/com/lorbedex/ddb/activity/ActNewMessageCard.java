/*
 * Works as a menu of four entries for entering the birth-card information. On opening, a single
 * request to getallurlinfo.php gives the addresses of the mother's and father's web forms and
 * stores them in two fields. The parents' entries open those addresses through openForm in
 * RegisterWebActivity. The baby entry and the check entry open native screens.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * Information entry of the birth-card service (信息录入): the mother's and the father's forms
 * (web pages whose addresses come from birthcardinfo/getallurlinfo.php), the baby's form, and the
 * check of everything entered (ActCheckInfo, which closes this screen once the user confirms).
 */
public class ActNewMessageCard extends BaseActivity {

    /**
     * The mother's and father's addresses stay empty until getallurlinfo answers with code "0";
     * openForm takes an empty string to mean "not loaded".
     */
    private String motherHtml = "";
    private String fatherHtml = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_new_message_card);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("信息录入");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.card_mother).setOnClickListener(this);
        findViewById(R.id.card_father).setOnClickListener(this);
        findViewById(R.id.card_baby).setOnClickListener(this);
        findViewById(R.id.card_check).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog("加载中...", this);
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/getallurlinfo.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // Both conditions must hold before the addresses are stored: DefaultRestHandler
                // must return false and "code" must be exactly "0". Otherwise the fields stay
                // empty and the parents' entries keep showing the "loading" toast.
                if (!HttpHelper.DefaultRestHandler(result) && result.toString("code", "").equals("0")) {
                    // The slash paths read nested fields of "result" directly, without first
                    // taking the "result" node.
                    motherHtml = result.toString("result/motherurl", "");
                    fatherHtml = result.toString("result/fatherurl", "");
                }
            }
        });
    }

    /** Opens one of the parents' web forms, or says that its address is not there yet. */
    private void openForm(String html) {
        // The addresses are fetched only once, when the screen opens. If that request failed,
        // every tap lands here until the screen is opened again.
        if (html.length() == 0) {
            Toast.makeText(this, "信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The form gets the current session id and flag=true added as its query string.
        startActivity(new Intent(this, RegisterWebActivity.class).putExtra("url",
                html + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&flag=true"));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.card_mother:
                openForm(motherHtml);
                break;
            case R.id.card_father:
                openForm(fatherHtml);
                break;
            case R.id.card_baby:
                // The baby's form is opened with "from" set to "gride".
                startActivity(new Intent(this, BabyMessageActivity.class).putExtra("from", "gride"));
                break;
            case R.id.card_check:
                // The check screen is opened on top of this one; this screen is not closed here.
                startActivity(new Intent(this, ActCheckInfo.class));
                break;
        }
    }
}

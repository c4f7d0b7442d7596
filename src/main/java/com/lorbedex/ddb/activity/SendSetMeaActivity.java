/*
 * Lets the user type text of up to 600 characters and send it with the saved "sid" and the "dSid"
 * intent extra to the server. A TextWatcher keeps a remaining-character count on screen and trims
 * input past the limit. Sending shows a ScyDialog and closes the activity once
 * HttpHelper.DefaultRestHandler reports no problem with the reply. On Lollipop and later the
 * layout is drawn under a transparent status bar, and the title bar is pushed down by the
 * status-bar height, which getStatusBarHeight reads by reflection.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;

import okhttp3.Request;

public class SendSetMeaActivity extends BaseActivity {

    private EditText etTopic;
    private TextView remindNum;
    /**
     * This is the character limit enforced by the TextWatcher and used for the remaining-count
     * text.
     */
    private int wordsNum=600;
    private TextView showTopic;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * Shown when sending starts; this class has no call that dismisses it.
     */
    private ScyDialog dialogg;
    private RelativeLayout relativeLayoutBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_send_set_mea);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialogg = new ScyDialog(SendSetMeaActivity.this, "正在提问...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // Drawing fullscreen lets content slide under the status bar, so the bar's top margin is
        // set to the status-bar height to keep it visible below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //状态栏设为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // The cast requires relativeLayoutBar's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();

            // If getStatusBarHeight fails it returns 0, and the bar then gets no top margin.
            layoutParams.setMargins( 0, getStatusBarHeight(SendSetMeaActivity.this), 0, 0);

            relativeLayoutBar.setLayoutParams( layoutParams );
        }


        etTopic = (EditText) findViewById(R.id.et_topic);
        remindNum = (TextView) findViewById(R.id.remind_num);
        showTopic = (TextView) findViewById(R.id.show_topic);

        showTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is sent; whitespace-only text still passes this check.
                if (etTopic.getText().toString().length()>0 && !etTopic.getText().toString().equals("")){

                    showMyTopic();
                }else {
                    Toast.makeText(softApplication, "输入内容后发表", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Enforces the limit after each edit by removing surplus characters around the cursor.
        etTopic.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The count is the limit minus the current length; 598 typed characters give 2,
                // and it can briefly go negative before trimming.
                int number = wordsNum - s.length();
                remindNum.setText("您最多还可输入" + number + "字。");
                selectionStart = etTopic.getSelectionStart();
                selectionEnd = etTopic.getSelectionEnd();
                // wordNum is the text seen in the last onTextChanged, so this compares the edited
                // length with the limit.
                if (wordNum.length() > wordsNum) {
                    // 删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText fires this watcher again, so trimming repeats until the length is
                    // back within the limit.
                    etTopic.setText(s);
                    etTopic.setSelection(tempSelection);// 恢复光标位置
                }
            }
        });
    }

    //发表问题
    private void showMyTopic(){
        dialogg.show();
        // The content is percent-encoded with Uri.encode, while dSid is appended as it is.
        HttpHelper.Get(HttpHelper.ddbUrl+"babyname/v2/commitAppraise.php" +
                        "?sid=" + SharedPreferenceHelper
                        .getString(SendSetMeaActivity.this, "sid", "") +"&content=" +
                        Uri.encode(etTopic.getText().toString())+"&dsid="+getIntent().getStringExtra("dSid"), null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        // A false result from DefaultRestHandler is treated as success, so the
                        // user sees a toast and the activity closes.
                        if (!HttpHelper.DefaultRestHandler(jsonNode)) {

                            Toast.makeText(SendSetMeaActivity.this, "提问成功", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    }
                });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我要提问");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Returns the status-bar height in pixels, or 0 if any reflective step or resource lookup
     * throws.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field's value is a resource id, which getDimensionPixelSize turns into pixels
            // for this device.
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Lets the user type a free-text question and send it to the customer service path. A text watcher
 * on the input keeps a remaining-character label at 200 minus the current length and enables
 * submit only while there is text. Submitting shows a progress dialog and sends the stored sid
 * plus the URL-encoded text as query parameters. On success it resets the form and shows a
 * confirmation dialog whose first button closes the screen.
 */
package com.lorbedex.ddb.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActQuestion extends BaseActivity {

    //Layout
    private EditText et_input;
    private ImageView iv_back;
    private TextView tv_notice,tv_count;
    private Button bt_submit;

    //http
    private String url="customservice/questions.php?sid=";


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_question);
    }

    @Override
    public void initView() {
        iv_back=findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);
        tv_count=findViewById(R.id.tv_count);
        et_input=findViewById(R.id.et_input);
        bt_submit=findViewById(R.id.btn_submit);
        bt_submit.setOnClickListener(this);
        // Starts disabled because the input begins empty; the text watcher turns it on.
        bt_submit.setEnabled(false);
        tv_notice = findViewById(R.id.tv_notice);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        /**
         *  设置监听 方法写在此方法中
         */
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText calls. Example: with 15 characters typed,
                // the label shows 185 remaining and the button is enabled.
                if (et_input.getText().toString().length()>0){
                    bt_submit.setEnabled(true);
                    tv_count.setText("还可输入"+(200-et_input.getText().toString().length())+"字");
                }else if (et_input.getText().toString().length()==0){
                    bt_submit.setEnabled(true);
                    tv_count.setText("还可输入"+(200-et_input.getText().toString().length())+"字");
                    bt_submit.setEnabled(false);
                }else {
                    bt_submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_submit:
                DlgAndProHelper.showProgressDialog("正在提交...", ActQuestion.this, false);
                // Uri.encode keeps characters such as & or spaces in the question from breaking
                // the query string.
                HttpHelper.Get(url + SharedPreferenceHelper.getString(ActQuestion.this, "sid", "") + "&content="+Uri.encode(et_input.getText().toString()), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode arg1) {
                        // The dialog is dismissed before the result is checked, so it also closes
                        // on failure.
                        DlgAndProHelper.dismissProgressDialog();
                        // A false return from DefaultRestHandler is treated as success here;
                        // otherwise nothing more is done.
                        if (!HttpHelper.DefaultRestHandler(arg1)) {
                            tv_count.setText("还可输入"+(200)+"字");
                            bt_submit.setEnabled(false);
                            DlgAndProHelper.MessageBox("提交成功！", "您好，我是顶顶棒客服，我们的工作时间是周一至周五，（法定节假日除外）。我们会在收到反馈后1-2工作日内给您回复，请耐心等待", 1, new DlgAndProHelper.OnDialogClick() {
                                @Override
                                public void onClick(int which, Object arg1) {
                                    // Only the button with index 0 closes the activity.
                                    if(which==0){
                                        finish();
                                    }
                                }
                            }, null);
                            // Clearing the text fires the watcher, which again sets the count to
                            // 200 and keeps the button disabled.
                            et_input.setText("");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }


}

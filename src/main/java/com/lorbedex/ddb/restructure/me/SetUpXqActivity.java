/*
 * Edits the user's mood signature, with a counter that shows how many of the 30 allowed characters
 * remain. The text passed in the "name" extra is loaded into the editor, and a text watcher
 * updates the counter and trims over-long input. Saving sends the text to SetUpNamePresenterImp
 * under the key "signature". On success, the cached "me_unified_fragment" JSON is updated with the
 * new signature before the screen closes.
 */
package com.lorbedex.ddb.restructure.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.entity.MeUnifiedBean;
import com.lorbedex.ddb.restructure.me.presenter.SetUpNamePresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.SetUpNamePresenterImp;
import com.lorbedex.ddb.restructure.me.sync.SetUpNameSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

public class SetUpXqActivity extends BaseActivity implements SetUpNameSync{

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, num;
    /**
     * This one limit feeds both the remaining-character counter and the trimming check in the text
     * watcher.
     */
    private int wordsNum = 30 ;//最多字数
    private EditText etXq;
    private SetUpNamePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_xq);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter is created here; the save button in dealLogicAfterInitView relies on it
        // already existing.
        presenter = new SetUpNamePresenterImp(this,this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this,titleBar);
        etXq = (EditText) findViewById(R.id.et_xq);
        num = (TextView) findViewById(R.id.num);

        if (getIntent().getStringExtra("name") != null) {
            etXq.setText(getIntent().getStringExtra("name"));
            // The counter starts at 30 minus the length of the incoming text, e.g. 12 for an
            // 18-character signature. When there is no extra, this code leaves the counter showing
            // its layout text.
            int xng = wordsNum - getIntent().getStringExtra("name").length();
            num.setText(xng + "");
        } else{
            etXq.setText("");
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("心情标签");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty box is rejected; text made only of spaces is saved.
                if (etXq.getText().toString().equals("")) {
                    ScyToast.showTextToas(SetUpXqActivity.this,"请输入内容！");
                } else {
                    presenter.saveData("signature",etXq.getText().toString());
                }
            }
        });

        etXq.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Holds the whole current text, not a count; afterTextChanged reads its length.
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                //TextView显示剩余字数
                int num_e = wordsNum - (s.length());
                num.setText("" + num_e);
                selectionStart = etXq.getSelectionStart();
                selectionEnd = etXq.getSelectionEnd();
                if (wordNum.length() > wordsNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etXq.setText(s);
                    etXq.setSelection(tempSelection);//设置光标位置
                }
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(String type, String sum, String signature) {
        try {
            Gson gson = new Gson();
            MeUnifiedBean meUnifiedBean ;
            //缓存个人信息页面数据。
            String jsonCache = SharedPreferenceHelper.getString(SetUpXqActivity.this, "me_unified_fragment", "");
            meUnifiedBean = gson.fromJson(jsonCache, new TypeToken<MeUnifiedBean>() {
            }.getType());
            meUnifiedBean.getUser().setSignature(signature);
            // The whole cached bean is written back under the same key, so the rest of the profile
            // data keeps its cached values.
            SharedPreferenceHelper.saveString(SetUpXqActivity.this, "me_unified_fragment", gson.toJson(meUnifiedBean));
        }catch (Exception e){

        }
        finish();
    }

    @Override
    public void onFail(String result) {

    }
}

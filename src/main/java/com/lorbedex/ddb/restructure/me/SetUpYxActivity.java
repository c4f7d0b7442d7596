/*
 * Lets the user edit an email address, checks its form and saves it through SetUpNamePresenter,
 * acting as that presenter's SetUpNameSync callback. The presenter is made in
 * dealLogicBeforeInitView, before any listener can use it. initView fills the field from the
 * "name" intent extra, and the save button calls presenter.saveData only when isEmail accepts the
 * text. On onSuccess the returned address is written into the cached MeUnifiedBean JSON under
 * "me_unified_fragment" in shared preferences, and the screen closes. onFail does nothing, so the
 * screen stays open with the text as typed.
 */
package com.lorbedex.ddb.restructure.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetUpYxActivity extends BaseActivity implements SetUpNameSync {


    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private EditText et;

    private ImageView close;

    /**
     * Created with this as both context and callback, so save results come back through onSuccess
     * and onFail below.
     */
    private SetUpNamePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_yx);

    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new SetUpNamePresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout rl_bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, rl_bar);

        et = findViewById(R.id.et);

        // When the extra is absent, the field is set to an empty string rather than to the missing
        // value.
        if (getIntent().getStringExtra("name") != null) {
            et.setText(getIntent().getStringExtra("name"));
        } else {
            et.setText("");
        }
        close = findViewById(R.id.close);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("填写电子邮箱");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that fails the check only shows a toast and sends nothing; text that passes
                // goes to saveData under the key "email".
                if (isEmail(et.getText().toString())) {
                    presenter.saveData("email", et.getText().toString());
                } else {
                    ScyToast.showTextToas(SetUpYxActivity.this, "请输入邮箱！");
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText("");
            }
        });
    }


    public static boolean isEmail(String email) {
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher mat = pattern.matcher(email);
        return mat.matches();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * uname carries the saved email as the presenter reports it; code and msg are not used here.
     */
    @Override
    public void onSuccess(String code, String msg, String uname) {
        try {
            Gson gson = new Gson();
            // An empty cache makes Gson's fromJson return null, so the getUser call below throws.
            // The catch swallows that and any parse error, leaving the cache unchanged.
            String personStr = SharedPreferenceHelper.getString(this, "me_unified_fragment", "");
            MeUnifiedBean objectPerson = gson.fromJson(personStr, new TypeToken<MeUnifiedBean>() {
            }.getType());
            objectPerson.getUser().setEmail(uname);
            String personStrPerson = gson.toJson(objectPerson);
            SharedPreferenceHelper.saveString(SetUpYxActivity.this, "me_unified_fragment", personStrPerson);
        } catch (Exception e) {

        }
        // Runs whether or not the cache update worked, so a successful save always leaves this
        // screen.
        finish();
    }

    @Override
    public void onFail(String msg) {
    }
}

/*
 * Fills the field with the passed name, puts the cursor at the end and shows how many characters
 * are left. A TextWatcher caps typing at WORDS_NUM and keeps that counter current. Save trims the
 * text and refuses an empty result with a toast; otherwise it hands the field key and value to the
 * presenter. The reply comes through SetUpNameSync: onSuccess patches the cached JSON and closes
 * the screen, while onFail shows the message and keeps the screen open.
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

/**
 * Edits the user's name (extra "name" is the current one). Saving posts the field "name"
 * (personal/personal/add_user) and, on success, writes it into the cached personal-centre data so
 * the profile screens show it at once.
 */
public class SetUpNameActivity extends BaseActivity implements SetUpNameSync {
    /** Most characters a name may have. */
    private static final int WORDS_NUM = 10;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, num;
    private EditText etName;
    private SetUpNamePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_name);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new SetUpNamePresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        etName = findViewById(R.id.et_name);
        num = findViewById(R.id.num);
        // The passed name is not cut to WORDS_NUM here; the counter is set by hand, so a
        // 4-character name shows 6 left.
        String name = getIntent().getStringExtra("name");
        etName.setText(name == null ? "" : name);
        // The cursor goes after the last character, so typing appends.
        etName.setSelection(etName.getText().length());
        num.setText((WORDS_NUM - etName.getText().length()) + "");
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("姓名");
        titleRightTv.setText("保存");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only leading and trailing blanks are dropped, so a name made only of spaces
                // counts as empty and is refused.
                String name = etName.getText().toString().trim();
                if (name.equals("")) {
                    ScyToast.showTextToas(SetUpNameActivity.this, "请输入姓名！");
                } else {
                    // The trimmed value is sent even though the field still shows any surrounding
                    // blanks.
                    presenter.saveData("name", name);
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting to 13 characters deletes positions 10 to 12; the delete
                // re-enters here with length 10, which sets the counter to 0.
                if (s.length() > WORDS_NUM) {
                    // Drops what goes past the limit; the change runs this watcher once more.
                    s.delete(WORDS_NUM, s.length());
                    return;
                }
                num.setText((WORDS_NUM - s.length()) + "");
            }
        });
    }

    @Override
    public void onSuccess(String url, String type, String name) {
        try {
            Gson gson = new Gson();
            String jsonCache = SharedPreferenceHelper.getString(this, "me_unified_fragment", "");
            // Gson returns null for an empty string, so a missing cache skips the update through
            // the null check below rather than failing.
            MeUnifiedBean meUnifiedBean = gson.fromJson(jsonCache, new TypeToken<MeUnifiedBean>() {
            }.getType());
            if (meUnifiedBean != null && meUnifiedBean.getUser() != null) {
                meUnifiedBean.getUser().setName(name);
                SharedPreferenceHelper.saveString(this, "me_unified_fragment", gson.toJson(meUnifiedBean));
            }
        } catch (Exception e) {
            // A bad cache only logs; the save already succeeded, so the screen still closes.
            e.printStackTrace();
        }
        // Reached on every success, whether or not the cache was updated.
        finish();
    }

    @Override
    public void onFail(String message) {
        // The screen stays open with the typed name, so the user can save again.
        ScyToast.showTextToas(this, message);
    }

    @Override
    public void onClickEvent(View v) {

    }
}

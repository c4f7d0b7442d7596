/*
 * Reads the signature from a single text field and hands it back to the calling screen as an
 * activity result; nothing is sent to the server here. The back button finishes without setting a
 * result, so the caller receives the platform's default cancelled result instead of 111.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

/**
 * Edits the user's personal signature (at most 30 characters, not empty). Saving answers EditDataActivity with result code 111 and the text in the "words" extra;
 * EditDataActivity shows it and sends it with the rest of the profile.
 */
public class UseRautographModifyActivity extends BaseActivity {

    /** The result EditDataActivity takes as a confirmed edit. */
    private static final int RESULT_WORDS = 111;

    private EditText edit;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_use_rautograph_modify);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("个性签名");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.signature_save).setOnClickListener(this);
        edit = (EditText) findViewById(R.id.signature_edit);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.signature_save:
                // The text is trimmed before the empty check, so "  " counts as empty and leading
                // or trailing spaces never reach the caller.
                String words = edit.getText().toString().trim();
                if (words.length() == 0) {
                    Toast.makeText(this, "请输入个性签名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result must be set before finish so that it reaches the caller together with
                // the "words" extra.
                setResult(RESULT_WORDS, new Intent().putExtra("words", words));
                finish();
                break;
        }
    }
}

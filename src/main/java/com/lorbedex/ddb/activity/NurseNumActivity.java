/*
 * Screen where the user types a number, submits it to the server's addHosno endpoint, and can open
 * MyNurseHisActivity. Views are looked up in initView and wired in dealLogicAfterInitView, which
 * reads the title field, so initView must run first. On submit, saveNum takes the saved sid and
 * the trimmed input, sends both as query parameters, and shows the server's message in a dialog.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NurseNumActivity extends BaseActivity {
    private RelativeLayout title;
    private ImageView titleLeftBtn;
    private EditText num;
    private TextView ok;
    private TextView me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatus(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nurse_num);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        num = (EditText) findViewById(R.id.num);
        ok = (TextView) findViewById(R.id.ok);
        me = (TextView) findViewById(R.id.me);
    }

    @Override
    public void dealLogicAfterInitView() {
        // On Lollipop and later the title bar is pushed down by the status bar height so it does
        // not sit under the status bar. Below Lollipop the layout's own margin is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, ScyUtil.getStatusBarHeight(NurseNumActivity.this), 0, 0);
            title.setLayoutParams(params);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseNumActivity.this.finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so whitespace-only text such as "   " counts
                // as empty: the toast shows and nothing is sent.
                if (num.getText().toString().trim().equals("")) {
                    Toast.makeText(NurseNumActivity.this, "请输入住院号", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveNum(num.getText().toString().trim());
            }
        });
        me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NurseNumActivity.this, MyNurseHisActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Sends the number with the sid saved in shared preferences, or an empty sid if none is saved.
     * The response code is not checked here, so success and failure both end in the same message
     * dialog.
     */
    private void saveNum(String no) {
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(HttpHelper.ddbUrl + "distribution/addHosno.php?sid=" + sid + "&hosno=" + no, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NurseNumActivity.this);
                builder.setTitle("提示").setMessage(data.toString("message", ""))
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                // The field is cleared only through this button. Closing the
                                // dialog with the back key leaves the typed text in place.
                                num.setText("");
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
                dialog.show();
            }
        });
    }
}

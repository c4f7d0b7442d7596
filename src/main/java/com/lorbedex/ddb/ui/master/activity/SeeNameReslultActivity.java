/*
 * Fetches a master-written name result for an order and lets the user open it. onCreate binds the
 * views, then initView reads delnum, dsid and orderId from the intent; getDatas posts them with
 * the stored sid, so initView must run first. The reply is parsed into nameResultResult, its
 * jsonData text is kept in nameResult, and code 22 shows a notice that cannot be cancelled and
 * whose button finishes the activity. The see-result button opens NameReslutActivity with that
 * text as the "data" extra when the code is 0, and shows a toast for any other code.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.master.enitity.NameResult;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SeeNameReslultActivity extends MyBaseActivity {
    ImageView titleLeftBtn;
    TextView titleCenterTv;
    Button btnSeeReslut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_name_reslut);
        ButterKnife.bind(this);
        initView();
        getDatas();
    }

    String delnum;
    String dsid;
    String sid;
    private String orderId;

    /**
     * Raw JSON text of the result, passed unchanged as NameReslutActivity's "data" extra.
     */
    String nameResult;

    private void getDatas() {
        showLoadingDialog("加载中...");
        // Set before the request is sent, so the button handler has a non-null object to read
        // while the reply is pending.
        nameResultResult = new Result<NameResult>();
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsNameResolution.php");
        // The four values come from initView, which onCreate runs before this method.
        params.addParameter("sid", sid);
        params.addParameter("delnum", delnum);
        params.addParameter("dsid", dsid);
        params.addParameter("orderid", orderId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                nameResultResult = new Gson().fromJson(result, new TypeToken<Result<NameResult>>() {
                }.getType());
                // Read before the code check; a reply without a result (such as code 22) leaves it
                // unset.
                if (nameResultResult.getResult() != null) {
                    nameResult = nameResultResult.getResult().getJsonData();
                }
                // Code 22 opens a dialog that cannot be cancelled; its only exit is the button,
                // which dismisses the dialog and calls finishActivity.
                if (nameResultResult.getCode() == 22) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SeeNameReslultActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage("您好\n大师正在为宝宝起名，预计三天内出结果\n即时将短信通知您");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishActivity();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the loading dialog opened at the start of getDatas; the other callbacks
                // leave it alone.
                cancleLoadingDialog();
            }
        });
    }

    private void initView() {
        titleCenterTv.setText("国学大师起名");
        delnum = getIntent().getStringExtra("delnum");
        dsid = getIntent().getStringExtra("dsid");
        sid = SharedPreferenceHelper.getString(this, "sid", "");
        orderId = getIntent().getStringExtra("orderId");

        btnSeeReslut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the latest parsed reply; any code other than 0, including 22, shows the
                // toast instead.
                if (nameResultResult.getCode() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), NameReslutActivity.class);
                    intent.putExtra("dsid", dsid);
                    intent.putExtra("delnum", delnum);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("data", nameResult);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called by the generated binding with the clicked view; only the left title button is
     * handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    /**
     * Holds the empty placeholder set in getDatas until a successful reply replaces it with the
     * parsed result.
     */
    Result<NameResult> nameResultResult;

}

/*
 * Shows purchase notes fetched from the server: four text blocks and two images, where tapping an
 * image opens it in ImagePreviewActivity. onCreate binds the views and sets up the title bar, then
 * calls getDatas, which posts the stored sid and fills the views from the Result<Buy> reply. The
 * view fields must be bound before getDatas runs, because its success callback writes to them
 * directly.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Buy;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ImagePreviewActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Field;

public class NotesActivity extends AppCompatActivity {
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        // ButterKnife binding runs, but every view below is still looked up with findViewById.
        ButterKnife.bind(this);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // This text is replaced two lines later, so the title shown is 购买须知.
        titleCenterTv.setText("顶顶棒摄影支付");
        // Makes the status bar transparent with dark icons and pushes the title bar down by the
        // status bar height.
        transportStatusAn(this,relativeLayoutBar);
        titleCenterTv.setText("购买须知");
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvThree = (TextView) findViewById(R.id.tv_three);
        four = (TextView) findViewById(R.id.four);
        iamgeOne = (ImageView) findViewById(R.id.iamge_one);
        iamgeTwo = (ImageView) findViewById(R.id.iamge_two);
        getDatas();
    }

    /**
     * On API 21 and later, draws under a transparent status bar with the light-status-bar flag,
     * which gives dark icons on API 23 and later. It also adds the status bar height as a top
     * margin on leftLayout, whose parent must be a LinearLayout for the cast to hold. Below API 21
     * nothing changes.
     */
    public static void transportStatusAn(Activity activity, View leftLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (null != leftLayout) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                leftLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * Looks up the platform's internal status_bar_height resource by reflection and returns it in
     * pixels, or 0 if any step throws.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * Package-private view fields, assigned in onCreate and written by the getDatas success
     * callback.
     */
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView four;
    ImageView iamgeOne;
    ImageView iamgeTwo;

    private void getDatas() {
        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsNotes.php");
        // The sid comes from SharedPreferenceHelper.getsId and is sent as a form body field of the
        // POST.
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getsId(this));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Parses the reply into Result<Buy>. Fields one to four are shown as text; five
                // and six are image URLs, each used both for the thumbnail and for the preview
                // opened on tap.
                Result<Buy> result = new Gson().fromJson(s, new TypeToken<Result<Buy>>() {
                }.getType());

                tvOne.setText(result.getResult().getOne());
                tvTwo.setText(result.getResult().getTwo());
                tvThree.setText(result.getResult().getThree());
                four.setText(result.getResult().getFour());
                Glide.with(NotesActivity.this).load(result.getResult().getFive()).into(iamgeOne);
                Glide.with(NotesActivity.this).load(result.getResult().getSix()).into(iamgeTwo);
                iamgeOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(NotesActivity.this, ImagePreviewActivity.class);
                        // The URL is read from the parsed result at tap time and passed under the
                        // key img.
                        intent.putExtra("img", result.getResult().getFive());
                        startActivity(intent);
                    }
                });
                iamgeTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(NotesActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("img", result.getResult().getSix());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only printed, so the views keep their layout defaults.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}

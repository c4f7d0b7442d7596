/*
 * Shows a mostly static about screen whose one piece of fetched content is an image. initView
 * binds the title bar and image view. dealLogicAfterInitView then requests the image URL with the
 * stored session id, and Glide loads the result into the image view; a failed response shows a
 * toast near the bottom instead.
 */
package com.lorbedex.ddb.selected;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

public class SelectedAboutActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView aboutSelectedIcon;

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_about);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedAboutActivity.this.finish();
            }
        });

        titleCenterTv.setText("关于精选");
        aboutSelectedIcon = (ImageView)findViewById(R.id.about_selected_icon);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Needs aboutSelectedIcon from initView, because the response callback loads into it, so this
     * has to run after initView.
     */
    @Override
    public void dealLogicAfterInitView() {
        getData();
    }

    private void getData(){
        // When no sid is stored, an empty sid parameter is sent rather than left off.
        String url = HttpHelper.ddbUrl + "shopping/wellchosen/product/about.php?sid="
                + SharedPreferenceHelper.getString(this,"sid","");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // The reply can arrive after the user has left, so returning here avoids loading
                // into, or toasting over, a finishing activity.
                if (SelectedAboutActivity.this.isFinishing()) {
                    return;
                }
                // A false return from DefaultRestHandler is treated as success. A missing
                // result/imageurl gives Glide an empty URL string.
                if (!HttpHelper.DefaultRestHandler(jsonNode)){
                    Glide.with(SelectedAboutActivity.this).load(jsonNode.toString("result/imageurl","")).into(aboutSelectedIcon);
                }else {
                    // Raised a fifth of the screen height above the bottom, e.g. 384 px on a 1920
                    // px screen; 3500 is the duration passed to CustomToast.
                    CustomToast.makeText(SelectedAboutActivity.this, "解析错误", 3500)
                            .show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SelectedAboutActivity.this) / 5);
                }
            }
        });
    }
}

/*
 * Hub screen with four tiles and an image banner. Two tiles open the birth-card and progress
 * screens, and the other two both lead to ActNotOpenYet. Once the listeners are set, the banner
 * list is fetched with the stored sid. When the response code is "0", every item's image value is
 * handed to the banner, which loads each slide with Glide.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActQuickRun extends BaseActivity {
    private LinearLayout prove, home, insurance, progress;
    private Button bt_back;
    /**
     * Filled only after the banner request succeeds; until then it has no images.
     */
    private Banner banner;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_quick_run);
    }

    @Override
    public void initView() {
        banner= (Banner) findViewById(R.id.quick_run_banner);
        prove = findViewById(R.id.quick_run_prove);
        home = findViewById(R.id.quick_run_home);
        insurance = findViewById(R.id.quick_run_insurance);
        progress = findViewById(R.id.quick_run_progress);
        bt_back = findViewById(R.id.bt_back);
        bt_back.setOnClickListener(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        prove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These tiles start activities without extras, so the target screens receive
                // nothing from here.
                Intent intent=new Intent(ActQuickRun.this,ActAgencyBirthCardOne.class);
                startActivity(intent);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home and insurance tiles share the same placeholder destination.
                Intent intent=new Intent(ActQuickRun.this,ActNotOpenYet.class);
                startActivity(intent);
            }
        });
        insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ActQuickRun.this,ActNotOpenYet.class);
                startActivity(intent);
            }
        });
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ActQuickRun.this,ActAgencyProgress.class);
                startActivity(intent);
            }
        });
        //网络请求获得banner图片
        getBannerImg();
    }
    /**
     * banner 网络请求获取图片并使用glide生成图片并设置
     */
    private void getBannerImg() {
        // The sid saved in shared preferences is passed as a query parameter; a missing value
        // becomes an empty string.
        String url_banner=HttpHelper.ddbUrl+"/agent/list.php"+"?sid="+ SharedPreferenceHelper.getString(ActQuickRun.this,"sid","");
        HttpHelper.Get(url_banner, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode paramJsonNode) {
                String code=paramJsonNode.toString("code","");
                // Any code other than "0" leaves the banner untouched, with no message to the
                // user.
                if(code.equals("0")){
                    try{
                        List images=new ArrayList();
                        // Collects one entry per element of result, in order; an element without
                        // an image field contributes an empty string, so the slide count always
                        // equals the result count.
                        for(int i=0;i<paramJsonNode.byPath("result",false).getCount();i++){
                            images.add(paramJsonNode.byPath("result",false).get(i).toString("image",""));
                        }
                        // Sets the list and installs a loader that draws each path with Glide
                        // bound to this activity; start() begins showing the slides.
                        banner.setImages(images)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        Glide.with(ActQuickRun.this)
                                                .load(path)
                                                .into(imageView);
                                    }
                                })
                                .start();
                    }catch (Exception e){
                        // A malformed result only prints the stack trace, and the banner is not
                        // started.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The back button closes this screen; the tiles use their own listeners instead.
            case R.id.bt_back:
                finish();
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

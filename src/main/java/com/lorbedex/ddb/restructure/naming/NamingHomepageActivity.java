/*
 * Runs a naming home screen with three selectable feature icons, each paired with an introduction
 * panel that opens a feature screen when tapped. The type field holds the selected index and is
 * shared by showIntroduce, which updates icons and panels, and by the go button. The go button
 * launches BabyNameActivity, NameRepeatActivity or NameTestingActivity for index 0, 1 or 2. Two
 * more buttons open the collection and history screens. Setup ends by selecting index 0, so the
 * first icon and panel are shown until the user picks another.
 */
package com.lorbedex.ddb.restructure.naming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class NamingHomepageActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private ImageView firstImg;
    private ImageView secondImg;
    private ImageView thirdImg;
    private ImageView firstShowImg;
    private ImageView secondShowImg;
    private ImageView thirdShowImg;
    private LinearLayout firstLl;
    private LinearLayout secondLl;
    private LinearLayout thirdLl;
    private ImageView go;
    private LinearLayout mzbxBt;
    private LinearLayout lsjlBt;
    private Intent intent;
    /**
     * Selected feature index: -1 means none chosen yet, and 0 to 2 match the three icons and
     * panels. showIntroduce compares against it, so starting at -1 lets the first showIntroduce(0)
     * call actually draw the selection.
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_naming_homepage);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(NamingHomepageActivity.this,
                titleBar);
        firstImg = findViewById(R.id.first_img);
        secondImg = findViewById(R.id.second_img);
        thirdImg = findViewById(R.id.third_img);
        firstLl = findViewById(R.id.first_ll);
        firstShowImg = findViewById(R.id.first_show_img);
        secondLl = findViewById(R.id.second_ll);
        secondShowImg = findViewById(R.id.second_show_img);
        thirdLl = findViewById(R.id.third_ll);
        thirdShowImg = findViewById(R.id.third_show_img);
        go = findViewById(R.id.go);
        mzbxBt = findViewById(R.id.mzbx_bt);
        lsjlBt = findViewById(R.id.lsjl_bt);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        firstImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduce(0);
            }
        });
        secondImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduce(1);
            }
        });
        thirdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduce(2);
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0, 1 and 2 open the same screens as tapping the first, second or third
                // panel. Any other value, such as the initial -1, only shows a short toast.
                switch (type) {
                    case 0:
                        intent = new Intent(NamingHomepageActivity.this, BabyNameActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(NamingHomepageActivity.this, NameRepeatActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(NamingHomepageActivity.this, NameTestingActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        Toast.makeText(NamingHomepageActivity.this, "未选择进入选项", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Once showIntroduce has run, only the panel for the selected index is visible, so each of
        // these three listeners can fire only while its own icon is selected.
        firstLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NamingHomepageActivity.this, BabyNameActivity.class);
                startActivity(intent);
            }
        });
        secondLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NamingHomepageActivity.this, NameRepeatActivity.class);
                startActivity(intent);
            }
        });
        thirdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NamingHomepageActivity.this, NameTestingActivity.class);
                startActivity(intent);
            }
        });
        mzbxBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a local Intent here instead of reusing the intent field that the
                // listeners above reassign on each launch.
                Intent intent = new Intent();
                intent.setClass(NamingHomepageActivity.this, BabyNameCollectionActivity.class);
                startActivity(intent);
            }
        });
        lsjlBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NamingHomepageActivity.this, BabyNameHistoryActivity.class);
                startActivity(intent);
            }
        });
        // Runs last so the first feature starts selected: type moves from -1 to 0, and the first
        // icon and panel are drawn.
        showIntroduce(0);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void onClickEvent(View view) {
    }
    /**
     * Marks icon i as selected and shows its panel while hiding the other two. The selected icon
     * gets the 70 size and the other two get the 65 size, both converted through ScyUtil.dip2px.
     * An i outside 0 to 2 would still be stored in type but match no case, leaving every view
     * unchanged.
     */
    private void showIntroduce(int i){
        // New LayoutParams objects are built on each call, one per size. Each object is shared by
        // the icons that get that size.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                ScyUtil.dip2px(this, 70), ScyUtil.dip2px(this, 70));
        LinearLayout.LayoutParams unCheckedLayoutParam = new LinearLayout.LayoutParams(
                ScyUtil.dip2px(this, 65), ScyUtil.dip2px(this, 65));
        // Example: with the first icon selected, tapping the second calls showIntroduce(1). type
        // becomes 1, the second icon switches to its selected image at the larger size, and only
        // secondLl stays visible. Tapping that icon again skips this whole block.
        if (type != i) {
            type = i;
            switch (i){
                case 0:
                    firstImg.setImageResource(R.mipmap.bbqm_icon_s);
                    firstImg.setLayoutParams(layoutParam);
                    secondImg.setImageResource(R.mipmap.cmcx_n_ic);
                    secondImg.setLayoutParams(unCheckedLayoutParam);
                    thirdImg.setImageResource(R.mipmap.xmjx_icon_n);
                    thirdImg.setLayoutParams(unCheckedLayoutParam);
                    firstLl.setVisibility(View.VISIBLE);
                    secondLl.setVisibility(View.GONE);
                    thirdLl.setVisibility(View.GONE);
                    break;
                case 1:
                    firstImg.setImageResource(R.mipmap.bbqm_icon_n);
                    firstImg.setLayoutParams(unCheckedLayoutParam);
                    secondImg.setImageResource(R.mipmap.cmcx_s_ic);
                    secondImg.setLayoutParams(layoutParam);
                    thirdImg.setImageResource(R.mipmap.xmjx_icon_n);
                    thirdImg.setLayoutParams(unCheckedLayoutParam);
                    firstLl.setVisibility(View.GONE);
                    secondLl.setVisibility(View.VISIBLE);
                    thirdLl.setVisibility(View.GONE);
                    break;
                case 2:
                    firstImg.setImageResource(R.mipmap.bbqm_icon_n);
                    firstImg.setLayoutParams(unCheckedLayoutParam);
                    secondImg.setImageResource(R.mipmap.cmcx_n_ic);
                    secondImg.setLayoutParams(unCheckedLayoutParam);
                    thirdImg.setImageResource(R.mipmap.xmjx_icon_s);
                    thirdImg.setLayoutParams(layoutParam);
                    firstLl.setVisibility(View.GONE);
                    secondLl.setVisibility(View.GONE);
                    thirdLl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}

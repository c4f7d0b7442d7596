/*
 * Shows a baby photo album in one of three views (a milestone list, a time list and a photo grid)
 * and cycles between them with a switch button. initView binds the views, fills the two string
 * lists, builds one adapter per view and then sets up the title bar through addTitle. onClickEvent
 * handles the switch button, and the make-album button, which opens MakeMyAlbumActivity. The
 * title's left button closes the screen and the right one only shows a toast.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PhotoSwitchGvAdapter;
import com.lorbedex.ddb.adapter.PhotoSwitchLvAdapter;
import com.lorbedex.ddb.adapter.PhotoSwitchTimeLvAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBabyAlbumActivity extends BaseActivity {

    private Button titleLeftBtn,titleRightBtn,makeMyAlbum;
    private TextView titleCenterTv;
    private ListView photoShowMilepostLv,photoShowTimeLv;
    private GridView photoShowGv;
    private ImageView switchButtonIv;

    private List<String> photoTitleList,photoTimeList;
    private PhotoSwitchLvAdapter lvAdapter;
    private PhotoSwitchTimeLvAdapter timeLvAdapter;
    private PhotoSwitchGvAdapter gvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_baby_album);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        photoShowMilepostLv = (ListView) findViewById(R.id.photo_show_milepost_lv);
        photoShowTimeLv = (ListView) findViewById(R.id.photo_show_time_lv);
        photoShowGv = (GridView) findViewById(R.id.photo_show_gv);
        switchButtonIv = (ImageView) findViewById(R.id.switch_button_iv);
        makeMyAlbum = (Button) findViewById(R.id.make_my_album);

        // The lists must exist before addData appends to them, and they are filled before the two
        // list adapters are built from them.
        photoTitleList = new ArrayList<String>();
        photoTimeList = new ArrayList<String>();
        addData();
        lvAdapter = new PhotoSwitchLvAdapter(this,photoTitleList);
        timeLvAdapter = new PhotoSwitchTimeLvAdapter(this,photoTimeList);
        // The grid adapter is given no list, so its content does not come from addData.
        gvAdapter = new PhotoSwitchGvAdapter(this);

        // This activity is the click listener for both views, and onClickEvent tells them apart by
        // id.
        switchButtonIv.setOnClickListener(this);
        makeMyAlbum.setOnClickListener(this);

        photoShowMilepostLv.setAdapter(lvAdapter);
        photoShowTimeLv.setAdapter(timeLvAdapter);
        photoShowGv.setAdapter(gvAdapter);

        photoShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//GridView每个图片点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();

            }
        });

        // Runs last because it uses the title views bound at the top of this method; calling it
        // earlier would dereference null fields.
        addTitle();
    }

    /**
     * Adds five milestone titles and seven time labels, so the two lists differ in length and are
     * not paired index by index.
     */
    private void addData(){
        photoTitleList.add("宝宝出生了");
        photoTitleList.add("宝宝满月了");
        photoTitleList.add("宝宝百天了");
        photoTitleList.add("宝宝一周岁");
        photoTitleList.add("宝宝两周岁");

        photoTimeList.add("2017.1.5");
        photoTimeList.add("2017.2.2");
        photoTimeList.add("2017.4.22");
        photoTimeList.add("2017.5.11");
        photoTimeList.add("2017.7.15");
        photoTimeList.add("2017.10.27");
        photoTimeList.add("2017.11.5");
    }

    private void addTitle(){
        titleCenterTv.setText("宝宝影集");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turns the right title button into a camera icon; tapping it only shows a toast.
        titleRightBtn.setBackgroundResource(R.mipmap.photo_graph_icon);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MyBabyAlbumActivity.this,"去拍照",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.switch_button_iv:
                // Cycles milestone list → time list → grid → milestone list, leaving one view
                // visible and matching the switch icon. The milestone list is checked first.
                // Example: with it showing, one tap shows the time list with time_swich, and a
                // second tap shows the grid with switch_tile.
                if(photoShowMilepostLv.getVisibility() == View.VISIBLE){
                    photoShowMilepostLv.setVisibility(View.GONE);
                    photoShowTimeLv.setVisibility(View.VISIBLE);
                    photoShowGv.setVisibility(View.GONE);
                    switchButtonIv.setImageResource(R.mipmap.time_swich);
                } else if(photoShowTimeLv.getVisibility() == View.VISIBLE){
                    photoShowMilepostLv.setVisibility(View.GONE);
                    photoShowTimeLv.setVisibility(View.GONE);
                    photoShowGv.setVisibility(View.VISIBLE);
                    switchButtonIv.setImageResource(R.mipmap.switch_tile);
                }else{
                    photoShowMilepostLv.setVisibility(View.VISIBLE);
                    photoShowTimeLv.setVisibility(View.GONE);
                    photoShowGv.setVisibility(View.GONE);
                    switchButtonIv.setImageResource(R.mipmap.switch_list);
                }
                break;
            case R.id.make_my_album:
                // Explicit intent with no extras.
                Intent intent = new Intent();
                intent.setClass(MyBabyAlbumActivity.this,MakeMyAlbumActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

/*
 * Opens a photo viewer over a fixed sample list of image URLs. initView fills imageList with six
 * remote URLs, repeated in four identical blocks, for 24 entries. Tapping the more button wraps
 * that list in an ImageListBean and puts it in the intent as a serializable extra under dataBean.
 * It then starts PhotoViewActivity at position 0.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {


    /**
     * Declared as a LinearLayout here, so the title_left_btn view in this layout must be a
     * LinearLayout or the cast in initView fails.
     */
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private Button more;
    /**
     * Filled in initView and read when the more button is clicked. Because it is appended to
     * rather than reset, each initView call adds another 24 entries.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_image_viewer);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        // Given the title bar view found just above.
        ScyUtil.transportStatusAn(this, titleBar);
        more = (Button) findViewById(R.id.more);
        // Each block of six URLs repeats the same entries in the same order. Positions 0, 6, 12
        // and 18 therefore hold the same image.
        imageList.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2511051085,4227726254&fm=26&gp=0.jpg");
        imageList.add("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3319118213,3849646751&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/200528/120844-1590638924eed3.jpg");
        imageList.add("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1676403841,261441223&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/190824/212516-15666531161ade.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/191121/223811-15743470919c9f.jpg");


        imageList.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2511051085,4227726254&fm=26&gp=0.jpg");
        imageList.add("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3319118213,3849646751&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/200528/120844-1590638924eed3.jpg");
        imageList.add("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1676403841,261441223&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/190824/212516-15666531161ade.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/191121/223811-15743470919c9f.jpg");



        imageList.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2511051085,4227726254&fm=26&gp=0.jpg");
        imageList.add("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3319118213,3849646751&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/200528/120844-1590638924eed3.jpg");
        imageList.add("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1676403841,261441223&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/190824/212516-15666531161ade.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/191121/223811-15743470919c9f.jpg");


        imageList.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2511051085,4227726254&fm=26&gp=0.jpg");
        imageList.add("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3319118213,3849646751&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/200528/120844-1590638924eed3.jpg");
        imageList.add("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1676403841,261441223&fm=26&gp=0.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/190824/212516-15666531161ade.jpg");
        imageList.add("http://pic.netbian.com/uploads/allimg/191121/223811-15743470919c9f.jpg");
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("图片查看器");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加测试数据

                ImageListBean picListBean = new ImageListBean(1, "相册标题", imageList);
                Intent intent = new Intent(ImageViewerActivity.this, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                // Passed as a Serializable under the key dataBean, so the receiving activity must
                // read that key.
                bundle.putSerializable("dataBean", picListBean);
                intent.putExtras(bundle);
                // curPos 0 opens the viewer at the first of the 24 entries.
                intent.putExtra("curPos", 0);//从相册的第一张照片开始显示
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

/*
 * Shows an assessment report image and lets the user save it to external storage. The presenter is
 * queried with the "order_id" extra, and onSuccess keeps the report URL in urlImg and loads it
 * into the image view. The title bar's right button shows a progress dialog and starts a
 * background thread that downloads urlImg into one fixed file. The download needs onSuccess to
 * have run first, since it reads urlImg.
 */
package com.lorbedex.ddb.restructure.gms;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.entity.SeePresentationBean;
import com.lorbedex.ddb.restructure.gms.presenter.SeePresentationPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.SeePresentationPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.SeePresentationSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.scy.ScyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class SeePresentationActivity extends BaseActivity implements SeePresentationSync{

    /**
     * Built before the views exist; shown by the download button and dismissed by the download
     * thread on every exit path.
     */
    private DialogNew dialogNew;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private SeePresentationPresenter presenter;

    /**
     * Null until onSuccess stores the report URL.
     */
    private String urlImg;
    private ImageView img;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_presentation);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialogNew = new DialogNew(this, "");

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        img = findViewById(R.id.img);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("查看评估报告");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleRightTv.setText("下载报告");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNew.show();
                // The field t is used only as the Runnable of a new Thread, so its run body
                // executes on that new thread on every tap.
                new Thread(t).start();
            }
        });

        presenter = new SeePresentationPresenterImp(this,this);
        // Appending "" turns a missing extra into the string "null" instead of a null argument.
        presenter.getData(getIntent().getStringExtra("order_id")+"");
    }

    @Override
    public void onClickEvent(View v) {

    }

    // Downloads the report image to external storage
    Thread t = new Thread() {
        public void run() {
            String url = urlImg;
            try {
                URL urlLink = new URL(url);
                // Opening and closing one stream first makes an unreachable URL fail before the
                // output file is created.
                urlLink.openStream().close();

                InputStream is = urlLink.openStream();
                // The name is fixed, so each download overwrites the previous file.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + "ddb_gms.png");

                FileOutputStream fout = new FileOutputStream(file);

                int c;
                // Copies one byte per read until read returns -1 at the end of the stream.
                while ((c = is.read()) != -1) {
                    fout.write(c);
                }
                dialogNew.dismiss();
                fout.close();
                is.close();

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                dialogNew.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
                dialogNew.dismiss();
            }
        }
    };


    @Override
    public void onSuccess(SeePresentationBean bean) {
        // Keeping the URL here is what gives the download button a source to fetch.
        this.urlImg = bean.getReport_img();

        Glide.with(this).load(bean.getReport_img()).into(img);
    }

    @Override
    public void onFail(String msg) {

    }
}

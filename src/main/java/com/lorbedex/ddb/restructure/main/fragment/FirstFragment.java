/*
 * Builds the baby services screen. onCreateView binds the views, fits the title bar under the
 * status bar and requests api/baby_service with module version "4"; onSuccessGet then fills each
 * section from the parsed FirstBeanGetData. Most sections follow one pattern: a name and sometimes
 * a remark as text, an image loaded with Glide from file_url plus the section's image path, and a
 * tap handler that turns the section's android_url into a JumpBean and hands it to
 * Globals.allJump. The shoot section differs: it has no single tile image and instead feeds a
 * rotating banner. A failed request leaves the screen unfilled.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.main.entity.FirstBeanGet;
import com.lorbedex.ddb.restructure.main.entity.FirstBeanGetData;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.ShadowLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

public class FirstFragment extends Fragment implements UnifiedSync {

    private View view;
    private RelativeLayout cszRl;
    private TextView cszTlBzTv;
    private TextView cszTlTv;
    private ImageView cszBgImg;
    private TextView titleCenterTv;
    private TextView bbzmTv;
    private ShadowLayout qmSl;
    private ImageView qmImg;
    private TextView qiTv;
    private ShadowLayout cmSl;
    private ImageView cmImg;
    private TextView cmTv;
    private ShadowLayout cxSl;
    private ImageView cxImg;
    private TextView cxTv;
    private ShadowLayout dsSl;
    private ImageView dsImg;
    private TextView dsTv;
    private TextView yyTlTv;
    private ImageView yyTlImg;
    private ImageView bbzmImg;
    private ShadowLayout bxSl;
    private ImageView bxImg;
    private TextView bxTv;
    private TextView bxRemark;
    private ShadowLayout ymSl;
    private ImageView ymImg;
    private TextView ymTv;
    private TextView ymBz;

    private ShadowLayout sySl;
    private TextView syTv;
    private TextView syBz;
    private Banner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up once here; onSuccessGet later writes into these fields.
        view = inflater.inflate(R.layout.first_fragment,null);
        RelativeLayout rl = view.findViewById(R.id.relativeLayout_Bar);
        cszRl = view.findViewById(R.id.csz_rl);
        cszTlBzTv = view.findViewById(R.id.csz_tl_bz_tv);
        cszTlTv = view.findViewById(R.id.csz_tl_tv);
        cszBgImg = view.findViewById(R.id.csz_bg_img);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        bbzmTv = view.findViewById(R.id.bbzm_tv);
        qmSl = view.findViewById(R.id.qm_sl);
        qmImg = view.findViewById(R.id.qm_img);
        qiTv = view.findViewById(R.id.qi_tv);
        cmSl = view.findViewById(R.id.cm_sl);
        cmImg = view.findViewById(R.id.cm_img);
        cmTv = view.findViewById(R.id.cm_tv);
        cxSl = view.findViewById(R.id.cx_sl);
        cxImg = view.findViewById(R.id.cx_img);
        cxTv = view.findViewById(R.id.cx_tv);
        dsSl = view.findViewById(R.id.ds_sl);
        dsImg = view.findViewById(R.id.ds_img);
        dsTv = view.findViewById(R.id.ds_tv);
        yyTlTv = view.findViewById(R.id.yy_tl_tv);
        bbzmTv = view.findViewById(R.id.bbzm_tv);
        yyTlImg = view.findViewById(R.id.yy_tl_img);
        bbzmImg = view.findViewById(R.id.bbzm_img);
        bxSl = view.findViewById(R.id.bx_sl);
        bxImg = view.findViewById(R.id.bx_img);
        bxTv = view.findViewById(R.id.bx_tv);
        bxRemark = view.findViewById(R.id.bx_remark);
        ymSl = view.findViewById(R.id.ym_sl);
        ymImg = view.findViewById(R.id.ym_img);
        ymTv = view.findViewById(R.id.ym_tv);
        ymBz = view.findViewById(R.id.ym_bz);
        sySl = view.findViewById(R.id.sy_sl);
        syTv = view.findViewById(R.id.sy_tv);
        syBz = view.findViewById(R.id.sy_bz);

        //适配刘海和状态栏
        ScyUtil.transportStatusAn(getActivity(),rl);

        banner = view.findViewById(R.id.banner);

        titleCenterTv.setText("宝宝服务");

        // The request is sent each time the view is created, with this fragment as the callback.
        FirstBeanGet firstBeanGet = new FirstBeanGet();
        firstBeanGet.setModule_version("4");
        ScyRequest.getProgramme(getActivity(), "api/baby_service", firstBeanGet,this,1);

        return view;
    }

    /**
     * Every section object in the response must be present: a missing one throws on its first
     * getter, and the sections after it are left unfilled.
     */
    @Override
    public void onSuccessGet(String completeUrl_bean, int url_id) {

        // gson and bean are final so that the tap listeners and the banner loader created below
        // can capture them.
        final Gson gson = new Gson();
        final FirstBeanGetData bean = gson.fromJson(completeUrl_bean, new TypeToken<FirstBeanGetData>() {
        }.getType());

        //出生之药
        cszTlTv.setText(bean.getBirth_medicine().getName());
        // The birth medicine tile is the only one tapped through a RelativeLayout; it shows both a
        // name and a remark over a background image.
        cszTlBzTv.setText(bean.getBirth_medicine().getRemark());
        // Image addresses are file_url followed directly by the image path, with no separator
        // added, so file_url must end where the path begins.
        Glide.with(this).load(bean.getFile_url() + bean.getBirth_medicine().getImage()).into(cszBgImg);
        cszRl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                // android_url is converted by writing it out as JSON and parsing that back into a
                // JumpBean, which works for whatever type getAndroid_url returns as long as its
                // fields match JumpBean. Any exception, from the conversion or from the jump, is
                // caught and the tap does nothing further.
                String jsonInfo_jump = gson.toJson(bean.getBirth_medicine().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});

        //起名
        qmSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getBaby_give_name().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        // The four naming tiles follow the birth medicine pattern but show only a name under the
        // image, with no remark.
        Glide.with(this).load(bean.getFile_url() + bean.getBaby_give_name().getImage()).into(qmImg);
        qiTv.setText(bean.getBaby_give_name().getName());

        //测名
        cmSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getBaby_test_name().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        Glide.with(this).load(bean.getFile_url() + bean.getBaby_test_name().getImage()).into(cmImg);
        cmTv.setText(bean.getBaby_test_name().getName());

        //撞名
        cxSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getDuplicate_name().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        Glide.with(this).load(bean.getFile_url() + bean.getDuplicate_name().getImage()).into(cxImg);
        cxTv.setText(bean.getDuplicate_name().getName());

        //取名
        dsSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getJiang_give_name().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        Glide.with(this).load(bean.getFile_url() + bean.getJiang_give_name().getImage()).into(dsImg);
        dsTv.setText(bean.getJiang_give_name().getName());


        //音乐胎教
        yyTlTv.setText(bean.getHeart().getName());
        // In the heart and sleep sections the image itself takes the tap, not a ShadowLayout.
        Glide.with(this).load(bean.getFile_url() + bean.getHeart().getImage()).into(yyTlImg);
        yyTlImg.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getHeart().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});

        //宝贝助眠
        Glide.with(this).load(bean.getFile_url() + bean.getSleep().getImage()).into(bbzmImg);
        bbzmImg.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getSleep().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        // bbzmTv is bound twice in onCreateView to the same id, so this is the one view the sleep
        // name goes to.
        bbzmTv.setText(bean.getSleep().getName());


        //百晓接种
        bxSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getVaccines().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        // Vaccines and gms also fill a remark line under the name.
        Glide.with(this).load(bean.getFile_url() + bean.getVaccines().getImage()).into(bxImg);
        bxTv.setText(bean.getVaccines().getName());
        bxRemark.setText(bean.getVaccines().getRemark());

        //预免计划
        ymSl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getGms().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});
        Glide.with(this).load(bean.getFile_url() + bean.getGms().getImage()).into(ymImg);
        ymTv.setText(bean.getGms().getName());
        ymBz.setText(bean.getGms().getRemark());

        //摄影计划
        sySl.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                String jsonInfo_jump = gson.toJson(bean.getShoot().getAndroid_url());
                JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        }});

        //轮播
        banner.setDelayTime(3000);
        //设置banner显示样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片集合
        banner.setImages(bean.getShoot().getImage()).setImageLoader(new ImageLoader() {
            // For the shoot section, getImage supplies the banner's whole image collection. Each
            // element arrives here as path and is shown cropped to fill the slide. The banner
            // advances every 3000 ms and draws no indicator.
            @Override public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide is tied to the context the banner passes in, not to the fragment as in the
                // other sections.
                Glide.with(context).load(bean.getFile_url() + path).into(imageView);
            }
        }).start();

        banner.setOnBannerListener(new OnBannerListener() {
            // position is not used: every slide, like the shoot tile, jumps to the shoot section's
            // android_url.
            @Override public void OnBannerClick(int position) {
                try {
                    String jsonInfo_jump = gson.toJson(bean.getShoot().getAndroid_url());
                    JumpBean jumpBean = gson.fromJson(jsonInfo_jump, new TypeToken<JumpBean>() {}.getType());
                    Globals.allJump(getActivity(),jumpBean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        // The shoot tile shows only a name and a remark; its pictures appear in the banner.
        syTv.setText(bean.getShoot().getName());
        syBz.setText(bean.getShoot().getRemark());
    }

    @Override
    public void onSuccessPost(String completeUrl_bean, int url_id) {

    }

    /**
     * Failures are silent: no message is shown and the views keep what the layout gave them.
     */
    @Override
    public void onFail(int errCode, String errInfo) {

    }

}

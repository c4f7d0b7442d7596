/*
 * Shows a growth-monitoring screen with a title bar, a clickable intro text, a vertically
 * scrolling list of standard values, a photo banner, a list that opens a web page, and a
 * horizontal row of five module buttons that each start another activity. On the first visit, a
 * tap-through sequence of guide images is shown, and a preference flag keeps it from appearing
 * again. Tapping a banner photo stores its index in pos and opens a bottom dialog to shoot or pick
 * a picture through TakePhoto. takeSuccess then loads the compressed file with Glide, puts it into
 * drawableList at pos and rebuilds the banner. The TakePhoto instance is created in onCreate
 * before super.onCreate, and state, activity-result and permission callbacks are forwarded to it.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PushRegionAdapter;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyTextView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tourguide.tourguide.TourGuide;

//发育监测
public class AuxeMonitorActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private Button titleLeftBtn;//返回键
    private TextView titleCenterTv;//标题
    private TextView everydayForumTv;//悬浮标题
    private MyTextView standardBabyInformationVtv;//上下滚动标题
    private Banner babyPhotoBanner;//宝宝照片轮播
    private MyListView pushRegionMlv;//推送区域
    private PushRegionAdapter adapter;//推送区域
    private LinearLayout mGallery;//导航区域
    /**
     * Icon for each gallery item. The loop in initView reads textList at the same index, so
     * textList must hold at least as many entries as this array, which is five here.
     */
    private int[] mImgIds = new int[]
            {
                    R.mipmap.baby_message_title_icon, R.mipmap.baby_message_title_icon, R.mipmap.baby_message_title_icon,
                    R.mipmap.baby_message_title_icon, R.mipmap.baby_message_title_icon
            };
    private LayoutInflater mInflater;
    private List<String> textList;//导航子项文字
    private ArrayList<String> titleList;//上下滚动标题内容
    private List<String> imagesList;//网络图片
    /**
     * Banner source. takeSuccess only replaces entries in place, so the list keeps the three
     * drawables' worth of slots loaded in initView.
     */
    private List<Drawable> drawableList;//Banner图片
    private TextView babyStateTv;//宝宝状态
    private LinearLayout navigationRegionLl;//模块滑动布局
    private HorizontalScrollView modularSlideHs;//模块滑动

    private ImageView guidePictureIv;//引导图片
    private LinearLayout guidePictureLl;//引导图片布局
    private boolean isFirst=true;//首次进入

    private TextView babyAgeTv;//宝宝年龄

    public TourGuide mTutorialHandler;
    public TourGuide mTutorialHandler1;

    //调用getTakePhoto()初始化
    private TakePhoto takePhoto;
    /**
     * Written in OnBannerClick before the picture menu opens, and read later by takeSuccess as the
     * drawableList slot to overwrite.
     */
    private int pos;//图片位置
    //拍照后压缩后的路径
    private String route;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //调用getTakePhoto()初始化后，传入Bundle变量
        getTakePhoto().onCreate(savedInstanceState);
        // getTakePhoto runs before the base onCreate so the takePhoto field is already set when
        // views are built; showChooseImgMenu reads the field directly, not through getTakePhoto,
        // and relies on this.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_auxe_monitor);
    }

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(this);
        titleLeftBtn =  (Button) findViewById(R.id.title_left_btn);
        titleCenterTv =  (TextView) findViewById(R.id.title_center_tv);
        everydayForumTv=(TextView) findViewById(R.id.everyday_forum_tv);
        standardBabyInformationVtv=(MyTextView) findViewById(R.id.standard_baby_information_vtv);
        babyPhotoBanner=(Banner) findViewById(R.id.baby_photo_banner);
        pushRegionMlv=(MyListView) findViewById(R.id.push_region_mlv);
        mGallery = (LinearLayout) findViewById(R.id.id_gallery);
        babyStateTv=(TextView) findViewById(R.id.baby_state_tv);
        navigationRegionLl=(LinearLayout) findViewById(R.id.navigation_region_ll);
        modularSlideHs=(HorizontalScrollView) findViewById(R.id.modular_slide_hs);
        guidePictureIv=(ImageView) findViewById(R.id.guide_picture_iv);
        guidePictureLl=(LinearLayout) findViewById(R.id.guide_picture_ll);
        babyAgeTv=(TextView) findViewById(R.id.baby_age_tv);

        pushRegionMlv.setFocusable(false);
        // The clicked position is ignored: every item opens the same page in ActWebView, passing
        // url and caption extras.
        pushRegionMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent=new Intent();
                intent.setClass(AuxeMonitorActivity.this, ActWebView.class);
                intent.putExtra("url","http://baike.pcbaby.com.cn/long/1638.html");
                intent.putExtra("caption","宝宝腹泻怎么办");
                startActivity(intent);

            }
        });
        pushRegionMlv.setAdapter(adapter);



        // All screen content is built here in code; imagesList is filled but the banner is given
        // drawableList, whose entries are Drawables.
        titleList=new ArrayList<>();
        imagesList=new ArrayList<>();
        textList=new ArrayList<>();
        titleList.add("宝宝一个月身高标准50cm-70cm");
        titleList.add("宝宝一个月体重标准10kg-20kg");
        titleList.add("宝宝一个月头围标准30cm-50cm");
        imagesList.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1860470934,1385629221&fm=27&gp=0.jpg");
        imagesList.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2477267216,2321917564&fm=27&gp=0.jpg");
        imagesList.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1528356536,1119106326&fm=27&gp=0.jpg");
        imagesList.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2871117865,3819098915&fm=27&gp=0.jpg");
        drawableList=new ArrayList<>();
        drawableList.add(ContextCompat.getDrawable(this,R.mipmap.a4));
        drawableList.add(ContextCompat.getDrawable(this,R.mipmap.a5));
        drawableList.add(ContextCompat.getDrawable(this,R.mipmap.a7));
        textList.add("我的曲线");
        textList.add("发育监测");
        textList.add("预测未来");
        textList.add("宝宝影集");
        textList.add("影响因素");
        // These three helpers use the views found above and the lists just filled, so they must
        // stay after both.
        addTitle();
        addWrittenWords();
        addBabyPicture();



        // Builds one gallery item per icon. setId(i) gives the items ids 0 to 4, which are the
        // cases onClickEvent switches on; the activity itself is registered as the click listener.
        for (int i = 0; i < mImgIds.length; i++)
        {
            View view = mInflater.inflate(R.layout.activity_index_gallery_item,
                    mGallery, false);
            ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            img.setImageResource(mImgIds[i]);
            TextView text= (TextView) view.findViewById(R.id.id_index_gallery_item_text);
            text.setText(textList.get(i));
            view.setId(i);

            view.setOnClickListener(this);

            mGallery.addView(view);
        }


        // Anything other than a stored "no" counts as the first visit. The flag is written at
        // once, so the guide appears only one time even if the user leaves before tapping through
        // it.
        if (!SharedPreferenceHelper.getString(this,"isfirst","").equals("no")){
            SharedPreferenceHelper.saveString(this,"isfirst","no");
            guidePictureIv.setImageResource(R.mipmap.baby);
            guidePictureIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order counts taps on the guide. The first tap (order 0) shows the second
                    // image and sets order to 1. Taps at 1 and 2 show the next two images. The
                    // fourth tap (order 3) hides the whole guide layout and does not increment, so
                    // later taps keep hitting case 3.
                    switch (order){
                        case 0:
                            guidePictureIv.setImageResource(R.mipmap.agency_insurance);
                            order++;
                            break;
                        case 1:
                            guidePictureIv.setImageResource(R.mipmap.zfb_logo);
                            order++;
                            break;
                        case 2:
                            guidePictureIv.setImageResource(R.mipmap.pay_yes);
                            order++;
                            break;
                        case 3:
                            guidePictureLl.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }else {
            // On later visits the guide layout is hidden immediately, so it never covers the
            // screen.
            guidePictureLl.setVisibility(View.GONE);
            Toast.makeText(this,"根本不是第一次进来了",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Step counter for the guide click handler in initView. It starts at 0 for each activity
     * instance.
     */
    private int order=0;

    /**
     * Opens a dialog anchored to the bottom with take-photo, pick-from-gallery and cancel entries.
     * The two picture actions pass the shared takePhoto to TakePictureUtil, and the picture comes
     * back through takeSuccess.
     */
    private void showChooseImgMenu() {
        View photoMenuView= LayoutInflater.from(this).inflate(R.layout.photo_menu,null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(photoMenuView);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
// 宽度撑满全屏
        Rect dialogRect = new Rect();
        win.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        // MATCH_PARENT width, together with the transparent window background, lets the menu span
        // the screen width instead of sitting in the default dialog frame.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setAttributes(params);
        dialog.show();

        final TextView menuTakePhoto= (TextView) photoMenuView.findViewById(R.id.photo_menu_take_photo);
        // Each entry handles raw touches. ACTION_DOWN tints it grey as press feedback. ACTION_UP
        // resets the color, dismisses the dialog and runs the action. Returning true consumes
        // every event, so no click listener is involved.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        // Uses the takePhoto field, which is set only because onCreate called
                        // getTakePhoto.
                        TakePictureUtil takePictureUtil=new TakePictureUtil(takePhoto);
                        takePictureUtil.takePicture();
                        break;
                }
                return true;
            }
        });

        final TextView menuViewPhotos= (TextView) photoMenuView.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuViewPhotos.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        TakePictureUtil takePictureUtil=new TakePictureUtil(takePhoto);
                        // Same flow as the camera entry, but picks an existing picture; the chosen
                        // image still arrives in takeSuccess for slot pos.
                        takePictureUtil.selectPicture();
                        break;
                }
                return true;
            }
        });

        final TextView menuCancel=(TextView) photoMenuView.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0xffffff);
                        // Cancel only closes the dialog, so pos keeps its value but nothing is
                        // replaced.
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

    }


    /**
     * Called from initView and again from takeSuccess after a photo replaces an entry. Each call
     * sets the images, loader and listener again and restarts the banner, so the new drawable is
     * shown.
     */
    private void addBabyPicture(){
        babyPhotoBanner.setImages(drawableList).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner item is cast to Drawable, so setImages must receive drawableList; a
                // list of URL strings would fail this cast.
                imageView.setImageDrawable((Drawable) path);
            }
        });
        babyPhotoBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // pos must be recorded before the menu opens, because the picture result arrives
                // asynchronously and needs to know which slot it replaces.
                pos=position;
                showChooseImgMenu();

            }
        });
        babyPhotoBanner.start();
    }


    private void addWrittenWords(){

        // getClickableSpan makes only the last four characters of this text tappable.
        everydayForumTv.setText(getClickableSpan("   妈妈你了解我吗？你知道我怎么才能健康成长吗？？赶紧看看每日讲堂吧 ，今天又更新了好多内容...查看更多"));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        everydayForumTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Hands the three title strings to the scrolling view; onResume and onPause start and stop
        // its scrolling.
        standardBabyInformationVtv.setTextList(titleList);
        /**设置文字样式*/
        standardBabyInformationVtv.setText(14, 0, Color.RED);
        /**设置每一页展示的时间*/
        standardBabyInformationVtv.setTextStillTime(5000);
        /**设置翻页的动画时间*/
        standardBabyInformationVtv.setAnimTime(200);
        standardBabyInformationVtv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }



    /**
     * The left button closes this activity, and the centre text shows the screen title.
     */
    private void addTitle(){
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("发育监测");
    }

    @Override
    public void onClickEvent(View v) {

        // Cases 0 to 4 match the ids given to the five gallery items in initView, in the order of
        // textList. Each case starts its module activity; any other id does nothing.
        switch (v.getId()){
            case 0:
                Intent intent0=new Intent();
                intent0.setClass(AuxeMonitorActivity.this,BabyGrowLineNewActivity.class);
                startActivity(intent0);
                break;
            case 1:
                Intent intent1=new Intent();
                intent1.setClass(AuxeMonitorActivity.this,MyTestingActivity.class);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2=new Intent();
                intent2.setClass(AuxeMonitorActivity.this,MyForecastActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3=new Intent();
                intent3.setClass(AuxeMonitorActivity.this,MyBabyAlbumActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4=new Intent();
                intent4.setClass(AuxeMonitorActivity.this,MyInfluenceFactorActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * TextView显示文字中显示链接
     */
    private SpannableString getClickableSpan(String str) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(AuxeMonitorActivity.this, "这里应该对了", Toast.LENGTH_SHORT).show();
            }

        };
        SpannableString spanableInfo = new SpannableString(str);

            // The span runs from length()-4 to length(), the final four characters. A string
            // shorter than four characters would give a negative start, which setSpan rejects.
            spanableInfo.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent)); // 设置点击后的颜色为透明
                    Intent intent=new Intent();
                    intent.setClass(AuxeMonitorActivity.this,EverydayClassroomActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // updateDrawState styles the span text when it is drawn: red, and with no
                    // underline.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            },spanableInfo.length()-4,spanableInfo.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spanableInfo;
    }


    @Override
    protected void onResume() {
        //开始滚动
        super.onResume();
        // Scrolling starts after super.onResume and stops in onPause, so it runs only while the
        // screen is in the foreground.
        standardBabyInformationVtv.startAutoScroll();
    }

    @Override
    protected void onPause() {
        //停止滚动
        super.onPause();
        standardBabyInformationVtv.stopAutoScroll();
    }

    @Override
    public void dealLogicAfterInitView() {

    }


    /**
     * Creates the TakePhoto instance lazily, at most once. TakePhotoInvocationHandler.of(this)
     * wraps TakePhotoImpl and receives this activity as its InvokeListener, so permission checks
     * go through invoke.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 获取压缩后的图片路径
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is kept in route and loaded again by Glide as a Bitmap. When it is
        // ready, it is wrapped in a BitmapDrawable, placed at index pos, and the banner is
        // rebuilt.
        TImage image=result.getImage();
        route=image.getCompressPath();//压缩图片的路径
        Glide.with(this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);
                // pos comes from a banner position over drawableList, so it stays within the
                // list's current size.
                drawableList.set(pos,drawable);
                addBabyPicture();

            }
        });
    }

    /**
     * Failures and cancellations leave drawableList and the banner as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into a TakePhoto permission type, then lets PermissionManager
        // resume or abandon the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }



    /**
     * The TakePhoto call that was waiting for a permission, set in invoke and read in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        // Only a WAIT result is stored, since it means a permission request is pending and the
        // call must be replayed once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //调用getTakePhoto()初始化后，传入Bundle变量
        getTakePhoto().onSaveInstanceState(outState);
        // TakePhoto saves its own state into outState first. onCreate passes the same Bundle back
        // to it when the activity is recreated.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调用getTakePhoto()初始化后，传入requestCode、resultCode和Intent变量
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results arrive here. TakePhoto handles them first and reports back
        // through takeSuccess, takeFail or takeCancel.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

package com.lorbedex.ddb.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.x;

public class MyBaseActivity extends AppCompatActivity {
    public static final String TAG = "MyBaseActivity";
    private Toast toast;
    /**
     * Extras of the launching intent, read once in onCreate; null when the intent carries none.
     */
    public Bundle mBundle;
    public SoftApplication app;
    public Activity activityThis;
    public int screen_w;
    public int screen_h;
    private TextView tv_contrller;
    private ProgressDialog progressDialog;
    /**
     * Set by showLoadingDialog and cleared only when cancleLoadingDialog cancels a showing dialog;
     * onBackPressed uses it to decide whether back also finishes the screen.
     */
    private boolean isLoading = false;
    private ImageView iv_controller;
    private DbManager dbManager;
    private TextView tv_title;
    /**
     * Title frame, content frame and empty-state text, looked up in setParentView or
     * setContentViewNormal; they stay null until one of those has run.
     */
    FrameLayout fl_title;
    FrameLayout fl_content;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        app = (SoftApplication) getApplication();
        activityThis = this;
        // Pixel size of the default display at creation time, exposed to subclasses.
        screen_w = getWindowManager().getDefaultDisplay().getWidth();
        screen_h = getWindowManager().getDefaultDisplay().getHeight();
        try {
            mBundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置主体内容区()
     * @param layoutID
     */
    public void setParentView(int layoutID,TitleCallback callback){
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_title = (FrameLayout) findViewById(R.id.fl_title);
        textView=(TextView) findViewById(R.id.textView);
        // Inflated with no parent, so the layout's own root layout_* attributes are ignored; each
        // call adds another child, so calling twice stacks two content views.
        View view = LayoutInflater.from(this).inflate(layoutID, null);
        fl_content.addView(view);
        // Only a SearchTitleCallback builds a title here; other callback types are handled by the
        // callers below, and a null callback fails instanceof, so no bar is added.
        if(callback instanceof SearchTitleCallback){
            initSearchTitle(fl_title,(SearchTitleCallback)callback);

        }
    }
    /**
     * Runs the same lookup, inflate and search-title steps as setParentView, without any other
     * title variant.
     */
    public void setContentViewNormal( int layoutID,TitleCallback callback){
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_title = (FrameLayout) findViewById(R.id.fl_title);
        textView=(TextView) findViewById(R.id.textView);
        View view = LayoutInflater.from(this).inflate(layoutID, null);
        fl_content.addView(view);
        if(callback instanceof SearchTitleCallback){
            initSearchTitle(fl_title,(SearchTitleCallback)callback);

        }
    }

    public void setContentViewForDetail(int layoutID,TitleCallback callback,String title) {

        setParentView(layoutID,callback);
        // Content setup runs first so fl_title is found before the detail bar is added to it.
        if(callback instanceof DetialTitleCallback){
            initDetialTitle(fl_title,(DetialTitleCallback)callback,title);
        }
    }

    /**
     * drawID becomes a background drawable for ControllTitleCallback but is read as a string
     * resource for ControlltextTitleCallback, so the resource kind must match the callback type
     * passed.
     */
    public void setContentViewForRightImg(int layoutID,TitleCallback callback,String title,int drawID) {
        setParentView(layoutID,callback);
        if(callback instanceof ControllTitleCallback){
            initControllTitle(fl_title,(ControllTitleCallback)callback,title,drawID);
        }else if(callback instanceof ControlltextTitleCallback){
            initControllTextTitle(fl_title,(ControlltextTitleCallback)callback,title,drawID);
        }
    }

    public void setContentViewForRightText(int layoutID,ControlltextTitleCallback callback,String title,String text) {
        setParentView(layoutID,callback);
        initControllTextTitleForRight(fl_title,callback,title,text);

    }
    //带搜索功能的title
    private void initSearchTitle(FrameLayout fl_title, final SearchTitleCallback callback) {
        // Search bar variant whose back button and search area forward clicks to the callback; it
        // never sets tv_title, so setTitle does nothing here unless another bar set it.
        View view = LayoutInflater.from(this).inflate(R.layout.include_title_search, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        LinearLayout ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        fl_title.addView(view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.back();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.search();
            }
        });
    }


    //详情页面的标题条
    private void initDetialTitle(FrameLayout fl_title, final DetialTitleCallback callback,String title) {
        // Detail bar with a back button and title text; tv_title is kept so setTitle and
        // getTitleText can reach it later.
        View view = LayoutInflater.from(this).inflate(R.layout.include_title_detail, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        fl_title.addView(view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.back();
            }
        });
        tv_title.setText(title);
    }

    //带右侧控制键详情页面的标题条
    private void initControllTitle(FrameLayout fl_title, final ControllTitleCallback callback,String title,int drawID) {
        View view = LayoutInflater.from(this).inflate(R.layout.include_title_detail, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_controller=(ImageView)view.findViewById(R.id.iv_controll);
        // The right image control is made visible and given drawID as its background; its clicks
        // go to rightClick.
        iv_controller.setVisibility(View.VISIBLE);
        iv_controller.setBackgroundResource(drawID);
        fl_title.addView(view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.back();
            }
        });
        iv_controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.rightClick();
            }
        });
        tv_title.setText(title);
    }
    /**
     * These four look tv_controll up in the whole window on each call, so they work after any
     * title bar whose layout has that id, and throw NullPointerException when none does.
     */
    public void setControllTextTitle(String text){
        tv_contrller=(TextView)findViewById(R.id.tv_controll);
        tv_contrller.setText(text);
    }
    public void hideControllTextTitle(){
        tv_contrller=(TextView)findViewById(R.id.tv_controll);
        tv_contrller.setVisibility(View.GONE);
    }
    public void showControllTextTitle(){
        tv_contrller=(TextView)findViewById(R.id.tv_controll);
        tv_contrller.setVisibility(View.VISIBLE);
    }
    public String getControllTextTitle(){
        tv_contrller=(TextView)findViewById(R.id.tv_controll);
        return tv_contrller.getText().toString().trim();
    }
    /**
     * Colors only the last child of the title frame, which is the most recently added bar; does
     * nothing before any bar exists.
     */
    @Override
    public void setTitleColor(int color){
        if (fl_title != null && fl_title.getChildCount() > 0) {
            View view = fl_title.getChildAt(fl_title.getChildCount() - 1);
            view.setBackgroundColor(color);
        }
    }
    //带右侧控制键详情页面的标题条
    private void initControllTextTitleForRight(FrameLayout fl_title, final ControlltextTitleCallback callback,String title,String text) {
        // Same detail layout with the right text control shown and filled directly from text; its
        // clicks go to rightClick.
        View view = LayoutInflater.from(this).inflate(R.layout.include_title_detail, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_contrller=(TextView)view.findViewById(R.id.tv_controll);
        tv_contrller.setVisibility(View.VISIBLE);
        tv_contrller.setText(text);
        fl_title.addView(view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.back();
            }
        });
        tv_contrller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.rightClick();
            }
        });

        tv_title.setText(title);
    }

    //带右侧控制键详情页面的标题条
    private void initControllTextTitle(FrameLayout fl_title, final ControlltextTitleCallback callback,String title,int resID) {
        View view = LayoutInflater.from(this).inflate(R.layout.include_title_detail, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_contrller=(TextView)view.findViewById(R.id.tv_controll);
        tv_contrller.setVisibility(View.VISIBLE);
        // resID is resolved with getString, so it must name a string resource even though it
        // arrives through the drawID parameter.
        tv_contrller.setText(getResources().getString(resID));
        fl_title.addView(view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.back();
            }
        });
        tv_contrller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.rightClick();
            }
        });

        tv_title.setText(title);
    }


    /**
     * Overload of the platform setTitle that updates only the bar's tv_title, and silently does
     * nothing before a bar has set it.
     */
    public void setTitle(String title){
        if(tv_title!=null){
            tv_title.setText(title);
        }
    }
    /**
     * Returns null rather than throwing when no title text view exists yet.
     */
    public String getTitleText() {
        if(tv_title!=null){
            return tv_title.getText().toString();
        }else{
            return null;
        }

    }
    /**
     * Uses the cached field, unlike setControllTextTitle, so it does nothing until a text-control
     * bar has been built.
     */
    public void setRightText(String text){
        if(tv_contrller!=null){
            tv_contrller.setText(text);
        }

    }

    /**
     * The null callback adds no title bar, and the title frame is then hidden so the content fills
     * the screen.
     */
    public void setParentFullView(int layoutID) {
        setParentView(layoutID,null);
        fl_title.setVisibility(View.GONE);

    }


    /**
     * Marker type; the subtype passed to the setup methods picks which title bar is built.
     */
    public interface TitleCallback{
    }
    public interface SearchTitleCallback extends TitleCallback{
        public void back();
        public void search();
    }
    public interface DetialTitleCallback extends TitleCallback{
        public void back();
    }
    public interface ControllTitleCallback extends TitleCallback{
        public void back();
        public void rightClick();
    }
    public interface ControlltextTitleCallback extends TitleCallback{
        public void back();
        public void rightClick();
    }
        /**
         * These swap between the empty-state text and the content frame, and need setParentView or
         * setContentViewNormal to have run, since textView and fl_content are only assigned there.
         */
        public void showNullView(){
        textView.setVisibility(View.VISIBLE);
        fl_content.setVisibility(View.GONE);
    }
    public void showNullView(String s){
        textView.setVisibility(View.VISIBLE);
        textView.setText(s);
        fl_content.setVisibility(View.GONE);
    }
    public void showNormalView(){
        textView.setVisibility(View.GONE);
        fl_content.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, getClass().getSimpleName() + " : onDestroy");
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, getClass().getSimpleName() + " : onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, getClass().getSimpleName() + " : onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, getClass().getSimpleName() + " : onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, getClass().getSimpleName() + " : onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, getClass().getSimpleName() + " : onStop");
    }

    private String getClassName(Class clazz) {
        return clazz.getName();
    }


    /**
     * The Class overloads chain down to the three-argument form, which attaches the bundle and
     * data URI only when they are non-null and then launches an explicit intent.
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle, null);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle, Uri uri) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }

    protected void openActivity(String action) {
        openActivity(action, null);
    }

    protected void openActivity(String action, Bundle pBundle) {
        openActivity(action, pBundle, null);
    }

    /**
     * Builds an implicit intent from the action string, so which screen opens depends on which
     * components declare that action.
     */
    protected void openActivity(String action, Bundle pBundle, Uri uri) {
        Intent intent = new Intent(action);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }

    /*
        for result
     */
    public void openActivityForResult(Class<?> pClass, int requestCode) {
        // Chains to the four-argument form, which passes requestCode so the result comes back
        // through this activity's onActivityResult.
        openActivityForResult(pClass, null, requestCode);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        openActivityForResult(pClass, pBundle, null, requestCode);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, Uri uri, int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Logs after the launch has been requested, for intents that name an explicit component.
        if (intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            Log.i("跳转到:",className);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Empty hooks for subclasses to override; they share names with the methods declared in
     * MyBaseSync.
     */
    public void onGetSuccess(Object result) {
    }

    public void onSubmitSuccess(Object result) {
    }


    /**
     * A dialog that is still showing is dismissed before the field is replaced, or it would stay
     * on screen with no reference left to close it.
     */
    public void showLoadingDialog(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = initProgressDialog(this, text);
        progressDialog.show();
        isLoading = true;
    }

    /**
     * Spinner style; neither back nor an outside touch dismisses it, so it stays up until
     * cancleLoadingDialog or another showLoadingDialog closes it.
     */
    public ProgressDialog initProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    /**
     * Builds a fresh config on each call and asks xUtils for ddb.db in that directory; the result
     * is also stored in dbManager.
     */
    public DbManager getDbManager() {
        final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbDir(new File("/data/data/com.lorbedex.ddb/database/"))
                .setDbName("ddb.db");
        dbManager = x.getDb(daoConfig);
        return dbManager;
    }

    public void finishActivity() {
        finish();
    }

    public void showToast(int strID) {
        String text = getString(strID);
        showToast(text);
    }

    /**
     * One Toast object is reused: the first call creates it and later calls only change its text,
     * so rapid messages replace each other instead of queuing.
     */
    public void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }

    /**
     * isLoading is reset only when a dialog is actually showing, so a dialog closed some other way
     * leaves the flag true.
     */
    public void cancleLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            isLoading = false;
        }
    }

    /**
     * While loading, back cancels the dialog and finishes the screen, and then the default back
     * handling still runs; otherwise only the default runs.
     */
    @Override
    public void onBackPressed() {
        if (isLoading) {
            cancleLoadingDialog();
            finishActivity();
        }
        super.onBackPressed();
    }

    /**
     * Checks the dialog itself rather than isLoading, so it turns false as soon as the dialog
     * closes by any path.
     */
    public boolean isLoadingDialogShow() {
        return progressDialog != null && progressDialog.isShowing();
    }


}

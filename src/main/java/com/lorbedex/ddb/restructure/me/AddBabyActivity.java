/*
 * Activity screen for adding a new baby profile or editing an existing one, chosen by the "id"
 * extra read before the views are set up. dealLogicAfterInitView wires every row to its input
 * source: sub-activities for name, weight and height, bottom dialogs for sex and synced babies,
 * picker dialogs for birth date and gestation week, and PictureSelector for the avatar. It then
 * creates the presenter, requests the sync list and, in edit mode, the stored data. Form text
 * views plus the sexType, imgStr and id fields make up the shared state that the save handler
 * packs into an AddBabySyncBean. The presenter reports back through the AddBabySync callbacks,
 * which fill the form, store the sync list, or close the screen with RESULT_OK.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.BabyNameAdapter;
import com.lorbedex.ddb.restructure.me.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.me.entity.BabyInitializationBean;
import com.lorbedex.ddb.restructure.me.presenter.AddBabyPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AddBabyPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AddBabySync;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as both the screen and the AddBabySync callback target given to the presenter, so save,
 * delete, load and sync results arrive in the on* methods below.
 */
public class AddBabyActivity extends BaseActivity implements AddBabySync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;


    /**
     * Holds the weight entry; its text always carries a "kg" suffix, which the save handler strips
     * again.
     */
    private LinearLayout tzLl;
    private TextView tzTv;
    /**
     * Holds the body length entry; its text carries a "cm" suffix, stripped on save.
     */
    private LinearLayout scLl;
    private TextView scTv;
    private LinearLayout nameLl;
    private TextView name;
    private LinearLayout sexLl;
    private TextView sexTv;
    private LinearLayout dateLl;
    private TextView dateTv;
    private LinearLayout weekLl;
    private TextView weekTv;
    private LinearLayout syncLl;
    private LinearLayout imgLl;
    private AvatarImageView img;
    /**
     * Local compressed path of the avatar picked in this session; empty until refreshAdapter sets
     * it, and sent unchanged as the bean's img on save.
     */
    private String imgStr="";
    /**
     * Empty string means add mode, anything else edit mode. It must not be null because
     * dealLogicAfterInitView calls id.equals on it.
     */
    private String id="";
    /**
     * Created in dealLogicAfterInitView; the save and delete handlers call it, so they depend on
     * that step having run.
     */
    private AddBabyPresenter presenter;
    /**
     * Wrapper of the delete row; made visible only in edit mode.
     */
    private ShadowLayout delSha;
    private LinearLayout del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby);
    }

    @Override
    public void dealLogicBeforeInitView() {
       // The launching intent is expected to carry "id", with an empty string for a new baby.
       id=getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        RelativeLayout titleBarRl = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, titleBarRl);

        tzLl = findViewById(R.id.tz_ll);
        scLl = findViewById(R.id.sc_ll);
        nameLl = findViewById(R.id.name_ll);
        sexLl = findViewById(R.id.sex_ll);
        sexTv = findViewById(R.id.sex_tv);
        dateLl = findViewById(R.id.date_ll);
        dateTv = findViewById(R.id.date_tv);
        weekLl = findViewById(R.id.week_ll);
        weekTv = findViewById(R.id.week_tv);
        syncLl = findViewById(R.id.sync_ll);
        name = findViewById(R.id.name);
        tzTv = findViewById(R.id.tz_tv);
        scTv = findViewById(R.id.sc_tv);
        imgLl = findViewById(R.id.img_ll);
        img = findViewById(R.id.img);
        delSha = findViewById(R.id.del_sha);
        del = findViewById(R.id.del);
    }

    /**
     * Sets up all listeners first, then creates the presenter and starts loading. Async results
     * that touch the form therefore land on already-bound views.
     */
    @Override
    public void dealLogicAfterInitView() {
        // Provisional title; it is overwritten below once the mode is known.
        titleCenterTv.setText("添加宝宝");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        // Fields are validated in screen order and the first empty one shows its toast and aborts,
        // so at most one message appears per tap. The presenter is only called when all six checks
        // pass.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact empty-string comparison, so a name made only of spaces passes.
                if (name.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyActivity.this,"请填写姓名！");
                    return;
                }
                // sexType 0 means no sex chosen yet; 1 and 2 are set by the sex dialog or by
                // loaded data.
                if (sexType==0){
                    ScyToast.showTextToas(AddBabyActivity.this,"请选择性别！");
                    return;
                }
                if (dateTv.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyActivity.this,"请选择出生日期！");
                    return;
                }
                if (weekTv.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyActivity.this,"请选择孕周！");
                    return;
                }
                if (tzTv.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyActivity.this,"请填写体重信息！");
                    return;
                }
                if (scTv.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyActivity.this,"请填写身长信息！");
                    return;
                }
                // In add mode id is "", so the presenter receives an empty id together with the
                // new data.
                AddBabySyncBean bean=new AddBabySyncBean();
                bean.setId(id);
                bean.setImg(imgStr);
                bean.setName(name.getText().toString());
                bean.setSex(sexType+"");
                // Display dates use dots and the bean uses dashes; the regex escapes the dot so
                // only literal dots are replaced, e.g. "2020.05.07" becomes "2020-05-07".
                bean.setBirthday(dateTv.getText().toString().replaceAll("\\.","-"));
                bean.setGestation(weekTv.getText().toString());
                // Removes the display unit, e.g. "3.5kg" becomes "3.5"; the height line below does
                // the same for "cm".
                bean.setWeight(tzTv.getText().toString().replaceAll("kg",""));
                bean.setHeight(scTv.getText().toString().replaceAll("cm",""));
                presenter.saveData(bean);
            }
        });

        // The name comes back from AddBabyNameActivity under request code 1111 and is applied in
        // onActivityResult.
        nameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(AddBabyActivity.this,AddBabyNameActivity.class);
                intent.putExtra("title","宝宝姓名");
                startActivityForResult(intent,1111);
            }
        });
        // The weight and length sub-screens use request codes 2222 and 3333. onActivityResult
        // appends the unit to whatever text they return.
        tzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(AddBabyActivity.this,AddBabyWeightActivity.class);
                startActivityForResult(intent,2222);
            }
        });
        scLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(AddBabyActivity.this,AddBabyHeightActivity.class);
                startActivityForResult(intent,3333);
            }
        });
        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSex(sexTv);
            }
        });
        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime(dateTv);
            }
        });
        weekLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWeek(weekTv);
            }
        });
        syncLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBaby();
            }
        });
        // Without READ_EXTERNAL_STORAGE the explanation dialog is shown first and its OK button
        // opens the picker. With the permission granted the picker opens directly, limited to one
        // image.
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(AddBabyActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    showTx();
                } else {
                    selectPic(1);
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQueewn();
            }
        });
        // The activity is passed as both context and callback. getSyncData fills list through
        // onSuccessSync, so showBaby has data only after that callback has run.
        presenter=new AddBabyPresenterImp(this,this);
        presenter.getSyncData();
        // Add mode keeps the delete row hidden. Edit mode retitles the screen and asks the
        // presenter for the stored record, which arrives in onSuccessInitialization.
        if (id.equals("")){
            titleCenterTv.setText("添加宝宝");
            delSha.setVisibility(View.GONE);
        }else {
            titleCenterTv.setText("宝宝信息");
            delSha.setVisibility(View.VISIBLE);
            presenter.getData(id);
        }
        ScyUtil.verifyStoragePermissions(this);
    }

    /**
     * Candidates offered by the sync dialog; replaced wholesale by onSuccessSync. Their isSelect
     * flags mark which one was last applied.
     */
    List<AddBabySyncBean> list=new ArrayList<AddBabySyncBean>();
    /**
     * Opens a bottom sheet listing the sync candidates, or only shows a toast when none have been
     * loaded.
     */
    private void showBaby() {
        if (list.size()==0){
            ScyToast.showTextToas(this,"暂无可同步宝宝信息");
            return;
        }

        View contentView = View.inflate(this, R.layout.fsadfasdfasdf, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close= (ImageView) contentView.findViewById(R.id.close);
        final ListView lv= (ListView) contentView.findViewById(R.id.lv);
        // With more than three entries the list is fixed at 180dp so it scrolls inside the sheet;
        // with three or fewer it wraps its content.
        if (list.size()>3){
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) lv.getLayoutParams();
            para.height = ScyUtil.dip2px(this,180);
            lv.setLayoutParams(para);
        }else {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) lv.getLayoutParams();
            para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(para);
        }
        lv.setAdapter(new BabyNameAdapter(this,list));
        // Clears every flag before setting the tapped one, so at most one entry has isSelect 1.
        // The chosen entry is then copied into the form and the sheet closes.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setIsSelect(0);
                }
                list.get(i).setIsSelect(1);
                setBaby(list.get(i));
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //获取窗口对象及参数对象
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //设置窗口透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        // Back or an outside tap closes the sheet without applying a candidate.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * 0 = unset, 1 = "男", 2 = "女"; sent to the server as the string "1" or "2".
     */
    private int sexType=0;
    /**
     * Overwrites every form field from the candidate; a null field clears its view. The avatar,
     * imgStr and id are left untouched.
     */
    private void setBaby(AddBabySyncBean bean) {
        if (bean.getName()!=null){
            name.setText(bean.getName());
        }else {
            name.setText("");
        }
        if (bean.getSex()!=null){
            // Only "1" maps to male; any other non-null value, for example "2" or "0", is shown as
            // female with sexType 2.
            if (bean.getSex().equals("1")){
                sexTv.setText("男");
                sexType=1;
            }else {
                sexTv.setText("女");
                sexType=2;
            }
        }else {
            sexTv.setText("");
            sexType=0;
        }
        if (bean.getBirthday()!=null){
            // Converts the stored dash format to the dotted display format, e.g. "2020-05-07"
            // becomes "2020.05.07".
            dateTv.setText(bean.getBirthday().replaceAll("-","\\."));
        }else {
            dateTv.setText("");
        }
        if (bean.getGestation()!=null){
            weekTv.setText(bean.getGestation());
        }else {
            weekTv.setText("");
        }
        if (bean.getWeight()!=null){
            tzTv.setText(bean.getWeight()+"kg");
        }else {
            tzTv.setText("");
        }
        if (bean.getHeight()!=null){
            // Height must be numeric text because Double.parseDouble throws NumberFormatException
            // otherwise. The parsed value goes through ScyUtil.zs before the "cm" suffix is added.
            scTv.setText(ScyUtil.zs(Double.parseDouble(bean.getHeight()))+"cm");
        }else {
            scTv.setText("");
        }
    }

    /**
     * Opens a two-column picker for gestational age. The dialog is a SimplePickerDialog, so the
     * first branch of the listener is the one that applies here.
     */
    private void showWeek(final TextView tv) {
        ActionListener listener = new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                if(fragment instanceof SimplePickerDialog){
                    SimplePickerDialog dialog = (SimplePickerDialog) fragment;
                    // Joins the two column labels, e.g. week "38周" and day "3天" give "38周3天",
                    // which is stored and sent as is.
                    tv.setText(dialog.getSelectedItem().getText()+dialog.getSelectedDayItem().getText());
                }else if(fragment instanceof DivisionPickerDialog){
                    DivisionPickerDialog dialog = (DivisionPickerDialog) fragment;
                    Division selected = dialog.getSelectedDivision();
                    StringBuilder sb = new StringBuilder(selected.getText());
                    // Walks up the parent chain and prepends each label, so the final text reads
                    // from the top-level division down to the selected one.
                    while(selected.getParent() != null ) {
                        selected = selected.getParent();
                        sb.insert(0,selected.getText());
                    }
                    tv.setText(sb.toString());
                }else if(fragment instanceof DatePickerDialog){
                    DatePickerDialog dialog = (DatePickerDialog) fragment;
                    Calendar c = dialog.getSelectedDate();
                    tv.setText(getDateString(c));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        };
        List<String> weekList=new ArrayList<String>();
        // i runs from 23 to 41 and adds i+1, giving 19 entries from "24周" to "42周".
        for (int i = 23; i < 42; i++) {
            weekList.add((i+1)+"周");
        }

        List<String> dayList=new ArrayList<String>();
        // Seven day entries, from "0天" to "6天".
        for (int i = 0; i < 7; i++) {
            dayList.add(i+"天");
        }

        SimplePickerDialog.newInstance(0, listener, weekList,dayList).show(getFragmentManager(), "view");
    }

    /**
     * Opens a date picker limited to 1970-01-01 through 2200-01-01. The chosen date is written to
     * tv in dotted form via getDateString.
     */
    private void showTime(final TextView tv) {
        ActionListener listener = new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                if(fragment instanceof SimplePickerDialog){
                    SimplePickerDialog dialog = (SimplePickerDialog) fragment;
                    tv.setText(dialog.getSelectedItem().getText());
                }else if(fragment instanceof DivisionPickerDialog){
                    DivisionPickerDialog dialog = (DivisionPickerDialog) fragment;
                    Division selected = dialog.getSelectedDivision();
                    StringBuilder sb = new StringBuilder(selected.getText());
                    while(selected.getParent() != null ) {
                        selected = selected.getParent();
                        sb.insert(0,selected.getText());
                    }
                    tv.setText(sb.toString());
                }else if(fragment instanceof DatePickerDialog){
                    DatePickerDialog dialog = (DatePickerDialog) fragment;
                    Calendar c = dialog.getSelectedDate();
                    tv.setText(getDateString(c));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        };
        DatePickerDialog.newInstance(0, listener,"1970-01-01", "2200-01-01").show(getFragmentManager(), "view");
    }

    /**
     * Bottom sheet offering the two sex options. Picking one updates tv and sexType and closes the
     * sheet; close or an outside tap leaves both unchanged.
     */
    private void showSex(final TextView tv) {
        View contentView = View.inflate(this, R.layout.fsfadfasdfa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close= (ImageView) contentView.findViewById(R.id.close);
        LinearLayout nanLl= (LinearLayout) contentView.findViewById(R.id.nan_ll);
        final TextView nanTv= (TextView) contentView.findViewById(R.id.nan_tv);
        final ImageView nanImg= (ImageView) contentView.findViewById(R.id.nan_img);
        LinearLayout nvLl= (LinearLayout) contentView.findViewById(R.id.nv_ll);
        final TextView nvTv= (TextView) contentView.findViewById(R.id.nv_tv);
        final ImageView nvImg= (ImageView) contentView.findViewById(R.id.nv_img);
        // Pre-highlights the current choice: the selected option's mark is visible and its label
        // uses "#EE7B86", while unselected options use "#333333". A value outside 0 to 2 leaves
        // the layout defaults.
        switch (sexType){
            case 0:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                break;
        }
        nanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("男");
                sexType=1;
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                dialog.dismiss();
            }
        });
        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("女");
                sexType=2;
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //获取窗口对象及参数对象
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //设置窗口透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Builds the dotted display form. Calendar.MONTH is zero-based, hence month + 1, and %02d pads
     * to two digits. For example year 2020, MONTH 4 and DATE 7 give "2020.05.07".
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        return String.format(Locale.getDefault(), "%d.%02d.%02d", year, month + 1, day);
    }

    /**
     * Ignores anything but RESULT_OK, so cancelling a sub-screen keeps the old value. All three
     * text sub-screens return their value under the "name" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1111:
                    if (data!=null){
                        name.setText(data.getStringExtra("name"));
                    }
                    break;
                case 2222:
                    if (data!=null){
                        tzTv.setText(data.getStringExtra("name")+"kg");
                    }
                    break;
                case 3333:
                    if (data!=null){
                        scTv.setText(data.getStringExtra("name")+"cm");
                    }
                    break;
                case 4444:
                        // Unlike the other cases there is no null check here; the picker result is
                        // read straight from data.
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                        refreshAdapter(images);
                    break;
            }
        }
    }

    /**
     * Save succeeded. The launching intent is returned with RESULT_OK so the caller can react,
     * then the screen closes.
     */
    @Override
    public void onSuccess(String msg) {
        ScyToast.showTextToas(this,"保存成功");
        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * Delete succeeded; the screen closes the same way as after a save.
     */
    @Override
    public void onSuccessDel(String msg) {
        ScyToast.showTextToas(this,"删除成功");
        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * Fills the form from the stored record in edit mode with the same field mapping as setBaby.
     * It also loads the remote avatar, showing the default icon before loading and on failure.
     */
    @Override
    public void onSuccessInitialization(BabyInitializationBean bean) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_new_icon );//图片加载出来前，显示的图片
        requestOptions.error(R.mipmap.default_new_icon );//图片加载失败后，显示的图片
        // Only the image view is updated; imgStr keeps its value, so a save without a newly picked
        // image sends whatever imgStr holds.
        Glide.with(this).load(bean.getHead_img())
                .apply(requestOptions)
                .into(img);
        if (bean.getName()!=null){
            name.setText(bean.getName());
        }else {
            name.setText("");
        }
        if (bean.getSex()!=null){
            if (bean.getSex().equals("1")){
                sexTv.setText("男");
                sexType=1;
            }else {
                sexTv.setText("女");
                sexType=2;
            }
        }else {
            sexTv.setText("");
            sexType=0;
        }
        if (bean.getBirthday()!=null){
            dateTv.setText(bean.getBirthday().replaceAll("-","\\."));
        }else {
            dateTv.setText("");
        }
        if (bean.getGestation()!=null){
            weekTv.setText(bean.getGestation());
        }else {
            weekTv.setText("");
        }
        if (bean.getWeight()!=null){
            tzTv.setText(bean.getWeight()+"kg");
        }else {
            tzTv.setText("");
        }
        if (bean.getHeight()!=null){
            scTv.setText(ScyUtil.zs(Double.parseDouble(bean.getHeight()))+"cm");
        }else {
            scTv.setText("");
        }
    }

    /**
     * Copies into the activity's own list rather than keeping the passed one, and resets every
     * isSelect flag to 0.
     */
    @Override
    public void onSuccessSync(List<AddBabySyncBean> list) {
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < this.list.size(); i++) {
            this.list.get(i).setIsSelect(0);
        }
    }

    @Override
    public void onFail(String msg) {
        // The presenter's message is shown as is; the form and screen stay open.
        ScyToast.showTextToas(this,msg);
    }

    /**
     * Explains the storage and camera use before the picker opens. It cannot be dismissed by back
     * or an outside tap, only by its two buttons.
     */
    private void showTx() {
        View contentView = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView tvclose = (TextView) contentView.findViewById(R.id.close);
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        TextView tqView = (TextView) contentView.findViewById(R.id.tip_text);
        tqView.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于添加宝宝服务");
        tvclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
    }
    /**
     * Configures the gallery for images only, with the camera shortcut, a circular 1:1 crop and
     * compression. zs sets the maximum count; every caller passes 1. The result returns to
     * onActivityResult under 4444.
     */
    private void selectPic(int zs) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只显示图片
                .maxSelectNum(zs)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1,1)
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(180)// 录制视频秒数
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(4444);//结果回调onActivityResult code
    }

    /**
     * Only compressed items are applied; each one overwrites imgStr and the preview, so with
     * several the last one wins. If none are compressed, nothing changes.
     */
    private void refreshAdapter(List<LocalMedia> images) {
        for (LocalMedia media : images) {
            if (media.isCompressed()) {//压缩过的的URL//如果是压缩过,或者裁剪过,需要取下面的方法
                imgStr=media.getCompressPath();
                Glide.with(this).load(imgStr).into(img);
            }
        }
    }

    /**
     * Non-cancelable confirmation dialog. OK asks the presenter to delete the record with the
     * current id, and the outcome arrives in onSuccessDel or onFail.
     */
    private void showQueewn() {
        View contentView = View.inflate(this, R.layout.dfdfasdfas, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView tvclose = (TextView) contentView.findViewById(R.id.close);
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        tvclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.del(id);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Left empty because every click listener on this screen is set directly in
     * dealLogicAfterInitView.
     */
    @Override
    public void onClickEvent(View view) {

    }
}

/*
 * Shows the user's profile and lets them edit it: avatar, name, signature, email, address, sex and
 * relationship label. The profile lives as a JSON string under the shared-preferences key
 * "me_unified_fragment". setData parses it into a MeUnifiedBean on every onResume and fills the
 * views and the sexType/sfType selection codes. Name, signature, email and the dz row open
 * separate screens. Sex, relationship and address use dialogs that call presenter.saveData, and
 * the avatar goes through the gallery picker and presenter.saveDataImg. The presenter answers
 * through the onSuccess overloads, which patch the cached JSON and call setData again, so the
 * views always come from the cache rather than from the dialogs.
 */
package com.lorbedex.ddb.restructure.me;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;
import com.lorbedex.ddb.restructure.me.entity.MeUnifiedBean;
import com.lorbedex.ddb.restructure.me.entity.SaveUserBean;
import com.lorbedex.ddb.restructure.me.presenter.AccountInformationPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AccountInformationPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AccountInformationSync;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AccountInformationActivity extends BaseActivity implements AccountInformationSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout nameLl;
    private LinearLayout xqLl;
    private LinearLayout dzLl;
    private LinearLayout yxLl;
    private LinearLayout sexLl;
    private TextView sexTv;
    private LinearLayout addressLl;
    private TextView addressTv;
    private LinearLayout sfbqLl;
    private TextView sfbqTv;
    private LinearLayout imgLl;
    private AvatarImageView img;
    private TextView name;
    private TextView xqTv;
    private TextView dzTv;
    private TextView yxTv;
    private AccountInformationPresenter presenter;
    /**
     * Bean parsed from the cache by the last setData call; it is null when parsing throws or
     * yields nothing, and the row click handlers then pass null extras.
     */
    private MeUnifiedBean result;
    /**
     * Selected sex code used to highlight a row in showSex: -1 none, 0 for "0" (男), 1 for any
     * other non-empty value (女).
     */
    private int sexType = -1;
    /**
     * Selected relationship code used by showSf: -1 none, 1 for "1" (宝爸), 2 for any other
     * non-empty value (宝妈), matching the strings that showSf sends to the presenter.
     */
    private int sfType = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_account_information);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity is passed for both constructor arguments; since it implements
        // AccountInformationSync, presenter results come back through onSuccess and onFail below.
        // The presenter must exist before any click handler in dealLogicAfterInitView can fire.
        presenter=new AccountInformationPresenterImp(this,this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayoutBar);
        nameLl = findViewById(R.id.name_ll);
        xqLl = findViewById(R.id.xq_ll);
        dzLl = findViewById(R.id.dz_ll);
        yxLl = findViewById(R.id.yx_ll);
        sexLl = findViewById(R.id.sex_ll);
        sexTv = findViewById(R.id.sex_tv);
        addressLl = findViewById(R.id.address_ll);
        addressTv = findViewById(R.id.address_tv);
        sfbqLl = findViewById(R.id.sfbq_ll);
        sfbqTv = findViewById(R.id.sfbq_tv);
        imgLl = findViewById(R.id.img_ll);
        img = findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        xqTv = (TextView) findViewById(R.id.xq_tv);
        dzTv = (TextView) findViewById(R.id.dz_tv);
        yxTv = (TextView) findViewById(R.id.yx_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Sets the screen title, which reads "Account information".
        titleCenterTv.setText("账户信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountInformationActivity.this, SetUpNameActivity.class);
                // Passes the current name so the next screen can prefill it; the value is null
                // until setData has parsed a profile.
                intent.putExtra("name", result == null ? null : result.getUser().getName());
                startActivity(intent);
            }
        });
        xqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountInformationActivity.this, SetUpXqActivity.class);
                // The signature travels under the same "name" extra key that the name screen uses.
                intent.putExtra("name", result == null ? null : result.getUser().getSignature());
                startActivity(intent);
            }
        });
        dzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This row starts its screen with no extra, unlike the other three editing rows.
                intent.setClass(AccountInformationActivity.this, SetUpDzActivity.class);
                startActivity(intent);
            }
        });
        yxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountInformationActivity.this, SetUpYxActivity.class);
                // The email is also sent under the "name" key.
                intent.putExtra("name", result == null ? null : result.getUser().getEmail());
                startActivity(intent);
            }
        });
        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSex(sexTv);
            }
        });
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddress(addressTv);
            }
        });
        sfbqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSf(sfbqTv);
            }
        });
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage-read permission the explanation dialog is shown first; with it
                // granted, the gallery opens directly, limited to one image.
                if (ActivityCompat.checkSelfPermission(AccountInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showTx();
                } else {
                    selectPic(1);
                }
            }
        });
    }

    /**
     * Builds a modal explanation dialog whose OK button opens the gallery picker and whose close
     * button only dismisses it.
     */
    private void showTx() {
        View root = View.inflate(this,R.layout.eeddfasdfadfad,null);
        Dialog dialog=new Dialog(this,R.style.MeDialog);
        TextView close=root.findViewById(R.id.close);
        TextView ok=root.findViewById(R.id.ok);
        TextView tipText=root.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于更换头像服务");
        close.setOnClickListener(new View.OnClickListener() {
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
        // Because the dialog is not cancelable, the back key cannot dismiss it; one of the two
        // buttons must be pressed.
        dialog.setCancelable(false);
        dialog.setContentView(root);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initView means any change written to the cache while
        // another screen was on top is shown on return.
        setData();
    }

    /**
     * Rebuilds the screen from the cached JSON. If parsing throws, result becomes null and every
     * view keeps its previous text, so a bad cache never clears the screen.
     */
    private void setData(){
        try{
            Gson gson = new Gson();
            String jsonStr = SharedPreferenceHelper.getString(this, "me_unified_fragment", "");
            Type userListType = new TypeToken<MeUnifiedBean>() {}.getType();
            result=gson.fromJson(jsonStr,userListType);
        }catch (Exception e){
            result=null;
        }
        if (result!=null){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.default_new_icon);
            requestOptions.error(R.mipmap.default_new_icon);

            // The default icon is used both while loading and when the head_image URL fails to
            // load.
            Glide.with(this)
                    .load(result.getUser().getHead_image())
                    .apply(requestOptions)
                    .into(img);
            // A null or empty value clears the text instead of leaving the old one, and the same
            // pattern repeats for each text field below.
            if (result.getUser().getName()==null||result.getUser().getName().equals("")){
                name.setText("");
            }else{
                name.setText(result.getUser().getName());
            }
            if (result.getUser().getSex()==null||result.getUser().getSex().equals("")){
                sexType=-1;
                sexTv.setText("");
            }else{
                // Only "0" maps to male; any other non-empty value, for example "1" or "2", shows
                // 女 and sets sexType to 1.
                if (result.getUser().getSex().equals("0")){
                    sexTv.setText("男");
                    sexType=0;
                }else{
                    sexTv.setText("女");
                    sexType=1;
                }
            }
            if (result.getUser().getRelationship()==null||result.getUser().getRelationship().equals("")){
                sfType=-1;
                sfbqTv.setText("");
            }else{
                // Only "1" maps to 宝爸 with code 1; every other non-empty value shows 宝妈 with code
                // 2.
                if (result.getUser().getRelationship().equals("1")){
                    sfbqTv.setText("宝爸");
                    sfType=1;
                }else{
                    sfbqTv.setText("宝妈");
                    sfType=2;
                }
            }
            if (result.getUser().getAddress()==null||result.getUser().getAddress().equals("")){
                addressTv.setText("");
            }else{
                addressTv.setText(result.getUser().getAddress());
            }
            if (result.getUser().getSignature()==null||result.getUser().getSignature().equals("")){
                xqTv.setText("");
            }else{
                xqTv.setText(result.getUser().getSignature());
            }
            if (result.getUser().getEmail()==null||result.getUser().getEmail().equals("")){
                yxTv.setText("");
            }else{
                yxTv.setText(result.getUser().getEmail());
            }
        }
    }

    /**
     * Bottom-sheet choice between two rows. A tap only sends the choice to the presenter; sexTv
     * changes later, when onSuccess rewrites the cache and calls setData.
     */
    private void showSex(TextView text){
        View root = View.inflate(this,R.layout.fsfadfasdfa,null);
        Dialog dialog=new Dialog(this,R.style.MeDialog);
        ImageView close=root.findViewById(R.id.close);
        LinearLayout nanLl=root.findViewById(R.id.nan_ll);
        TextView nanTv=root.findViewById(R.id.nan_tv);
        ImageView nanImg=root.findViewById(R.id.nan_img);
        LinearLayout nvLl=root.findViewById(R.id.nv_ll);
        TextView nvTv=root.findViewById(R.id.nv_tv);
        ImageView nvImg=root.findViewById(R.id.nv_img);
        // The current choice gets the pink text color and a visible check image, while the other
        // row is grey with its image hidden; -1 marks neither.
        switch (sexType){
            case 0:
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                break;
            case -1:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
        }
        nanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "0" for the first row, the value that setData reads back as male.
                presenter.saveData("sex","0");
                dialog.dismiss();
            }
        });
        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1" for the second row, which setData shows as female.
                presenter.saveData("sex","1");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is placed at the bottom at full width with a transparent background, so only
        // the inflated layout's own shape shows; the attributes are applied before setContentView
        // and show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Same bottom-sheet pattern as showSex, but it writes the "relationship" field.
     */
    private void showSf(TextView text){
        View root = View.inflate(this,R.layout.fadfadsfasdfas,null);
        Dialog dialog=new Dialog(this,R.style.MeDialog);
        ImageView close=root.findViewById(R.id.close);
        LinearLayout nanLl=root.findViewById(R.id.nan_ll);
        TextView nanTv=root.findViewById(R.id.nan_tv);
        ImageView nanImg=root.findViewById(R.id.nan_img);
        LinearLayout nvLl=root.findViewById(R.id.nv_ll);
        TextView nvTv=root.findViewById(R.id.nv_tv);
        ImageView nvImg=root.findViewById(R.id.nv_img);
        // Codes 1 and 2 here match the values sent by the two rows below and the values setData
        // derives.
        switch (sfType){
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
            case -1:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
        }
        nanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1", which setData shows as 宝爸 with sfType 1.
                presenter.saveData("relationship","1");
                dialog.dismiss();
            }
        });
        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "2", which setData shows as 宝妈 with sfType 2.
                presenter.saveData("relationship","2");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Opens the region picker. The listener handles three dialog kinds, but only a
     * DivisionPickerDialog is created here, so the division branch is the one that runs.
     */
    private void showAddress(TextView text){
        DivisionPickerDialog dialog = DivisionPickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                if (dialog instanceof SimplePickerDialog) {
                    text.setText(((SimplePickerDialog) dialog)
                            .getSelectedItem().getText());
                } else if (dialog instanceof DivisionPickerDialog) {
                    Division division = ((DivisionPickerDialog) dialog)
                            .getSelectedDivision();
                    // Walks up the parent chain and prepends each ancestor with a space. For
                    // example, a selected "C" whose parent is "B", whose parent is "A", becomes "A
                    // B C".
                    StringBuilder sb = new StringBuilder(division.getText());
                    while (division.getParent() != null) {
                        division = division.getParent();
                        sb.insert(0, division.getText() + " ");
                    }
                    // The joined path goes to the presenter, not to the text view; addressTv is
                    // refreshed through onSuccess and setData.
                    presenter.saveData("address",sb.toString());
                } else if (dialog instanceof DatePickerDialog) {
                    text.setText(getDateString(((DatePickerDialog) dialog)
                            .getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
            }
        }, 1);
        // The platform (non-support) FragmentManager is used here to show the picker.
        android.app.FragmentManager fragmentManager = getFragmentManager();
        dialog.show(fragmentManager, "view");
    }

    /**
     * 获取当前选中日期的字符串
     */
    private String getDateString(Calendar date) {
        // Calendar.MONTH is zero-based, so one is added before formatting: a MONTH of 0 prints as
        // "01月". Month, day, hour and minute are zero-padded to two digits.
        int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH), d = date
                .get(Calendar.DAY_OF_MONTH), hh = date
                .get(Calendar.HOUR_OF_DAY), mm = date.get(Calendar.MINUTE);

        return String.format(Locale.getDefault(), "%d年%02d月%02d日%02d时%02d分", y,
                m + 1, d, hh, mm);
    }

    private void selectPic(int maxSize) {
        // Opens an image-only gallery with the camera off, a square 1:1 crop under a circular dim
        // layer, and compression. The result comes back to onActivityResult with request code
        // 2222, and maxSize caps how many images can be chosen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .isDragFrame(false)
                .forResult(2222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and other request codes are ignored, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    break;
            }
        }
    }

    /**
     * Each compressed item's compressed path is sent to the presenter as "head_image", and
     * uncompressed items are skipped. With selectPic(1) this is at most one upload.
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        LocalMedia lm = null;
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                lm = media;
                String path = lm.getCompressPath();
                presenter.saveDataImg("head_image",path);
            }
        }
    }

    /**
     * Left empty; every click is handled by the per-view listeners set in dealLogicAfterInitView.
     */
    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Applies a saved field to a freshly parsed copy of the cache (this local result shadows the
     * field), writes it back, then calls setData. An unknown field still rewrites and refreshes
     * without change. If an exception occurs inside the try, for example a null bean or
     * non-numeric data, nothing is saved.
     */
    @Override
    public void onSuccess(String url,String field, String data) {
        Gson gson = new Gson();
        String jsonStr = SharedPreferenceHelper.getString(this, "me_unified_fragment", "");
        Type userListType = new TypeToken<MeUnifiedBean>() {}.getType();
        MeUnifiedBean result=gson.fromJson(jsonStr,userListType);
        try{
            switch (field){
                case "sex":
                    // parseInt of the sent code: "1" gives sexType 1, so the next showSex
                    // highlights the second row even before setData runs.
                    sexType=Integer.parseInt(data);
                    result.getUser().setSex(data);
                    break;
                case "address":
                    // Stores the space-joined region path built in showAddress.
                    result.getUser().setAddress(data);
                    break;
                case "relationship":
                    // "2" gives sfType 2, matching what setData derives from the stored value.
                    sfType=Integer.parseInt(data);
                    result.getUser().setRelationship(data);
                    break;
            }
            // Writing back before setData matters, because setData rereads the preference rather
            // than using this local bean.
            SharedPreferenceHelper.saveString(this, "me_unified_fragment",gson.toJson(result));
            setData();
        }catch (Exception e){

        }
    }

    @Override
    public void onSuccess(SaveUserBean result) {
        try{
            Gson gson = new Gson();
            String jsonStr = SharedPreferenceHelper.getString(this, "me_unified_fragment", "");
            Type userListType = new TypeToken<MeUnifiedBean>() {}.getType();
            MeUnifiedBean resultBean=gson.fromJson(jsonStr,userListType);
            resultBean.getUser().setHead_image(result.getHead_image());
            SharedPreferenceHelper.saveString(this, "me_unified_fragment",gson.toJson(resultBean));
            setData();
        }catch (Exception e){

        }
    }

    @Override
    public void onFail(String msg) {

    }
}

/*
 * Shows and handles the form for adding or editing a consultation user: name, sex, birth date,
 * gestational week, weight, length and avatar. The "patient_id" extra picks the mode. Empty means
 * a new entry; otherwise the presenter loads the record and answers through
 * onSuccessInitialization. Field rows either open sub-screens, whose values come back through
 * onActivityResult by request code, or open pickers and dialogs that write straight into the
 * TextViews. Binding to an existing baby is held in is_binding and user_baby_public_id. The sync
 * dialog, the unbind dialog, the server load and the save handler all read or change these two
 * fields. Saving validates the fields, packs them into an AddAlSyncBean for the presenter, and
 * ends through onSuccess or onSuccessDel, which return a "del_or_aad" result and finish.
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
import com.lorbedex.ddb.restructure.me.adapter.AlNameAdapter;
import com.lorbedex.ddb.restructure.me.entity.AddAlSyncBean;
import com.lorbedex.ddb.restructure.me.entity.AlInitializationBean;
import com.lorbedex.ddb.restructure.me.presenter.AddAlPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AddAlPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AddAlSync;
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
 * 新建问诊用户界面
 */

public class AddAlYhActivity extends BaseActivity implements AddAlSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;


    private LinearLayout tzLl;
    private LinearLayout scLl;
    private LinearLayout nameLl;
    private LinearLayout sexLl;
    /**
     * Displays 男 or 女 and is kept in step with sexType by showSex, onSuccessInitialization and
     * setBaby; the save handler reads sexType, not this text.
     */
    private TextView sexTv;
    private LinearLayout dateLl;
    private TextView dateTv;
    private LinearLayout weekLl;
    /**
     * Holds either the "N周M天" text built by showWeek or the gestation string from the server, and
     * is sent unchanged on save.
     */
    private TextView weekTv;
    private LinearLayout syncLl;
    private TextView name;
    /**
     * Its text always carries a "kg" suffix when filled by this class, which the save handler
     * strips off before sending.
     */
    private TextView tzTv;
    /**
     * Like tzTv, but with a "cm" suffix that is added for display and removed on save.
     */
    private TextView scTv;
    private AvatarImageView img;
    private LinearLayout imgLl;
    private ShadowLayout delSha;
    private LinearLayout del;
    /**
     * Local file path of the cropped, compressed avatar, set only by refreshAdapter;
     * onSuccessInitialization shows the server image but leaves this empty, so a save without
     * picking a new picture sends "".
     */
    private String imgStr = "";
    /**
     * Empty selects add mode (no delete button, no initial load); any other value is sent as
     * patient_id on save and used for load and delete.
     */
    private String id = "";
    private AddAlPresenter presenter;
    private String user_baby_public_id = ""; //此值存在 则是绑定了宝宝
    /**
     * Only 1 and 2 are written by this class, but the server value is stored as is; anything other
     * than 1 takes the bound branch both in the sync row's click and in the save handler.
     */
    private int is_binding = 1;//是否绑定宝宝(1=新建；2=绑定宝宝)
    /**
     * 0 means not chosen yet and blocks saving; any server or baby sex other than "1" maps to 2.
     */
    private int sexType = 0;//性别 1男 2女

    private ImageView syncImg;
    private TextView syncTv;

    /**
     * Refilled by onSuccessSync with every isSelect reset to 0; the item click in showBaby marks
     * exactly one entry with 1.
     */
    List<AddAlSyncBean> list = new ArrayList<>();//可同步宝宝列表数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_al_yh);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views exist because dealLogicAfterInitView uses id to choose between add
        // and edit mode.
        id = getIntent().getStringExtra("patient_id");
    }

    @Override
    public void initView() {
        RelativeLayout mRelativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, mRelativeLayout);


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
        syncImg = findViewById(R.id.sync_img);
        syncTv = findViewById(R.id.sync_tv);

    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("添加问诊用户信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping 保存 runs this handler: it checks the fields in on-screen order and stops at the
        // first empty one with a toast, so only one missing field is reported per tap.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string fails; a name of spaces passes.
                if (name.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请填写姓名！");
                    return;
                }
                // Sex is checked through sexType rather than sexTv, because the text alone does
                // not carry the code sent to the server.
                if (sexType == 0) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请选择性别！");
                    return;
                }
                if (dateTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请选择出生日期！");
                    return;
                }
                if (weekTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请选择孕周！");
                    return;
                }
                if (tzTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请填写体重信息！");
                    return;
                }
                if (scTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAlYhActivity.this, "请填写身长信息！");
                    return;
                }
                // In add mode id is "", so the bean goes out with an empty patient_id.
                AddAlSyncBean bean = new AddAlSyncBean();
                bean.setPatient_id(id);
                bean.setImg(imgStr);
                bean.setName(name.getText().toString());
                bean.setSex(sexType + "");
                // The date is shown as yyyy.MM.dd and sent as yyyy-MM-dd; the regex "\\." matches
                // a literal dot, since a bare "." would replace every character.
                bean.setBirthday(dateTv.getText().toString().replaceAll("\\.", "-"));
                bean.setGestation(weekTv.getText().toString());
                bean.setWeight(tzTv.getText().toString().replaceAll("kg", ""));
                bean.setHeight(scTv.getText().toString().replaceAll("cm", ""));
                // Unbound sends is_binding 1 with an empty baby id; any other state sends 2 with
                // the id chosen in showBaby or loaded from the server.
                if (is_binding == 1) {
                    bean.setIs_binding(1);
                    bean.setUser_baby_public_id("");
                } else {
                    bean.setUser_baby_public_id(user_baby_public_id);
                    bean.setIs_binding(2);
                }
                // The outcome comes back through the AddAlSync callbacks: onSuccess closes the
                // screen, and onFail shows the message.
                presenter.saveData(bean);

            }
        });

        /**
         * 姓名
         */
        nameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddAlYhActivity.this, AddBabyNameActivity.class);
                intent.putExtra("title", "问诊用户姓名");
                // Request code 1111 is matched in onActivityResult, which reads the entered text
                // from the "name" extra.
                startActivityForResult(intent, 1111);
            }
        });

        /**
         * 体重
         */
        tzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddAlYhActivity.this, AddBabyWeightActivity.class);
                // Request code 2222; the weight also comes back under the "name" extra and gets
                // "kg" appended.
                startActivityForResult(intent, 2222);
            }
        });

        /**
         * 身长
         */
        scLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddAlYhActivity.this, AddBabyHeightActivity.class);
                // Request code 3333; the length comes back under "name" and gets "cm" appended.
                startActivityForResult(intent, 3333);
            }
        });

        /**
         * 性别
         */
        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSex(sexTv);
            }
        });

        /**
         * 出生日期
         */
        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime(dateTv);
            }
        });

        /**
         * 孕周
         */
        weekLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWeek(weekTv);
            }
        });
        syncLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same row toggles: when unbound it offers the list of babies to copy from,
                // and when bound it asks to confirm unbinding.
                if (is_binding == 1) {
                    showBaby();
                } else {
                    //解绑
                    showJb();
                }
            }
        });
        /**
         * 图像
         */
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without read permission, the explanation dialog is shown first and its confirm
                // button opens the picker; with permission, the picker opens at once.
                if (ActivityCompat.checkSelfPermission(AddAlYhActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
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


        // Created after the listeners are set, which works because the listeners only use
        // presenter when clicked. getSyncData starts loading the baby list right away, and until
        // it answers, showBaby reports that none are available.
        presenter = new AddAlPresenterImp(this, this);
        presenter.getSyncData();

        // Delete is offered and the existing record is requested only in edit mode; the title set
        // near the top is replaced here either way.
        if (id.equals("")) {
            titleCenterTv.setText("添加问诊用户信息");
            delSha.setVisibility(View.GONE);
        } else {
            titleCenterTv.setText("编辑问诊用户信息");
            delSha.setVisibility(View.VISIBLE);
            presenter.getData(id);
        }

        ScyUtil.verifyStoragePermissions(this);


    }


    /**
     * 弹窗性别
     */
    private void showSex(TextView tv) {
        // Sex chooser as a bottom sheet whose choice writes both tv and sexType.
        View contentView = View.inflate(this, R.layout.fsfadfasdfa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        ImageView close = contentView.findViewById(R.id.close);
        LinearLayout nanLl = contentView.findViewById(R.id.nan_ll);
        TextView nanTv = contentView.findViewById(R.id.nan_tv);
        ImageView nanImg = contentView.findViewById(R.id.nan_img);
        LinearLayout nvLl = contentView.findViewById(R.id.nv_ll);
        TextView nvTv = contentView.findViewById(R.id.nv_tv);
        ImageView nvImg = contentView.findViewById(R.id.nv_img);
        // The dialog is rebuilt on each open, so the highlight is set from the current sexType; 0
        // leaves both options unhighlighted.
        switch (sexType) {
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
            public void onClick(View v) {
                // Text and code are updated together so the save check and the display stay
                // consistent.
                tv.setText("男");
                sexType = 1;
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                dialog.dismiss();
            }
        });
        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText("女");
                sexType = 2;
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Docks the dialog at the bottom, full width and content height, with a transparent window
        // background so the layout's own shape shows.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);


        // Unlike the confirmation dialogs below, this one can be dismissed by back or by tapping
        // outside.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Formats a Calendar as yyyy.MM.dd; Calendar.MONTH counts from 0, so month 0 and day 5 give
     * ".01.05" after the +1 and zero padding.
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d.%02d.%02d", year, monthOfYear + 1,
                dayOfMonth);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so backing out of a sub-screen leaves the field as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    if (data != null) {
                        // A null data intent is ignored, so the previous name stays.
                        name.setText(data.getStringExtra("name"));
                    }

                    break;

                case 2222:
                    if (data != null) {
                        tzTv.setText(data.getStringExtra("name") + "kg");
                    }
                    break;
                case 3333:
                    if (data != null) {
                        scTv.setText(data.getStringExtra("name") + "cm");
                    }
                    break;
                case 4444:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String str) {
        ScyToast.showTextToas(this, "保存成功");
        // Reuses the launching intent, so its extras, including patient_id, go back with
        // del_or_aad = 1 to tell the caller a save happened.
        Intent intent = getIntent();
        intent.putExtra("del_or_aad", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccessDel(String str) {
        ScyToast.showTextToas(this, "删除成功");
        Intent intent = getIntent();
        // del_or_aad = 0 tells the caller the record was deleted rather than saved.
        intent.putExtra("del_or_aad", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccessInitialization(AlInitializationBean bean) {
        RequestOptions options = new RequestOptions();
        // The default icon shows while loading and also when the head image URL fails or is null.
        options.placeholder(R.mipmap.default_new_icon);
        options.error(R.mipmap.default_new_icon);
        Glide.with(this).load(bean.getHead_img()).apply(options).into(img);
        user_baby_public_id = bean.getUser_baby_public_id();
        is_binding = bean.getIs_binding();//是否绑定了宝宝
        // Sets the sync row's icon and label to match the loaded binding, so the row's click later
        // picks the right dialog.
        if (is_binding == 1) {
            syncImg.setImageResource(R.mipmap.tb_icon_fasd);
            syncTv.setText("绑定宝宝信息");
        } else {
            syncImg.setImageResource(R.mipmap.jb);
            syncTv.setText("解绑宝宝信息");
        }
        if (bean.getName() != null) {
            name.setText(bean.getName());
        } else {
            name.setText("");
        }
        // Only "1" means male; any other non-null string is shown as female with sexType 2.
        if (bean.getSex() != null) {
            if (bean.getSex().equals("1")) {
                sexTv.setText("男");
                sexType = 1;
            } else {
                sexTv.setText("女");
                sexType = 2;
            }
        } else {
            sexTv.setText("");
            sexType = 0;
        }
        if (bean.getBirthday() != null) {
            // Reverses the save conversion, turning server dashes back into the dots used on
            // screen.
            dateTv.setText(bean.getBirthday().replaceAll("-", "\\."));
        } else {
            dateTv.setText("");
        }
        if (bean.getGestation() != null) {
            weekTv.setText(bean.getGestation());
        } else {
            weekTv.setText("");
        }
        if (bean.getWeight() != null) {
            // The suffix is added here because the save handler strips it back off.
            tzTv.setText(bean.getWeight() + "kg");
        } else {
            tzTv.setText("");
        }
        if (bean.getHeight() != null) {
            scTv.setText(bean.getHeight() + "cm");
        } else {
            scTv.setText("");
        }

    }

    @Override
    public void onSuccessSync(List<AddAlSyncBean> list) {
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < this.list.size(); i++) {
            this.list.get(i).setIsSelect(0);
        }
    }

    /**
     * 同步宝宝信息
     */
    private void showBaby() {
        // Also shown when the sync list has not arrived yet or failed to load, since the list is
        // then still empty.
        if (list.size() == 0) {
            ScyToast.showTextToas(this, "暂无可同步宝宝信息");
            return;
        }
        View contentView = View.inflate(this, R.layout.fsadfasdfasdf, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        ImageView close = contentView.findViewById(R.id.close);
        ListView lv = contentView.findViewById(R.id.lv);
        // With more than 3 entries the list is capped at 180dp and scrolls; otherwise it wraps to
        // its content.
        if (list.size() > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            layoutParams.height = ScyUtil.dip2px(this, 180);
            lv.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(layoutParams);
        }
        // A new adapter is built over the shared list on each open, so the isSelect marks set on a
        // click are what it renders next time.
        lv.setAdapter(new AlNameAdapter(this, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: all marks are cleared before the tapped entry is set to 1.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(0);
                }
                list.get(position).setIsSelect(1);
                // setBaby overwrites every form field with the baby's values and sets is_binding
                // to 2.
                setBaby(list.get(position));

                // The row switches to its unbind look, so the next tap on it opens showJb.
                syncImg.setImageResource(R.mipmap.jb);
                syncTv.setText("解绑宝宝信息");

                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);


        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void onFail(String message) {
        // An empty message is swallowed so that silent failures show no toast.
        if (!message.equals("")) {
            ScyToast.showTextToas(this, message);
        }
    }

    /**
     * 图像权限请求
     */
    private void showTx() {
        // Explains why storage and camera access are needed; its confirm button opens the picker,
        // and it is not cancelable, so only its two buttons close it.
        View contentView = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        TextView closeTv = contentView.findViewById(R.id.close);
        TextView okTv = contentView.findViewById(R.id.ok);


        final TextView connectionTv = (TextView)
                contentView.findViewById(R.id.tip_text);


        connectionTv.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于问诊服务");

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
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
     * Delete confirmation; confirming calls presenter.del with the current id, and success arrives
     * in onSuccessDel, which finishes the screen.
     */
    private void showQueewn() {
        View contentView = View.inflate(this, R.layout.fddasdfasdfas, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        TextView closeTv = contentView.findViewById(R.id.close);
        TextView okTv = contentView.findViewById(R.id.ok);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter call comes before the dialog is dismissed.
                presenter.del(id);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Unbind confirmation that changes only local state. The form keeps the copied values, and the
     * change reaches the server only on the next save, as is_binding 1 with an empty baby id.
     */
    private void showJb() {
        View contentView = View.inflate(this, R.layout.fdasdfasdsfasdfsa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        TextView closeTv = contentView.findViewById(R.id.close);
        TextView okTv = contentView.findViewById(R.id.ok);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_baby_public_id = "";
                is_binding = 1;
                syncImg.setImageResource(R.mipmap.tb_icon_fasd);
                syncTv.setText("绑定宝宝信息");

                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * 弹窗图片选择
     */
    private void selectPic(int maxSelectNum) {
        // Opens the gallery for images only, with a camera button, a fixed square crop under a
        // circular mask, and compression, returning under request code 4444. Both callers pass 1,
        // so the selection is limited to one picture.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)                 // 最大图片选择数量 int
                .minSelectNum(1)                                                 // 最小选择数量 int
                .imageSpanCount(4)                                               // 每行显示个数 int
                .selectionMode(2)
                .previewImage(true)                                              // 是否可预览图片 true or false
                .previewVideo(false)                                              // 是否可预览视频 true or false
                .enablePreviewAudio(false)                                        // 是否可播放音频 true or false
                .isCamera(true)                                                  // 是否显示拍照按钮 true or false
                .imageFormat(".png")                                             // 拍照保存图片格式后缀
                .isZoomAnim(true)                                                // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)                                            // glide 加载图片大小 0~1之间
                .enableCrop(true)                                                // 是否裁剪 true or false
                .compress(true)                                                  // 是否压缩 true or false
                .withAspectRatio(1, 1)                                           // int 裁剪比例
                .hideBottomControls(true)                                        // 是否显示uCrop工具栏 true or false
                .isGif(false)                                                    // 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)                                     // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)                                         // 是否圆形裁剪 true or false
                .showCropFrame(false)                                             // 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)                                              // 是否显示裁剪矩形网格 true or false
                .openClickSound(false)                                           // 是否开启点击声音 true or false
                .previewEggs(true)                                               // 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(90)                                         // 裁剪压缩质量 int
                .minimumCompressSize(100)                                        // 小于100kb的图片不压缩
                .synOrAsy(true)                                                 // 同步true或异步false 压缩
                .rotateEnabled(true)                                             // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)                                              // 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)                                                 // 视频录制质量 0 or 1 int
                .recordVideoSecond(180)                                                  // 录制视频秒数 int
                .isDragFrame(false)                                              // 是否可拖动裁剪框(固定) true or false
                .forResult(4444);                                             // 结果回调onActivityResult    requestCode

    }

    /**
     * 图片展示
     */
    private void refreshAdapter(List<LocalMedia> list) {
        // Only entries marked compressed update the avatar; others are skipped and leave imgStr as
        // it was, and with several entries the last compressed one wins.
        for (LocalMedia media : list) {
            if (media.isCompressed()) {
                imgStr = media.getCompressPath();
                Glide.with(this).load(imgStr).into(img);
            }
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Two-column gestational age picker whose confirmed choice is written into tv as week text
     * followed by day text.
     */
    private void showWeek(TextView tv) {
        ActionListener actionListener = new ActionListener() {

            @Override
            public void onDoneClick(BaseDialogFragment dialogFragment) {

                if (dialogFragment instanceof SimplePickerDialog) {
                    // Joins the two selected columns, e.g. "30周" and "2天" give "30周2天", which is
                    // the exact string saved as gestation.
                    tv.setText(((SimplePickerDialog) dialogFragment).getSelectedItem().getText() +
                            ((SimplePickerDialog) dialogFragment).getSelectedDayItem().getText());
                } else if (dialogFragment instanceof DivisionPickerDialog) {
                    Division division = ((DivisionPickerDialog) dialogFragment).getSelectedDivision();
                    StringBuilder text = new StringBuilder(division.getText());
                    // Walks up the parent chain, prepending each level's text so the result reads
                    // from the top level down.
                    while (division.getParent() != null) {
                        division = division.getParent();
                        text.insert(0, division.getText());
                    }
                    tv.setText(text.toString());
                } else if (dialogFragment instanceof DatePickerDialog) {
                    tv.setText(getDateString(((DatePickerDialog) dialogFragment).getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialogFragment) {
            }
        };

        // 孕周 24~42 周
        List list = new ArrayList<>();
        // Weeks 24 through 42 inclusive, 19 entries.
        for (int i = 24; i <= 42; i++) {
            list.add(i + "周");
        }

        List listLess = new ArrayList<>();
        // Days 0 through 6, seven entries, since a full week rolls into the next week value.
        for (int i = 0; i < 7; i++) {
            listLess.add(i + "天");
        }

        SimplePickerDialog.newInstance(0, actionListener,list,listLess).show(getFragmentManager(), "view");
    }

    /**
     * Birth-date picker whose confirmed date is written into tv through getDateString as
     * yyyy.MM.dd.
     */
    private void showTime(TextView tv) {
        ActionListener actionListener = new ActionListener() {

            @Override
            public void onDoneClick(BaseDialogFragment dialogFragment) {

                if (dialogFragment instanceof SimplePickerDialog) {
                    tv.setText(((SimplePickerDialog) dialogFragment).getSelectedItem().getText());
                } else if (dialogFragment instanceof DivisionPickerDialog) {
                    Division division = ((DivisionPickerDialog) dialogFragment).getSelectedDivision();
                    StringBuilder text = new StringBuilder(division.getText());
                    while (division.getParent() != null) {
                        division = division.getParent();
                        text.insert(0, division.getText());
                    }
                    tv.setText(text.toString());
                } else if (dialogFragment instanceof DatePickerDialog) {
                    tv.setText(getDateString(((DatePickerDialog) dialogFragment).getSelectedDate()));
                    }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialogFragment) {

            }
        };

        // The allowed range is passed as strings in year-month-day form, while the result is shown
        // with dots.
        DatePickerDialog.newInstance(0, actionListener,"1970-01-01","2200-01-01").show(getFragmentManager(), "view");

    }

    /**
     * Copies a chosen baby into the form and marks the entry as bound; the avatar is left
     * unchanged.
     */
    private void setBaby(AddAlSyncBean bean) {
        // Stored here so the save handler sends this id with is_binding 2.
        user_baby_public_id = bean.getUser_baby_public_id();
        is_binding = 2;
        if (bean.getName() != null) {
            name.setText(bean.getName());
        } else {
            name.setText("");
        }
        if (bean.getSex() != null) {
            if (bean.getSex().equals("1")) {
                sexTv.setText("男");
                sexType = 1;
            } else {
                sexTv.setText("女");
                sexType = 2;
            }
        } else {
            sexTv.setText("");
            sexType = 0;
        }
        if (bean.getBirthday() != null) {
            dateTv.setText(bean.getBirthday().replaceAll("-", "\\."));
        } else {
            dateTv.setText("");
        }
        if (bean.getGestation() != null) {
            weekTv.setText(bean.getGestation());
        } else {
            weekTv.setText("");
        }
        if (bean.getWeight() != null) {
            tzTv.setText(bean.getWeight() + "kg");
        } else {
            tzTv.setText("");
        }
        if (bean.getHeight() != null) {
            scTv.setText(bean.getHeight() + "cm");
        } else {
            scTv.setText("");
        }
    }
}

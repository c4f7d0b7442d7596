/*
 * Drives a vaccine appointment screen: it reads a vaccine id from the launching intent, fetches
 * that vaccine's details, and fills the cover image, contact phone, booking count and agreement
 * link. The user picks a model from a bottom-sheet dialog, asks for an SMS code, ticks the
 * agreement and submits, after which the activity opens a success or failure screen and closes.
 * Results come back through the UnifiedSync callbacks, which tell the requests apart by the
 * integer tag passed with each call: GET 1 loads details, POST 1 saves the appointment, POST 2
 * sends the SMS code.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.appointment.adapter.YmlxAdapter;
import com.lorbedex.ddb.restructure.appointment.entity.CodeGetBean;
import com.lorbedex.ddb.restructure.appointment.entity.LotterySavePostBean;
import com.lorbedex.ddb.restructure.appointment.entity.NinePriceGetBean;
import com.lorbedex.ddb.restructure.appointment.entity.NinePricePostBean;
import com.lorbedex.ddb.restructure.appointment.entity.PostLotteryBean;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.view.CancerLoginUtils;

import java.util.List;

public class LotteryActivity extends BaseActivity implements UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView img;
    private LinearLayout llType;
    private ImageView imgType;
    /**
     * Agreement checkbox state: 0 means not agreed and 1 means agreed. Only these two values are
     * ever set, and submission goes ahead only when it is 1.
     */
    private int type = 0;
    private TextView yyTv;
    private TextView lxdhTv;
    private TextView num;
    private LinearLayout xhLl;
    private TextView xhTv;
    private EditText nameEt;
    private EditText phoneEd;
    private TextView getCodeTv;
    private EditText codeEt;
    private LinearLayout ok;
    /**
     * Raw id string taken from the intent extra "id". It is sent only in the details request,
     * while the appointment itself uses xhId.
     */
    private String vaccines_id;
    /**
     * Position of the last model picked in the dialog, or -1 before any pick. It is passed back
     * into the dialog each time it opens so the adapter can mark the current choice.
     */
    private int xhNum = -1;
    /**
     * Id of the chosen model. It stays null until a dialog row is clicked, and that null is what
     * blocks submission.
     */
    private Integer xhId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lottery);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read here because dealLogicAfterInitView sends it in the details request.
        vaccines_id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        img = (ImageView) findViewById(R.id.img);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        imgType = (ImageView) findViewById(R.id.img_type);
        // Starts with the unchecked icon to match type = 0.
        imgType.setImageResource(R.mipmap.bty_icon);
        yyTv = (TextView) findViewById(R.id.yy_tv);
        lxdhTv = (TextView) findViewById(R.id.lxdh_tv);
        num = (TextView) findViewById(R.id.num);
        xhLl = (LinearLayout) findViewById(R.id.xh_ll);
        xhTv = (TextView) findViewById(R.id.xh_tv);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEd = (EditText) findViewById(R.id.phone_ed);
        getCodeTv = (TextView) findViewById(R.id.get_code_tv);
        codeEt = (EditText) findViewById(R.id.code_et);
        ok = (LinearLayout) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗预约");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Flips type between 0 and 1 and swaps the icon to match, so the image always shows the
        // current agreement state.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    type = 1;
                    imgType.setImageResource(R.mipmap.ty_icon);
                } else if (1 == type) {
                    type = 0;
                    imgType.setImageResource(R.mipmap.bty_icon);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: model, name, phone, then code. The first one that fails
                // shows a toast and stops the submit.
                if (xhId == null) {
                    Toast.makeText(LotteryActivity.this, "请选择型号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nameEt.getText().toString().equals("")) {
                    Toast.makeText(LotteryActivity.this, "请填写姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phoneEd.getText().toString().equals("")) {
                    Toast.makeText(LotteryActivity.this, "请填写手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (codeEt.getText().toString().equals("")) {
                    Toast.makeText(LotteryActivity.this, "请填写验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All fields are filled but the agreement is not ticked, so the user only gets a
                // reminder and nothing is sent.
                if (type == 0) {
                    Toast.makeText(LotteryActivity.this, "同意预约协议后购买！", Toast.LENGTH_SHORT).show();
                } else if (type == 1) {
                    PostLotteryBean bean = new PostLotteryBean();
                    bean.setVaccines_id(xhId);
                    bean.setName(nameEt.getText().toString());
                    bean.setPhone(phoneEd.getText().toString());
                    bean.setCode(codeEt.getText().toString());
                    // Tag 1 routes the reply to the which == 1 branch of onSuccessPost.
                    ScyRequest.postProgramme(LotteryActivity.this, "api/save_vaccines_appointment/", bean, LotteryActivity.this, 1);
                }
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeInfo();
            }
        });
        // Sent once the click handlers are wired. The model picker, phone link and agreement link
        // get their listeners only when this reply arrives, so until then tapping them does
        // nothing.
        NinePriceGetBean bean = new NinePriceGetBean();
        bean.setVaccines_id(vaccines_id);
        ScyRequest.getProgramme(this, "api/vaccines_appointment/", bean, this, 1);
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void onSuccessGet(String s, int which) {
        // Tag 1 matches the details request sent at the end of dealLogicAfterInitView.
        if (which == 1) {
            Gson gson = new Gson();
            NinePricePostBean bean = gson.fromJson(s, new TypeToken<NinePricePostBean>() {
            }.getType());
            // The image URL is the base pic_url followed by the vaccine's cover_pic path.
            Glide.with(this).load(bean.getPic_url() + bean.getVaccines().getCover_pic()).into(img);
            lxdhTv.setText(bean.getVaccines().getPhone());
            num.setText("已有" + bean.getAppointment_num() + "人预约");
            lxdhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScyUtil.call(lxdhTv.getText().toString(), LotteryActivity.this);
                }
            });
            xhLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this response's model list, so the dialog always lists
                    // models from the latest details reply. The 1 selects the branch in yyxzSelect
                    // that saves the choice.
                    yyxzSelect(xhTv, bean.getVaccines_model(), "类型", 1, xhNum);
                }
            });
            yyTv.setText(bean.getVaccines().getVaccines_agreement_name());
            yyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(LotteryActivity.this, XyShowActivity.class);
                    intent.putExtra("title", bean.getVaccines().getTitle());
                    intent.putExtra("content", bean.getVaccines().getContent());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onSuccessPost(String s, int which) {
        if (which == 1) {
            Gson gson = new Gson();
            LotterySavePostBean bean = gson.fromJson(s, new TypeToken<LotterySavePostBean>() {
            }.getType());
            // A rescode of 0 counts as success. Any other value goes to the failure screen along
            // with the code and message.
            if (bean.getRescode() == 0) {
                Intent intent = new Intent();
                intent.setClass(this, ResultSuccessActivity.class);
                intent.putExtra("bean", bean.getCustomer_service());
                intent.putExtra("resmsg", bean.getResmsg());
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ResultFailActivity.class);
                intent.putExtra("rescode", bean.getRescode());
                intent.putExtra("resmsg", bean.getResmsg());
                startActivity(intent);
            }
            // Runs after either screen is started, so the booking form leaves the back stack
            // whatever the outcome.
            finish();
        } else if (which == 2) {
            Toast.makeText(this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One handler serves every request tag, so any failure just shows the server's message.
     */
    @Override
    public void onFail(int rescode, String resmsg) {
        Toast.makeText(this, resmsg, Toast.LENGTH_SHORT).show();
    }

    private void getCodeInfo() {
        // The trimmed number is both checked and sent, so surrounding spaces do not cause a
        // rejection.
        if (PublicUtil.isMobileNO(phoneEd.getText().toString().trim())) {
            // Starts a 60-second countdown that ticks every second on the get-code view. A new
            // timer is created on each valid tap.
            CancerLoginUtils mCountDownTimer = new CancerLoginUtils(getCodeTv, 60000L, 1000L);
            mCountDownTimer.start();
            //发送验证码
            CodeGetBean bean = new CodeGetBean();
            bean.setPhone(phoneEd.getText().toString().trim());
            ScyRequest.postProgramme(this, "api/send_vaccines_sms", bean, this, 2);
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            // A bad number is cleared from the field as well as reported.
            phoneEd.setText("");
        }
    }

    public void payFail() {

    }

    public void paySuccess() {

    }

    /**
     * Reverses the order of space-separated words. The whole array is reversed first, then each
     * word is reversed back in place. Example "ab cd": the full reverse gives "dc ba", reversing
     * "dc" gives "cd ba", and reversing the final "ba" gives "cd ab". An empty string comes back
     * empty because every swap range is empty.
     */
    public String swapWords(String str) {
        char[] arr = str.toCharArray();
        swap(arr, 0, arr.length - 1);
        int l = 0;
        // Starts at 1, so a space at index 0 of the reversed array never ends a word.
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] == ' ') {
                swap(arr, l, i - 1);
                l = i + 1;
            }
        }
        // the last word has no trailing space
        swap(arr, l, arr.length - 1);
        return new String(arr);
    }

    /**
     * Reverses a[l..r] inclusive in place. If l >= r the loop body never runs.
     */
    public void swap(char[] a, int l, int r) {
        for (int i = l, j = r; i < j; i++, j--) {
            char c = a[i];
            a[i] = a[j];
            a[j] = c;
        }
    }

    /**
     * Builds and shows a bottom dialog listing the models. The parameter type shadows the field of
     * the same name, so the click handler tests this argument and not the agreement state.
     */
    private void yyxzSelect(TextView tv, List<NinePricePostBean.VaccinesModelDTO> list, String title, int type, int i) {
        View view = View.inflate(this, R.layout.ymlx_select, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView tvtitle = (TextView) view.findViewById(R.id.title);
        ListView listView = (ListView) view.findViewById(R.id.list_v);

        tvtitle.setText(title);
        final YmlxAdapter adapter = new YmlxAdapter(this, list);
        // i is the previous selection, -1 if there has been none.
        adapter.setPos(i);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type 1 saves the pick into xhId, xhNum and the label and then closes the
                // dialog. Other values leave clicks with no effect.
                if (type == 1) {
                    xhId = list.get(position).getId();
                    tv.setText(list.get(position).getName());
                    xhNum = position;
                    dialog.dismiss();
                }
            }
        });
        // Closing through a listener that filters out double clicks.
        close.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
            }
        });

        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Bottom gravity together with match-parent width and a transparent background makes the
        // dialog appear as a full-width sheet at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect outRect1 = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect1);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(params);

        dialog.setCancelable(true);
        // Tapping outside or pressing back also dismisses the dialog without changing the current
        // selection.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }
}

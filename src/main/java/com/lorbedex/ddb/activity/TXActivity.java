/*
 * Withdrawal screen: the user enters an amount capped by the available balance passed in the
 * starting intent, picks one of three payout options, and posts the request to the wallet service.
 * A text watcher keeps the balance label in step with the typed amount and trims the input. The
 * chosen option is held in type. For the bank-card option, the card id comes back from
 * BankCardActivity through onActivityResult and must be present before getPrice sends anything.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.TXBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * 提现
 */
public class TXActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private TextView keYong;
    private EditText jinE;
    private ImageView qingChu;
    private LinearLayout slLl;
    private ImageView sl;
    private LinearLayout noLl;
    private ImageView no;
    private LinearLayout yinLLl;
    private ImageView noYin;
    private TextView ok;
    private ScyDialog dialog;
    //选中的提现方式
    private int type = 0;
    //可用余额
    private double zPrice = 0;
    /**
     * Stays empty until a card is returned. getPrice refuses the bank-card option while it is
     * empty.
     */
    private String cardId = "";

    @Override
            protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(TXActivity.this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this,"正在加载...");
        zPrice = getIntent().getDoubleExtra("allPrice",0);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        keYong = (TextView) findViewById(R.id.ke_yong);
        jinE = (EditText) findViewById(R.id.jin_e);
        qingChu = (ImageView) findViewById(R.id.qing_chu);
        slLl = (LinearLayout) findViewById(R.id.sl_ll);
        sl = (ImageView) findViewById(R.id.sl);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
        no = (ImageView) findViewById(R.id.no);
        yinLLl = (LinearLayout) findViewById(R.id.yin_l_ll);
        noYin = (ImageView) findViewById(R.id.no_yin);
        ok = (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        /*
        沉浸式状态栏
         */
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires title to sit in a LinearLayout. On Lollipop and later, the top
            // margin moves it below the status bar.
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) title.getLayoutParams();
            ps.setMargins(0, ScyUtil.getStatusBarHeight(TXActivity.this), 0, 0);
            title.setLayoutParams(ps);
        }
        keYong.setText("可用余额 "+zPrice+"元");
        //返回
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //最多填入剩余金额
        jinE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //如果没有输入金额
                if ((null==editable || editable.toString().equals(""))
                        || editable.toString().equals(".")){
                    keYong.setText("可用余额 " + zPrice + "元");
                    if (editable.toString().equals("."))
                    {
                        // A lone "." becomes "0.", so the Double parse below never sees it.
                        // Setting the text fires this watcher again with "0.", which parses as
                        // 0.0.
                        jinE.setText("0.");
                        CharSequence charSequence = jinE.getText();
                        Selection.setSelection((Spannable) charSequence,charSequence.length());
                    }
                    return;
                }

                double mPrice = Double.valueOf(editable.toString());
                // Example: with a balance of 12.5, typing 20 resets the field to "12", the
                // whole-number part of the balance. The toast reads 12 and the label shows "0.5".
                // Each setText here fires this watcher again with the new text.
                if (mPrice > zPrice) {
                    jinE.setText(("" + zPrice).split("\\.")[0]);

                    Toast.makeText(TXActivity.this, "最多提现" + ("" + zPrice).split("\\.")[0], Toast.LENGTH_SHORT).show();
                    // Shows only the fractional part of the balance, taken from its decimal string
                    // form. A balance of 12.0 gives "0.0".
                    keYong.setText("可用余额" + "0." + ("" + zPrice).split("\\.")[1] + "元");

                    CharSequence charSequence = jinE.getText();
                    Selection.setSelection((Spannable) charSequence,charSequence.length());
                } else {
                    // Remaining balance after the typed amount, formatted by ScyUtil.m2.
                    String price = ScyUtil.m2(zPrice - Double.valueOf(editable.toString()));
                    keYong.setText("可用余额 " + price + "元");
                }


                // Keeps at most two decimals. For example, "3.456" is rewritten to "3.45" and the
                // cursor moved to the end. The label was computed from the untrimmed value first,
                // then recomputed when setText re-fires the watcher.
                if (editable.toString().split("\\.").length == 2) {
                    String str = editable.toString().split("\\.")[1];

                    if (str.length() > 2) {
                        str = editable.toString().split("\\.")[1].substring(0, 2);
                        str = editable.toString().split("\\.")[0] + "."+ str;
                        jinE.setText(str);

                        CharSequence charSequence = jinE.getText();
                        Selection.setSelection((Spannable) charSequence,charSequence.length());
                    }
                }
            }
        });
        //清除数据
        qingChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jinE.setText("");
            }
        });
        //选择支付方式的点击事件
        slLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets type and swaps the three check icons, so only the chosen one
                // shows as selected.
                type = 0;
                sl.setImageResource(R.mipmap.zf_s);
                no.setImageResource(R.mipmap.zf_n);
                noYin.setImageResource(R.mipmap.zf_n);
            }
        });

        noLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                sl.setImageResource(R.mipmap.zf_n);
                no.setImageResource(R.mipmap.zf_s);
                noYin.setImageResource(R.mipmap.zf_n);
            }
        });

        yinLLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                sl.setImageResource(R.mipmap.zf_n);
                no.setImageResource(R.mipmap.zf_n);
                noYin.setImageResource(R.mipmap.zf_s);
                Intent intent = new Intent();
                intent.setClass(TXActivity.this,BankCardActivity.class);
                intent.putExtra("from", "TXActivity");
                // Request code 1111 is the one onActivityResult matches to accept the returned
                // card id.
                startActivityForResult(intent,1111);
            }
        });
        //提现
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jinE.getText().toString().equals("")) {
                    Toast.makeText(TXActivity.this,"请输入充值金额",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Rejects zero. Both checks run before any dialog is shown or request is sent.
                if (!(Double.valueOf(jinE.getText().toString()) > 0)){
                    Toast.makeText(TXActivity.this,"最少提现金额1元",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Maps the on-screen option to the server's cashtype code: option 0 sends "2",
                // option 1 sends "1", option 2 (bank card) sends "3".
                switch (type){
                    case 0:
                        getPrice("2");
                        break;
                    case 1:
                        getPrice("1");
                        break;
                    case 2:
                        getPrice("3");
                        break;
                }
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the previously chosen card in place.
        if (RESULT_OK==resultCode && requestCode==1111 && null!=data){
            cardId = data.getStringExtra("cardId");
        }
    }

    /**
     * 提交提现请求
     */
    private void getPrice(String type) {
        // The parameter type is the cashtype code string and shadows the int field of the same
        // name. The loading dialog is shown first and dismissed on every exit path: the
        // missing-card return and the response callback.
        dialog.show();
        TXBean txBean = new TXBean();

        txBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        // The amount is re-parsed and sent in Double form, so "5" goes out as "5.0".
        txBean.setTotal(""+Double.valueOf(jinE.getText().toString()));
        txBean.setCashtype(type);

        if (type.equals("3")){
            if (cardId.equals("")){
                Toast.makeText(TXActivity.this, "请选择提现银行卡", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            txBean.setCardid(cardId);
        }else {
            txBean.setCardid("");
        }
        Gson mgson = new Gson();
        String msjon = mgson.toJson(txBean);
        // The bean is serialized with Gson and posted as the JSON body. The bank-card branch above
        // returns before this point when no card has been chosen.
        HttpHelper.Post(HttpHelper.ddbUrl + "mywallet/pay/cashWithdrawal.php", new JsonHelper.JsonNode(msjon), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode result) {
                // The success branch runs when DefaultRestHandler returns false. It stores
                // "is_c_z" as "1", shows a toast and opens a dialog that cannot be dismissed
                // except by its button, which closes this screen.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    SharedPreferenceHelper.saveString(TXActivity.this,"is_c_z", "1");

                        Toast.makeText(TXActivity.this, "提现成功，请耐心等待", Toast.LENGTH_SHORT).show();


                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(TXActivity.this);
                    alertdialogbuilder.setTitle(getString(R.string.tips)).setMessage("  提现成功，请耐心等待...").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    AlertDialog alertdialog = alertdialogbuilder.create();
                    alertdialog.setCanceledOnTouchOutside(false);
                    alertdialog.setCancelable(false);
                    alertdialog.show();
                }
                dialog.dismiss();
            }
        });
    }

}

/*
 * Shows an order payment screen. Tapping fx_img expands or collapses the list under it and
 * switches its icon. Tapping pay_ll opens a bottom dialog where one of two payment rows must be
 * picked before the pay button acts. The pick is held in the field payType, which showPay resets
 * to -1 each time, so a previous pick never carries into a new dialog. The pay button only shows a
 * toast for the pick; with nothing picked, the dialog stays open.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.GoPayYhqAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class GoPayActivity extends BaseActivity {
    
    private LinearLayout titleLeftBtn;
    
    private TextView titleCenterTv;
    
    private ImageView fxImg;
    
    private MyListView myLv;
    
    private GoPayYhqAdapter adapter;
    
    private List<String> list;

    /**
     * 0 means the list is hidden and fx_img shows xx_gb; 1 means the list is visible and fx_img
     * shows xx_dk. It starts at 0 to match the setup in initView.
     */
    private int syType = 0;
    
    private LinearLayout payLl;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_go_pay);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayout_Bar);
        fxImg = findViewById(R.id.fx_img);
        myLv = findViewById(R.id.my_lv);
        // Makes the list non-focusable, so it does not take focus from other views on the screen.
        myLv.setFocusable(false);
        payLl = findViewById(R.id.pay_ll);

        fxImg.setImageResource(R.mipmap.xx_gb);
        // The list starts collapsed, which is consistent with syType 0 and the xx_gb icon set just
        // above.
        myLv.setVisibility(View.GONE);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("支付订单");


        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State, icon and list visibility change together on each tap, so they never
                // disagree. Going from 0 to 1 shows the list; going from 1 to 0 hides it.
                if (syType == 0) {
                    syType = 1;
                    fxImg.setImageResource(R.mipmap.xx_dk);
                    myLv.setVisibility(View.VISIBLE);
                } else {
                    syType = 0;
                    fxImg.setImageResource(R.mipmap.xx_gb);
                    myLv.setVisibility(View.GONE);
                }
            }
        });
        
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");


        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });
        
        
    }

    @Override
    public void onClickEvent(View v) {

    }
    
    /**
     * Payment pick for the dialog that is open: -1 means none, 0 means the wx row, 1 means the zfb
     * row. It is a field rather than a local variable because the anonymous click listeners below
     * assign it after showPay has returned, and Java does not let them assign a local.
     */
    int payType = -1;
    private void showPay() {
        // Reset on every call, so reopening the dialog starts with no pick, even if the last
        // dialog was closed after a row was chosen.
        payType = -1;
        final View view = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = view.findViewById(R.id.close);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        // The two icons are final so both row listeners can reach them. Each listener sets its own
        // icon to wx_zfb_s and the other to wx_zfb_n, so at most one row looks selected.
        final ImageView wxImg = view.findViewById(R.id.wx_img);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = view.findViewById(R.id.zfb_im);
        TextView pay = view.findViewById(R.id.pay);
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At -1, a toast asks for a choice and the dialog stays open. At 0 or 1, the toast
                // for that row is shown and the dialog is dismissed. The listeners only ever
                // assign -1, 0 or 1, so no default case is reached.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(GoPayActivity.this,"请选择支付方式！");
                        break;
                    case 0:
                        ScyToast.showTextToas(GoPayActivity.this,"微信支付！");
                        dialog.dismiss();
                        break;
                    case 1:
                        ScyToast.showTextToas(GoPayActivity.this,"支付宝支付！");
                        dialog.dismiss();
                        break;
                }
            }
        });

        // Places the dialog window at the bottom of the screen, full width, with its height set by
        // its content. The transparent background means only the inflated layout's own drawing is
        // visible.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return;
    }
}

/*
 * Shows the reply thread of one consultation, identified by the "id" intent extra, and offers
 * either a follow-up question or a doctor rating. dealLogicAfterInitView sets up the list and
 * requests data from ReplyYyPresenter. onSuccess(ReplyBean) refills the rows, keeps the doctor and
 * order details, and switches between the sendLl action area and the csTx text. A tap on sendLl
 * either opens EntryProblemActivity for a result, whose "is" reply of "1" triggers a reload, or
 * opens the rating dialog, which posts through presenter.savePl and can lead to the price dialog.
 * MediaManager audio is paused with the screen and released when it is destroyed.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.ReplyYyAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.ReplyYyPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.ReplyYyPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.ReplyYySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.voice.MediaManager;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.StarRatingViewPlddd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyYyActivity extends BaseActivity implements ReplyYySync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listHf;
    /**
     * Rows shown by hfAdapter; each load clears and refills this same list in place, then notifies
     * the adapter.
     */
    private List<ReplyBean.OrderInfoBean> hfData;
    private ReplyYyAdapter hfAdapter;
    private TextView send;
    /**
     * Holds the click listener for the follow-up or rating action; no listener is set on send
     * itself.
     */
    private LinearLayout sendLl;
    /**
     * Shown in place of sendLl whenever ask_type is not 3.
     */
    private TextView csTx;

    private ReplyYyPresenter presenter;
    /**
     * Ids passed to savePl; they are -1 until onSuccess(ReplyBean) runs. showPl can only be
     * reached from the listener installed there, so real values are present whenever the dialog
     * sends.
     */
    private int doc_id = -1;
    private int order_id = -1;
    /**
     * Avatar URL and name for the rating dialog's header, filled on each load.
     */
    private String imgStr = "";
    private String nameStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reply);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(ReplyYyActivity.this, relativeLayout);

        listHf = (RecyclerView)findViewById(R.id.list_analysis);
        send = (TextView) findViewById(R.id.send);
        sendLl = (LinearLayout) findViewById(R.id.send_ll);
        csTx = (TextView) findViewById(R.id.cs_tx);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("语音咨询");
        //返回界面
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the one-column staggered grid set on the next line stays in effect, since
        // setLayoutManager replaces whatever manager was set before.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listHf.setLayoutManager(linearLayoutManager1);
        listHf.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listHf.setHasFixedSize(true);
        hfData = new ArrayList<>();
        hfAdapter = new ReplyYyAdapter(this, hfData);
        listHf.setAdapter(hfAdapter);

        //Presenter
        presenter = new ReplyYyPresenterImp(this, this);
        // Requests the thread for the caller's id; the onSuccess and onFail overrides below handle
        // what comes back.
        presenter.getData(getIntent().getStringExtra("id"));
    }

    /**
     * Rating sent with the comment; the star listener keeps it in step with the widget.
     */
    private int numStart = 0;

    private void showPl(){
        // Cleared on each opening so no score carries over from a previous dialog; it is set to 10
        // further down, together with the stars.
        numStart = 0;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fx_layout_pl,null);//获取自定义布局

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        StarRatingViewPlddd star = (StarRatingViewPlddd) dialogView.findViewById(R.id.star_one);
        EditText wzmsEt = dialogView.findViewById(R.id.wzms_et);
        TextView wzmsNumTv = dialogView.findViewById(R.id.wzms_num_tv);
        TextView sendTv = dialogView.findViewById(R.id.send);
        RoundedImageView img = dialogView.findViewById(R.id.img);
        TextView nameTv = dialogView.findViewById(R.id.name);
        Glide.with(this).load(imgStr).into(img);
        nameTv.setText(nameStr);

        // Each call builds a new bottom-anchored dialog, full width and content height, with a
        // transparent window background.
        final Dialog dlg = new Dialog(this);
        //加载布局
        dlg.setContentView(dialogView);
        dlg.setCanceledOnTouchOutside(true);//点击外围可以使dialog消失
        Window win = dlg.getWindow();
        //获取window的LayoutParams
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setBackgroundDrawableResource(android.R.color.transparent);
        //设置window的LayoutParams
        win.setAttributes(params);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        wzmsEt.addTextChangedListener(new TextWatcher() {

            private CharSequence wordNum; // 记录输入的字数

            private int selectionStart;

            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called before afterTextChanged, so wordNum and the Editable there hold the same
                // text.
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts down from 200; for example, 37 typed characters display "163/200".
                int number = 200 - s.length();//用200减去editText已输入的长度
                wzmsNumTv.setText(number + "/" + "200");

                selectionStart = wzmsEt.getSelectionStart();

                selectionEnd = wzmsEt.getSelectionEnd();

                // Over 200 characters, the text from one before the selection start through the
                // selection end is cut, which removes a single character just typed at the cursor.
                // The shortened text is then set back into the field.
                if (wordNum.length() > 200) {

                    s.delete(selectionStart - 1, selectionEnd);

                    int tempSelection = selectionEnd;

                    wzmsEt.setText(s);

                    wzmsEt.setSelection(tempSelection);

                }
            }
        });
        // The stars and numStart both start at 10 so the value sent matches what the widget shows
        // until the user changes it.
        star.setRate(10);
        numStart = 10;
        star.setOnRateChangeListener(new StarRatingViewPlddd.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                numStart = rate;
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast asking for a comment and keeps the dialog open.
                // Non-empty input is sent with the score and stored ids, and the dialog closes.
                if(wzmsEt.getText().toString().equals("")){
                    ScyToast.showTextToas(ReplyYyActivity.this,"请输入评论内容");
                }else{
                    presenter.savePl(doc_id, wzmsEt.getText().toString(), numStart, order_id);
                    dlg.dismiss();
                }
            }
        });
        dlg.show();//显示dialog
    }

    /**
     * Result of EntryProblemActivity, started with code 1111; the thread reloads only for
     * RESULT_OK with an "is" extra equal to "1".
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1111) {
            if(data != null){
                if(data.getStringExtra("is").equals("1")){
                    presenter.getData(getIntent().getStringExtra("id"));
                }
            }
        }
    }

    @Override
    public void onSuccess(final ReplyBean result) {
        // Stored for the rating dialog and savePl, which run later from a tap on sendLl.
        imgStr = result.getHead_img();
        nameStr = result.getName();
        doc_id = result.getDoctor_id();
        order_id = result.getOrder_id();


        // Replaces the rows in place, sets the adapter's tip title, then refreshes the list.
        hfData.clear();
        hfData.addAll(result.getOrder_info());
        hfAdapter.setTitle(result.getTip());
        hfAdapter.notifyDataSetChanged();
        // ask_type other than 3 shows csTx and hides send and sendLl; the follow-up label with
        // ask_num is still written. With ask_type 3, csTx is hidden and sendLl shows only if
        // pj_type is 1. For example, ask_type 3 and pj_type 2 leave both send and sendLl GONE.
        if(result.getAsk_type() != 3){//判断是否追问
            send.setText("免费继续追问（"+result.getAsk_num()+"）");
            send.setVisibility(View.GONE);
            csTx.setVisibility(View.VISIBLE);
            sendLl.setVisibility(View.GONE);
        }else{
            send.setText("医生评论");
            send.setVisibility(View.VISIBLE);
            csTx.setVisibility(View.GONE);
            sendLl.setVisibility(View.VISIBLE);
            if(result.getPj_type() == 1){
                send.setVisibility(View.VISIBLE);
                sendLl.setVisibility(View.VISIBLE);
            }else{
                send.setVisibility(View.GONE);
                sendLl.setVisibility(View.GONE);
            }
        }

        // Reattached on every load, so it always acts on the latest result. ask_num above 0 is
        // checked first: ask_type 3 with ask_num 1 opens EntryProblemActivity, not the rating
        // dialog. ask_num 0 with ask_type 3 opens showPl, and any other case shows a
        // wait-for-reply toast.
        sendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(result.getAsk_num() > 0){
                    Intent intent = new Intent();
                    intent.setClass(ReplyYyActivity.this, EntryProblemActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivityForResult(intent, 1111);
                }else if(result.getAsk_type() == 3){
                    showPl();
                }else{
                    ScyToast.showTextToas(ReplyYyActivity.this, "请等待医生回复");
                }
            }
        });
    }

    @Override
    public void onSuccess(String price) {
        // Always reloads the thread. A price that is neither null nor "" opens the price dialog,
        // so "8" shows "¥8".
        presenter.getData(getIntent().getStringExtra("id"));
        if(price != null) {
            if (!price.equals("")) {
                showFhqDialog(price);
            }
        }
    }

    /**
     * Dialog in the MeDialog style showing the price prefixed with "¥". Close and ok only dismiss
     * it, and back also dismisses it because it is cancelable.
     */
    private void showFhqDialog(String price){
        View dialogView = View.inflate(this, R.layout.gadfasfdsa,null);//获取自定义布局
        final Dialog dialog = new Dialog(this,R.style.MeDialog);

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        TextView priceTv = (TextView) dialogView.findViewById(R.id.price_tv);
        TextView ok = (TextView) dialogView.findViewById(R.id.ok);
        priceTv.setText("¥"+price);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void onFail(String str) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses MediaManager audio when the screen leaves the foreground.
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls pause on return as well; nothing here restarts playback.
        MediaManager.pause();
    }

    // activity 销毁时，释放录音资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }
}

/*
 * Runs a live fetal-monitor screen that draws heart-rate, contraction and movement readings as
 * curves and numbers and keeps each sample so it can be saved as a recording. onCreate starts the
 * shared receive thread, and initView attaches this activity to it as an observer. From then on
 * update() receives each sample: it passes the values to the curve view, and on the main thread it
 * sets the text views and appends the sample to equipmentBeans. The connect button starts a probe
 * receive task, and the task's online and offline events switch between the connect and connected
 * layouts. The start button's label decides whether a tap begins a recording or hands the
 * collected samples to the presenter, and onSuccess returns the label to its start state.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrilia.probeconnect.MonitorConfig;
import com.pelrilia.probeconnect.curve.RealtimeDrawView;
import com.pelrilia.probeconnect.init.AudioReceiveListener;
import com.pelrilia.probeconnect.init.DataReceiveThread;
import com.pelrilia.probeconnect.init.FetalAlarmConfig;
import com.pelrilia.probeconnect.init.FetalMonitorConfig;
import com.pelrilia.probeconnect.init.ParaObserver;
import com.pelrilia.probeconnect.init.ProbeConnectCommander;
import com.pelrilia.probeconnect.init.ProbeOnlineListener;
import com.pelrilia.probeconnect.net.EDeviceType;
import com.pelrilia.probeconnect.receive.IDataSource;
import com.pelrilia.probeconnect.utility.EEventType;
import com.pelrilia.probeconnect.utility.PregSetEvent;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.EquipmentDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseOrderBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EquipmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.EquipmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.EquipmentSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the observer that the receive thread feeds through update() and the callback
 * target through which the presenter reports onSuccess, onSuccessData and onFail.
 */
public class EquipmentActivityBa extends BaseActivity implements ParaObserver, EquipmentSync {//测试界面
    private LinearLayout titleLeftBtn;//退出键
    private TextView titleCenterTv;//标题
    private TextView titleRightTv;//说明按键
    private RealtimeDrawView monitorCurveView;//波形视图
    private LinearLayout wljLl;//连接设备
    private LinearLayout yljLl;//已经连接设备，测试文字点击界面
    private TextView call;//连接
    private TextView start;//开始
    private TextView close;//关闭
    private TextView jlTv;//记录测试
    private TextView txOne;//胎心
    private TextView txTwo;//胎心
    private TextView gsTv;//宫缩
    private TextView tdTv;//胎动
    /**
     * Both storage permissions are requested together in setContentLayout, although only the write
     * permission is checked before asking.
     */
    String[] strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_TAG = 1002;
    private ProbeConnectCommander mConnectCommander;//连接读取类
    /**
     * Put in front of each status message before it is logged; this field is private and nothing
     * here assigns it, so each logged status starts with a newline.
     */
    private String logPrefix = "";
    private static final int PROBE_STATUS = 1001;//消息显示编号
    private static final String TAG = "zheshiyigejilv";
    /**
     * Created with no looper argument while the activity is being constructed, so handleMessage
     * runs on the main thread even when the probe listener posts from another thread. Status text
     * is only logged, and a null obj or any other what code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROBE_STATUS:
                    String s = (String) msg.obj;
                    if (s != null) {
                        String content = logPrefix + "\n" + s;
                        Log.e(TAG, "数据显示" + content);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private EquipmentPresenter presenter;//链接类
    /**
     * This is the recording being built. update() refreshes its start date and length for every
     * sample, and the start button attaches the sample list and passes the bean to the presenter.
     */
    EquipmentDataBean equipmentDataBean = new EquipmentDataBean();
    /**
     * Samples are added inside runOnUiThread and cleared in the start click handler, so this list
     * is only touched on the main thread.
     */
    List<EquipmentDataBean.EquipmentBean> equipmentBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receive thread is a singleton that is started here, closed in onDestroy, and given
        // its observer later in initView.
        DataReceiveThread.getInstance().setUpdated(true);
        DataReceiveThread.getInstance().start();

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_equipment);
        // Runtime permission checks apply only from Android M on, and requestPermissions on
        // Activity exists only from that level, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(strings, REQUEST_TAG);
            }
        }

    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both arguments are this activity, and the presenter's results come back through the
        // EquipmentSync methods below.
        presenter = new EquipmentPresenterImp(this, this);//链接类类赋值

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);//状态栏
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);//退出键
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);//标题
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        DataReceiveThread.getInstance().attach(this);//注册数据观察者
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);//说明键
        monitorCurveView = (RealtimeDrawView) findViewById(R.id.monitor_curve_view);//波形视图
        wljLl = (LinearLayout) findViewById(R.id.wlj_ll);//连接设备
        yljLl = (LinearLayout) findViewById(R.id.ylj_ll);//已经连接设备
        call = (TextView) findViewById(R.id.call);//连接键
        start = (TextView) findViewById(R.id.start);//开始键
        close = (TextView) findViewById(R.id.close);//关闭键
        jlTv = (TextView) findViewById(R.id.jl_tv);//记录测试键
        txOne = (TextView) findViewById(R.id.tx_one);//胎心
        txTwo = (TextView) findViewById(R.id.tx_two);//胎心
        gsTv = (TextView) findViewById(R.id.gs_tv);//宫缩
        tdTv = (TextView) findViewById(R.id.td_tv);//胎动

        //初始化控件
        int thickColor = ContextCompat.getColor(this, R.color.thickColor);
        int thinkColor = ContextCompat.getColor(this, R.color.thinkColor);
        int safeColor = ContextCompat.getColor(this, R.color.safeColor);
        int textColor = ContextCompat.getColor(this, R.color.textColor);
        monitorCurveView.setGridColor(thickColor, thinkColor, safeColor, textColor);

        int fhr1Color = ContextCompat.getColor(this, R.color.fhr1Color);
        int fhr2Color = ContextCompat.getColor(this, R.color.fhr2Color);
        int tocoColor = ContextCompat.getColor(this, R.color.tocoColor);
        int afmColor = ContextCompat.getColor(this, R.color.afmColor);
        int timeFillColor = ContextCompat.getColor(this, R.color.timeFillColor);
        int alarmColor = ContextCompat.getColor(this, R.color.white);
        monitorCurveView.setWaveColor(fhr1Color, fhr2Color, tocoColor, afmColor, timeFillColor, alarmColor);
        monitorCurveView.setEventPic(R.mipmap.toco_zero_btn, R.mipmap.fetus_move, R.mipmap.alarm_event, R.mipmap.mark_down);
        int fhrNumLen = MonitorConfig.fhr2Offset;
        int safeTop = MonitorConfig.safeMax;
        int safeButtom = MonitorConfig.safeMin;
        monitorCurveView.setDrawConfig(safeTop, safeButtom, fhrNumLen, 1, 3, 5);
        // This start time is only a placeholder, because startAndDraw later replaces it with the
        // start time held by FetalMonitorConfig.
        monitorCurveView.setStartTime(GetCurrentTimeStr());

        // The fab_margin dimension is reused as the curve text size, in pixels.
        int textSize = this.getResources().getDimensionPixelSize(R.dimen.fab_margin);
        monitorCurveView.setTextSize(textSize);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("胎心监护");//标题
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {//退出键
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {//说明键
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivityBa.this, InstructionsActivity.class);
                startActivity(intent);
            }
        });
        call.setOnClickListener(new View.OnClickListener() {//连接键
            @Override
            public void onClick(View v) {
                startProbeConnectTask(); //连接读取类
            }
        });
        close.setOnClickListener(new View.OnClickListener() {//关闭键
            @Override
            public void onClick(View v) {
                Toast.makeText(EquipmentActivityBa.this, "已关闭连接", Toast.LENGTH_SHORT).show();
            }
        });
        jlTv.setOnClickListener(new View.OnClickListener() {//记录测试
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivityBa.this, MyDataActivity.class);
                startActivity(intent);
            }
        });

        // The screen opens in the unconnected state and stays there until a probe event or the
        // confirm dialog swaps the two layouts.
        wljLl.setVisibility(View.VISIBLE);//连接设备加载
        yljLl.setVisibility(View.GONE);//已经连接设备隐藏
        // The button label doubles as recording state. On the first tap the label is not the save
        // text, so the list is cleared, the label becomes the save text and drawing restarts. The
        // second tap saves. If onSuccess follows, the label returns to the start text, so the
        // third tap clears the list and starts again.
        start.setOnClickListener(new View.OnClickListener() {//开始键
            @Override
            public void onClick(View v) {
                if (start.getText().toString().equals("保存记录")) {
                    // Attaches the samples collected since the last clear, so the saved bean also
                    // carries the start date and length that update() last wrote.
                    equipmentDataBean.setList(equipmentBeans);
                    presenter.saveData(equipmentDataBean);//保存数据
                } else {
                    equipmentBeans.clear();
                    start.setText("保存记录");
                    startAndDraw();
                }
            }
        });
    }

    /**
     * Both buttons only dismiss the dialog, and because it is cancelable the back key also closes
     * it.
     */
    private void showVaccineDialog() {
        View viewDialog = View.inflate(this, R.layout.gagfaadfa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = viewDialog.findViewById(R.id.close);
        TextView pay = viewDialog.findViewById(R.id.pay);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(viewDialog);
        dialog.show();
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons. OK switches
     * the layouts the same way an online probe event does.
     */
    private void showQueewn() {//确认设备连接方法
        View viewDialog = View.inflate(this, R.layout.fasdfasdfasdfa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = viewDialog.findViewById(R.id.close);
        TextView ok = viewDialog.findViewById(R.id.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                wljLl.setVisibility(View.GONE);//连接设备隐藏
                yljLl.setVisibility(View.VISIBLE);//已经连接设备显示
            }
        });
        dialog.setCancelable(false);//返回键设置无效
        dialog.setContentView(viewDialog);
        dialog.show();
    }

    @Override
    public void onSuccess(String token) {
        start.setText("开始记录");
        startAndDraw();
    }

    @Override
    public void onSuccessData(LeaseOrderBean leaseOrderBean) {

    }

    @Override
    public void onFail(String e) {

    }

    @Override
    public void onClickEvent(View view) {

    }


    private void startProbeConnectTask() {//连接读取方法
        Log.e("zheshiyigejilv", "receiveData: 已经调用");
        // A new commander is built on each tap of the connect button, and onDestroy stops only the
        // one held in this field.
        mConnectCommander = new ProbeConnectCommander();
        mConnectCommander.initConfig(10, 0);
        mConnectCommander.startReceiveTask(this, new AudioReceiveListener() {
            @Override
            public void receiveData(byte[] data, int length) {
                // Raw audio bytes are only logged and never reach the curve or the saved samples.
                Log.e("zheshiyigejilv", "receiveData: " + Arrays.toString(data));
            }
        }, new ProbeOnlineListener() {
            @Override
            public void onLineChanged(PregSetEvent event) {
                EDeviceType eType = event.getDeviceType();
                // A fresh Message is built for each event because a sent Message cannot be reused.
                // Only add and disconnect events post one.
                Message msg = new Message();
                msg.what = PROBE_STATUS;
                String pStatus = eType.getName();
                switch (event.getEventType()) {
                    case ADD_PROBE_EVENT:
                        Log.e(TAG, "onLineChanged: probe online " + eType);
                        // For example, an add event posts the device type's name followed by "
                        // probe online " to the handler.
                        msg.obj = pStatus + " probe online ";
                        handler.sendMessage(msg);
                        break;
                    case PROBE_DISCONNECT_EVENT:
                        Log.e(TAG, "onLineChanged: probe offline  " + eType);
                        msg.obj = pStatus + " probe offline ";
                        handler.sendMessage(msg);
                        break;
                }
                // Runs after the switch for every event type, on the main thread: a disconnect
                // swaps back to the connect layout, any other event to the connected layout.
                final boolean online = event.getEventType() != EEventType.PROBE_DISCONNECT_EVENT;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wljLl.setVisibility(online ? View.GONE : View.VISIBLE);//连接设备隐藏
                        yljLl.setVisibility(online ? View.VISIBLE : View.GONE);//已经连接设备显示
                    }
                });
            }
        });
    }

    private String GetCurrentTimeStr() {//得到时间的方法
        // SimpleDateFormat treats any count of y other than two as the full year, so the
        // three-letter pattern still prints all four digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        Date curData = new Date(System.currentTimeMillis());
        String curTimeStr = sdf.format(curData);
        return curTimeStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the attach in initView and the start in onCreate.
        DataReceiveThread.getInstance().detach(this);
        DataReceiveThread.getInstance().close();
        // Stops the receive task that the connect button started, so the probe services and
        // listeners do not outlive the activity.
        if (mConnectCommander != null) {
            mConnectCommander.stopReceiveTask();
        }
    }

    /**
     * Clears the curve view and resets both config singletons before a new start time is taken.
     */
    public void startAndDraw() {//开始方法
        monitorCurveView.ResetWaveRun();//重置界面
        monitorCurveView.ClearDrawZone();//清除界面
        monitorCurveView.setTimeDraw(true);//设置时间
        FetalMonitorConfig.getInstance().reset();//重置数据
        FetalAlarmConfig.getInstance().reset();//重置报警
        // setStartTime() is called after the resets, and its Date supplies the view's start.
        // update() later reads the same start into the bean's date, so the curve and the saved
        // record share one start time.
        monitorCurveView.setStartTime(FetalMonitorConfig.getInstance().setStartTime().getTime());//设置开始时间
    }

    @Override
    public void update(Object... args) {//数据传递接收
        // The observer contract passes the data source as the first argument. Each reading is a
        // boxed Integer that can be null.
        IDataSource dataSource = (IDataSource) args[0];
        Integer fhr1 = dataSource.getUS1ProbeParameter();//第一胎心
        Log.e(TAG, "数据显示胎心1" + fhr1);
        Integer mDfm = dataSource.getAFMProbeParameter();//胎动
        Log.e(TAG, "数据显示胎动1" + mDfm);
        Integer fhr2 = dataSource.getUS2ProbeParameter();//第二胎心
        Log.e(TAG, "数据显示胎心2" + fhr2);
        Integer toco = dataSource.getTOCOProbeParameter();//宫缩
        Log.e(TAG, "数据显示宫缩1" + toco);
        // A null reading still reaches its text view as the text "null", but the checks below keep
        // nulls out of the curve. The receive thread calls this, so the texts are set on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txOne.setText(fhr1 + "");
                txTwo.setText(fhr2 + "");
                gsTv.setText(toco + "");
                tdTv.setText(mDfm + "");
                // Each sample is a row of the recording that the start button saves; a missing
                // reading is kept as "0".
                EquipmentDataBean.EquipmentBean equipmentBean = new EquipmentDataBean.EquipmentBean();
                equipmentBean.setOne(fhr1 != null ? fhr1 + "" : "0");
                equipmentBean.setTwo(fhr2 != null ? fhr2 + "" : "0");
                equipmentBean.setGs(toco != null ? toco + "" : "0");
                equipmentBean.setTd(mDfm != null ? mDfm + "" : "0");
                equipmentBeans.add(equipmentBean);
            }
        });
        // The curve inputs are fed on the calling receive thread, and each one is skipped when it
        // is null.
        if (fhr1 != null)
            monitorCurveView.InputFhr1Data(fhr1);
        if (fhr2 != null)
            monitorCurveView.InputFhr2Data(fhr2);
        if (mDfm != null)
            monitorCurveView.InputAfmData(mDfm);
        if (toco != null)
            monitorCurveView.InputUaData(toco);
        // The view's own handler is guarded because it may still be null, so the empty message is
        // sent only once it exists.
        if (monitorCurveView.mHandler != null) {
            monitorCurveView.mHandler.sendEmptyMessage(1);
        }
        // Both fields are rewritten on every sample. The date is the start time in epoch
        // milliseconds, and the length is getParameterSize() turned into text, so a size of 120 is
        // stored as "120".
        equipmentDataBean.setDate_tv(FetalMonitorConfig.getInstance().getStartTime().getTime());
        equipmentDataBean.setTime_long(FetalMonitorConfig.getInstance().getParameterSize() + "");
    }
}

/*
 * Runs a live fetal monitoring screen: it starts the shared DataReceiveThread, registers itself as
 * that thread's observer, and connects probes through ProbeConnectCommander. Each reading reaches
 * update(), which feeds the RealtimeDrawView curve and posts a DATA_SHOW message; on the main
 * thread that message refreshes four value fields and appends one EquipmentBean to equipmentBeans.
 * Probe online and offline events set per-channel flags and stateType, then post PROBE_STATUS,
 * which closes the waiting dialog and cancels the countdown. The start button switches between
 * beginning a fresh recording and saving the buffered beans through the presenter, and onSuccess
 * starts a new recording. After SmartWirelessActivity returns, showDl waits 60 seconds and offers
 * a retry dialog if no reading arrived.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pelrilia.probeconnect.audio.AudioService;
import com.pelrilia.probeconnect.audio.FhrAudioPlayer;
import com.pelrilia.probeconnect.curve.RealtimeDrawView;
import com.pelrilia.probeconnect.init.AudioReceiveListener;
import com.pelrilia.probeconnect.init.DataReceiveThread;
import com.pelrilia.probeconnect.init.FetalAlarmConfig;
import com.pelrilia.probeconnect.init.FetalMonitorConfig;
import com.pelrilia.probeconnect.init.ParaObserver;
import com.pelrilia.probeconnect.init.PregSetting;
import com.pelrilia.probeconnect.init.ProbeConnectCommander;
import com.pelrilia.probeconnect.init.ProbeOnlineListener;
import com.pelrilia.probeconnect.net.EDeviceType;
import com.pelrilia.probeconnect.receive.IDataSource;
import com.pelrilia.probeconnect.utility.PregSetEvent;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.EquipmentDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseOrderBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EquipmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.EquipmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.EquipmentSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.DialogSjcs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EquipmentActivity extends BaseActivity implements ParaObserver, EquipmentSync {
    private static final String TAG = "zheshiyigejilv";
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private ImageView lbImg;
    private ImageView eImg;

    /**
     * Created in startProbeConnectTask during initView, but the audio click handlers still check
     * it for null before use; onDestroy stops its receive task.
     */
    private ProbeConnectCommander mConnectCommander = null;

    private RealtimeDrawView monitorCurveView = null;


    private LinearLayout wljLl;
    private LinearLayout yljLl;
    /**
     * The two `what` codes handled by handler: the probe online listener posts PROBE_STATUS, and
     * update() posts DATA_SHOW.
     */
    private static final int PROBE_STATUS = 1001;
    private static final int DATA_SHOW = 1005;
    /**
     * -1 after any probe disconnect and 1 after any probe connects, whichever probe it is; the
     * start button refuses to record while it is -1.
     */
    private int stateType = -1;
    /**
     * Tracks the US1 audio channel behind lbImg and starts true; the button only flips it after
     * the commander switch call succeeds with US1 online.
     */
    private boolean isMute = true;
    /**
     * The three online flags are written by the ProbeOnlineListener and read by the audio buttons.
     */
    private boolean fhr1Online = false;

    private boolean fhr2Online = false;

    private boolean tocoOnline = false;

    private TextView start,   jlTv;

    private TextView txOne, txTwo, gsTv, tdTv;
    private TextView setTv;
    /**
     * Same role as isMute, for the US2 channel behind eImg.
     */
    private boolean eMute = true;
    private DialogSjcs dialogNew;
    /**
     * Created by showDl; a PROBE_STATUS message or onDestroy cancels it, so its onFinish never
     * runs after either.
     */
    CountDownTimer timer;

    /**
     * Both storage permissions are requested together when the user accepts the explanation dialog
     * in showTx.
     */
    String[] strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_TAG = 1002;
    /**
     * Built in dealLogicBeforeInitView with this activity as both context and EquipmentSync
     * callback.
     */
    private EquipmentPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread singleton is flagged as updated before start; onDestroy later detaches this
        // observer and closes it.
        DataReceiveThread.getInstance().setUpdated(true);
        DataReceiveThread.getInstance().start();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_equipment);

        // Runtime permission checks only exist from API 23, so older devices skip the prompt. Only
        // the write permission is checked, but the dialog requests both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // An explanation dialog is shown first instead of calling requestPermissions
                // directly.
                showTx();

            }
        }
    }

    /**
     * Builds a modal dialog that explains why storage access is needed. Close dismisses it without
     * requesting anything, and ok requests both permissions in strings under REQUEST_TAG before
     * dismissing.
     */
    private void showTx() {
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView tipText = (TextView) view.findViewById(R.id.tip_text);
        // Fixed tip text: a permission explanation saying SD card read/write access is needed for
        // the fetal heart monitoring service.
        tipText.setText("权限使用说明\n需要申请SDCard的读写权限，用于胎心监护服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions is an Activity method added in API 23, so the version check
                // is repeated inside the listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(strings, REQUEST_TAG);
                }
                dialog.dismiss();
            }
        });
        // Non-cancelable, so the user must choose close or ok; back and outside taps do nothing.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new EquipmentPresenterImp(this, this);

    }

    @Override
    public void initView() {

        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        lbImg = findViewById(R.id.lb_img);
        eImg = findViewById(R.id.e_img);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        // Registers this ParaObserver so the receive thread delivers readings to update().
        DataReceiveThread.getInstance().attach(this);
        // Starts the probe connection before the remaining views are bound. Its listeners only set
        // fields and post to handler, so they never touch those views directly.
        startProbeConnectTask();
        titleRightTv = findViewById(R.id.title_right_tv);
        monitorCurveView = (RealtimeDrawView) findViewById(R.id.monitor_curve_view);
        wljLl = findViewById(R.id.wlj_ll);
        yljLl = findViewById(R.id.ylj_ll);
        start = findViewById(R.id.start);

        jlTv = findViewById(R.id.jl_tv);

        txOne = findViewById(R.id.tx_one);
        txTwo = findViewById(R.id.tx_two);
        gsTv = findViewById(R.id.gs_tv);
        tdTv = findViewById(R.id.td_tv);


        setTv = findViewById(R.id.set_tv);


        // Grid colours for the curve; the fourth argument is read from R.color.textColor even
        // though it is stored as iTextSize.
        int iGridThickColor = ContextCompat.getColor(this, R.color.thickColor);

        int iGridThinColor = ContextCompat.getColor(this, R.color.thinkColor);
        int iSafeLineColor = ContextCompat.getColor(this, R.color.safeColor);
        int iTextSize = ContextCompat.getColor(this, R.color.textColor);
        monitorCurveView.setGridColor(iGridThickColor, iGridThinColor, iSafeLineColor, iTextSize);
        int iFHR1WaveColor = ContextCompat.getColor(this, R.color.fhr1Color);
        int iFHR2WaveColor = ContextCompat.getColor(this, R.color.fhr2Color);
        int iTocoWaveColor = ContextCompat.getColor(this, R.color.tocoColor);
        int iMoveWaveColor = ContextCompat.getColor(this, R.color.afmColor);
        int iTimeFillColor = ContextCompat.getColor(this, R.color.timeFillColor);
        int iTouchFillColor = ContextCompat.getColor(this, R.color.white);

        monitorCurveView.setWaveColor(iFHR1WaveColor, iFHR2WaveColor, iTocoWaveColor
                , iMoveWaveColor, iTimeFillColor, iTouchFillColor);
        monitorCurveView.setEventPic(R.mipmap.toco_zero_btn, R.mipmap.fetus_move, R.mipmap.alarm_event
                , R.mipmap.mark_down);

        // Draw limits: the FHR range comes from MonitorConfig.safeMax and safeMin and the point
        // size from MonitorConfig.fhr2Offset; the UA, AFM and minimum-size values are fixed here.
        int iDataPointSize = MonitorConfig.fhr2Offset;
        int iFhrMax = MonitorConfig.safeMax;
        int iFhrMin = MonitorConfig.safeMin;
        int iUaMax = 1;
        int iAfmMax = 3;

        int iMinSize = 5;
        monitorCurveView.setDrawConfig(iFhrMax, iFhrMin, iDataPointSize, iUaMax, iAfmMax, iMinSize);
        // Until a recording starts, the curve is labelled with the current wall-clock time;
        // startAndDraw replaces it with the FetalMonitorConfig start time.
        monitorCurveView.setStartTime(GetCurrentTimeStr());
        // Text size is taken in pixels from the fab_margin dimension.
        int textSize = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        monitorCurveView.setTextSize(textSize);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("胎心监护");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title's right-hand text opens InstructionsActivity.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this, InstructionsActivity.class);
                startActivity(intent);


            }
        });

        // fhr1AudioSwitch is called both to turn US1 audio on and to turn it off, and isMute
        // records which way it went. Turning it on also puts the static off icon on eImg.
        lbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMute) {
                    if (fhr1Online && mConnectCommander != null) {
                        mConnectCommander.fhr1AudioSwitch();
                        isMute = false;
                        lbImg.setImageResource(R.drawable.voicebutton_tx_bt);
                        ((AnimationDrawable) lbImg.getDrawable()).start();
                        eImg.setImageResource(R.mipmap.gbsy_icon);
                    } else {
                        // With US1 offline or no commander, nothing changes except this log line,
                        // so the icon and isMute stay as they were.
                        Log.e(TAG, "onClick: probe offline when open fhr1 video----  ");
                    }
                } else {
                    if (fhr1Online && mConnectCommander != null) {
                        mConnectCommander.fhr1AudioSwitch();
                        isMute = true;
                        lbImg.setImageResource(R.mipmap.gbsy_icon);
                    } else {
                        Log.e(TAG, "onClick: probe offline when open fhr1 video----  ");
                    }
                }
            }
        });
        // Mirror of lbImg for the US2 channel, gated on fhr2Online and tracked by eMute.
        eImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eMute) {
                    if (fhr2Online && mConnectCommander != null) {
                        mConnectCommander.fhr2AudioSwitch();
                        eMute = false;
                        eImg.setImageResource(R.drawable.voicebutton_tx_bt);
                        ((AnimationDrawable) eImg.getDrawable()).start();
                        lbImg.setImageResource(R.mipmap.gbsy_icon);
                    } else {
                        Log.e(TAG, "onClick: probe offline when open fhr1 video----  ");
                    }
                } else {
                    if (fhr2Online && mConnectCommander != null) {
                        mConnectCommander.fhr2AudioSwitch();
                        eMute = true;
                        eImg.setImageResource(R.mipmap.gbsy_icon);
                    } else {
                        Log.e(TAG, "onClick: probe offline when open fhr1 video----  ");
                    }
                }
            }
        });
        // Opens MyDataActivity.
        jlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this, MyDataActivity.class);
                startActivity(intent);
            }
        });
        // Starts with wljLl shown and yljLl hidden; the first DATA_SHOW message swaps them.
        wljLl.setVisibility(View.VISIBLE);
        yljLl.setVisibility(View.GONE);
        // The button's own text holds the recording state: "保存记录" (save record) while recording,
        // otherwise a new recording starts.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stateType is -1 before any probe has connected and after any disconnect, so this
                // shows "please connect the device first" and returns.
                if (stateType == -1) {
                    Toast.makeText(EquipmentActivity.this, "请先连接设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copies the buffered beans into equipmentDataBean, replacing its earlier list,
                // and saves it. The text stays "保存记录" until onSuccess resets it, so an unanswered
                // or failed save leaves the buffer in place.
                if (start.getText().toString().equals("保存记录")) {
                    equipmentDataBean.getList().clear();
                    equipmentDataBean.getList().addAll(equipmentBeans);

                    presenter.saveData(equipmentDataBean);


                } else {
                    // Beans buffered while not recording are discarded here, and startAndDraw
                    // resets the curve and both config singletons.
                    equipmentBeans.clear();
                    start.setText("保存记录");
                    startAndDraw();
                }
            }
        });

        // Opens SmartWirelessActivity for request code 1111; onActivityResult decides whether to
        // start the wait dialog.
        setTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this, SmartWirelessActivity.class);
                startActivityForResult(intent, 1111);
            }
        });

        // Created up front with a prompt to take the probe out of its charging dock and wait for
        // data. Only showDl shows it, and the handler dismisses it.
        dialogNew = new DialogSjcs(this, "请将胎心监护设备探头从充电座中取出\n胎心数据对接中，请耐心等待…");
        presenter.getData();

    }

    /**
     * 初始化需要的参数，启动数据接收任务startReceiveTask
     */
    private void startProbeConnectTask() {

        Log.e(TAG, "receiveData: 已经调用");
        //开始接收数据
        if (mConnectCommander == null)
            mConnectCommander = new ProbeConnectCommander();
        // The config is applied again each time, even when an existing commander is reused.
        mConnectCommander.initConfig(10, 0);
        // Two listeners are registered. Audio bytes go straight to the FhrAudioPlayer singleton,
        // and probe online changes are turned into PROBE_STATUS messages.
        mConnectCommander.startReceiveTask(this,
                new AudioReceiveListener() {
                    @Override
                    public void receiveData(byte[] data, int length) {
                        // Logs the whole byte array for every audio packet.
                        Log.e(TAG, "receiveData: " + Arrays.toString(data));
                        FhrAudioPlayer.getInstance().setData(data, length);
                    }
                },
                new ProbeOnlineListener() {
                    @Override
                    public void onLineChanged(PregSetEvent event) {
                        EDeviceType deviceType = event.getDeviceType();
                        // A fresh Message is built for each event. obj holds the device name plus
                        // an online or offline suffix, which the handler only checks for null.
                        Message msg = new Message();
                        msg.what = PROBE_STATUS;
                        String deviceName = deviceType.getName();
                        switch (event.getEventType()) {
                            case ADD_PROBE_EVENT:
                                Log.e(TAG, "onLineChanged: probe online " + deviceType);
                                msg.obj = deviceName + " probe online ";
                                // handler is null after onDestroy, so events that arrive later
                                // only update the flags. Example: US_1 connects, so fhr1Online and
                                // stateType become true and 1, and the handler then closes
                                // dialogNew and cancels timer.
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                                switch (deviceType) {
                                    case US_1:
                                        fhr1Online = true;
                                        break;
                                    case US_2:
                                        fhr2Online = true;
                                        break;
                                    case TOCO:
                                        tocoOnline = true;
                                        break;
                                }
                                // Any connecting probe, including TOCO alone, makes the device
                                // count as connected for the start button.
                                stateType = 1;


                                break;
                            case PROBE_DISCONNECT_EVENT:
                                Log.e(TAG, "onLineChanged: probe offline  " + deviceType);
                                msg.obj = deviceName + " probe offline ";
                                switch (deviceType) {
                                    case US_1:
                                        fhr1Online = false;
                                        break;
                                    case US_2:
                                        fhr2Online = false;
                                        break;
                                    case TOCO:
                                        tocoOnline = false;
                                        break;
                                }
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                                // One probe disconnecting resets stateType to -1 even if another
                                // probe is still online.
                                stateType = -1;
                                break;
                        }
                    }
                }
        );
        // Applies the saved audio choice right after starting: US1_PLAY or US2_PLAY toggles that
        // channel, and any other value leaves audio unchanged.
        PregSetting.EAudioSwitch switchType = PregSetting.getInstance().getAudioSwitch();
        switch (switchType) {
            case US1_PLAY:
                mConnectCommander.fhr1AudioSwitch();
                break;
            case US2_PLAY:
                mConnectCommander.fhr2AudioSwitch();
                break;
        }


    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so all
     * view updates from probe events and readings run in handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROBE_STATUS:
                    String result = (String) msg.obj;

                    if (result != null) {
                        String aaa = dd;
                    }
                    // stateType is read when the message is handled, not when it was posted. The
                    // dialog is closed only if a probe is online at that moment.
                    if (stateType != -1) {

                        if (dialogNew != null && dialogNew.isShowing()) {
                            dialogNew.dismiss();
                        }
                    }

                    // The countdown is cancelled on any status message, online or offline, so
                    // showljsb is not offered after a probe event.
                    if (timer != null) {
                        timer.cancel();
                    }


                    break;
                case DATA_SHOW:
                    try {
                        // Field mapping: txOne shows the US1 value, txTwo US2, gsTv TOCO and tdTv
                        // AFM. A null value leaves that field showing its previous number.
                        IDataSource parameor = (IDataSource) msg.obj;
                        Integer uaIntegerPara = parameor.getUS1ProbeParameter();
                        Integer fetusMoveIntegerPara = parameor.getAFMProbeParameter();
                        Integer tocoIntegerPara = parameor.getUS2ProbeParameter();
                        Integer fhr2CaseIntegerPara = parameor.getTOCOProbeParameter();
                        if (uaIntegerPara != null) {
                            txOne.setText("" + uaIntegerPara);
                        }
                        if (tocoIntegerPara != null) {
                            txTwo.setText("" + tocoIntegerPara);
                        }

                        if (fhr2CaseIntegerPara != null) {
                            gsTv.setText("" + fhr2CaseIntegerPara);
                        }
                        if (fetusMoveIntegerPara != null) {
                            tdTv.setText("" + fetusMoveIntegerPara);
                        }
                        // Each message overwrites the record's date with the FetalMonitorConfig
                        // start time and its length with the parameter count as a string.
                        String time = FetalMonitorConfig.getInstance().getStartTime().getTime();
                        equipmentDataBean.setDate_tv("" + time);
                        equipmentDataBean.setTime_long(FetalMonitorConfig.getInstance().getParameterSize() + "");


                        // A bean is added only when at least one of the four values is present,
                        // and missing values are stored as "0". Example: US1 = 140 with the rest
                        // null gives One "140", Two "0", Gs "0", Td "0".
                        if (uaIntegerPara != null || tocoIntegerPara != null || fhr2CaseIntegerPara != null || fetusMoveIntegerPara != null) {
                            EquipmentDataBean.EquipmentBean equipmentBean = new EquipmentDataBean.EquipmentBean();
                            if (uaIntegerPara != null) {
                                equipmentBean.setOne(uaIntegerPara + "");
                            } else {
                                equipmentBean.setOne("0");
                            }
                            if (tocoIntegerPara != null) {
                                equipmentBean.setTwo(tocoIntegerPara + "");
                            } else {
                                equipmentBean.setTwo("0");
                            }
                            if (fhr2CaseIntegerPara != null) {
                                equipmentBean.setGs(fhr2CaseIntegerPara + "");
                            } else {
                                equipmentBean.setGs("0");
                            }
                            if (fetusMoveIntegerPara != null) {
                                equipmentBean.setTd(fetusMoveIntegerPara + "");
                            } else {
                                equipmentBean.setTd("0");
                            }

                            equipmentBeans.add(equipmentBean);

                            if (dialogNew != null && dialogNew.isShowing()) {
                                dialogNew.dismiss();
                            }
                            // Marks that data arrived, so showDl's countdown finishes without
                            // offering showljsb.
                            ddddd = 1;
                        }
                        // The layouts swap on every DATA_SHOW message, even when all four values
                        // are null.
                        wljLl.setVisibility(View.GONE);
                        yljLl.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString() + "");
                    }

                    break;

            }
        }
    };
    /**
     * equipmentDataBean is the object sent to presenter.saveData; equipmentBeans buffers one bean
     * per DATA_SHOW message until a save copies it in.
     */
    EquipmentDataBean equipmentDataBean = new EquipmentDataBean();
    List<EquipmentDataBean.EquipmentBean> equipmentBeans = new ArrayList<>();
    private String dd = "";
    /**
     * Formats the current time for the initial curve label. The three-letter year pattern still
     * prints the full year, because SimpleDateFormat only abbreviates the year when the pattern
     * has exactly two y letters.
     */
    private String GetCurrentTimeStr() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String ff = formatter.format(curDate);
        return ff;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order matters. Detaching before closing stops update() calls, and handler is emptied
        // and nulled so the listener and update() skip posting. The timer is cancelled so onFinish
        // cannot open a dialog on a destroyed activity.
        AudioService.getInstance().CloseSound();

        DataReceiveThread.getInstance().detach(this);
        DataReceiveThread.getInstance().close();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mConnectCommander != null) {

            mConnectCommander.stopReceiveTask();
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1111 comes from set_tv and from the ok button in showljsb. The wait begins only
        // when the result carries a "ddd" extra equal to "hello".
        if (requestCode == 1111) {
            if (data != null) {
                String ddd = data.getStringExtra("ddd");
                if (ddd.equals("hello")) {
                    showDl();
                }
            }
        }
    }

    /**
     * Clears the curve and resets both config singletons. setStartTime() creates the new start
     * time, which labels the curve and later becomes equipmentDataBean's date in DATA_SHOW.
     */
    public void startAndDraw() {
        monitorCurveView.ResetWaveRun();
        monitorCurveView.ClearDrawZone();
        monitorCurveView.setTimeDraw(true);

        FetalMonitorConfig.getInstance().reset();
        FetalAlarmConfig.getInstance().reset();
        monitorCurveView.setStartTime(FetalMonitorConfig.getInstance().setStartTime().getTime());
    }

    /**
     * 准备、绘制数据
     */
    @Override
    public void update(Object... args) {
        // Called by DataReceiveThread for each reading. Values go into the curve on the calling
        // thread: US1 to Fhr1, US2 to Fhr2, AFM to Afm and TOCO to Ua.
        try {
            IDataSource parameor = (IDataSource) args[0];
            Integer uaIntegerPara = parameor.getUS1ProbeParameter();
            Integer fetusMoveIntegerPara = parameor.getAFMProbeParameter();
            Integer tocoIntegerPara = parameor.getUS2ProbeParameter();
            Integer fhr2CaseIntegerPara = parameor.getTOCOProbeParameter();
            if (uaIntegerPara != null) {
                monitorCurveView.InputFhr1Data(uaIntegerPara);
            }
            if (tocoIntegerPara != null) {
                monitorCurveView.InputFhr2Data(tocoIntegerPara);
            }
            if (fetusMoveIntegerPara != null) {
                monitorCurveView.InputAfmData(fetusMoveIntegerPara);
            }
            if (fhr2CaseIntegerPara != null) {
                monitorCurveView.InputUaData(fhr2CaseIntegerPara);
            }
            // Sends `what` 1 to the curve's own handler to redraw after the new points.
            if (monitorCurveView.mHandler != null) {
                monitorCurveView.mHandler.sendEmptyMessage(1);
            }
            // The same IDataSource is passed to the main thread, where DATA_SHOW reads its four
            // getters again.
            Message msg = new Message();
            msg.what = DATA_SHOW;
            msg.obj = parameor;
            if (handler != null) {
                handler.sendMessage(msg);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * On a successful save the button goes back to "开始记录" (start record) and a new recording
     * starts at once. equipmentBeans is cleared on the next start click, not here.
     */
    @Override
    public void onSuccess(String msg) {
        Toast.makeText(EquipmentActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
        start.setText("开始记录");
        startAndDraw();
    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Sets ddddd to -1 to mean no data yet, shows dialogNew (creating it with a shorter message if
     * needed), and starts a 60-second countdown that ticks every second.
     */
    public void showDl() {
        ddddd = -1;
        if (dialogNew != null) {
            dialogNew.show();
        } else {
            dialogNew = new DialogSjcs(this, "胎心数据对接中，请耐心等待…");
            dialogNew.show();
        }


        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                long data = l / 1000;
            }

            @Override
            public void onFinish() {
                // dialogNew is never null here because showDl made sure it exists before starting
                // the timer.
                if (dialogNew.isShowing()) {
                    dialogNew.dismiss();

                }
                // Still -1 means no DATA_SHOW message produced a bean during the 60 seconds, so
                // the retry dialog is offered.
                if (ddddd == -1) {
                    showljsb();
                }
            }
        }.start();
    }

    /**
     * Non-cancelable dialog. Close just dismisses it, and ok reopens SmartWirelessActivity with
     * code 1111, which can lead to another showDl wait.
     */
    private void showljsb() {
        View view = View.inflate(this, R.layout.fasdfasdfasdfasdfas, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);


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
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this, SmartWirelessActivity.class);
                startActivityForResult(intent, 1111);
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * -1 while showDl is waiting for data and 1 once a DATA_SHOW message has buffered a bean; only
     * the countdown's onFinish reads it.
     */
    private int ddddd = -1;

    @Override
    public void onSuccessData(LeaseOrderBean bean) {
        // If the returned bean reports no lease order, the lease prompt is shown; otherwise
        // nothing happens.
        if (!bean.isHas_lease_order()) {
            showVaccineDialog();
        }
    }

    /**
     * Lease prompt that can be cancelled. Pay opens LeaseActivity and then dismisses the dialog,
     * and the close image only dismisses it.
     */
    private void showVaccineDialog() {
        View view = View.inflate(this, R.layout.gagfaadfa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView pay = (TextView) view.findViewById(R.id.pay);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this, LeaseActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }
}

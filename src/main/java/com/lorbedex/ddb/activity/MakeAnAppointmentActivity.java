/*
 * Books a vaccination slot: the vaccine arrives as the "imm" extra, tapping the date row opens a
 * DatePicker dialog, and confirming it shows the date and fills the slot list. Tapping a slot
 * records its index. The fields time, num and list are the shared state: the picker writes time,
 * the confirm button rebuilds list and resets num, and the ok button reads num and list. The ok
 * button only shows a toast and finishes.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TimeAdapter;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.CustomDialog;
import com.lorbedex.ddb.view.MyListView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MakeAnAppointmentActivity extends BaseActivity {
    private TextView name;
    private LinearLayout date;
    private TextView dateShow;
    private MyListView timeLv;
    private TextView ok;
    private List<String> list;
    private TimeAdapter adapter;
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout timeLl;
    private VaccinationsBabyRevisionBean.ImmBean bean;
    /**
     * Picked date as year-MM-dd text; it is null until the picker's date is changed and is kept
     * afterwards, so the next dialog reopens on that date.
     */
    private String time;
    /**
     * Index of the chosen slot in list, or -1 when none is chosen; the ok button refuses to
     * proceed while it is -1.
     */
    private int num = -1;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_make_an_appointment);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // bean must be present, because dealLogicAfterInitView reads its vaccine name without a
        // null check.
        bean = (VaccinationsBabyRevisionBean.ImmBean)getIntent().getSerializableExtra("imm");
        list = new ArrayList<>();
        // TimeAdapter gets this list object itself, so setDate refills it in place and only calls
        // notifyDataSetChanged.
        adapter = new TimeAdapter(this,list);
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener((View v) -> {
                finish();
        });
        titleCenterTv.setText("疫苗接种");
        // transportStatusAn casts the bar's layout params to LinearLayout.LayoutParams, so
        // relativeLayout_Bar must sit inside a LinearLayout.
        transportStatusAn(this, relativeLayoutBar);
        timeLl = (LinearLayout) findViewById(R.id.time_ll);
        name = (TextView) findViewById(R.id.name);
        date = (LinearLayout) findViewById(R.id.date);
        dateShow = (TextView) findViewById(R.id.date_show);
        timeLv = (MyListView) findViewById(R.id.time_lv);
        ok = (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        name.setText(bean.getImmname());
        timeLv.setAdapter(adapter);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == -1){
                    Toast.makeText(MakeAnAppointmentActivity.this,"请选择预约时间",Toast.LENGTH_SHORT).show();
                }else {
                    // Shows the displayed date followed directly by the slot text, for example the
                    // date then 10:00~11:00 with no space between them.
                    Toast.makeText(MakeAnAppointmentActivity.this,"选择了"+dateShow.getText().toString()+list.get(num),Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        timeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                num = position;
                // num is what the ok button reads; setNum passes the same position to the adapter.
                adapter.setNum(position);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
    private void setDate() {
        // The date row stays disabled while the dialog is open, so repeated taps cannot stack
        // dialogs; onDismiss re-enables it after either button closes the dialog.
        date.setEnabled(false);
        final CustomDialog dialog = new CustomDialog(this,R.style.dialog);
        View view = View.inflate(this,R.layout.select_time_dialog2,null);
        TextView sure_tv = (TextView)view.findViewById(R.id.btn_sure);
        TextView cancel_tv = (TextView)view.findViewById(R.id.btn_cancel);
        DatePicker date_picker = (DatePicker)view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(date_picker);
        String[] dateParts = new String[3];
        // A previously picked time seeds the picker; otherwise today's date in GMT+8 is used.
        // Time.month is 0-based, hence the +1 here and the -1 passed to init.
        if(Miscs.isNotNull(time)){
            dateParts = time.split("-");
        }else {
            //获取当前时间并显示
            Time t=new Time("GMT+8");
            t.setToNow();
            dateParts[0] = t.year+"";
            dateParts[1] = (t.month+1)+"";
            dateParts[2] = t.monthDay+"";

        }
        //初始化datapicker，设置点击选择的事件
        date_picker.init(Integer.parseInt(dateParts[0]),Integer.parseInt(dateParts[1])-1,Integer.parseInt(dateParts[2]), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are 0-based too: day 5 of month index 2 becomes month 3 and is
                // stored as year-03-05.
                month=month+1;
                time = year+"-"+formatTwoDigits(month)+"-"+formatTwoDigits(day);
            }
        });

        //设置弹窗确定按钮。
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time is still null when the picker was never moved, so today's date is formatted
                // instead, using the device's default time zone.
                if (time == null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String date = sdf.format(curDate);//格式化时间
                    dateShow.setText(date.trim());
                } else {
                    dateShow.setText(time.trim());
                }
                dialog.dismiss();

                timeLl.setVisibility(View.VISIBLE);
                // The four fixed slots are rebuilt for each confirmed date and num goes back to
                // -1, so a slot chosen for an earlier date is not kept.
                list.clear();
                list.add("10:00~11:00");
                list.add("11:00~12:00");
                list.add("13:00~14:00");
                list.add("14:00~15:00");
                num = -1;
                adapter.notifyDataSetChanged();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                date.setEnabled(true);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    //设置时间选择器的下划线的颜色
    private void setDatePickerDividerColor(DatePicker datePicker) {

        // Divider changing:

        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

        // 获取 mSpinners
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        // Assumes the spinner-style DatePicker layout, where the first child's first child is a
        // LinearLayout holding one NumberPicker per field; on any other layout the casts throw
        // ClassCastException.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            // 获取 NumberPicker
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

            // mSelectionDivider is a private NumberPicker field, so it is found by name through
            // reflection and made accessible before a ColorDrawable replaces it.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        //  设置分割线的颜色值
                        pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
                    } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Only one field has that name, so the scan stops once it is set.
                    break;
                }
            }
        }
    }

    /**
     * 格式化不足2位的月份时间显示问题
     */
    private String formatTwoDigits(int i) {
        // Pads single-digit values: 7 becomes "07", while 12 stays "12".
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }
    /**
     * On API 21 and up this applies the same transparent status bar as the image viewers, then
     * sets view's top margin to ScyUtil.getStatusBarHeight and its other margins to 0.
     */
    public static void transportStatusAn(Activity activity,View view) {
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if(null!=view){
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.setMargins(0, ScyUtil.getStatusBarHeight(activity),0,0);
                view.setLayoutParams(linearParams);
            }
        }
    }
    /**
     * 获取设备的状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the id of the platform's internal status_bar_height dimension by reflection
            // and converts it to pixels; any exception along the way leaves the result at 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}

/*
 * Shows one vaccination plan entry as a page: the first vaccine's name, dose numbers and payment
 * nature in a header row, and every vaccine of the entry in a list that does not scroll on its
 * own. In view mode, tapping the header row or a list row opens VaccineJlDetailActivity for that
 * vaccine. The edit icon switches to edit mode, but only when a baby id was given; there, taps
 * select at most one vaccine, tracked both in xuzhong and in each item's isSelect flag. Save
 * builds a VaccineJhChildAddBean from the date text, the baby id and the selected vaccine and
 * hands it to the presenter. The onSuccess callback of VaccineJhChildSync writes the saved date
 * back into the list and returns to view mode, and isEdit is shared with the adapter through
 * setEdit and with the parent through setEditState.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.VaccineJlDetailActivity;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccineJhAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhChildAddBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJhChildPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJhChildPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJhChildSync;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VaccineJhChildFragment extends Fragment implements VaccineJhChildSync {

    private View view;
    private RecyclerView listBaby;
    private ImageView editImg;
    private TextView saveBt;
    private VaccineJhBean bean;
    /**
     * -1 means view mode and 1 means edit mode. The same value is pushed to the adapter through
     * setEdit each time it changes.
     */
    public int isEdit = -1;
    private LinearLayout benCi;
    private TextView jzDate;
    private LinearLayout dateLl;
    private TextView dateTv;
    private TextView tjName;
    private TextView jcTv;
    private TextView zNumTv;
    private TextView ffxzTv;
    private ScrollView youLl;
    private TextView nextTimeTv;
    private LinearLayout zwTv;
    private TextView date;
    private LinearLayout upLl;
    private ImageView isBianJi;
    private VaccineJhAdapter nameAdapter;
    /**
     * -1 means no baby was given, and the edit icon then only shows a toast instead of entering
     * edit mode.
     */
    private int baby_id = -1;
    private VaccineJhChildPresenter presenter;
    /**
     * Index into bean.getVaccine() of the one selected vaccine, or -1 when nothing is selected;
     * save refuses to run while it is -1.
     */
    private int xuzhong = -1;

    /**
     * bean and id are stored on the new instance's fields and are read in onCreateView. They are
     * kept in the arguments too, for an instance the system recreates.
     */
    public static VaccineJhChildFragment getInstance(Context context, VaccineJhBean bean, int id) {
        VaccineJhChildFragment fragment = new VaccineJhChildFragment();
        fragment.bean = bean;
        fragment.baby_id = id;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment the system recreates comes back through the no-argument constructor, with
        // bean null and baby_id -1, so both are read back from the arguments that getInstance
        // stored.
        if (bean == null && getArguments() != null) {
            bean = (VaccineJhBean) getArguments().getSerializable("bean");
            baby_id = getArguments().getInt("id", -1);
        }
        view = inflater.inflate(R.layout.vaccine_jh_child_fragment, null);
        listBaby = view.findViewById(R.id.list_baby);
        editImg = view.findViewById(R.id.edit_img);
        saveBt = view.findViewById(R.id.save_bt);
        benCi = view.findViewById(R.id.ben_ci);
        jzDate = view.findViewById(R.id.jz_date);
        dateLl = view.findViewById(R.id.date_ll);
        dateTv = view.findViewById(R.id.date_tv);
        tjName = view.findViewById(R.id.tj_name);
        jcTv = view.findViewById(R.id.jc_tv);
        zNumTv = view.findViewById(R.id.z_num_tv);
        ffxzTv = view.findViewById(R.id.ffxz_tv);
        youLl = view.findViewById(R.id.you_ll);
        nextTimeTv = view.findViewById(R.id.next_time_tv);
        zwTv = view.findViewById(R.id.zw_tv);
        date = view.findViewById(R.id.date);
        upLl = view.findViewById(R.id.up_ll);
        isBianJi = view.findViewById(R.id.is_bian_ji);

        // Vertical scrolling is turned off so the list lays out all rows and scrolls together with
        // the enclosing ScrollView youLl.
        LinearLayoutManager baby = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaby.setLayoutManager(baby);
        listBaby.setHasFixedSize(true);
        // With a null or empty vaccine list only the zwTv placeholder is shown. No listeners or
        // presenter are set up and nameAdapter stays null.
        if (bean.getVaccine() != null && bean.getVaccine().size() > 0){
            youLl.setVisibility(View.VISIBLE);
            zwTv.setVisibility(View.GONE);
            nextTimeTv.setText("下次接种预计：并没有返回给我接种时间");
            // Every selection flag is cleared each time the view is built, so a page always starts
            // with nothing ticked.
            for (int i = 0; i < bean.getVaccine().size(); i++) {
                bean.getVaccine().get(i).setIsSelect(0);
            }
            nameAdapter = new VaccineJhAdapter(getActivity(), bean.getVaccine());
            listBaby.setAdapter(nameAdapter);
            if (bean.getIs_benci() == 1){
                benCi.setVisibility(View.VISIBLE);
            }else {
                benCi.setVisibility(View.INVISIBLE);
            }
            // The date under the header row comes from the first vaccine's addtime, and is blank
            // when that is null or empty.
            if (bean.getVaccine().get(0).getAddtime() != null && !bean.getVaccine().get(0).getAddtime().equals("")) {
                date.setText(bean.getVaccine().get(0).getAddtime());
            } else {
                date.setText("");
            }
            // The header row stands for vaccine 0 and repeats the list's click logic for position
            // 0. In edit mode, selecting it clears every other item so that at most one is
            // selected, and tapping it again clears it and resets xuzhong to -1.
            upLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEdit == -1) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), VaccineJlDetailActivity.class);
                        intent.putExtra("vaccine_id", bean.getVaccine().get(0).getId());
                        startActivity(intent);
                    } else {
                        if (bean.getVaccine().get(0).getIsSelect() == 0) {
                            xuzhong = 0;
                            bean.getVaccine().get(0).setIsSelect(1);
                            for (int  k = 0; k < bean.getVaccine().size(); k++) {
                                if(k != 0){
                                    bean.getVaccine().get(k).setIsSelect(0);
                                }
                            }
                        } else {
                            xuzhong = -1;
                            bean.getVaccine().get(0).setIsSelect(0);
                        }
                        // The isBianJi tick icon belongs to the header row, so it reflects only
                        // item 0's flag.
                        if (bean.getVaccine().get(0).getIsSelect() == 0) {
                            isBianJi.setImageResource(R.mipmap.wxz_zlfkjvlaj);
                        } else {
                            isBianJi.setImageResource(R.mipmap.xz_fjaldjfa);
                        }
                        nameAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Both texts are jz_time and jz_week joined by a space. The picker and save later read
            // only the part before the first space of dateTv.
            jzDate.setText("预计接种日期：" + bean.getJz_time() + " " + bean.getJz_week());
            dateTv.setText(bean.getJz_time() + " " + bean.getJz_week());
            tjName.setText(bean.getVaccine().get(0).getName());
            jcTv.setText("第" + bean.getVaccine().get(0).getD_num() + "剂");
            zNumTv.setText("共" + bean.getVaccine().get(0).getZ_num() + "剂");
            if (bean.getVaccine().get(0).getNature() == 1) {
                ffxzTv.setText("性质：免费接种");
            } else {
                ffxzTv.setText("性质：付费接种");
            }
            if (bean.getVaccine().get(0).getIsSelect() == 0) {
                isBianJi.setImageResource(R.mipmap.wxz_zlfkjvlaj);
            } else {
                isBianJi.setImageResource(R.mipmap.xz_fjaldjfa);
            }
            // Same rules as the header row, but for any position. Selecting another row clears
            // item 0, so the header icon falls back to unselected.
            nameAdapter.setOnItemClickListener(new VaccineJhAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    if (isEdit == -1) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), VaccineJlDetailActivity.class);
                        intent.putExtra("vaccine_id", bean.getVaccine().get(position).getId());
                        startActivity(intent);
                    } else {
                        if (bean.getVaccine().get(position).getIsSelect() == 0) {
                            xuzhong = position;
                            bean.getVaccine().get(position).setIsSelect(1);
                            for (int  k = 0; k < bean.getVaccine().size(); k++) {
                                if(k != position){
                                    bean.getVaccine().get(k).setIsSelect(0);
                                }
                            }
                        } else {
                            xuzhong = -1;
                            bean.getVaccine().get(position).setIsSelect(0);
                        }
                        if (bean.getVaccine().get(0).getIsSelect() == 0) {
                            isBianJi.setImageResource(R.mipmap.wxz_zlfkjvlaj);
                        } else {
                            isBianJi.setImageResource(R.mipmap.xz_fjaldjfa);
                        }
                        nameAdapter.notifyDataSetChanged();
                    }
                }
            });

            // The page always starts in view mode, with the date picker row and tick icon hidden.
            saveBt.setVisibility(View.GONE);
            editImg.setVisibility(View.VISIBLE);
            isEdit = -1;
            nameAdapter.setEdit(isEdit);
            jzDate.setVisibility(View.VISIBLE);
            dateLl.setVisibility(View.GONE);
            isBianJi.setVisibility(View.GONE);

            editImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit mode needs a baby to save against. Without one, only a toast is shown.
                    if (baby_id != -1) {
                        editImg.setVisibility(View.GONE);
                        saveBt.setVisibility(View.VISIBLE);
                        isEdit = 1;
                        nameAdapter.setEdit(isEdit);
                        jzDate.setVisibility(View.GONE);
                        dateLl.setVisibility(View.VISIBLE);
                        isBianJi.setVisibility(View.VISIBLE);
                    } else {
                        ScyToast.showTextToas(getActivity(), "暂未录入宝宝信息");
                    }
                }
            });
            // The fragment passes itself as the sync callback, so results arrive in onSuccess and
            // onFail below.
            presenter = new VaccineJhChildPresenterImp(getActivity(), this);
            saveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (xuzhong == -1) {
                        ScyToast.showTextToas(getActivity(), "请选择要保存的疫苗！");
                    } else {
                        VaccineJhChildAddBean bean1 = new VaccineJhChildAddBean();
                        // addtime takes the text before the first space, turns 年 and 月 into '-'
                        // and drops 日. For example "Y年M月D日 W" becomes "Y-M-D". Text already in
                        // dash form passes through unchanged.
                        bean1.setAddtime(dateTv.getText().toString().split(" ")[0].replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                        bean1.setVaccine_baby_id(baby_id);
                        bean1.setVaccine_id(bean.getVaccine().get(xuzhong).getId());
                        bean1.setVaccine_type_id(bean.getVaccine().get(xuzhong).getVaccine_type_id());
                        presenter.saveData(bean1);
                    }
                }
            });
            dateLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker writes its result back into dateTv, which is the text that save
                    // reads.
                    onYearMonthDayPicker(dateTv);
                }
            });
        }else{
            youLl.setVisibility(View.GONE);
            zwTv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Called by the parent when pages change. When the page is in edit mode, it returns to view
     * mode and returns -1. Otherwise it changes nothing and returns 1. Selection flags and xuzhong
     * are left as they are. nameAdapter is touched only when isEdit is 1, which requires the
     * vaccine-list branch to have run.
     */
    public int setEditState() {
        if (isEdit == 1) {
            saveBt.setVisibility(View.GONE);
            editImg.setVisibility(View.VISIBLE);
            isEdit = -1;
            nameAdapter.setEdit(isEdit);
            jzDate.setVisibility(View.VISIBLE);
            dateLl.setVisibility(View.GONE);
            isBianJi.setVisibility(View.GONE);
            return -1;
        }
        return 1;
    }

    /**
     * The picker opens on today unless status has text. In that case the text before the first
     * space must have the form Y年M月D日, because it is split on 年, 月 and 日 and parsed with parseInt,
     * which throws on any other non-empty shape.
     */
    private void onYearMonthDayPicker(TextView status) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (!status.getText().toString().equals("")) {
            String timeStr = status.getText().toString().split(" ")[0];
            year = Integer.parseInt(timeStr.split("年")[0]);
            month = Integer.parseInt(timeStr.split("年")[1].split("月")[0]);
            day = Integer.parseInt(timeStr.split("年")[1].split("月")[1].split("日")[0]);
        }
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setRangeEnd(2050, 1, 1);
        picker.setRangeStart(1970, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#33CC9B"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is rebuilt in the same "Y年M月D日 W" shape that this picker and
                // save both parse. The weekday comes from getWeek on "Y-M-D".
                String dataStr = year + "年" + month + "月" + day + "日" + " " + getWeek(year + "-" + month + "-" + day);
                status.setText(dataStr);
            }
        });
        // The wheel callbacks are empty; only the final pick in onDatePicked changes the text.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int i, String s) {

            }

            @Override
            public void onMonthWheeled(int i, String s) {

            }

            @Override
            public void onDayWheeled(int i, String s) {

            }
        });
        picker.show();
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to its Chinese weekday name. The default lenient parsing also accepts one-digit
     * months and days from the picker. On ParseException the calendar keeps the current time, so
     * today's weekday is returned.
     */
    private String getWeek(String date) {
        String week = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK is always one of 1 to 7, so exactly one of the seven checks appends a name.
        int mWay = cal.get(Calendar.DAY_OF_WEEK);

        if (mWay == 1) {
            week += "星期日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "星期一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "星期二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "星期三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "星期四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "星期五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "星期六";
        }
        return week;
    }

    @Override
    public void onSuccess(String answer, VaccineJhChildAddBean bean) {
        ScyToast.showTextToas(getActivity(), "保存成功");
        SharedPreferenceHelper.saveBoolean(getActivity(), "VaccinationsRevisionNewIsRefresh", true);
        saveBt.setVisibility(View.GONE);
        editImg.setVisibility(View.VISIBLE);
        isEdit = -1;
        nameAdapter.setEdit(isEdit);
        if (xuzhong != -1) {
            this.bean.getVaccine().get(xuzhong).setAddtime(bean.getAddtime());
            nameAdapter.notifyDataSetChanged();
            if (xuzhong == 0) {
                jzDate.setText(dateTv.getText().toString());
            }
        }
        jzDate.setVisibility(View.VISIBLE);
        dateLl.setVisibility(View.GONE);
        isBianJi.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String answer) {

    }

}

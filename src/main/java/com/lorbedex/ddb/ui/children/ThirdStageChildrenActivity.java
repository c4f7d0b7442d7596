/*
 * Edits a record made of seven per-day entries plus two vaccine times, two screening choices and a
 * parent note, loading and saving it through a presenter keyed by manual id, TYPE and SUBMIT_TAG.
 * initData fills the list with seven placeholder days, sets up the presenter and the list adapter,
 * and requests saved data. onGetSuccess replaces each slot with an entry parsed from a JSON string
 * and restores the other views. Tapping a row opens ThirdStageChildrenNextActivity with that entry
 * and registers an observer under the day name, whose callback puts the edited entry back through
 * setListData. buildParams turns slots 0 to 6 back into JSON strings.
 */
package com.lorbedex.ddb.ui.children;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.children.adapter.EarlyRecordAdapter;
import com.lorbedex.ddb.ui.children.entity.ChildrenThirdStageChildrenNext;
import com.lorbedex.ddb.ui.children.entity.ThirdStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.ObServerUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.x;

public class ThirdStageChildrenActivity  extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    @BindView(R.id.third_children_first_yi_vaccine_time_tv)
    TextView thirdChildrenFirstYiVaccineTimeTv;
    @BindView(R.id.third_children_kaVaccine_time_tv)
    TextView thirdChildrenKaVaccineTimeTv;
    @BindView(R.id.third_children_illness_screen_true_rb)
    AppCompatRadioButton thirdChildrenIllnessScreenTrueRb;
    @BindView(R.id.third_children_illness_screen_false_rb)
    AppCompatRadioButton thirdChildrenIllnessScreenFalseRb;
    @BindView(R.id.third_children_illness_screen_rg)
    RadioGroup thirdChildrenIllnessScreenRg;
    @BindView(R.id.third_children_hear_screen_true_rb)
    AppCompatRadioButton thirdChildrenHearScreenTrueRb;
    @BindView(R.id.third_children_hear_screen_false_rb)
    AppCompatRadioButton thirdChildrenHearScreenFalseRb;
    @BindView(R.id.third_children_hear_screen_rg)
    RadioGroup thirdChildrenHearScreenRg;
    @BindView(R.id.third_children_parent_say_et)
    EditText thirdChildrenParentSayEt;
    @BindView(R.id.third_children_save)
    TextView thirdChildrenSave;
    @BindView(R.id.early_record_lv)
    MyListView earlyRecordLv;

    private ChildrenPresenter presenter;
    private EarlyRecordAdapter adapter;
    /**
     * One list is shared by the adapter, onGetSuccess, setListData, the click handler and
     * buildParams; it is changed in place and each change is followed by notifyDataSetChanged so
     * the rows match it.
     */
    private List<ChildrenThirdStageChildrenNext> childrenThirdStageChildrenNexts = new ArrayList<>();
    public static final String SUBMIT_TAG = "CHILDREN_THIRDSTAGECHILDREN";
    public static final String TYPE = "CHILDREN";
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_third_stage_children, this, "新生儿早期育儿记录", "保存");
        ButterKnife.bind(this);
        initData();
        // Set after initData, so the list and adapter already exist when a row can be tapped.
        earlyRecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(activityThis, ThirdStageChildrenNextActivity.class);
                // The day name is both the extra passed to the next screen and the key the
                // observer is registered under, and setListData matches on it to find the slot to
                // replace.
                String name = childrenThirdStageChildrenNexts.get(position).getDayName();
                intent.putExtra("day_num", name);
                // The entry is sent as a Parcelable, so the cast only succeeds if
                // ChildrenThirdStageChildrenNext implements Parcelable.
                intent.putExtra("data", (Parcelable) childrenThirdStageChildrenNexts.get(position));
                startActivity(intent);
                // The callback's first argument s is passed to setListData as the name to match,
                // so the other screen has to report under the same day name.
                ObServerUtils.getInstance().addObserver(name, new ObServerUtils.ObserverCallBack<ChildrenThirdStageChildrenNext>(){
                    @Override
                    public void onCall(String s, ChildrenThirdStageChildrenNext masterBabyBean) {
                        setListData(s, masterBabyBean);
                    }
                });
            }
        });
    }

    /**
     * Seeds the list before creating the presenter, since onGetSuccess writes positions 0 to 6
     * with set, which throws on a shorter list.
     */
    void initData(){
        // i runs from 1 to 7, giving seven entries labelled "1天" to "7天" at positions 0 to 6.
        for(int i = 1; i < 8; i++){
            childrenThirdStageChildrenNexts.add(new ChildrenThirdStageChildrenNext(i+"天"));
        }
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        adapter = new EarlyRecordAdapter(this, childrenThirdStageChildrenNexts);
        earlyRecordLv.setAdapter(adapter);
    }


    /**
     * Replaces the entry whose day name equals name with bean. Collections.replaceAll swaps every
     * element equal to the old entry, and the adapter is refreshed even when no name matched and
     * nothing changed.
     */
    void setListData(String name, ChildrenThirdStageChildrenNext bean){
        for (int i = 0; i < childrenThirdStageChildrenNexts.size(); i++){
            ChildrenThirdStageChildrenNext oldMasterBabyBean = childrenThirdStageChildrenNexts.get(i);
            String fName = oldMasterBabyBean.getDayName();
            if(name.equals(fName)){
                Collections.replaceAll(childrenThirdStageChildrenNexts, oldMasterBabyBean, bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        // The response is parsed as a Result holding a list of ThirdStageChildren; only code 200
        // updates the form, and only the first record is used.
        Result result1 = new Gson().fromJson(result.toString(), new TypeToken<Result<List<ThirdStageChildren>>>(){}.getType());
        if (result1.getCode() == 200) {
            List<ThirdStageChildren> thirdStages = (List<ThirdStageChildren>) result1.getResult();
            ThirdStageChildren thirdStage = thirdStages.get(0);
            Gson gson = new Gson();
            // Each day is kept in the record as its own JSON string and is parsed back into an
            // entry that replaces the placeholder at the matching index.
            ChildrenThirdStageChildrenNext firstDay = gson.fromJson(thirdStage.getFirstDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(0, firstDay);
            ChildrenThirdStageChildrenNext secondDay = gson.fromJson(thirdStage.getSecondDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(1, secondDay);
            ChildrenThirdStageChildrenNext threeDay = gson.fromJson(thirdStage.getThreeDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(2, threeDay);
            ChildrenThirdStageChildrenNext fourDay = gson.fromJson(thirdStage.getFourDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(3, fourDay);
            ChildrenThirdStageChildrenNext fiveDay = gson.fromJson(thirdStage.getFiveDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(4, fiveDay);
            ChildrenThirdStageChildrenNext sixDay = gson.fromJson(thirdStage.getSixDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(5, sixDay);
            ChildrenThirdStageChildrenNext sevenDay = gson.fromJson(thirdStage.getSevenDay(), ChildrenThirdStageChildrenNext.class);
            childrenThirdStageChildrenNexts.set(6, sevenDay);

            thirdChildrenFirstYiVaccineTimeTv.setText(thirdStage.getThirdChildrenFirstYiVaccineTimeTv());
            thirdChildrenKaVaccineTimeTv.setText(thirdStage.getThirdChildrenKaVaccineTimeTv());
            // The stored choice is applied only when it is not null, not empty and not the text
            // "null"; otherwise the group keeps its current state. Matching ignores every space,
            // as in the hearing group below.
            if(thirdStage.getThirdChildrenIllnessScreenRg() != null && !thirdStage.getThirdChildrenIllnessScreenRg().equals("")
                    && !thirdStage.getThirdChildrenIllnessScreenRg().equals("null")) {
                for (int i = 0; i < thirdChildrenIllnessScreenRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) thirdChildrenIllnessScreenRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").
                            equals(thirdStage.getThirdChildrenIllnessScreenRg().replaceAll(" ", ""))) {// 遍历找到和name一样的单选框
                        radioButton.setChecked(true);// 然后设置他为选中状态
                    }
                }
            }
            if(thirdStage.getThirdChildrenHearScreenRg() != null && !thirdStage.getThirdChildrenHearScreenRg().equals("")
                    && !thirdStage.getThirdChildrenHearScreenRg().equals("null")) {
                for (int i = 0; i < thirdChildrenHearScreenRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) thirdChildrenHearScreenRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").
                            equals(thirdStage.getThirdChildrenHearScreenRg().replaceAll(" ", ""))) {// 遍历找到和name一样的单选框
                        radioButton.setChecked(true);// 然后设置他为选中状态
                    }
                }
            }
            thirdChildrenParentSayEt.setText(thirdStage.getThirdChildrenParentSayEt());
            // The seven set calls change the list in place, so the adapter is told here to redraw
            // all rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void back() {
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Mirrors onGetSuccess: slots 0 to 6 become the seven day JSON strings, and each radio group
     * becomes its checked label.
     */
    ThirdStageChildren buildParams() {
        ThirdStageChildren thirdStage = new ThirdStageChildren();
        Gson gson = new Gson();
        thirdStage.setFirstDay(gson.toJson(childrenThirdStageChildrenNexts.get(0)));
        thirdStage.setSecondDay(gson.toJson(childrenThirdStageChildrenNexts.get(1)));
        thirdStage.setThreeDay(gson.toJson(childrenThirdStageChildrenNexts.get(2)));
        thirdStage.setFourDay(gson.toJson(childrenThirdStageChildrenNexts.get(3)));
        thirdStage.setFiveDay(gson.toJson(childrenThirdStageChildrenNexts.get(4)));
        thirdStage.setSixDay(gson.toJson(childrenThirdStageChildrenNexts.get(5)));
        thirdStage.setSevenDay(gson.toJson(childrenThirdStageChildrenNexts.get(6)));
        thirdStage.setThirdChildrenFirstYiVaccineTimeTv(thirdChildrenFirstYiVaccineTimeTv.getText().toString());
        thirdStage.setThirdChildrenKaVaccineTimeTv(thirdChildrenKaVaccineTimeTv.getText().toString());
        // With nothing checked the group reports no id, findViewById returns null and the choice
        // is saved as an empty string, which onGetSuccess skips on reload.
        RadioButton radioButton1 = findViewById(thirdChildrenIllnessScreenRg.getCheckedRadioButtonId());
        String s1 = "";
        if(radioButton1!=null) {
            s1 = radioButton1.getText().toString();
        }
        // s1 is never null here, so the empty-string prefix leaves its value unchanged.
        thirdStage.setThirdChildrenIllnessScreenRg("" + s1);
        RadioButton radioButton2 = findViewById(thirdChildrenHearScreenRg.getCheckedRadioButtonId());
        String s2 = "";
        if(radioButton2!=null) {
            s2 = radioButton2.getText().toString();
        }
        thirdStage.setThirdChildrenHearScreenRg("" + s2);
        thirdStage.setThirdChildrenParentSayEt(thirdChildrenParentSayEt.getText().toString());
        return thirdStage;
    }

}

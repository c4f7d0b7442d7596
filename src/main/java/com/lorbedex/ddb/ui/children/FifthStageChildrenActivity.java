/*
 * Shows an editable form of radio groups and two text fields for one record, fills it from a saved
 * copy, and sends the user's answers back through a presenter. onCreate sets the layout and title
 * bar, binds the views, then builds a ChildrenPresenterImp keyed by a UniqueId of the stored
 * manual id, TYPE and SUBMIT_TAG, and asks it for existing data. onGetSuccess parses a JSON result
 * and, for each group, checks the radio button whose label matches the stored string. buildParams
 * reads each checked button's label and both text fields into a FifthStageChildren, which either
 * save control submits.
 */
package com.lorbedex.ddb.ui.children;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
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
import com.lorbedex.ddb.ui.children.entity.FifthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

import org.xutils.x;

public class FifthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Both strings are passed with the manual id into the UniqueId handed to the presenter, so
     * changing either one changes the key the presenter works with.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "FIFTH_STAGE_CHILDREN";

    /**
     * Field names, types and ids must stay in step with FifthStageChildrenActivity_ViewBinding.
     * That class assigns every one of these fields by id and throws if a view is missing or has
     * another type.
     */
    @BindView(R.id.fifth_children_feed_type_1_rb)
    AppCompatRadioButton fifthChildrenFeedType1Rb;
    @BindView(R.id.fifth_children_feed_type_2_rb)
    AppCompatRadioButton fifthChildrenFeedType2Rb;
    @BindView(R.id.fifth_children_feed_type_3_rb)
    AppCompatRadioButton fifthChildrenFeedType3Rb;
    @BindView(R.id.fifth_children_feed_type_rg)
    RadioGroup fifthChildrenFeedTypeRg;
    @BindView(R.id.fifth_children_eat_milk_situation_1_rb)
    AppCompatRadioButton fifthChildrenEatMilkSituation1Rb;
    @BindView(R.id.fifth_children_eat_milk_situation_2_rb)
    AppCompatRadioButton fifthChildrenEatMilkSituation2Rb;
    @BindView(R.id.fifth_children_eat_milk_situation_rg)
    RadioGroup fifthChildrenEatMilkSituationRg;
    @BindView(R.id.fifth_children_eat_vitamin_1_rb)
    AppCompatRadioButton fifthChildrenEatVitamin1Rb;
    @BindView(R.id.fifth_children_eat_vitamin_2_rb)
    AppCompatRadioButton fifthChildrenEatVitamin2Rb;
    @BindView(R.id.fifth_children_eat_vitamin_rg)
    RadioGroup fifthChildrenEatVitaminRg;
    @BindView(R.id.fifth_children_talk_with_baby_1_rb)
    AppCompatRadioButton fifthChildrenTalkWithBaby1Rb;
    @BindView(R.id.fifth_children_talk_with_baby_2_rb)
    AppCompatRadioButton fifthChildrenTalkWithBaby2Rb;
    @BindView(R.id.fifth_children_talk_with_baby_rg)
    RadioGroup fifthChildrenTalkWithBabyRg;
    @BindView(R.id.fifth_children_out_door_time_everyday_et)
    EditText fifthChildrenOutDoorTimeEverydayEt;
    @BindView(R.id.fifth_children_reaction_with_boom_1_rb)
    AppCompatRadioButton fifthChildrenReactionWithBoom1Rb;
    @BindView(R.id.fifth_children_reaction_with_boom_2_rb)
    AppCompatRadioButton fifthChildrenReactionWithBoom2Rb;
    @BindView(R.id.fifth_children_reaction_with_boom_rg)
    RadioGroup fifthChildrenReactionWithBoomRg;
    @BindView(R.id.fifth_children_smile_or_yi_ya_with_amuse_1_rb)
    AppCompatRadioButton fifthChildrenSmileOrYiYaWithAmuse1Rb;
    @BindView(R.id.fifth_children_smile_or_yi_ya_with_amuse_2_rb)
    AppCompatRadioButton fifthChildrenSmileOrYiYaWithAmuse2Rb;
    @BindView(R.id.fifth_children_smile_or_yi_ya_with_amuse_rg)
    RadioGroup fifthChildrenSmileOrYiYaWithAmuseRg;
    @BindView(R.id.fifth_children_stare_at_face_and_move_1_rb)
    AppCompatRadioButton fifthChildrenStareAtFaceAndMove1Rb;
    @BindView(R.id.fifth_children_stare_at_face_and_move_2_rb)
    AppCompatRadioButton fifthChildrenStareAtFaceAndMove2Rb;
    @BindView(R.id.fifth_children_stare_at_face_and_move_rg)
    RadioGroup fifthChildrenStareAtFaceAndMoveRg;
    @BindView(R.id.fifth_children_raise_head_when_lie_1_rb)
    AppCompatRadioButton fifthChildrenRaiseHeadWhenLie1Rb;
    @BindView(R.id.fifth_children_raise_head_when_lie_2_rb)
    AppCompatRadioButton fifthChildrenRaiseHeadWhenLie2Rb;
    @BindView(R.id.fifth_children_raise_head_when_lie_rg)
    RadioGroup fifthChildrenRaiseHeadWhenLieRg;
    @BindView(R.id.fifth_children_parent_say_et)
    EditText fifthChildrenParentSayEt;
    @BindView(R.id.fifth_children_save)
    TextView fifthChildrenSave;


    /**
     * Created in init and null until onCreate has run, so the save listener and rightClick depend
     * on init having run first.
     */
    ChildrenPresenter presenter;
    /**
     * Read from shared preferences through the xUtils application context when the activity object
     * is constructed, before onCreate, so xUtils must already be set up by then. The value is
     * captured once, and later preference changes do not reach this screen.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it. Passing this
        // registers back and rightClick as the title-bar callbacks, and the last argument is the
        // text of the right-hand button.
        setContentViewForRightText(R.layout.activity_fifth_stage_children, this, "3个月育儿记录","保存");
        // Binding must come before init, because init attaches a listener to fifthChildrenSave,
        // which stays null until bound.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter receives the application context rather than the activity, plus this
        // activity as its ChildrenSync and the record key.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Existing data is requested as soon as the presenter exists. onGetSuccess expects a JSON
        // Result whose list holds FifthStageChildren records.
        presenter.findData();
        fifthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This control and the title-bar rightClick do the same thing: each builds a fresh
                // FifthStageChildren from the current view state and submits it.
                presenter.submit(buildParams());
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        // The base handler runs first, before any field of the form is filled.
        super.onGetSuccess(result);
        // result is turned back into text with toString and parsed by Gson. The TypeToken keeps
        // the generic list type, so elements come back as FifthStageChildren rather than generic
        // maps.
        Result<List<FifthStageChildren>> resultNew = new Gson().fromJson(result.toString(), new TypeToken<Result<List<FifthStageChildren>>>() {
        }.getType());
        // Any code other than 200 leaves the form as laid out.
        if (resultNew.getCode() == 200) {
            List<FifthStageChildren> resultNewList = resultNew.getResult();
            // Only the first record is used. Because get(0) is read without a size check, the list
            // must hold at least one element.
            FifthStageChildren children = resultNewList.get(0);

            // Check the radio button whose text matches the saved value, ignoring spaces
            if (children.getFifthChildrenFeedTypeRg() != null && !children.getFifthChildrenFeedTypeRg().equals("") && !children.getFifthChildrenFeedTypeRg().equals("null")) {
                // Values that are null, empty or the literal text "null" are skipped. Every child
                // is cast to RadioButton, so the group must hold only radio buttons. Example: a
                // stored "A B" and a label "AB" both reduce to "AB" and match. If several labels
                // match, each setChecked replaces the previous choice within the group, so the
                // last match stays checked.
                for (int i = 0; i < fifthChildrenFeedTypeRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenFeedTypeRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenFeedTypeRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // The same label match is applied to each remaining group in turn. A stored value that
            // matches no label leaves the group unchecked.
            if (children.getFifthChildrenEatMilkSituationRg() != null && !children.getFifthChildrenEatMilkSituationRg().equals("") && !children.getFifthChildrenEatMilkSituationRg().equals("null")) {
                for (int i = 0; i < fifthChildrenEatMilkSituationRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenEatMilkSituationRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenEatMilkSituationRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (children.getFifthChildrenEatVitaminRg() != null && !children.getFifthChildrenEatVitaminRg().equals("") && !children.getFifthChildrenEatVitaminRg().equals("null")) {
                for (int i = 0; i < fifthChildrenEatVitaminRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenEatVitaminRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenEatVitaminRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (children.getFifthChildrenTalkWithBabyRg() != null && !children.getFifthChildrenTalkWithBabyRg().equals("") && !children.getFifthChildrenTalkWithBabyRg().equals("null")) {
                for (int i = 0; i < fifthChildrenTalkWithBabyRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenTalkWithBabyRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenTalkWithBabyRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Text fields are restored as stored, without the null and "null" filtering that the
            // radio groups get.
            fifthChildrenOutDoorTimeEverydayEt.setText(children.getFifthChildrenOutDoorTimeEverydayEt());
            if (children.getFifthChildrenReactionWithBoomRg() != null && !children.getFifthChildrenReactionWithBoomRg().equals("") && !children.getFifthChildrenReactionWithBoomRg().equals("null")) {
                for (int i = 0; i < fifthChildrenReactionWithBoomRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenReactionWithBoomRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenReactionWithBoomRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (children.getFifthChildrenSmileOrYiYaWithAmuseRg() != null && !children.getFifthChildrenSmileOrYiYaWithAmuseRg().equals("") && !children.getFifthChildrenSmileOrYiYaWithAmuseRg().equals("null")) {
                for (int i = 0; i < fifthChildrenSmileOrYiYaWithAmuseRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenSmileOrYiYaWithAmuseRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenSmileOrYiYaWithAmuseRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (children.getFifthChildrenStareAtFaceAndMoveRg() != null && !children.getFifthChildrenStareAtFaceAndMoveRg().equals("") && !children.getFifthChildrenStareAtFaceAndMoveRg().equals("null")) {
                for (int i = 0; i < fifthChildrenStareAtFaceAndMoveRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenStareAtFaceAndMoveRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenStareAtFaceAndMoveRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (children.getFifthChildrenRaiseHeadWhenLieRg() != null && !children.getFifthChildrenRaiseHeadWhenLieRg().equals("") && !children.getFifthChildrenRaiseHeadWhenLieRg().equals("null")) {
                for (int i = 0; i < fifthChildrenRaiseHeadWhenLieRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fifthChildrenRaiseHeadWhenLieRg.getChildAt(i);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(children.getFifthChildrenRaiseHeadWhenLieRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // This read must pair with setFifthChildrenParentSay in buildParams so the parent
            // comment survives a save and reload.
            fifthChildrenParentSayEt.setText(children.getFifthChildrenParentSay());
        }
    }

    @Override
    public void back() {
        // Closes the screen without calling submit.
        finish();
    }

    @Override
    public void rightClick() {
        // Performs the same submission as the save control's click listener in init.
        presenter.submit(buildParams());
    }

    /**
     * Package-private so the anonymous listener in init can call it. Each value is the checked
     * button's displayed label, the same text onGetSuccess matches on reload. Changing a label in
     * the layout therefore stops records saved under the old text from being restored.
     */
    FifthStageChildren buildParams() {
        FifthStageChildren children = new FifthStageChildren();

        // When nothing in a group is checked, getCheckedRadioButtonId returns -1 and findViewById
        // finds no view. The field is then stored as an empty string, which onGetSuccess later
        // skips.
        RadioButton des = findViewById(fifthChildrenFeedTypeRg.getCheckedRadioButtonId());
        children.setFifthChildrenFeedTypeRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenEatMilkSituationRg.getCheckedRadioButtonId());
        children.setFifthChildrenEatMilkSituationRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenEatVitaminRg.getCheckedRadioButtonId());
        children.setFifthChildrenEatVitaminRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenTalkWithBabyRg.getCheckedRadioButtonId());
        children.setFifthChildrenTalkWithBabyRg(des != null ? "" + des.getText().toString() : "");
        // Text fields are copied as typed, giving an empty string when left blank.
        children.setFifthChildrenOutDoorTimeEverydayEt(fifthChildrenOutDoorTimeEverydayEt.getText().toString());
        des = findViewById(fifthChildrenReactionWithBoomRg.getCheckedRadioButtonId());
        children.setFifthChildrenReactionWithBoomRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenSmileOrYiYaWithAmuseRg.getCheckedRadioButtonId());
        children.setFifthChildrenSmileOrYiYaWithAmuseRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenStareAtFaceAndMoveRg.getCheckedRadioButtonId());
        children.setFifthChildrenStareAtFaceAndMoveRg(des != null ? "" + des.getText().toString() : "");
        des = findViewById(fifthChildrenRaiseHeadWhenLieRg.getCheckedRadioButtonId());
        children.setFifthChildrenRaiseHeadWhenLieRg(des != null ? "" + des.getText().toString() : "");
        children.setFifthChildrenParentSay(fifthChildrenParentSayEt.getText().toString());
        return children;
    }


}

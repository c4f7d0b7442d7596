/*
 * Collects a participant's personal details and answers to a server-defined set of option
 * questions, then submits them. On start, addData fetches base info for the stored sid, fills the
 * option list and prefills the text fields. Tapping the hospital field opens a two-step picker: a
 * fixed city list, where each row's index selects a region code, then a facility list fetched for
 * that code; the chosen facility sets hospitalId and address. The next button validates the input,
 * builds userBean, posts it as JSON and, on success, opens QuestionMainNewActivity with the
 * activity code. The network callbacks and click handlers share list, adapter, hospitalId, address
 * and code.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HospitalHospitalAdapter;
import com.lorbedex.ddb.adapter.HospitalSeleAdapter;
import com.lorbedex.ddb.adapter.TopicPersonAdapter;
import com.lorbedex.ddb.bean.ImmHosBean;
import com.lorbedex.ddb.bean.PersonalInforBean;
import com.lorbedex.ddb.bean.UserSubBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The overridden hooks split setup into stages: creating the request bean, finding views, and then
 * binding the adapter and listeners, which needs the views to already be found.
 */
public class PersonalInformationActivity extends BaseActivity {
    private EditText name;
    private TextView hospital;
    private MyListView topic;
    private EditText age;
    private EditText idCard;
    private Button btnNext;

    /**
     * These are the option rows shown in the topic list; the adapter holds this same instance, and
     * each row's user selection is read back from it when the form is submitted.
     */
    private List<PersonalInforBean.OptionBean> list;
    private TopicPersonAdapter adapter;
    /**
     * This bean is the request body; it is reused across submit attempts and serialized whole by
     * Gson in saveData.
     */
    private UserSubBean userBean;

    /**
     * Holds the chosen facility id as a string; it stays empty until a hospital row is picked.
     */
    private String hospitalId = "";
    /**
     * Holds the region code of the city whose facility list produced the chosen hospital; it is
     * cleared whenever the city menu opens.
     */
    private String address = "";
    /**
     * The activity code from base info, passed on to the next screen; it stays null if the server
     * sends no activity_code.
     */
    private String code;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The bean is created here so that the next-button handler always has an instance to fill.
        userBean=new UserSubBean();
    }

    @Override
    public void initView() {
        name = (EditText) findViewById(R.id.name);
        age = (EditText) findViewById(R.id.age);
        idCard = (EditText) findViewById(R.id.id_card);
        topic = (MyListView) findViewById(R.id.topic);
        btnNext = (Button) findViewById(R.id.btn_next);
        hospital = (TextView) findViewById(R.id.hospital);
    }

    @Override
    public void dealLogicAfterInitView() {
        list=new ArrayList<>();
        // Because the adapter is bound to the same list object, addData can later refresh the rows
        // with clear, addAll and notifyDataSetChanged without rebinding.
        adapter=new TopicPersonAdapter(PersonalInformationActivity.this,list);
        topic.setAdapter(adapter);

        // Starts the asynchronous base-info request, so the options and prefilled fields appear
        // only when the response arrives.
        addData();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: empty name, then name format, then empty age, then
                // no hospital. The first failure shows a toast and stops. The ID card field is not
                // validated.
                if(name.getText().toString().equals("")){
                    Toast.makeText(PersonalInformationActivity.this,"请填写姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!PublicUtil.isName(name.getText().toString(),true)){
                    Toast.makeText(PersonalInformationActivity.this,"姓名不符合规则，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(age.getText().toString().equals("")){
                    Toast.makeText(PersonalInformationActivity.this,"请填写年龄",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The hospital text is filled in by the facility picker's item click, so an empty
                // value means no facility has been picked there.
                if(hospital.getText().toString().equals("")){
                    Toast.makeText(PersonalInformationActivity.this,"请选择当前医疗机构",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The sid is read from shared preferences on every submit, not cached.
                userBean.setSid(SharedPreferenceHelper.getString(PersonalInformationActivity.this,"sid",""));
                userBean.setName(name.getText().toString());
                userBean.setAge(age.getText().toString());
                userBean.setCardno(idCard.getText().toString());
                // hospitalId and address come only from the picker; they are sent as they are,
                // including empty values.
                userBean.setHospital(hospitalId);
                userBean.setAddress(address);
                List<UserSubBean.UserBean> listUser=new ArrayList<>();
                // Builds one answer per option, in display order, pairing the option's catekey
                // with its userSelect. The first option with a null or empty selection shows a
                // toast naming its category and aborts. The base fields above are already written
                // to userBean by then, but its answer list keeps the previous value.
                for(int i=0;i<list.size();i++){
                    UserSubBean.UserBean bean=new UserSubBean.UserBean();
                    if((list.get(i).getUserSelect()==null)||(list.get(i).getUserSelect().equals(""))){
                        Toast.makeText(PersonalInformationActivity.this,"请选择"+list.get(i).getCategory(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setAnswer(list.get(i).getUserSelect());
                    bean.setKey(list.get(i).getCatekey());
                    listUser.add(bean);
                }
                userBean.setList(listUser);

                // Reached only when every check above passed and every option has an answer.
                saveData();
            }
        });

        hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu(hospital);
            }
        });
    }

    /**
     * The TextView is passed through to the facility picker, which writes the chosen hospital's
     * name into it.
     */
    private void showChooseImgMenu(final TextView textView){
        // Opening the menu clears address. A valid address is restored only when a facility is
        // picked in the follow-up dialog, even though the hospital text keeps its earlier value.
        address="";
        LayoutInflater inflater = LayoutInflater.from(this);
        final View mView=inflater.inflate(R.layout.hospital_dalog, null);
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);//点击外围消失框
        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // The dialog sits at the bottom of the screen, spans the full width, takes its height from
        // its content and has a transparent window background.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect=new Rect();
        final View view=dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);//设置生效
        dialog.show();

        TextView hs_test= (TextView) mView.findViewById(R.id.hs_test);
        ListView list_hs= (ListView) mView.findViewById(R.id.list_hs);
        // Only the row position of these display names is used; it indexes the code list in the
        // item click handler.
        List<String> list=new ArrayList<>();
        list.add("长春市");
        list.add("吉林市");
        list.add("四平市");
        list.add("公主岭市");
        list.add("辽源市");
        list.add("通化市");
        list.add("梅河口市");
        list.add("白山市");
        list.add("松原市");
        list.add("白城市");
        list.add("延边朝鲜族自治州");
        HospitalSeleAdapter seleAdapter=new HospitalSeleAdapter(list,this);
        list_hs.setAdapter(seleAdapter);

        list_hs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city dialog closes before the facility request starts, so only the progress
                // dialog is visible while loading.
                dialog.dismiss();
                //与上方城市列表一一对应的地区代码
                List<String> list=new ArrayList<>();
                list.add("2201");
                list.add("2202");
                list.add("2203");
                list.add("220381");
                list.add("2204");
                list.add("2205");
                list.add("220581");
                list.add("2206");
                list.add("2207");
                list.add("2208");
                list.add("2224");
                showChooseHospital(textView,list.get(position));
            }
        });
    }

    /**
     * The code parameter shadows the activity-code field, so the assignment to address below
     * stores this region code, not the activity code.
     */
    private void showChooseHospital(final TextView textView,final String code) {
        // The progress dialog is dismissed first in the callback, whatever the outcome.
        DlgAndProHelper.showProgressDialog("正在加载...", PersonalInformationActivity.this, false);
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(HttpHelper.ddbUrl + "activity/get_facility.php?sid=" +
                        sid+"&code="+code,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode res) {
                        DlgAndProHelper.dismissProgressDialog();
                        // Any response code other than "0", including a missing one (which
                        // defaults to ""), is a failure. The alert cannot be cancelled, and
                        // confirming it finishes the whole activity, discarding what was typed.
                        if (!res.toString("code", "").equals("0")) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(PersonalInformationActivity.this);
                            dialog.setTitle("提示").setCancelable(false).
                                    setMessage(res.toString("message", "")).setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            dialog.create().show();
                        } else {
                            try {
                                Gson gson = new Gson();
                                // The result field is parsed as a list of ImmHosBean. If parsing
                                // or building the dialog throws, the catch below only logs the
                                // error, so no picker appears.
                                final List<ImmHosBean> list = gson.fromJson(res.toString("result", ""), new TypeToken<List<ImmHosBean>>() {}.getType());

                                LayoutInflater inflater = LayoutInflater.from(PersonalInformationActivity.this);
                                // This reuses the city menu's layout and only changes the title
                                // text, so both steps look alike.
                                final View mView=inflater.inflate(R.layout.hospital_dalog, null);
                                final Dialog dialog=new Dialog(PersonalInformationActivity.this);
                                dialog.setContentView(mView);
                                dialog.setCanceledOnTouchOutside(true);//点击外围消失框
                                Window dialogWindow=dialog.getWindow();
                                WindowManager.LayoutParams lp=dialogWindow.getAttributes();
                                dialogWindow.setGravity(Gravity.BOTTOM);
                                Rect rect=new Rect();
                                final View view=dialogWindow.getDecorView();
                                view.getWindowVisibleDisplayFrame(rect);
                                lp.width=WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                                //设置背景透明
                                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                                dialogWindow.setAttributes(lp);//设置生效
                                dialog.show();

                                TextView hs_test= (TextView) mView.findViewById(R.id.hs_test);
                                ListView list_hs= (ListView) mView.findViewById(R.id.list_hs);
                                hs_test.setText("请选择医院");
                                HospitalHospitalAdapter adapter=new HospitalHospitalAdapter(list,PersonalInformationActivity.this);
                                list_hs.setAdapter(adapter);

                                list_hs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Picking a row sets the visible name, stores the id as a
                                        // string through concatenation, and records the region
                                        // code. For example, city position 0 followed by any
                                        // hospital gives address "2201".
                                        textView.setText(list.get(position).getName());
                                        hospitalId=list.get(position).getId()+"";
                                        address=code;
                                        dialog.dismiss();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Serializes the whole userBean with Gson and posts that JSON. The progress dialog stays up
     * until the callback dismisses it.
     */
    private void saveData() {
        DlgAndProHelper.showProgressDialog("正在加载...", PersonalInformationActivity.this, false);

        Gson gson=new Gson();
        String completeJson=gson.toJson(userBean);

        HttpHelper.Post(HttpHelper.ddbUrl + "activity/saveuserinfoEx.php",new JsonHelper.JsonNode(completeJson),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode res) {
                        DlgAndProHelper.dismissProgressDialog();
                        // On failure, the server message is shown as a toast and the screen stays
                        // open, so the user can correct the input and submit again.
                        if (!res.toString("code", "").equals("0")) {
                            Toast.makeText(PersonalInformationActivity.this,res.toString("message", ""),Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                Intent intent=new Intent();
                                intent.setClass(PersonalInformationActivity.this, QuestionMainNewActivity.class);
                                // code comes from base info and may be null if addData's response
                                // lacked activity_code or has not arrived.
                                intent.putExtra("code",code);
                                startActivity(intent);
                                // Finishing means the back button from the question screen does
                                // not return to this form.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the option list and the prefill values. The request needs the sid already stored in
     * shared preferences.
     */
    private void addData() {
        DlgAndProHelper.showProgressDialog("正在加载...", PersonalInformationActivity.this, false);

        HttpHelper.Get(HttpHelper.ddbUrl + "activity/getbaseinfo.php?sid=" +
                        SharedPreferenceHelper.getString(this, "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode res) {
                        DlgAndProHelper.dismissProgressDialog();
                        // As with the facility request, a failure alert here cannot be cancelled
                        // and closes the activity when confirmed.
                        if (!res.toString("code", "").equals("0")) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(PersonalInformationActivity.this);
                            dialog.setTitle("提示").setCancelable(false).
                                    setMessage(res.toString("message", "")).setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            dialog.create().show();
                        } else {
                            try {
                                Gson gson = new Gson();
                                PersonalInforBean bean=gson.fromJson(res.toString("result", "")
                                        ,new TypeToken<PersonalInforBean>() {}.getType());
                                // Clearing before addAll replaces the options instead of
                                // appending, so a repeated load does not duplicate rows.
                                list.clear();
                                list.addAll(bean.getOption());
                                adapter.notifyDataSetChanged();
                                // Each field is overwritten only when the server sends a non-null
                                // value; otherwise the field keeps its layout default or whatever
                                // was typed.
                                if(bean.getBaseinfo().getM_name()!=null){
                                    name.setText(bean.getBaseinfo().getM_name());
                                }
                                if(bean.getBaseinfo().getM_age()!=null){
                                    age.setText(bean.getBaseinfo().getM_age());
                                }
                                if(bean.getBaseinfo().getM_cardno()!=null){
                                    idCard.setText(bean.getBaseinfo().getM_cardno());
                                }
                                if(bean.getBaseinfo().getActivity_code()!=null){
                                    code=bean.getBaseinfo().getActivity_code();
                                }
                                // Read-only mode locks only the name field; age and the ID card
                                // stay editable.
                                if(bean.getBaseinfo().isReadonly()){
                                    name.setEnabled(false);
                                }else{
                                    name.setEnabled(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {

    }
}

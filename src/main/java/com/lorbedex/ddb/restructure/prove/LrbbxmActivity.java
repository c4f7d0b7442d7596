/*
 * An Android screen that loads a family's baby records through a presenter and shows them in a
 * RecyclerView that does not scroll itself. For each baby still open for editing, it lets the user
 * save the name and a settlement type. The base class drives setup in order:
 * dealLogicBeforeInitView builds the presenter, initView binds the views, and
 * dealLogicAfterInitView wires the clicks and asks for data. The presenter answers through two
 * onSuccess overloads and onFail: one fills the shared list after loading, and the other reacts to
 * a finished save.
 */
package com.lorbedex.ddb.restructure.prove;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.photosee.ImageListLocalBean;
import com.lorbedex.ddb.photosee.PhotoViewLocalActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.prove.adapter.BabyXxAdapter;
import com.lorbedex.ddb.restructure.prove.entity.BabySaveData;
import com.lorbedex.ddb.restructure.prove.entity.LrbbxmBean;
import com.lorbedex.ddb.restructure.prove.presenter.LrbbxmPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.LrbbxmPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.LrbbxmSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class LrbbxmActivity extends BaseActivity implements LrbbxmSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private LinearLayout zwbbxxLl;
    private LinearLayout yybbxxSl;
    private RecyclerView babyLv;
    private BabyXxAdapter adapter;
    /**
     * Created once and passed to BabyXxAdapter; onSuccess clears and refills this same instance
     * rather than assigning a new list, then calls notifyDataSetChanged.
     */
    private List<LrbbxmBean.BabiesInfoBean> listData;
    private TextView yhdTv;
    private TextView ok;

    private LrbbxmPresenter presenter;

    /**
     * Rebuilt on each save click; it holds only rows with check state 0 or 2 that passed every
     * check.
     */
    private List<BabySaveData> list;

    /**
     * Stays 0 until a non-empty result arrives; when it is 1, the save click also tests each name
     * with PublicUtil.isBabyNameAndExistInLibrary.
     */
    private int parents_country=0;

    /**
     * Holds the single drawable id added in dealLogicAfterInitView, used as the sample image
     * opened from the showHd dialog.
     */
    ArrayList<Integer> imageList=new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lrbbxm);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter must exist before dealLogicAfterInitView calls getData; this activity
        // serves both as its context and as its LrbbxmSync callback.
        presenter=new LrbbxmPresenterImp(this,this);
    }

    @Override
    public void initView() {
        RelativeLayout top= (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn= (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv= (TextView) findViewById(R.id.title_center_tv);
        titleRightTv= (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,top);
        zwbbxxLl= (LinearLayout) findViewById(R.id.zwbbxx_ll);
        yybbxxSl= (LinearLayout) findViewById(R.id.yybbxx_sl);
        babyLv= (RecyclerView) findViewById(R.id.baby_lv);
        yhdTv= (TextView) findViewById(R.id.yhd_tv);
        ok= (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("联系客服");
        // The customer-service entry gets its text and handler but is hidden, so it opens
        // MyLxkfActivity with type "3" only if something makes it visible.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LrbbxmActivity.this, MyLxkfActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps rows gathered by an earlier attempt, which may have stopped
                // partway, from being sent again.
                list.clear();
                for (int i = 0; i < listData.size(); i++) {
                    // only babies whose check state is 0 or 2 are editable and get saved
                    if (listData.get(i).getIs_check()==2||listData.get(i).getIs_check()==0){
                        // Checks stop at the first bad row and nothing is sent; for example, with
                        // three editable rows where the second has an empty name, list holds only
                        // the first row when return runs and saveData is not called.
                        if (listData.get(i).getName().equals("")){
                            ScyToast.showTextToas(LrbbxmActivity.this,"请输入宝宝姓名");
                            return;
                        }

                        // The name-library check only applies when parents_country is 1; a failing
                        // name opens the showQueewn dialog instead of a toast.
                        if (parents_country==1){
                            if (!PublicUtil.isBabyNameAndExistInLibrary(LrbbxmActivity.this,listData.get(i).getName().trim(),true,true)){
                                showQueewn();
                                return;
                            }

                        }

                        // A hometype of -1 is treated as no settlement option chosen.
                        if (listData.get(i).getHometype()==-1){
                            ScyToast.showTextToas(LrbbxmActivity.this,"请选择落户方式");
                            return;
                        }
                        BabySaveData data=new BabySaveData();
                        data.setId(listData.get(i).getId());
                        data.setHometype(listData.get(i).getHometype());
                        data.setName(listData.get(i).getName());
                        list.add(data);
                    }

                }
                // If no row is editable, nothing is sent and the user gets no message.
                if (list.size()>0){
                    presenter.saveData(list);
                }

            }
        });

        listData=new ArrayList<>();
        // Vertical scrolling is turned off, so the list itself never scrolls; setHasFixedSize
        // tells RecyclerView its own size does not change with the adapter's contents.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        babyLv.setLayoutManager(layoutManager);
        babyLv.setHasFixedSize(true);
        adapter=new BabyXxAdapter(this,listData);
        babyLv.setAdapter(adapter);

        list=new ArrayList<>();
        imageList.add(R.mipmap.ybxx_ll);
        // getData runs last because onSuccess writes to listData and the adapter, which must exist
        // by then.
        presenter.getData();
    }

    /**
     * Shown after a save when the activity was started with from=1; the dialog can't be cancelled.
     * Its close button opens the sample image at position 0 and dismisses; its ok button starts
     * HdbbxxActivity and leaves the dialog open.
     */
    private void showHd(){
        View view=View.inflate(this, R.layout.llfskdfasdfas,null);
        final Dialog dialog=new Dialog(this,R.style.MeDialog);
        TextView close= (TextView) view.findViewById(R.id.close);
        TextView ok= (TextView) view.findViewById(R.id.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageListLocalBean imageListLocalBean=new ImageListLocalBean(1,"出生证样板",imageList);
                Intent intent=new Intent(LrbbxmActivity.this, PhotoViewLocalActivity.class);
                Bundle bundle1=new Bundle();
                bundle1.putSerializable("dataBean", imageListLocalBean);
                intent.putExtras(bundle1);
                intent.putExtra("curPos",0);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LrbbxmActivity.this, HdbbxxActivity.class);
                startActivity(intent);
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }





    /**
     * Shown when a name fails the library check; the dialog can't be cancelled. Close only
     * dismisses, leaving the user on the form, and ok opens CkqmgfActivity before dismissing.
     */
    private void showQueewn(){
        View view=View.inflate(this, R.layout.fasdfasdfasdfagasdfga,null);
        final Dialog dialog=new Dialog(this,R.style.MeDialog);
        TextView close= (TextView) view.findViewById(R.id.close);
        TextView ok= (TextView) view.findViewById(R.id.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LrbbxmActivity.this, CkqmgfActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Both buttons leave this screen: close finishes it, and ok opens FqxxActivity first. Since
     * the dialog can't be cancelled, back or an outside touch does not close it.
     */
    private void showTip(){
        View view=View.inflate(this, R.layout.sadkfasdfa,null);
        final Dialog dialog=new Dialog(this,R.style.MeDialog);
        TextView ok= (TextView) view.findViewById(R.id.ok);
        TextView close= (TextView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LrbbxmActivity.this,FqxxActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onSuccess(LrbbxmBean result) {
        listData.clear();
        listData.addAll(result.getBabies_info());
        if (listData.size()>0){
            zwbbxxLl.setVisibility(View.GONE);
            yybbxxSl.setVisibility(View.VISIBLE);
            // The father flag and parents_country are read only when at least one baby came back,
            // so an empty result leaves parents_country at its previous value.
            if (result.getIs_father()==0){
                showTip();
            }
            parents_country=result.getParents_country();
        }else {
            zwbbxxLl.setVisibility(View.VISIBLE);
            yybbxxSl.setVisibility(View.GONE);
        }
        // The mother's name goes to the adapter before the refresh so the redrawn rows can use it.
        adapter.setMqName(result.getMonther_name());
        adapter.notifyDataSetChanged();
        // show the save button if any baby is still editable, otherwise the done label
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getIs_check()==2||listData.get(i).getIs_check()==0){
                ok.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached only when no row has check state 0 or 2, which includes an empty list.
        yhdTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String result) {
        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
        // Records under "bb_is_wan_shan" that the baby information has been saved.
        SharedPreferenceHelper.saveInt(this,"bb_is_wan_shan",1);
        // The "from" extra defaults to 0 when absent; only 1 keeps this activity open beneath the
        // showHd dialog, and any other value finishes it.
        if (getIntent().getIntExtra("from",0)==1){
            showHd();
        }else {
            finish();
        }
    }

    @Override
    public void onFail(String message) {
        // The presenter's message is shown unchanged and the screen is left as it was.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty; every click on this screen is handled by the listeners set in
     * dealLogicAfterInitView and in the dialogs.
     */
    @Override
    public void onClickEvent(View view) {

    }
}

/*
 * Lets the user drill down through a three-level region list read from the local dict_cities
 * table, whose rows carry an eight-character code. Each level is loaded by getPca, which refills
 * pcaList and records the level in index. Row clicks move one level down; the back arrow and back
 * key move one level up, or close the screen at the top level. Picking a row at the third level
 * posts a "Health.Records" event with the chosen code, communityid and the baby id from the
 * startup params, then closes.
 */
package com.lorbedex.ddb.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PcaAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区镇
 */
public class ActPca extends BaseActivity {
    @EventEntry
    public static EventSubscriber Act_Pca = new EventSubscriber("Act.Pca",
            true) {
        @Override
        public void Execute(Event event) {
            // Starts this activity, forwarding the event's parameters.
            Miscs.StartActivity(ActPca.class, event.getParams());
        }
    };
    private ImageView back;
    private TextView title;
    private ListView pcaData;
    private List<Pca> pcaList;
    private PcaAdapter adapter;
    /**
     * Current level: 0 before the first load, then 1, 2 or 3 as set by getPca. It drives both row
     * clicks and back navigation.
     */
    private int index = 0;
    /**
     * Code of the last clicked row; doFinish reads its first two characters to rebuild level 2.
     */
    private String code = "00000000";
    private String codeSub;
    private String babyid;
    private int communityid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_pca);
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.title);
        pcaData = (ListView) findViewById(R.id.pca_data);
        babyid = startupParams().toString("id","");

    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        pcaList = new ArrayList<Pca>();
        adapter = new PcaAdapter(this,pcaList);
        pcaData.setAdapter(adapter);
        // Top level: codes ending in six zeros, excluding the all-zero root code.
        getPca(1,"select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
        pcaData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                code = pcaList.get(position).getCode();
                communityid = pcaList.get(position).getId();
                switch (index){
                    case 1:
                        // Example: a clicked code 12000000 gives codeSub "12", so level 2 lists
                        // codes like 12%0000 other than 12000000 itself.
                        codeSub = code.substring(0,2);
                        getPca(2,"select name , code from dict_cities where code like '"+codeSub+"%0000' and code <>'"+codeSub+"000000' order by code");
                        break;
                    case 2:
                        codeSub = code.substring(0,4);
                        // Level 3 keeps four characters, e.g. 12340000 gives "1234" and lists
                        // codes like 1234%00 other than 12340000.
                        getPca(3,"select name , code from dict_cities where code like '"+codeSub+"%00' and code <>'"+codeSub+"0000' order by code");
                        break;
                    case 3:
                        try {
                            JsonHelper.JsonNode jn = new JsonHelper.JsonNode();
                            jn.add("code", code);
                            jn.add("communityid",communityid);
                            jn.add("babyid",babyid);
                            EventSubscriber.Post("Health.Records", jn);
                            finish();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        finish();
                        break;
                }
            }
        });
    }

    private void getPca(int i ,String sql){
        // The list is cleared before the query runs. If the cursor is null, index keeps its old
        // level and the adapter is not notified.
        pcaList.clear();
        Cursor cursor = Globals.dbHelper.select(sql,null);
        if(cursor!=null){
            while(cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String code = cursor.getString(cursor.getColumnIndex("code"));
                 pcaList.add(new Pca(name,code));
            }
            cursor.close();
            index = i;
            adapter.notifyDataSetChanged();
        }else{
            CustomToast.makeText(this,"读取数据异常",2000).show();
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void doFinish(){
        // Moves up one level. Level 1 closes the screen and level 2 reloads the top level. Level 3
        // rebuilds level 2 from the first two characters of code, which then holds the level-2 row
        // clicked last. At index 0 nothing happens.
        switch (index){
            case 1:
                finish();
                break;
            case 2:
                getPca(1,"select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                break;
            case 3:
                codeSub = code.substring(0,2);
                getPca(2,"select name , code from dict_cities where code like '"+codeSub+"%0000' and code <>'"+codeSub+"000000' order by code");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
        }
        // Returns false for every key without calling super, after handling back through doFinish.
        return false;
    }
}

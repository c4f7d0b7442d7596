/*
 * Lets the user pick a nation from a list loaded from the local nation table, and also offers a
 * static lookup from nation code to name. A caller opens the screen through SelectNation with the
 * current code and a callback; the callback travels as the tag of the startup JsonNode and is read
 * back in dealLogicAfterInitView. Rows are cached in a static list shared by the screen and
 * NameOfNation, filled on first use and then reused. The confirm button reports the selected row
 * through the callback, while the back button closes without calling it.
 */
package com.lorbedex.ddb.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NationAdapter;
import com.lorbedex.ddb.bean.NationBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.List;

public class ActNation extends BaseActivity {

    private ImageView nationTittleBack;
    private ListView nationLv;
    private Button nationEnsure;

    /**
     * Static cache filled once by initData and never reloaded in this class, so later changes to
     * the nation table are not picked up.
     */
    private static List<NationBean> nationBeanList;
    private NationAdapter nationAdapter;




    private SelectNationEvent onSelected;

    /**
     * Packs the preselected code and the callback into the startup parameters and launches the
     * screen; any exception is only printed.
     */
    public static void SelectNation(int code, SelectNationEvent onselectionEvent) {
        JsonHelper.JsonNode startupParams = new JsonHelper.JsonNode();
        try {
            startupParams.add("code", code);
            startupParams.setTag(onselectionEvent);
            Miscs.StartActivity(ActNation.class, startupParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the cache from Globals.dbHelper the first time it is called and returns at once on
     * later calls. Column indexes are resolved once before the loop, pinyin is stored upper-cased,
     * and the cursor is closed after the last row.
     */
    private static void initData() {
        if (nationBeanList == null) {
            nationBeanList = new ArrayList<NationBean>();
            Cursor cursor = Globals.dbHelper.select("select code,name,spellchars from nation", null);
            int codeindex = cursor.getColumnIndex("code");
            int nameindex = cursor.getColumnIndex("name");
            int pyindex = cursor.getColumnIndex("spellchars");
            while (cursor.moveToNext()) {
                NationBean nationBean = new NationBean();
                nationBean.setCode(cursor.getInt(codeindex));
                nationBean.setName(cursor.getString(nameindex));
                nationBean.setPinyin(cursor.getString(pyindex).toUpperCase());
                nationBeanList.add(nationBean);
            }
            cursor.close();
        }
    }

    /**
     * Linear search through the cached list, loading it first if needed; returns the first
     * matching name, or an empty string when no row has that code.
     */
    public static String NameOfNation(int code) {
        initData();
        for (int i = 0; i < nationBeanList.size(); i++) {
            if (nationBeanList.get(i).getCode() == code) {
                return nationBeanList.get(i).getName();
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nation);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        nationTittleBack = (ImageView) findViewById(R.id.nation_tittle_back);
        nationLv = (ListView) findViewById(R.id.nation_lv);
        nationEnsure = (Button) findViewById(R.id.nation_ensure);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Returns the list index for a code, or -1 when absent; initData must already have run,
     * because this reads the cache directly.
     */
    private int indexOfCode(int code) {
        for (int i = 0; i < nationBeanList.size(); i++) {
            if (nationBeanList.get(i).getCode() == code) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void dealLogicAfterInitView() {
        initData();
        nationAdapter = new NationAdapter(this, nationBeanList);
        nationLv.setAdapter(nationAdapter);
        JsonHelper.JsonNode startupParams = startupParams();
        // A missing code defaults to 1. An unknown code, say 99 with no matching row, gives index
        // -1, which is clamped so the first row is preselected instead.
        int code = (int) startupParams.toInt("code", 1L);
        onSelected = (SelectNationEvent) startupParams.getTag();
        int index = indexOfCode(code);
        if (index < 0) index = 0;
        // setSelected marks the row, and setSelection scrolls the list so that row is visible.
        nationAdapter.setSelected(index);
        nationLv.setSelection(index);
        nationTittleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping a row only moves the highlight; nothing is reported until the confirm button is
        // pressed.
        nationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nationAdapter.setSelected(position);
                nationAdapter.notifyDataSetChanged();
            }
        });
        nationEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the highlighted row with confirmed set to true, skips the call when no
                // callback was passed, and closes the screen either way.
                NationBean NationBean = nationAdapter.getSelectedData();
                if (onSelected != null)
                    onSelected.onSelected(true, NationBean.getCode(),
                            NationBean.getName());
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Callback for the picker; the only call shown here passes confirmed as true.
     */
    public interface SelectNationEvent {
        void onSelected(boolean confirmed, int code, String name);
    }

}

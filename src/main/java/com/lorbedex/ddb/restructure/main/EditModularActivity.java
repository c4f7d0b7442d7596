/*
 * Screen for arranging modules, with three views: a fixed grid of five icons (four module icons
 * and a "more" icon), a draggable four-column RecyclerView holding those icons without the last
 * one, and a grid of all modules loaded by the presenter. dealLogicBeforeInitView builds the lists
 * and adapters, initView binds the views and wires the switches between show mode and edit mode,
 * and dealLogicAfterInitView attaches the adapters, adds drag support and requests the data.
 * dealLogicAfterInitView depends on the adapters from dealLogicBeforeInitView, so that method must
 * run first. The presenter returns its result through onSuccess or onFail.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.main.adapter.AllModularAdapter;
import com.lorbedex.ddb.restructure.main.adapter.EditModularMoveAdapter;
import com.lorbedex.ddb.restructure.main.adapter.ShowModularAdapter;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.presenter.EditModularPreserter;
import com.lorbedex.ddb.restructure.main.presenter.imp.EditModularPreserterImp;
import com.lorbedex.ddb.restructure.main.sync.EditModularSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.DefaultItemCallback;
import com.lorbedex.ddb.view.DefaultItemTouchHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EditModularSync so that the presenter can hand back either the module list or an
 * error message.
 */
public class EditModularActivity extends BaseActivity implements EditModularSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv,titleRightBtn,tips;
    private MyGridView showGv,allGv;
    private RecyclerView recyclerViewExist;
    private LinearLayout showLl,editLl;
    private ShowModularAdapter showAdapter;
    private EditModularMoveAdapter blockAdapter;
    private AllModularAdapter allAdapter;
    private List<Integer> showList,editList;
    private List<AllModularBean>allList;
    private EditModularPreserter preserter;
    /**
     * Row count last applied to the height of the edit grid. Because it starts at 0 and rowSize is
     * at least 1, the first call to resetEditHeight always sets the height.
     */
    private int lastRow = 0;
    /**
     * Pixel height of one row in the edit grid, set in dealLogicAfterInitView. Any height computed
     * while this is still 0 is also 0.
     */
    private int itemWidth =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_edit_modular);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        ScyUtil.transportStatusAn(this,relativeLayoutBar);
        titleRightBtn.setVisibility(View.GONE);
        showLl = findViewById(R.id.show_ll);
        editLl = findViewById(R.id.edit_ll);
        recyclerViewExist = findViewById(R.id.recyclerViewExist);
        tips = findViewById(R.id.tips);
        TextView editBtn = findViewById(R.id.edit_bt);
        showGv = findViewById(R.id.show_gv);
        allGv = findViewById(R.id.all_gv);
        // Enters edit mode: shows the edit panel and tips, hides the fixed grid, calls
        // setShow(true) on allAdapter and sizes the edit grid to the current editList.
        editBtn.setOnClickListener((v)-> {
            titleRightBtn.setVisibility(View.VISIBLE);
            showLl.setVisibility(View.GONE);
            editLl.setVisibility(View.VISIBLE);
            allAdapter.setShow(true);
            tips.setVisibility(View.VISIBLE);
            resetEditHeight(editList.size());
        });
        // Leaves edit mode by undoing the edit button's visibility changes. It does not resize the
        // edit grid.
        titleRightBtn.setOnClickListener((v)-> {
            titleRightBtn.setVisibility(View.GONE);
            showLl.setVisibility(View.VISIBLE);
            editLl.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            allAdapter.setShow(false);
        });
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both constructor arguments are this activity, which is also the EditModularSync
        // callback.
        preserter = new EditModularPreserterImp(this,this);
        showList = new ArrayList<>();
        showList.add(R.mipmap.sy_cszm_icon);
        showList.add(R.mipmap.sy_cszm_icon);
        showList.add(R.mipmap.sy_cszm_icon);
        showList.add(R.mipmap.sy_cszm_icon);
        showList.add(R.mipmap.sy_more_icon);
        showAdapter = new ShowModularAdapter(this,showList);
        // editList copies showList and drops the trailing "more" icon, which leaves four entries.
        // blockAdapter works on this same list.
        editList = new ArrayList<>();
        editList.addAll(showList);
        editList.remove(editList.size() - 1);
        blockAdapter = new EditModularMoveAdapter(this,editList,this);
        // allList starts empty and is shared with allAdapter. onSuccess refills it in place so the
        // adapter keeps the same reference.
        allList = new ArrayList<>();
        allAdapter = new AllModularAdapter(this,allList,this);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("全部应用");
        titleLeftBtn.setOnClickListener((v)-> finish());
        showGv.setAdapter(showAdapter);
        allGv.setAdapter(allAdapter);
        recyclerViewExist.setLayoutManager(new GridLayoutManager(this,4));
        recyclerViewExist.setAdapter(blockAdapter);
        // The column count 4 matches the GridLayoutManager span, and the spacing is 10dp converted
        // to pixels.
        recyclerViewExist.addItemDecoration(new SpaceItemDecoration(4, dip2px(this,10)));
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerViewExist);
        //手动布局高度
        itemWidth = getAtyWidth(this) / 4 + dip2px(this,0);
        // Whenever blockAdapter reports a removal, the edit grid height is recomputed from the
        // size of editList.
        blockAdapter.setOnItemRemoveListener((integer)-> {
            try {
                resetEditHeight(editList.size());
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        preserter.getData();
        allGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Gson gson = new Gson();
                    // The clicked bean's getAndriod value is serialized to JSON and parsed back as
                    // a JumpBean for Globals.allJump. Any exception is caught, so a failed click
                    // does nothing.
                    String andriod = gson.toJson(allList.get(position).getAndriod());
                    JumpBean jumpBean = gson.fromJson(andriod, new TypeToken<JumpBean>() {}.getType());
                    Globals.allJump(EditModularActivity.this,jumpBean);
                }catch (Exception e){
                    String msg = e.getMessage();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
    /**
     * Sets the edit grid height to rows times itemWidth, where rows is size/4 rounded up and an
     * empty list counts as one item. For example, size 5 gives 1 plus 1 for the remainder, which
     * is 2 rows. The layout params are only changed when the row count differs from lastRow.
     */
    private void resetEditHeight(int size){
        if(size ==0)size = 1 ;
        try {
            int count = size % 4 > 0 ? 1 : 0;
            int rowSize = size / 4 + count;
            if (rowSize <=0 )rowSize = 1;
            if (lastRow != rowSize){
                lastRow = rowSize;
                ViewGroup.LayoutParams layoutParams = recyclerViewExist.getLayoutParams();
                layoutParams.height = itemWidth*rowSize;
                recyclerViewExist.setLayoutParams(layoutParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the default display's width in pixels. A context that is not an Activity fails the
     * cast and returns 0.
     */
    public int getAtyWidth(Context context){
        try {
            DisplayMetrics outMetrics = new DisplayMetrics() ;
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public void onSuccess(List<AllModularBean> list) {
        // Replaces the contents in place, then refreshes the adapter.
        allList.clear();
        allList.addAll(list);
        allAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Converts dp to px with the display density and adds 0.5 to round. For example, 10dp at
     * density 3 gives 30.5, which truncates to 30.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Shows every function item in a sectioned grid above an editable strip that holds at most
 * MAX_COUNT chosen items. Tapping an item in the full grid adds it to selData through
 * FunctionAdapter's add listener. Removing it from the strip clears the matching item's isSelect
 * by name, and the strip's height is recomputed as whole rows of itemWidth. dealLogicAfterInitView
 * builds views and adapters in init, then wires listeners, then asks the presenter for data. The
 * presenter answers through onSuccess or onFail; onSuccess refills allData in place. Tab buttons
 * and the scroll listener share currentTab, isMove and scrollPosition, so tab choices and grid
 * scrolling can follow each other.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.FunctionAdapter;
import com.lorbedex.ddb.restructure.main.adapter.FunctionBlockAdapter;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.entity.FunctionItem;
import com.lorbedex.ddb.restructure.main.presenter.AllModularPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.AllModularPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.AllModularSync;
import com.lorbedex.ddb.scy.SFUtils;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.DefaultItemCallback;
import com.lorbedex.ddb.view.DefaultItemTouchHelper;
import com.lorbedex.ddb.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllModularActivity extends BaseActivity implements AllModularSync {
    private TextView titleCenterTv, titleRightBtn;
    private ImageView titleLeftBtn;
    private RecyclerView recyclerViewAll, recyclerViewExist, recyclerViewExistShow;
    private FunctionAdapter functionAdapter;
    private FunctionBlockAdapter blockAdapter;
    private GridLayoutManager gridManager;
    private List<FunctionItem> allData;
    private List<FunctionItem> selData;

    private AllModularPresenter presenter;

    private SFUtils sfUtils;
    /**
     * Serves as the grid column count for both lists, the cap on selected items, and the divisor
     * for the strip's row count.
     */
    private static final int MAX_COUNT = 4;
    private String currentTab;
    private List<String> scrollTab = new ArrayList<>();
    /**
     * Width of one grid cell plus 2dp, also used as the height of one strip row; set once in init.
     */
    private int itemWidth = 0;
    /**
     * Row count last applied to the strip; starting at 0 ensures the first resetEditHeight call
     * always sets a height.
     */
    private int lastRow = 0;
    /**
     * isMove and scrollPosition carry a pending smooth scroll from moveToPosition to
     * onScrollStateChanged, which aligns the target once scrolling stops.
     */
    private boolean isMove = false;
    private int scrollPosition = 0;
    private int tabWidth = 0;
    /**
     * True only while a finger drags the grid, so scrolls started by code do not change the
     * current tab.
     */
    private boolean isDrag = false;

    //tabselectedListener
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // The tag is the subItemCount that initTab stores, used here as the target grid
                // position; a non-Integer tag or a null currentTab throws and is caught below.
                int position = (int) buttonView.getTag();
                String tag = buttonView.getText().toString();
                // Unchecking the previously chosen button fires too; the isChecked test ignores
                // it, and re-checking the current tab does nothing.
                if (!currentTab.equals(tag) && isChecked) {
                    currentTab = tag;
                    moveToPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //recyclerview滑动监听
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // A smooth scroll ends once the target is merely visible, so its view may sit
                // lower on screen; scrolling by its top pulls it to the top. Example: target top
                // at 600px gives scrollBy(0, 600).
                if (isMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isMove = false;
                    View view = gridManager.findViewByPosition(scrollPosition);
                    if (view != null) {
                        int top = view.getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //如果是拖拽则Touch为true
                    isDrag = true;
                } else {
                    //不是就为false
                    isDrag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isDrag) {
                // Walks positions 0 through the first visible one and keeps the last title found,
                // which is the section heading of the top row. Example: titles at 0 and 5, first
                // visible 7, gives the name at 5. Position 0 and -1 (nothing laid out) are
                // skipped.
                int firstPosition = gridManager.findFirstVisibleItemPosition();
                if (firstPosition > 0) {
                    for (int i = 0; i < firstPosition + 1; i++) {
                        if (allData.get(i).isTitle) {
                            currentTab = allData.get(i).name;
                        }
                    }
                    scrollTab(currentTab);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_all_modular);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity implements AllModularSync, and the presenter's results come back through
        // onSuccess and onFail below.
        presenter = new AllModularPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);   //标题左边按钮
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);  //标题中间部分
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);  //标题右边按钮
        titleRightBtn.setVisibility(View.GONE);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        recyclerViewExistShow = (RecyclerView) findViewById(R.id.recyclerViewExist_show);
        recyclerViewExist = (RecyclerView) findViewById(R.id.recyclerViewExist);
        recyclerViewAll = (RecyclerView) findViewById(R.id.recyclerViewAll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("全部应用");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllModularActivity.this.finish();
            }
        });
        // init must run first, because addListener sets listeners on adapters that init creates,
        // and onSuccess fills allData and notifies functionAdapter.
        init();
        addListener();
        presenter.getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 初始化控件
     */
    public void init() {
        recyclerViewExist = (RecyclerView) findViewById(R.id.recyclerViewExist);
        recyclerViewAll = (RecyclerView) findViewById(R.id.recyclerViewAll);
        sfUtils = new SFUtils(this);

        // Initial entries, all unselected, shown until onSuccess clears and refills the list.
        allData = new ArrayList<>();
        allData.add(new FunctionItem("充值中心", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("信用卡还款", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("生活缴费", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("城市服务", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("生活号", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("我的客服", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("我的快递", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("医疗健康", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("记账本", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("城市一卡通", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("发票管家", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("蚂蚁宝卡", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("车主服务", false,
                "icon_home_selected", "#86c751"));
        allData.add(new FunctionItem("天天有料", false,
                "icon_home_selected", "#86c751"));

        // selData is shared with blockAdapter, so each change here must be followed by a notify on
        // that adapter to show in the strip.
        selData = new ArrayList<>();
        blockAdapter = new FunctionBlockAdapter(this, selData);
        recyclerViewExist.setLayoutManager(new GridLayoutManager(this, MAX_COUNT));
        recyclerViewExist.setAdapter(blockAdapter);
        recyclerViewExist.addItemDecoration(new SpaceItemDecoration(MAX_COUNT, dip2px(this, 10)));

        // Attaches touch handling built on blockAdapter to the strip, so its items react to
        // gestures through that adapter.
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerViewExist);

        gridManager = new GridLayoutManager(this, MAX_COUNT);
        // Title items fill a whole row (4 spans) and the rest take one column each; the lookup
        // reads allData directly, so that list must stay the one the adapter shows.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return allData.get(position).isTitle ? MAX_COUNT : 1;
            }
        });
        functionAdapter = new FunctionAdapter(this, allData);
        recyclerViewAll.setLayoutManager(gridManager);
        recyclerViewAll.setAdapter(functionAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(MAX_COUNT, dip2px(this, 10));
        recyclerViewAll.addItemDecoration(decoration);
        // Example: 1080px wide at density 3 gives 1080 / 4 + 6 = 276px per cell and per strip row.
        itemWidth = getAtyWidth(this) / MAX_COUNT + dip2px(this, 2);
        // selData is still empty here, which gives the strip one row of height.
        resetEditHeight(selData.size());
        initTab();
    }

    /**
     * 获取Activity的宽度
     */
    public int getAtyWidth(Context activity) {
        // Returns 0 if the context is not an Activity or the display lookup fails.
        try {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metric);
            return metric.widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 添加监听
     */
    public void addListener() {
        functionAdapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
            @Override
            public boolean add(FunctionItem item) {
                // A full strip shows a toast and returns false, leaving the item unmarked.
                if (selData == null || selData.size() >= MAX_COUNT) {
                    Toast.makeText(AllModularActivity.this, "选中的模块不能超过" + MAX_COUNT + "个", Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    selData.add(item);
                    resetEditHeight(selData.size());
                    blockAdapter.notifyDataSetChanged();
                    // The item is marked selected only after it has been added, resized and
                    // notified, so a failure along the way leaves isSelect false.
                    item.isSelect = true;
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        blockAdapter.setOnItemRemoveListener(new FunctionBlockAdapter.OnItemRemoveListener() {
            @Override
            public void remove(FunctionItem sub) {
                try {
                    // Finds the first item in allData with the same name and clears its flag;
                    // entries with null names are skipped, and the grid refreshes even when no
                    // match is found.
                    if (sub != null && sub.name != null) {
                        boolean isExit = false;
                        for (int i = 0; i < allData.size(); i++) {
                            FunctionItem temp = allData.get(i);
                            if (temp == null || temp.name == null) {
                                continue;
                            }
                            isExit = sub.name.equals(temp.name);
                            if (isExit) {
                                temp.isSelect = false;
                                break;
                            }
                        }
                        functionAdapter.notifyDataSetChanged();
                    }
                    // Height follows selData's current size, so the strip can shrink by a row, but
                    // never below one.
                    resetEditHeight(selData.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerViewAll.addOnScrollListener(onScrollListener);
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        try {
            // The first entry's name becomes currentTab even if that entry is not a title.
            List<FunctionItem> tabs = sfUtils.getTabNames();
            if (tabs != null && tabs.size() > 0) {
                currentTab = tabs.get(0).name;
                int p = dip2px(this, 10);
                int size = tabs.size();
                for (int index = 0; index < size; index++) {
                    FunctionItem item = tabs.get(index);
                    // A button is made only for title entries, and each title name goes into
                    // scrollTab so scrollTab() can find its index.
                    if (item.isTitle) {
                        scrollTab.add(item.name);
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setPadding(p, 0, p, 0);
                        radioButton.setButtonDrawable(null);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setText(item.name);
                        // The stored count is read back in onCheckedChangeListener as the grid
                        // position to scroll to.
                        radioButton.setTag(item.subItemCount);
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        try {
                            radioButton.setTextColor(getResources().getColorStateList(R.color.all_bg_gray));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                null, null, getResources().getDrawable(R.drawable.bg_block_tab));
                        radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重设编辑容器的高度
     *
     * @param itemCount 已选模块数
     */
    private void resetEditHeight(int itemCount) {
        // A count of zero is treated as one, so the empty strip keeps one row. Example: 5 items
        // give 5 / 4 + 1 = 2 rows, 4 items give 1 row.
        if (itemCount == 0) {
            itemCount = 1;
        }
        try {
            int a = 0;
            if (itemCount % MAX_COUNT > 0) {
                a = 1;
            }
            int row = itemCount / MAX_COUNT + a;
            if (row > 0) {
            } else {
                row = 1;
            }
            // Layout params are set only when the row count changes, so adding within the same row
            // does not relayout.
            if (lastRow != row) {
                lastRow = row;
                ViewGroup.LayoutParams lp = recyclerViewExist.getLayoutParams();
                lp.height = itemWidth * row;
                recyclerViewExist.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param position 目标位置
     */
    private void moveToPosition(int position) {
        int firstItem = gridManager.findFirstVisibleItemPosition();
        int lastItem = gridManager.findLastVisibleItemPosition();
        // -1 means no child is laid out yet, so there is nothing to measure against.
        if (firstItem == -1 || lastItem == -1) {
            return;
        }
        // A target at or above the top row is jumped to directly, which places it at the top.
        if (position <= firstItem) {
            gridManager.scrollToPosition(position);
        } else if (position >= lastItem) {
            isMove = true;
            scrollPosition = position;
            gridManager.smoothScrollToPosition(recyclerViewAll, null, position);
        } else {
            // For a target already on screen, its offset from the first visible position must be
            // positive; its view's top is then scrolled away to bring it to the top.
            int top = position - gridManager.findFirstVisibleItemPosition();
            if (top <= 0 || top >= allData.size()) {
                return;
            }
            int offset = gridManager.findViewByPosition(position).getTop();
            recyclerViewAll.scrollBy(0, offset);
        }
    }

    /**
     * 滑动tab
     *
     * @param itemTile 当前标题
     */
    private void scrollTab(String itemTile) {
        try {
            // Both are indexes in scrollTab, -1 when the name is absent; currentTab is updated
            // before the equality check returns.
            int last = scrollTab.indexOf(currentTab);
            int current = scrollTab.indexOf(itemTile);
            this.currentTab = itemTile;
            if (last == current) {
                return;
            }
            if (current != -1) {
                if (current > getTabWidth()) {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getTabWidth() {
        return tabWidth;
    }

    /**
     * Rounds to the nearest pixel. Example: 10dp at density 2.75 gives 27.5 + 0.5, cast to 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onSuccess(List<AllModularBean> beans) {
        // Clears and refills the same list object, so functionAdapter and the span lookup keep
        // working. New items start unselected, and selData is left as it was.
        allData.clear();
        for (AllModularBean bean : beans) {
            allData.add(new FunctionItem(bean.getName(), false, bean.getTool_img(), "#86c751"));
        }
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        // The presenter's message is shown as-is in a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

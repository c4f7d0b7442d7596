/*
 * Shows household medicines as swipeable tabs, one per category from the server, each tab holding
 * a MedicineFragment with up to ten entries. getTabName loads the header image and the categories
 * into mTitles, leaving out the last one. getDataForFragment then walks the categories one request
 * at a time, appending a fragment for each and reattaching a new pager adapter after each
 * response. The search button checks the text and sends a query, but this screen's response
 * handler shows nothing from it.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.MedicineListBean;
import com.lorbedex.ddb.fragment.MedicineFragment;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.ViewFindUtils;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMedicineList extends BaseActivity {
    ImageView iv_title;
    EditText et_search;
    Button btn_search;
    SlidingTabLayout stl;
    Button titleLeftBtn;
    TextView titleCenterTv;

    private MyPagerAdapter mAdapter;
    /**
     * Fragments are appended in category order by getDataForFragment and read back by
     * MyPagerAdapter, so their positions line up with mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles and ids, filled once by getTabName before any fragment exists. Its size is never
     * smaller than mFragments, which keeps getPageTitle in range.
     */
    private final List<TabBean> mTitles = new ArrayList<>();

    List<MedicineListBean> mMedicineListBeanList;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_medicine_list);
    }

    @Override
    public void initView() {
        iv_title = (ImageView) findViewById(R.id.iv_title);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        stl = (SlidingTabLayout) findViewById(R.id.stl);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("家中常备药品");
    }

    @Override
    public void dealLogicAfterInitView() {
        btn_search.setOnClickListener(this);
        getTabName();
    }

    private void getTabName() {
        mMedicineListBeanList = new ArrayList<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "medicalbook/get_drug_type.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonNode result) {

                if (HttpHelper.DefaultRestHandler(result))
                    return;
                try {
                    JsonNode node = result.byPath("result", true);
                    // The header image comes from an "images" field read on the result node
                    // itself, separately from the items iterated below.
                    Glide.with(getApplicationContext())
                            .load(node.toString("images", ""))
                            .into(iv_title);

                    for (int i = 0; i < node.getCount(); i++) {
                        TabBean entity = new TabBean();
                        entity.setId(node.get(i).toString("id", ""));
                        entity.setName(node.get(i).toString("name", ""));
                        // For example, 5 categories from the server give 4 entries in mTitles, for
                        // indexes 0 to 3, so the last category never gets a tab or a request.
                        if (i != node.getCount() - 1) //最后一个分类不显示
                            mTitles.add(entity);
                    }
                    // Starts the chain of category requests at the first tab.
                    getDataForFragment(mTitles, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                closeKeybord(et_search, SoftApplication.getContext());
                searchMedicine(et_search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * A blank query shows a one-button prompt and sends nothing. Otherwise the query goes out with
     * type=1, and the reply is checked and read into a result node that nothing uses.
     */
    private void searchMedicine(String search) {
        if (Miscs.isNullOrEmpty(search)) {
            DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请输入正确的药品名称", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    return;
                }
            });
        } else {
            HttpHelper.Get(HttpHelper.ddbUrl + "medicalbook/searchlist.php?sid="
                    + SharedPreferenceHelper.getString(this, "sid", "") + "&type=1&search=" + search, null, new HttpHelper.RestResult() {

                @Override
                public void doReady(Request request, JsonNode result) {
                    if (HttpHelper.DefaultRestHandler(result))
                        return;
                    try {
                        result.byPath("result", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void getDataForFragment(final List<TabBean> list, final int index) {
        // A new list is made for every category. The next request starts only from this response's
        // callback, so the field still holds this call's list when the callback fills it and
        // passes it to the fragment.
        mMedicineListBeanList = new ArrayList<>();
        // Only the first page of at most ten medicines is requested for each category, keyed by
        // the tab's id.
        HttpHelper.Get(HttpHelper.ddbUrl + "medicalbook/druglist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&typeid=" + list.get(index).getId() + "&page=1&size=10" , null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonNode result) {
                try {
                    JsonNode node = result.byPath("result", true);
                    // An empty category still gets a fragment with an empty list, so tab and
                    // fragment positions stay aligned.
                    if (node.getCount() > 0) {
                        for (int i = 0; i < node.getCount(); i++) {
                            MedicineListBean mMedicineListBean = new MedicineListBean();
                            mMedicineListBean.setId(node.get(i).toString("id",""));
                            mMedicineListBean.setImgpath(node.get(i).toString("images",""));
                            mMedicineListBean.setName(node.get(i).toString("name",""));
                            // The fragment bean's nickname holds the server's usage text, and its
                            // index holds the "star" field.
                            mMedicineListBean.setNickname(node.get(i).toString("usage", ""));
                            mMedicineListBean.setIndex(node.get(i).toString("star", ""));
                            mMedicineListBeanList.add(mMedicineListBean);
                        }
                    }

                    // The pager and the tab strip are rebuilt after every category, so tabs appear
                    // one by one as each response arrives.
                    mFragments.add(MedicineFragment.getInstance(mMedicineListBeanList));
                    View decorView = getWindow().getDecorView();
                    ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    vp.setAdapter(mAdapter);
                    SlidingTabLayout stl = ViewFindUtils.find(decorView, R.id.stl);
                    stl.setViewPager(vp);

                    // Recursing from the callback makes the requests strictly sequential, which
                    // keeps mFragments in tab order. An exception before this line ends the chain
                    // and leaves the later categories without fragments.
                    if (index + 1 < list.size()) {
                        getDataForFragment(list, index + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //用于隐藏软键盘
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Holds one category: the id is sent as typeid when fetching its medicines, and the name is
     * shown as the tab title.
     */
    class TabBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Reads the activity's shared lists directly, so a new instance built after each append shows
     * every fragment added so far.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position stays in range because mTitles is complete before any fragment is added,
            // and getCount follows the shorter mFragments.
            return mTitles.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

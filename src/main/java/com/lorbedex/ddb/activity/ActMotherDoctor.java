/*
 * Shows a tabbed screen with one page per department the server returns for the "sid" stored in
 * shared preferences. dealLogicAfterInitView starts the request in getDoctor, and its callback
 * fills the department beans, the title array strName and one MotherDoctorFragment per title. Only
 * then does it attach the pager adapter to the ViewPager and the tab strip. The adapter reads
 * mDoctorFragments and strName directly, so both must be filled before the adapter is set.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SchoolDepartmentBean;
import com.lorbedex.ddb.fragment.MotherDoctorFragment;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMotherDoctor extends BaseActivity {

    Button titleLeftBtn;
    TextView titleCenterTv;
    private SlidingTabLayout docStl;
    private ViewPager docVp;
    private ArrayList<Fragment> mDoctorFragments = new ArrayList<>();
    private MyPagerDoctorChildAdapter mDoctorAdapter;
    /**
     * Department beans from the last response, in server order; each fragment is handed this whole
     * list.
     */
    private List<SchoolDepartmentBean> schoolDepartmentBeanList;
    /**
     * Tab titles, one per department, in the same index order as mDoctorFragments; it stays null
     * until a non-empty response arrives.
     */
    private String[] strName;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_doctor);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActMotherDoctor.this.finish();
            }
        });
        titleCenterTv.setText("问专家");

        docStl = findViewById(R.id.docStl);
        docVp = findViewById(R.id.docVp);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        getDoctor();

    }

    /**
     * Replaces both lists before every request, so calling this again rebuilds the tabs instead of
     * appending to old ones.
     */
    private void getDoctor() {
        schoolDepartmentBeanList = new ArrayList<>();
        mDoctorFragments = new ArrayList<>();

        // The sid defaults to an empty string when none is stored; concatenating "" adds nothing
        // to the URL.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_departmentlist.php?sid=" + "" + SharedPreferenceHelper.getString(ActMotherDoctor.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Parsing runs only when DefaultRestHandler returns false for the result.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {

                        JsonHelper.JsonNode node = result.byPath("result", true);
                        // An empty result leaves the pager without an adapter, so no tabs appear
                        // at all.
                        if (node.getCount() != 0) {

                            strName = new String[node.getCount()];
                            for (int i = 0; i < node.getCount(); i++) {
                                SchoolDepartmentBean schoolDepartmentBean = new SchoolDepartmentBean();
                                schoolDepartmentBean.setDepartid(node.get(i).toString("departid", ""));
                                schoolDepartmentBean.setDepartment(node.get(i).toString("department", ""));


                                strName[i] = schoolDepartmentBean.getDepartment();
                                schoolDepartmentBeanList.add(schoolDepartmentBean);
                            }
                            // One fragment per title, so getCount and getPageTitle stay in step:
                            // three departments give three titles, three fragments and three tabs.
                            for (int i = 0; i < strName.length; i++) {
                                mDoctorFragments.add(MotherDoctorFragment.getInstance(schoolDepartmentBeanList, strName[i]));
                            }
                            mDoctorAdapter = new MyPagerDoctorChildAdapter(getSupportFragmentManager());

                            docVp.setAdapter(mDoctorAdapter);
                            // The tab strip takes its titles from the pager's adapter, so the
                            // adapter has to be set on the line before.
                            docStl.setViewPager(docVp);
                        }


                    } catch (Exception e) {
                        // Any parse or view failure is only printed, and the screen keeps whatever
                        // state it had.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position and labels each tab with the matching entry of
     * strName.
     */
    private class MyPagerDoctorChildAdapter extends FragmentStatePagerAdapter {
        public MyPagerDoctorChildAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mDoctorFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strName[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mDoctorFragments.get(position);
        }
    }
}

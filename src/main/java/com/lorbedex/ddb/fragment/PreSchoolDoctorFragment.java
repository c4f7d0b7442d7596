/*
 * Shows one department's lecturers in a list, or a no-data text when the server returns none.
 * onCreateView restores the title from the arguments if the field is empty, inflates the layout
 * and starts getDoctor. getDoctor resolves a department id, sends one GET request and fills the
 * ListView from the asynchronous callback. That callback touches tvNo and lvDoctor, so both views
 * must be found before the request goes out.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PreDoctorAdapter;
import com.lorbedex.ddb.bean.PreDoctorBean;
import com.lorbedex.ddb.bean.SchoolDepartmentBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Lists the lecturers of the department whose name equals title. getInstance sets
 * schoolDepartmentBeanList and title on the fields, and keeps the title and the matched department
 * id in the arguments, so a recreated instance can still load.
 */
public class PreSchoolDoctorFragment extends Fragment {
    /**
     * Holds the inflated root and is replaced on every onCreateView.
     */
    private View v = null;
    private ListView lvDoctor;
    private TextView tvNo;
    /**
     * Package-private and set only through getInstance; when the system recreates the fragment
     * through the empty constructor this stays null, so getDoctor falls back to the departid saved
     * in the arguments.
     */
    List<SchoolDepartmentBean> schoolDepartmentBeanList;
    private String title;
    /**
     * Scratch reference reassigned for each response element; each element still gets its own new
     * bean.
     */
    private PreDoctorBean mPreDoctorBean;
    private List<PreDoctorBean> mPreDoctorBeanList;
    private PreDoctorAdapter mPreDoctorAdapter;

    /**
     * Android needs this public no-argument constructor to recreate the fragment, and after that
     * the state comes only from the arguments.
     */
    public PreSchoolDoctorFragment() {

    }

    public static PreSchoolDoctorFragment getInstance(List<SchoolDepartmentBean> schoolDepartmentBeanList, String title) {
        PreSchoolDoctorFragment sf = new PreSchoolDoctorFragment();
        sf.schoolDepartmentBeanList=schoolDepartmentBeanList;
        sf.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The field takes priority when it is set; the argument covers a recreated instance whose
        // fields were reset.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    private View getFragmentView(String title, LayoutInflater inflater) {
        v = inflater.inflate(R.layout.school_doctor_fr, null);
        lvDoctor = (ListView) v.findViewById(R.id.lvDoctor);
        tvNo=(TextView)v.findViewById(R.id.tvNo);
        getDoctor(title);
        return v;
    }

    /**
     * Resolves departid first from a saved argument, then by exact title match in the list, and
     * requests the lecturer list for it.
     */
    private void getDoctor(String title) {
        String departid=null;
        // The saved id is read only when the list is absent, so a live list always takes priority;
        // with a list but no match, departid stays null.
        if (schoolDepartmentBeanList == null && getArguments() != null) {
            departid = getArguments().getString("departid");
        }
        // The null check sits in the loop condition, so a missing list gives zero iterations; if
        // two departments share a name, the break keeps the first one.
        for (int i = 0; schoolDepartmentBeanList != null && i < schoolDepartmentBeanList.size(); i++) {
            if (title.equals(schoolDepartmentBeanList.get(i).getDepartment())) {
                departid=schoolDepartmentBeanList.get(i).getDepartid();
                // Storing the matched id lets a recreated instance, which has no list, still build
                // the same request.
                if (getArguments() != null) {
                    getArguments().putString("departid", departid);
                }
                break;
            }
        }
        // A fresh list per call, so a repeated load does not append to earlier results.
        mPreDoctorBeanList = new ArrayList<>();
        // Asks for page 1 with size 1000 in a single request; if departid is still null, string
        // concatenation writes the text null into the query.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_lecturerlist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=1000&departid="+departid, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // Parsing runs only when DefaultRestHandler returns false; otherwise the
                        // views are left as they were.
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                node = node.byPath("result", true);
                                // Count 0 shows tvNo and hides lvDoctor; a count of 3, for
                                // example, does the reverse and builds three beans.
                                if (node.getCount() == 0) {
                                    tvNo.setVisibility(View.VISIBLE);
                                    lvDoctor.setVisibility(View.GONE);
                                } else {
                                    tvNo.setVisibility(View.GONE);
                                    lvDoctor.setVisibility(View.VISIBLE);
                                    // Each element is read by key as a string, with "" passed as
                                    // the second argument of toString for every one of the twelve
                                    // keys.
                                    for (int i = 0; i < node.getCount(); i++) {
                                        mPreDoctorBean = new PreDoctorBean();
                                        mPreDoctorBean.setAid(node.get(i).toString("aid", ""));
                                        mPreDoctorBean.setName(node.get(i).toString("name", ""));
                                        mPreDoctorBean.setImage(node.get(i).toString("image", ""));
                                        mPreDoctorBean.setExperience(node.get(i).toString("experience", ""));
                                        mPreDoctorBean.setProfession(node.get(i).toString("profession", ""));
                                        mPreDoctorBean.setFacility(node.get(i).toString("facility", ""));
                                        mPreDoctorBean.setProduct_id(node.get(i).toString("product_id", ""));
                                        mPreDoctorBean.setProduct_name(node.get(i).toString("product_name", ""));
                                        mPreDoctorBean.setPrice(node.get(i).toString("price", ""));
                                        mPreDoctorBean.setType(node.get(i).toString("type", ""));
                                        mPreDoctorBean.setIspay(node.get(i).toString("ispay", ""));
                                        mPreDoctorBean.setOrder_id(node.get(i).toString("order_id", ""));
                                        mPreDoctorBeanList.add(mPreDoctorBean);
                                    }
                                    // A new adapter is set on every successful response rather
                                    // than refreshing the previous one.
                                    mPreDoctorAdapter = new PreDoctorAdapter(getContext(), mPreDoctorBeanList);
                                    lvDoctor.setAdapter(mPreDoctorAdapter);
                                }
                            } catch (Exception ex) {
                                // A parse failure is only printed, and the views keep whatever
                                // visibility they had before.
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

}

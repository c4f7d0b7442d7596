/*
 * Shows the lecturers of one department, chosen by its title. getInstance keeps the department
 * list and title in fields and also puts the title into the arguments. onCreateView recovers the
 * title from the arguments when the field is empty, inflates the layout and calls getDoctor.
 * getDoctor turns the title into a department id, records that id in the arguments, and requests
 * one page of up to 1000 lecturers. The response either fills the ListView with PreDoctorBean rows
 * or shows the empty-state text.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MotherDoctorAdapter;
import com.lorbedex.ddb.bean.PreDoctorBean;
import com.lorbedex.ddb.bean.SchoolDepartmentBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MotherDoctorFragment extends Fragment {

    private ListView lvDoctor;
    private List<PreDoctorBean> mPreDoctorBeanList;
    private PreDoctorBean mPreDoctorBean;
    private MotherDoctorAdapter mPreDoctorAdapter;
    private String title;
    /**
     * Held only in this field, so it is null in a recreated instance; getDoctor then falls back to
     * the department id stored in the arguments.
     */
    List<SchoolDepartmentBean> schoolDepartmentBeanList;
    private View v = null;
    private TextView tvNo;

    /**
     * The title and the matched department id are also kept in the arguments, so a recreated
     * instance can still load. The title must be non-null, because getDoctor calls equals on it.
     */
    public static MotherDoctorFragment getInstance(List<SchoolDepartmentBean> schoolDepartmentBeanList, String title) {
        MotherDoctorFragment fragment = new MotherDoctorFragment();
        fragment.schoolDepartmentBeanList = schoolDepartmentBeanList;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation, only the arguments still hold the title.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    private View getFragmentView(String departmentName, LayoutInflater inflater) {
        v = inflater.inflate(R.layout.school_doctor_fr, null);
        lvDoctor = (ListView) v.findViewById(R.id.lvDoctor);
        tvNo = (TextView) v.findViewById(R.id.tvNo);
        getDoctor(departmentName);
        return v;
    }

    /**
     * Picks the first department whose name equals departmentName. With no match, departid stays
     * null, and string concatenation sends "departid=null".
     */
    private void getDoctor(String departmentName) {
        String departid = null;
        // The stored id is used only when there is no department list. With a list present, the id
        // comes from matching names alone.
        if (schoolDepartmentBeanList == null && getArguments() != null) {
            departid = getArguments().getString("departid");
        }
        // The null check in the loop condition skips matching entirely when no list was given.
        for (int i = 0; schoolDepartmentBeanList != null && i < schoolDepartmentBeanList.size(); i++) {
            if (departmentName.equals(schoolDepartmentBeanList.get(i).getDepartment())) {
                departid = schoolDepartmentBeanList.get(i).getDepartid();
                if (getArguments() != null) {
                    // Writes the matched id into the same arguments Bundle, so the fallback above
                    // can find it when the department list is gone.
                    getArguments().putString("departid", departid);
                }
                break;
            }
        }
        // A fresh list is started on every call; each successful response builds its rows into it
        // and creates a new adapter.
        mPreDoctorBeanList = new ArrayList<>();
        // Lecturers are fetched as page 1 with size 1000 in one request, authenticated by the
        // saved "sid" preference.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_lecturerlist.php" + "?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=1000&departid=" + departid,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // The rows are built only when HttpHelper.DefaultRestHandler returns false
                        // for this result.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                JsonHelper.JsonNode bebabies = result.byPath("result", true);
                                // An empty "result" array shows the tvNo text and hides the list.
                                // Any other count reverses that and fills the list.
                                if (bebabies.getCount() == 0) {
                                    tvNo.setVisibility(View.VISIBLE);
                                    lvDoctor.setVisibility(View.GONE);
                                } else {
                                    tvNo.setVisibility(View.GONE);
                                    lvDoctor.setVisibility(View.VISIBLE);
                                    // Each field is copied as a string, with "" used when the key
                                    // is absent.
                                    for (int i = 0; i < bebabies.getCount(); i++) {
                                        mPreDoctorBean = new PreDoctorBean();
                                        mPreDoctorBean.setAid(bebabies.get(i).toString("aid", ""));
                                        mPreDoctorBean.setName(bebabies.get(i).toString("name", ""));
                                        mPreDoctorBean.setImage(bebabies.get(i).toString("image", ""));
                                        mPreDoctorBean.setExperience(bebabies.get(i).toString("experience", ""));
                                        mPreDoctorBean.setProfession(bebabies.get(i).toString("profession", ""));
                                        mPreDoctorBean.setFacility(bebabies.get(i).toString("facility", ""));
                                        mPreDoctorBean.setProduct_id(bebabies.get(i).toString("product_id", ""));
                                        mPreDoctorBean.setProduct_name(bebabies.get(i).toString("product_name", ""));
                                        mPreDoctorBean.setPrice(bebabies.get(i).toString("price", ""));
                                        mPreDoctorBean.setType(bebabies.get(i).toString("type", ""));
                                        mPreDoctorBean.setIspay(bebabies.get(i).toString("ispay", ""));
                                        mPreDoctorBean.setOrder_id(bebabies.get(i).toString("order_id", ""));
                                        mPreDoctorBeanList.add(mPreDoctorBean);
                                    }
                                    // The adapter is built with getContext() at the time the
                                    // response arrives, and it replaces any adapter set earlier.
                                    mPreDoctorAdapter = new MotherDoctorAdapter(getContext(), mPreDoctorBeanList);
                                    lvDoctor.setAdapter(mPreDoctorAdapter);
                                }
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                });
    }

}

/*
 * Lists the medicine entries handed to getInstance and opens ActMedicineDetail with the tapped
 * entry's id and name. The list is kept only in a field, not in the arguments. An instance created
 * through the public no-argument constructor therefore has no list, and its ListView gets no
 * adapter.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActMedicineDetail;
import com.lorbedex.ddb.adapter.MedicineFragmentAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.MedicineListBean;

import java.util.List;

public class MedicineFragment extends Fragment {

    private ListView fr_lv;
    private List<MedicineListBean> mMedicineListBeanList;
    MedicineFragmentAdapter mMedicineFragmentAdapter;

    public MedicineFragment() {

    }

    /**
     * Keeps a reference to the caller's list; it is not copied.
     */
    public static MedicineFragment getInstance(List<MedicineListBean> medicineListBeans) {
        MedicineFragment fragment = new MedicineFragment();
        fragment.mMedicineListBeanList = medicineListBeans;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_medicine_fr, null);
        fr_lv = view.findViewById(R.id.fr_lv);
        // The adapter and click handling are set up only for a non-null, non-empty list; otherwise
        // the ListView is returned empty.
        if (mMedicineListBeanList != null && mMedicineListBeanList.size() > 0) {
            // The adapter is given the application context from SoftApplication rather than the
            // activity.
            mMedicineFragmentAdapter = new MedicineFragmentAdapter(SoftApplication.getContext(), mMedicineListBeanList);
            fr_lv.setAdapter(mMedicineFragmentAdapter);
            mMedicineFragmentAdapter.setOnRelativeLayoutClick(new MedicineFragmentAdapter.onRelativeLayoutClick() {
                @Override
                public void onLayoutClick(int p) {
                    try {
                        Intent intent = new Intent(getContext(), ActMedicineDetail.class);
                        intent.putExtra("id", mMedicineListBeanList.get(p).getId());
                        intent.putExtra("name", mMedicineListBeanList.get(p).getName());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return view;
    }

}

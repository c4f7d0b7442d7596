/*
 * Shows a fixed page inflated from gz_gms_fragment; it keeps no state, loads no data and sets no
 * listeners.
 */
package com.lorbedex.ddb.restructure.gms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;

/**
 * "服务流程" page of the GMS home page: the steps an order goes through in the app, from paying
 * the order to reading the report. The steps are fixed text in gz_gms_fragment.
 */
public class GzFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout root's layout_ attributes get no parent to
        // apply to; the fragment manager attaches the returned view to the container itself.
        return inflater.inflate(R.layout.gz_gms_fragment, null);
    }
}

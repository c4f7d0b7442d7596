package com.lorbedex.ddb.restructure.pickercode;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.lorbedex.ddb.restructure.pickerview.PickerWheels;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one text from a list.
 */
public class SimplePickerDialog extends BaseDialogFragment {
    private static final String ARG_ITEMS = "items";
    private NumberPicker wheel;
    private ArrayList<String> items;

    public static SimplePickerDialog newInstance(int type, ActionListener listener, List<String> items) {
        SimplePickerDialog dialog = new SimplePickerDialog();
        Bundle args = typeArgs(type);
        args.putStringArrayList(ARG_ITEMS, items == null ? new ArrayList<String>() : new ArrayList<>(items));
        dialog.setArguments(args);
        dialog.setCodeActionListener(listener);
        return dialog;
    }

    @Override
    protected View createPickerView() {
        items = getArguments() == null ? null : getArguments().getStringArrayList(ARG_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        wheel = PickerWheels.newWheel(getActivity());
        PickerWheels.setLabels(wheel, PickerWheels.toArray(items), 0);
        return PickerWheels.row(getActivity(), wheel);
    }

    /** The chosen entry, or null when there is none. */
    public com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog.Item getSelectedItem() {
        if (wheel == null || items.isEmpty()) {
            return null;
        }
        return new com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog.Item(items.get(wheel.getValue()));
    }
}

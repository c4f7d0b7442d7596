package com.lorbedex.ddb.restructure.pickercode;

import android.os.Bundle;
import android.view.View;

import com.lorbedex.ddb.restructure.pickerview.DivisionWheels;

/**
 * Picks a province, city and district; the choice carries its area code (DivisionModel.getId).
 */
public class DivisionPickerDialog extends BaseDialogFragment {
    private static final String ARG_LEVELS = "levels";
    private DivisionWheels wheels;

    /** levels: how many wheels to show (1-3); 0 shows all three. */
    public static DivisionPickerDialog newInstance(int type, ActionListener listener, int levels) {
        DivisionPickerDialog dialog = new DivisionPickerDialog();
        Bundle args = typeArgs(type);
        args.putInt(ARG_LEVELS, levels);
        dialog.setArguments(args);
        dialog.setCodeActionListener(listener);
        return dialog;
    }

    @Override
    protected View createPickerView() {
        wheels = new DivisionWheels(getActivity(), getArguments() == null ? 0 : getArguments().getInt(ARG_LEVELS, 0));
        return wheels.getView();
    }

    /** The deepest division chosen; walk getParent for the ones above it. */
    public DivisionModel getSelectedDivision() {
        return wheels == null ? null : wheels.getSelected();
    }
}

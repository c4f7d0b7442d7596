package com.lorbedex.ddb.restructure.pickerview;

import android.view.View;

/**
 * Picks a province, city and district.
 */
public class DivisionPickerDialog extends BaseDialogFragment {
    private static final String ARG_LEVELS = "levels";
    private DivisionWheels wheels;

    /**
     * levels: how many wheels to show (1-3); 0 shows all three.
     */
    public static DivisionPickerDialog newInstance(int type, ActionListener listener, int levels) {
        DivisionPickerDialog dialog = new DivisionPickerDialog();
        android.os.Bundle args = typeArgs(type);
        args.putInt(ARG_LEVELS, levels);
        dialog.setArguments(args);
        dialog.setActionListener(listener);
        return dialog;
    }

    @Override
    protected View createPickerView() {
        wheels = new DivisionWheels(getActivity(), getArguments() == null ? 0 : getArguments().getInt(ARG_LEVELS, 0));
        return wheels.getView();
    }

    /** The deepest division chosen; walk getParent for the ones above it. */
    public Division getSelectedDivision() {
        return wheels == null ? null : wheels.getSelected();
    }
}

package com.lorbedex.ddb.restructure.pickercode;

/**
 * Buttons of the coded pickers; the dialog passed in tells which picker it was.
 */
public interface ActionListener {
    void onDoneClick(BaseDialogFragment dialog);

    void onCancelClick(BaseDialogFragment dialog);
}

package com.lorbedex.ddb.restructure.pickerview;

/**
 * Buttons of the picker dialogs; the dialog passed in tells which picker it was.
 */
public interface ActionListener {
    void onDoneClick(BaseDialogFragment dialog);

    void onCancelClick(BaseDialogFragment dialog);
}

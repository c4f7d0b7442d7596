package com.lorbedex.ddb.restructure.pickercode;

/**
 * A picker dialog whose choices carry codes (area codes); it reports to this package's
 * ActionListener.
 */
public abstract class BaseDialogFragment extends com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment {
    private ActionListener codeListener;

    public void setCodeActionListener(ActionListener listener) {
        this.codeListener = listener;
    }

    @Override
    protected void dispatchDone() {
        if (codeListener != null) {
            codeListener.onDoneClick(this);
        }
    }

    @Override
    protected void dispatchCancel() {
        if (codeListener != null) {
            codeListener.onCancelClick(this);
        }
    }
}

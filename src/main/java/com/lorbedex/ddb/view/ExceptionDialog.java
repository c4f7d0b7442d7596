/*
 * Shows a full-screen dialog that lists an InspectBean's exception entries through an
 * ExceptionDialogAdapter. The views and adapter are built in onCreate, which runs when the dialog
 * is first shown, so the bean must be ready by then. Pressing the confirm view stores
 * adapter.getData() back into the bean, calls the optional listener, then dismisses.
 */
package com.lorbedex.ddb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ExceptionDialogAdapter;
import com.lorbedex.ddb.bean.InspectBean;

public class ExceptionDialog extends Dialog
{
    private TextView troubleHelpDialogTitle;
    private ListView troubleHelpDialogDate;
    private TextView troubleHelpDialogEnsure;
    private ExceptionDialogAdapter adapter;
    private ClickListenerInterface clickListenerInterface;
    public InspectBean bean;
    private Context context;

    /**
     * Called once per confirm click, after the bean has been updated and before the dialog is
     * dismissed.
     */
    public interface ClickListenerInterface
    {
        public void doEnsure();
    }

    public ExceptionDialog(Context context, InspectBean bean)
    {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.bean = bean;
        // The back key closes the dialog but touches outside it do not, so the user leaves through
        // back or the confirm view.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.exception_dialog_layout, null);
        setContentView(view);
        troubleHelpDialogTitle = (TextView) view.findViewById(R.id.trouble_help_dialog_title);
        troubleHelpDialogDate = (ListView) view.findViewById(R.id.trouble_help_dialog_date);
        troubleHelpDialogEnsure = (TextView) view.findViewById(R.id.trouble_help_dialog_ensure);
        troubleHelpDialogTitle.setText("选择异常项");
        // The list shows bean.getExceptions() as it is at creation, and the bean is only given
        // adapter.getData() on confirm.
        adapter = new ExceptionDialogAdapter(context,bean.getExceptions());
        troubleHelpDialogDate.setAdapter(adapter);
        troubleHelpDialogEnsure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Storing the data first means doEnsure already sees the updated exceptions on the
                // bean.
                bean.setExceptions(adapter.getData());
                if (clickListenerInterface != null)
                {
                    clickListenerInterface.doEnsure();
                }
                dismiss();
            }
        });

        // The window is sized to the full display in pixels; a 1080x1920 screen gives a 1080x1920
        // dialog.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
    }

    public void show()
    {
        super.show();
    }

    /**
     * Passing null clears the callback; confirm then only updates the bean and dismisses.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) { this.clickListenerInterface = clickListenerInterface;}

    public String getMarker()
    {
        return "";
    }
}

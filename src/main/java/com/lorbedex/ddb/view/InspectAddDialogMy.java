/*
 * Full-screen dialog that shows a list of AbnormalBean entries through an InspectAddDialogAdapter,
 * titled for choosing exceptions. The constructor builds the adapter from the given list, and
 * onCreate inflates the layout, sizes the window and attaches the adapter. Pressing OK asks the
 * owning MyPrenatalInfoDetailsNewActivity to refreshData when isAct is 1, and otherwise shows a
 * short toast.
 */
package com.lorbedex.ddb.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.MyPrenatalInfoDetailsNewActivity;
import com.lorbedex.ddb.adapter.InspectAddDialogAdapter;
import com.lorbedex.ddb.bean.AbnormalBean;

import java.util.List;

public class InspectAddDialogMy extends Dialog {

    private InspectAddDialogAdapter allAdapter;
    private List<AbnormalBean> data;
    private MyPrenatalInfoDetailsNewActivity context;


    private ClickListenerInterface clickListenerInterface;
    private TextView troubleHelpDialogTitle;
    private ListView troubleHelpDialogDate;
    /**
     * The OK handler compares this with 1 to decide between refreshing and the toast.
     */
    private int isAct;

    public InspectAddDialogMy(MyPrenatalInfoDetailsNewActivity context, List<AbnormalBean> data, int isAct) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.data = data;
        this.isAct = isAct;
        allAdapter = new InspectAddDialogAdapter(context,data);

        // Back dismisses the dialog, while outside touches are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.inspect_dialog_new_layout, null);
        setContentView(view);

        troubleHelpDialogTitle = (TextView) view.findViewById(R.id.trouble_help_dialog_title_new);
        troubleHelpDialogDate = (ListView) view.findViewById(R.id.trouble_help_dialog_date);
        final TextView ok = (TextView) view.findViewById(R.id.ok);
        troubleHelpDialogTitle.setText("异 常 选 择");
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Width and height come from the display metrics, so the window fills the screen.
        lp.width = display.widthPixels;
        lp.height = display.heightPixels;
        window.setAttributes(lp);

        troubleHelpDialogDate.setAdapter(allAdapter);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed on either path and stays visible until cancelled
                // with back.
                if (isAct==1){
                    context.refreshData();
                }else {
                    Toast.makeText(context, "没有", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {

        public void doEnsure();

    }

    public String getMarker() {
        return "";
    }

}

/*
 * Dialog for picking one InspectBean from a full-screen list. onCreate builds an
 * InspectDialogAdapter over the list given to the constructor and listens for item taps. A tap
 * stores the chosen item in the public bean field and dismisses the dialog, so callers read bean
 * after dismissal. Before any tap, bean holds the fresh InspectBean made in the constructor, never
 * null.
 */
package com.lorbedex.ddb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.InspectDialogAdapter;
import com.lorbedex.ddb.bean.InspectBean;

import java.util.List;

public class InspectDialog extends Dialog {
    private Context context;
    private InspectDialogAdapter adapter;
    private List<InspectBean> data;
    public ExceptionDialog edialog;
    /**
     * Holds the last picked item and is overwritten on each tap.
     */
    public InspectBean bean;

    private ClickListenerInterface clickListenerInterface;
    private TextView troubleHelpDialogTitle;
    private ListView troubleHelpDialogDate;
    private TextView troubleHelpDialogEnsure;

    public InspectDialog(Context context, List<InspectBean> data) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.data = data;

        setCancelable(true);
        // Back cancels the dialog without a pick, leaving bean unchanged.
        setCanceledOnTouchOutside(false);
        bean = new InspectBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.inspect_dialog_layout, null);
        setContentView(view);

        troubleHelpDialogTitle = (TextView) view.findViewById(R.id.trouble_help_dialog_title);
        troubleHelpDialogDate = (ListView) view.findViewById(R.id.trouble_help_dialog_date);
        troubleHelpDialogEnsure = (TextView) view.findViewById(R.id.trouble_help_dialog_ensure);
        troubleHelpDialogTitle.setText("选择检查项");
        adapter = new InspectDialogAdapter(context,data);
        troubleHelpDialogDate.setAdapter(adapter);
        troubleHelpDialogDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the list passed to the constructor.
                bean = (InspectBean) data.get(position);
                dismiss();
            }
        });

        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Sized after setContentView to the display's full pixel width and height.
        lp.width = display.widthPixels;
        lp.height = display.heightPixels;
        window.setAttributes(lp);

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

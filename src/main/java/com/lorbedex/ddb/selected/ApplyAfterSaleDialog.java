/*
 * Shows a full-screen picker of after-sale options. The caller sets the data, title and mode
 * before show. A tapped row is stored as the marker, the doEnsure callback fires, and the dialog
 * closes, so the choice is read through getMarker inside that callback. The list object is shared
 * with the adapter and refilled in place. show refreshes the title and rows, and tapping the
 * backdrop closes the dialog without a choice.
 */
package com.lorbedex.ddb.selected;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ApplyAfterSaleReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleDialog extends Dialog {
    private Context context;
    private TextView dialogTitle;
    private ApplyAfterSaleReasonBean marker;
    /**
     * The same list instance is handed to the adapter in the constructor, so it must never be
     * reassigned, only mutated.
     */
    private List<ApplyAfterSaleReasonBean> data;
    private ClickListenerInterface clickListenerInterface;
    private String title = "";
    /**
     * Defaults to 1, which makes the adapter show service names until setFrom changes it.
     */
    private int from = 1;
    private APPlyAfterSaleDialogAdapter adapter;

    public ApplyAfterSaleDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.data = new ArrayList<>();
        adapter = new APPlyAfterSaleDialogAdapter(context, data, from);
        // Neither the back key nor an outside touch can close the dialog. Only a row tap or a tap
        // on the container dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setFrom(int from) {
        this.from = from;
        // Passed on to the adapter, because the adapter keeps its own copy of the mode.
        adapter.setFrom(from);
    }

    public int getFrom() {
        return from;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<ApplyAfterSaleReasonBean> data) {
        // Clear plus addAll keeps the list instance the adapter reads. The rows appear on screen
        // only when show calls notifyDataSetChanged.
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.create_union_dialog_layout, null);
        setContentView(view);
        RelativeLayout dialogContainer = (RelativeLayout) findViewById(R.id.create_union_dialog_container);
        dialogTitle = view.findViewById(R.id.create_union_dialog_title);
        ListView dialogDate = view.findViewById(R.id.create_union_dialog_date);
        dialogDate.setAdapter(adapter);
        dialogContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialogDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The marker is set before doEnsure so that getMarker returns the tapped bean
                // inside the callback.
                marker = adapter.getItem(position);
                if (clickListenerInterface != null) {
                    clickListenerInterface.doEnsure();
                }
                dismiss();
            }
        });
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // The window is sized to the full display in pixels, so the container fills the screen and
        // taps outside the list land on it.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
    }

    public void show() {
        // Dialog.show runs onCreate on the first call, which is what assigns dialogTitle. Setting
        // the text before super.show would fail with a null view on the first show.
        super.show();
        dialogTitle.setText(title);
        adapter.notifyDataSetChanged();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Null until a row has been tapped, and it keeps the last choice across later shows.
     */
    public ApplyAfterSaleReasonBean getMarker() {
        return marker;
    }

    public interface ClickListenerInterface {
        void doEnsure();
    }
}

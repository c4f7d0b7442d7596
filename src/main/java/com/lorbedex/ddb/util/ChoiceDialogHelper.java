/*
 * Each builder calls inflate, which fills the title, message and cancel button and installs the
 * layout as the dialog's content. The builder then sets up the shared list and confirm view for
 * its mode. labels copies the map values in index order, which is why list position i always names
 * data.keyAt(i). No pick path dismisses the dialog; only the cancel button and a touch outside do,
 * so callers dismiss from their listener.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the choice dialogs (GMSSingleDialog, GMSMultDialog, NameSingleDialog and its
 * variants, NamePayDialog, NamePayOrderDialog): a title, a message, the labels of an ArrayMap as
 * rows, and a cancel button. Positions handed back index the ArrayMap, so keyAt/valueAt of the
 * caller's map stay aligned with them.
 */
final class ChoiceDialogHelper {

    /**
     * Called with the list position of a single pick, or with 0 from confirm.
     */
    interface OnPick {
        void onPick(int position);
    }

    /**
     * Called with the ticked positions as decimal strings in ascending order.
     */
    interface OnPickMany {
        void onPick(List<String> positions);
    }

    private ChoiceDialogHelper() {
    }

    /** One tap on a row picks it. */
    static View singleChoice(Context context, final Dialog dialog, String title, String message, String cancel,
                             ArrayMap<String, String> data, final OnPick onPick) {
        View layout = inflate(context, dialog, title, message, cancel);
        ListView list = (ListView) layout.findViewById(R.id.choice_dialog_list);
        // No selection state: a tap fires the listener and no row stays highlighted.
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels(data)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPick != null) {
                    onPick.onPick(position);
                }
            }
        });
        // Picking is immediate here, so the confirm button is hidden.
        layout.findViewById(R.id.choice_dialog_confirm).setVisibility(View.GONE);
        return layout;
    }

    /** Rows are ticked and unticked; confirm hands back the ticked positions as strings. */
    static View multiChoice(Context context, Dialog dialog, String title, String message, String cancel,
                            String confirm, ArrayMap<String, String> data, final OnPickMany onPick) {
        View layout = inflate(context, dialog, title, message, cancel);
        final ListView list = (ListView) layout.findViewById(R.id.choice_dialog_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, labels(data)));
        TextView confirmTv = (TextView) layout.findViewById(R.id.choice_dialog_confirm);
        // A null or empty confirm text falls back to the default label 确定.
        confirmTv.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> picked = new ArrayList<>();
                // Walks every row in order, so the list holds ascending positions: with rows 0 and
                // 2 ticked it is "0", "2", and with none ticked it is empty.
                for (int i = 0; i < list.getCount(); i++) {
                    if (list.isItemChecked(i)) {
                        picked.add(String.valueOf(i));
                    }
                }
                if (onPick != null) {
                    onPick.onPick(picked);
                }
            }
        });
        return layout;
    }

    /** Only a title, a confirm button (position 0) and a cancel button. */
    static View confirm(Context context, final Dialog dialog, String title, String message, String cancel,
                        String confirm, final OnPick onPick) {
        View layout = inflate(context, dialog, title, message, cancel);
        // This mode has no rows; the confirm button alone reports position 0.
        layout.findViewById(R.id.choice_dialog_list).setVisibility(View.GONE);
        TextView confirmTv = (TextView) layout.findViewById(R.id.choice_dialog_confirm);
        confirmTv.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPick != null) {
                    onPick.onPick(0);
                }
            }
        });
        return layout;
    }

    private static View inflate(Context context, final Dialog dialog, String title, String message, String cancel) {
        // Inflated without a parent, so the layout params are supplied in setContentView below.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        setText((TextView) layout.findViewById(R.id.choice_dialog_title), title);
        setText((TextView) layout.findViewById(R.id.choice_dialog_message), message);
        TextView cancelTv = (TextView) layout.findViewById(R.id.choice_dialog_cancel);
        cancelTv.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Full width, with the height fitted to the content.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        return layout;
    }

    /**
     * A null or empty text hides the view, so a missing title or message takes no space.
     */
    private static void setText(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A null map gives an empty list, shown as no rows.
     */
    private static List<String> labels(ArrayMap<String, String> data) {
        List<String> labels = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                labels.add(data.valueAt(i));
            }
        }
        return labels;
    }
}

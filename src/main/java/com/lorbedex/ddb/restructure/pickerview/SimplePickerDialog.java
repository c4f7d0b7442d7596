package com.lorbedex.ddb.restructure.pickerview;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks from one or two lists of texts, e.g. weeks and days ("38周" "3天").
 */
public class SimplePickerDialog extends BaseDialogFragment {
    private static final String ARG_ITEMS = "items";
    private static final String ARG_DAY_ITEMS = "dayItems";

    private NumberPicker itemWheel;
    private NumberPicker dayWheel;
    private ArrayList<String> items;
    private ArrayList<String> dayItems;

    /** A chosen entry. */
    public static class Item {
        private final String text;

        public Item(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** dayItems may be null for a single wheel. */
    public static SimplePickerDialog newInstance(int type, ActionListener listener, List<String> items, List<String> dayItems) {
        SimplePickerDialog dialog = new SimplePickerDialog();
        Bundle args = typeArgs(type);
        args.putStringArrayList(ARG_ITEMS, items == null ? new ArrayList<String>() : new ArrayList<>(items));
        if (dayItems != null) {
            args.putStringArrayList(ARG_DAY_ITEMS, new ArrayList<>(dayItems));
        }
        dialog.setArguments(args);
        dialog.setActionListener(listener);
        return dialog;
    }

    @Override
    protected View createPickerView() {
        Bundle args = getArguments();
        items = args == null ? null : args.getStringArrayList(ARG_ITEMS);
        dayItems = args == null ? null : args.getStringArrayList(ARG_DAY_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        itemWheel = PickerWheels.newWheel(getActivity());
        PickerWheels.setLabels(itemWheel, PickerWheels.toArray(items), 0);
        if (dayItems == null) {
            return PickerWheels.row(getActivity(), itemWheel);
        }
        dayWheel = PickerWheels.newWheel(getActivity());
        PickerWheels.setLabels(dayWheel, PickerWheels.toArray(dayItems), 0);
        return PickerWheels.row(getActivity(), itemWheel, dayWheel);
    }

    /** The entry chosen on the first wheel, or null when there is none. */
    public Item getSelectedItem() {
        if (itemWheel == null || items.isEmpty()) {
            return null;
        }
        return new Item(items.get(itemWheel.getValue()));
    }

    /** The entry chosen on the second wheel, or null when there is none. */
    public Item getSelectedDayItem() {
        if (dayWheel == null || dayItems.isEmpty()) {
            return null;
        }
        return new Item(dayItems.get(dayWheel.getValue()));
    }
}

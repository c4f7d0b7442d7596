package com.lorbedex.ddb.restructure.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.lorbedex.ddb.restructure.pickercode.DivisionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked wheels for province, city and district: turning one wheel refills the wheels after it
 * with the children of the chosen division.
 */
public class DivisionWheels {
    private final NumberPicker[] wheels;
    private final List<List<DivisionModel>> shown = new ArrayList<>();
    private final View view;

    /** levels: how many wheels (1-3); 0 means all three. */
    public DivisionWheels(Context context, int levels) {
        int count = levels <= 0 || levels > 3 ? 3 : levels;
        wheels = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            final int level = i;
            wheels[i] = PickerWheels.newWheel(context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(level + 1);
                }
            });
            shown.add(new ArrayList<DivisionModel>());
        }
        view = PickerWheels.row(context, wheels);
        shown.set(0, new ArrayList<>(DivisionModel.getProvinces(context)));
        PickerWheels.setLabels(wheels[0], labels(shown.get(0)), 0);
        fill(1);
    }

    public View getView() {
        return view;
    }

    /** Refills the wheels from level on, from the choice on the wheel before. */
    private void fill(int level) {
        for (int i = level; i < wheels.length; i++) {
            DivisionModel above = selectedAt(i - 1);
            List<DivisionModel> items = above == null ? new ArrayList<DivisionModel>()
                    : new ArrayList<>(above.getChildren());
            shown.set(i, items);
            PickerWheels.setLabels(wheels[i], labels(items), 0);
            wheels[i].setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private DivisionModel selectedAt(int level) {
        List<DivisionModel> items = shown.get(level);
        if (items.isEmpty()) {
            return null;
        }
        int index = wheels[level].getValue();
        return index < items.size() ? items.get(index) : null;
    }

    /** The deepest chosen division (a city or province when there are no children), or null. */
    public DivisionModel getSelected() {
        DivisionModel selected = null;
        for (int i = 0; i < wheels.length; i++) {
            DivisionModel at = selectedAt(i);
            if (at == null) {
                break;
            }
            selected = at;
        }
        return selected;
    }

    private static String[] labels(List<DivisionModel> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = items.get(i).getText();
        }
        return labels;
    }
}

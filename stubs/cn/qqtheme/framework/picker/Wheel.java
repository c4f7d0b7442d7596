// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// One column of a picker: a NumberPicker offering the given texts, with optional text before and
// after it (units such as 年 / 月), telling its owner when the user turns it.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class Wheel {
    interface OnTurn {
        void onTurn(int index);
    }

    final LinearLayout view;
    private final NumberPicker picker;
    private final TextView prefix;
    private final TextView suffix;
    private final List<String> items = new ArrayList<>();

    Wheel(Context context, final OnTurn onTurn) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        prefix = new TextView(context);
        suffix = new TextView(context);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        view.addView(prefix);
        view.addView(picker);
        view.addView(suffix);
        prefix.setVisibility(TextView.GONE);
        suffix.setVisibility(TextView.GONE);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (onTurn != null) {
                    onTurn.onTurn(newVal);
                }
            }
        });
    }

    void setItems(List<String> texts, int selected, boolean cycle) {
        items.clear();
        if (texts != null) {
            items.addAll(texts);
        }
        String[] shown = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(Math.max(0, Math.min(selected, shown.length - 1)));
        picker.setWrapSelectorWheel(cycle && shown.length > 2);
    }

    int getIndex() {
        return items.isEmpty() ? -1 : picker.getValue();
    }

    String getText() {
        int i = getIndex();
        return i < 0 ? "" : items.get(i);
    }

    int size() {
        return items.size();
    }

    void setLabels(String before, String after) {
        prefix.setText(before);
        prefix.setVisibility(TextUtils.isEmpty(before) ? TextView.GONE : TextView.VISIBLE);
        suffix.setText(after);
        suffix.setVisibility(TextUtils.isEmpty(after) ? TextView.GONE : TextView.VISIBLE);
    }

    void style(WheelPicker owner) {
        prefix.setTextColor(owner.labelTextColor);
        suffix.setTextColor(owner.labelTextColor);
        prefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, owner.textSize);
        suffix.setTextSize(TypedValue.COMPLEX_UNIT_SP, owner.textSize);
        // Below Android 10 (API 29) NumberPicker has no setters for text colour, text size or
        // divider height. On those versions the column text and divider keep the platform
        // defaults, and only the labels and padding follow the owner's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(owner.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, owner.textSize,
                    view.getResources().getDisplayMetrics()));
            if (!owner.dividerVisible) {
                picker.setSelectionDividerHeight(0);
            }
        }
        view.setPadding(owner.textPadding / 2, 0, owner.textPadding / 2, 0);
    }
}

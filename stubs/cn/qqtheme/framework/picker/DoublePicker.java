// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// Two independent columns of texts; hands back the two chosen indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DoublePicker extends WheelPicker {
    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private String firstPrefix;
    private String firstSuffix;
    private String secondPrefix;
    private String secondSuffix;
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = new ArrayList<>(firstData);
        this.secondData = new ArrayList<>(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = Math.max(0, Math.min(firstData.size() - 1, firstIndex));
        selectedSecondIndex = Math.max(0, Math.min(secondData.size() - 1, secondIndex));
    }

    public void setFirstLabel(String prefix, String suffix) {
        firstPrefix = prefix;
        firstSuffix = suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        secondPrefix = prefix;
        secondSuffix = suffix;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        Wheel first = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedFirstIndex = index;
            }
        });
        Wheel second = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedSecondIndex = index;
            }
        });
        first.setLabels(firstPrefix, firstSuffix);
        second.setLabels(secondPrefix, secondSuffix);
        first.setItems(firstData, selectedFirstIndex, !cycleDisable);
        second.setItems(secondData, selectedSecondIndex, !cycleDisable);
        return row(first, second);
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }
}

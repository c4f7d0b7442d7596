// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// Two or three linked columns: the second column's choices depend on the first's, the third's on
// both (all from the DataProvider). Hands back the chosen texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.entity.LinkageItem;

import java.util.ArrayList;
import java.util.List;

public class LinkagePicker<Fst extends LinkageItem, Snd extends LinkageItem, Trd extends LinkageItem> extends WheelPicker {
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private static final class Item implements LinkageItem {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final DataProvider provider;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private String firstLabel = "";
    private String secondLabel = "";
    private String thirdLabel = "";
    private OnStringPickListener onStringPickListener;
    private Wheel firstWheel;
    private Wheel secondWheel;
    private Wheel thirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        setLabel(firstLabel, secondLabel, "");
    }

    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        onStringPickListener = listener;
    }

    private List<String> first() {
        return nonNull(provider.provideFirstData());
    }

    private List<String> second() {
        return nonNull(provider.provideSecondData(firstIndex));
    }

    private List<String> third() {
        return provider.isOnlyTwo() ? new ArrayList<String>() : nonNull(provider.provideThirdData(firstIndex, secondIndex));
    }

    private static List<String> nonNull(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    private static String at(List<String> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }

    @SuppressWarnings("unchecked")
    public Fst getSelectedFirstItem() {
        return (Fst) new Item(at(first(), firstIndex));
    }

    @SuppressWarnings("unchecked")
    public Snd getSelectedSecondItem() {
        return (Snd) new Item(at(second(), secondIndex));
    }

    @Override
    protected View makeCenterView() {
        firstWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                firstIndex = index;
                secondIndex = 0;
                thirdIndex = 0;
                secondWheel.setItems(second(), 0, !cycleDisable);
                if (thirdWheel != null) {
                    thirdWheel.setItems(third(), 0, !cycleDisable);
                }
            }
        });
        secondWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                secondIndex = index;
                thirdIndex = 0;
                if (thirdWheel != null) {
                    thirdWheel.setItems(third(), 0, !cycleDisable);
                }
            }
        });
        firstWheel.setLabels(null, firstLabel);
        secondWheel.setLabels(null, secondLabel);
        firstWheel.setItems(first(), firstIndex, !cycleDisable);
        firstIndex = Math.max(0, firstWheel.getIndex());
        secondWheel.setItems(second(), secondIndex, !cycleDisable);
        secondIndex = Math.max(0, secondWheel.getIndex());
        if (provider.isOnlyTwo()) {
            thirdWheel = null;
            return row(firstWheel, secondWheel);
        }
        thirdWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                thirdIndex = index;
            }
        });
        thirdWheel.setLabels(null, thirdLabel);
        thirdWheel.setItems(third(), thirdIndex, !cycleDisable);
        thirdIndex = Math.max(0, thirdWheel.getIndex());
        return row(firstWheel, secondWheel, thirdWheel);
    }

    @Override
    protected void onSubmit() {
        if (onStringPickListener != null) {
            onStringPickListener.onPicked(at(first(), firstIndex), at(second(), secondIndex),
                    provider.isOnlyTwo() ? null : at(third(), thirdIndex));
        }
    }
}

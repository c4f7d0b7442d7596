// Stand-in for the cn.addapp pickers library (AndroidPicker fork), which no registry serves; built
// on the cn.qqtheme.framework picker stand-in.
// Two or three linked columns: the cn.qqtheme LinkagePicker with this library's data provider,
// listener and settings.
package cn.addapp.pickers.picker;

import android.app.Activity;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.qqtheme.framework.entity.LinkageItem;

import java.util.List;

public class LinkagePicker extends cn.qqtheme.framework.picker.LinkagePicker<LinkageItem, LinkageItem, LinkageItem> {
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public LinkagePicker(Activity activity, final DataProvider provider) {
        super(activity, new cn.qqtheme.framework.picker.LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return provider.isOnlyTwo();
            }

            @Override
            public List<String> provideFirstData() {
                return provider.provideFirstData();
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return provider.provideSecondData(firstIndex);
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return provider.provideThirdData(firstIndex, secondIndex);
            }
        });
    }

    public void setOnMoreItemPickListener(final OnMoreItemPickListener<String> listener) {
        setOnStringPickListener(listener == null ? null : new OnStringPickListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                listener.onItemPicked(first, second, third);
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        setCycleDisable(!canLoop);
    }

    /** The 3D wheel look; the NumberPicker columns have one look. */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean weightEnable) {
        setUseWeight(weightEnable);
    }
}

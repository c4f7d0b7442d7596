// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// One choice of a LinkagePicker column.
package cn.qqtheme.framework.entity;

public interface LinkageItem {
    String getName();
}

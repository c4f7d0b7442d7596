// Stand-in for the cn.addapp pickers library (AndroidPicker fork), which no registry serves; built
// on the cn.qqtheme.framework picker stand-in.
// Told the index and value chosen in a single-column picker.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}

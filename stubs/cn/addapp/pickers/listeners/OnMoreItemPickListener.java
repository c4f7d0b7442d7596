// Stand-in for the cn.addapp pickers library (AndroidPicker fork), which no registry serves; built
// on the cn.qqtheme.framework picker stand-in.
// Told the values chosen in a linked two- or three-column picker (third is null with two).
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}

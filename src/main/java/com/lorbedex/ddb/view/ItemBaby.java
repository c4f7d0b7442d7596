/*
 * List entry for PickerView that returns the text given at construction.
 */
package com.lorbedex.ddb.view;

public class ItemBaby implements PickerView.PickerItem {
    private String text;

    public ItemBaby(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}

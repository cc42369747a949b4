package com.bigkoo.pickerview.model;

/**
 * Stand-in for Android-PickerView (Bigkoo): an item a picker wheel shows by its text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}

// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo pickerview, 3.x API), which is not served here.
package com.bigkoo.pickerview.model;

/** An item that tells the picker the text to show for it; other items show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}

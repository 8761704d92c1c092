// Part of the MPAndroidChart stand-in (not served here): the legend. The app turns it off, and the
// stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

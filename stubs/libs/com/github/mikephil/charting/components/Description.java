package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the placeholder draws no description text. */
public class Description extends ComponentBase {

    public void setText(String text) {
    }
}

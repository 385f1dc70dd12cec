package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend: the placeholder draws no legend, so its settings are ignored. */
public class Legend extends ComponentBase {

    /** The enum constants are those the app uses. */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setPosition(LegendPosition newValue) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setFormSize(float size) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}

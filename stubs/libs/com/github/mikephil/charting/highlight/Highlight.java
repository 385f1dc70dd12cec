package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart's Highlight: the placeholder charts highlight nothing, so it carries no data. */
public class Highlight {
}

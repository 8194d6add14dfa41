// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.formatter;

/** Labels axis value i with the i-th label; "" outside the labels. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] labels;

    public IndexAxisValueFormatter() {
        this(new String[0]);
    }

    public IndexAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}

// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lines of a LineChart. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** Recomputes every set's value range. */
    public void notifyDataChanged() {
        for (LineDataSet set : dataSets) set.notifyDataSetChanged();
    }
}

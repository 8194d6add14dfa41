// Stand-in for the unserved library com.github.PhilJay:MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.animation;

/** How much of the data is shown along x and y (1 = all); this chart does not animate. */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}

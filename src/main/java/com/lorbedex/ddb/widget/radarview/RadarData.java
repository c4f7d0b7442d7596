/*
 * Holds a copy of the values and a colour that is fixed when the data set is built, so a data set
 * keeps one colour on every redraw.
 */
package com.lorbedex.ddb.widget.radarview;

import com.lorbedex.ddb.widget.radarview.util.RandomColor;

import java.util.ArrayList;
import java.util.List;

/**
 * One data set of a RadarView: a value per vertex, in vertex order, and the colour its area is
 * drawn in (picked at random from RandomColor's palette).
 */
public class RadarData {

    private static final RandomColor RANDOM_COLOR = new RandomColor();

    private final List<Float> values;
    private final int color;

    public RadarData(List<Float> values) {
        this.values = values == null ? new ArrayList<Float>() : new ArrayList<>(values);
        // The picker is one static instance shared by every data set, so calls to it take turns on
        // its lock.
        synchronized (RANDOM_COLOR) {
            color = RANDOM_COLOR.randomColor();
        }
    }

    /**
     * Returns the held list itself, so edits made through it show on the next draw.
     */
    public List<Float> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }
}

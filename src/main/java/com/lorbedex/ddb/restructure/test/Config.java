/*
 * Mutable settings holder with public fields; space starts at 60, maxStackCount at 3,
 * initialStackCount at 0 and parallex at 1.0.
 */
package com.lorbedex.ddb.restructure.test;

public class Config {
    public int space = 60;

    public float scaleRatio;

    public int maxStackCount = 3;

    public int initialStackCount = 0;

    /**
     * Left null until assigned, and the two float scales stay 0 until set.
     */
    public Align align;

    public float secondaryScale;


    public float parallex = 1.0f;
}

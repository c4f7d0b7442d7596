package com.lorbedex.ddb.behavior;

/**
 * Custom MathUtils class, specifically, a constrains method
 */
class MathUtils {
    /**
     * Constrains a value to be within a given range.
     * Range will be defined by a min and max value.
     * If possible value given is below the min value, return the min value.
     * If the possible value given is above the max value, return the max value.
     * If the possible value is within the given range, return the possible value.
     *
     * @param possibleValue The possible value to constrain to a given range
     * @param min The minimum allowed value of the range
     * @param max The maximum allowed value of the range
     * @return The value that is within the given range as closely as possible
     */
    static float constrain(float possibleValue, float min, float max) {
        // NaN fails both comparisons and comes back unchanged. If min > max, values below min give
        // min and all others give max. Example: constrain(5, 0, 3) = 3; constrain(-2, 0, 3) = 0.
        return possibleValue < min ? min : (possibleValue > max ? max : possibleValue);
    }

    /**
     * Constrains a value to be within a given range.
     * Range will be defined by a min and max value.
     * If possible value given is below the min value, return the min value.
     * If the possible value given is above the max value, return the max value.
     * If the possible value is within the given range, return the possible value.
     *
     * @param possibleValue The possible value to constrain to a given range
     * @param min The minimum allowed value of the range
     * @param max The maximum allowed value of the range
     * @return The value that is within the given range as closely as possible
     */
    static int constrain(int possibleValue, int min, int max) {
        // The result is only compared, never computed, so extreme ints cannot overflow.
        return possibleValue < min ? min : (possibleValue > max ? max : possibleValue);
    }
}

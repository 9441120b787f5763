/*
 * Smooths sensor readings with an exponential low-pass filter, which moves each stored value a
 * fixed fraction toward the new input.
 */
package com.dranofen.tistory.compass.common;

public class LowPassFilter
{
    private static final float ALPHA = 0.2f;

    /**
     * <p>방위 값 추출</p>
     */
    public static float[] filter(float[] input, float[] output)
    {
        if(input == null || output == null)
        {
            throw new NullPointerException("NullPointerException");
        }

        if(input.length != output.length)
        {
            throw new IllegalArgumentException("IllegalArgumentException");
        }

        for(int i = 0; i < input.length; i++)
        {
            // Each pass moves output 20% of the way toward input: a previous value of 10 and an
            // input of 20 give 12.
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }

        return output;
    }
}

package com.solrario.mathtricks.utils;

import java.util.Random;

/**
 * Shuffles an int array in place (Fisher-Yates) and returns the same array.
 */
public class ArrayShuffler {

    private static final Random random = new Random();

    public static int[] shuffle(int[] values) {
        for (int i = values.length - 1; i > 0; i--) {
            // nextInt(i + 1) can return i itself, which keeps every order equally likely.
            int j = random.nextInt(i + 1);
            int swap = values[i];
            values[i] = values[j];
            values[j] = swap;
        }
        return values;
    }
}

/*
 * Checks the static question generators of TableQuestions and four of its helpers against fixed
 * rules. One test finds by reflection every public static method that takes an int level and
 * returns TrickDetails. It calls each one many times at several levels and gathers every broken
 * result into a single failure message instead of stopping at the first. The other tests pin the
 * square shortcuts, where the answer goes among shifted wrong options, integer powers and number
 * formatting, each with fixed inputs and expected outputs. Robolectric runs the class because the
 * generators read app strings.
 */
package com.solrario.mathtricks.problems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solrario.mathtricks.model.TrickDetails;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the question generators; the static fields read strings through the app. */
@RunWith(RobolectricTestRunner.class)
public class TableQuestionsTest {

    /**
     * Each generator is called at these three levels, DRAWS times each, which makes 60 calls per
     * method.
     */
    private static final int[] LEVELS = {1, 5, 10};
    /** Generators draw at random, so each level is asked several times. */
    private static final int DRAWS = 20;

    /**
     * Only methods shaped like a generator, public static TrickDetails taking a single int, are
     * kept. The helpers tested further down take other parameters and are never invoked here.
     */
    private static List<Method> generators() {
        List<Method> found = new ArrayList<>();
        for (Method m : TableQuestions.class.getDeclaredMethods()) {
            if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())
                    && m.getReturnType() == TrickDetails.class
                    && Arrays.equals(m.getParameterTypes(), new Class<?>[] {int.class})) {
                found.add(m);
            }
        }
        return found;
    }

    @Test
    public void everyGeneratorSetsTitleAndOffersItsAnswer() throws IllegalAccessException {
        List<Method> generators = generators();
        // The count is pinned, so a generator that is added, removed or given another signature
        // fails here rather than slipping past the loop.
        assertEquals("generators, one per trick id", 107, generators.size());
        // A LinkedHashSet merges the same fault repeated across the 20 draws and keeps faults in
        // the order they were first met.
        Set<String> faults = new LinkedHashSet<>();
        for (Method m : generators) {
            for (int level : LEVELS) {
                for (int i = 0; i < DRAWS; i++) {
                    // Labels each result by method and level, for example
                    // createSquareEndingIn15(5).
                    String where = m.getName() + "(" + level + ")";
                    try {
                        TrickDetails t = (TrickDetails) m.invoke(null, level);
                        // Formula, description, example and tip hold the offered options, and
                        // imageName holds the answer, so the second check requires the answer to
                        // equal one of the four.
                        List<String> options = Arrays.asList(t.getFormula(), t.getDescription(),
                                t.getExample(), t.getTip());
                        if (t.getTitle() == null || t.getTitle().isEmpty()) {
                            faults.add(where + ": empty title");
                        }
                        if (!options.contains(t.getImageName())) {
                            faults.add(where + ": answer " + t.getImageName() + " not in " + options);
                        }
                    } catch (InvocationTargetException e) {
                        // Only exceptions thrown inside the generator arrive wrapped; getCause
                        // reports the real one, and the loops go on to the next draw.
                        faults.add(where + ": throws " + e.getCause());
                    }
                }
            }
        }
        // The joined faults form the message, so one run lists every failing generator and level.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void squareStepsLeadToTheSquareForOddAndEvenLeadsAndHighCycles() {
        for (int level = 1; level <= 20; level++) {
            // Levels 1 to 20 each give one worked square; the pattern reads the last coloured
            // figure of the shortcut and the final number after the equals sign.
            TrickDetails t = TableQuestions.createSquareEndingIn15(level);
            Matcher last = Pattern.compile(">(\\d+)</font>_225 = (\\d+)$").matcher(t.getShortcut());
            assertTrue(t.getShortcut(), last.find());
            // Group 2 must be group 1 followed by 225; for example a shortcut ending
            // >46</font>_225 = 46225 passes.
            assertEquals(t.getTitle(), last.group(2), last.group(1) + "225");
        }
        TrickDetails high = TableQuestions.squareEndingIn75(200);
        // The base is the part of the key before the caret; parsing it as long keeps the square in
        // this check from overflowing int.
        long number = Long.parseLong(high.getKey().split("\\^")[0]);
        assertEquals(String.valueOf(number * number), high.getImageName());
    }

    @Test
    public void computeDigitValuesPutsAnswerAtItsIndexAndShiftsTheOthers() {
        // 47: ones +OP1 / +2·OP2, tens +10·OP3 / +20·inverseValue.
        int[] plus = {48, 49, 57, 67};
        int[] minus = {46, 45, 37, 67};
        // isSmallTable: only 1225 / 100 = 12 is shifted, then the tail 25 is put back.
        int[] small = {1325, 1425, 2225, 3225};
        // withAnswer writes the true answer into slot type, so for type 2 the expected plus array
        // is {48, 49, 47, 67}: the answer sits at its index and the other three keep their shifts.
        for (int type = 0; type < 4; type++) {
            assertArrayEquals(withAnswer(plus, type, 47), TableQuestions.computeDigitValues(
                    1, 1, 1, 1, type, 47, false, false, false, false));
            // With the first three signs at -1 the offsets are subtracted, so 47 gives 46, 45 and
            // 37, while the fourth sign stays 1 and keeps 67.
            assertArrayEquals(withAnswer(minus, type, 47), TableQuestions.computeDigitValues(
                    -1, -1, -1, 1, type, 47, false, false, false, false));
            assertArrayEquals(withAnswer(small, type, 1225), TableQuestions.computeDigitValues(
                    1, 1, 1, 1, type, 1225, true, false, false, false));
        }
    }

    private static int[] withAnswer(int[] shifted, int type, int answer) {
        // The shifted arrays are cloned before writing, so plus, minus and small stay unchanged
        // for the next type.
        int[] expected = shifted.clone();
        expected[type] = answer;
        return expected;
    }

    @Test
    public void powerMultipliesAndReturnsTheBaseForExponentOneOrLess() {
        assertEquals(81, TableQuestions.power(3, 4));
        // A negative base keeps its sign under an odd exponent.
        assertEquals(-8, TableQuestions.power(-2, 3));
        assertEquals(0, TableQuestions.power(0, 5));
        assertEquals(2073071593, TableQuestions.power(73, 5)); // largest fifth root base used
        // Exponents 1, 0 and below all return the base unchanged, so 7 to the power 0 gives 7, not
        // 1.
        assertEquals(7, TableQuestions.power(7, 1));
        assertEquals(7, TableQuestions.power(7, 0));
        assertEquals(7, TableQuestions.power(7, -3));
    }

    @Test
    public void formatNumberDropsPointZeroOnlyForWholeValues() {
        assertEquals("7", TableQuestions.formatNumber(7f));
        assertEquals("0", TableQuestions.formatNumber(0f));
        // Negative zero casts to the int 0, so it prints with no sign.
        assertEquals("0", TableQuestions.formatNumber(-0f));
        assertEquals("-2", TableQuestions.formatNumber(-2f));
        assertEquals("3.5", TableQuestions.formatNumber(3.5f));
        assertEquals("-2.5", TableQuestions.formatNumber(-2.5f));
        assertEquals("0.25", TableQuestions.formatNumber(0.25f));
        // Beyond the int range the cast saturates, so the float text stays.
        assertEquals("1.0E10", TableQuestions.formatNumber(1e10f));
    }
}

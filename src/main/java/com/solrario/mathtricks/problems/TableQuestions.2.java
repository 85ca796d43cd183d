package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These are resolved from AppMathsTricks.getInstance() when the class first loads, so the
     * application instance must exist before any method here runs. If it does not, class
     * initialisation fails.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    static String divideSign = "/";
    static String percentSign = "%";

    /**
     * The colour values come from string resources and are passed to colorText unchanged. Each
     * step of a shortcut reuses the same colour for the same quantity so the reader can follow a
     * number from line to line.
     */
    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);

    /**
     * Example: 67 x 125
     *
     * 67 x 125 = 8375
     * ~~~~~~~~~~~~~~~~
     *
     * 1. 125 = 1000 / 8
     *
     * 2. 67 / 8 = 8.375
     *
     * 3. 8.375 x 1000 = 8375
     */
    public static TrickDetails createMultiplyBy125(int levelNumber) {
        TrickDetails trickDetails = new TrickDetails();

        // This gives 20 consecutive values starting at (levelNumber - 1) * 10 + 1. Level 1 gives
        // 1..20 and level 3 gives 21..40. Adjacent levels overlap by ten values.
        int num1 = (int) (Math.random() * 20) + ((levelNumber - 1) * 10) + 1;
        int num2 = 125;
        // This is the only place the true product is computed. Every displayed answer and the
        // image name use this integer, not the float steps below.
        int answer = num1 * 125;

        int[] computedSigns = new int[4];
        // The value is in 0..3, so exactly one branch below always runs. The last argument of 1 is
        // the same in all four patterns; only the first three signs vary.
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // Dividing an int by 8 in float is exact for these magnitudes because 8 is a power of two.
        // For example, 67 / 8 = 8.375 prints without rounding noise.
        float eightPart = (float) num1 / 8;
        String resultString = colorText(num1+"", redColor) + " " + multiplySign + " "
                + colorText(num2+"", magentaColor)
                + ""
                + " " + equalsSign + " " + answer;
        resultString += lineBreak();
        resultString += lineBreak();
        // The shortcut is built as one string, with lineBreak() separating the steps. The first
        // line is the full equation, and a blank line follows before the numbered steps.
        resultString += smallLabel("1") + colorText(num2+"", magentaColor)
                + " " + equalsSign + " " + colorText("1000", yellowColor)
                + " " + divideSign + " " + colorText("8", cyanColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(num1+"", redColor)
                + " " + divideSign + " " + colorText("8", cyanColor)
                + " " + equalsSign + " " + colorText(formatNumber(eightPart), blueColor);
        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(formatNumber(eightPart), blueColor)
                + " " + multiplySign + " " + colorText("1000", yellowColor)
                + " " + equalsSign + " " + answer;

        // The four computedSigns entries are stored in the formula, description, example and tip
        // fields. Those fields carry these numbers here, not text.
        try {
            trickDetails.setTitle(num1 + " " + multiplySign + " " + num2);
            // The key has no spaces around the sign, unlike the title. For example, the title is
            // "67 × 125" and the key is "67×125".
            trickDetails.setKey(num1 + multiplySign + num2);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 67 x 250
     *
     * 67 x 250 = 16750
     * ~~~~~~~~~~~~~~~~
     *
     * 1. 250 = 1000 / 4
     *
     * 2. 67 / 4 = 16.75
     *
     * 3. 16.75 x 1000 = 16750
     */
    public static TrickDetails createMultiplyBy250(int levelNumber) {
        TrickDetails trickDetails = new TrickDetails();

        // This uses the same range as the 125 trick: 1..20 at level 1, shifted by 10 for each
        // level.
        int num1 = (int) (Math.random() * 20) + ((levelNumber - 1) * 10) + 1;
        int num2 = 250;
        int answer = num1 * num2;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // The division is exact in float because 4 is a power of two. For example, 67 / 4 = 16.75.
        float fourthPart = (float) num1 / 4;
        String resultString = colorText(num1+"", redColor) + " " + multiplySign + " "
                + colorText(num2+"", magentaColor)
                + ""
                + " " + equalsSign + " " + answer;
        resultString += lineBreak();
        resultString += lineBreak();
        resultString += smallLabel("1") + colorText(num2+"", magentaColor)
                + " " + equalsSign + " " + colorText("1000", yellowColor)
                + " " + divideSign + " " + colorText("4", cyanColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(num1+"", redColor)
                + " " + divideSign + " " + colorText("4", cyanColor)
                + " " + equalsSign + " " + colorText(formatNumber(fourthPart), blueColor);
        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(formatNumber(fourthPart), blueColor)
                + " " + multiplySign + " " + colorText("1000", yellowColor)
                + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(num1 + " " + multiplySign + " " + num2);
            trickDetails.setKey(num1 + multiplySign + num2);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 67 x 500
     *
     * 67 x 500 = 33500
     * ~~~~~~~~~~~~~~~~
     *
     * 1. 500 = 1000 / 2
     *
     * 2. 67 / 2 = 33.5
     *
     * 3. 33.5 x 1000 = 33500
     */
    public static TrickDetails createMultiplyBy500(int levelNumber) {
        TrickDetails trickDetails = new TrickDetails();

        // This uses the same range as the 125 trick: 1..20 at level 1, shifted by 10 for each
        // level.
        int num1 = (int) (Math.random() * 20) + ((levelNumber - 1) * 10) + 1;
        int num2 = 500;
        int answer = num1 * num2;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // The result is always a whole number or ends in .5. For example, 67 / 2 = 33.5.
        float halfPart = (float) num1 / 2;
        String resultString = colorText(num1+"", redColor) + " " + multiplySign + " "
                + colorText(num2+"", magentaColor)
                + ""
                + " " + equalsSign + " " + answer;
        resultString += lineBreak();
        resultString += lineBreak();
        resultString += smallLabel("1") + colorText(num2+"", magentaColor)
                + " " + equalsSign + " " + colorText("1000", yellowColor)
                + " " + divideSign + " " + colorText("2", cyanColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(num1+"", redColor)
                + " " + divideSign + " " + colorText("2", cyanColor)
                + " " + equalsSign + " " + colorText(formatNumber(halfPart), blueColor);
        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(formatNumber(halfPart), blueColor)
                + " " + multiplySign + " " + colorText("1000", yellowColor)
                + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(num1 + " " + multiplySign + " " + num2);
            trickDetails.setKey(num1 + multiplySign + num2);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 67 x 750
     *
     * 67 x 750 = 50250
     * ~~~~~~~~~~~~~~~~
     *
     * 1. 750 = 3 x (1000 / 4)
     *
     * 2. 67 / 4 = 16.75
     *
     * 3. 16.75 x 3 = 50.25
     *
     * 4. 50.25 x 1000 = 50250
     */
    public static TrickDetails createMultiplyBy750(int levelNumber) {
        TrickDetails trickDetails = new TrickDetails();

        // This uses the same range as the 125 trick: 1..20 at level 1, shifted by 10 for each
        // level.
        int num1 = (int) (Math.random() * 20) + ((levelNumber - 1) * 10) + 1;
        int num2 = 750;
        int answer = num1 * num2;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // The value is exact since it is a quarter of an int. Multiplying by 3 keeps it exact at
        // these sizes. For example, 67 / 4 = 16.75, and 16.75 × 3 = 50.25.
        float forthPart = (float) num1 / 4;
        float threePart = 3 * forthPart;
        String resultString = colorText(num1+"", redColor) + " " + multiplySign + " "
                + colorText(num2+"", magentaColor)
                + ""
                + " " + equalsSign + " " + answer;

        resultString += lineBreak();
        resultString += lineBreak();
        // This decomposition line is not numbered, so the numbered steps start at the division by
        // 4. The displayed steps are therefore 1–3, although the method comment lists 4.
        resultString += colorText(num2+"", magentaColor)
                + " " + equalsSign + " (" + colorText("1000", yellowColor)
                + " " + divideSign + " " + colorText("4", cyanColor)
                + ") "+ multiplySign + " " + colorText("3", orangeColor);
        resultString += lineBreak();

        resultString += lineBreak();
        resultString += smallLabel("1") + colorText(num1+"", redColor)
                + " " + divideSign + " " + colorText("4", cyanColor)
                + " " + equalsSign + " " + colorText(formatNumber(forthPart), blueColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(formatNumber(forthPart), blueColor)
                + " " + multiplySign + " " + colorText("3", orangeColor)
                + " " + equalsSign + " " + colorText(formatNumber(threePart), greenColor);
        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(formatNumber(threePart), greenColor)
                + " " + multiplySign + " " + colorText("1000", yellowColor)
                + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(num1 + " " + multiplySign + " " + num2);
            trickDetails.setKey(num1 + multiplySign + num2);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 67 x 999
     *
     * 67 x 999 = 66933
     * ~~~~~~~~~~~~~~~~
     *
     * 1. 999 = 1000 - 1
     *
     * 2. 67 x 1000 = 67000
     *
     * 3. 67 x 1 = 67
     *
     * 4. 67000 - 67 = 66933
     */
    public static TrickDetails createMultiplyBy999(int levelNumber) {
        TrickDetails trickDetails = new TrickDetails();

        // This uses the same range as the 125 trick: 1..20 at level 1, shifted by 10 for each
        // level.
        int num1 = (int) (Math.random() * 20) + ((levelNumber - 1) * 10) + 1;
        int num2 = 999;
        int answer = num1 * num2;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // 1000 × num1 − num1 equals num1 × 999, so result always equals answer. For example, 67000
        // − 67 = 66933.
        int thousand = 1000 * num1;
        int result = thousand - num1;
        // Unlike the other multiply tricks, this shortcut begins with a line break before the
        // equation.
        String resultString = lineBreak() + colorText(num1+"", redColor) + " " + multiplySign + " "
                + colorText(num2+"", blueColor)
                + ""
                + " " + equalsSign + " " + answer;

        resultString += lineBreak();
        resultString += lineBreak();
        resultString += colorText(num2+"", blueColor) + " " + equalsSign + " "
                + colorText("1000", yellowColor) + " - " + colorText("1", greenColor);

        resultString += lineBreak();

        resultString += lineBreak() + smallLabel("1") + colorText(num1+"", redColor)
                + " " + multiplySign + " " + colorText("1000", yellowColor)
                + " " + equalsSign + " " + colorText(thousand+"", magentaColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(num1+"", redColor)
                + " " + multiplySign + " " + colorText("1", greenColor)
                + " " + equalsSign + " " + colorText(num1+"", redColor);
        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(thousand+"", magentaColor)
                + " - " + colorText(num1+"", redColor)
                + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(num1 + " " + multiplySign + " " + num2);
            trickDetails.setKey(num1 + multiplySign + num2);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Multiplication by 2 or 4: the first factor is halved and the second
     * doubled until the first factor is 1.
     *
     * Example: 4 x 13 = 52
     *
     * 1. (4 / 2) x (13 x 2)
     * 2. 2 x 26
     * 3. (2 / 2) x (26 x 2)
     * 4. 1 x 52 = 52
     */
    public static TrickDetails createPowerOfTwoProblem(int levelNumber) {

        TrickDetails trickDetails = new TrickDetails();

        // The exponent is 1 or 2, so first is only ever 2 or 4. The branch at the if statement
        // below relies on exactly these two values.
        int first = (int) Math.pow(2, ((int) (Math.random() * 2)) + 1);
        // The range is levelNumber × 5 up to levelNumber × 5 + 4. For example, level 1 gives 5..9
        // and level 2 gives 10..14.
        int second = (int) (Math.random() * 5) + (levelNumber * 5);
        int answer = first * second;

        int[] computedSigns = new int[4];
        int randomThirdNumber = (int) (Math.random() * 4);
        if( randomThirdNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomThirdNumber,
                    answer, false, false, false, false);
        } else if( randomThirdNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomThirdNumber,
                    answer, false, false, false, false);
        } else if( randomThirdNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomThirdNumber,
                    answer, false, false, false, false);
        } else if( randomThirdNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomThirdNumber,
                    answer, false, false, false, false);
        }

        String resultString = colorText(first+"", TableQuestions.redColor) + " " + multiplySign + " "
                + colorText(second+"", TableQuestions.blueColor)
                + ""
                + " " + equalsSign + " " + answer;

        resultString += lineBreak();

        // With first == 2, one halving reaches 1. Otherwise first is 4, and two halvings are
        // shown: 4 → 2 → 1, with second doubled each time.
        if( first == 2 ) {
            resultString += lineBreak();
            resultString += smallLabel("1") + "(" + colorText("2", TableQuestions.redColor)
                    + " " + divideSign + " " + colorText("2", TableQuestions.greenColor)
                    + ") " + TableQuestions.multiplySign
                    + " (" + colorText(second+"", TableQuestions.blueColor)
                    + " " + TableQuestions.multiplySign + " " + colorText("2", TableQuestions.greenColor)+ ")";
            resultString += lineBreak();
            resultString += smallLabel("2") + colorText("1", TableQuestions.redColor)
                    + " " + TableQuestions.multiplySign + " " + colorText((second * 2) + "", TableQuestions.blueColor)
                    + " " + equalsSign + " " + answer;
        } else {
            resultString += lineBreak();
            resultString += smallLabel("1") + "(" + colorText("4", TableQuestions.redColor)
                    + " " + divideSign + " " + colorText("2", TableQuestions.greenColor)
                    + ") " + TableQuestions.multiplySign
                    + " (" + colorText(second+"", TableQuestions.blueColor)
                    + " " + TableQuestions.multiplySign + " " + colorText("2", TableQuestions.greenColor)+ ")";
            resultString += lineBreak();
            // This intermediate step has no "= answer". Only the final 1 × (second × 4) line shows
            // the total.
            resultString += smallLabel("2") + colorText("2", TableQuestions.redColor)
                    + " " + TableQuestions.multiplySign + " " + colorText((second * 2) + "", TableQuestions.blueColor);
            resultString += lineBreak();
            resultString += smallLabel("3") + "(" + colorText("2", TableQuestions.redColor)
                    + " " + divideSign + " " + colorText("2", TableQuestions.greenColor)
                    + ") " + TableQuestions.multiplySign
                    + " (" + colorText((second * 2) + "", TableQuestions.blueColor)
                    + " " + TableQuestions.multiplySign + " " + colorText("2", TableQuestions.greenColor)+ ")";
            resultString += lineBreak();
            resultString += smallLabel("4") + colorText("1", TableQuestions.redColor)
                    + " " + TableQuestions.multiplySign + " " + colorText((second * 2 * 2) + "", TableQuestions.blueColor)
                    + " " + equalsSign + " " + answer;

        }

        try {
            trickDetails.setTitle(first + " " + multiplySign + " " + second);
            trickDetails.setKey(first + multiplySign + second);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Division with a whole-number answer: the product of two random
     * numbers is divided by one of them.
     *
     * Example: 42 / 6 = 7
     */
    public static TrickDetails createDivideProductProblem(int levelNumber) {

        TrickDetails trickDetails = new TrickDetails();

        // Both factors fall in levelNumber + 2 .. 2 × levelNumber + 3. For example, level 1 gives
        // 3..5. They are never zero, so the displayed division is always defined.
        int first = (int) (Math.random() * (levelNumber + 2)) + (levelNumber + 2);
        int second = (int) (Math.random() * (levelNumber + 2)) + (levelNumber + 2);
        // The name answer holds the dividend (the product), not the quotient. The quotient is
        // first, and first is what is passed to computeDigitValues and used as the image name.
        int answer = first * second;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    first, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    first, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    first, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    first, false, false, false, false);
        }

        // The equation reads product / second = first. This holds exactly because the product was
        // built as first × second.
        String resultString = answer + " " + divideSign
                + " " + second + ""
                + " " + equalsSign + " " + first;

        try {
            trickDetails.setTitle(answer + " " + divideSign + " " + second);
            // The key uses a literal "÷", while the title uses divideSign ("/"). The two strings
            // therefore differ in their symbol.
            trickDetails.setKey(answer + "÷" + second);
            trickDetails.setImageName(String.valueOf(first));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 32 / 0.2, 64 / 0.2, 16 / 0.2, 50 / 0.2
     *
     * 32 / 0.2 = 160
     * 64 / 0.2 = 320
     * 16 / 0.2 = 80
     * 50 / 0.2 = 250
     *
     */
    public static TrickDetails createDivideBy0Point2(int levelNumber) {

        TrickDetails trickDetails = new TrickDetails();

        // Steps are 20 per level here, unlike the multiply tricks. Level 1 gives 1..20 and level 2
        // gives 21..40, with no overlap.
        int first = (int) (Math.random() * 20) + ((levelNumber - 1) * 20) + 1;
        // Dividing by 0.2 is the same as multiplying by 5, so the answer stays an integer. For
        // example, 32 / 0.2 = 160.
        int answer = first * 5;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // This is half of first, exact in float. Multiplying it by 10 in step 3 gives answer. For
        // example, 32 / 2 = 16, and 16 × 10 = 160.
        float extraFactor = first / 2.0f;
        String resultString = colorText(first+"", redColor) + " " + divideSign
                + " " + colorText("0.2", magentaColor) + ""
                + " " + equalsSign + " " + answer;

        resultString += lineBreak();
        resultString += lineBreak();

        // This shows 0.2 as 1 / (10 / 2). That is why the method divides by 2 and then multiplies
        // by 10.
        resultString += smallLabel("1") + colorText("0.2", magentaColor) + " " + equalsSign
                + " 1 " + divideSign + " (" + colorText("10", cyanColor)
                + " " + divideSign + " " + colorText("2", blueColor)+")";

        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(first+"", redColor) + " " + divideSign
                + " " + colorText("2", blueColor) + " "
                + equalsSign + " " + colorText(formatNumber(extraFactor), yellowColor);

        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(formatNumber(extraFactor), yellowColor)
                + " " + multiplySign + " "
                + colorText("10", cyanColor)
                + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(first + " " + divideSign + " 0.2");
            trickDetails.setKey(first + "÷0.2");
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Example: 32 / 0.25, 64 / 0.25, 16 / 0.25, 50 / 0.25
     *
     * 32 / 0.25 = 128
     * 64 / 0.25 = 256
     * 16 / 0.25 = 64
     * 50 / 0.25 = 200
     *
     */
    public static TrickDetails createDivideBy0Point25(int levelNumber) {

        TrickDetails trickDetails = new TrickDetails();

        // This uses the same range as the 0.2 trick: 20 values per level, starting at 1.
        int first = (int) (Math.random() * 20) + ((levelNumber - 1) * 20) + 1;
        // Dividing by 0.25 is the same as multiplying by 4. For example, 32 / 0.25 = 128.
        int answer = first * 4;

        int[] computedSigns = new int[4];
        int randomNumber = (int) (Math.random() * 4);
        if( randomNumber == 0 ) {
            // If all signs are plus
            computedSigns = computeDigitValues(1, 1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 1 ) {
            // If all signs are minus
            computedSigns = computeDigitValues(-1, -1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 2 ) {
            // If alternate signs are positive and negative starting with positive
            computedSigns = computeDigitValues(1, -1, 1, 1, randomNumber,
                    answer, false, false, false, false);
        } else if( randomNumber == 3 ) {
            // If alternate signs are negative and positive starting with negative
            computedSigns = computeDigitValues(-1, 1, -1, 1, randomNumber,
                    answer, false, false, false, false);
        }

        // Doubling twice gives × 4. This intermediate is an int, so no formatting is needed. For
        // example, 32 × 2 = 64, and 64 × 2 = 128.
        int extraFactor = first * 2;
        String resultString = colorText(first+"", redColor) + " " + divideSign
                + " " + colorText("0.25", blueColor) + ""
                + " " + equalsSign + " " + answer;

        resultString += lineBreak();
        resultString += lineBreak();

        // This shows 0.25 as 1 / 2 / 2. Each division by 2 in the divisor becomes a doubling of
        // first in the next two steps.
        resultString += smallLabel("1") + colorText("0.25", blueColor) + " " + equalsSign
                + " 1 " + divideSign + " 4" + " = 1 "
                + divideSign + " " + colorText("2", yellowColor)
                + " " + divideSign + " " + colorText("2", cyanColor);

        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(first+"", redColor) + " " + multiplySign
                + " " + colorText("2", yellowColor) + " "
                + equalsSign + " " + colorText(extraFactor+"", magentaColor);

        resultString += lineBreak();
        resultString += smallLabel("3") + colorText(extraFactor+"", magentaColor)
                + " " + multiplySign + " "
                + colorText("2", cyanColor)
                + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(first + " " + divideSign + " 0.25");
            trickDetails.setKey(first + "÷0.25");
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(computedSigns[0]));
            trickDetails.setDescription(String.valueOf(computedSigns[1]));
            trickDetails.setExample(String.valueOf(computedSigns[2]));
            trickDetails.setTip(String.valueOf(computedSigns[3]));
            trickDetails.setShortcut(resultString);
        } catch (Exception e) {
        }

        return trickDetails;
    }

}

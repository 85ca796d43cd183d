package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds quiz questions for powers, roots and division by 15, 20, 25, 40 and 50. Each builder
 * returns a TrickDetails whose title, key and image name describe the question and its answer. Its
 * formula, description, example and tip hold the four values from computeDigitValues as strings,
 * and its shortcut holds a step-by-step worked solution.
 */
public class TableQuestions {

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These strings are read from the application instance once, when the class is first loaded,
     * so AppMathsTricks.getInstance() must already return a usable instance before any builder
     * here is called.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    static String divideSign = "/";
    static String percentSign = "%";
    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);
    static String brownColor = AppMathsTricks.getInstance().getString(R.string.brown);

    /**
     * The level argument is not used here. The base is always 1 to 9 and the exponent is always 9.
     */
    public static TrickDetails createPowerQuestion(int level) {
        TrickDetails trickDetails = new TrickDetails();

        // Math.random() is below 1, so this gives a base from 1 to 9 inclusive.
        int factor1 = (int) (Math.random() * 9) + 1;

        // The exponent is fixed at 9 because the shortcut below splits it as 3 × 3. Changing it
        // means rewriting that breakdown as well.
        int factor2 = 9;

        // The largest case is 9 to the 9th, which is 387,420,489 and fits in an int (at most
        // 2,147,483,647). A bigger base or exponent could overflow.
        int product_0 = power(factor1, factor2);

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        // Math.random() * 4 truncates to 0, 1, 2 or 3, so exactly one branch below always runs and
        // values is always replaced. Each branch differs only in the signs passed as operator1 to
        // operator3.
        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, product_0,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    product_0,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    product_0,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    product_0,
                    false,
                    false,
                    false,
                    false);
        }

        // The first shortcut line states the question with its answer, for example 2⁹ = 512.
        String str1 = colorText(factor1 + "", redColor)
                + colorText(superscript(factor2) + "", blueColor) +
                " " + equalsSign + " " + product_0;
        str1 = str1 + lineBreak();

        // The second line shows the exponent 9 split into two factors of 3, which the next steps
        // use.
        str1 = str1 +
                lineBreak() +
                colorText(factor2 + "", blueColor)
                + " " + equalsSign + " " + colorText("3", greenColor) +
                " " + multiplySign + " "
                + colorText("3", orangeColor);

        str1 = str1 + lineBreak();

        // Step 1 rewrites base^9 as (base^3)^3. The green and orange 3s match the colours of the
        // split on the line above.
        str1 = str1 +
                lineBreak() +
                smallLabel("1") +
                colorText(factor1 + "", redColor)
                + colorText(superscript(factor2) + "", blueColor)
                + " " + equalsSign +
                " " + colorText(factor1 + "", redColor)
                + colorText(superscript(3) + "", greenColor) + "<sup>"
                + colorText(superscript(3) + "", orangeColor) + "</sup>";


        str1 = str1 + lineBreak();

        // Step 2 evaluates the inner cube first. For example, with base 2 it reads 8³ = 512.
        str1 = str1 +
                lineBreak() +
                smallLabel("2") +
                power(factor1, 3) + colorText(superscript(3) + "", orangeColor) +
                " " + equalsSign + " " + product_0;

        try {
            trickDetails.setTitle(factor1 + "" + superscript(factor2));
            trickDetails.setKey(String.format("%s, to the power of %s",
                    factor1, factor2));
            // The image name carries the answer, here the power itself.
            trickDetails.setImageName(String.valueOf(product_0));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }


    /**
     * Bases run from level + 1 to level + 8, so higher levels give larger squares. There is no
     * upper cap here, unlike the cube and fourth roots.
     */
    public static TrickDetails createSquareRootQuestion(int level) {
        TrickDetails trickDetails = new TrickDetails();

        // For example, level 3 gives a base from 4 to 11, so the question is a square between 16
        // and 121.
        int factor1 = (int) (Math.random() * 8) + level + 1;

        int factor2 = 2;

        // The question shows this square and the answer is factor1. A level of about 46,000 or
        // more would make the square overflow an int.
        int product_0 = power(factor1, factor2);

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }

        // The shortcut is one line, for example ²√81 = 9. The superscripted index comes before the
        // root sign.
        String str1 = superscript(factor2) + rootSign + product_0 + " " + equalsSign + " " + factor1;

        try {
            trickDetails.setTitle(superscript(factor2) + rootSign + product_0);
            trickDetails.setKey(String.format("Square root, of %s",
                    product_0));
            // The image name carries the answer, which is the root and not the number under the
            // sign.
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }


    public static TrickDetails createCubeRootQuestion(int level) {
        TrickDetails trickDetails = new TrickDetails();

        // Levels of 99 and above are treated as 99, so the base never goes above 107. That keeps
        // the cube within an int: 107³ = 1,225,043.
        int factor1 = 0;
        if (level < 99) {
            // For a level below 99 the base runs from level + 1 to level + 8.
            factor1 = (int) (Math.random() * 8) + level + 1;
        } else {
            // From level 99 upward the base is always 100 to 107, whatever the level.
            factor1 = (int) (Math.random() * 8) + 99 + 1;
        }

        int factor2 = 3;

        int product_0 = power(factor1, factor2);

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }

        // Same one-line layout as the square root, for example ³√343 = 7.
        String str1 = superscript(factor2) + rootSign + product_0 + " " + equalsSign + " " + factor1;

        try {
            trickDetails.setTitle(superscript(factor2) + rootSign + product_0);
            trickDetails.setKey(String.format("Cube root, of %s",
                    product_0));
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }


    public static TrickDetails createFourthRootQuestion(int level) {
        TrickDetails trickDetails = new TrickDetails();

        // The same cap at level 99 as the cube root. Here it also guards against int overflow.
        // 107⁴ is 131,079,601, but a base of 216 or more would exceed 2,147,483,647 when raised to
        // the fourth power.
        int factor1 = 0;
        if (level < 99) {
            factor1 = (int) (Math.random() * 8) + level + 1;
        } else {
            factor1 = (int) (Math.random() * 8) + 99 + 1;
        }

        int factor2 = 4;

        int product_0 = power(factor1, factor2);

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }

        String str1 = superscript(factor2) + rootSign + product_0 + " " + equalsSign + " " + factor1;

        try {
            trickDetails.setTitle(superscript(factor2) + rootSign + product_0);
            // The format puts "th" after the index, giving "4th root, of ...". The index is always
            // 4, so this works.
            trickDetails.setKey(String.format("%sth root, of %s",
                    factor2, product_0));
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * The answer comes from a block of 20 consecutive numbers per level, so the blocks do not
     * overlap.
     */
    public static TrickDetails createDivideBy15Question(int level) {
        TrickDetails trickDetails = new TrickDetails();

        int factor1 = 0;
        // factor1 runs from (level - 1) * 20 + 1 to level * 20. Level 1 gives 1 to 20 and level 2
        // gives 21 to 40. A level of 0 or below gives a factor1 of zero or less.
        factor1 = (int) (Math.random() * 20) + (level - 1) * 20 + 1;

        int factor2 = 15;

        // The dividend is built from the answer, so the division below is always exact.
        int product_0 = factor1 * factor2;

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }


        // The shortcut divides by 15 in three steps: divide by 10, divide by 3, then multiply by
        // 2. Floats are used because the partial results can be fractional. For example, 105 gives
        // 10.5, then 3.5, then 7.
        float validation_step_1 = ((float) product_0 / 10);
        float validation_step_2 = validation_step_1 / 3;
        // The cast to int truncates rather than rounds, so the float result must come out at or
        // just above the whole answer for step 3 to show it.
        int validation_step_3 = ((int) (2 * validation_step_2));

        // The first shortcut line states the full question with its answer, for example 105 / 15 =
        // 7.
        String str1 = colorText(product_0 + "", redColor) + " " + divideSign + " " + colorText("15", blueColor)+
                " " + equalsSign + " " + factor1;

        // The second line shows 15 written as 10 × 3 / 2. Each factor's colour is reused in the
        // step that applies it.
        str1 = str1 +
                lineBreak() +
                lineBreak() +
                colorText("15", blueColor) + " " + equalsSign + " "
                + colorText("10", greenColor) + " " + multiplySign + " " + colorText("3", magentaColor) + " " + divideSign + " " + colorText("2", brownColor);

        str1 = str1 + lineBreak();
        str1 = str1 + lineBreak() +
                smallLabel("1") +
                colorText(product_0 + "", redColor) +
                " " + divideSign + " " +
                colorText("10", greenColor) +
                " " + equalsSign + " " +
                colorText("" + formatNumber(validation_step_1), yellowColor);
        str1 = str1 + lineBreak() +
                smallLabel("2") +
                colorText("" + formatNumber(validation_step_1), yellowColor) +
                " " + divideSign + " " +
                colorText("3", magentaColor) + "  " + equalsSign + " " +
                colorText("" + formatNumber(validation_step_2), orangeColor);
        str1 = str1 + lineBreak() +
                smallLabel("3") +
                colorText("" + formatNumber(validation_step_2), orangeColor) +
                " " + multiplySign + " " +
                colorText("2", brownColor) +
                " " + equalsSign + " " +
                validation_step_3;

        try {
            trickDetails.setTitle(product_0 + " " + divideSign + " 15");
            // The key uses the ÷ character (U+00F7), while the title uses the plain "/" sign.
            trickDetails.setKey(product_0 + "" + "\u00f7" + "15");
            // The image name carries the answer, the quotient factor1.
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * The answer comes from a block of 10 numbers per level. factor1 runs from (level - 1) * 10 +
     * 1 to level * 10.
     */
    public static TrickDetails createDivideBy20Question(int level) {
        TrickDetails trickDetails = new TrickDetails();

        int factor1 = 0;
        factor1 = (int) (Math.random() * 10) + (level - 1) * 10 + 1;

        int factor2 = 20;

        int product_0 = factor1 * factor2;

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }


        // product_0 is a multiple of 20, so dividing by 10 is exact with integer arithmetic. For
        // example, 13 × 20 = 260 gives 26.
        int validation_step_1 = product_0 / 10;
        // Halving step 1 gives factor1 again, for example 26 / 2 = 13. This value does not appear
        // in the shortcut text below.
        int validation_step_2 = validation_step_1/2;


        String str1 = colorText(product_0 + "", redColor) + " " + divideSign + " " + colorText("20", magentaColor)+
                " " + equalsSign + " " + factor1;

        // The shortcut here stops after dividing by 10. It shows 20 as 10 × 2 but does not spell
        // out the final halving.
        str1 = str1 + lineBreak();
        str1 = str1 +
                lineBreak() +
                smallLabel("1") +
                colorText("20", magentaColor) + " " + equalsSign + " "
                + colorText("10", yellowColor) + " " + multiplySign + " " + colorText("2", cyanColor);

        str1 = str1 + lineBreak() +
                smallLabel("2") +
                colorText(product_0 + "", redColor) +
                " " + divideSign + " " +
                colorText("10", yellowColor) +
                " " + equalsSign + " " +
                colorText(validation_step_1 + "", blueColor);

        try {
            trickDetails.setTitle(product_0 + " " + divideSign + " 20");
            trickDetails.setKey(product_0 + "" + "\u00f7" + "20");
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * The range moves by 5 per level but spans 10 numbers. factor1 runs from (level - 1) * 5 + 1
     * to (level - 1) * 5 + 10, so neighbouring levels share half their answers.
     */
    public static TrickDetails createDivideBy25Question(int level) {
        TrickDetails trickDetails = new TrickDetails();

        int factor1 = 0;
        factor1 = (int) (Math.random() * 10) + (level - 1) * 5 + 1;

        int factor2 = 25;

        int product_0 = factor1 * factor2;

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }


        // Dividing by 100 can leave a fraction, so a float is used. For example, 7 × 25 = 175
        // gives 1.75, and 1.75 × 4 = 7.
        float validation_step_1 = ((float) product_0 / 100);


        String str1 = colorText(product_0 + "", redColor) + " " + divideSign + " " + colorText("25", magentaColor)+
                " " + equalsSign + " " + factor1;

        str1 = str1 + lineBreak();
        // Step 1 shows 25 as 100 / 4. Dividing by 25 then becomes dividing by 100 and multiplying
        // by 4.
        str1 = str1 +
                lineBreak() +
                smallLabel("1") +
                colorText("25", magentaColor) + " " + equalsSign + " "
                + colorText("100", yellowColor) + " " + divideSign + " " + colorText("4", cyanColor);

        str1 = str1 + lineBreak() +
                smallLabel("2") +
                colorText(product_0 + "", redColor) +
                " " + divideSign + " " +
                colorText("100", yellowColor) +
                " " + equalsSign + " " +
                colorText("" + formatNumber(validation_step_1), blueColor);

        // Step 3 prints factor1 directly as the result of the multiplication, not a computed
        // product of the float.
        str1 = str1 + lineBreak() +
                smallLabel("3") +
                colorText(formatNumber(validation_step_1) + "", blueColor) +
                " " + multiplySign + " " +
                colorText("4", cyanColor) + " " + equalsSign + " " +
                factor1;

        try {
            trickDetails.setTitle(product_0 + " " + divideSign + " 25");
            trickDetails.setKey(product_0 + "" + "\u00f7" + "25");
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * The extra + 1 moves the range up by one. factor1 runs from (level - 1) * 20 + 2 to level *
     * 20 + 1, so level 1 gives 2 to 21 and the top value of each level is the lowest of the next.
     */
    public static TrickDetails createDivideBy40Question(int level) {
        TrickDetails trickDetails = new TrickDetails();

        int factor1 = 0;
        factor1 = (int) (Math.random() * 20) + (level - 1) * 20 + 1 + 1;

        int factor2 = 40;

        int product_0 = factor1 * factor2;

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }


        // product_0 is a multiple of 40, so both integer divisions are exact. For example, 9 × 40
        // = 360 gives 36, then 18, and the last step shows 9.
        int validation_step_1 = product_0 / 10;
        int validation_step_2 = validation_step_1/2;

        String str1 = colorText(product_0 + "", redColor) + " " + divideSign + " " + colorText("40", magentaColor)+
                " " + equalsSign + " " + factor1;

        str1 = str1 + lineBreak();
        // Step 1 shows 40 as 10 × 2 × 2. Steps 2 to 4 apply those three divisions in that order.
        str1 = str1 +
                lineBreak() +
                smallLabel("1") +
                colorText("40", magentaColor) + " " + equalsSign + " "
                + colorText("10", yellowColor) + " " + multiplySign + " " + colorText("2", cyanColor) + " " + multiplySign + " " + colorText("2", greenColor);

        str1 = str1 + lineBreak() +
                smallLabel("2") +
                colorText(product_0 + "", redColor) +
                " " + divideSign + " " +
                colorText("10", yellowColor) +
                " " + equalsSign + " " +
                colorText(validation_step_1 + "", blueColor);

        str1 = str1 + lineBreak() +
                smallLabel("3") +
                colorText(validation_step_1 + "", blueColor) +
                " " + divideSign + " " +
                colorText("2", cyanColor) + " " + equalsSign + " " +
                colorText(validation_step_2 + "", orangeColor);
        // Step 4 prints factor1 as the final result rather than computing validation_step_2 / 2.
        str1 = str1 + lineBreak() +
                smallLabel("4") +
                colorText(validation_step_2 + "", orangeColor) +
                " " + divideSign + " " +
                colorText("2", greenColor) +
                " " + equalsSign + " " +
                factor1;


        try {
            trickDetails.setTitle(product_0 + " " + divideSign + " 40");
            trickDetails.setKey(product_0 + "" + "\u00f7" + "40");
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * The answer comes from a block of 10 numbers per level. factor1 runs from (level - 1) * 10 +
     * 1 to level * 10.
     */
    public static TrickDetails createDivideBy50Question(int level) {
        TrickDetails trickDetails = new TrickDetails();

        int factor1 = 0;
        factor1 = (int) (Math.random() * 10) + (level - 1) * 10 + 1;

        int factor2 = 50;

        int product_0 = factor1 * factor2;

        int[] values = new int[4];

        int operator1 = 1;
        int operator2 = 1;
        int operator3 = 1;
        int action = 0;
        int sign = 1;

        action = (int) (Math.random() * 4);
        if (action == 0) {
            operator1 = 1;
            operator2 = 1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action, factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 1) {
            operator1 = -1;
            operator2 = -1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 2) {
            operator1 = 1;
            operator2 = -1;
            operator3 = 1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        } else if (action == 3) {
            operator1 = -1;
            operator2 = 1;
            operator3 = -1;
            values = computeDigitValues(
                    operator1,
                    operator2,
                    operator3,
                    sign, action,
                    factor1,
                    false,
                    false,
                    false,
                    false);
        }


        // Dividing by 100 leaves a fraction whenever factor1 is odd, so a float is used. For
        // example, 7 × 50 = 350 gives 3.5, and 3.5 × 2 = 7.
        float validation_step_1 = ((float) product_0 / 100);


        String str1 = colorText(product_0 + "", redColor) + " " + divideSign + " " + colorText("50", magentaColor)+
                " " + equalsSign + " " + factor1;

        str1 = str1 + lineBreak();
        // Step 1 shows 50 as 100 / 2. Dividing by 50 then becomes dividing by 100 and doubling.
        str1 = str1 +
                lineBreak() +
                smallLabel("1") +
                colorText("50", magentaColor) + " " + equalsSign + " "
                + colorText("100", yellowColor) + " " + divideSign + " " + colorText("2", cyanColor);

        str1 = str1 + lineBreak() +
                smallLabel("2") +
                colorText(product_0 + "", redColor) +
                " " + divideSign + " " +
                colorText("100", yellowColor) +
                " " + equalsSign + " " +
                colorText("" + formatNumber(validation_step_1), blueColor);

        // Step 3 prints factor1 as the product rather than multiplying the float by 2.
        str1 = str1 + lineBreak() +
                smallLabel("3") +
                colorText(formatNumber(validation_step_1) + "", blueColor) +
                " " + multiplySign + " " +
                colorText("2", cyanColor) + " " + equalsSign + " " +
                factor1;

        try {
            trickDetails.setTitle(product_0 + " " + divideSign + " 50");
            trickDetails.setKey(product_0 + "" + "\u00f7" + "50");
            trickDetails.setImageName(String.valueOf(factor1));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(String.valueOf(str1));
        } catch (Exception e) {

        }

        return trickDetails;
    }

}

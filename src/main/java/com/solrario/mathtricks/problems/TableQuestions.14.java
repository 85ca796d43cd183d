package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds one multiplication problem per table (7, 8, 9 and 12 to 16). Each problem carries a
 * step-by-step shortcut string that splits the multiplier into easier parts. Every builder follows
 * the same order: pick the multiplicand, compute the answer, pick a sign pattern, build the
 * shortcut text, then fill a TrickDetails.
 */
public class TableQuestions {

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These static fields are initialised when the class loads, and they read resources through
     * AppMathsTricks.getInstance(). That instance must therefore exist before any builder is first
     * called, or class initialisation fails.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    static String divideSign = "/";
    static String percentSign = "%";

    /**
     * The colour strings are only passed to colorText. Each shortcut reuses the same colour for
     * the same intermediate value, so the reader can follow a number from the step that produces
     * it to the step that uses it.
     */
    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);

    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);
    static String brownColor = AppMathsTricks.getInstance().getString(R.string.brown);

    /**
     * The multiplier is fixed at 7, and the shortcut uses 7 = 10/2 + 2. For multiplicand 13 the
     * steps are 13/2 = 6.5, then 6.5 × 10 = 65, then 13 × 2 = 26, then 65 + 26 = 91 = 13 × 7.
     */
    public static TrickDetails buildSevenTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // Math.random() * 20 truncates to 0..19, so level 1 gives 1..20 and level 3 gives 21..40.
        // Each level shifts the window by 10, so neighbouring levels overlap by ten values.
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 7;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        // The result is always 0..3, so exactly one branch below runs and digit is always
        // reassigned.
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            // All four flags are still false here, and the fourth argument is always 1. Only the
            // three signs and random differ between the branches.
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        // An odd multiplicand gives a .5 half, for example 13 becomes 6.5, and formatNumber shows
        // it. A float holds halves of these small integers exactly, so the int cast in halfInto10
        // loses nothing: 6.5 × 10 = 65.
        float half = multiplicandNumber / 2.0F;
        int halfInto10 = (int) (half * 10.0F);
        // This is the "+ 2" part of 7 = 5 + 2. Step 4 adds it to halfInto10, so the two must sum
        // to answerToExpect.
        int multiplicandTwos = multiplicandNumber * 2;
        // The question line is the first part of the shortcut, followed by a blank line.
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("7", yellowColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("7", yellowColor) + " " + equalsSign + " " + "5" + " + " + "2" + " " + equalsSign + " "
                + colorText("10", blueColor) + " " + divideSign + " " + colorText("2", orangeColor) + " + " + colorText("2", greenColor);
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += smallLabel("1") +
                colorText(multiplicandNumber + "", redColor) + " " + divideSign + " " + colorText("2", orangeColor)
                + " " + equalsSign + " " + colorText(formatNumber(half), magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(formatNumber(half), magentaColor) + " " + multiplySign + " " + colorText("10", blueColor)
                + " " + equalsSign + " " + colorText(halfInto10 + "", cyanColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("2", greenColor)
                + " " + equalsSign + " " + colorText(multiplicandTwos + "", brownColor);

        shortCut += lineBreak();
        shortCut += smallLabel("4") + colorText(halfInto10 + "", cyanColor) + " " + plusSign + " " + colorText(multiplicandTwos + "", brownColor)
                + " " + equalsSign + " " + answerToExpect;

        // The setters run in order. If one throws, for example because digit holds fewer than four
        // entries, the later fields stay unset and the partly filled object is still returned.
        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            // The key joins the parts without spaces, while the title has spaces around the sign.
            // For 13 × 7 the key is 13, the multiply sign and 7, with nothing between them.
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            // The image name is the decimal text of the product, for example "91".
            trickDetails.setImageName(String.valueOf(answerToExpect));
            // The four entries of digit fill formula, description, example and tip, in index
            // order.
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);
        } catch (Exception var11) {
        }

        return trickDetails;
    }

    /**
     * Shows three separate methods for × 8, each under its own underlineText heading numbered 1 to
     * 3. Method 1 uses 8 = 10 − 2, method 2 uses 8 = 2 × 2 × 2, and method 3 uses 8 = 5 + 3 = 10/2
     * + 3. Every method ends on answerToExpect.
     */
    public static TrickDetails buildEightTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // The range is the same as in buildSevenTable: level 1 gives 1..20, and each level shifts
        // the window by 10.
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 8;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        // For multiplicand 13 this is 130 and multipliedbyTwo is 26, so method 1 shows 130 − 26 =
        // 104 = 13 × 8.
        int multiplicandTen = multiplicandNumber * 10;
        int multipliedbyTwo = multiplicandNumber * 2;
        // The shortcut starts with heading 1, not with a separate question line. The question is
        // repeated under each heading instead.
        String shortCut = underlineText(1) + lineBreak();
        shortCut += lineBreak();
        shortCut += colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("8", yellowColor) + " " + equalsSign + " " + answerToExpect;
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += colorText("8", yellowColor) + " " + equalsSign + " " + colorText("10", blueColor) + " - " + colorText("2", orangeColor);
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += smallLabel("1")
                + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", blueColor)
                + " " + equalsSign + " " + colorText(multiplicandTen + "", greenColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2")
                + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("2", orangeColor)
                + " " + equalsSign + " "
                + colorText(multipliedbyTwo + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(multiplicandTen + "", greenColor) + " - " + colorText(multipliedbyTwo + "", magentaColor)
                + " " + equalsSign + " " + answerToExpect;
        shortCut += lineBreak();

        // This doubles multipliedbyTwo, so it is four times the multiplicand. For 13 the chain is
        // 26, then 52, then 52 × 2 = 104.
        int quadraple = 2 * multipliedbyTwo;
        shortCut += lineBreak();
        shortCut += underlineText(2);
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("8", yellowColor) + " " + equalsSign + " " + answerToExpect;
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += colorText("8", yellowColor) + " " + equalsSign + " " + colorText("2", blueColor) + " " + multiplySign + " " + colorText("2", orangeColor) + " " + multiplySign + " " + colorText("2", greenColor);

        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += smallLabel("1")
                + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("2", blueColor)
                + " " + equalsSign + " "
                + colorText(multipliedbyTwo + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2")
                + colorText(multipliedbyTwo + "", magentaColor) + " " + multiplySign + " " + colorText("2", orangeColor) + " " + equalsSign
                + " " + colorText(quadraple + "", brownColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3")
                + colorText(quadraple + "", brownColor) + " " + multiplySign + " " + colorText("2", greenColor) + " " + equalsSign
                + " " + answerToExpect;

        shortCut += lineBreak();
        // half and halfInto10 are computed as in the seven table. For 13, method 3 shows 6.5, then
        // 65, then 13 × 3 = 39, then 65 + 39 = 104.
        float half = multiplicandNumber / 2.0F;
        int halfInto10 = (int) (half * 10.0F);
        // This is the "+ 3" part of 8 = 5 + 3. It must pair with halfInto10 so that the sum equals
        // answerToExpect.
        int multiplicandTriple = 3 * multiplicandNumber;
        shortCut += lineBreak();
        shortCut += underlineText(3);
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("8", yellowColor) + " " + equalsSign + " " + answerToExpect;
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += colorText("8", yellowColor) + " " + equalsSign + " " + "5" + " + " + "3" + " = "
                + colorText("10", blueColor) + " " + divideSign + " " + colorText("2", orangeColor) + " + " + colorText("3", greenColor);

        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += smallLabel("1") + colorText(multiplicandNumber + "", redColor) + " " + divideSign + " " + colorText("2", orangeColor)
                + " " + equalsSign + " " + colorText(formatNumber(half), magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(formatNumber(half), magentaColor) + " " + multiplySign + " " + colorText("10", blueColor)
                + " " + equalsSign + " " + colorText(halfInto10 + "", cyanColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("3", greenColor)
                + " " + equalsSign + " "  + colorText(multiplicandTriple + "", brownColor);

        shortCut += lineBreak();
        shortCut += smallLabel("4") + colorText(halfInto10 + "", cyanColor) + " + " + colorText(multiplicandTriple + "", brownColor)
                + " " + equalsSign + " " + answerToExpect;

        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);
        } catch (Exception var11) {
        }

        return trickDetails;
    }

    /**
     * Uses 9 = 10 − 1. For multiplicand 13 the steps are 13 × 10 = 130, then 13 × 1 = 13, then 130
     * − 13 = 117 = 13 × 9.
     */
    public static TrickDetails buildNineTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // This range differs from the other tables. Math.random() * 10 gives 0..9 plus level × 5,
        // so level 1 gives 5..14 and level 2 gives 10..19. Neighbouring levels overlap by five
        // values.
        int multiplicandNumber = (int) (Math.random() * 10.0) + levelForProblem * 5;
        int multiplierNumber = 9;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        int tenTimesTimbers = multiplicandNumber * 10;
        // Ten times the multiplicand minus the multiplicand, which always equals answerToExpect.
        // Step 4 prints this value rather than answerToExpect, so the two must stay equal.
        int answerDivideByTwo = tenTimesTimbers - multiplicandNumber;

        String questionToDisplay = colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("9", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();

        String shortCut = questionToDisplay + lineBreak();

        // Here the breakdown of 9 is itself numbered step 1. The ten-times, one-times and
        // subtraction steps follow as 2 to 4.
        shortCut += smallLabel("1") + colorText("9", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " - " + colorText("1", greenColor);
        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + colorText(tenTimesTimbers + "", magentaColor);
        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("1", greenColor) + " " + equalsSign + " " + colorText(multiplicandNumber + "", redColor);
        shortCut += lineBreak();
        shortCut += smallLabel("4") + colorText(tenTimesTimbers + "", magentaColor) + " - " + colorText(multiplicandNumber + "", redColor) + " " + equalsSign + " " + answerDivideByTwo;

        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {
        }

        return trickDetails;
    }

    /**
     * Uses 12 = 10 + 2. For multiplicand 13 the steps are 130, then 26, then 130 + 26 = 156 = 13 ×
     * 12.
     */
    public static TrickDetails buildTwelveTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // The range is the same as in buildSevenTable: level 1 gives 1..20.
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 12;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        int tenTimesMultiplicand = multiplicandNumber * 10;
        // This is the "+ 2" part. Step 3 adds it to tenTimesMultiplicand, and the sum must equal
        // answerToExpect.
        int multiplicandTwo = multiplicandNumber * 2;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("12", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();

        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("12", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("2", greenColor);
        shortCut += lineBreak();
        shortCut += lineBreak();

        shortCut += smallLabel("1") +colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor)
                + " " + equalsSign + " " + colorText(tenTimesMultiplicand + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("2", greenColor)
                + " " + equalsSign + " " + colorText(multiplicandTwo + "", orangeColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText( tenTimesMultiplicand + "", magentaColor) + " + "
                + colorText(multiplicandTwo + "", orangeColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {
        }

        return trickDetails;
    }

    /**
     * Uses 13 = 10 + 3. For multiplicand 13 the steps are 130, then 39, then 130 + 39 = 169 = 13 ×
     * 13.
     */
    public static TrickDetails buildThirteenTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 13;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        int tenTimesTimbers = multiplicandNumber * 10;
        // Despite its name, this holds three times the multiplicand, matching the "+ 3" part shown
        // in step 2.
        int divideByTwo = multiplicandNumber * 3;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("13", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("13", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("3", greenColor);
        shortCut += lineBreak();
        shortCut += lineBreak();

        shortCut += smallLabel("1") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor)
                + " " + equalsSign + " " + colorText(tenTimesTimbers + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("3", greenColor)
                + " " + equalsSign + " " + colorText(divideByTwo + "", orangeColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(tenTimesTimbers + "", magentaColor) + " + "
                + colorText(divideByTwo + "", orangeColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {

        }

        return trickDetails;
    }

    /**
     * Uses 14 = 10 + 4. For multiplicand 13 the steps are 130, then 52, then 130 + 52 = 182 = 13 ×
     * 14.
     */
    public static TrickDetails buildFourteenTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 14;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        int tenTimesMultiplicandNumber = multiplicandNumber * 10;
        // Despite its name, this holds four times the multiplicand, matching the "+ 4" part shown
        // in step 2.
        int divideByTwo = multiplicandNumber *4;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("14", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("14", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("4", greenColor);
        shortCut += lineBreak();
        shortCut += lineBreak();
        shortCut += smallLabel("1")+colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor)
                + " " + equalsSign + " " + colorText(tenTimesMultiplicandNumber + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("4", greenColor)
                + " " + equalsSign + " " + colorText(divideByTwo + "", orangeColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(tenTimesMultiplicandNumber + "", magentaColor) + " + "
                + colorText(divideByTwo + "", orangeColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {
        }

        return trickDetails;
    }

    /**
     * Uses 15 = 10 + 10/2. For multiplicand 13 the steps are 13 × 10 = 130, then 130 / 2 = 65,
     * then 130 + 65 = 195 = 13 × 15.
     */
    public static TrickDetails buildFifteenTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // This table uses a narrower window. Math.random() * 15 gives 0..14, and each level shifts
        // by 4, so level 1 gives 1..15 and level 2 gives 5..19.
        int multiplicandNumber = (int) (Math.random() * 15.0) + (levelForProblem - 1) * 4 + 1;
        int multiplierNumber = 15;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }
        int tenTimesMultilpicandNumber = multiplicandNumber * 10;
        // Ten times any integer is even, so this integer division is always exact. Step 4's sum
        // therefore always equals answerToExpect.
        int divideByTwo = tenTimesMultilpicandNumber / 2;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("15", magentaColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        // The breakdown of 15 is step 1 here, so the multiply, halve and add steps are numbered 2
        // to 4.
        shortCut += smallLabel("1")+colorText("15", magentaColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + (" + colorText("10",
                yellowColor) + " " + divideSign + " " + colorText("2", cyanColor) + ")";
        shortCut += lineBreak();
        shortCut += smallLabel("2") +colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign
                + " " + colorText(tenTimesMultilpicandNumber + "", blueColor);

        shortCut += lineBreak()+smallLabel("3");
        shortCut += colorText(tenTimesMultilpicandNumber + "", blueColor) + " " + divideSign + " " + colorText("2", cyanColor)
                + " " + equalsSign + " " + colorText(divideByTwo + "", greenColor);

        shortCut += lineBreak() + smallLabel("4")+colorText(tenTimesMultilpicandNumber + "", blueColor) + " + " + colorText(divideByTwo + "", greenColor)
                + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {

        }

        return trickDetails;
    }

    /**
     * Uses 16 = 10 + 5 + 1. For multiplicand 13 the steps are 130, then 65, then 13, then 130 + 65
     * + 13 = 208 = 13 × 16.
     */
    public static TrickDetails buildSixteenTable(int levelForProblem) {
        TrickDetails trickDetails = new TrickDetails();
        // The range is the same as in buildSevenTable: level 1 gives 1..20.
        int multiplicandNumber = (int) (Math.random() * 20.0) + (levelForProblem - 1) * 10 + 1;
        int multiplierNumber = 16;
        int answerToExpect = multiplicandNumber * multiplierNumber;
        int[] digit = new int[4];
        int random = (int) (Math.random() * 4.0);
        int underlineTextValue;
        int diff;
        int carry;
        boolean xpif = false;
        boolean pppx = false;
        boolean pxxp = false;
        boolean pppp = false;
        // the random pick selects one of four sign patterns for the derived values
        if (random == 0) {
            underlineTextValue = 1;
            diff = 1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 1) {
            underlineTextValue = -1;
            diff = -1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 2) {
            underlineTextValue = 1;
            diff = -1;
            carry = 1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        } else if (random == 3) {
            underlineTextValue = -1;
            diff = 1;
            carry = -1;
            digit = computeDigitValues(underlineTextValue, diff, carry, 1, random, answerToExpect, xpif, pppx, pxxp, pppp);
        }

        int tenTimesMultiplicandNumber = multiplicandNumber * 10;
        // This is the "+ 5" part. Step 4 adds it to the ten-times value and the multiplicand
        // itself, and the sum must equal answerToExpect.
        int multiplicandNumberMutilpliedByFive = multiplicandNumber * 5;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("16", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();

        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("16", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("5", greenColor)
                + " + " + colorText("1", magentaColor);
        shortCut += lineBreak();
        shortCut += lineBreak();

        shortCut += smallLabel("1")+colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor)
                + " " + equalsSign + " " + colorText(tenTimesMultiplicandNumber + "", orangeColor);

        shortCut += lineBreak();

        shortCut += smallLabel("2")+colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("5", greenColor) + " "
                + equalsSign + " "+colorText(multiplicandNumberMutilpliedByFive + "", brownColor);

        shortCut += lineBreak()+smallLabel("3");

        // The "× 1" step keeps red for its result because that result is the multiplicand
        // unchanged.
        shortCut += colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("1", magentaColor)
                + " " + equalsSign + " " + colorText(multiplicandNumber + "", redColor);

        shortCut += lineBreak()+smallLabel("4");
        shortCut += colorText(tenTimesMultiplicandNumber + "", orangeColor) + " + " + colorText(multiplicandNumberMutilpliedByFive + "", brownColor)
                + " + " + colorText(multiplicandNumber + "", redColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception var11) {

        }

        return trickDetails;
    }


}

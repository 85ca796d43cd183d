package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Class containing code for creating Tables Math tricks.
 */

public class TableQuestions {
    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * The static strings below are read once, when the class is first loaded.
     * AppMathsTricks.getInstance() must already return the application by the time any method here
     * is first called, or loading the class fails.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    /**
     * Titles and shortcuts use a plain slash. Keys spell out ÷ themselves.
     */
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
    static String colorLightGreen = AppMathsTricks.getInstance().getString(R.string.lightgreen);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);
    static String brownColor = AppMathsTricks.getInstance().getString(R.string.brown);
    static String colorViolet = AppMathsTricks.getInstance().getString(R.string.violet);
    static String colorYellowGreen = AppMathsTricks.getInstance().getString(R.string.yellowgreen);

    // Second names for values above: the square builders use mul and div, and the teens-product,
    // divide-by-point and multiply-by builders use the colorX names below.
    static String mul = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String div = "/";

    /************************* Colors *******************************************/
    static String colorRed = AppMathsTricks.getInstance().getString(R.string.red);
    static String colorBlue = AppMathsTricks.getInstance().getString(R.string.blue);
    static String colorGreen = AppMathsTricks.getInstance().getString(R.string.green);
    static String colorMagenta = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String colorYellow = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String colorCyan = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String colorOrange = AppMathsTricks.getInstance().getString(R.string.orange);

    /**
     * Builds an "n × 17" trick by splitting 17 into 10 + 5 + 2 and adding the three partial
     * products.
     */
    public static TrickDetails createPuzzle17(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 17;

        // Math.random() * 20 truncates to 0..19, so the multiplicand covers 20 values starting at
        // (levelNum - 1) * 10 + 1. Level 1 gives 1..20 and level 2 gives 11..30, so neighbouring
        // levels overlap by ten values.
        int multiplicand = (int)(Math.random() * 20) + (levelNum - 1) * 10 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        // Picks 0..3. Exactly one of the four branches below runs, so digitsValues is always
        // replaced by the result of computeDigitValues.
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        // Worked example for 12: 120 + 60 + 24 = 204, which equals 12 × 17.
        int part1 = multiplicand * 10;
        int part2 = multiplicand * 5;
        int part3 = multiplicand * 2;

        // The colours pair each number with its later use. Red is the multiplicand; yellow, green
        // and magenta are the 10, 5 and 2. Orange, brown and cyan are the partial products.
        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("17", blueColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + colorText("17", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("5", greenColor) + " + " + colorText("2", magentaColor);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + colorText("" + part1, orangeColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("5", greenColor) + " " + equalsSign + " " + colorText("" + part2, brownColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("2", magentaColor) + " " + equalsSign + " " + colorText("" + part3, cyanColor);
        shortcutText += lineBreak() + smallLabel("4") + colorText("" + part1, orangeColor) + " " + "+" + " " + colorText("" + part2, brownColor) + " + " + colorText("" + part3, cyanColor) + " " + equalsSign + " " + result;

        // Every setter sits in one try block, so a throw from any of them leaves the rest of the
        // fields unset. The object is still returned.
        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            // Uses the same operands as the title but with no spaces, so 12, 17 gives "12×17"
            // while the title reads "12 × 17".
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            // The result number doubles as the image name.
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 18" trick as n × 20 minus n × 2.
     */
    public static TrickDetails createPuzzle18(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 18;

        // Same range as the times-17 trick: 1..20 at level 1, shifting up by 10 per level.
        int multiplicand = (int)(Math.random() * 20) + (levelNum - 1) * 10 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        // Worked example for 12: 240 - 24 = 216, which equals 12 × 18.
        int part1 = multiplicand * 20;
        int part2 = multiplicand * 2;

        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("18", yellowColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + colorText("18", yellowColor) + " " + equalsSign + " " + colorText("20", blueColor) + " - " + colorText("2", orangeColor);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("20", blueColor) + " " + equalsSign + " " + colorText("" + part1, greenColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("2", orangeColor) + " " + equalsSign + " " + colorText("" + part2, magentaColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + part1, greenColor) + " " + "-" + " " + colorText("" + part2, magentaColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 19" trick as n × 20 minus n.
     */
    public static TrickDetails createPuzzle19(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 19;

        int multiplicand = (int)(Math.random() * 20) + (levelNum - 1) * 10 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        int part1 = multiplicand * 20;
        // Kept as an explicit "× 1" so that step 2 of the shortcut shows a product like the other
        // tricks do.
        int part2 = multiplicand * 1;

        // Worked example for 12: 240 - 12 = 228, which equals 12 × 19.
        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("19", yellowColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + colorText("19", yellowColor) + " " + equalsSign + " " + colorText("20", blueColor) + " - " + colorText("1", orangeColor);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("20", blueColor) + " " + equalsSign + " " + colorText("" + part1, greenColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("1", orangeColor) + " " + equalsSign + " " + colorText("" + part2, magentaColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + part1, greenColor) + " " + "-" + " " + colorText("" + part2, magentaColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 20" trick as (n × 2) × 10.
     */
    public static TrickDetails createPuzzle20(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 20;

        // This uses a different range from the other tricks. The width grows with the level: level
        // 1 gives 15..29, level 2 gives 30..59, and level 3 gives 45..89.
        int multiplicand = (int)(Math.random() * 15 * levelNum) + levelNum * 15;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        // Worked example for 23: 46 × 10 = 460, which equals 23 × 20.
        int part1 = multiplicand * 2;

        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("20", magentaColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        // Here the steps are numbered from the first line, with no separate decomposition line
        // before them. The times-17 to 19 tricks use that separate line.
        shortcutText += lineBreak() + smallLabel("1") + colorText("20", magentaColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " " + multiplySign + " " + colorText("2", cyanColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("2", cyanColor) + " " + equalsSign + " " + colorText("" + part1, blueColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + part1, blueColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 25" trick as (n / 4) × 100.
     */
    public static TrickDetails createPuzzle25(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 25;

        // Before doubling, the value covers 10 values from (levelNum - 1) * 5 + 1. Level 1 gives
        // 1..10, so the multiplicand is 2..20.
        int multiplicand = (int)(Math.random() * 10) + (levelNum - 1) * 5 + 1;
        // Doubling keeps the multiplicand even, so n / 4 always ends in .0 or .5 and never in .25
        // or .75. For example, 14 / 4 = 3.5.
        multiplicand *= 2;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result,  false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result,  false, false, false, false);
        }

        // A float is used because n / 4 may be fractional. Quarters are represented exactly in
        // float, so 3.5 × 100 gives exactly 350.
        float part1 = multiplicand / 4.0F;

        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("25", magentaColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("25", magentaColor) + " " + equalsSign + " " + colorText("100", yellowColor) + " " + divideSign + " " + colorText("4", cyanColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + divideSign + " " + colorText("4", cyanColor) + " " + equalsSign + " " + colorText("" + formatNumber(part1), blueColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + formatNumber(part1), blueColor) + " " + multiplySign + " " + colorText("100", yellowColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 50" trick as (n / 2) × 100.
     */
    public static TrickDetails createPuzzle50(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 50;

        // This multiplicand is not forced even, so half of it can end in .5. For example, 13 / 2 =
        // 6.5, and 6.5 × 100 = 650.
        int multiplicand = (int)(Math.random() * 20) + (levelNum - 1) * 10 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result,  false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result,  false, false, false, false);
        }

        // Halves are exact in float, so the displayed value matches the integer result.
        float part1 = multiplicand / 2.0F;

        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("50", magentaColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("50", magentaColor) + " " + equalsSign + " " + colorText("100", yellowColor) + " " + divideSign + " " + colorText("2", cyanColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + divideSign + " " + colorText("2", cyanColor) + " " + equalsSign + " " + colorText("" + formatNumber(part1), blueColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + formatNumber(part1), blueColor) + " " + multiplySign + " " + colorText("100", yellowColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 75" trick as ((n / 4) × 3) × 100.
     */
    public static TrickDetails createPuzzle75(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 75;

        // Any multiplicand in the range is allowed, so both steps can be fractional. For example,
        // 10 / 4 = 2.5, 2.5 × 3 = 7.5, and 7.5 × 100 = 750.
        int multiplicand = (int)(Math.random() * 20) + (levelNum - 1) * 10 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        // Multiples of 0.25 stay exact in float, and so does tripling them within this range. The
        // two shown steps therefore multiply back to the integer result.
        float part1 = multiplicand / 4.0F;
        float part2 = part1 * 3;

        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("75", magentaColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        // The parentheses show that the division by 4 comes before the × 3. This is the order the
        // numbered steps follow.
        shortcutText += lineBreak() + colorText("75", magentaColor) + " " + equalsSign + " " + "(" + colorText("100", yellowColor) + " " + divideSign + " " + colorText("4", cyanColor) + ") " + multiplySign + " " + colorText("3", orangeColor);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + divideSign + " " + colorText("4", cyanColor) + " " + equalsSign + " " + colorText("" + formatNumber(part1), blueColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + formatNumber(part1), blueColor) + " " + multiplySign + " " + colorText("3", orangeColor) + " " + equalsSign + " " + colorText(formatNumber(part2), greenColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + formatNumber(part2), greenColor) + " " + multiplySign + " " + colorText("100", yellowColor) + " " + equalsSign + " " + result;

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds an "n × 99" trick two ways. Method 1 is n × 100 - n. Method 2 writes (n - 1) followed
     * by the two digits of 100 - n.
     */
    public static TrickDetails createPuzzle99(int levelNum) {

        TrickDetails trickDetails = new TrickDetails();
        int multiplier2 = 99;

        // The range has 10 values starting at (levelNum - 1) * 5 + 1. Level 1 gives 1..10.
        int multiplicand = (int)(Math.random() * 10) + (levelNum - 1) * 5 + 1;
        int result = (multiplicand * multiplier2);

        int[] digitsValues = new int[4];
        int randomNum = (int) (Math.random() * 4);

        if (0 == randomNum) {

            int formulaDifferentRandomIndex = (1);
            int templateId = randomNum;
            int descriptionId = 1;
            int expressionId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(formulaDifferentRandomIndex, descriptionId, expressionId, tipId, templateId, result, false, false, false, false);
        }
        else if (1 == randomNum) {

            int parameterId = -1;
            int primaryId = -1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (2 == randomNum) {

            int parameterId = 1;
            int primaryId = -1;
            int secondaryId = 1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }
        else if (3 == randomNum) {

            int parameterId = -1;
            int primaryId = 1;
            int secondaryId = -1;
            int tipId = 1;
            digitsValues = computeDigitValues(parameterId, primaryId, secondaryId, tipId, randomNum, result, false, false, false, false);
        }

        // Worked example for 37: 3700 - 37 = 3663, which equals 37 × 99.
        int part1 = multiplicand * 100;
        int part2 = part1 - multiplicand;

        // Unlike the other tricks, this shortcut opens with a method heading, because a second
        // method follows.
        String shortcutText = underlinedLabel(1);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("99", blueColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("99", blueColor) + " " + equalsSign + " " + colorText("100", yellowColor) + " " + "-" + " " + colorText("1", greenColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("100", yellowColor) + " " + equalsSign + " " + colorText("" + part1, magentaColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("1", greenColor) + " " + equalsSign + " " + colorText("" + multiplicand, redColor);
        shortcutText += lineBreak() + smallLabel("4") + colorText("" + part1, magentaColor) + " " + "-" + " " + colorText("" + multiplicand, redColor) + " " + equalsSign + " " + part2;
        shortcutText += lineBreak();

        // Second method: (n - 1) followed by the two digits of (100 - n)
        if (multiplicand <= 100) {
            // The guard keeps this value non-negative. For multiplicands above 100 the second
            // method is left out entirely.
            int hundredMinusMultiplicand = 100 - multiplicand;
            // Worked example for 37: 36 followed by 63 gives 3663.
            int multiplicandMinusOne = multiplicand - 1;

            shortcutText += lineBreak() + underlinedLabel(2);
            shortcutText += lineBreak();
            shortcutText += lineBreak() + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + "99" + " " + equalsSign + " " + result;
            shortcutText += lineBreak();
            shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + "-" + " 1 " + equalsSign + " " + colorText("" + multiplicandMinusOne, blueColor);
            // Two digits are needed after n - 1. The else branch pads single-digit values with a
            // literal "0".
            if(hundredMinusMultiplicand >= 10)
            {
                shortcutText += lineBreak() + smallLabel("2") + "100" + " " + "-" + " " + colorText("" + multiplicand, redColor) + " " + equalsSign + " " + colorText("" + hundredMinusMultiplicand, yellowColor);
                // The underscore only separates the two coloured groups in the display. The digits
                // read straight across form the result.
                shortcutText += lineBreak() + smallLabel("3") + colorText("" + multiplicandMinusOne, blueColor) + "_" + colorText("" + hundredMinusMultiplicand + "", yellowColor) + " " + equalsSign + " " + result;
            }
            else
            {
                // Worked example for 95: 100 - 95 = 5, shown as "05", so 94_05 gives 9405. At 100
                // the value is 0, which shows as "00", so 99_00 gives 9900.
                shortcutText += lineBreak() + smallLabel("2") + "100" + " " + "-" + " " + colorText("" + multiplicand, redColor) + " " + equalsSign + " " + "0" + colorText("" + hundredMinusMultiplicand, yellowColor);
                shortcutText += lineBreak() + smallLabel("3") + colorText("" + multiplicandMinusOne, blueColor) + "_0" + colorText("" + hundredMinusMultiplicand + "", yellowColor) + " " + equalsSign + " " + result;
            }
        }

        try {
            trickDetails.setTitle(multiplicand + " " + multiplySign + " " + multiplier2);
            trickDetails.setKey(multiplicand + multiplySign + multiplier2);
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(digitsValues[0]));
            trickDetails.setDescription(String.valueOf(digitsValues[1]));
            trickDetails.setExample(String.valueOf(digitsValues[2]));
            trickDetails.setTip(String.valueOf(digitsValues[3]));
            trickDetails.setShortcut(shortcutText);
        } catch (Exception e) {
        }

        return trickDetails;
    }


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
        int answer = num1 * num2;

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
        float fourthPart = (float) num1 / 4;
        float threePart = 3 * fourthPart;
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
                + " " + equalsSign + " " + colorText(formatNumber(fourthPart), blueColor);
        resultString += lineBreak();
        resultString += smallLabel("2") + colorText(formatNumber(fourthPart), blueColor)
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
        // The quotient is first, and first is what is passed to computeDigitValues and used as the
        // image name.
        int dividend = first * second;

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
        String resultString = dividend + " " + divideSign
                + " " + second + ""
                + " " + equalsSign + " " + first;

        try {
            trickDetails.setTitle(dividend + " " + divideSign + " " + second);
            // The key uses a literal "÷", while the title uses divideSign ("/"). The two strings
            // therefore differ in their symbol.
            trickDetails.setKey(dividend + "÷" + second);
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


    public static TrickDetails divideByHalf(int x) {
        TrickDetails soln = new TrickDetails();
        int inverseValue = 1;
        int baseNumber, dividend;
        int quotient;
        int partialMultiplier;

        // partialMultiplier is 0..19, so baseNumber falls in the band (x-1)*20+1 .. x*20. For
        // example, x = 2 gives 21..40.
        partialMultiplier = ((int)(Math.random() * 20));
        baseNumber = partialMultiplier + (x - 1) * 20 + 1;
        // Dividing by 0.5 is doubling, so the answer is 2*baseNumber. dividend is then exact:
        // quotient/2 == baseNumber. Example: base 26 gives 26 / 0.5 = 52.
        quotient = 2 * baseNumber;
        dividend= quotient/2 ;

        int[]val=new int[4];

        // type is 0..3 and picks both the sign pattern for the distractors and the index of the
        // correct option. One branch always runs, so val never stays all zeros.
        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            // Here the options are built around quotient, the value shown as the answer, and not
            // around dividend.
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        String shortcut="";
        shortcut += TableQuestions.colorText(dividend + "", TableQuestions.redColor) + " " + TableQuestions.divideSign
                + " " + TableQuestions.colorText("0.5",TableQuestions.magentaColor) + " "
                + TableQuestions.equalsSign + " " + quotient;

        shortcut += lineBreak();

        shortcut += lineBreak() + smallLabel("1") + TableQuestions.colorText("0.5",TableQuestions.magentaColor) + " "
                + TableQuestions.equalsSign + " " + "1" + " " + TableQuestions.divideSign
                + " " + TableQuestions.colorText("2",TableQuestions.cyanColor);

        shortcut += lineBreak() + smallLabel("2") + TableQuestions.colorText(dividend + "", TableQuestions.redColor) + " "
                + TableQuestions.multiplySign + " " + TableQuestions.colorText("2",TableQuestions.cyanColor) + " "
                + TableQuestions.equalsSign + " " + quotient;

        // The setters run inside a try block. If one of them throws, soln is returned with only
        // the earlier fields set.
        try{
            soln.setTitle(dividend + " " + TableQuestions.divideSign + " " +"0.5");
            // The key uses the ÷ character, while the title uses divideSign ("/"). The two strings
            // therefore differ.
            soln.setKey(dividend + "÷" +"0.5");
            // The image name carries the answer as text. Callers read it back, as
            // createRandomProblem does via getImageName.
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    public static TrickDetails divideByTwo(int x) {
        TrickDetails soln = new TrickDetails();
        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        // The quotient is picked first and the dividend is built as a multiple of it, so the
        // division is always exact. Example: x = 1, partial 6 gives quotient 7 and 14 / 2 = 7.
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 2 * quotient;
        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        String shortcut=numberToDivide + " " + TableQuestions.divideSign + " " + 2 + " " + TableQuestions.equalsSign
                + " " + quotient;
        try{
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 2 );
            soln.setKey(numberToDivide + "÷" + 2 );
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    public static TrickDetails divideByThree(int x) {
        TrickDetails soln = new TrickDetails();
        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 3 * quotient;
        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        String shortcut=numberToDivide + " " + TableQuestions.divideSign + " 3" + " " + TableQuestions.equalsSign
                + " " + quotient;
        try{
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 3);
            soln.setKey(numberToDivide + "÷" + 3);
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }
    public static TrickDetails divideByFour(int x) {
        TrickDetails soln = new TrickDetails();

        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;
        // Divide by four uses a band of 10 values per level instead of 20: quotient is (x-1)*10+1
        // .. x*10. Example: x = 3, partial 4 gives 100 / 4 = 25.
        partialMultiplier = ((int) (Math.random() * 10));
        quotient = partialMultiplier + (x - 1) * 10 + 1;
        numberToDivide = 4 * quotient;

        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        String shortcut = "";
        shortcut += TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor) + " " + TableQuestions.divideSign + " "
                + TableQuestions.colorText("4",TableQuestions.magentaColor) + " " + TableQuestions.equalsSign + " " + quotient;

        shortcut += lineBreak();

        shortcut += lineBreak() + smallLabel("1") + TableQuestions.colorText("4",TableQuestions.magentaColor) + " " + TableQuestions.equalsSign + " " + TableQuestions.colorText("2",TableQuestions.yellowColor)
                + " " + TableQuestions.multiplySign + " " + TableQuestions.colorText("2",TableQuestions.cyanColor);

        // numberToDivide is 4*quotient, so numberToDivide/2 is exact and halving it again gives
        // quotient.
        shortcut += lineBreak() + smallLabel("2") + TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor) + " " + TableQuestions.divideSign + " "
                + TableQuestions.colorText("2",TableQuestions.yellowColor) + " " + TableQuestions.equalsSign + " " + TableQuestions.colorText(numberToDivide/2 + "", TableQuestions.blueColor);

        shortcut += lineBreak() + smallLabel("3") + TableQuestions.colorText((numberToDivide/2) + "", TableQuestions.blueColor)
                + " " + TableQuestions.divideSign + " " + TableQuestions.colorText("2",TableQuestions.cyanColor) + " " + TableQuestions.equalsSign +
                " " + quotient;


        try{
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 4 );
            soln.setKey(numberToDivide + "÷" + 4 );
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    public static TrickDetails divideByFive(int x) {
        TrickDetails soln= new TrickDetails();
        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 5 * quotient;
        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        // tenth can have a .5 part when quotient is odd. Example: 35 / 10 = 3.5, then 3.5 * 2 = 7.
        // formatNumber prints 3.5 in that case and a plain integer otherwise.
        float tenth=(float)numberToDivide/10;
        // doubledTenth is the final result of the shortcut shown for divide by five, and it equals
        // quotient.
        int doubledTenth= (int)(2*tenth);

        String shortcut = "";
        shortcut += TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor) + " " + TableQuestions.divideSign + " "
                + TableQuestions.colorText("5",TableQuestions.blueColor) + " " + TableQuestions.equalsSign + " " + quotient;

        shortcut += lineBreak();

        shortcut += lineBreak() + smallLabel("1") + TableQuestions.colorText("5",TableQuestions.blueColor) + " " + TableQuestions.equalsSign + " " +
                TableQuestions.colorText("10",TableQuestions.yellowColor) + " " + TableQuestions.divideSign + " " + TableQuestions.colorText("2",TableQuestions.greenColor);

        shortcut += lineBreak() + smallLabel("2") + TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor)
                + " " + TableQuestions.divideSign + " " + TableQuestions.colorText("10",TableQuestions.yellowColor) + " " +
                TableQuestions.equalsSign + " " + TableQuestions.colorText(formatNumber(tenth) + "", TableQuestions.magentaColor);

        shortcut += lineBreak() + smallLabel("3") + TableQuestions.colorText(formatNumber(tenth) + "", TableQuestions.magentaColor) + " "
                + TableQuestions.multiplySign + " " +  TableQuestions.colorText("2",TableQuestions.greenColor) + " " + TableQuestions.equalsSign + " " + doubledTenth;


        try {
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 5);
            soln.setKey(numberToDivide + "÷" + 5);
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }

    catch(Exception e){
    }
        return soln;
    }

    public static TrickDetails divideBySix(int x) {
        TrickDetails soln = new TrickDetails();
        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 6 * quotient;
        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }

        // numberToDivide is 6*quotient and so always even, which makes half whole. formatNumber
        // then prints it without a decimal point. Example: 42 / 2 = 21, and 21 / 3 = 7.
        float half = (float) numberToDivide/2;

        String shortcut = "";
        shortcut += TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor) + " " + TableQuestions.divideSign + " " +
                TableQuestions.colorText("6",TableQuestions.blueColor)  + " " + TableQuestions.equalsSign + " " +
                quotient;

        shortcut += lineBreak();

        // This line splits 6 into 3 × 2. The colours tie each factor to the step that uses it
        // below.
        shortcut += lineBreak() + TableQuestions.colorText("6",TableQuestions.blueColor) + " " + TableQuestions.equalsSign + " "
                + TableQuestions.colorText("3",TableQuestions.greenColor) + " " + TableQuestions.multiplySign + " " + TableQuestions.colorText("2",TableQuestions.magentaColor);

        shortcut += lineBreak();

        shortcut += lineBreak() + smallLabel("1") + TableQuestions.colorText(numberToDivide + "",
                TableQuestions.redColor) + " " + TableQuestions.divideSign + " " + TableQuestions.colorText("2",TableQuestions.magentaColor) + " "
                + TableQuestions.equalsSign + " " + TableQuestions.colorText(formatNumber(half) + "",TableQuestions.yellowColor);

        shortcut += lineBreak() + smallLabel("2") + TableQuestions.colorText(formatNumber(half) + "", TableQuestions.yellowColor) + " "
                + TableQuestions.divideSign + " " + TableQuestions.colorText("3",TableQuestions.greenColor) + "  " + TableQuestions.equalsSign + " " + quotient;

        try {
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 6);
            soln.setKey(numberToDivide + "÷" + 6);
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    public static TrickDetails divideBySeven(int x) {
        TrickDetails soln= new TrickDetails();

        int inverseValue = 1;
        int quotient;
        int numberToDivide;

        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 7 * quotient;

        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }


        String shortcut=numberToDivide + " " + TableQuestions.divideSign + " " + 7 + " " + TableQuestions.equalsSign
                + " " + quotient;
        try {
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " +  7);
            soln.setKey(numberToDivide + "÷" +  7);
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    public static TrickDetails divideByEight(int x) {
        TrickDetails soln= new TrickDetails();

        int inverseValue = 1;
        int quotient;
        int numberToDivide;

        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 8 * quotient;

        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }


        String shortcut = "";
        // numberToDivide is 8*quotient, so all three halvings are exact. Example: 56 gives 28,
        // then 14, then 7, which is the quotient printed in step 3.
        int half = numberToDivide/2;
        int quarter = half/2;

        shortcut += TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor) + " " + TableQuestions.divideSign
                + " " + TableQuestions.colorText("8",TableQuestions.blueColor) + " " + TableQuestions.equalsSign + " "
                + quotient;

        shortcut += lineBreak();

        // This line splits 8 into three factors of 2. Each factor is coloured to match one halving
        // step below.
        shortcut += lineBreak() + TableQuestions.colorText("8",TableQuestions.blueColor) + " " + TableQuestions.equalsSign
                + " " + TableQuestions.colorText("2",TableQuestions.greenColor) + " " + TableQuestions.multiplySign + " "
                + TableQuestions.colorText("2",TableQuestions.yellowColor) + " " + TableQuestions.multiplySign + " " + TableQuestions.colorText("2",TableQuestions.magentaColor);

        shortcut += lineBreak();

        shortcut += lineBreak() + smallLabel("1") + TableQuestions.colorText(numberToDivide + "", TableQuestions.redColor)
                + " " + TableQuestions.divideSign + " " +  TableQuestions.colorText("2",TableQuestions.greenColor) + " "
                + TableQuestions.equalsSign + " " + TableQuestions.colorText(half +"",TableQuestions.orangeColor);

        shortcut += lineBreak() + smallLabel("2") + TableQuestions.colorText(half +"",TableQuestions.orangeColor)
                + " " + TableQuestions.divideSign + " " +  TableQuestions.colorText("2",TableQuestions.yellowColor) + " "
                + TableQuestions.equalsSign + " " + TableQuestions.colorText(quarter +"",TableQuestions.cyanColor);

        shortcut += lineBreak() + smallLabel("3") + TableQuestions.colorText(quarter +"",TableQuestions.cyanColor)
                + " " + TableQuestions.divideSign + " " +  TableQuestions.colorText("2",TableQuestions.magentaColor) + " "
                + TableQuestions.equalsSign + " " + quotient;


        try {
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 8);
            soln.setKey(numberToDivide + "÷" + 8);
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }
    public static TrickDetails divideByNine(int x) {
        TrickDetails soln= new TrickDetails();

        int inverseValue = 1;
        int quotient;
        int numberToDivide;
        int partialMultiplier;

        partialMultiplier = ((int)(Math.random() * 20));
        quotient = partialMultiplier + (x - 1) * 20 + 1;
        numberToDivide = 9 * quotient;

        int[]val=new int[4];

        int type=(int)(Math.random()*4);
        if (type==0){
            int OP1=1;int OP2=1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        } else if (type==1) {
            int OP1=-1;int OP2=-1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }else if (type==2) {
            int OP1=1;int OP2=-1;int OP3=1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }
        else if (type==3) {
            int OP1=-1;int OP2=1;int OP3=-1;
            val=TableQuestions.computeDigitValues(OP1, OP2, OP3, inverseValue, type, quotient,false,false,false,false);
        }


        String shortcut=numberToDivide + " " + TableQuestions.divideSign + " " + 9 + " " + TableQuestions.equalsSign
                + " " + quotient;
        try {
            soln.setTitle(numberToDivide + " " + TableQuestions.divideSign + " " + 9 );
            soln.setKey(numberToDivide + "÷" + 9 );
            soln.setImageName(quotient + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3]+"");
            soln.setShortcut(shortcut);
        }
        catch (Exception e){
        }
        return soln;
    }

    /**
     * This multiplies number by itself power-1 times. For power 1 or less the loop never runs and
     * number is returned. Example: power(3, 4) = 81.
     */
    public static int power(int number, int power) {
        int result = number;
        for (int i = 1; i < power; i++) {
            result = result * number;
        }
        return result;
    }


    // Builds an addition problem whose operands grow with the difficulty level.
    public static TrickDetails createRandomProblem(int difficultyLevel) {
        TrickDetails soln = new TrickDetails();
        int firstTerm, secondTerm, sum;
        if (difficultyLevel <= 5) {
            // Up to level 5, each term lies in [5L, 15L). Example: level 3 gives 15..44.
            firstTerm = (int) (Math.random() * difficultyLevel * 10) + difficultyLevel * 5;
            secondTerm = (int) (Math.random() * difficultyLevel * 10) + difficultyLevel * 5;
        } else {
            // Above level 5, each term lies in [(L-5)*50, (L-5)*50 + (L-4)*50). Example: level 6
            // gives 50..149.
            firstTerm = (int) (Math.random() * (difficultyLevel - 4) * 50) + (difficultyLevel - 5) * 50;
            secondTerm = (int) (Math.random() * (difficultyLevel - 4) * 50) + (difficultyLevel - 5) * 50;
        }
        sum = firstTerm + secondTerm;

        int[] val = new int[4];

        int type = (int) (Math.random() * 4);
        if (type == 0) {
            int OP1 = 1;
            int OP2 = 1;
            int OP3 = 1;
            // The distractors are built around the sum, using the same sign patterns as the
            // division builders.
            val = TableQuestions.computeDigitValues(OP1, OP2, OP3, 1, type, sum, false, false, false, false);
        } else if (type == 1) {
            int OP1 = -1;
            int OP2 = -1;
            int OP3 = -1;
            val = TableQuestions.computeDigitValues(OP1, OP2, OP3, 1, type, sum, false, false, false, false);
        } else if (type == 2) {
            int OP1 = 1;
            int OP2 = -1;
            int OP3 = 1;
            val = TableQuestions.computeDigitValues(OP1, OP2, OP3, 1, type, sum, false, false, false, false);
        } else if (type == 3) {
            int OP1 = -1;
            int OP2 = 1;
            int OP3 = -1;
            val = TableQuestions.computeDigitValues(OP1, OP2, OP3, 1, type, sum, false, false, false, false);
        }

        try {
            soln.setTitle(firstTerm + " " + TableQuestions.plusSign + " " + secondTerm);
            soln.setKey(firstTerm + "+" + secondTerm);
            soln.setImageName(sum + "");
            soln.setFormula(val[0] + "");
            soln.setDescription(val[1] + "");
            soln.setExample(val[2] + "");
            soln.setTip(val[3] + "");
            // The shortcut reuses the title and image name set just above, so it has to come after
            // those setters.
            soln.setShortcut(soln.getTitle() + " " + TableQuestions.equalsSign + " " + soln.getImageName());
        } catch (Exception e) {
        }
        return soln;
    }

    /**
     * The shortcut text is HTML for display, so line breaks use <br> rather than a newline.
     */
    public static String lineBreak() {
        return "<br>";
    }

    /**
     * This prints a float without ".0" when it is whole (7.0 becomes "7") and uses the default
     * float text otherwise ("3.5").
     */
    public static String formatNumber(float number) {
        // The cast truncates toward zero, so only whole values compare equal to temp.
        int temp = (int) number;
        if (number == temp)
            return temp + "";
        else
            return number + "";
    }

    public static String smallLabel(String smallLabel) {
        // The label is rendered as small italic text followed by a colon and two spaces, e.g. "1:
        // ".
        return "<small>" + italic(smallLabel) + ":" + "</small>" + "  ";
    }

    /**
     * The colour value comes straight from the string resources and is placed inside the tag as it
     * stands.
     */
    public static String colorText(String textToColor, String color) {
        return "<font color=" + color + ">" + textToColor + "</font>";
    }

    // Builds four answer options by shifting the digits of ans; the correct answer is placed at index type.
    public static int[] computeDigitValues(int OP1, int OP2, int OP3, int inverseValue, int type, int ans, boolean isSmallTable, boolean forbiggerPowerTen1, boolean forbiggerPowerTen2, boolean forbiggerPowerTen3) {
        int[] valueArray = new int[4];
        int val;
        // The flags divide ans down so only the leading part is shifted. The fixed tail (25, 625
        // or 5625) is added back after the loop.
        if(isSmallTable){
            val = ans / 100;
        }
        else if(forbiggerPowerTen1 || forbiggerPowerTen2){
            val = ans / 1000;
        }
        else if(forbiggerPowerTen3){
            val = ans / 10000;
        }
        else{
            val = ans;
        }
        valueArray[0] = valueArray[1] = valueArray[2] = valueArray[3] = val;
        int digit;
        int k = 1;
        // This is a do-while, so the ones place is always shifted at least once, even when val is
        // below 10.
        do {
            digit = val / k;
            if ((digit % 10) != 0) {
                valueArray[0] = valueArray[0] + OP1 * k;
                valueArray[1] = valueArray[1] + OP2 * k * 2;
            }
            else if(k*100 >= val){
                valueArray[0] = valueArray[0] + OP1 * k;
                valueArray[1] = valueArray[1] + OP2 * k * 2;
            }

            // After this division, digit % 10 is the next higher digit of val. That drives the
            // tens-scale shifts in slots 2 and 3.
            digit = digit / 10;
            if ((digit % 10) != 0) {
                valueArray[2] = valueArray[2] + OP3 * k * 10;
                // Slot 3 always moves by inverseValue, not by an OP sign. Every caller in this
                // class passes 1, so slot 3 only grows.
                valueArray[3] = valueArray[3] + inverseValue * k * 20;
            }
            else if(k*100 >= val){
                valueArray[2] = valueArray[2] + OP3 * k * 10;
                valueArray[3] = valueArray[3] + inverseValue * k * 20;
            }
            k = k * 10;
        } while ((k * 10) < val);
        if(isSmallTable){
            // This rebuilds the scaled-down value, e.g. val 12 becomes 1225. Every option ends in
            // the same tail.
            valueArray[0] = valueArray[0] * 100 + 25;
            valueArray[1] = valueArray[1] * 100 + 25;
            valueArray[2] = valueArray[2] * 100 + 25;
            valueArray[3] = valueArray[3] * 100 + 25;
        }
        else if(forbiggerPowerTen1 || forbiggerPowerTen2){
            valueArray[0] = valueArray[0] * 1000 + 625;
            valueArray[1] = valueArray[1] * 1000 + 625;
            valueArray[2] = valueArray[2] * 1000 + 625;
            valueArray[3] = valueArray[3] * 1000 + 625;
        }
        else if(forbiggerPowerTen3){
            valueArray[0] = valueArray[0] * 10000 + 5625;
            valueArray[1] = valueArray[1] * 10000 + 5625;
            valueArray[2] = valueArray[2] * 10000 + 5625;
            valueArray[3] = valueArray[3] * 10000 + 5625;
        }
        // Placing the real answer last means its slot keeps ans whatever the shifts did. type must
        // be 0..3, or this throws.
        valueArray[type] = ans;
        return valueArray;

    }

/**
 * Builds square drills for numbers of special shapes. Each returns a TrickDetails in the same order
 * as every other builder: the title is the question, the image name the answer, formula through tip
 * the four values from computeDigitValues, and the shortcut the HTML-style step-by-step working.
 */


    /**
     * Squares numbers of the form X25. The working shown is X^2 + X/2, times 10, followed by 625.
     * For example, 325: 9 + 1.5 = 10.5, times 10 is 105, giving 105_625 = 105625.
     */
    public static TrickDetails squareEndingIn25(int cycle){
        TrickDetails trickDetails = new TrickDetails();
        // The base is capped at 300 and Math.random adds 0..9, so X stays within 300..309 at most.
        // Then 30925^2 is about 956 million, which still fits in an int.
        int lowerLimit = cycle< 300? cycle: 300;
        int scale = ((int)(Math.random()*10))+ lowerLimit;
        int number = 100* Math.abs(scale) +  25;
        int ans = number*number;
        int[] result = new int[4];
        // The value is 0..3, so exactly one branch always runs. Only the sign pattern passed to
        // computeDigitValues differs between branches.
        int indexSecondSign = (int)(Math.random()*4);
        if(indexSecondSign==0)
            result = computeDigitValues(1, 1, 1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==1)
            result = computeDigitValues(-1, -1, -1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==2)
            result = computeDigitValues(1, -1, 1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==3)
            result = computeDigitValues(-1, 1, -1, 1, indexSecondSign, ans, false, true, false, false) ;

        int xx = number/100;
        int x2 = (xx)*(xx);
        // X/2 is kept as a float because odd X gives a .5. Multiplying by 10 at the next step
        // makes it whole again, so the int cast below loses nothing.
        float xBy2 = (1f*xx)/2;
        float xBy2PlusX2 = x2  + xBy2;
        int ten_xBy2PlusX2 = (int)(xBy2PlusX2*10);

        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append( colorText("" + xx, redColor) + ("25") + superscript(2) + " " + equalsSign + " " + ans );
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + colorText("" + xx, redColor) + superscript(2)  + " " + equalsSign + " " + colorText( "" + x2, blueColor));
        sb.append(lineBreak() + smallLabel("2") + colorText( "" + xx, redColor) + " " + div+ " 2 " + equalsSign + " " + colorText( "" + formatNumber(xBy2), greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText( "" + formatNumber(xBy2), greenColor) + " + "  + colorText( "" + x2, blueColor) + " " + equalsSign + " " + colorText( ""+ formatNumber(xBy2PlusX2), yellowColor));
        sb.append(lineBreak() + smallLabel("4") + colorText( ""+ formatNumber(xBy2PlusX2), yellowColor) + " " + mul+" 10 " + equalsSign  + " " + colorText(""+ ten_xBy2PlusX2, magentaColor));
        // The _625 is appended as text rather than added arithmetically. The X part is a count of
        // thousands, so 105 followed by 625 reads as 105625.
        sb.append(lineBreak() + smallLabel("5") + colorText(""+ ten_xBy2PlusX2, magentaColor) + ("_625") + " " + equalsSign + " " + ans);
        // If any setter throws, the remaining fields stay unset and the partly filled object is
        // still returned.
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares numbers of the form X75 using (X*10 + 5) * (X + 1), followed by 625. For example,
     * 275: 25 * 3 = 75, giving 75_625 = 75625.
     */
    public static TrickDetails squareEndingIn75(int cycle){
        TrickDetails trickDetails = new TrickDetails();
        // X is rand(0..9) + 3*(cycle-1) + 1, with 3*(cycle-1) capped at 300 as in the 25 and 95
        // cases, so X stays within 310 and 31075^2 still fits in an int.
        int number = 100* (Math.abs((int)(Math.random()*10)+Math.min(3*(cycle-1), 300)+1)) +  75;
        int ans = number*number;
        int[] result = new int[4];
        int indexSecondSign = (int)(Math.random()*4);
        if(indexSecondSign==0)
            result = computeDigitValues(1, 1, 1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==1)
            result = computeDigitValues(-1, -1, -1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==2)
            result = computeDigitValues(1, -1, 1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==3)
            result = computeDigitValues(-1, 1, -1, 1, indexSecondSign, ans, false, false, true, false) ;

        int x = number/100;
        // This multiplies the two-digit "X5" by X + 1, which matches the working shown in step 1.
        int xx5 = ((x*10)+5)*(x+1);
        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append( colorText("" + x, redColor) + "7" + colorText("5", TableQuestions.blueColor) + superscript(2) + " " + TableQuestions.equalsSign + " " + ans );
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + colorText("" + x, redColor) + colorText("5", TableQuestions.blueColor) + " " + TableQuestions.mul+" (" + colorText("" + x, redColor) + " + 1) " + TableQuestions.equalsSign + " " + colorText("" + xx5, greenColor));
        sb.append(lineBreak() + smallLabel("2") + colorText( "" + xx5, greenColor)+("_625") + " " + TableQuestions.equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares numbers of the form X95 using ((X+1)^2 * 10 - (X+1)), followed by 025. For example,
     * 195: X+1 = 2, 4 * 10 - 2 = 38, giving 38_025 = 38025.
     */
    public static TrickDetails squareEndingIn95(int cycle){
        TrickDetails trickDetails = new TrickDetails();
        // The cap at 300 keeps X within 300..309, so 30995^2 still fits in an int.
        int lowerLimit = cycle< 300? cycle: 300;
        int random = ((int)(Math.random()*10))+ lowerLimit;
        int number = 100* Math.abs(random) +  95;
        int ans = number*number;
        int[] result = new int[4];
        int t = (int)(Math.random()*4);
        if(t==0)
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, false) ;
        else if(t==1)
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, false) ;
        else if(t==2)
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, false) ;
        else if(t==3)
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, false) ;

        int x = number/100;
        int xPlusOne = x+1;
        int xPlusOneSquare = xPlusOne*xPlusOne;
        int xPlusOneSquare_10 = xPlusOneSquare*10;
        int xx95 = xPlusOneSquare_10 - xPlusOne;

        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append(colorText("" + x, redColor) + ("95") + superscript(2) + " " + equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + colorText("" + x, redColor)  + " + 1 = " + colorText( ""+ xPlusOne, blueColor) );
        sb.append(lineBreak() + smallLabel("2") + colorText("" + xPlusOne, blueColor) + superscript(2)+  " " + equalsSign + " " + colorText( "" + xPlusOneSquare, greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText("" + xPlusOneSquare, greenColor) + " " + mul+ " 10 - "+ colorText("" + xPlusOne, blueColor) + " " + equalsSign + " " + colorText( "" + xx95 , magentaColor));
        // The _025 pad keeps three digits after the thousands part. This is needed because the
        // fixed tail is 25, not 625.
        sb.append(lineBreak() + smallLabel("4") + colorText( ""+ xx95 , magentaColor)+( "_025") + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares numbers of the form X125 using (X^2 + X/4) * 100 + 1, followed by 5625. For example,
     * 2125: (4 + 0.5) * 100 = 450, plus 1 is 451, giving 451_5625 = 4515625.
     */
    public static TrickDetails squareEndingIn125(int cycle){
        TrickDetails trickDetails = new TrickDetails();
        int lowerLimit = (cycle-1)*3;
        int random = ((int)(Math.random()*10))+ lowerLimit;
        // Any draw above 30 is replaced by a fresh one in 0..30. X = random + 1 therefore stays
        // within 1..31, and 31125^2 (about 969 million) fits in an int.
        random = random>30?((int)(Math.random()*31)):random;
        int  number = 1000* Math.abs(1 + (random)) + 125;
        int ans = number*number;
        int[] result = new int[4];
        int t = (int)(Math.random()*4);
        if(t==0)
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, true) ;
        else if(t==1)
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, true) ;
        else if(t==2)
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, true) ;
        else if(t==3)
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, true) ;

        int x = number/1000;
        int x2 = x*x;
        float xBy4 = (x*1f)/4;
        // X/4 is a whole number, .25, .5 or .75, so times 100 it is always whole and the int cast
        // drops nothing.
        int xx125 = (int)(100*(x2+xBy4));
        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append(colorText("" + x, redColor) + ("125") + superscript(2) + " " + TableQuestions.equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + "("+ colorText( "" + x, redColor) +superscript(2) + " + "+ colorText( "" + x, redColor) + " " + div+ " 4" + ") " + mul + " 100 + 1_" + colorText("5625", TableQuestions.greenColor));
        sb.append(lineBreak() + smallLabel("2") + "("+x2 + " + " + formatNumber(xBy4) +  ") " + mul + " 100 + 1_" + colorText("5625", TableQuestions.greenColor));
        sb.append(lineBreak() + smallLabel("3")  + (xx125) + " + 1_" + colorText("5625", greenColor) );
        // Step 4 folds the carried 1 into the leading part, which is why xx125 + 1 appears here
        // but not in step 3.
        sb.append(lineBreak() + smallLabel("4")  + (xx125+1) + "_" + colorText("5625", greenColor) + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares 10..19 as (N + unit) * 10 + unit^2. For example, 13: 13 + 3 = 16, times 10 is 160,
     * plus 9 gives 169.
     */
    public static TrickDetails squareFromTens(int cycle) {
        TrickDetails trickDetails = new TrickDetails();

        // Before cycle 4 the number is 10..15; from cycle 4 on it is 10..19.
        int number =  10 +  (int)(cycle<4?Math.random()*6 :Math.random()*10);
        int ans = number*number;
        int[] result = new int[4];
        // The value is 0..3. The final else catches 3, so result is always reassigned.
        int t = (int)(Math.random()*4);
        if(t==0) {
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, false);
        }

        int unit =  number%10;
        // This is the number plus its unit digit. For 17 it is 24, and 240 +
        // 49 = 289.
        int numberPlusUnit = number + unit;
        int unitSquare = unit*unit;
        //Algo
        StringBuilder sb =new StringBuilder();
        // The leading "1" is hard-coded, which holds because number is always within 10..19.
        sb.append("1" + colorText("" + unit, redColor) + superscript(2) + " " + TableQuestions.equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + "1" + colorText("" + unit, redColor) + " + "+ colorText("" + unit, redColor) + " " + equalsSign + " " + colorText("" + numberPlusUnit, blueColor));
        sb.append(lineBreak() + smallLabel("2") + colorText("" + numberPlusUnit, blueColor)  + " " + mul+ " 10 = " + colorText("" + numberPlusUnit*10, greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText("" + unit, redColor) + " " + mul+ " "+ colorText("" + unit, redColor) + " " + equalsSign + " " + colorText("" + unitSquare, yellowColor));
        sb.append(lineBreak() + smallLabel("4") + colorText( ""+ numberPlusUnit*10, greenColor) + " + " + colorText("" + unitSquare, yellowColor) + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares 20..29 as 400 + unit * 40 + unit^2, with the 20 part split out. For example, 23: 400
     * + 120 + 9 = 529.
     */
    public static TrickDetails squareFromTwenties(int cycle) {
        TrickDetails trickDetails = new TrickDetails();

        // Before cycle 4 the range is 20..25; after that it is 20..29.
        int number =  20 +  (int)(cycle<4?Math.random()*6 :Math.random()*10);
        int ans = number*number;
        int[] result = new int[4];
        int t = (int)(Math.random()*4);
        if(t==0) {
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, false);
        }

        int unit =  number%10;
        int unitx40 = unit*40;
        int unitSquare = unit*unit;
        //Algo
        StringBuilder sb =new StringBuilder();
        // Two methods are rendered. The second is a shortened form that starts from the fixed 400,
        // and its hard-coded leading "2" relies on the range above.
        sb.append(underlinedLabel(1) + lineBreak());
        sb.append(lineBreak() + colorText("" + number, redColor) + superscript(2) + " " + TableQuestions.equalsSign + " " + ans);
        sb.append(lineBreak());

        sb.append(lineBreak() + smallLabel("1") + colorText("" + number, redColor) + " " + equalsSign + " " + colorText("20", blueColor) + " + "+ colorText("" + unit, yellowColor) );
        sb.append(lineBreak() + smallLabel("2") + colorText("20", blueColor) + " " + mul+ " 2 " + equalsSign + " " + colorText("40", greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText("20", blueColor) + superscript(2) + " " + equalsSign + " " + colorText("400", magentaColor));
        sb.append(lineBreak() + smallLabel("4") + colorText("" + unit, yellowColor) + " " + mul+ " "+ colorText("40", greenColor) + " " + equalsSign + " " + colorText("" + unitx40, cyanColor));
        sb.append(lineBreak() + smallLabel("5") + colorText("" + unit, yellowColor) + superscript(2) + " " + equalsSign + " " + colorText("" + unitSquare, orangeColor));
        sb.append(lineBreak() + smallLabel("6") + colorText( "400", magentaColor) + " + " + colorText("" + unitx40, cyanColor) + " + " + colorText("" + unitSquare, orangeColor) + " " + equalsSign + " " + ans);

        sb.append(lineBreak());
        sb.append(lineBreak() + underlinedLabel(2));
        sb.append(lineBreak());
        sb.append(lineBreak() + "2" + colorText("" + unit, yellowColor) + superscript(2) + " " + equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + colorText("" + unit, yellowColor) + " " + mul+ " 40 " + equalsSign + " " + colorText("" + unitx40, cyanColor));
        sb.append(lineBreak() + smallLabel("2") + colorText("" + unit, yellowColor) + superscript(2) + " " + equalsSign + " " + colorText("" + unitSquare, orangeColor));
        sb.append(lineBreak() + smallLabel("3") + "400 + " + colorText("" + unitx40, cyanColor) + " + " + colorText("" + unitSquare, orangeColor) + " " + equalsSign + " " + ans);

        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares 30..39 as 900 + unit * 60 + unit^2. For example, 34: 900 + 240 + 16 = 1156.
     */
    public static TrickDetails squareFromThirties(int cycle) {
        TrickDetails trickDetails = new TrickDetails();

        // Before cycle 4 the range is 30..35; after that it is 30..39.
        int number =  30 +  (int)(cycle<4?Math.random()*6 :Math.random()*10);
        int ans = number*number;
        int[] result = new int[4];
        int t = (int)(Math.random()*4);
        if(t==0) {
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, false);
        }

        int unit =  number%10;
        int unitx60 = unit*60;
        int unitSquare = unit*unit;
        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append(underlinedLabel(1) + lineBreak());
        sb.append(lineBreak() + colorText("" + number, redColor) + superscript(2) + " " + TableQuestions.equalsSign + " " + ans);
        sb.append(lineBreak());

        sb.append(lineBreak() + smallLabel("1") + colorText("" + number, redColor) + " " + equalsSign + " " + colorText("30", blueColor) + " + "+ colorText("" + unit, yellowColor) );
        sb.append(lineBreak() + smallLabel("2") + colorText("30", blueColor) + " " + mul+ " 2 " + equalsSign + " " + colorText("60", greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText("30", blueColor) + superscript(2) + " " + equalsSign + " " + colorText("900", magentaColor));
        sb.append(lineBreak() + smallLabel("4") + colorText("" + unit, yellowColor) + " " + mul+ " "+ colorText("60", greenColor) + " " + equalsSign + " " + colorText("" + unitx60, cyanColor));
        sb.append(lineBreak() + smallLabel("5") + colorText("" + unit, yellowColor) + superscript(2) + " " + equalsSign + " " + colorText("" + unitSquare, orangeColor));
        sb.append(lineBreak() + smallLabel("6") + colorText( "900", magentaColor) + " + " + colorText("" + unitx60, cyanColor) + " + " + colorText("" + unitSquare,  orangeColor) + " " + equalsSign + " " + ans);

        sb.append(lineBreak());
        sb.append(lineBreak() + underlinedLabel(2));
        sb.append(lineBreak());
        // The leading "3" is hard-coded, which holds because number is always within 30..39.
        sb.append(lineBreak() + "3" + colorText( ""+unit, yellowColor) + superscript(2) + " " + equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + colorText("" + unit, yellowColor) + " " + mul + " 60 " + equalsSign + " " + colorText("" + unitx60, cyanColor));
        sb.append(lineBreak() + smallLabel("2") + colorText("" + unit, yellowColor) + superscript(2) + " " + equalsSign + " " + colorText("" + unitSquare, orangeColor));
        sb.append(lineBreak() + smallLabel("3") + "900 + " + colorText("" + unitx60, cyanColor) + " + " + colorText("" + unitSquare, orangeColor) + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

    /**
     * Squares numbers just under 50. With d = 50 - N, the square is (25 - d) hundreds plus d^2.
     * For example, 47: d = 3, 25 - 3 = 22, 3^2 = 9, giving 22_09 = 2209.
     */
    public static TrickDetails squareNearFifty(int cycle){
        TrickDetails trickDetails = new TrickDetails();
        // The result is 44..49 before cycle 4 and 41..49 after. So d is always 1..9 and 25 - d
        // stays positive.
        int number =  49 -  (int)(cycle<4?Math.random()*6.0 :Math.random()*9.0);
        int ans = number*number;
        int[] result = new int[4];
        int t = (int)(Math.random()*4);
        if(t==0) {
            result = computeDigitValues(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = computeDigitValues(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = computeDigitValues(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = computeDigitValues(-1, 1, -1, 1, t, ans, false, false, false, false);
        }
        int fiveUnit = 50-number;
        int fiveUnit_25 = 25-fiveUnit;
        // d^2 is at most 81, so it always fits in the two digits after the hundreds part.
        int fiveUnitSquare = fiveUnit*fiveUnit;
        //Algo
        StringBuilder sb =new StringBuilder();
        sb.append( colorText("" + number, redColor) + superscript(2) + " " + equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + "50 - "+ colorText( "" + number, redColor) + " " + equalsSign + " " + colorText("" + fiveUnit, blueColor) );
        sb.append(lineBreak() + smallLabel("2") + "25 - " + colorText("" + fiveUnit, blueColor) + " " + equalsSign + " " + colorText("" + fiveUnit_25, greenColor));
        // single-digit squares are padded to two digits
        sb.append(lineBreak() + smallLabel("3") + colorText("" + fiveUnit, blueColor) + superscript(2) + " " + equalsSign + " " + (fiveUnitSquare<=9?"0":"") + colorText("" + fiveUnitSquare, yellowColor));
        // The same zero pad is needed here, otherwise 22 followed by 9 would read as 229 instead
        // of 2209.
        sb.append(lineBreak() + smallLabel("4") + colorText( ""+ fiveUnit_25, greenColor) + "_" + (fiveUnitSquare<=9?"0":"") + colorText("" + fiveUnitSquare, yellowColor) + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTitle(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setImageName(String.valueOf(ans));
            trickDetails.setFormula(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setTip(String.valueOf(result[3]));
            trickDetails.setShortcut(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

/**
 * Builds randomly chosen squaring and power-of-two practice items. Each item carries the answer,
 * four values from computeDigitValues and a step-by-step shortcut text.
 */
    /**
     * Squares a number from 50 to 59 (up to 55 when level is 3 or lower) using (50+d)² =
     * (25+d)·100 + d².
     */
    public static TrickDetails squareFrom50(int level) {
        TrickDetails itemData = new TrickDetails();

        int constant = 50;
        int range = 6;
        // Levels up to 3 give an offset from 0 to 5; higher levels give 0 to 9, so the number
        // stays below 60.
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+4)));
        int numberToBeSquared = constant + randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        // Picks one of four sign patterns for digit5..digit7. Math.random() is below 1, so variant
        // is always 0 to 3 and every case below is reachable.
        int variant = ((int) (Math.random() * 4));
        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                // All four cases pass the same separator and square; only the signs and the
                // variant differ.
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        int onesDigit = numberToBeSquared % 10;
        // This becomes the leading part of the answer. For 53: 25 + 3 = 28.
        int step1_1 = onesDigit + 25;
        // This becomes the last two digits. For 53: 3² = 9, shown as "09". The largest value is
        // 81, so two places always hold it.
        int step1_2 = onesDigit * onesDigit;

        // The heading is written as "5" followed by the ones digit, which matches the number only
        // while it stays in the fifties.
        String shortcutText = "5" + colorText((onesDigit) + "", redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + "25 + " + colorText((onesDigit + ""), redColor) + " " + equalsSign + " " + colorText((step1_1 + ""), blueColor);

        shortcutText += lineBreak();
        // The zero is padded for values up to 9 so the join in step 3 gives four digits, e.g.
        // 28_09.
        shortcutText += smallLabel("2") + colorText((onesDigit + ""), redColor) + superscript(2) + " " + equalsSign + " " + (step1_2 <= 9 ? "0" : "") + colorText((step1_2 + ""), yellowColor);

        shortcutText += lineBreak();
        // For 53 this reads 28_09 = 2809.
        shortcutText += smallLabel("3") + colorText((step1_1 + ""), blueColor) + "_" + (step1_2 <= 9 ? "0" : "") + colorText((step1_2 + ""), yellowColor) + " " + equalsSign + " " + (square);

        // Setters are filled in this fixed order. If digits came back shorter than four, the later
        // fields would stay unset.
        try {
            itemData.setTitle(numberToBeSquared + superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }
    /**
     * Squares a number from 60 to 69 (up to 65 at level 3 or lower) by expanding (60+d)² = 3600 +
     * 120·d + d².
     */
    public static TrickDetails squareFrom60(int level) {
        TrickDetails itemData = new TrickDetails();

        int constant = 60;
        int range = 6;
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+4)));
        int numberToBeSquared = constant + randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));


        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        int onesDigit = numberToBeSquared % 10;
        // This is the middle term 2·60·d. For 64: 4 × 120 = 480.
        int step1_1 = onesDigit * 2 * constant;
        // For 64: 4² = 16, so 3600 + 480 + 16 = 4096.
        int step1_3 = onesDigit * onesDigit;

        // Two methods are shown. The first spells out every step; the second uses 120 and 3600
        // directly.
        String shortcutText = underlinedLabel(1);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += colorText(numberToBeSquared + "", redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText(numberToBeSquared + "", redColor) + " " + equalsSign + " " + colorText("60", blueColor) + " + " + colorText((onesDigit + ""), yellowColor);

        shortcutText += lineBreak();
        // The 120 and 3600 here are fixed text and must match the constant 60 and the value of
        // step1_1.
        shortcutText += smallLabel("2") + colorText("60", blueColor) + " " + multiplySign + " 2 " + equalsSign + " " + colorText("120", greenColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + colorText("60", blueColor) + superscript(2) + " " + equalsSign + " " + colorText("3600", magentaColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("4") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " " + colorText("120", greenColor) + " " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("5") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("6") + colorText("3600", magentaColor) + " + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText +=lineBreak();
        shortcutText += underlinedLabel(2);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        // 6 is an int and the right-hand side is a String, so they concatenate to "6d" rather than
        // add. For d = 4 this shows 64.
        shortcutText += (6 + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + (square)) ;

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " 120 " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("2") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + "3600 + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        try {
            itemData.setTitle(numberToBeSquared + superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }
    /**
     * Same layout as squareFrom60 with base 70: (70+d)² = 4900 + 140·d + d², for numbers 70 to 79.
     */
    public static TrickDetails squareFrom70(int level) {
        TrickDetails itemData = new TrickDetails();

        int constant = 70;
        int range = 6;
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+4)));
        int numberToBeSquared = constant + randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));


        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        int onesDigit = numberToBeSquared % 10;
        // For 73: 3 × 140 = 420, and 4900 + 420 + 9 = 5329.
        int step1_1 = onesDigit * 2 * constant;
        int step1_3 = onesDigit * onesDigit;

        String shortcutText = underlinedLabel(1);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += colorText(numberToBeSquared + "", redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText(numberToBeSquared + "", redColor) + " " + equalsSign + " " + colorText("70", blueColor) + " + " + colorText((onesDigit + ""), yellowColor);

        shortcutText += lineBreak();
        // 140 and 4900 are fixed text tied to the constant 70.
        shortcutText += smallLabel("2") + colorText("70", blueColor) + " " + multiplySign + " 2 " + equalsSign + " " + colorText("140", greenColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + colorText("70", blueColor) + superscript(2) + " " + equalsSign + " " + colorText("4900", magentaColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("4") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " " + colorText("140", greenColor) + " " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("5") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("6") + colorText("4900", magentaColor) + " + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText +=lineBreak();
        shortcutText += underlinedLabel(2);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        // The int 7 concatenates with the following String to form "7d", not a sum.
        shortcutText += (7 +colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + (square)) ;

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " 140 " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("2") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + "4900 + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        try {
            itemData.setTitle(numberToBeSquared + superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }
    /**
     * Same layout with base 80: (80+d)² = 6400 + 160·d + d², for numbers 80 to 89.
     */
    public static TrickDetails squareFrom80(int level) {
        TrickDetails itemData = new TrickDetails();

        int constant = 80;
        int range = 6;
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+4)));
        int numberToBeSquared = constant + randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));

        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        int onesDigit = numberToBeSquared % 10;
        // For 86: 6 × 160 = 960, and 6400 + 960 + 36 = 7396.
        int step1_1 = onesDigit * 2 * constant;
        int step1_3 = onesDigit * onesDigit;

        String shortcutText = underlinedLabel(1);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += colorText(numberToBeSquared + "", redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText(numberToBeSquared + "", redColor) + " " + equalsSign + " " + colorText("80", blueColor) + " + " + colorText((onesDigit + ""), yellowColor);

        shortcutText += lineBreak();
        // 160 and 6400 are fixed text tied to the constant 80.
        shortcutText += smallLabel("2") + colorText("80", blueColor) + " " + multiplySign + " 2 " + equalsSign + " " + colorText("160", greenColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + colorText("80", blueColor) + superscript(2) + " " + equalsSign + " " + colorText("6400", magentaColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("4") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " " + colorText("160", greenColor) + " " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("5") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("6") + colorText("6400", magentaColor) + " + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText +=lineBreak();
        shortcutText += underlinedLabel(2);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        // The int 8 concatenates with the following String, giving for example "86".
        shortcutText += (8 +colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + (square)) ;

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + colorText((onesDigit + ""), yellowColor) + " " + multiplySign + " 160 " + equalsSign + " " + colorText((step1_1 + ""), cyanColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("2") + colorText((onesDigit + ""), yellowColor) + superscript(2) + " " + equalsSign + " " + colorText((step1_3 + ""), orangeColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + "6400 + " + colorText((step1_1 + ""), cyanColor) + " + " + colorText((step1_3 + ""), orangeColor) + " " + equalsSign + " " + (square);

        try {
            itemData.setTitle(numberToBeSquared + superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }
    /**
     * Squares a number just below 100 as (n − k)·100 + k², where k = 100 − n.
     */
    public static TrickDetails squareFrom90(int level) {
        TrickDetails itemData = new TrickDetails();

        // The number counts down from 99. Levels up to 3 give 94 to 99; higher levels subtract up
        // to 8, giving 91 to 99.
        int constant = 99;
        int range = 6;
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+3)));
        int numberToBeSquared = constant-randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));

        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        // This is the distance to 100. It ranges from 1 to 9, so step3 is at most 81 and fits in
        // two places.
        int step1 = 100-numberToBeSquared;
        // This becomes the leading part. For 96: k = 4, and 96 − 4 = 92.
        int step2 = numberToBeSquared-step1;
        int step3 = step1*step1;



        String shortcutText = "";
        shortcutText += colorText((numberToBeSquared + ""), redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + "100 - " + colorText((numberToBeSquared + ""), redColor) + " " + equalsSign + " " + colorText((step1 + ""), blueColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("2") + colorText((numberToBeSquared + ""), redColor) + " - " + colorText((step1 + ""), blueColor) + " " + equalsSign + " " + colorText((step2 + ""), greenColor);

        shortcutText += lineBreak();
        // The zero pad keeps the tail two digits long. For 96: 4² = 16, and for 99: 1² = 1, shown
        // as "01".
        shortcutText += smallLabel("3") + colorText((step1 + ""), blueColor) + superscript(2) + " " + equalsSign + " " +(step3 <= 9 ? "0" : "") + colorText((step3 + ""), yellowColor);

        shortcutText += lineBreak();
        // For 96 this reads 92_16 = 9216. For 99 it reads 98_01 = 9801.
        shortcutText += smallLabel("4") + colorText((step2 + ""), greenColor)+"_"+(step3 <= 9 ? "0" : "") + colorText((step3 + ""), yellowColor) + " " + equalsSign + " " + (square);


        try {
            itemData.setTitle(numberToBeSquared+ superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }
    /**
     * Squares a number from 100 to 109 (up to 105 at level 3 or lower) as (n + d)·100 + d².
     */
    public static TrickDetails squareFrom100(int level) {
        TrickDetails itemData = new TrickDetails();

        int constant = 100;
        int range = 6;
        int randomNum = level <= 3 ? ((int) (Math.random() * range)) : ((int) (Math.random() * (range+4)));
        int numberToBeSquared = constant + randomNum;
        int square = numberToBeSquared * numberToBeSquared;
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));

        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, square, false, false, false, false);
                break;
        }

        int onesDigit = numberToBeSquared % 10;
        // This becomes the leading part. For 104: 104 + 4 = 108.
        int step1 = (onesDigit + numberToBeSquared);
        // This becomes the last two digits, padded below 10. For 104: 16, giving 108_16 = 10816.
        int step2 = onesDigit*onesDigit;



        String shortcutText = "";
        // The heading writes "10" followed by the ones digit, which matches the number only while
        // it is 100 to 109.
        shortcutText += "10"+ colorText((onesDigit + ""), redColor) + superscript(2) + " " + equalsSign + " " + (square);

        shortcutText += lineBreak();
        shortcutText += lineBreak();
        shortcutText += smallLabel("1") + "10" + colorText((onesDigit + ""),redColor) + " + " + colorText((onesDigit + ""), redColor) + " " + equalsSign + " " + colorText((step1 + ""), blueColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("2") + colorText((onesDigit + ""), redColor) + superscript(2) + " " + equalsSign + " " + (step2 <= 9 ? "0" : "") + colorText((step2 + ""), yellowColor);

        shortcutText += lineBreak();
        shortcutText += smallLabel("3") + colorText((step1 + ""), blueColor) +"_"+ (step2 <= 9 ? "0" : "") + colorText((step2 + ""), yellowColor) + " " + equalsSign + " " + (square);



        try {
            itemData.setTitle(numberToBeSquared + superscript(2));
            itemData.setKey(numberToBeSquared + "^2");
            itemData.setImageName(String.valueOf(square));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));
            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }

    /**
     * Builds a 2^n item and lists every power of two from 2¹ up to 2^n.
     */
    public static TrickDetails powerOfTwo(int level) {
        TrickDetails itemData = new TrickDetails();
        // For level 20 or below, the exponent is level + 1 to level + 8. Above 20 it is 21 to 28.
        // At most this is 2^28 = 268435456, which fits in an int.
        int range = (level <= 20 ? ((int) (Math.random() * 8))+1+level : ((int) (Math.random() * 8))+1+20);
        int separator = 1;
        int[] digits = new int[4];
        int variant = ((int) (Math.random() * 4));
        int digit5 = 1;
        int digit6 = 1;
        int digit7 = 1;
        // A negative level can make the sum negative. abs turns it back into a positive exponent;
        // for level −10 the result is 2 to 9.
        range = Math.abs(range);
        // Math.pow returns a double. For exponents up to 28 the cast to int is exact.
        int powerResult = (int) Math.pow(2, range);
        switch (variant) {
            case 1:
                digit5 = -1;
                digit6 = -1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, powerResult, false, false, false, false);
                break;
            case 2:
                digit5 = 1;
                digit6 = -1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, powerResult, false, false, false, false);
                break;
            case 3:
                digit5 = -1;
                digit6 = 1;
                digit7 = -1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, powerResult, false, false, false, false);
                break;
            case 0:
                digit5 = 1;
                digit6 = 1;
                digit7 = 1;
                digits = computeDigitValues(digit5, digit6, digit7, separator, variant, powerResult, false, false, false, false);
                break;
        }
        // The header line shows the final answer first, before the listed steps.
        String shortcutText = "2" + superscript(range) + " " + equalsSign + " " + powerResult + lineBreak();

        // Lists every lower power of two before the final one
        for (int index = 1; index < range; index++) {
            // Each lower power is recomputed rather than doubled from the previous one. Both give
            // the same result in this range.
            int calculation = ((int) Math.pow(2, index));
            shortcutText += lineBreak() + smallLabel(""+ index) + "2" + superscript(index) + " " + equalsSign + " " + calculation;
        }
        // The blank line separates the final power from the list of lower powers.
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel(""+range) + "2" + superscript(range) + " " + equalsSign + " " + powerResult;
        try {
            itemData.setTitle("2" + superscript(range));
            // Small exponents use the compact "2^n" form; larger ones use a spelled-out phrase.
            // For 3 the key is "2^3", and for 10 it is "2, to the power of 10".
            itemData.setKey(range <= 3 ? "2^" + range : String.format("%s, to the power of %s", 2, range));

            itemData.setImageName(String.valueOf(powerResult));
            itemData.setFormula(String.valueOf(digits[0]));
            itemData.setDescription(String.valueOf(digits[1]));
            itemData.setExample(String.valueOf(digits[2]));
            itemData.setTip(String.valueOf(digits[3]));


            itemData.setShortcut(shortcutText);
        } catch (Exception e) {
        }
        return itemData;
    }

/**
 * Builds worked "square this number" problems, each with several shortcut breakdowns that show how
 * the square is reached.
 */

    /**
     * Builds one problem that squares a number from 1 to 100. For 2 to 100 it also shows two
     * expansions; a value of 1 or 10 gets only the plain square line.
     */
    public static TrickDetails makeTwoTermProblem(int level) {

        TrickDetails trickDetails = new TrickDetails();

        // Problem
        // --------------------
        int digitNumber;
        // Generate number based on level
        if (level < 10) {
            // For level 1 to 9 this gives a block of ten numbers after the +1 below. Level 1 gives
            // 1..10 and level 9 gives 81..90. A level of 0 or less makes the value zero or
            // negative.
            digitNumber = (int) (Math.random() * 10) + (level - 1) * 10;
        } else {
            // For level 10 and above this draws from 0..98, which becomes 1..99 after the +1
            // below.
            digitNumber = (int) (Math.random() * 99);
        }
        // This shift keeps the value from being 0, so the smallest square shown is 1.
        digitNumber = digitNumber+1;

        int result = power(digitNumber, 2);

        // Choose a random sign pattern
        int[] values = new int[4];
        // The value is always 0..3, so one of the four branches below always replaces the empty
        // array.
        int decideSigns = (int) (Math.random() * 4);
        int firstSign;
        int secondSign;
        int thirdSign;
        if (decideSigns == 0) {
            firstSign = 1;
            secondSign = 1;
            thirdSign = 1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 1) {
            firstSign = -1;
            secondSign = -1;
            thirdSign = -1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 2) {
            firstSign = 1;
            secondSign = -1;
            thirdSign = 1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 3) {
            firstSign = -1;
            secondSign = 1;
            thirdSign = -1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        }
        // This splits the number into tens and units for (X + Y)². For 47, X is 40 and Y is 7,
        // giving 1600 + 560 + 49 = 2209.
        int aValue = digitNumber / 10;
        int joinedAValue = aValue * 10;
        int bValue = digitNumber % 10;
        int formulaPart1 = joinedAValue * joinedAValue;
        int formulaPart2 = joinedAValue * bValue * 2;
        int formulaPart3 = bValue * bValue;

        // Calculate
        String calculation = "";
        // At 10 or below, the tens-and-units split gives nothing useful to show, so only the bare
        // result is printed.
        if (digitNumber <= 10) {
            calculation += underlinedLabel(1) + lineBreak();
            calculation += lineBreak();
            calculation += digitNumber + superscript(2) + " " + equalsSign + " " + result;
        } else {
            calculation += underlinedLabel(1) + lineBreak();
            calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
            calculation += lineBreak();
            calculation += lineBreak() + "(X + Y)" + superscript(2) + " " + equalsSign + " " + colorText("[", magentaColor) + "X" + superscript(2) + colorText("]", magentaColor) + " + " + colorText("[", orangeColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + "Y" + superscript(2) + colorText("]", yellowColor);
            calculation += lineBreak();
            calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(joinedAValue+"", blueColor) + " + " + colorText(bValue+"", greenColor) + ")" + superscript(2) + " =";
            calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", magentaColor) + colorText(joinedAValue+"", blueColor) + superscript(2) + colorText("]", magentaColor) + " + " + colorText("[", orangeColor) + "2" + multiplySign + "(" + colorText(joinedAValue+"", blueColor) + multiplySign + colorText(bValue+"", greenColor) + ")" + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + colorText(bValue+"", greenColor) + superscript(2) + colorText("]", yellowColor) + " =";
            calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", magentaColor) + formulaPart1 + colorText("]", magentaColor) + " + " + colorText("[", orangeColor) + formulaPart2 + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + formulaPart3 + colorText("]", yellowColor) + " " + equalsSign + " " + result;

            calculation += lineBreak();
            // Second way: round up to the next ten and subtract
            int altAValue = aValue + 1;
            // This rounds up to the next ten and subtracts the gap. For 47, (50 - 3)² = 2500 - 300
            // + 9 = 2209. When the units digit is 0 the gap is 10, and 20 becomes (30 - 10)²,
            // which still gives 400.
            int altBValue = 10 - bValue;
            int altFormulaPart1 = altAValue * 10 * altAValue * 10;
            int altFormulaPart2 = altAValue * 10 * altBValue * 2;
            int altFormulaPart3 = altBValue * altBValue;
            calculation += lineBreak() + underlinedLabel(2);
            calculation += lineBreak();
            calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
            calculation += lineBreak();
            calculation += lineBreak() + "(X - Y)" + superscript(2) + " " + equalsSign + " " + colorText("[", magentaColor) + "X" + superscript(2) + colorText("]", magentaColor) + " - " + colorText("[", orangeColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + "Y" + superscript(2) + colorText("]", yellowColor);
            calculation += lineBreak();
            calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(altAValue*10+"", blueColor) + " - " + colorText(altBValue+"", greenColor) + ")" + superscript(2) + " =";
            calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", magentaColor) + colorText(altAValue*10+"", blueColor) + superscript(2) + colorText("]", magentaColor) + " - " + colorText("[", orangeColor) + "2" + multiplySign + "(" + colorText(altAValue*10+"", blueColor) + multiplySign + colorText(altBValue+"", greenColor) + ")" + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + colorText(altBValue+"", greenColor) + superscript(2) + colorText("]", yellowColor) + " =";
            calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", magentaColor) + altFormulaPart1 + colorText("]", magentaColor) + " - " + colorText("[", orangeColor) + altFormulaPart2 + colorText("]", orangeColor) + " + " + colorText("[", yellowColor) + altFormulaPart3 + colorText("]", yellowColor) + " " + equalsSign + " " + result;
        }

        // Any exception from the setters is ignored, and the object is returned with whatever
        // fields were already set.
        try {
            trickDetails.setTitle(digitNumber + superscript(2));
            trickDetails.setKey(digitNumber + "^2");
            trickDetails.setImageName(String.valueOf(result));
            // These four fields hold the numbers from computeDigitValues turned into text, in
            // array order from 0 to 3.
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(calculation);
        } catch (Exception e) {

        }

        return trickDetails;
    }

    /**
     * Builds one problem that squares a three-digit number from 100 to 999 and shows four
     * expansions that each give the same result.
     */
    public static TrickDetails makeThreeTermProblem(int level) {

        TrickDetails trickDetails = new TrickDetails();

        // Problem
        // --------------------
        int digitNumber;
        // Generate number based on level
        if (level <= 45) {
            // For level 45 or below, each level covers a block of twenty numbers after the +100
            // below. Level 1 gives 100..119 and level 45 gives 980..999.
            digitNumber = (int) (Math.random() * 20) + (level - 1) * 20;
        } else {
            // Above level 45 this draws from 0..899, which becomes 100..999 after the +100 below.
            digitNumber = (int) (Math.random() * 900);
        }
        // This offset ensures there are always three digits, so aValue is never 0 and every
        // hundreds term is meaningful.
        digitNumber = digitNumber+100;

        int result = power(digitNumber, 2);

        // Choose a random sign pattern
        int[] values = new int[4];
        // As in the two-term case, 0..3 always matches a branch, so values is always replaced.
        int decideSigns = (int) (Math.random() * 4);
        int firstSign;
        int secondSign;
        int thirdSign;
        if (decideSigns == 0) {
            firstSign = 1;
            secondSign = 1;
            thirdSign = 1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 1) {
            firstSign = -1;
            secondSign = -1;
            thirdSign = -1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 2) {
            firstSign = 1;
            secondSign = -1;
            thirdSign = 1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        } else if (decideSigns == 3) {
            firstSign = -1;
            secondSign = 1;
            thirdSign = -1;
            values = computeDigitValues(firstSign, secondSign, thirdSign, 1, decideSigns, result, false, false, false, false);
        }

        // This splits the number into hundreds, tens and units for (X + Y + Z)². For 347 the parts
        // are 90000 + 1600 + 49 + 24000 + 4200 + 560 = 120409.
        int aValue = digitNumber / 100;
        int joinedAValue = aValue * 100;

        int bValue = (digitNumber / 10) % 10;
        int joinedBValue = bValue * 10;

        int cValue = digitNumber % 10;

        // All intermediate values stay far below the int limit. The largest is 1000 × 1000 × 2 in
        // the later ways.
        int formulaPart1 = joinedAValue * joinedAValue;
        int formulaPart2 = joinedBValue * joinedBValue;
        int formulaPart3 = cValue * cValue;
        int formulaPart4 = joinedAValue * joinedBValue * 2;
        int formulaPart5 = joinedAValue * cValue * 2;
        int formulaPart6 = joinedBValue * cValue * 2;

        // Calculate
        String calculation = "";
        calculation += underlinedLabel(1) + lineBreak();
        calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
        calculation += lineBreak();
        calculation += lineBreak() + "(X + Y + Z)" + superscript(2) + " " + equalsSign + " " + lineBreak() + lineBreak() + " " + equalsSign + " " + colorText("[", colorViolet) + "X" + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + "Y" + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + "Z" + superscript(2) + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + "2" + multiplySign + "(X" + multiplySign + "Z)" + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(Y" + multiplySign + "Z)" + colorText("]", colorYellowGreen);
        calculation += lineBreak();
        calculation += lineBreak() + "------";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(joinedAValue+"", blueColor) + " + " + colorText(joinedBValue+"", magentaColor) + " + " + colorText(cValue+"", yellowColor) + ")" + superscript(2) + " =";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", colorViolet) + colorText(joinedAValue+"", blueColor) + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + colorText(joinedBValue+"", magentaColor) + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + colorText(cValue+"", yellowColor) + superscript(2) + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + "2" + multiplySign + "(" + colorText(joinedAValue+"", blueColor) + multiplySign + colorText(joinedBValue+"", magentaColor) + ")" + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + "2" + multiplySign + "(" + colorText(joinedAValue+"", blueColor) + multiplySign + colorText(cValue+"", yellowColor) + ")" + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(" + colorText(joinedBValue+"", magentaColor) + multiplySign + colorText(cValue+"", yellowColor) + ")" + colorText("]", colorYellowGreen) + " " + equalsSign + " ";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", colorViolet) + formulaPart1 + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + formulaPart2 + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + formulaPart3 + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + formulaPart4 + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + formulaPart5 + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + formulaPart6 + colorText("]", colorYellowGreen) + " " + equalsSign + " " + result;

        calculation += lineBreak();
        // Second way: round the tens up, subtract the complement of the units
        int x1 = bValue + 1;
        // This rounds the tens up by one and subtracts the units complement. For 347, (300 + 50 -
        // 3)². A tens digit of 9 gives 100 here, and the identity still holds.
        int altJoinedBValue = x1 * 10;
        // For a units digit of 0 this is 10. The sum still reproduces the number, because 300 + 50
        // - 10 = 340.
        int y1 = 10 - cValue;
        int altAFormulaPart1 = joinedAValue * joinedAValue;
        int altAFormulaPart2 = altJoinedBValue * altJoinedBValue;
        int altAFormulaPart3 = y1 * y1;
        int altAFormulaPart4 = joinedAValue * altJoinedBValue * 2;
        int altAFormulaPart5 = joinedAValue * y1 * 2;
        int altAFormulaPart6 = altJoinedBValue * y1 * 2;
        calculation += lineBreak() + underlinedLabel(2);
        calculation += lineBreak();
        calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
        calculation += lineBreak();
        // The signs in this line and its two filled-in lines must stay matched to X + Y - Z: plus
        // for 2XY and minus for 2XZ and 2YZ.
        calculation += lineBreak() + "(X + Y - Z)" + superscript(2) + " " + equalsSign + " " + lineBreak() + lineBreak() + " " + equalsSign + " " + colorText("[", colorViolet) + "X" + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + "Y" + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + "Z" + superscript(2) + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + "2" + multiplySign + "(X" + multiplySign + "Z)" + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(Y" + multiplySign + "Z)" + colorText("]", colorYellowGreen);
        calculation += lineBreak();
        calculation += lineBreak() + "------";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(joinedAValue+"", blueColor) + " + " + colorText(altJoinedBValue+"", magentaColor) + " - " + colorText(y1+"", yellowColor) + ")" + superscript(2) + " =";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", colorViolet) + colorText(joinedAValue+"", blueColor) + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + colorText(altJoinedBValue+"", magentaColor) + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + colorText(y1+"", yellowColor) + superscript(2) + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + "2" + multiplySign + "(" + colorText(joinedAValue+"", blueColor) + multiplySign + colorText(altJoinedBValue+"", magentaColor) + ")" + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + "2" + multiplySign + "(" + colorText(joinedAValue+"", blueColor) + multiplySign + colorText(y1+"", yellowColor) + ")" + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(" + colorText(altJoinedBValue+"", magentaColor) + multiplySign + colorText(y1+"", yellowColor) + ")" + colorText("]", colorYellowGreen) + " " + equalsSign + " ";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", colorViolet) + altAFormulaPart1 + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + altAFormulaPart2 + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + altAFormulaPart3 + colorText("]", cyanColor) + " + " + lineBreak() + " + " + colorText("[", greenColor) + altAFormulaPart4 + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + altAFormulaPart5 + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + altAFormulaPart6 + colorText("]", colorYellowGreen) + " " + equalsSign + " " + result;
        calculation += lineBreak();

        // Third way: round the hundreds up, subtract the complement of the tens
        int x2 = aValue + 1;
        // This rounds the hundreds up and subtracts the tens complement, keeping the units. For
        // 347, (400 - 60 + 7)². A hundreds digit of 9 gives 1000.
        int altJoinedBValue1 = x2 * 100;
        int y2 = (10 - bValue) * 10;
        int altBFormulaPart1 = altJoinedBValue1 * altJoinedBValue1;
        int altBFormulaPart2 = y2 * y2;
        int altBFormulaPart3 = cValue * cValue;
        int altBFormulaPart4 = altJoinedBValue1 * y2 * 2;
        int altBFormulaPart5 = altJoinedBValue1 * cValue * 2;
        int altBFormulaPart6 = y2 * cValue * 2;
        calculation += lineBreak() + underlinedLabel(3);
        calculation += lineBreak();
        calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
        calculation += lineBreak();
        // The signs here follow X - Y + Z: minus for 2XY and 2YZ, and plus for 2XZ.
        calculation += lineBreak() + "(X - Y + Z)" + superscript(2) + " " + equalsSign + " " + lineBreak() + lineBreak() + " " + equalsSign + " " + colorText("[", colorViolet) + "X" + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + "Y" + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + "Z" + superscript(2) + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + "2" + multiplySign + "(X" + multiplySign + "Z)" + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(Y" + multiplySign + "Z)" + colorText("]", colorYellowGreen);
        calculation += lineBreak();
        calculation += lineBreak() + "------";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(altJoinedBValue1+"", blueColor) + " - " + colorText(y2+"", magentaColor) + " + " + colorText(cValue+"", yellowColor) + ")" + superscript(2) + " =";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", colorViolet) + colorText(altJoinedBValue1+"", blueColor) + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + colorText(y2+"", magentaColor) + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + colorText(cValue+"", yellowColor) + superscript(2) + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + "2" + multiplySign + "(" + colorText(altJoinedBValue1+"", blueColor) + multiplySign + colorText(y2+"", magentaColor) + ")" + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + "2" + multiplySign + "(" + colorText(altJoinedBValue1+"", blueColor) + multiplySign + colorText(cValue+"", yellowColor) + ")" + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(" + colorText(y2+"", magentaColor) + multiplySign + colorText(cValue+"", yellowColor) + ")" + colorText("]", colorYellowGreen) + " " + equalsSign + " ";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", colorViolet) + altBFormulaPart1 + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + altBFormulaPart2 + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + altBFormulaPart3 + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + altBFormulaPart4 + colorText("]", greenColor) + " + " + lineBreak() + " + " + colorText("[", brownColor) + altBFormulaPart5 + colorText("]", brownColor) + " - " + lineBreak() + " - " + colorText("[", colorYellowGreen) + altBFormulaPart6 + colorText("]", colorYellowGreen) + " " + equalsSign + " " + result;
        calculation += lineBreak();

        // Fourth way: round the hundreds up, subtract both the tens and the units complement
        int altAValue = aValue + 1;
        // The hundreds are rounded up, and both the tens and the units are taken away as
        // complements. For 347, (400 - 50 - 3)² = 120409.
        int altAJoinedAValue = altAValue * 100;
        // One less than the tens complement is used because subtracting y1 already supplies the
        // last ten. For a tens digit of 4 this gives 50, not 60.
        int altAJoinedBValue = (10 - bValue - 1) * 10;
        int altAFormulaPart11 = altAJoinedAValue * altAJoinedAValue;
        int altAFormulaPart22 = altAJoinedBValue * altAJoinedBValue;
        // This reuses y1 from the second way, so that block must keep computing y1 before this
        // point.
        int altAFormulaPart33 = y1 * y1;
        int altAFormulaPart44 = altAJoinedAValue * altAJoinedBValue * 2;
        int altAFormulaPart55 = altAJoinedAValue * y1 * 2;
        int altAFormulaPart66 = altAJoinedBValue * y1 * 2;
        calculation += lineBreak() + underlinedLabel(4);
        calculation += lineBreak();
        calculation += lineBreak() + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " " + result;
        calculation += lineBreak();
        // The signs here follow X - Y - Z: minus for 2XY and 2XZ, and plus for 2YZ.
        calculation += lineBreak() + "(X - Y - Z)" + superscript(2) + " " + equalsSign + " " + lineBreak() + lineBreak() + " " + equalsSign + " " + colorText("[", colorViolet) + "X" + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + "Y" + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + "Z" + superscript(2) + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + "2" + multiplySign + "(X" + multiplySign + "Y)" + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + "2" + multiplySign + "(X" + multiplySign + "Z)" + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(Y" + multiplySign + "Z)" + colorText("]", colorYellowGreen);
        calculation += lineBreak();
        calculation += lineBreak() + "------";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("1") + colorText(digitNumber+"", redColor) + superscript(2) + " " + equalsSign + " (" + colorText(altAJoinedAValue+"", blueColor) + " - " + colorText(altAJoinedBValue+"", magentaColor) + " - " + colorText(y1+"", yellowColor) + ")" + superscript(2) + " =";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("2") + " " + equalsSign + " " + colorText("[", colorViolet) + colorText(altAJoinedAValue+"", blueColor) + superscript(2) + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + colorText(altAJoinedBValue+"", magentaColor) + superscript(2) + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + colorText(y1+"", yellowColor) + superscript(2) + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + "2" + multiplySign + "(" + colorText(altAJoinedAValue+"", blueColor) + multiplySign + colorText(altAJoinedBValue+"", magentaColor) + ")" + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + "2" + multiplySign + "(" + colorText(altAJoinedAValue+"", blueColor) + multiplySign + colorText(y1+"", yellowColor) + ")" + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + "2" + multiplySign + "(" + colorText(altAJoinedBValue+"", magentaColor) + multiplySign + colorText(y1+"", yellowColor) + ")" + colorText("]", colorYellowGreen) + " " + equalsSign + " ";
        calculation += lineBreak();
        calculation += lineBreak() + smallLabel("3") + " " + equalsSign + " " + colorText("[", colorViolet) + altAFormulaPart11 + colorText("]", colorViolet) + " + " + colorText("[", orangeColor) + altAFormulaPart22 + colorText("]", orangeColor) + " + " + colorText("[", cyanColor) + altAFormulaPart33 + colorText("]", cyanColor) + " - " + lineBreak() + " - " + colorText("[", greenColor) + altAFormulaPart44 + colorText("]", greenColor) + " - " + lineBreak() + " - " + colorText("[", brownColor) + altAFormulaPart55 + colorText("]", brownColor) + " + " + lineBreak() + " + " + colorText("[", colorYellowGreen) + altAFormulaPart66 + colorText("]", colorYellowGreen) + " " + equalsSign + " " + result;

        // As in the two-term method, setter exceptions are ignored and the object is returned
        // partly filled.
        try {
            trickDetails.setTitle(digitNumber + superscript(2));
            trickDetails.setKey(digitNumber + "^2");
            trickDetails.setImageName(String.valueOf(result));
            trickDetails.setFormula(String.valueOf(values[0]));
            trickDetails.setDescription(String.valueOf(values[1]));
            trickDetails.setExample(String.valueOf(values[2]));
            trickDetails.setTip(String.valueOf(values[3]));
            trickDetails.setShortcut(calculation);
        } catch (Exception e) {

        }

        return trickDetails;
    }

/**
 * Builds worked-solution problems for squares, cubes and higher powers. Each generator picks a
 * random operand from a range set by its level argument, computes the exact answer, and builds a
 * markup string that breaks the number into place-value parts, expands the identity and shows the
 * numeric terms.
 */


    /**
     * Square of a four-digit number, worked with (X + Y + Z + Q)^2.
     */
    public static TrickDetails createSquareProblem(int levelNo) {
        TrickDetails trickDetails = new TrickDetails();


        // The level picks a block of 100 values. Level L gives (L-1)*100 to (L-1)*100+99 before
        // the shift below, so level 1 maps to 1000..1099 and level 90 to 9900..9999.
        int n;
        // Levels above 90 fall back to the whole range 0..8999, which becomes 1000..9999 after the
        // shift.
        if (levelNo <= 90) {
            n = (int) (Math.random() * 100) + (levelNo - 1) * 100;
        } else {
            n = (int) (Math.random() * 9000);
        }
        // The shift keeps every operand at four digits, which the X/Y/Z/Q split below needs. The
        // largest square, 9999^2 = 99,980,001, still fits in an int.
        n += 1000;

        int num1 = n;
        int answer = power(num1, 2);


        // The four shortcut values come from computeDigitValues with the answer and a sign
        // pattern. They are stored as text in the formula, description, example and tip fields.
        int[] shortcuts = new int[4];

        // pick one of four sign patterns at random
        int patternno = (int) (4 * Math.random());
        int a, b, c;
        if (patternno == 0) {
            a = 1;
            b = 1;
            c = 1;
            shortcuts = computeDigitValues(a, b, c, 1, patternno, answer, false, false, false, false);

        } else if (patternno == 1) {
            a = -1;
            b = -1;
            c = -1;
            shortcuts = computeDigitValues(a, b, c, 1, patternno, answer, false, false, false, false);

        } else if (patternno == 2) {
            a = 1;
            b = -1;
            c = 1;
            shortcuts = computeDigitValues(a, b, c, 1, patternno, answer, false, false, false, false);

        } else if (patternno == 3) {
            a = -1;
            b = 1;
            c = -1;
            shortcuts = computeDigitValues(a, b, c, 1, patternno, answer, false, false, false, false);

        }


        // Splits the operand into place values that add back to it. For example, 1234 gives
        // X=1000, Y=200, Z=30 and Q=4.
        int X = num1 / 1000 * 1000;
        int Y = num1 / 100 % 10 * 100;
        int Z = num1 / 10 % 10 * 10;
        int Q = num1 % 10;


        // Section 1 shows the result, then the general identity, then a dashed separator, then the
        // same identity with coloured numbers.
        String strS = TableQuestions.underlinedLabel(1) + TableQuestions.lineBreak();

        strS += TableQuestions.lineBreak() + TableQuestions.colorText(num1 + "", redColor) + TableQuestions.superscript(2) + " " + equalsSign + " " + answer;

        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() + "(X + Y + Z + Q)" + TableQuestions.superscript(2) + " " + equalsSign + " " + TableQuestions.lineBreak() + TableQuestions.lineBreak() +
                " " + equalsSign + " X" + TableQuestions.superscript(2) + " + Y" + TableQuestions.superscript(2) + " + Z" + TableQuestions.superscript(2) + " + Q" + TableQuestions.superscript(2) + " + " +
                TableQuestions.lineBreak() + " + 2" + multiplySign + "(X" + multiplySign + "Y) + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(X" + multiplySign + "Z) + " + TableQuestions.lineBreak() + " + 2" + multiplySign + "(X" + multiplySign + "Q) + " +
                TableQuestions.lineBreak() + " + 2" + multiplySign + "(Y" + multiplySign + "Z) + " + TableQuestions.lineBreak() + " + 2" + multiplySign + "(Y" + multiplySign + "Q) + " +
                TableQuestions.lineBreak() + " + 2" + multiplySign + "(Z" + multiplySign + "Q)";

        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak()+"------";


        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() + TableQuestions.smallLabel("1") + TableQuestions.colorText(num1 + "", redColor) + TableQuestions.superscript(2) + " " + equalsSign + " (" + TableQuestions.colorText(X + "", blueColor) + " + " + TableQuestions.colorText(Y + "", magentaColor) + " + " + TableQuestions.colorText(Z + "", yellowColor) + " + " + TableQuestions.colorText(Q + "", greenColor) + ")" + TableQuestions.superscript(2) + " =";

        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() + TableQuestions.smallLabel("2") + " " + equalsSign + " " + TableQuestions.colorText(X + "", blueColor) + TableQuestions.superscript(2) + " + " + TableQuestions.colorText(Y + "", magentaColor) + TableQuestions.superscript(2) + " + " + TableQuestions.colorText(Z + "", yellowColor) + TableQuestions.superscript(2) + " + " + TableQuestions.colorText(Q + "", greenColor) + TableQuestions.superscript(2) + " + " +
                TableQuestions.lineBreak() + " + 2" + multiplySign + "(" + TableQuestions.colorText(X + "", blueColor) + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + ") + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(" + TableQuestions.colorText(X + "", blueColor) + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + ") + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(" + TableQuestions.colorText(X + "", blueColor) + multiplySign + TableQuestions.colorText(Q + "", greenColor) + ") + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(" + TableQuestions.colorText(Y + "", magentaColor) + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + ") + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(" + TableQuestions.colorText(Y + "", magentaColor) + multiplySign + TableQuestions.colorText(Q + "", greenColor) + ") + " + TableQuestions.lineBreak() +
                " + 2" + multiplySign + "(" + TableQuestions.colorText(Z + "", yellowColor) + multiplySign + TableQuestions.colorText(Q + "", greenColor) + ") = ";

        strS += TableQuestions.lineBreak();
        // Each cross term is written as X*2*Y and so on, matching the 2*(X*Y) shown above. For
        // 1234 the terms sum to 1522756 = 1234^2.
        strS += TableQuestions.lineBreak() + TableQuestions.smallLabel("3") + " " + equalsSign + " " + power(X, 2) + " + " + power(Y, 2) + " + " + power(Z, 2) + " + " + power(Q, 2) + " + " +
                TableQuestions.lineBreak() + " + " + X * 2 * Y + " + " + TableQuestions.lineBreak() +
                " + " + X * 2 * Z + " + " + TableQuestions.lineBreak() +
                " + " + X * 2 * Q + " + " + TableQuestions.lineBreak() +
                " + " + Y * 2 * Z + " + " + TableQuestions.lineBreak() +
                " + " + Y * 2 * Q + " + " + TableQuestions.lineBreak() +
                " + " + Z * 2 * Q + " " + equalsSign + " " + answer;

        // Every setter runs inside one try block, so a failure in any one of them skips the rest.
        try {
            // The title uses superscript markup, while the key uses the plain "^2" form of the
            // same expression.
            trickDetails.setTitle(num1 + superscript(2));
            trickDetails.setKey(num1 + "^2");
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(shortcuts[0]));
            trickDetails.setDescription(String.valueOf(shortcuts[1]));
            trickDetails.setExample(String.valueOf(shortcuts[2]));
            trickDetails.setTip(String.valueOf(shortcuts[3]));
            trickDetails.setShortcut(strS);
        } catch (Exception e) {}
        return trickDetails;
    }


    /**
     * Cube of a number up to 100, worked with (X + Y)^3 and (X - Y)^3.
     */
    public static TrickDetails createTwoDigitCubeProblem(int levelNo) {
        TrickDetails trickDetails = new TrickDetails();

        // For levels 1..9 the operand comes from a block of ten, (L-1)*10..(L-1)*10+9, so level 9
        // gives 81..90 after the shift. Levels of 10 and above use 1..99. The largest cube, 99^3 =
        // 970299, fits in an int.
        int n;
        if (levelNo < 10) {
            n = (int) (Math.random() * 10) + (levelNo - 1) * 10;
        } else {
            n = (int) (Math.random() * 99);
        }

        // The +1 keeps the operand at least 1.
        n+= 1;

        int num1 = n;
        int answer = power(num1, 3);
        String strS;


        int[] shortcuts = new int[4];
        // pick one of four sign patterns at random
        int patternNo = (int) (4 * Math.random());
        if (patternNo == 0) {
            shortcuts = computeDigitValues(1, 1, 1, 1, patternNo, answer, false, false, false, false);

        } else if (patternNo == 1) {
            shortcuts = computeDigitValues(-1, -1, -1, 1, patternNo, answer, false, false, false, false);
        } else if (patternNo == 2) {
            shortcuts = computeDigitValues(1, -1, 1, 1, patternNo, answer, false, false, false, false);

        } else if (patternNo == 3) {
            shortcuts = computeDigitValues(-1, 1, -1, 1, patternNo, answer, false, false, false, false);
        }


        // A is the tens part and B the units digit. For 47, A=40 and B=7.
        int A = (n / 10) * 10;
        int B = n % 10;

        int p = A * A * A;// A^3
        // This is the middle term of (A+B)^3. For 47: p=64000, q=3*40*7*47=39480 and r=343, which
        // sum to 103823.
        int q = A * 3 * B * (A + B);// 3*A*B*(A+B)
        int r = B * B * B;// B^3


        // Operands up to 10 get only the plain result line. Neither expansion is built for them,
        // because they have no two-part split worth showing.
        if (n <= 10) {

            strS = underlinedLabel(1) +
                    lineBreak();

            strS+= lineBreak()
                    + n
                    + superscript(3) + " " + equalsSign + " " + answer;


        } else {

            strS = underlinedLabel(1) + lineBreak();
            strS += lineBreak()
                    + colorText(num1 + "", redColor)
                    + superscript(3) + " " + equalsSign + " " + answer;

            strS += lineBreak();
            strS += lineBreak() + "(X + Y)" + superscript(3) + " " + equalsSign +
                    " " + lineBreak() + "= "
                    + colorText("[", magentaColor)
                    + "X" + superscript(3)
                    + colorText("]", magentaColor)
                    + " + "
                    + colorText("[", orangeColor)
                    + "3" + multiplySign
                    + "X" + multiplySign
                    + "Y" + multiplySign
                    + "(X+Y)"
                    + colorText("]", orangeColor)
                    + " + "
                    + colorText("[", yellowColor)
                    + "Y" + superscript(3)
                    + colorText("]", yellowColor);


            strS += lineBreak();
            strS += lineBreak() + TableQuestions.smallLabel("1")
                    + TableQuestions.colorText(num1 + "", redColor)
                    + superscript(3) + " "
                    + equalsSign + " (" + TableQuestions.colorText(A + "", blueColor)
                    + " + " + TableQuestions.colorText(B + "", greenColor)
                    + ")" + TableQuestions.superscript(3)
                    + " =";

            strS += lineBreak() + TableQuestions.smallLabel("2")
                    + " " + equalsSign + " "
                    + TableQuestions.colorText("[", magentaColor) + TableQuestions.colorText(A + "", blueColor) + TableQuestions.superscript(3) + TableQuestions.colorText("]", magentaColor) + " + "
                    + TableQuestions.colorText("[", orangeColor) + "3" + multiplySign + TableQuestions.colorText(A + "", blueColor) + multiplySign + TableQuestions.colorText(B + "", greenColor) + multiplySign
                    + "(" + TableQuestions.colorText(A + "", blueColor) + "+" + TableQuestions.colorText(B + "", greenColor) + ")"
                    + TableQuestions.colorText("]", orangeColor)
                    + " + " + TableQuestions.colorText("[", yellowColor) + TableQuestions.colorText(B + "", greenColor) + TableQuestions.superscript(3) + TableQuestions.colorText("]", yellowColor) + " =";


            strS += TableQuestions.lineBreak() + TableQuestions.smallLabel("3") + " " + equalsSign + " " + TableQuestions.colorText("[", magentaColor) + p + TableQuestions.colorText("]", magentaColor) + " + "
                    + TableQuestions.colorText("[", orangeColor) + q + TableQuestions.colorText("]", orangeColor) + " + "
                    + TableQuestions.colorText("[", yellowColor) + r + TableQuestions.colorText("]", yellowColor) + " " + equalsSign + " " + answer;

            strS += lineBreak();


            // The second method rounds up to the next ten and subtracts. For 47, A1=50 and B1=3.
            // For a multiple of ten such as 20, B is 0, so B1=10 and A1=30, and the method reads
            // (30-10)^3.
            int A1 = (n / 10 + 1) * 10;
            int B1 = 10 - B;
            int p1 = A1 * A1 * A1;// A1^3
            // For 47: p1=125000, q1=3*50*3*47=21150 and r1=27. Then 125000-21150-27 = 103823,
            // which matches the first method.
            int q1 = A1 * 3 * B1 * (A1 - B1);// 3*A1*B1*(A1-B1)
            int r1 = B1 * B1 * B1;// B1^3

            // This labels the subtract-from-the-next-ten method as method 2. It follows method 1
            // in the same string.
            strS += lineBreak() + underlinedLabel(2);
            strS += lineBreak();
            strS += lineBreak() + TableQuestions.colorText(num1 + "", redColor) + TableQuestions.superscript(3)
                    + " " + equalsSign + " " + answer;

            strS += lineBreak();
            strS += lineBreak() + "(X - Y)" + superscript(3) + " " + equalsSign +
                    " " + lineBreak() + "= "
                    + colorText("[", magentaColor)
                    + "X" + superscript(3)
                    + colorText("]", magentaColor)
                    + " - "
                    + colorText("[", orangeColor)
                    + "3" + multiplySign
                    + "X" + multiplySign
                    + "Y" + multiplySign
                    + "(X-Y)"
                    + colorText("]", orangeColor)
                    + " - "
                    + colorText("[", yellowColor)
                    + "Y" + superscript(3)
                    + colorText("]", yellowColor);

            strS += lineBreak();

            strS += lineBreak() + smallLabel("1")
                    + colorText(num1 + "", redColor)
                    + superscript(3) + " "
                    + equalsSign + " "
                    + "(" + colorText(A1 + "", blueColor) + " - " + colorText(B1 + "", greenColor) + ")" + superscript(3) + " =";

            strS += TableQuestions.lineBreak() + smallLabel("2") + " " + equalsSign
                    + " " + colorText("[", magentaColor) + colorText(A1 + "", blueColor)
                    + TableQuestions.superscript(3)
                    + colorText("]", magentaColor)
                    + " - "
                    + colorText("[", orangeColor) + "3" + multiplySign + colorText(A1 + "", blueColor) + multiplySign
                    + colorText(B1 + "", greenColor) + multiplySign
                    + "(" + colorText(A1 + "", blueColor) + "-" + colorText(B1 + "", greenColor) + ")"
                    + colorText("]", orangeColor)
                    + " - " + colorText("[", yellowColor)
                    + colorText(B1 + "", greenColor) + superscript(3) + colorText("]", yellowColor)
                    + " " + equalsSign + " " +
                    lineBreak() + "= "
                    + answer;


            strS += lineBreak() + TableQuestions.smallLabel("3") + " " +
                    equalsSign
                    + " " + TableQuestions.colorText("[", magentaColor) + p1 +
                    TableQuestions.colorText("]", magentaColor) + " - "
                    + TableQuestions.colorText("[", orangeColor) + q1
                    + TableQuestions.colorText("]", orangeColor) + " - "
                    + TableQuestions.colorText("[", yellowColor) + r1
                    + TableQuestions.colorText("]", yellowColor)
                    + " " + equalsSign
                    + " " + answer;

        }


        try {
            trickDetails.setTitle(n + superscript(3));
            trickDetails.setKey(n + "^3");
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(shortcuts[0]));
            trickDetails.setDescription(String.valueOf(shortcuts[1]));
            trickDetails.setExample(String.valueOf(shortcuts[2]));
            trickDetails.setTip(String.valueOf(shortcuts[3]));
            trickDetails.setShortcut(strS);
        } catch (Exception e) {

        }
        return trickDetails;
    }
    /**
     * Cube of a three-digit number, worked with (X + Y + Z)^3.
     *
     * @param level positive integer
     * @return the generated problem
     */
    public static TrickDetails createThreeDigitCubeProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        int n;

        // Levels 1..45 give blocks of 20 values, (L-1)*20..(L-1)*20+19, so level 45 becomes
        // 980..999 after the shift. Higher levels use the whole range 100..999.
        if (level <= 45) {
            n = (int) (Math.random() * 20) + (level - 1) * 20;
        } else {
            n = (int) (Math.random() * 900);
        }

        // The shift keeps the operand at three digits. The largest cube, 999^3 = 997002999, still
        // fits in an int.
        n+= 100;

        int num1 = n;
        int answer = power(num1, 3);
        String strS;


        int[] shortcuts = new int[4];
        // As above, 0..3 selects exactly one sign pattern.
        int patternno = (int) (4 * Math.random());

        if (patternno == 0) {
            shortcuts = computeDigitValues(1, 1, 1, 1, patternno, answer, false, false, false, false);
        } else if (patternno == 1) {
            shortcuts = computeDigitValues(-1, -1, -1, 1, patternno, answer, false, false, false, false);
        } else if (patternno == 2) {
            shortcuts = computeDigitValues(1, -1, 1, 1, patternno, answer, false, false, false, false);
        } else if (patternno == 3) {
            shortcuts = computeDigitValues(-1, 1, -1, 1, patternno, answer, false, false, false, false);

        }


        int X;
        int Y;
        int Z;
        int p;
        int q;
        int r;

            // Place-value split. For example, 123 gives X=100, Y=20 and Z=3. Then p, q and r are
            // their cubes.
            X = num1 / 100 * 100;
            Y = (num1 / 10) % 10 * 10;
            Z = num1 % 10;
            p = X * X * X;
            q = Y * Y * Y;
            r = Z * Z * Z;

        strS = TableQuestions.underlinedLabel(1) + TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() +
                TableQuestions.colorText(num1 + "", redColor)
                + TableQuestions.superscript(3) + " " + equalsSign + " " + answer;

        strS += TableQuestions.lineBreak();

        strS += TableQuestions.lineBreak() + "(X + Y + Z)"
                + TableQuestions.superscript(3) + " " + equalsSign + " " + TableQuestions.lineBreak() +
                TableQuestions.lineBreak() + " " + equalsSign + " X" + TableQuestions.superscript(3) + " + Y" + TableQuestions.superscript(3) + " + Z" + TableQuestions.superscript(3) + " + " +
                TableQuestions.lineBreak() + " + 3" + multiplySign + "X" + TableQuestions.superscript(2) + multiplySign + "Y + " + TableQuestions.lineBreak() + " + 3" + multiplySign + "X" + TableQuestions.superscript(2) + multiplySign + "Z + " +
                TableQuestions.lineBreak() + " + 3" + multiplySign + "Y" + TableQuestions.superscript(2) + multiplySign + "X + " + TableQuestions.lineBreak() + " + 3" + multiplySign + "Y" + TableQuestions.superscript(2) + multiplySign + "Z + " +
                TableQuestions.lineBreak() + " + 3" + multiplySign + "Z" + TableQuestions.superscript(2) + multiplySign + "X + " + TableQuestions.lineBreak() + " + 3" + multiplySign + "Z" + TableQuestions.superscript(2) + multiplySign + "Y + " +
                TableQuestions.lineBreak() + " + 6" + multiplySign + "X" + multiplySign + "Y" + multiplySign + "Z";

        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() + "------";

        strS += TableQuestions.lineBreak();
        strS += TableQuestions.lineBreak() + TableQuestions.smallLabel("1") +
                TableQuestions.colorText(num1 + "", redColor) + TableQuestions.superscript(3) + " " + equalsSign + " (" + TableQuestions.colorText(X + "", blueColor) + " + " + TableQuestions.colorText(Y + "", magentaColor) + " + " + TableQuestions.colorText(Z + "", yellowColor) + ")" + TableQuestions.superscript(3) + " =";

        strS += lineBreak();
        strS += lineBreak() + TableQuestions.smallLabel("2") + " " +
                equalsSign + " " + TableQuestions.colorText(X + "", blueColor) +
                TableQuestions.superscript(3) + " + " +
                TableQuestions.colorText(Y + "", magentaColor) + TableQuestions.superscript(3) + " + " +
                TableQuestions.colorText(Z + "", yellowColor) + TableQuestions.superscript(3) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(X + "", blueColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(X + "", blueColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(X + "", blueColor) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(X + "", blueColor) + " + " +
                lineBreak() + " + 3" + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + TableQuestions.superscript(2) + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + " + " +
                lineBreak() + " + 6" + multiplySign + TableQuestions.colorText(X + "", blueColor) + multiplySign + TableQuestions.colorText(Y + "", magentaColor) + multiplySign + TableQuestions.colorText(Z + "", yellowColor) + " " +
                equalsSign + " ";


        strS += lineBreak();
        // These are the ten terms of the trinomial cube, in the same order as the symbolic lines.
        // For 123: 1000000+8000+27+60000+900+120000+3600+180+27+7200 = 1860867 = 123^3.
        strS += lineBreak() + TableQuestions.smallLabel("3") + " " +
                equalsSign + " " + p + " + " + q + " + " + r + " + " + lineBreak() +
                " + " + (3 * X * X * Y) + " + " + lineBreak() +
                " + " + (3 * X * X * Z) + " + " + lineBreak() +
                " + " + (3 * Y * Y * X) + " + " + lineBreak() +
                " + " + (3 * Y * Y * Z) + " + " + lineBreak() +
                " + " + (3 * Z * Z * X) + " + " + lineBreak() +
                " + " + (3 * Z * Z * Y) + " + " + lineBreak() +
                " + " + (6 * X * Y * Z) + " " + equalsSign + " " + answer;


        try {
            trickDetails.setTitle(n + superscript(3));
            trickDetails.setKey(n + "^3");
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(shortcuts[0]));
            trickDetails.setDescription(String.valueOf(shortcuts[1]));
            trickDetails.setExample(String.valueOf(shortcuts[2]));
            trickDetails.setTip(String.valueOf(shortcuts[3]));
            trickDetails.setShortcut(strS);
        } catch (Exception e) {

        }
        return trickDetails;
    }

    /**
     * Fourth power of a number, worked as (n^2)^2.
     *
     * @param levelNo positive integer
     * @return the generated problem
     */
    public static TrickDetails createFourthPowerProblem(int levelNo) {
        TrickDetails trickDetails = new TrickDetails();

        int n;

        // For levels 1..9 the operand is taken from a block of ten, so level 9 gives 81..90.
        // Otherwise it is 1..90. The largest fourth power, 90^4 = 65,610,000, fits in an int.
        if (levelNo < 10) {
            n = (int) (Math.random() * 10) + (levelNo - 1) * 10;
        } else {
            n = (int) (Math.random() * 90);
        }

        n+= 1;

        int num1 = n;
        int answer = power(num1, 4);
        String strS;


        int patternno = (int) (4 * Math.random());
        int[] shortcuts = new int[4];
        // pick one of four sign patterns at random

        if (patternno == 0) {

            shortcuts = computeDigitValues(1,1,1,1,patternno, answer, false, false, false, false);

        } else if (patternno == 1) {

            shortcuts = computeDigitValues(-1,-1,-1,1,patternno, answer, false, false, false, false);

        } else if (patternno == 2) {

            shortcuts = computeDigitValues(1,-1,1,1,patternno, answer, false, false, false, false);

        } else if (patternno == 3) {

            shortcuts = computeDigitValues(-1,1,-1,1,patternno, answer, false, false, false, false);

        }




        // Splits the exponent 4 as 2*2, so n^4 is shown as (n^2)^2. Step 2 prints the evaluated
        // inner square. For example, 12^4 = 144^2 = 20736.
        strS = colorText(n + "", redColor) + colorText("" + superscript(4), blueColor) + " " + equalsSign + " " + answer + lineBreak()
                + lineBreak() + colorText(4 + "", blueColor) + " " + equalsSign + " " + colorText("2",greenColor)  +" "+multiplySign+" "+colorText("2",orangeColor)+lineBreak()
                + lineBreak() + TableQuestions.smallLabel("1")+ colorText(n + "", redColor) + colorText("" + superscript(4), blueColor) + " " + equalsSign + " " + colorText(n + "", redColor)+colorText("" + superscript(2), greenColor)+"<sup>"+colorText("" + superscript(2), orangeColor)+"</sup>"
                + lineBreak() + TableQuestions.smallLabel("2")+power(n, 2)+ colorText("" + superscript(2), orangeColor) + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(n + superscript(4));
            // Unlike the square and cube keys, this key is a spoken-style phrase, such as "12, to
            // the power of 4".
            trickDetails.setKey(String.format("%s, to the power of %s",n, 4));
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(shortcuts[0]));
            trickDetails.setDescription(String.valueOf(shortcuts[1]));
            trickDetails.setExample(String.valueOf(shortcuts[2]));
            trickDetails.setTip(String.valueOf(shortcuts[3]));
            trickDetails.setShortcut(strS);
        } catch (Exception e) {
        }

        return trickDetails;
    }


    /**
     * Sixth power of a number, worked as (n^2)^3.
     *
     * @param levelNo  positive integer
     * @return  the generated problem
     */
    public static TrickDetails createSixthPowerProblem(int levelNo) {
        TrickDetails trickDetails = new TrickDetails();

        int n;

        // For levels 1..3 the operand comes from a block of ten, so level 3 gives 21..30.
        // Otherwise it is 1..30. The largest sixth power, 30^6 = 729,000,000, stays within the int
        // range.
        if (levelNo < 4) {
            n = (int) (Math.random() * 10) + (levelNo - 1) * 10;
        } else {
            n = (int) (Math.random() * 30);
        }
        n+= 1;

        int num1 = n;
        int answer = power(num1, 6);
        String strS;
        int[] shortcuts = new int[4];

        int patternno = (int) (4 * Math.random());


        if (patternno == 0) {
            shortcuts = computeDigitValues(1,1,1,1,patternno, answer, false, false, false, false);
        } else if (patternno == 1) {
            shortcuts = computeDigitValues(-1,-1,-1,1,patternno, answer, false, false, false, false);

        } else if (patternno == 2) {
            shortcuts = computeDigitValues(1,-1,1,1,patternno, answer, false, false, false, false);

        } else if (patternno == 3) {
            shortcuts = computeDigitValues(-1,1,-1,1,patternno, answer, false, false, false, false);

        }




        // Splits the exponent 6 as 2*3, so n^6 is shown as (n^2)^3. For example, 5^6 = 25^3 =
        // 15625.
        strS = colorText(n + "", redColor) + colorText("" + superscript(6), blueColor) + " " + equalsSign + " " + answer + lineBreak()
                + lineBreak() + colorText(6 + "", blueColor) + " " + equalsSign + " " +
                colorText("2",greenColor)  +" "+multiplySign+" "+colorText("3",orangeColor)+lineBreak()+
                lineBreak() + TableQuestions.smallLabel("1")+ colorText(n + "", redColor) +
                colorText("" + superscript(6), blueColor) + " " + equalsSign + " " +
                colorText(n + "", redColor)+colorText("" + superscript(2), greenColor)+
                "<sup>"+colorText("" + superscript(3), orangeColor)+"</sup>"
                + lineBreak() + TableQuestions.smallLabel("2")+power(n, 2)+
                colorText("" + superscript(3), orangeColor) + " " + equalsSign + " " + answer;

        try {
            trickDetails.setTitle(n + superscript(6));
            // Spoken-style key, as for the fourth power.
            trickDetails.setKey(String.format("%s, to the power of %s",n, 6));
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(shortcuts[0]));
            trickDetails.setDescription(String.valueOf(shortcuts[1]));
            trickDetails.setExample(String.valueOf(shortcuts[2]));
            trickDetails.setTip(String.valueOf(shortcuts[3]));
            trickDetails.setShortcut(strS);
        } catch (Exception e) {
        }

        return trickDetails;
    }

/**
 * Builds quiz questions for powers, roots and division by 15, 20, 25, 40 and 50. Each builder
 * returns a TrickDetails whose title, key and image name describe the question and its answer. Its
 * formula, description, example and tip hold the four values from computeDigitValues as strings,
 * and its shortcut holds a step-by-step worked solution.
 */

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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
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
            trickDetails.setShortcut(str1);
        } catch (Exception e) {

        }

        return trickDetails;
    }

/**
 * Builds random percentage problems for a level. Each factory returns a TrickDetails with a title,
 * a key, the answer and four option values, plus a step-by-step shortcut. The numbers are chosen
 * so that every answer is a whole number.
 */

    /**
     * Builds "a% of b" where a is a multiple of 5 and b is a multiple of 20. Their product is then
     * a multiple of 100, so the integer answer is exact.
     */
    public static TrickDetails createMultiplesOfFiveProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;

        // The multiplier is 0..2 plus level/2 + 1. At level 1 that gives 1..3, so firstnum is 5,
        // 10 or 15.
        int firstnum = (int)((Math.random() * 3)) + ((level / 2 ) + 1);
        firstnum =  5 * firstnum;

        // The base is 4..6 plus level/2. An even base is multiplied by 10 and an odd base by 20.
        // Either way secondnum ends up a multiple of 20, for example 4 → 40 and 5 → 100.
        int secondnum = (int)((Math.random() * 3)) + 4 + (level / 2) ;
        if (secondnum % 2 == 0) {
            secondnum =  10 * secondnum;
        } else {
            secondnum =  20 * secondnum;
        }

        // The division is exact because 5k × 20m = 100km. Example: 15% of 60 = 900 / 100 = 9.
        int answer = (firstnum * secondnum / 100);

        int[] tricks = new int[4];

        // pick one of four patterns for the answer options
        int trickNumber = (int)((Math.random() * 4));
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // Splits firstnum into its digits for the coloured explanation. For 15, tens = 1 and units
        // = 5.
        int tens = firstnum/10;
        int units = firstnum%10;

        // This is 10% of secondnum. It is always even because secondnum is a multiple of 20, so
        // the half taken next is exact. For 60, percentSecondNum = 6 and the middle part = 3.
        int percentSecondNum = secondnum/10;
        int percentSecondNumMiddlePart =  percentSecondNum / 2;

        // partOne is the 10%-multiple share, tens × 10%. For 15% of 60 it is 1 × 6 = 6, and 6 + 3
        // = 9.
        int partOne = percentSecondNum * tens;
        // tens is 0 only when firstnum is 5, which happens only while level/2 is 0. The shortcut
        // is then 10% halved.
        if (tens == 0) { //5%
            shortcutBuilder = new StringBuilder();
            shortcutBuilder.append(colorText(units+"",blueColor));
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("1"));
            shortcutBuilder.append("10");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" 10 = ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("2"));
            shortcutBuilder.append(" 5");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" 2 = ");
            shortcutBuilder.append(answer);
        } else if (units == 0) { //multiples of 10%
            shortcutBuilder = new StringBuilder();
            shortcutBuilder.append(colorText(tens+"",redColor));
            shortcutBuilder.append("0");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("1"));
            shortcutBuilder.append("10");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" 10 = ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("2"));
            shortcutBuilder.append(colorText(tens+"",redColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(multiplySign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
        } else {
            shortcutBuilder = new StringBuilder();
            shortcutBuilder.append(colorText(tens+"",redColor));
            shortcutBuilder.append(colorText(units+"",blueColor));
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("1"));
            shortcutBuilder.append("10");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" 10 = ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("2"));
            shortcutBuilder.append(" 5");
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(secondnum+"",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" 2 = ");
            shortcutBuilder.append(colorText(percentSecondNumMiddlePart+"",magentaColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("3"));
            shortcutBuilder.append(colorText(tens+"",redColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(multiplySign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(percentSecondNum+"",yellowColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(partOne+"",cyanColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("3"));
            shortcutBuilder.append(colorText(partOne+"",cyanColor));
            shortcutBuilder.append(" + ");
            shortcutBuilder.append(colorText(percentSecondNumMiddlePart+"",magentaColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
        }

        // An exception in any setter is swallowed. Fields after the failing one stay unset, and
        // the object is still returned.
        try {
            trickDetails.setTitle(firstnum + " " + percentSign + " " + secondnum);
            trickDetails.setKey(firstnum + percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));
            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds "a% of b". a is 1..7 plus level/2, and b is a whole number of hundreds, sometimes
     * with an extra 50.
     */
    public static TrickDetails createHundredsProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;

        // At level 1, firstnum is 1..7.
        int firstnum = (int)((Math.random() * 7)) + ((level / 2 ) + 1);

        // At level 1 the base is 1..3, so secondnum is 100, 200 or 300 before the optional 50.
        int secondnum = (int)((Math.random() * 3)) + 1 + (level / 2) ;
        secondnum =  100 * secondnum;
        // The 50 is added only when firstnum is even. firstnum × 50 / 100 = firstnum / 2 is then a
        // whole number, which keeps the answer exact.
        if (firstnum % 2 == 0) {
            if ((int)(Math.random() * 2) == 1) {
                secondnum = secondnum + 50;
            }
        }

        // Example: 6% of 350 = 2100 / 100 = 21.
        int answer = (firstnum * secondnum / 100);

        int[] tricks = new int[4];
        int trickNumber = (int)((Math.random() * 4));
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // The tens digit is only ever 0 or 5, because secondnum is a multiple of 100 plus either 0
        // or 50.
        int hundreds = secondnum/100;
        int tens = (secondnum/10) % 10;
        // For 6% of 350: hundreds = 3, firstTrick = 18, secondTrick = 6 / 2 = 3, and 18 + 3 = 21.
        // secondTrick is exact only because firstnum is even whenever the 50 is present.
        int firstTrick = hundreds * firstnum;
        int secondTrick = firstnum/2;

        // With no 50 added, the answer is simply firstnum × hundreds.
        if (tens == 0) { // whole hundreds
            shortcutBuilder = new StringBuilder();
            shortcutBuilder.append(colorText(firstnum+"",redColor));
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(hundreds+"",blueColor));
            shortcutBuilder.append("00 ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("1"));
            shortcutBuilder.append(colorText(firstnum+"",redColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(multiplySign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(hundreds+"",blueColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
        } else {
            shortcutBuilder = new StringBuilder();
            shortcutBuilder.append(colorText(firstnum+"",redColor));
            shortcutBuilder.append(percentSign);
            shortcutBuilder.append(" → ");
            shortcutBuilder.append(colorText(hundreds+"",blueColor));
            shortcutBuilder.append(colorText("50",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("1"));
            shortcutBuilder.append(colorText(firstnum+"",redColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(multiplySign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(hundreds+"",blueColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(firstTrick+"",yellowColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("2"));
            shortcutBuilder.append(colorText("50",greenColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" 100 ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText("2",cyanColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("3"));
            shortcutBuilder.append(colorText(firstnum+"",redColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(divideSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText("2",cyanColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(colorText(secondTrick+"",magentaColor));
            shortcutBuilder.append(lineBreak());
            shortcutBuilder.append(smallLabel("3"));
            shortcutBuilder.append(colorText(firstTrick+"",yellowColor));
            shortcutBuilder.append(" + ");
            shortcutBuilder.append(colorText(secondTrick+"",magentaColor));
            shortcutBuilder.append(" ");
            shortcutBuilder.append(equalsSign);
            shortcutBuilder.append(" ");
            shortcutBuilder.append(answer);
        }

        try {
            trickDetails.setTitle(firstnum + " " + percentSign + " " + secondnum);
            trickDetails.setKey(firstnum + percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));
            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Builds "0.5% of b" where b is 200 × k. The answer is then k.
     */
    public static TrickDetails createHalfPercentProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;
        float floatValue;

        int secondFactor = 200;

        // k is 0..19 plus (level - 1) × 10 plus 1. At level 1, k is 1..20. For level 0 or lower, k
        // can be zero or negative.
        int secondnum = (int)((Math.random() * 20)) + ((level - 1) * 10) + 1;
        secondnum =  secondFactor * secondnum;
        // 0.5% of 200k = 200k / 200 = k. Example: 0.5% of 1000 = 5.
        int answer = secondnum/(secondFactor);

        int[] tricks = new int[4];
        int trickNumber = (int)((Math.random() * 4)); //0,1,2,3
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // This is 1% of secondnum, shown as an intermediate step. For 1000 it is 10.0, and 10 / 2
        // = 5. The result is passed through formatNumber for display.
        floatValue = secondnum / 100f;
        shortcutBuilder = new StringBuilder();
        // The shortcut shows two methods under labels 1 and 2. The second method repeats the
        // 1%-then-halve steps without the derivation lines.
        shortcutBuilder.append(underlinedLabel(1));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("0.5",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("0.5",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" = ");
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" = 100");
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(underlinedLabel(2));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("0.5",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);

        try {
            trickDetails.setTitle("0.5 " + percentSign + " " + secondnum);
            trickDetails.setKey("0.5" + percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));
            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }

    //2%
    public static TrickDetails createTwoPercentProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;
        float floatValue;

        // k has the same range as in the 0.5% problem: 1..20 at level 1, shifted by 10 per level
        // above it.
        int secondnum = (int)((Math.random() * 20)) + ((level - 1) * 10) + 1;
        int secondFactor = 50;
        secondnum =  secondFactor * secondnum;
        // 2% of 50k = k. Example: k = 7 gives 2% of 350 = 7.
        int answer = secondnum/(secondFactor);

        int[] tricks = new int[4];
        int trickNumber = (int)((Math.random() * 4));
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // This is 1% of secondnum and can have a .5 fraction, because secondnum is a multiple of
        // 50. For 350 it is 3.5, and 3.5 × 2 = 7.
        floatValue = secondnum / 100f;
        shortcutBuilder = new StringBuilder();
        shortcutBuilder.append(underlinedLabel(1));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("2",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("2",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" = ");
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" = 100");
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(underlinedLabel(2));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("2",redColor));
        shortcutBuilder.append(percentSign);
        shortcutBuilder.append(" → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum +"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        // An exception in any setter is swallowed, leaving later fields unset.
        try {
            trickDetails.setTitle("2 " + percentSign + " " + secondnum);
            trickDetails.setKey("2" +  percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));
            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }

    //4%
    public static TrickDetails createFourPercentProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;
        float floatValue;

        // k has the same range as the other fixed-percent problems: 1..20 at level 1.
        int secondnum = (int)((Math.random() * 20)) + ((level - 1) * 10) + 1;
        int secondFactor = 25;
        secondnum =  secondFactor * secondnum;
        // 4% of 25k = k. Example: k = 9 gives 4% of 225 = 9.
        int answer = secondnum/(secondFactor);

        int[] tricks = new int[4];
        int trickNumber = (int)((Math.random() * 4));
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // This is 1% of secondnum and can end in .25, .5 or .75, because secondnum is a multiple
        // of 25. For 225 it is 2.25, and 2.25 × 4 = 9.
        floatValue = secondnum / 100f;
        shortcutBuilder = new StringBuilder();
        shortcutBuilder.append(underlinedLabel(1));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("4",redColor));
        shortcutBuilder.append("% → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("4",redColor));
        shortcutBuilder.append("% = ");
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append("% ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("4",magentaColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("1",greenColor));
        shortcutBuilder.append("% = 100% ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("4",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(underlinedLabel(2));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("4",redColor));
        shortcutBuilder.append("% → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("100",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(formatNumber(floatValue)+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("4",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        // An exception in any setter is swallowed, leaving later fields unset.
        try {
            trickDetails.setTitle(4 + " " + percentSign + " " + secondnum);
            trickDetails.setKey(4 + percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));
            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }

    //5%
    public static TrickDetails createFivePercentProblem(int level){
        TrickDetails trickDetails = new TrickDetails();
        StringBuilder shortcutBuilder;

        // k has the same range as the other fixed-percent problems: 1..20 at level 1.
        int secondnum = (int)((Math.random() * 20)) + ((level - 1) * 10) + 1;
        int secondFactor = 20;
        secondnum =  secondFactor * secondnum;
        // 5% of 20k = k. Example: k = 7 gives 5% of 140 = 7.
        int answer = secondnum/(secondFactor);

        int[] tricks = new int[4];
        int trickNumber = (int)((Math.random() * 4));
        if (trickNumber == 0) {
            tricks = computeDigitValues(1,1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 1) {
            tricks = computeDigitValues(-1,-1,-1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 2) {
            tricks = computeDigitValues(1,-1,1,1,trickNumber,answer, false,false,false,false);
        } else if (trickNumber == 3) {
            tricks = computeDigitValues(-1,1,-1,1,trickNumber,answer, false,false,false,false);
        }

        // tenthPart is 10% of secondnum, equal to 2k. It is always even, so halving it gives
        // exactly the answer. For 140: 14 / 2 = 7.
        int tenthPart = secondnum / 10;
        shortcutBuilder = new StringBuilder();
        // Method 1 explains 5% as dividing by 20 = 10 × 2. Method 2 shows only the
        // divide-by-10-then-halve steps.
        shortcutBuilder.append(underlinedLabel(1));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("5",redColor));
        shortcutBuilder.append("% → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("5",redColor));
        shortcutBuilder.append("% = 100% ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("20",yellowColor));
        shortcutBuilder.append("%");
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText("20",yellowColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("10",greenColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(multiplySign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("10",greenColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(tenthPart+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("3"));
        shortcutBuilder.append(colorText(tenthPart+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(underlinedLabel(2));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(colorText("5",redColor));
        shortcutBuilder.append("% → ");
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("1"));
        shortcutBuilder.append(colorText(secondnum+"",blueColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("10",greenColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText(tenthPart+"",orangeColor));
        shortcutBuilder.append(lineBreak());
        shortcutBuilder.append(smallLabel("2"));
        shortcutBuilder.append(colorText(tenthPart+"",orangeColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(divideSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(colorText("2",magentaColor));
        shortcutBuilder.append(" ");
        shortcutBuilder.append(equalsSign);
        shortcutBuilder.append(" ");
        shortcutBuilder.append(answer);
        // An exception in any setter is swallowed, leaving later fields unset.
        try {
            trickDetails.setTitle(5 + " " + percentSign + " " + secondnum);
            trickDetails.setKey(5 + percentSign + secondnum);
            trickDetails.setImageName(String.valueOf(answer));
            trickDetails.setFormula(String.valueOf(tricks[0]));
            trickDetails.setDescription(String.valueOf(tricks[1]));
            trickDetails.setExample(String.valueOf(tricks[2]));
            trickDetails.setTip(String.valueOf(tricks[3]));

            trickDetails.setShortcut(shortcutBuilder.toString());
        } catch (Exception e) {
        }

        return trickDetails;
    }


    /**
     * Builds a "15% of value" puzzle. The value is always a multiple of 20, so 10% and 5% of it
     * are whole numbers and the explanation never shows a fraction.
     */
    public static TrickDetails buildPercent15Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 15;
        // The base is k + (puzzleBook - 1) * 10 + 1 with k in 0..14. For puzzleBook 1 that is
        // 1..15, and for book 2 it is 11..25, so neighbouring books overlap. Multiplying by 20
        // keeps value / 20 exact. For example, base 3 gives value 60.
        int value = ((int)(15 * Math.random()) + (puzzleBook - 1) * 10 + 1) * 20;

        int a, b, c;

        // btemp is 10% of value, and value / 20 is 5% of it. With value 60, btemp is 6, 5% is 3,
        // and ans is 9.
        int btemp = value/10;
        int ans = value/20 + btemp;

        // Math.random() is in [0, 1), so this is 0..3 with equal odds, and the final else handles
        // 3.
        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        // Half of 10% is 5%. btemp is even because value is a multiple of 20, so bt is exact. With
        // value 60, bt is 3 and 6 + 3 gives 9, matching ans.
        int bt = btemp/2;

        // Number 1

        shortcut += underlinedLabel(1) + lineBreak();
        // The first method splits 15% into 10% + 5%, and each part gets its own colour so the
        // reader can follow it through the steps.
        shortcut += lineBreak() + colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + colorText(""+range, redColor) + "% = " + colorText("10", greenColor) + "% + " + colorText("5", yellowColor) + "%";
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText("10", greenColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + colorText(""+value, blueColor) + " " + divideSign + " 10" + " = " + colorText(""+btemp, magentaColor);
        shortcut += lineBreak() + smallLabel("2") + colorText("5", yellowColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + colorText("10", greenColor) + "% " + divideSign + " 2" + " = " + colorText(""+btemp, magentaColor) + " "+ divideSign + " 2" + " = " + colorText(""+bt, orangeColor);
        shortcut += lineBreak() + smallLabel("3") + colorText(""+btemp, magentaColor) + " + " + colorText(""+bt, orangeColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();

        // Number 2

        shortcut += lineBreak() + underlinedLabel(2);
        shortcut += lineBreak();
        // The second method shows the same arithmetic without the percentage split: divide by 10,
        // halve, then add.
        shortcut += lineBreak() + range + "% \u2192 " + colorText(""+value, redColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+value, redColor) + " " + divideSign + " 10" + " = " + colorText(""+btemp, blueColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+btemp, blueColor) + " "+ divideSign + " 2" + " = " + colorText(""+bt, orangeColor);
        shortcut += lineBreak() + smallLabel("3") + colorText(""+btemp, blueColor) + " + " + colorText(""+bt, orangeColor) + " " + equalsSign + " " + ans;

        // Any exception thrown by a setter is swallowed. The puzzle is still returned, holding
        // whatever fields were set before the failure.
        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            // The key is the title without spaces. For example, range 15 and value 60 give
            // "15%60".
            puzzle.setKey(range + percentSign + value);
            // The correct answer goes in the image name field. The four options fill the formula,
            // description, example and tip fields, in array order.
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "20% of value" puzzle. ans is drawn first and value derived from it, so the answer
     * is always a whole number.
     */
    public static TrickDetails buildPercent20Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 20;
        // For puzzleBook 1, ans is 1..20. Each later book shifts the range up by 10.
        int ans = (int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1;
        // 20% is one fifth, so value = ans * 5. For example, ans 7 gives value 35.
        int value = ans * 5;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        // 10% of value can be fractional, so a float is used. With value 35, btemp is 3.5, which
        // formatNumber displays, and 2 × 3.5 = 7.
        float btemp = (float)value/10;

        // The leading "2" is coloured on its own so it reads as the multiplier used in step 2.
        shortcut += colorText("2", redColor) + "0% \u2192 " + colorText(""+value, greenColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + "10% \u2192 " + colorText(""+value, greenColor) + " " + equalsSign + " " + colorText(""+value, greenColor) + " " + divideSign + " 10" + " = " + colorText(""+formatNumber(btemp), yellowColor);
        shortcut += lineBreak() + smallLabel("2") + colorText("2", redColor) + " " + multiplySign + " " + colorText(""+formatNumber(btemp), yellowColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "25% of value" puzzle. value = ans * 4 makes value / 4 exact. For example, ans 9
     * gives value 36.
     */
    public static TrickDetails buildPercent25Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 25;
        int ans = (int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1;
        int value = ans * 4;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+range, redColor) + " = 100 " + divideSign + " " + colorText("4", greenColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("4", greenColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "40% of value" puzzle. ans is always even, so ans * 10 / 4 has no remainder.
     */
    public static TrickDetails buildPercent40Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 40;
        // The base is doubled to make ans even. Base 3 gives ans 6.
        int ans = ((int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1) * 2;
        // The multiplication comes before the division so integer division does not truncate. With
        // ans 6, 60 / 4 gives value 15.
        int value = ans * 10 / 4;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        // 10% of an odd value is fractional. Value 15 gives 1.5, and 1.5 × 4 = 6.
        float btemp = (float)value/10;

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        // The explanation reads 40% as (100 / 10) × 4: take a tenth, then multiply by 4.
        shortcut += lineBreak() + colorText(""+range, redColor) + "% = (100 " + divideSign + " " + colorText("10", greenColor) + ") " + multiplySign + " " + colorText("4", orangeColor);
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("10", greenColor) + " " + equalsSign + " " + colorText(""+formatNumber(btemp), magentaColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+formatNumber(btemp), magentaColor) + " " + multiplySign + " " + colorText("4", orangeColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "50% of value" puzzle. value = ans * 2, so halving is always exact. For example,
     * ans 8 gives value 16.
     */
    public static TrickDetails buildPercent50Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 50;
        int ans = (int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1;
        int value = ans * 2;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+range, redColor) + " = 100 " + divideSign + " " + colorText("2", greenColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("2", greenColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "75% of value" puzzle. value is a multiple of 4, so both btemp and ans are whole
     * numbers.
     */
    public static TrickDetails buildPercent75Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 75;
        // For example, base 3 gives value 12, btemp 3 and ans 9.
        int value = ((int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1) * 4;
        int btemp = value / 4;
        int ans = btemp * 3;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        // The explanation reads 75% as a quarter times 3.
        shortcut += lineBreak() + colorText(""+range, redColor) + "% = (100 " + divideSign + " " + colorText("4", greenColor) + ") " + multiplySign + " " + colorText("3", orangeColor);
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("4", greenColor) + " " + equalsSign + " " + colorText(""+btemp, magentaColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+btemp, magentaColor) + " " + multiplySign + " " + colorText("3", orangeColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "150% of value" puzzle. value is even, so value / 2 is exact.
     */
    public static TrickDetails buildPercent150Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 150;
        // The base uses k in 0..14, as in the 15% builder, and is doubled. For example, base 2
        // gives value 4, btemp 2 and ans 6.
        int value = ((int)(15 * Math.random()) + (puzzleBook - 1) * 10 + 1) * 2;

        int a, b, c;

        int btemp = value/2;
        int ans = value + btemp;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        // Number 1

        shortcut += underlinedLabel(1) + lineBreak();
        shortcut += lineBreak() + colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        // The first method splits 150% into 100% + 50%. Step 1 shows that 100% of value is value
        // itself, in a new colour so it can be carried into step 3.
        shortcut += lineBreak() + colorText("150", redColor) + "% = " + colorText("100", greenColor) + "% + " + colorText("50", yellowColor) + "%";
        shortcut += lineBreak() + colorText("50", yellowColor) + "% = " + colorText("100", greenColor) + "% " + divideSign + " " + colorText("2", cyanColor);
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText("100", greenColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + colorText(""+value, magentaColor);
        shortcut += lineBreak() + smallLabel("2") + colorText("50", yellowColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("2", cyanColor) + " " + equalsSign + " " + colorText(""+btemp, orangeColor);
        shortcut += lineBreak() + smallLabel("3") + colorText(""+value, magentaColor) + " + " + colorText(""+btemp, orangeColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();

        // Number 2

        shortcut += lineBreak() + underlinedLabel(2);
        shortcut += lineBreak();
        // The second method just halves value and adds the half back.
        shortcut += lineBreak() + range + "% \u2192 " + colorText(""+value, redColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+value, redColor) + " " + divideSign + " 2 " + equalsSign + " " + colorText(""+btemp, orangeColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+value, redColor) + " + " + colorText(""+btemp, orangeColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "200% of value" puzzle. ans is simply value * 2. For example, value 5 gives ans 10.
     */
    public static TrickDetails buildPercent200Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 200;
        int value = (int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1;
        int ans = value * 2;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+range, redColor) + " = 100 " + multiplySign + " " + colorText("2", greenColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+value, blueColor) + " " + multiplySign + " " + colorText("2", greenColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "250% of value" puzzle. value is even, so value * 10 / 4 is exact. Value 6 gives
     * ans 15.
     */
    public static TrickDetails buildPercent250Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 250;
        int value = ((int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1) * 2;
        // Multiplying before dividing avoids truncation. Dividing value by 4 first would lose the
        // .5 for values that are not multiples of 4.
        int ans = value * 10 / 4;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        // A quarter of an even value can end in .5. Value 6 gives 1.5, and 1.5 × 10 = 15.
        float btemp = (float)value/4;

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        // The explanation reads 250% as a quarter times 10.
        shortcut += lineBreak() + colorText(""+range, redColor) + "% = 100% " + divideSign + " " + colorText("4", greenColor) + " " + multiplySign + " " + colorText("10", magentaColor);
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+value, blueColor) + " " + divideSign + " " + colorText("4", greenColor) + " " + equalsSign + " " + colorText(""+formatNumber(btemp), yellowColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+formatNumber(btemp), yellowColor) + " " + multiplySign + " " + colorText("10", magentaColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }

    /**
     * Builds a "300% of value" puzzle. ans = value * 3. For example, value 4 gives ans 12.
     */
    public static TrickDetails buildPercent300Puzzle(int puzzleBook){
        TrickDetails puzzle = new TrickDetails();
        int range = 300;
        int value = (int)(20 * Math.random()) + (puzzleBook - 1) * 10 + 1;
        int ans = value * 3;

        int a, b, c;

        int variation = (int)(Math.random() * 4);

        String shortcut = "";

        if (variation == 0)
        {
            a = 1;
            b = 1;
            c = 1;
        }
        else if (variation == 1)
        {
            a = -1;
            b = -1;
            c = -1;
        }
        else if (variation == 2)
        {
            a = 1;
            b = -1;
            c = 1;
        }
        else
        {
            a = -1;
            b = 1;
            c = -1;
        }

        // Four answer options built around the correct answer
        int[] options = computeDigitValues(a, b, c, 1, variation, ans, false, false, false, false);

        shortcut += colorText(""+range, redColor) + "% \u2192 " + colorText(""+value, blueColor) + " " + equalsSign + " " + ans;
        shortcut += lineBreak();
        shortcut += lineBreak() + smallLabel("1") + colorText(""+range, redColor) + " = 100 " + multiplySign + " " + colorText("3", greenColor);
        shortcut += lineBreak() + smallLabel("2") + colorText(""+value, blueColor) + " " + multiplySign + " " + colorText("3", greenColor) + " " + equalsSign + " " + ans;

        try
        {
            puzzle.setTitle(range + " " + percentSign + " " + value);
            puzzle.setKey(range + percentSign + value);
            puzzle.setImageName(String.valueOf(ans));
            puzzle.setFormula(String.valueOf(options[0]));
            puzzle.setDescription(String.valueOf(options[1]));
            puzzle.setExample(String.valueOf(options[2]));
            puzzle.setTip(String.valueOf(options[3]));
            puzzle.setShortcut(shortcut);
        }
        catch(Exception e){
        }
        return puzzle;
    }


	/*
	 * 500% of a number: 500 = 100 x 5, so multiply the number by 5.
	 */

	public static TrickDetails createPercentQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int num = 10;
		// one is 1 to 20 above (level - 1) × 10. At level 1 it runs from 1 to 20, and each level
		// shifts the range up by 10.
		int one = (int) (Math.random() * 20) + ((level - 1) * num) + 1;
		// 500% of a number is that number times 5, shown as 500 = 100 × 5 in the steps below.
		int answer = one * 5;

		int[] values = new int[4];
		// problemNo is 0 to 3, so exactly one branch runs. Each branch passes computeDigitValues a
		// different set of sign values. If none matched, values would stay as four zeros.
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";
		String percent = "500";

		shortcut_solution = colorText(percent, redColor) + "% → "
				+ colorText(one + "", blueColor) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(percent, redColor)
				+ " = " + "100" + " " + multiplySign + " "
				+ colorText("5", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(one + "", blueColor)
				+ " " + multiplySign + " " + colorText("5", greenColor) + " "
				+ equalsSign + " " + answer;

		// The setters read values[0] to values[3], so computeDigitValues must return at least four
		// entries. Any exception here is dropped, and the TrickDetails is returned with whatever
		// fields were already set.
		try {

			trickDetails.setTitle(percent + " " + percentSign + " " + one);
			// The key uses no spaces, unlike the title, so titles and keys differ only in spacing.
			trickDetails.setKey(percent + "" + percentSign + one);

			// The image name is the numeric answer as text, so questions with the same answer
			// share an image name.
			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {
		}

		return trickDetails;

	}

	public static TrickDetails createPercent750Question(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int num = 10;
		int one = (int) (Math.random() * 20) + ((level - 1) * num) + 1;
		// Doubling makes one even, so one / 4 always ends in .0 or .5 and three_f × 10 is a whole
		// number. Example: a raw 7 becomes 14, then 14 / 4 = 3.5, 3.5 × 3 = 10.5, and 10.5 × 10 =
		// 105, which is 750% of 14.
		one = 2 * one;
		float two_f = (float) one / 4;
		float three_f = 3 * two_f;
		// The cast is exact because three_f is 1.5 times an even number. That product is at most
		// one decimal place, and here it lands on a whole number, so no rounding is lost.
		int answer = (int) (10 * three_f);
		int percent = 750;

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";

		shortcut_solution = colorText(percent + "", redColor) + "% → "
				+ colorText(one + "", blueColor) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ colorText(percent + "", redColor) + "% = ((100% "
				+ divideSign + " " + colorText("4", greenColor) + ") "
				+ multiplySign + " " + colorText("3", orangeColor) + ") "
				+ multiplySign + " " + colorText("10", cyanColor);

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(one + "", blueColor) + " " + divideSign + " "
				+ colorText("4", greenColor) + " " + equalsSign
				+ " "
				+ colorText(formatNumber(two_f) + "",
						magentaColor);
		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(formatNumber(two_f) + "", magentaColor)
				+ " " + multiplySign + " " + colorText("3", orangeColor) + " "
				+ equalsSign
				+ " "
				+ colorText(formatNumber(three_f) + "",
						yellowColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(formatNumber(three_f) + "",
						yellowColor) + " " + multiplySign + " "
				+ colorText("10", cyanColor) + " " + equalsSign + " "
				+ answer;

		try {

			trickDetails.setTitle(percent + "" + " " + percentSign + " "
					+ one);
			trickDetails.setKey(percent + "" + percentSign + one);

			trickDetails.setImageName(String.valueOf(answer));
			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {
		}

		return trickDetails;

	}

	// SQUARE ENDING IN 5
	public static TrickDetails createSquareEndingInFive(int level) {
		TrickDetails trickDetails = new TrickDetails();

		// num runs from level to level + 8, so question is always 10·num + 5, a number ending in
		// 5. Example: num 3 gives question 35 and answer 1225.
		int num = Math.abs((int) (Math.random() * 9) + level);
		int question = (num * 10) + 5;
		int answer = question * question;
		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			// Only the square-ending-in-5 question passes true as the first flag.
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, true, false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer, true,
					false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, true,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, true,
					false, false, false);
		}

		String shortcut_solution = "";

		shortcut_solution = colorText("" + question / 10, redColor)
				+ "" + "5" + superscript(2) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		// This is the ending-in-5 rule: the leading part times one more than itself, then append
		// 25. For 35: 3 × 4 = 12, so the answer is 1225.
		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(((question / 10)) + "", redColor)
				+ " " + multiplySign + " (" + colorText(((question / 10)) + "", redColor)
				+ " + 1) = " + colorText(((question / 10) * (question / 10 + 1)) + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(((question / 10) * (question / 10 + 1)) + "", blueColor)
				+ "_25 = " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			// The key writes the power as "^2" in plain text. The title uses the HTML superscript.
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	// SQUARE ENDING IN 05

	public static TrickDetails createSquareEndingIn05(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int limit = 10;
		int num = Math.abs((int) (Math.random() * limit)
				+ (level < 300 ? level : 300));
		int question = (num * 100) + 5;
		int answer = (question * question);	
		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";

		// firstPart is the digits before "05". For 305: firstPart 3, answerFirstPart 9,
		// answerSecondPart 9 × 10 + 3 = 93, and the answer 93025 is 305².
		int firstPart = question / 100;
		int answerFirstPart = firstPart * firstPart;
		int answerSecondPart = answerFirstPart * 10 + firstPart;

		shortcut_solution = colorText(firstPart + "", redColor)
				+ "05" + superscript(2) + " " + equalsSign + " " + answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(firstPart + "", redColor) + superscript(2) + " "
				+ equalsSign + " "
				+ colorText(answerFirstPart + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(answerFirstPart + "", blueColor)
				+ " " + multiplySign + " 10 + " + colorText(firstPart + "", redColor)
				+ " " + equalsSign
				+ " "
				+ colorText(answerSecondPart + "", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(answerSecondPart + "", greenColor)
				+ "_025 " + equalsSign + " " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);
		} catch (Exception e) {
		}

		return trickDetails;

	}

	public static TrickDetails createSquareEndingIn15(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int limit = 10;
		// The level is capped at 300, so question is at most 30915. Its square, about 956 million,
		// stays inside the int range.
		int num = Math.abs(level < 300 ? (int) (Math.random() * limit) + level
				: (int) (Math.random() * limit) + 300);
		int question = (num * 100) + 15;
		int answer = (question * question);

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		int firstPart = question / 100;
		int answerFirstPart = firstPart * firstPart;
		int answerSecondPart = (int) ((answerFirstPart + (firstPart / 2.0)) * 10);
		int answerThirdPart = ((firstPart * 2));
		int answerFourthPart = (answerSecondPart - answerThirdPart);

		String shortcut_solution = "";

		shortcut_solution = colorText(firstPart + "", redColor)
				+ "15" + superscript(2) + " " + equalsSign + " " + answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(firstPart + "", redColor) + superscript(2)
				+ " " + equalsSign + " "
				+ colorText(answerFirstPart + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(answerFirstPart + "", blueColor)
				+ " " + plusSign + " " + colorText(firstPart + "", redColor) + " "
				+ divideSign + "  " + equalsSign + " "
				+ colorText(answerSecondPart + "", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(firstPart + "", redColor)
				+ " " + multiplySign + " 2 " + equalsSign + " "
				+ colorText(answerThirdPart + "", magentaColor);

		shortcut_solution += lineBreak()
				+ smallLabel("4")
				+ colorText(answerSecondPart + "", greenColor)
				+ " - " + colorText(answerThirdPart + "", magentaColor)
				+ " " + equalsSign + " "
				+ colorText(answerFourthPart + "", orangeColor);

		shortcut_solution += lineBreak()
				+ smallLabel("5")
				+ colorText(answerFourthPart + "", orangeColor)
				+ "_225 " + equalsSign + " " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);
		} catch (Exception e) {
		}

		return trickDetails;

	}

	// CARRY ADDITION

	public static TrickDetails createCarryAdditionQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();

		// Both operands grow with level. two is swapped below so it is the smaller one, the addend
		// that gets reshaped.
		int one = (int) ((Math.random() * (level * 50))) + (level * 15);
		int two = (int) ((Math.random() * (level * 30))) + (level * 40);

		if (two > one) {
			int temp = one;
			one = two;
			two = temp;
		}
		// two is forced to end in 90 to 108 above its hundreds, so its last two digits are near a
		// round hundred. Example: 457 becomes 400 + 90 + r, with r from 0 to 18.
		if (two >= 100) {
			two = (two / 100 * 100) + 90 + (int) (Math.random() * 19);
		} else if (two >= 1000) {
			two = ((two / 1000 * 1000) + ((two / 100 * 100)) + 90)
					+ (int) (Math.random() * 19);

		} else {
			two = 90 + (int) (Math.random() * 19);

		}

		int sum = one + two;

		String shortcut_solution = "";

		shortcut_solution = colorText(one + "", redColor) + " " + plusSign + " "
				+ colorText(two + "", blueColor) + " " + equalsSign + " " + sum;

		shortcut_solution += lineBreak();

		// A tens digit of 9 means two sits just under a round number. It is rounded up and the gap
		// is taken back off: 196 = 200 - 4, then one + 200, then minus 4.
		if (((two / 10) % 10) == 9) {

			int three = (10 - (two % 10));
			int four = two + three;
			int five = one + four;

			shortcut_solution += lineBreak() + smallLabel("1")
					+ colorText(two + "", blueColor) + " " + equalsSign + " "
					+ colorText(four + "", greenColor) + " - "
					+ colorText(three + "", yellowColor);

			shortcut_solution += lineBreak() + smallLabel("2")
					+ colorText(one + "", redColor) + " " + plusSign + " "
					+ colorText(four + "", greenColor) + " " + equalsSign
					+ " " + colorText(five + "", magentaColor);

			shortcut_solution += lineBreak() + smallLabel("3")
					+ colorText(five + "", magentaColor) + " - "
					+ colorText(three + "", yellowColor) + " "
					+ equalsSign + " " + sum;

		} else {
			// Otherwise the units digit is split off and added back last. Example: 105 = 100 + 5,
			// so one + 100 is computed first and 5 added after.
			int three = (two % 10);
			int four = two - three;
			int five = one + four;

			shortcut_solution += lineBreak() + smallLabel("1")
					+ colorText(two + "", blueColor) + " " + equalsSign + " "
					+ colorText(four + "", greenColor) + " " + plusSign + " "
					+ colorText(three + "", yellowColor);

			shortcut_solution += lineBreak() + smallLabel("2")
					+ colorText(one + "", redColor) + " " + plusSign + " "
					+ colorText(four + "", greenColor) + " " + equalsSign
					+ " " + colorText(five + "", magentaColor);

			shortcut_solution += lineBreak() + smallLabel("3")
					+ colorText(five + "", magentaColor) + " " + plusSign + " "
					+ colorText(three + "", yellowColor) + " " + equalsSign
					+ " " + sum;

		}

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, sum, false,
					false, false, false);
		}

		try {

			trickDetails.setTitle("" + one + " " + plusSign + " " + two);
			trickDetails.setKey("" + one + "+" + two);

			trickDetails.setImageName(String.valueOf(sum));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static String italic(String text) {

		// The text is wrapped as-is. Any HTML already in it passes through unescaped.
		return "<i>" + text + "</i>";
	}

	public static TrickDetails createFifthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// (level - 1) × 8 moves the base range up by 8 per level before the cap below applies.
		int number = (int) ((Math.random() * 8)) + ((level - 1) * 8);
		// number ends up between 1 and 73 inclusive. 73⁵ = 2,073,071,593 is just below
		// Integer.MAX_VALUE, while 74⁵ would overflow base. High levels are redrawn at random
		// inside this range so they never pass it.
		number = (number > 72 ? (int) ((Math.random() * 73)) : number) + 1;
		int base = power(number, 5);

		int problemNo = (int) (Math.random() * 4);

		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";

		shortcut = superscript(5) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(5) + rootSign + base);
			// With String.format, the key reads like "5th root, of 32" for base 32. It is built
			// the same way for the 6th and 9th roots.
			trickDetails.setKey(String.format("%sth root, of %s", 5, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static TrickDetails createSixthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// number is at most 7 + 24 + 1 = 32 for any level. 32⁶ = 2³⁰ = 1,073,741,824 fits in an
		// int.
		int number = level < 99 ? (int) (Math.random() * 8) + level / 4
				: (int) (Math.random() * 8) + 24;
		number = number + 1;
		int base = power(number, 6);

		int problemNo = (int) (Math.random() * 4);
		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";
		shortcut = superscript(6) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(6) + rootSign + base);
			trickDetails.setKey(String.format("%sth root, of %s", 6, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static TrickDetails createNinthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// number is 1 to 10. 10⁹ = 1,000,000,000 is the largest ninth power here and still fits in
		// an int.
		int number = (int) ((Math.random() * 10)) + 1;
		int base = power(number, 9);

		int problemNo = (int) (Math.random() * 4);
		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";
		shortcut = superscript(9) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(9) + rootSign + base);
			trickDetails.setKey(String.format("%sth root, of %s", 9, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static String underlinedLabel(int i) {
		// The label is wrapped in underline tags, then colored light green through colorText.
		return colorText(
				"<u>" + "(" + i + ")" + "</u>",
				colorLightGreen);
	}

	public static String superscript(int i) {
		// Tags are nested to raise and shrink the digit twice over, so it reads as an exponent
		// inside the HTML text.
		return "<sup><sup><small><small><small>" + i + "</small></small></small></sup></sup>";
	}


    public static TrickDetails makeSubtraction(int difficulty) {
        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;
        int one = 1;
        int two = 0;
        int three = 0;

        // Up to difficulty 5 the subtrahend floor is 4·difficulty. Above that, the ranges grow by
        // 50 and 25 per level.
        if (difficulty <= 5) {
            one = ((int) (((Math.random() * difficulty) * 14))) + (difficulty * 8);
            two = ((int) (((Math.random() * difficulty) * 7)));
            three = (difficulty * 4);
        } else {
            one = (50 * (difficulty - 5)) + ((int) (((Math.random() * (difficulty - 4)) * 50)));
            two = ((int) (((Math.random() * (difficulty - 4)) * 25)));
            three = (25 * (difficulty - 5));
        }
        two = two + three;

        // Swapping the operands keeps the answer at zero or above.
        if (one < two) {
            int temp = two;
            two = one;
            one = temp;
        }

        answer = one - two;

        int[] problemValues = new int[4];

        // One of four sign patterns is picked at random. The four values that come back fill
        // formula, description, example and tip, in that order, for every problem type.
        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        String quest = one + " " + minusSign + " " + two + " " + equalsSign + " " + answer;

        // Any exception thrown by the setters is silently swallowed. The caller then receives a
        // TrickDetails that may be only partly filled.
        try {
            problemDetails.setTitle(one + " " + minusSign + " " + two);
            problemDetails.setKey(one + minusSign + two);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    public static TrickDetails makeCarrySubtraction(int difficulty) {
        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;
        int one = 1;
        int two = 0;
        int three = 0;

        one = (difficulty * 15) + ((int) (((Math.random() * difficulty) * 60)));
        two = (difficulty * 15) + ((int) (((Math.random() * difficulty) * 25)));

        if (two > one) {
            int temp = two;
            two = one;
            one = temp;
        }

        // Adding 109 keeps one above any value that three can take. The larger number is at most
        // 109 + 85·difficulty, and three adds at most 108 to two's hundreds, so the answer stays
        // positive.
        one = 100 + 9 + one;

        // Only the hundreds of two are kept. The subtrahend actually shown is three, which is
        // those hundreds plus 90 to 108, so its last two digits sit near a round hundred.
        if (two >= 100) {
            int hundreds = (two / 100) * 100;
            three = hundreds + 90 + (int) (Math.random() * 19);
        } else if (two >= 1000) {
            int thousands = (two / 1000) * 1000;
            int hundreds = (two / 100) * 100;
            three = thousands + hundreds + 90 + (int) (Math.random() * 19);
        } else {
            three = 90 + (int) (Math.random() * 19);
        }

        answer = one - three;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        String quest = "";
        quest += colorText(one + "", redColor);
        quest += " - ";
        quest += colorText(three + "", blueColor);
        quest += " " + equalsSign + " " + answer;
        quest += lineBreak();

        int carrynum = 0;

        // A tens digit of 9 means three is just below a round number. It is rounded up, and the
        // overshoot is added back. For example, 245 - 98 becomes 245 - 100 = 145, then 145 + 2 =
        // 147.
        if (((three / 10) % 10) == 9) {
            carrynum = 10 - (three % 10);
            int carryrounded = three + carrynum;
            int diff = one - carryrounded;

            quest += lineBreak() + smallLabel("1") + colorText(three + "", blueColor) + " " + equalsSign + " " + colorText(carryrounded + "", greenColor) + " - " + colorText(carrynum + "", yellowColor);
            quest += lineBreak() + smallLabel("2") + colorText(one + "", redColor) + " - " + colorText(carryrounded + "", greenColor) + " " + equalsSign + " " + colorText(diff + "", magentaColor);
            quest += lineBreak() + smallLabel("3") + colorText(diff + "", magentaColor) + " + " + colorText(carrynum + "", yellowColor) + " " + equalsSign + " " + answer;
        } else {
            carrynum = three % 10;
            int carryrounded = three - carrynum;
            int diff = one - carryrounded;

            quest += lineBreak() + smallLabel("1") + colorText(three + "", blueColor) + " " + equalsSign + " " + colorText(carryrounded + "", greenColor) + " + " + colorText(carrynum + "", yellowColor);
            quest += lineBreak() + smallLabel("2") + colorText(one + "", redColor) + " - " + colorText(carryrounded + "", greenColor) + " " + equalsSign + " " + colorText(diff + "", magentaColor);
            quest += lineBreak() + smallLabel("3") + colorText(diff + "", magentaColor) + " - " + colorText(carrynum + "", yellowColor) + " " + equalsSign + " " + answer;
        }

        try {
            problemDetails.setTitle(one + " " + minusSign + " " + three);
            problemDetails.setKey(one + minusSign + three);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    public static TrickDetails makeComplementSubtraction(int difficulty) {
        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;
        int two = 0;
        int three = 0;

        two = (difficulty - 1) * 25 + ((int) (((Math.random() * difficulty) * 25)));
        // A nonzero unit digit keeps 10 - unit to a single digit, so the complement digits join
        // into the answer.
        if(two % 10 == 0){
            two = two + 1;
        }
        // three is the next power of ten above two. The later checks override the earlier ones, so
        // 1000, 10000, 100000 or 1000000 is chosen by size.
        if(two > 1000){
            three = 10000;
        }else{
            three = 1000;
        }
        if(two > 10000){
            three = 100000;
        }
        if(two > 100000){
            three = 1000000;
        }
        answer = three - two;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        String quest = "";

        // The all-from-9, last-from-10 breakdown is shown only for 1000. For example, 347 gives 6,
        // 5 and 3, so 1000 - 347 = 653. Here two is at most 999, so hun2 is a single digit, and it
        // is 0 when two is below 100.
        if (three == 1000) {
            String ten2 = ((two / 10) % 10) + "";
            String one2 = (two % 10) + "";
            String hun2 = (two / 100) + "";

            quest = "1000 - " + colorText(hun2, redColor) + colorText(ten2, blueColor) + colorText(one2, greenColor) + " " + equalsSign + " " + answer;
            quest += lineBreak() + lineBreak() + smallLabel("1") + "9" + " - " + colorText(hun2, redColor) + " " + equalsSign + " " + colorText((9 - Integer.parseInt(hun2)) + "", cyanColor);
            quest += lineBreak() + smallLabel("2") + "9" + " - " + colorText(ten2, blueColor) + " " + equalsSign + " " + colorText((9 - Integer.parseInt(ten2)) + "", yellowColor);
            quest += lineBreak() + smallLabel("3") + "10" + " - " + colorText(one2, greenColor) + " " + equalsSign + " " + colorText((10 - Integer.parseInt(one2)) + "", yellowColor);
            quest += lineBreak() + smallLabel("4") + colorText((9 - Integer.parseInt(hun2)) + "", cyanColor) + "_" +
                    colorText((9 - Integer.parseInt(ten2)) + "", yellowColor) + "_" +
                    colorText((10 - Integer.parseInt(one2)) + "", magentaColor) + " " + equalsSign + " " + answer;
        } else {
            quest = lineBreak() + three + " - " + two + " " + equalsSign + " " + answer;
        }

        try {
            problemDetails.setTitle(three + " " + minusSign + " " + two);
            problemDetails.setKey(three + "-" + two);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    /**
     * The answer is just one row of the times table for "difficulty": a random multiplier from 1
     * to 9 times difficulty. For example, difficulty 7 with multiplier 6 gives 7 × 6 = 42.
     */
    public static TrickDetails makeMultiplication(int difficulty) {

        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;
        int one = (int) (Math.random() * 9) + 1;
        answer = difficulty * one;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        String quest = difficulty + " " + multiplySign + " " + one + " " + equalsSign + " " + answer;

        try {
            problemDetails.setTitle(difficulty + " " + multiplySign + " " + one);
            problemDetails.setKey(difficulty + multiplySign + one);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    public static TrickDetails makeMultiplyByEleven(int difficulty) {

        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;
        // one ranges from (difficulty-1)*10 + 1 to (difficulty-1)*10 + 20, so it is always at
        // least 1.
        int one = ((int) (Math.random() * 20) + (difficulty - 1) * 10) + 1;
        int two = one * 11;

        answer = two;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        String end = "";

        int plus = 0;
        // The digit-insertion method below needs exactly two digits. It runs only when one is at
        // most 99. Larger numbers get only the 10 + 1 split that follows.
        if (one <= 99) {
            plus = (one / 10) + (one % 10);

            end += underlinedLabel(1);
            end += lineBreak();

            end += lineBreak();
            end += colorText((one / 10) + "", redColor) + colorText((one % 10) + "", blueColor) + " " + multiplySign + " 11 " + equalsSign + " " + two;
            end += lineBreak();
            // The digit sum goes between the two digits. For example, 34 gives 3_7_4 = 374. If the
            // sum reaches 10, its tens digit is carried into the left digit. For example, 68 gives
            // 14, so the result is 7_4_8 = 748.
            if (plus <= 9) {
                end += lineBreak() + smallLabel("1") + colorText((one / 10) + "", redColor) + " " + plusSign + " " + colorText((one % 10) + "", blueColor) + " " + equalsSign + " " + colorText(plus + "", magentaColor);
                end += lineBreak() + smallLabel("2") + colorText((one / 10) + "", redColor) + "_" + colorText(plus + "", magentaColor) + "_" + colorText((one % 10) + "", blueColor) + " " + equalsSign + " " + two;
            } else {
                end += lineBreak() + smallLabel("1") + colorText((one / 10) + "", redColor) + " " + plusSign + " " + colorText((one % 10) + "", blueColor) + " " + equalsSign + " " + colorText((plus / 10) + "", greenColor) + colorText((plus % 10) + "", magentaColor);
                end += lineBreak() + smallLabel("2") + colorText((one / 10) + "", redColor) + " + " + colorText("1", greenColor) + " " + equalsSign + " " + colorText(((one / 10) + 1) + "", yellowColor);
                end += lineBreak() + smallLabel("3") + colorText(((one / 10) + 1) + "", yellowColor) + "_" + colorText((plus % 10) + "", magentaColor) + "_" + colorText((one % 10) + "", blueColor) + " " + equalsSign + " " + two;
            }

            end += lineBreak() + lineBreak();

            end += underlinedLabel(2);
            end += lineBreak() + lineBreak();
        }

        // This split works for any size of one: one × 11 = one × 10 + one. For example, 123 gives
        // 1230 + 123 = 1353.
        String quest = colorText(one + "", redColor) + " " + multiplySign + " " + colorText("11", blueColor) + " " + equalsSign + " " + answer;
        quest += lineBreak();
        quest += lineBreak() + colorText("11", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("1", greenColor);
        quest += lineBreak();
        quest += lineBreak() + smallLabel("1") + colorText(one + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + colorText("" + (one * 10), magentaColor);
        quest += lineBreak() + smallLabel("2") + colorText(one + "", redColor) + " " + multiplySign + " " + colorText("1", greenColor) + " " + equalsSign + " " + colorText(one + "", orangeColor);
        quest += lineBreak() + smallLabel("3") + colorText((one * 10) + "", magentaColor) + " + " + colorText(one + "", orangeColor) + " " + equalsSign + " " + two;

        end += quest;

        try {
            problemDetails.setTitle(one + " " + multiplySign + " 11");
            problemDetails.setKey(one + multiplySign + "11");
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(end);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    public static TrickDetails makeTensProduct(int difficulty) {

        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;

        int one = 1;
        int two = 1;
        int three = 1;
        int four = 1;

        int total = 0;

        // total runs from 11 + 4*difficulty up to 39 + 4*difficulty, and from 71 to 99 above
        // difficulty 15. That keeps both factors two-digit, so one/10 and one%10 stay single
        // digits.
        if (difficulty <= 15) {
            total = (int) (Math.random() * 29) + 11 + (difficulty) * 4;
        } else {
            total = (int) (Math.random() * 29) + 11 + 4 * 15;
        }
        // A zero unit digit would make 10 - two equal 10. The partner would then be one*10 + 10,
        // for example 50 for 40, and would no longer share the tens digit. Bumping by one keeps
        // two between 1 and 9.
        if(total % 10 == 0){
            total = total + 1;
        }
        one = total / 10;
        two = total % 10;

        // same tens digit, units digits adding up to 10
        three = (one * 10) + (10 - two);
        four = total * three;

        answer = four;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }

        // oneone equals 10 - two. onetwo is the tens digit times the next number, and it forms the
        // leading digits of the product. midnum is the product of the units, and it forms the last
        // two digits.
        int oneone = (three % 10);
        int onetwo = (one + 1) * one;
        int midnum = oneone * two;

        String quest = colorText(one + "", greenColor) + colorText(two + "", redColor) + " " + multiplySign + " "
                + colorText(one + "", greenColor) + colorText(oneone + "", blueColor) + " "
                + equalsSign + " " + four;
        quest += lineBreak();
        quest += lineBreak() + smallLabel("1") + colorText(one + "", greenColor) + " " + multiplySign + " " + "(" + colorText(one + "", greenColor) + " " + plusSign + " 1) "
                + equalsSign + " " + colorText(onetwo + "", yellowColor);
        // midnum must fill exactly two places, so single-digit products get a leading zero. For
        // example, 41 × 49 gives 20 and 9, which shows as 20_09 = 2009.
        quest += lineBreak() + smallLabel("2") + colorText(two + "", redColor) + " " + multiplySign + " " + colorText(oneone + "", blueColor) + " " + equalsSign + " " + (midnum <= 9 ? "0" : "") + colorText(midnum + "", magentaColor);
        quest += lineBreak() + smallLabel("3") + colorText(onetwo + "", yellowColor) + "_" + (midnum <= 9 ? "0" : "") + colorText(midnum + "", magentaColor) + " " + equalsSign + " " + four;

        try {
            problemDetails.setTitle(total + " " + multiplySign + " " + three);
            problemDetails.setKey(total + multiplySign + three);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }

    public static TrickDetails makeTwoDigitProduct(int difficulty) {

        TrickDetails problemDetails = new TrickDetails();
        int answer = 1;

        int one = 1;
        int two = 1;
        int three = 1;

        // Each tens digit is 1 + difficulty/3 plus 0 to 3, so at difficulty 15 it peaks at 9.
        // Above 15 it is fixed to 6 to 9, so both factors stay in the form x1 with x from 1 to 9.
        if (difficulty <= 15) {
            one = 1 + (difficulty / 3) + ((int) (Math.random() * 4));
            two = 1 + (difficulty / 3) + ((int) (Math.random() * 4));
        } else {
            one = 1 + 5 + ((int) (Math.random() * 4)); //6 - 9
            two = 1 + 5 + ((int) (Math.random() * 4));  //6 - 9
        }

        // Both factors end in 1. The product is then (tens product)·100 + (tens sum)·10 + 1, which
        // is what the steps below spell out. For example, 31 × 41 gives 12, then 7, then 1, which
        // is 1271.
        one = (one * 10) + 1;
        two = (two * 10) + 1;

        three = one * two;
        answer = three;

        int[] problemValues = new int[4];

        int signOptions = (int) (Math.random() * 4);
        if (signOptions == 0) {
            problemValues = computeDigitValues(1, 1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 1) {
            problemValues = computeDigitValues(-1, -1, -1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 2) {
            problemValues = computeDigitValues(1, -1, 1, 1, signOptions, answer, false, false, false, false);
        } else if (signOptions == 3) {
            problemValues = computeDigitValues(-1, 1, -1, 1, signOptions, answer, false, false, false, false);
        }


        int oneone = (one / 10);
        int onetwo = (two / 10);

        int twoone = (oneone * onetwo);

        int midnum = (oneone + onetwo);

        String quest = colorText(oneone + "", redColor) + "1" + " " + multiplySign + " "
                + colorText(onetwo + "", blueColor) + "1" + " " + equalsSign + " " + three;
        quest += lineBreak();
        quest += lineBreak() + smallLabel("1") + colorText(oneone + "", redColor) + " " + multiplySign + " " + colorText(onetwo + "", blueColor) + " "
                + equalsSign + " " + colorText(twoone + "", greenColor);
        quest += lineBreak() + smallLabel("2") + colorText(oneone + "", redColor) + " " + plusSign + " " + colorText(onetwo + "", blueColor) + " " + equalsSign + " " + colorText(midnum + "", yellowColor);

        // A tens sum of 10 or more spills into the hundreds. For example, 71 × 61 gives 42 and 13.
        // The 1 is added to 42 to give 43, and the 3 is kept, so the result is 43_3_1 = 4331.
        if (midnum <= 9) {
            quest += lineBreak() + smallLabel("3") + colorText(twoone + "", greenColor) + "_" + colorText(midnum + "", yellowColor) + " " + equalsSign + " " + colorText(twoone + "" + midnum, magentaColor);
            quest += lineBreak() + smallLabel("4");
        } else {
            quest += lineBreak() + smallLabel("3") + colorText(twoone + "", greenColor) + " " + plusSign + " " + colorText((midnum / 10) + "", yellowColor) + " " + equalsSign + " " + colorText((twoone + 1) + "", cyanColor);
            quest += lineBreak() + smallLabel("4") + colorText((twoone + 1) + "", cyanColor) + "_" + colorText((midnum % 10) + "", yellowColor) + " " + equalsSign + " " + colorText((twoone + 1) + "" + (midnum % 10) + "", magentaColor);
            quest += lineBreak() + smallLabel("5");
            // the tens digit of the sum is carried into the product
            twoone = twoone + 1;
            midnum = midnum % 10;
        }
        // Whichever branch ran, twoone and midnum now hold the final leading digits and the middle
        // digit. This closing line therefore always matches three.
        quest += colorText(twoone + "" + midnum, magentaColor) + "_1 " + equalsSign + " " + three;


        try {
            problemDetails.setTitle(one + " " + multiplySign + " " + two);
            problemDetails.setKey(one + multiplySign + two);
            problemDetails.setImageName(String.valueOf(answer));
            problemDetails.setFormula(String.valueOf(problemValues[0]));
            problemDetails.setDescription(String.valueOf(problemValues[1]));
            problemDetails.setExample(String.valueOf(problemValues[2]));
            problemDetails.setTip(String.valueOf(problemValues[3]));
            problemDetails.setShortcut(quest);
        } catch (Exception e) {
        }
        return problemDetails;
    }


    /**
     * Builds a two-digit times two-digit trick using the "teens" shortcut. Both operands stay in
     * 11..19 on every path, so the "1" written before each last digit in the text rebuilds the
     * operand. Worked example, 13 × 12: 13 + 2 = 15, 15 × 10 = 150, 3 × 2 = 6, 150 + 6 = 156.
     */
    public static TrickDetails createTwoDigitProduct(int level) {
        TrickDetails trickDetail = new TrickDetails();

        int randomNum1;
        int randomNum2;

        // Up to level 15 each operand is 11 + (0..3) + level / 3. Level 1 gives 11..14 and level
        // 15 gives 16..19. Above level 15 the full 11..19 range is used.
        if (level <= 15) {
            randomNum1 = 11 + (int) (Math.random() * 4) + level / 3;
            randomNum2 = 11 + (int) (Math.random() * 4) + level / 3;
        } else {
            randomNum1 = 11 + (int) (Math.random() * 9);
            randomNum2 = 11 + (int) (Math.random() * 9);
        }

        // Puts the larger operand first, so the title, the key and step 1 always read big × small.
        if (randomNum1 < randomNum2) {
            int temp = randomNum1;
            randomNum1 = randomNum2;
            randomNum2 = temp;
        }

        int value = randomNum1 * randomNum2;

        // The size-4 array is only a default. Every switch branch replaces it, because index is
        // always 0..3.
        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        // Each branch picks one of four sign patterns for formula, description and example. The
        // tip sign is always passed as 1.
        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        //last digits of randomNum1 and randomNum2
        String randomNum1LastDigit = (randomNum1 % 10) + "";
        String randomNum2LastDigit = (randomNum2 % 10) + "";
        // This is the first operand plus the last digit of the second, e.g. 13 + 2 = 15. It is not
        // the sum of the two last digits. The shortcut needs this value as its tens part.
        int randomNum1LastDigitPlusnum2 = (randomNum1 + (randomNum2 % 10));
        // The product of the units digits can reach 81 (9 × 9). It is added to the tens part
        // rather than written as a digit, so a carry needs no special handling.
        int lastDigitProduct = (randomNum1 % 10) * (randomNum2 % 10);

        // The first line restates the whole problem. The numbered steps follow after a blank line.
        String description = "1" + colorText(randomNum1LastDigit, colorRed) + " " + multiplySign + " 1" + colorText(randomNum2LastDigit, colorBlue) + " " + equalsSign + " " + value;
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + "1" + colorText(randomNum1LastDigit, colorRed) + " " + plusSign + " " + colorText(randomNum2LastDigit, colorBlue) + " " + equalsSign + " " + colorText(randomNum1LastDigitPlusnum2 + "", colorGreen);
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum1LastDigitPlusnum2 + "", colorGreen) + " " + multiplySign + " 10 " + equalsSign + " " + colorText(((randomNum1LastDigitPlusnum2) * 10 + ""), colorCyan);
        description += lineBreak();
        description += smallLabel("3") + colorText(randomNum1LastDigit, colorRed) + " " + multiplySign + " " + colorText(randomNum2LastDigit, colorBlue) + " " + equalsSign + " " + colorText(lastDigitProduct + "", colorMagenta);
        description += lineBreak();
        description += smallLabel("4") + colorText(((randomNum1LastDigitPlusnum2) * 10) + "", colorCyan) + " " + plusSign + " " + colorText(lastDigitProduct + "", colorMagenta) + " " + equalsSign + " " + value;

        // Any exception thrown by a setter is swallowed. In that case the TrickDetails is returned
        // with only the fields set before the failure.
        try {
            trickDetail.setTitle(randomNum1 + " " + multiplySign + " " + randomNum2);
            // The key is the title without spaces, e.g. "13×12" rather than "13 × 12".
            trickDetail.setKey(randomNum1 + multiplySign + randomNum2);
            // The image name is the numeric answer as text.
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 0.2" trick taught as divide by 10, then multiply by 2.
     */
    public static TrickDetails createDivideByPointTwo(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // randomNum is always a multiple of 5, so N × 0.2 = N / 5 is an exact integer. Level 1
        // gives 5..100, and each level shifts the range up by 100 with no overlap. Example: r = 6
        // at level 1 gives (6 + 1) × 5 = 35.
        int randomNum = ((int) (Math.random() * 20) + (level - 1) * 20 + 1) * 5;
        int value = randomNum / 5;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        // The value after dividing by ten can have one decimal, e.g. 35 / 10 = 3.5, which is then
        // doubled to 7. A float holds these tenths closely enough for display, and formatNumber
        // renders them.
        float intermediateValue = randomNum / 10f;
        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("0.2", colorMagenta) + " " + equalsSign + " " + value;
        description += lineBreak();
        description += lineBreak();
        // 0.2 is shown as 1 / (10 / 2), which gives the two steps below: divide by 10, then
        // multiply by 2.
        description += smallLabel("1") + colorText("0.2", colorMagenta) + " " + equalsSign + " 1 " + divideSign + " (" + colorText("10", colorCyan) + " " + divideSign + " " + colorText("2", colorBlue) + ")";
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum + "", colorRed) + " " + divideSign + " " + colorText("10", colorCyan) + " " + equalsSign + " " + colorText(formatNumber(intermediateValue), colorYellow);
        description += lineBreak();
        description += smallLabel("3") + colorText(formatNumber(intermediateValue), colorYellow) + " " + multiplySign + " " + colorText("2", colorBlue) + " " + equalsSign + " " + value;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 0.2");
            trickDetail.setKey(randomNum + multiplySign + "0.2");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 0.25" trick taught as halving twice. Here the answer is drawn first and the
     * question is built from it.
     */
    public static TrickDetails createDivideByPointTwoFive(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // This is the answer, 1..10 at level 1, moving up by 10 per level.
        int randomNum = (int) (Math.random() * 10) + (level - 1) * 10 + 1;
        // The question is answer × 4, so multiplying it by 0.25 is always an exact integer.
        // Example: answer 7 gives 28 × 0.25.
        int value = randomNum * 4;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                // Unlike the other builders, this one passes the answer (randomNum), not the
                // value, to computeDigitValues. Here randomNum is the result of the trick.
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, randomNum, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, randomNum, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, randomNum, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, randomNum, false, false, false, false);
                break;
        }

        // value is a multiple of 4, so both integer halvings are exact. Example: 28 / 2 = 14, 14 /
        // 2 = 7, which is randomNum.
        int halfRandomDiv = value / 2;

        String description = colorText(value + "", colorRed) + " " + multiplySign + " " + colorText("0.25", colorBlue) + " " + equalsSign + " " + randomNum;
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText("0.25", colorBlue) + " " + equalsSign + " 1 " + divideSign + " 4 " + equalsSign + " 1 " + divideSign + " " + colorText("2", colorYellow) + " " + divideSign + " " + colorText("2", colorCyan);
        description += lineBreak();
        description += smallLabel("2") + colorText(value + "", colorRed) + " " + divideSign + " " + colorText("2", colorYellow) + " " + equalsSign + " " + colorText(halfRandomDiv + "", colorMagenta);
        description += lineBreak();
        description += smallLabel("3") + colorText(halfRandomDiv + "", colorMagenta) + " " + divideSign + " " + colorText("2", colorCyan) + " " + equalsSign + " " + randomNum;

        try {
            // The title and key use value, the question operand. The image name uses randomNum,
            // the answer.
            trickDetail.setTitle(value + " " + multiplySign + " 0.25");
            trickDetail.setKey(value + multiplySign + "0.25");
            trickDetail.setImageName(String.valueOf(randomNum));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 0.5" trick taught as dividing by 2.
     */
    public static TrickDetails createDivideByPointFive(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // randomNum is always even, 2..40 at level 1, moving up by 40 per level. The integer
        // halving in the next line is therefore exact. Example: 26 × 0.5 = 13.
        int randomNum = ((int) (Math.random() * 20) + (level - 1) * 20 + 1) * 2;
        int value = randomNum / 2;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        // This line writes a literal " = " instead of equalsSign. The other builders use the
        // shared field.
        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("0.5", colorMagenta) + " = " + value;
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText("0.5", colorMagenta) + " " + equalsSign + " 1 " + divideSign + " " + colorText("2", colorCyan);
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum + "", colorRed) + " " + divideSign + " " + colorText("2", colorCyan) + " " + equalsSign + " " + value;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 0.5");
            trickDetail.setKey(randomNum + multiplySign + "0.5");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds a plain doubling trick with no numbered steps.
     */
    public static TrickDetails createMultiplyByTwo(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // The operand is 1..20 at level 1. The window is 20 wide but moves up only 10 per level,
        // so neighbouring levels share half their numbers.
        int randomNum = (int) (Math.random() * 20) + (level - 1) * 10 + 1;
        int value = randomNum * 2;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        // The shortcut text here is a single uncoloured line.
        String description = randomNum + " " + multiplySign + " 2 = " + value;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 2");
            trickDetail.setKey(randomNum + multiplySign + "2");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 3" trick taught as N × 2 + N × 1. Example, 14: 28 + 14 = 42.
     */
    public static TrickDetails createMultiplyByThree(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // This uses the same overlapping 20-wide, 10-step range as createMultiplyByTwo.
        int randomNum = (int) (Math.random() * 20) + (level - 1) * 10 + 1;
        int value = randomNum * 3;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        int multiplyByTwo = randomNum * 2;

        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("3", colorBlue) + " " + equalsSign + " " + value;
        description += lineBreak();
        description += lineBreak();
        // The split of 3 into 2 + 1 is shown unnumbered, before the steps, in the same colours as
        // those steps.
        description += colorText("3", colorBlue) + " " + equalsSign + " " + colorText("2", colorYellow) + " " + plusSign + " " + colorText("1", colorGreen);
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("2", colorYellow) + " " + equalsSign + " " + colorText(multiplyByTwo + "", colorMagenta);
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("1", colorGreen) + " " + equalsSign + " " + colorText(randomNum + "", colorOrange);
        description += lineBreak();
        description += smallLabel("3") + colorText(multiplyByTwo + "", colorMagenta) + " " + plusSign + " " + colorText(randomNum + "", colorOrange) + " " + equalsSign + " " + value;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 3");
            trickDetail.setKey(randomNum + multiplySign + "3");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 4" trick taught as doubling twice. Example, 13: 26, then 52.
     */
    public static TrickDetails createMultiplyByFour(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // The operand is level × 5 + (0..9). Level 1 gives 5..14, and windows for neighbouring
        // levels overlap.
        int randomNum = (int) (Math.random() * 10) + level * 5;
        int value = randomNum * 4;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        // This if/else chain has the same four sign patterns as the switch used by the other
        // builders.
        if (index == 0) {
            formulaSign = 1;// positive
            descSign = 1;// positive
            exampleSign = 1;// positive
            metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
        } else if (index == 1) {
            formulaSign = -1;// negative
            descSign = -1;// negative
            exampleSign = -1;// negative
            metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
        } else if (index == 2) {
            formulaSign = 1;// positive
            descSign = -1;// negative
            exampleSign = 1;// positive
            metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
        } else if (index == 3) {
            formulaSign = -1;// negative
            descSign = 1;// positive
            exampleSign = -1;// negative
            metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
        }

        int randomNumTimes2 = randomNum * 2;
        // This always equals value (N × 2 × 2 = N × 4). Step 3 prints this product rather than
        // value.
        int randomNumTimes2Times2 = randomNumTimes2 * 2;

        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("4", colorBlue) + " " + equalsSign + " " + value;
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText("4", colorBlue) + " " + equalsSign + " " + colorText("2", colorYellow) + " " + multiplySign + " " + colorText("2", colorGreen);
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("2", colorYellow) + " " + equalsSign + " " + colorText(randomNumTimes2 + "", colorMagenta);
        description += lineBreak();
        description += smallLabel("3") + colorText(randomNumTimes2 + "", colorMagenta) + " " + multiplySign + " " + colorText("2", colorGreen) + " " + equalsSign + " " + randomNumTimes2Times2;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 4");
            trickDetail.setKey(randomNum + multiplySign + "4");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 5" trick taught as halving, then multiplying by 10.
     */
    public static TrickDetails createMultiplyByFive(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // The operand is level × 10 + (0..19). Level 1 gives 10..29, and windows for neighbouring
        // levels overlap by 10.
        int randomNum = (int) (Math.random() * 20) + level * 10;
        int value = randomNum * 5;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        // An odd operand gives a half, e.g. 17 / 2 = 8.5. Float is used so step 2 can show the
        // decimal.
        float randomNumByTwo = randomNum / 2.0f;

        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("5", colorBlue) + " = " + value;
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText("5", colorBlue) + " " + equalsSign + " " + colorText("10", colorYellow) + " " + divideSign + " " + colorText("2", colorGreen);
        description += lineBreak();
        description += smallLabel("2") + colorText(randomNum + "", colorRed) + " " + divideSign + " " + colorText("2", colorGreen) + " " + equalsSign + " " + colorText(("" + formatNumber(randomNumByTwo)), colorMagenta);
        description += lineBreak();
        // x.5 is exact in float, so multiplying by 10 and truncating to int gives exactly N × 5.
        // Example: 8.5 × 10 = 85.
        description += smallLabel("3") + colorText("" + formatNumber(randomNumByTwo), colorMagenta) + " " + multiplySign + " " + colorText("10", colorYellow) + " " + equalsSign + " " + (int) (randomNumByTwo * 10);

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 5");
            trickDetail.setKey(randomNum + multiplySign + "5");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

    /**
     * Builds an "N × 6" trick taught as (N / 2) × 10 + N. Example, 17: 8.5 → 85, then 85 + 17 =
     * 102.
     */
    public static TrickDetails createMultiplyBySix(int level) {
        TrickDetails trickDetail = new TrickDetails();
        // This uses the same overlapping 20-wide, 10-step range as the × 2 and × 3 builders.
        int randomNum = (int) (Math.random() * 20) + (level - 1) * 10 + 1;
        int value = randomNum * 6;

        int[] metaDataSigns = new int[4];// [0] formula, [1] description, [2] example, [3] tip
        // random sign combination for the metadata values
        int index = (int) (Math.random() * 4.0);
        int formulaSign = 1;
        int descSign = 1;
        int exampleSign = 1;

        switch (index) {
            case 0:
                formulaSign = 1;// positive
                descSign = 1;// positive
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 1:
                formulaSign = -1;// negative
                descSign = -1;// negative
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 2:
                formulaSign = 1;// positive
                descSign = -1;// negative
                exampleSign = 1;// positive
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
            case 3:
                formulaSign = -1;// negative
                descSign = 1;// positive
                exampleSign = -1;// negative
                metaDataSigns = computeDigitValues(formulaSign, descSign, exampleSign, 1, index, value, false, false, false, false);
                break;
        }

        float randomNumByTwo = randomNum / 2.0f;
        // This is N × 5, computed exactly for the same reason as in createMultiplyByFive. Adding N
        // to it in step 4 gives value.
        int randomNumByTwoTimesTen = (int) (randomNumByTwo * 10);

        String description = colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("6", colorYellow) + " = " + value;
        description += lineBreak();
        description += lineBreak();
        // The breakdown 6 = 5 + 1 = 10 / 2 + 1 is shown unnumbered before the steps. Its colours
        // match the steps that use each part.
        description += colorText("6", colorYellow) + " = 5 + 1 = " + colorText("10", colorBlue) + " " + divideSign + " " + colorText("2", colorOrange) + " + " + colorText("1", colorGreen);
        description += lineBreak();
        description += lineBreak();
        description += smallLabel("1") + colorText(randomNum + "", colorRed) + " " + divideSign + " " + colorText("2", colorOrange) + " " + equalsSign + " " + colorText(("" + formatNumber(randomNumByTwo)), colorMagenta);
        description += lineBreak();
        description += smallLabel("2") + colorText("" + formatNumber(randomNumByTwo), colorMagenta) + " " + multiplySign + " " + colorText("10", colorBlue) + " " + equalsSign + " " + colorText((randomNumByTwoTimesTen + ""), colorCyan);
        description += lineBreak();
        description += smallLabel("3") + colorText(randomNum + "", colorRed) + " " + multiplySign + " " + colorText("1", colorGreen) + " " + equalsSign + " " + colorText(randomNum + "", colorRed);
        description += lineBreak();
        description += smallLabel("4") + colorText(randomNumByTwoTimesTen + "", colorCyan) + " " + plusSign + " " + colorText(randomNum + "", colorRed) + " " + equalsSign + " " + value;

        try {
            trickDetail.setTitle(randomNum + " " + multiplySign + " 6");
            trickDetail.setKey(randomNum + multiplySign + "6");
            trickDetail.setImageName(String.valueOf(value));
            trickDetail.setFormula(String.valueOf(metaDataSigns[0]));
            trickDetail.setDescription(String.valueOf(metaDataSigns[1]));
            trickDetail.setExample(String.valueOf(metaDataSigns[2]));
            trickDetail.setTip(String.valueOf(metaDataSigns[3]));
            trickDetail.setShortcut(description);

        } catch (Exception e) {
        }
        return trickDetail;
    }

/**
 * Builds one multiplication problem per table (7, 8, 9 and 12 to 16). Each problem carries a
 * step-by-step shortcut string that splits the multiplier into easier parts. Every builder follows
 * the same order: pick the multiplicand, compute the answer, pick a sign pattern, build the
 * shortcut text, then fill a TrickDetails.
 */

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
        } catch (Exception e) {
        }

        return trickDetails;
    }

    /**
     * Shows three separate methods for × 8, each under its own underlinedLabel heading numbered 1 to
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
        String shortCut = underlinedLabel(1) + lineBreak();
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
        int quadruple = 2 * multipliedbyTwo;
        shortCut += lineBreak();
        shortCut += underlinedLabel(2);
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
                + " " + colorText(quadruple + "", brownColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3")
                + colorText(quadruple + "", brownColor) + " " + multiplySign + " " + colorText("2", greenColor) + " " + equalsSign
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
        shortCut += underlinedLabel(3);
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
        } catch (Exception e) {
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
        int tenTimesMultiplicand = multiplicandNumber * 10;
        // Ten times the multiplicand minus the multiplicand, which always equals answerToExpect.
        // Step 4 prints this value rather than answerToExpect, so the two must stay equal.
        int tenTimesMinusOnce = tenTimesMultiplicand - multiplicandNumber;

        String questionToDisplay = colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("9", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();

        String shortCut = questionToDisplay + lineBreak();

        // Here the breakdown of 9 is itself numbered step 1. The ten-times, one-times and
        // subtraction steps follow as 2 to 4.
        shortCut += smallLabel("1") + colorText("9", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " - " + colorText("1", greenColor);
        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + colorText(tenTimesMultiplicand + "", magentaColor);
        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("1", greenColor) + " " + equalsSign + " " + colorText(multiplicandNumber + "", redColor);
        shortCut += lineBreak();
        shortCut += smallLabel("4") + colorText(tenTimesMultiplicand + "", magentaColor) + " - " + colorText(multiplicandNumber + "", redColor) + " " + equalsSign + " " + tenTimesMinusOnce;

        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception e) {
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

        } catch (Exception e) {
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
        int tenTimesMultiplicand = multiplicandNumber * 10;
        int threeTimesMultiplicand = multiplicandNumber * 3;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("13", blueColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        shortCut += colorText("13", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("3", greenColor);
        shortCut += lineBreak();
        shortCut += lineBreak();

        shortCut += smallLabel("1") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor)
                + " " + equalsSign + " " + colorText(tenTimesMultiplicand + "", magentaColor);

        shortCut += lineBreak();
        shortCut += smallLabel("2") + colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("3", greenColor)
                + " " + equalsSign + " " + colorText(threeTimesMultiplicand + "", orangeColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(tenTimesMultiplicand + "", magentaColor) + " + "
                + colorText(threeTimesMultiplicand + "", orangeColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception e) {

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
        int fourTimesMultiplicand = multiplicandNumber *4;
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
                + " " + equalsSign + " " + colorText(fourTimesMultiplicand + "", orangeColor);

        shortCut += lineBreak();
        shortCut += smallLabel("3") + colorText(tenTimesMultiplicandNumber + "", magentaColor) + " + "
                + colorText(fourTimesMultiplicand + "", orangeColor) + " " + equalsSign + " " + answerToExpect;


        try {
            trickDetails.setTitle(multiplicandNumber + " " + multiplySign + " " + multiplierNumber);
            trickDetails.setKey(multiplicandNumber + multiplySign + multiplierNumber);
            trickDetails.setImageName(String.valueOf(answerToExpect));
            trickDetails.setFormula(String.valueOf(digit[0]));
            trickDetails.setDescription(String.valueOf(digit[1]));
            trickDetails.setExample(String.valueOf(digit[2]));
            trickDetails.setTip(String.valueOf(digit[3]));
            trickDetails.setShortcut(shortCut);

        } catch (Exception e) {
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
        int tenTimesMultiplicandNumber = multiplicandNumber * 10;
        // Ten times any integer is even, so this integer division is always exact. Step 4's sum
        // therefore always equals answerToExpect.
        int divideByTwo = tenTimesMultiplicandNumber / 2;
        String questionToDisplay = colorText("" + multiplicandNumber, redColor) + " " + multiplySign + " " + colorText("15", magentaColor) + " " + equalsSign + " " + answerToExpect;
        questionToDisplay += lineBreak();
        String shortCut = questionToDisplay + lineBreak();

        // The breakdown of 15 is step 1 here, so the multiply, halve and add steps are numbered 2
        // to 4.
        shortCut += smallLabel("1")+colorText("15", magentaColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + (" + colorText("10",
                yellowColor) + " " + divideSign + " " + colorText("2", cyanColor) + ")";
        shortCut += lineBreak();
        shortCut += smallLabel("2") +colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign
                + " " + colorText(tenTimesMultiplicandNumber + "", blueColor);

        shortCut += lineBreak()+smallLabel("3");
        shortCut += colorText(tenTimesMultiplicandNumber + "", blueColor) + " " + divideSign + " " + colorText("2", cyanColor)
                + " " + equalsSign + " " + colorText(divideByTwo + "", greenColor);

        shortCut += lineBreak() + smallLabel("4")+colorText(tenTimesMultiplicandNumber + "", blueColor) + " + " + colorText(divideByTwo + "", greenColor)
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

        } catch (Exception e) {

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
        int multiplicandNumberMultipliedByFive = multiplicandNumber * 5;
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
                + equalsSign + " "+colorText(multiplicandNumberMultipliedByFive + "", brownColor);

        shortCut += lineBreak()+smallLabel("3");

        // The "× 1" step keeps red for its result because that result is the multiplicand
        // unchanged.
        shortCut += colorText(multiplicandNumber + "", redColor) + " " + multiplySign + " " + colorText("1", magentaColor)
                + " " + equalsSign + " " + colorText(multiplicandNumber + "", redColor);

        shortCut += lineBreak()+smallLabel("4");
        shortCut += colorText(tenTimesMultiplicandNumber + "", orangeColor) + " + " + colorText(multiplicandNumberMultipliedByFive + "", brownColor)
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

        } catch (Exception e) {

        }

        return trickDetails;
    }

}

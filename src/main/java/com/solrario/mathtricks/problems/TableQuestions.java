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
    static String divideSign = "/";
    static String percentSign = "%";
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

            // Unlike the other branches, this one passes its arguments in a different order: the
            // template id (0 here) goes fifth.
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
        // and magenta are the 10, 5 and 2. Orange and brown are the partial products.
        String shortcutText = colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("17", blueColor) + " " + equalsSign + " " + result;
        shortcutText += lineBreak();
        shortcutText += lineBreak() + colorText("17", blueColor) + " " + equalsSign + " " + colorText("10", yellowColor) + " + " + colorText("5", greenColor) + " + " + colorText("2", magentaColor);
        shortcutText += lineBreak();
        shortcutText += lineBreak() + smallLabel("1") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("10", yellowColor) + " " + equalsSign + " " + colorText("" + part1, orangeColor);
        shortcutText += lineBreak() + smallLabel("2") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("5", greenColor) + " " + equalsSign + " " + colorText("" + part2, brownColor);
        shortcutText += lineBreak() + smallLabel("3") + colorText("" + multiplicand, redColor) + " " + multiplySign + " " + colorText("2", magentaColor) + " " + equalsSign + " " + colorText("" + part3, redColor);
        shortcutText += lineBreak() + smallLabel("4") + colorText("" + part1, orangeColor) + " " + "+" + " " + colorText("" + part2, brownColor) + " + " + colorText("" + part3, redColor) + " " + equalsSign + " " + result;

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

}

package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {

    /**
     * Operators and colours are static Strings shared by all builders.
     */
    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These fields read string resources through AppMathsTricks.getInstance() once, when the class
     * is first loaded. That instance must already exist by then, and later changes to the
     * resources are not picked up.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    static String divideSign = "/";
    static String percentSign = "%";

    /************************* Colors *******************************************/
    static String colorRed = AppMathsTricks.getInstance().getString(R.string.red);
    static String colorBlue = AppMathsTricks.getInstance().getString(R.string.blue);
    static String colorGreen = AppMathsTricks.getInstance().getString(R.string.green);
    static String colorLightGreen = AppMathsTricks.getInstance().getString(R.string.lightgreen);
    static String colorMagenta = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String colorYellow = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String colorCyan = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String colorOrange = AppMathsTricks.getInstance().getString(R.string.orange);
    static String colorBrown = AppMathsTricks.getInstance().getString(R.string.brown);
    static String colorViolet = AppMathsTricks.getInstance().getString(R.string.violet);
    static String colorYellowGreen = AppMathsTricks.getInstance().getString(R.string.yellowgreen);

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
        // doubled to 7. Float holds these tenths closely enough for display, and formatNumber
        // renders them.
        Float intermediateValue = randomNum / 10f;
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
        // 2 = 7, and quarterRandomDiv equals randomNum.
        int halfRandomDiv = value / 2;
        int quarterRandomDiv = halfRandomDiv / 2;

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
}

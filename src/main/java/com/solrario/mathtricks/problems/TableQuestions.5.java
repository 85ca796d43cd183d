package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds randomly chosen squaring and power-of-two practice items. Each item carries the answer,
 * four values from computeDigitValues and a step-by-step shortcut text.
 */
public class TableQuestions {
    static String plusSign = "+";
    static String minusSign ;
    static String equalsSign ="=";
    static String multiplySign,rootSign,divideSign,percentSign;
    static String redColor,blueColor,greenColor,magentaColor,yellowColor,cyanColor,orangeColor;
    static {
        minusSign= AppMathsTricks.getInstance().getString(R.string.char_minus);
        multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
        rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
        divideSign = "/";
        percentSign = "%";
        redColor = AppMathsTricks.getInstance().getString(R.string.red);
        blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
        greenColor = AppMathsTricks.getInstance().getString(R.string.green);
        magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
        yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
        cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
        orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);

    }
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
        int step1_1 = (numberToBeSquared % 10) + 25;
        // This becomes the last two digits. For 53: 3² = 9, shown as "09". The largest value is
        // 81, so two places always hold it.
        int step1_2 = (numberToBeSquared % 10) * (numberToBeSquared % 10);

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
        int step1_1 = (numberToBeSquared % 10) * 2 * 60;
        // For 64: 4² = 16, so 3600 + 480 + 16 = 4096.
        int step1_3 = (numberToBeSquared % 10) * (numberToBeSquared % 10);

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
        int step1_1 = (numberToBeSquared % 10) * 2 * 70;
        int step1_3 = (numberToBeSquared % 10) * (numberToBeSquared % 10);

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
        int step1_1 = (numberToBeSquared % 10) * 2 * 80;
        int step1_3 = (numberToBeSquared % 10) * (numberToBeSquared % 10);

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
        int step1 = ((numberToBeSquared % 10) + numberToBeSquared);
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
        shortcutText += lineBreak() + smallLabel(""+range) + "2" + superscript(range) + " " + equalsSign + " " + ((int) Math.pow(2, range));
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

}

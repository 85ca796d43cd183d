package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {

    /**
     * Symbol and colour strings shared by every builder. The colour values come from string
     * resources, so they follow the app's resource lookup rather than being fixed here.
     */
    static String plusSign, equalsSign, minusSign, multiplySign, rootSign, divideSign, percentSign,
            redColor, blueColor, greenColor, magentaColor, yellowColor, cyanColor, orangeColor;
    static {
        plusSign = "+";
        equalsSign = "=";
        minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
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
}

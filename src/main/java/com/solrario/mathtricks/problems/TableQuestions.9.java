package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds random percentage problems for a level. Each factory returns a TrickDetails with a title,
 * a key, the answer and four option values, plus a step-by-step shortcut. The numbers are chosen
 * so that every answer is a whole number.
 */
public class TableQuestions {

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These static fields are read from AppMathsTricks.getInstance() when the class is
     * initialised. That instance must therefore exist before any factory here is first called.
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
        int answer = secondnum/(2*100);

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
        floatValue = Float.valueOf(secondnum) / 100;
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
        floatValue = Float.valueOf(secondnum) / 100;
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
        floatValue = Float.valueOf(secondnum) / 100;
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
}

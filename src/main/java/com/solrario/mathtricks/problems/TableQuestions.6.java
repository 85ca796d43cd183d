package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds worked "square this number" problems, each with several shortcut breakdowns that show how
 * the square is reached.
 */
public class TableQuestions {

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These static fields call AppMathsTricks.getInstance() when the class is first loaded, so the
     * application instance must already exist before any method here is used.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);;
    static String divideSign = "/";
    static String percentSign = "%";

    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);;
    static String brownColor = AppMathsTricks.getInstance().getString(R.string.brown);;
    static String colorViolet = AppMathsTricks.getInstance().getString(R.string.violet);
    static String colorYellowGreen = AppMathsTricks.getInstance().getString(R.string.yellowgreen);;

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
}

package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {
    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These labels are read from the application instance when the class loads. That instance must
     * therefore exist before any method here is first called.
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
        int two = difficulty * one;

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

}

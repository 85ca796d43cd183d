package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {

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
        int eighth = quarter/2;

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

    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These static fields are read from app resources when the class is first loaded. The
     * AppMathsTricks instance must already exist by then.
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
     * The colour strings are inserted unquoted into the font color attribute by colorText.
     */
    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);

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


}

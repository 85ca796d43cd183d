package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds square drills for numbers of special shapes. Each returns a TrickDetails whose image name
 * carries the HTML-style step-by-step working and whose title through formula carry the four
 * values from getResult.
 */
public class TableQuestions {
    static String plusSign = "+";
    static String equalsSign = "=";
    /**
     * These symbols and colour names are read from app resources once, when the class loads, so
     * AppMathsTricks.getInstance() must already be usable by then.
     */
    static String minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String mul = AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign = AppMathsTricks.getInstance().getString(R.string.char_root);
    static String div = "/";
    static String percentSign = "%";
    static String redColor = AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor = AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor = AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow);
    static String cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan);
    static String orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);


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
        // getResult differs between branches.
        int indexSecondSign = (int)(Math.random()*4);
        if(indexSecondSign==0)
            result = getResult(1, 1, 1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==1)
            result = getResult(-1, -1, -1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==2)
            result = getResult(1, -1, 1, 1, indexSecondSign, ans, false, true, false, false) ;
        else if(indexSecondSign==3)
            result = getResult(-1, 1, -1, 1, indexSecondSign, ans, false, true, false, false) ;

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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
        // X is rand(0..9) + 3*(cycle-1) + 1. Here X has no upper cap, unlike the 25 and 95 cases,
        // so it grows with cycle.
        int number = 100* (Math.abs((int)(Math.random()*10)+(3*(cycle-1))+1)) +  75;
        int ans = number*number;
        int[] result = new int[4];
        int indexSecondSign = (int)(Math.random()*4);
        if(indexSecondSign==0)
            result = getResult(1, 1, 1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==1)
            result = getResult(-1, -1, -1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==2)
            result = getResult(1, -1, 1, 1, indexSecondSign, ans, false, false, true, false) ;
        else if(indexSecondSign==3)
            result = getResult(-1, 1, -1, 1, indexSecondSign, ans, false, false, true, false) ;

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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, false) ;
        else if(t==1)
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, false) ;
        else if(t==2)
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, false) ;
        else if(t==3)
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, false) ;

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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, true) ;
        else if(t==1)
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, true) ;
        else if(t==2)
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, true) ;
        else if(t==3)
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, true) ;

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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, false);
        }

        int unit =  number%10;
        // This is the number plus its unit digit, not the tens value. For 17 it is 24, and 240 +
        // 49 = 289.
        int tens = number + unit;
        int unitSquare = unit*unit;
        //Algo
        StringBuilder sb =new StringBuilder();
        // The leading "1" is hard-coded, which holds because number is always within 10..19.
        sb.append("1" + colorText("" + unit, redColor) + superscript(2) + " " + TableQuestions.equalsSign + " " + ans);
        sb.append(lineBreak());
        sb.append(lineBreak() + smallLabel("1") + "1" + colorText("" + unit, redColor) + " + "+ colorText("" + unit, redColor) + " " + equalsSign + " " + colorText("" + tens, blueColor));
        sb.append(lineBreak() + smallLabel("2") + colorText("" + tens, blueColor)  + " " + mul+ " 10 = " + colorText("" + tens*10, greenColor));
        sb.append(lineBreak() + smallLabel("3") + colorText("" + unit, redColor) + " " + mul+ " "+ colorText("" + unit, redColor) + " " + equalsSign + " " + colorText("" + unitSquare, yellowColor));
        sb.append(lineBreak() + smallLabel("4") + colorText( ""+ tens*10, greenColor) + " + " + colorText("" + unitSquare, yellowColor) + " " + equalsSign + " " + ans);
        try {
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, false);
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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, false);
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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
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
            result = getResult(1, 1, 1, 1, t, ans, false, false, false, false);
        } else if(t==1) {
            result = getResult(-1, -1, -1, 1, t, ans, false, false, false, false);
        } else if(t==2) {
            result = getResult(1, -1, 1, 1, t, ans, false, false, false, false);
        } else {
            result = getResult(-1, 1, -1, 1, t, ans, false, false, false, false);
        }
        int unit =  number%10;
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
            trickDetails.setTip(number + superscript(2));
            trickDetails.setKey(number+"^2");
            trickDetails.setShortcut(String.valueOf(ans));
            trickDetails.setTitle(String.valueOf(result[0]));
            trickDetails.setDescription(String.valueOf(result[1]));
            trickDetails.setExample(String.valueOf(result[2]));
            trickDetails.setFormula(String.valueOf(result[3]));
            trickDetails.setImageName(sb.toString());
        } catch (Exception ignored) {
        }
        return trickDetails;
    }

}

package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

/**
 * Builds worked-solution problems for squares, cubes and higher powers. Each generator picks a
 * random operand from a range set by its level argument, computes the exact answer, and builds a
 * markup string that breaks the number into place-value parts, expands the identity and shows the
 * numeric terms.
 */
public class TableQuestions {

    static String plusSign= "+";
    static String equalsSign= "=";
    /**
     * These symbol and colour strings are read from the application instance when the class first
     * loads, so that instance must already exist before any member of this class is touched.
     */
    static String minusSign= AppMathsTricks.getInstance().getString(R.string.char_minus);
    static String multiplySign= AppMathsTricks.getInstance().getString(R.string.char_multiplication);
    static String rootSign= AppMathsTricks.getInstance().getString(R.string.char_root);
    static String divideSign= "/";
    static String percentSign= "%";

    /**
     * Colour names are passed to colorText; each part of an operand keeps the same colour on every
     * line, so the reader can follow it through the expansion.
     */
    static String redColor= AppMathsTricks.getInstance().getString(R.string.red);
    static String blueColor= AppMathsTricks.getInstance().getString(R.string.blue);
    static String greenColor= AppMathsTricks.getInstance().getString(R.string.green);
    static String magentaColor= AppMathsTricks.getInstance().getString(R.string.magenta);
    static String yellowColor= AppMathsTricks.getInstance().getString(R.string.yellow);
    static String orangeColor= AppMathsTricks.getInstance().getString(R.string.orange);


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
        int X = (n / 10);

        int A = X * 10;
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
     * @param trickId positive integer
     * @return the generated problem
     */
    public static TrickDetails createThreeDigitCubeProblem(int trickId){
        TrickDetails trickDetails = new TrickDetails();
        int n;

        // Levels 1..45 give blocks of 20 values, (L-1)*20..(L-1)*20+19, so level 45 becomes
        // 980..999 after the shift. Higher levels use the whole range 100..999.
        if (trickId <= 45) {
            n = (int) (Math.random() * 20) + (trickId - 1) * 20;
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

}

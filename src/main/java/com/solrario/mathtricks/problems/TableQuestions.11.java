package com.solrario.mathtricks.problems;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.model.TrickDetails;

public class TableQuestions {

	/**
	 * These signs and color values are read from app resources when the class first loads, so
	 * AppMathsTricks.getInstance() must already be available by then.
	 */
	static String plusSign = "+", equalsSign = "=",
			minusSign = AppMathsTricks.getInstance().getString(R.string.char_minus),
			multiplySign = AppMathsTricks.getInstance().getString(R.string.char_multiplication),
			rootSign = AppMathsTricks.getInstance().getString(R.string.char_root), divideSign = "/",
			percentSign = "%", redColor = AppMathsTricks.getInstance().getString(R.string.red),
			blueColor = AppMathsTricks.getInstance().getString(R.string.blue),
			greenColor = AppMathsTricks.getInstance().getString(R.string.green), colorLightGreen = AppMathsTricks.getInstance().getString(R.string.lightgreen),
			magentaColor = AppMathsTricks.getInstance().getString(R.string.magenta),
			yellowColor = AppMathsTricks.getInstance().getString(R.string.yellow),
			cyanColor = AppMathsTricks.getInstance().getString(R.string.cyan),
			orangeColor = AppMathsTricks.getInstance().getString(R.string.orange);

	/*
	 * 500% of a number: 500 = 100 x 5, so multiply the number by 5.
	 */

	public static TrickDetails createPercentQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int num = 10;
		// one is 1 to 20 above (level - 1) × 10. At level 1 it runs from 1 to 20, and each level
		// shifts the range up by 10.
		int one = (int) (Math.random() * 20) + ((level - 1) * num) + 1;
		// 500% of a number is that number times 5, shown as 500 = 100 × 5 in the steps below.
		int answer = one * 5;

		int[] values = new int[4];
		// problemNo is 0 to 3, so exactly one branch runs. Each branch passes computeDigitValues a
		// different set of sign values. If none matched, values would stay as four zeros.
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";
		String SLABEL = "500";

		shortcut_solution = colorText(SLABEL, redColor) + "% → "
				+ colorText(one + "", blueColor) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(SLABEL, redColor)
				+ " = " + "100" + " " + multiplySign + " "
				+ colorText("5", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(one + "", blueColor)
				+ " " + multiplySign + " " + colorText("5", greenColor) + " "
				+ equalsSign + " " + answer;

		// The setters read values[0] to values[3], so computeDigitValues must return at least four
		// entries. Any exception here is dropped, and the TrickDetails is returned with whatever
		// fields were already set.
		try {

			trickDetails.setTitle(SLABEL + " " + percentSign + " " + one);
			// The key uses no spaces, unlike the title, so titles and keys differ only in spacing.
			trickDetails.setKey(SLABEL + "" + percentSign + one);

			// The image name is the numeric answer as text, so questions with the same answer
			// share an image name.
			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {
		}

		return trickDetails;

	}

	public static TrickDetails createPercent750Question(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int num = 10;
		int one = (int) (Math.random() * 20) + ((level - 1) * num) + 1;
		// Doubling makes one even, so one / 4 always ends in .0 or .5 and three_f × 10 is a whole
		// number. Example: a raw 7 becomes 14, then 14 / 4 = 3.5, 3.5 × 3 = 10.5, and 10.5 × 10 =
		// 105, which is 750% of 14.
		one = 2 * one;
		float two_f = (float) one / 4;
		float three_f = 3 * two_f;
		// The cast is exact because three_f is 1.5 times an even number. That product is at most
		// one decimal place, and here it lands on a whole number, so no rounding is lost.
		int answer = (int) (10 * three_f);
		float SLABEL = 750;

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";

		shortcut_solution = colorText((int) SLABEL + "", redColor) + "% → "
				+ colorText(one + "", blueColor) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ colorText((int) SLABEL + "", redColor) + "% = ((100% "
				+ divideSign + " " + colorText("4", greenColor) + ") "
				+ multiplySign + " " + colorText("3", orangeColor) + ") "
				+ multiplySign + " " + colorText("10", cyanColor);

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(one + "", blueColor) + " " + divideSign + " "
				+ colorText("4", greenColor) + " " + equalsSign
				+ " "
				+ colorText(formatNumber(two_f) + "",
						magentaColor);
		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(formatNumber(two_f) + "", magentaColor)
				+ " " + multiplySign + " " + colorText("3", orangeColor) + " "
				+ equalsSign
				+ " "
				+ colorText(formatNumber(three_f) + "",
						yellowColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(formatNumber(three_f) + "",
						yellowColor) + " " + multiplySign + " "
				+ colorText("10", cyanColor) + " " + equalsSign + " "
				+ answer;

		try {

			trickDetails.setTitle((int) SLABEL + "" + " " + percentSign + " "
					+ one);
			trickDetails.setKey((int) SLABEL + "" + percentSign + one);

			trickDetails.setImageName(String.valueOf(answer));
			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {
		}

		return trickDetails;

	}

	// SQUARE ENDING IN 5
	public static TrickDetails createSquareEndingInFive(int level) {
		TrickDetails trickDetails = new TrickDetails();

		// num runs from level to level + 8, so question is always 10·num + 5, a number ending in
		// 5. Example: num 3 gives question 35 and answer 1225.
		int num = Math.abs((int) (Math.random() * 9) + level);
		int question = (num * 10) + 5;
		int answer = (int) ((question * question));
		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			// Only the square-ending-in-5 question passes true as the first flag. The other
			// generators pass false for every flag.
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, true, false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer, true,
					false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, true,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, true,
					false, false, false);
		}

		String shortcut_solution = "";

		shortcut_solution = colorText("" + question / 10, redColor)
				+ "" + "5" + superscript(2) + " " + equalsSign + " "
				+ answer;

		shortcut_solution += lineBreak();

		// This is the ending-in-5 rule: the leading part times one more than itself, then append
		// 25. For 35: 3 × 4 = 12, so the answer is 1225.
		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(((question / 10)) + "", redColor)
				+ " " + multiplySign + " (" + colorText(((question / 10)) + "", redColor)
				+ " + 1) = " + colorText(((question / 10) * (question / 10 + 1)) + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(((question / 10) * (question / 10 + 1)) + "", blueColor)
				+ "_25 = " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			// The key writes the power as "^2" in plain text. The title uses the HTML superscript.
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	// SQUARE ENDING IN 05

	public static TrickDetails createSquareEndingIn05(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int limit = 10;
		int num = Math.abs((int) (Math.random() * limit)
				+ (level < 300 ? level : 300));
		int question = (num * 100) + 5;
		int answer = (question * question);	
		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		String shortcut_solution = "";

		// firstPart is the digits before "05". For 305: firstPart 3, answerFirstPart 9,
		// answerSecondPart 9 × 10 + 3 = 93, and the answer 93025 is 305².
		int firstPart = question / 100;
		int answerFirstPart = firstPart * firstPart;
		int answerSecondPart = (firstPart * firstPart) * 10 + firstPart;

		shortcut_solution = colorText(firstPart + "", redColor)
				+ "05" + superscript(2) + " " + equalsSign + " " + answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(firstPart + "", redColor) + superscript(2) + " "
				+ equalsSign + " "
				+ colorText(answerFirstPart + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(answerFirstPart + "", blueColor)
				+ " " + multiplySign + " 10 + " + colorText(firstPart + "", redColor)
				+ " " + equalsSign
				+ " "
				+ colorText(answerSecondPart + "", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(answerSecondPart + "", greenColor)
				+ "_025 " + equalsSign + " " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);
		} catch (Exception e) {
		}

		return trickDetails;

	}

	public static TrickDetails createSquareEndingIn15(int level) {
		TrickDetails trickDetails = new TrickDetails();

		int limit = 10;
		// The level is capped at 300, so question is at most 30915. Its square, about 956 million,
		// stays inside the int range.
		int num = Math.abs(level < 300 ? (int) (Math.random() * limit) + level
				: (int) (Math.random() * limit) + 300);
		int question = (num * 100) + 15;
		int answer = (question * question);

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, answer,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, answer, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, answer, false,
					false, false, false);

		}

		int firstPart = question / 100;
		int answerFirstPart = firstPart * firstPart;
		int answerSecondPart = (answerFirstPart + (firstPart / 2)) * 10;
		int answerThirdPart = ((firstPart * 2));
		int answerFourthPart = (answerSecondPart - answerThirdPart);

		String shortcut_solution = "";

		shortcut_solution = colorText(firstPart + "", redColor)
				+ "15" + superscript(2) + " " + equalsSign + " " + answer;

		shortcut_solution += lineBreak();

		shortcut_solution += lineBreak()
				+ smallLabel("1")
				+ colorText(firstPart + "", redColor) + superscript(2)
				+ " " + equalsSign + " "
				+ colorText(answerFirstPart + "", blueColor);

		shortcut_solution += lineBreak()
				+ smallLabel("2")
				+ colorText(answerFirstPart + "", blueColor)
				+ " " + plusSign + " " + colorText(firstPart + "", redColor) + " "
				+ divideSign + "  " + equalsSign + " "
				+ colorText(answerSecondPart + "", greenColor);

		shortcut_solution += lineBreak()
				+ smallLabel("3")
				+ colorText(firstPart + "", redColor)
				+ " " + multiplySign + " 2 " + equalsSign + " "
				+ colorText(answerThirdPart + "", magentaColor);

		shortcut_solution += lineBreak()
				+ smallLabel("4")
				+ colorText(answerSecondPart + "", greenColor)
				+ " - " + colorText(answerThirdPart + "", magentaColor)
				+ " " + equalsSign + " "
				+ colorText(answerFourthPart + "", orangeColor);

		shortcut_solution += lineBreak()
				+ smallLabel("5")
				+ colorText(answerFourthPart + "", orangeColor)
				+ "_225 " + equalsSign + " " + answer;

		try {

			trickDetails.setTitle(question + superscript(2));
			trickDetails.setKey(question + "^2");

			trickDetails.setImageName(String.valueOf(answer));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);
		} catch (Exception e) {
		}

		return trickDetails;

	}

	// CARRY ADDITION

	public static TrickDetails createCarryAdditionQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();

		// Both operands grow with level. two is swapped below so it is the smaller one, the addend
		// that gets reshaped.
		int one = (int) ((Math.random() * (level * 50))) + (level * 15);
		int two = (int) ((Math.random() * (level * 30))) + (level * 40);

		if (two > one) {
			int temp = one;
			one = two;
			two = temp;
		}
		// two is forced to end in 90 to 108 above its hundreds, so its last two digits are near a
		// round hundred. Example: 457 becomes 400 + 90 + r, with r from 0 to 18.
		if (two >= 100) {
			two = (two / 100 * 100) + 90 + (int) (Math.random() * 19);
		} else if (two >= 1000) {
			two = ((two / 1000 * 1000) + ((two / 100 * 100)) + 90)
					+ (int) (Math.random() * 19);

		} else {
			two = 90 + (int) (Math.random() * 19);

		}

		int sum = one + two;

		String shortcut_solution = "";

		shortcut_solution = colorText(one + "", redColor) + " " + plusSign + " "
				+ colorText(two + "", blueColor) + " " + equalsSign + " " + sum;

		shortcut_solution += lineBreak();

		// A tens digit of 9 means two sits just under a round number. It is rounded up and the gap
		// is taken back off: 196 = 200 - 4, then one + 200, then minus 4.
		if (((two / 10) % 10) == 9) {

			int three = (10 - (two % 10));
			int four = two + three;
			int five = one + four;

			shortcut_solution += lineBreak() + smallLabel("1")
					+ colorText(two + "", blueColor) + " " + equalsSign + " "
					+ colorText(four + "", greenColor) + " - "
					+ colorText(three + "", yellowColor);

			shortcut_solution += lineBreak() + smallLabel("2")
					+ colorText(one + "", redColor) + " " + plusSign + " "
					+ colorText(four + "", greenColor) + " " + equalsSign
					+ " " + colorText(five + "", magentaColor);

			shortcut_solution += lineBreak() + smallLabel("3")
					+ colorText(five + "", magentaColor) + " - "
					+ colorText(three + "", yellowColor) + " "
					+ equalsSign + " " + sum;

		} else {
			// Otherwise the units digit is split off and added back last. Example: 105 = 100 + 5,
			// so one + 100 is computed first and 5 added after.
			int three = (two % 10);
			int four = two - three;
			int five = one + four;

			shortcut_solution += lineBreak() + smallLabel("1")
					+ colorText(two + "", blueColor) + " " + equalsSign + " "
					+ colorText(four + "", greenColor) + " " + plusSign + " "
					+ colorText(three + "", yellowColor);

			shortcut_solution += lineBreak() + smallLabel("2")
					+ colorText(one + "", redColor) + " " + plusSign + " "
					+ colorText(four + "", greenColor) + " " + equalsSign
					+ " " + colorText(five + "", magentaColor);

			shortcut_solution += lineBreak() + smallLabel("3")
					+ colorText(five + "", magentaColor) + " " + plusSign + " "
					+ colorText(three + "", yellowColor) + " " + equalsSign
					+ " " + sum;

		}

		int[] values = new int[4];
		int problemNo = (int) (Math.random() * 4);
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, sum, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, sum, false,
					false, false, false);
		}

		try {

			trickDetails.setTitle("" + one + " " + plusSign + " " + two);
			trickDetails.setKey("" + one + "+" + two);

			trickDetails.setImageName(String.valueOf(sum));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));

			trickDetails.setShortcut(shortcut_solution);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static String italic(String text) {

		// The text is wrapped as-is. Any HTML already in it passes through unescaped.
		return "<i>" + text + "</i>";
	}

	public static TrickDetails createFifthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// (level - 1) × 8 moves the base range up by 8 per level before the cap below applies.
		int number = (int) ((Math.random() * 8)) + ((level - 1) * 8);
		// number ends up between 1 and 73 inclusive. 73⁵ = 2,073,071,593 is just below
		// Integer.MAX_VALUE, while 74⁵ would overflow base. High levels are redrawn at random
		// inside this range so they never pass it.
		number = (number > 72 ? (int) ((Math.random() * 73)) : number) + 1;
		int base = power(number, 5);

		int problemNo = (int) (Math.random() * 4);

		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";

		shortcut = superscript(5) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(5) + rootSign + base);
			// With String.format, the key reads like "5th root, of 32" for base 32. It is built
			// the same way for the 6th and 9th roots.
			trickDetails.setKey(String.format("%sth root, of %s", 5, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static TrickDetails createSixthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// number is at most 7 + 24 + 1 = 32 for any level. 32⁶ = 2³⁰ = 1,073,741,824 fits in an
		// int.
		int number = level < 99 ? (int) (Math.random() * 8) + level / 4
				: (int) (Math.random() * 8) + 24;
		number = number + 1;
		int base = power(number, 6);

		int problemNo = (int) (Math.random() * 4);
		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";
		shortcut = superscript(6) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(6) + rootSign + base);
			trickDetails.setKey(String.format("%sth root, of %s", 6, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static TrickDetails createNinthRootQuestion(int level) {
		TrickDetails trickDetails = new TrickDetails();
		// number is 1 to 10. 10⁹ = 1,000,000,000 is the largest ninth power here and still fits in
		// an int.
		int number = (int) ((Math.random() * 10)) + 1;
		int base = power(number, 9);

		int problemNo = (int) (Math.random() * 4);
		int values[] = new int[4];
		if (problemNo == 0) {
			values = computeDigitValues(1, 1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 1) {
			values = computeDigitValues(-1, -1, -1, 1, problemNo, number,
					false, false, false, false);
		} else if (problemNo == 2) {
			values = computeDigitValues(1, -1, 1, 1, problemNo, number, false,
					false, false, false);
		} else if (problemNo == 3) {
			values = computeDigitValues(-1, 1, -1, 1, problemNo, number, false,
					false, false, false);
		}

		String shortcut = "";
		shortcut = superscript(9) + rootSign + base + " " + equalsSign
				+ " " + number;

		try {
			trickDetails.setTitle(superscript(9) + rootSign + base);
			trickDetails.setKey(String.format("%sth root, of %s", 9, base));

			trickDetails.setImageName(String.valueOf(number));

			trickDetails.setFormula(String.valueOf(values[0]));
			trickDetails.setDescription(String.valueOf(values[1]));
			trickDetails.setExample(String.valueOf(values[2]));
			trickDetails.setTip(String.valueOf(values[3]));
			trickDetails.setShortcut(shortcut);

		} catch (Exception e) {

		}

		return trickDetails;

	}

	public static String underlinedLabel(int i) {
		// The label is wrapped in underline tags, then colored light green through colorText.
		return colorText(
				"<u>" + "(" + i + ")" + "</u>",
				colorLightGreen);
	}

	public static String superscript(int i) {
		// Tags are nested to raise and shrink the digit twice over, so it reads as an exponent
		// inside the HTML text.
		return "<sup><sup><small><small><small>" + i + "</small></small></small></sup></sup>";
	}

}

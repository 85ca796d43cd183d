/*
 * Runs one timed quiz level: it loads a Level by id from the app database, asks that level's set
 * number of generated questions, and ends with a dialog that can unlock the next level. setupViews
 * binds every view and creates the sounds, the speech engine and a 15-second CountDownTimer, then
 * calls startLevel, which resets the counters and calls nextQuestion. There are three answer
 * paths: typed digits, one of four choice buttons, or the right/wrong cards. Each ends in
 * onCorrectAnswer or onWrongAnswer, which restart the timer and call nextQuestion again, and a
 * timeout does the same without scoring. score, questionCount, currentQuestion, currentAnswer and
 * inputMode are shared by all these methods, and nextQuestion has to set currentQuestion before
 * showQuestion or any answer check reads it.
 */
package com.solrario.mathtricks.lessons;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.model.Level;
import com.solrario.mathtricks.model.TrickDetails;
import com.solrario.mathtricks.problems.TableQuestions;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.solrario.mathtricks.widget.CustomTextview;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Locale;
import java.util.Random;

/**
 * Holds one level's game state and is its own click listener for every key, card and icon, so all
 * input handling meets in onClick.
 */
public class SinglePlayerFragment extends BaseFragment {


    /**
     * Counts down from 300 by one per timer tick; startTimer refills it and stopTimer zeroes it.
     */
    private ProgressBar timerBar;
    /**
     * Created in setupViews only after a level was found; onDestroy uses its being null to skip
     * cleanup.
     */
    private CountDownTimer questionTimer;
    private CustomTextview titleView;
    private CustomTextview scoreView;
    private CustomTextview questionNumberView;
    private CustomTextview questionView;
    private MediaPlayer clickSound;
    private MediaPlayer levelCompleteSound;
    private Dialog levelCompleteDialog;
    private Dialog hintDialog;
    private Random random;
    /**
     * Loaded in onCreateView and again by startLevel, so a retry or next level sees the status
     * stored in the database.
     */
    private Level level;
    /**
     * Stays 1 when the fragment arguments give no id; Next in the level-complete dialog raises it
     * by one.
     */
    private int levelId = 1;
    private TextToSpeech tts;
    /**
     * Set only by nextQuestion; every answer check, the speak icon and the hint dialog read it.
     */
    private TrickDetails currentQuestion;
    /**
     * The placeholder "?" means nothing entered yet; in mode 1 it holds the typed digits, in mode
     * 3 the candidate value shown for judging.
     */
    private String currentAnswer = "?";
    /**
     * Random 0 to 3, drawn per question; in mode 3 it picks which of the four button texts may be
     * shown as the candidate answer.
     */
    private int answerIndex = 0;
    /**
     * Correct answers in this run; written to the database after each one and compared with half
     * the total at the end.
     */
    private int score = 0;
    private int questionCount = 0;
    // 1: number keys, 2: answer choices, 3: right/wrong check of a shown answer
    private int inputMode = 2;
    /**
     * Copy of the stored coin count, refreshed by updateCoins; startLevel zeroes it before reading
     * it back.
     */
    private int coins = 0;
    private CustomTextview coinsView;
    private Vibrator vibrator;
    private ImageView speakImage;
    private ImageView keyboardImage;
    private ImageView hintImage;

    private CustomTextview clearKey;
    private CustomTextview dotKey;
    private CustomTextview digitKey0;
    private CustomTextview digitKey1;
    private CustomTextview digitKey2;
    private CustomTextview digitKey3;
    private CustomTextview digitKey4;
    private CustomTextview digitKey5;
    private CustomTextview digitKey6;
    private CustomTextview digitKey7;
    private CustomTextview digitKey8;
    private CustomTextview digitKey9;
    private CustomTextview answerButton1;
    private CardView rightCard;
    private CardView wrongCard;
    private CustomTextview answerButton2;
    private CustomTextview answerButton3;
    private CustomTextview answerButton4;

    /**
     * Key panels for input modes 1, 2 and 3 in that order; updateInputMode shows exactly one of
     * them.
     */
    private LinearLayout keyboard1Layout;
    private LinearLayout keyboard2Layout;
    private LinearLayout keyboard3Layout;

    /**
     * Resets the run and asks the first question. Called from setupViews, from Retry with the same
     * levelId and from Next after levelId was raised.
     */
    private void startLevel() {
        questionCount = 0;
        coins = 0;
        currentAnswer = "?";
        score = 0;
        level = AppMathsTricks.getInstance().getDatabase().getLevel(levelId);
        // If no level is stored for this id, the fragment leaves and the calls below do not run.
        if (level == null) {
            getActivity().onBackPressed();
            return;
        }
        updateTitle();
        showScore(score);
        updateCoins();
        // nextQuestion has to run before updateInputMode, because updateInputMode calls
        // showQuestion, which reads currentQuestion.
        nextQuestion();
        startTimer();
        // Shows the panel for the current mode and redraws the question; in mode 3 this also draws
        // the candidate to judge.
        updateInputMode();
    }

    /**
     * Reads the stored count rather than adjusting the field, so after a spend in useHint the view
     * shows what the database holds.
     */
    private void updateCoins() {
        coins = AppMathsTricks.getInstance().getDatabase().getCoins();
        coinsView.setText(coins + "");
    }

    /**
     * Either ends the level, when all questions were asked, or builds and shows the next question.
     */
    private void nextQuestion() {

        // questionCount counts questions already shown. It is raised before each new question is
        // displayed.
        if (questionCount >= level.getTotalQuestions()) {
            // Stopping here keeps onFinish from firing while the dialog is up.
            stopTimer();
            playLevelCompleteSound();
            // The next level is unlocked for a score of half or more, as the dialog says. With 10
            // questions this takes 5 or more. The integer division rounds down, so 11 questions
            // also need 5.
            if (score >= level.getTotalQuestions() / 2) {
                // unlock next level
                AppMathsTricks.getInstance().getDatabase().markLevelCompleted(level.getId() + 1);
            }
            showLevelCompleteDialog();
        }

        else {
            // Setting the in-memory status too means later questions in this run skip the database
            // write.
            if (level.getStatus() == 0) {
                // store this level as unlocked on its first play
                AppMathsTricks.getInstance().getDatabase().markLevelCompleted(level.getId());
                level.setStatus(1);
            }

            // level.getTrickId() chooses the question generator. levelNumber is passed to each
            // generator. A type outside 1 to 107 leaves currentQuestion unchanged, so the previous
            // question is asked again.
            switch (level.getTrickId()) {
                case 1:
                    currentQuestion = TableQuestions.createRandomProblem(level.getLevelNumber());
                    break;
                case 2:
                    currentQuestion = TableQuestions.createCarryAdditionQuestion(level.getLevelNumber());
                    break;
                case 3:
                    currentQuestion = TableQuestions.makeSubtraction(level.getLevelNumber());
                    break;
                case 4:
                    currentQuestion = TableQuestions.makeCarrySubtraction(level.getLevelNumber());
                    break;
                case 5:
                    currentQuestion = TableQuestions.makeComplementSubtraction(level.getLevelNumber());
                    break;
                case 6:
                    currentQuestion = TableQuestions.makeMultiplication(level.getLevelNumber());
                    break;
                case 7:
                    currentQuestion = TableQuestions.makeMultiplyByEleven(level.getLevelNumber());
                    break;
                case 8:
                    currentQuestion = TableQuestions.makeTensProduct(level.getLevelNumber());
                    break;
                case 9:
                    currentQuestion = TableQuestions.makeTwoDigitProduct(level.getLevelNumber());
                    break;
                case 10:
                    currentQuestion = TableQuestions.createTwoDigitProduct(level.getLevelNumber());
                    break;
                case 11:
                    currentQuestion = TableQuestions.createDivideByPointTwo(level.getLevelNumber());
                    break;
                case 12:
                    currentQuestion = TableQuestions.createDivideByPointTwoFive(level.getLevelNumber());
                    break;
                case 13:
                    currentQuestion = TableQuestions.createDivideByPointFive(level.getLevelNumber());
                    break;
                case 14:
                    currentQuestion = TableQuestions.createMultiplyByTwo(level.getLevelNumber());
                    break;
                case 15:
                    currentQuestion = TableQuestions.createMultiplyByThree(level.getLevelNumber());
                    break;
                case 16:
                    currentQuestion = TableQuestions.createMultiplyByFour(level.getLevelNumber());
                    break;
                case 17:
                    currentQuestion = TableQuestions.createMultiplyByFive(level.getLevelNumber());
                    break;
                case 18:
                    currentQuestion = TableQuestions.createMultiplyBySix(level.getLevelNumber());
                    break;
                case 19:
                    currentQuestion = TableQuestions.buildSevenTable(level.getLevelNumber());
                    break;
                case 20:
                    currentQuestion = TableQuestions.buildEightTable(level.getLevelNumber());
                    break;
                case 21:
                    currentQuestion = TableQuestions.buildNineTable(level.getLevelNumber());
                    break;
                case 22:
                    currentQuestion = TableQuestions.buildTwelveTable(level.getLevelNumber());
                    break;
                case 23:
                    currentQuestion = TableQuestions.buildThirteenTable(level.getLevelNumber());
                    break;
                case 24:
                    currentQuestion = TableQuestions.buildFourteenTable(level.getLevelNumber());
                    break;
                case 25:
                    currentQuestion = TableQuestions.buildFifteenTable(level.getLevelNumber());
                    break;
                case 26:
                    currentQuestion = TableQuestions.buildSixteenTable(level.getLevelNumber());
                    break;
                case 27:
                    currentQuestion = TableQuestions.createPuzzle17(level.getLevelNumber());
                    break;
                case 28:
                    currentQuestion = TableQuestions.createPuzzle18(level.getLevelNumber());
                    break;
                case 29:
                    currentQuestion = TableQuestions.createPuzzle19(level.getLevelNumber());
                    break;
                case 30:
                    currentQuestion = TableQuestions.createPuzzle20(level.getLevelNumber());
                    break;
                case 31:
                    currentQuestion = TableQuestions.createPuzzle25(level.getLevelNumber());
                    break;
                case 32:
                    currentQuestion = TableQuestions.createPuzzle50(level.getLevelNumber());
                    break;
                case 33:
                    currentQuestion = TableQuestions.createPuzzle75(level.getLevelNumber());
                    break;
                case 34:
                    currentQuestion = TableQuestions.createPuzzle99(level.getLevelNumber());
                    break;
                case 35:
                    currentQuestion = TableQuestions.createMultiplyBy125(level.getLevelNumber());
                    break;
                case 36:
                    currentQuestion = TableQuestions.createMultiplyBy250(level.getLevelNumber());
                    break;
                case 37:
                    currentQuestion = TableQuestions.createMultiplyBy500(level.getLevelNumber());
                    break;
                case 38:
                    currentQuestion = TableQuestions.createMultiplyBy750(level.getLevelNumber());
                    break;
                case 39:
                    currentQuestion = TableQuestions.createMultiplyBy999(level.getLevelNumber());
                    break;
                case 40:
                    currentQuestion = TableQuestions.createPowerOfTwoProblem(level.getLevelNumber());
                    break;
                case 41:
                    currentQuestion = TableQuestions.createDivideProductProblem(level.getLevelNumber());
                    break;
                case 42:
                    currentQuestion = TableQuestions.createDivideBy0Point2(level.getLevelNumber());
                    break;
                case 43:
                    currentQuestion = TableQuestions.createDivideBy0Point25(level.getLevelNumber());
                    break;
                case 44:
                    currentQuestion = TableQuestions.divideByHalf(level.getLevelNumber());
                    break;
                case 45:
                    currentQuestion = TableQuestions.divideByTwo(level.getLevelNumber());
                    break;
                case 46:
                    currentQuestion = TableQuestions.divideByThree(level.getLevelNumber());
                    break;
                case 47:
                    currentQuestion = TableQuestions.divideByFour(level.getLevelNumber());
                    break;
                case 48:
                    currentQuestion = TableQuestions.divideByFive(level.getLevelNumber());
                    break;
                case 49:
                    currentQuestion = TableQuestions.divideBySix(level.getLevelNumber());
                    break;
                case 50:
                    currentQuestion = TableQuestions.divideBySeven(level.getLevelNumber());
                    break;
                case 51:
                    currentQuestion = TableQuestions.divideByEight(level.getLevelNumber());
                    break;
                case 52:
                    currentQuestion = TableQuestions.divideByNine(level.getLevelNumber());
                    break;
                case 53:
                    currentQuestion = TableQuestions.createDivideBy15Question(level.getLevelNumber());
                    break;
                case 54:
                    currentQuestion = TableQuestions.createDivideBy20Question(level.getLevelNumber());
                    break;
                case 55:
                    currentQuestion = TableQuestions.createDivideBy25Question(level.getLevelNumber());
                    break;
                case 56:
                    currentQuestion = TableQuestions.createDivideBy40Question(level.getLevelNumber());
                    break;
                case 57:
                    currentQuestion = TableQuestions.createDivideBy50Question(level.getLevelNumber());
                    break;
                case 58:
                    currentQuestion = TableQuestions.createMultiplesOfFiveProblem(level.getLevelNumber());
                    break;
                case 59:
                    currentQuestion = TableQuestions.createHundredsProblem(level.getLevelNumber());
                    break;
                case 60:
                    currentQuestion = TableQuestions.createHalfPercentProblem(level.getLevelNumber());
                    break;
                case 61:
                    currentQuestion = TableQuestions.createTwoPercentProblem(level.getLevelNumber());
                    break;
                case 62:
                    currentQuestion = TableQuestions.createFourPercentProblem(level.getLevelNumber());
                    break;
                case 63:
                    currentQuestion = TableQuestions.createFivePercentProblem(level.getLevelNumber());
                    break;
                case 64:
                    currentQuestion = TableQuestions.buildPercent15Puzzle(level.getLevelNumber());
                    break;
                case 65:
                    currentQuestion = TableQuestions.buildPercent20Puzzle(level.getLevelNumber());
                    break;
                case 66:
                    currentQuestion = TableQuestions.buildPercent25Puzzle(level.getLevelNumber());
                    break;
                case 67:
                    currentQuestion = TableQuestions.buildPercent40Puzzle(level.getLevelNumber());
                    break;
                case 68:
                    currentQuestion = TableQuestions.buildPercent50Puzzle(level.getLevelNumber());
                    break;
                case 69:
                    currentQuestion = TableQuestions.buildPercent75Puzzle(level.getLevelNumber());
                    break;
                case 70:
                    currentQuestion = TableQuestions.buildPercent150Puzzle(level.getLevelNumber());
                    break;
                case 71:
                    currentQuestion = TableQuestions.buildPercent200Puzzle(level.getLevelNumber());
                    break;
                case 72:
                    currentQuestion = TableQuestions.buildPercent250Puzzle(level.getLevelNumber());
                    break;
                case 73:
                    currentQuestion = TableQuestions.buildPercent300Puzzle(level.getLevelNumber());
                    break;
                case 74:
                    currentQuestion = TableQuestions.createPercentQuestion(level.getLevelNumber());
                    break;
                case 75:
                    currentQuestion = TableQuestions.createPercent750Question(level.getLevelNumber());
                    break;
                case 76:
                    currentQuestion = TableQuestions.createSquareEndingInFive(level.getLevelNumber());
                    break;
                case 77:
                    currentQuestion = TableQuestions.createSquareEndingIn05(level.getLevelNumber());
                    break;
                case 78:
                    currentQuestion = TableQuestions.createSquareEndingIn15(level.getLevelNumber());
                    break;
                case 79:
                    currentQuestion = TableQuestions.squareEndingIn25(level.getLevelNumber());
                    break;
                case 80:
                    currentQuestion = TableQuestions.squareEndingIn75(level.getLevelNumber());
                    break;
                case 81:
                    currentQuestion = TableQuestions.squareEndingIn95(level.getLevelNumber());
                    break;
                case 82:
                    currentQuestion = TableQuestions.squareEndingIn125(level.getLevelNumber());
                    break;
                case 83:
                    currentQuestion = TableQuestions.squareFromTens(level.getLevelNumber());
                    break;
                case 84:
                    currentQuestion = TableQuestions.squareFromTwenties(level.getLevelNumber());
                    break;
                case 85:
                    currentQuestion = TableQuestions.squareFromThirties(level.getLevelNumber());
                    break;
                case 86:
                    currentQuestion = TableQuestions.squareNearFifty(level.getLevelNumber());
                    break;
                case 87:
                    currentQuestion = TableQuestions.squareFrom50(level.getLevelNumber());
                    break;
                case 88:
                    currentQuestion = TableQuestions.squareFrom60(level.getLevelNumber());
                    break;
                case 89:
                    currentQuestion = TableQuestions.squareFrom70(level.getLevelNumber());
                    break;
                case 90:
                    currentQuestion = TableQuestions.squareFrom80(level.getLevelNumber());
                    break;
                case 91:
                    currentQuestion = TableQuestions.squareFrom90(level.getLevelNumber());
                    break;
                case 92:
                    currentQuestion = TableQuestions.squareFrom100(level.getLevelNumber());
                    break;
                case 93:
                    currentQuestion = TableQuestions.powerOfTwo(level.getLevelNumber());
                    break;
                case 94:
                    currentQuestion = TableQuestions.makeTwoTermProblem(level.getLevelNumber());
                    break;
                case 95:
                    currentQuestion = TableQuestions.makeThreeTermProblem(level.getLevelNumber());
                    break;
                case 96:
                    currentQuestion = TableQuestions.createSquareProblem(level.getLevelNumber());
                    break;
                case 97:
                    currentQuestion = TableQuestions.createTwoDigitCubeProblem(level.getLevelNumber());
                    break;
                case 98:
                    currentQuestion = TableQuestions.createThreeDigitCubeProblem(level.getLevelNumber());
                    break;
                case 99:
                    currentQuestion = TableQuestions.createFourthPowerProblem(level.getLevelNumber());
                    break;
                case 100:
                    currentQuestion = TableQuestions.createSixthPowerProblem(level.getLevelNumber());
                    break;
                case 101:
                    currentQuestion = TableQuestions.createPowerQuestion(level.getLevelNumber());
                    break;
                case 102:
                    currentQuestion = TableQuestions.createSquareRootQuestion(level.getLevelNumber());
                    break;
                case 103:
                    currentQuestion = TableQuestions.createCubeRootQuestion(level.getLevelNumber());
                    break;
                case 104:
                    currentQuestion = TableQuestions.createFourthRootQuestion(level.getLevelNumber());
                    break;
                case 105:
                    currentQuestion = TableQuestions.createFifthRootQuestion(level.getLevelNumber());
                    break;
                case 106:
                    currentQuestion = TableQuestions.createSixthRootQuestion(level.getLevelNumber());
                    break;
                case 107:
                    currentQuestion = TableQuestions.createNinthRootQuestion(level.getLevelNumber());
                    break;
            }
            // A fresh question starts with the placeholder, which showQuestion then animates.
            currentAnswer = "?";
            questionCount++;
            showQuestionNumber(questionCount);

            // The four choice buttons take the question's formula, description, example and tip
            // texts; any exception while setting them is ignored, so a button keeps its earlier
            // text.
            try {
                answerButton1.setText(currentQuestion.getFormula());
                answerButton2.setText(currentQuestion.getDescription());
                answerButton3.setText(currentQuestion.getExample());
                answerButton4.setText(currentQuestion.getTip());
            } catch (Exception ex) {

            }
            // Drawn after the buttons are filled; only showQuestion in mode 3 reads it.
            answerIndex = random.nextInt(4);
            showQuestion();
        }
    }

    /**
     * Renders title plus " = " plus the current answer through Html.fromHtml, so the title may
     * carry markup. In mode 3 every call draws a new candidate, so switching into that mode
     * re-rolls it.
     */
    private void showQuestion() {
        if (currentAnswer == "") {
            currentAnswer = "?";
        }
        if (inputMode == 3) {
            // show either the right answer or one of the choices for the player to judge
            String ans;
            // A coin flip: on 1 the candidate is one of the button texts chosen by answerIndex, on
            // 0 it is getImageName, the value checkAnswer counts as correct. Example: answerIndex
            // 2 with a flip of 1 shows getExample().
            if (random.nextInt(2) == 1) {
                switch (answerIndex) {
                    case 0: {
                        ans = currentQuestion.getFormula();
                        break;
                    }
                    case 1: {
                        ans = currentQuestion.getDescription();
                        break;
                    }
                    case 2: {
                        ans = currentQuestion.getExample();
                        break;
                    }
                    default: {
                        ans = currentQuestion.getTip();
                        break;
                    }
                }
            } else {
                ans = currentQuestion.getImageName();
            }
            currentAnswer = ans;
        }
        questionView.setText(Html.fromHtml(currentQuestion.getTitle() + " = " + currentAnswer));
        // Only the placeholder animates, so each typed digit redraws without replaying the zoom.
        if (currentAnswer.equals("?")) {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(questionView);
        }
    }

    /**
     * The timer restarts before nextQuestion, so on the last question nextQuestion's stopTimer
     * leaves it stopped while the dialog shows.
     */
    void onCorrectAnswer() {
        playClickSound();
        score++;
        showScore(score);
        // The run's score is stored after every correct answer, not only when the level ends.
        AppMathsTricks.getInstance().getDatabase().updateLevelScore(level.getId(), score);
        restartTimer();
        nextQuestion();
    }

    /**
     * Compares with getImageName, ignoring case. fromButton is false for typed entries, so a
     * partial number that does not match yet is not counted as wrong; choice buttons pass true, so
     * a miss counts.
     */
    void checkAnswer(String ans, boolean fromButton) {
        if (currentQuestion.getImageName().equalsIgnoreCase(ans)) {
            onCorrectAnswer();
        } else if (fromButton) {
            onWrongAnswer();
        }
    }

    /**
     * No score change; the vibration comes after the next question is already on screen.
     */
    void onWrongAnswer() {
        playClickSound();
        restartTimer();
        nextQuestion();
        vibrate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            levelId = getArguments().getInt(getString(R.string.levelid));
            level = AppMathsTricks.getInstance().getDatabase().getLevel(levelId);
        } catch (Exception ex) {

        }
        return inflater.inflate(R.layout.fragment_singleplayer_game, container, false);
    }

    void playClickSound() {
        // Sound plays unless the preference is stored as false.
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true))
            clickSound.start();
    }

    void playLevelCompleteSound() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true))
            levelCompleteSound.start();
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so repeated taps do not queue up.
     */
    void speak(String data) {
        tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
    }

    void updateTitle() {
        // Shows levelId, while the Next button check in the dialog uses level.getLevelNumber().
        titleView.setText("Level: " + levelId);
    }

    /**
     * 300 matches the timer: 15000 ms at one tick per 50 ms gives about 300 ticks, each taking 1
     * from the bar.
     */
    void startTimer() {
        timerBar.setProgress(300);
        questionTimer.start();
    }

    void stopTimer() {
        timerBar.setProgress(0);
        questionTimer.cancel();
    }

    /**
     * Cancelling before starting gives each question the full 15 seconds with the bar back at 300.
     */
    void restartTimer() {
        stopTimer();
        startTimer();
    }

    /**
     * Cycles 1, 2, 3 and back to 1; any other value is left unchanged.
     */
    void toggleInputMode() {
        if (inputMode == 1) {
            inputMode = 2;
        } else if (inputMode == 2) {
            inputMode = 3;
        } else if (inputMode == 3) {
            inputMode = 1;
        }
        updateInputMode();
    }

    void updateInputMode() {
        if (inputMode == 1) {
            keyboard1Layout.setVisibility(View.VISIBLE);
            keyboard2Layout.setVisibility(View.GONE);
            keyboard3Layout.setVisibility(View.GONE);
        } else if (inputMode == 2) {
            keyboard1Layout.setVisibility(View.GONE);
            keyboard2Layout.setVisibility(View.VISIBLE);
            keyboard3Layout.setVisibility(View.GONE);
        } else if (inputMode == 3) {
            keyboard1Layout.setVisibility(View.GONE);
            keyboard2Layout.setVisibility(View.GONE);
            keyboard3Layout.setVisibility(View.VISIBLE);
        }
        showQuestion();
    }

    @Override
    public void setupViews(View v) {

        // Banner ads load only when the purchase preference is not true. The view is added to its
        // container once the ad loads, and only if checkInternet returns true.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {

            final AdView bottomWallAd = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout banner_container = (LinearLayout) findView(R.id.banner_container, v);
            bottomWallAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        banner_container.addView(bottomWallAd);
                    }
                }
            });
            bottomWallAd.loadAd();
        }
        // Returning here before any view is bound keeps questionTimer null, which onDestroy relies
        // on; onPause and onResume check level for the same reason.
        if (level == null) {
            ((MainActivity) getActivity()).onBackPressed();
            return;
        }
        questionNumberView = (CustomTextview) findView(R.id.tvquestionnumber, v);
        titleView = (CustomTextview) findView(R.id.tvtitle, v);
        scoreView = (CustomTextview) findView(R.id.tvscore, v);
        questionView = (CustomTextview) findView(R.id.tvquestion, v);
        speakImage = (ImageView) findView(R.id.imgspeek, v);
        keyboardImage = (ImageView) findView(R.id.imgkeyboard, v);
        hintImage = (ImageView) findView(R.id.imghint, v);
        timerBar = (ProgressBar) findView(R.id.pbtimer, v);
        coinsView = (CustomTextview) findView(R.id.tvcoins, v);
        // The fragment itself handles these clicks in onClick.
        speakImage.setOnClickListener(this);
        keyboardImage.setOnClickListener(this);
        hintImage.setOnClickListener(this);

        keyboard1Layout = (LinearLayout) findView(R.id.keyboard1, v);
        clearKey = (CustomTextview) findView(R.id.tv_key1_clear, v);
        dotKey = (CustomTextview) findView(R.id.tv_key1_dot, v);
        digitKey0 = (CustomTextview) findView(R.id.tv_key1_0, v);
        digitKey1 = (CustomTextview) findView(R.id.tv_key1_1, v);
        digitKey2 = (CustomTextview) findView(R.id.tv_key1_2, v);
        digitKey3 = (CustomTextview) findView(R.id.tv_key1_3, v);
        digitKey4 = (CustomTextview) findView(R.id.tv_key1_4, v);
        digitKey5 = (CustomTextview) findView(R.id.tv_key1_5, v);
        digitKey6 = (CustomTextview) findView(R.id.tv_key1_6, v);
        digitKey7 = (CustomTextview) findView(R.id.tv_key1_7, v);
        digitKey8 = (CustomTextview) findView(R.id.tv_key1_8, v);
        digitKey9 = (CustomTextview) findView(R.id.tv_key1_9, v);

        clearKey.setOnClickListener(this);
        dotKey.setOnClickListener(this);
        digitKey0.setOnClickListener(this);
        digitKey1.setOnClickListener(this);
        digitKey2.setOnClickListener(this);
        digitKey3.setOnClickListener(this);
        digitKey4.setOnClickListener(this);
        digitKey5.setOnClickListener(this);
        digitKey6.setOnClickListener(this);
        digitKey7.setOnClickListener(this);
        digitKey8.setOnClickListener(this);
        digitKey9.setOnClickListener(this);

        answerButton1 = (CustomTextview) findView(R.id.tv_key2_answer1, v);
        answerButton2 = (CustomTextview) findView(R.id.tv_key2_answer2, v);
        answerButton3 = (CustomTextview) findView(R.id.tv_key2_answer3, v);
        answerButton4 = (CustomTextview) findView(R.id.tv_key2_answer4, v);
        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);
        rightCard = (CardView) findView(R.id.right_card, v);
        wrongCard = (CardView) findView(R.id.wrong_card, v);
        rightCard.setOnClickListener(this);
        wrongCard.setOnClickListener(this);
        keyboard2Layout = (LinearLayout) findView(R.id.keyboard2, v);
        keyboard3Layout = (LinearLayout) findView(R.id.keyboard3, v);
        // Both players are released in onDestroy.
        clickSound = MediaPlayer.create(getContext(), R.raw.click);
        levelCompleteSound = MediaPlayer.create(getContext(), R.raw.level_complete);
        random = new Random();

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Uses the application instance as context. On a successful init it picks the device
        // locale when it is available, else English; on error no language is set.
        tts = new TextToSpeech(AppMathsTricks.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    if (tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(Locale.getDefault());
                    } else {
                        tts.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        });
        // 15000 ms in all, ticking every 50 ms.
        questionTimer = new CountDownTimer(15000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The bar drops one step per tick instead of being computed from
                // millisUntilFinished, so it tracks the time left only because startTimer set 300
                // first.
                timerBar.setProgress(timerBar.getProgress() - 1);
            }

            @Override
            public void onFinish() {
                // Running out of time counts as a skipped question: no score, a vibration and then
                // the next question.
                vibrate();
                nextQuestion();
                // On the last question nextQuestion has already stopped the timer and shown the
                // dialog, so the timer starts again only while that dialog is not showing.
                if (levelCompleteDialog == null || !levelCompleteDialog.isShowing()) {
                    startTimer();
                }
            }
        };
        // Comes last because startLevel uses the views, players and timer created above.
        startLevel();
    }

    /**
     * The number is 1-based because nextQuestion raises questionCount before calling this.
     */
    void showQuestionNumber(int number) {
        questionNumberView.setText("Q." + number);
    }

    void showScore(int value) {
        scoreView.setText("Score:" + value);
    }

    /**
     * Builds and shows the end-of-level dialog; it returns early if one is already showing, so
     * repeated calls do not stack dialogs.
     */
    private void showLevelCompleteDialog() {

        if (levelCompleteDialog != null && levelCompleteDialog.isShowing()) {
            return;
        }
        stopTimer();
        levelCompleteDialog = new Dialog(getActivity());
        levelCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the player has to choose Retry or Next, and the timer stays stopped
        // until then.
        levelCompleteDialog.setCancelable(false);
        levelCompleteDialog.setContentView(R.layout.dialog_level_complete);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = levelCompleteDialog.getWindow();
        // Width is 90% of the screen, so a 1080-pixel-wide display gives 972 pixels; the height
        // keeps the window's own value.
        window.setLayout((int) (metrics.widthPixels * 0.9), window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same rule nextQuestion uses to unlock the next level: with 10 questions a score of 5
        // wins and 4 loses, so the two checks have to stay in step.
        boolean win = score >= level.getTotalQuestions() / 2;
        ImageView ivStatus = (ImageView) levelCompleteDialog.findViewById(R.id.ivstatus);
        CustomTextview tvScore = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvscore);
        String failMessage = "";
        if (!win) {
            failMessage = " you need 50% score to unlock next round." ;
        }
        tvScore.setText("Your score is " + score + " out of " + level.getTotalQuestions() + "." + failMessage);
        CustomTextview tvRetry = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvRetry);
        CustomTextview tvNext = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvNext);
        if (win) {
            ivStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_win));
        } else {
            ivStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lost));
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelCompleteDialog.dismiss();
                // Retry keeps levelId, so startLevel reloads and replays the same level.
                startLevel();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelCompleteDialog.dismiss();
                // Next moves to levelId plus one; the button is shown only after a win.
                levelId++;
                startLevel();
            }
        });
        // no next level after level 200
        tvNext.setVisibility(level.getLevelNumber() == 200 || !win ? View.GONE : View.VISIBLE);
        levelCompleteDialog.show();
    }

    /**
     * Shows the current question's shortcut. Any hint dialog still open is dismissed first. The
     * timer is stopped while the dialog is open, and OK restarts it from full, so reading a hint
     * also resets the time.
     */
    private void showHintDialog() {

        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
        stopTimer();
        hintDialog = new Dialog(getActivity());
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setCancelable(false);
        hintDialog.setContentView(R.layout.dialog_hint);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = hintDialog.getWindow();
        window.setLayout((int) (metrics.widthPixels * 0.9), window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
        CustomTextview tvanswer = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvanswer);
        tvanswer.setText(Html.fromHtml(currentQuestion.getShortcut()));
        CustomTextview tvOk = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                startTimer();
            }
        });
        stopTimer();
        hintDialog.show();
    }

    /**
     * Buzzes for 500 ms unless the vibrations preference is false; API 26 and later use
     * VibrationEffect, older versions the plain duration call.
     */
    private void vibrate() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyVibrations), true)) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgspeek: {
                // In mode 3 the shown candidate is read out with the key so the player hears what
                // to judge; in the other modes only the key is spoken.
                speak(inputMode == 3 ? currentQuestion.getKey() + " = " + currentAnswer : currentQuestion.getKey());
                break;
            }
            case R.id.imgkeyboard: {
                // Clearing first keeps typed digits or a mode-3 candidate from carrying into the
                // next mode.
                currentAnswer = "?";
                toggleInputMode();
                break;
            }
            case R.id.imghint: {
                useHint();
                break;
            }
            case R.id.tv_key1_0:
            case R.id.tv_key1_1:
            case R.id.tv_key1_2:
            case R.id.tv_key1_3:
            case R.id.tv_key1_4:
            case R.id.tv_key1_5:
            case R.id.tv_key1_6:
            case R.id.tv_key1_7:
            case R.id.tv_key1_8:
            case R.id.tv_key1_9: {
                // The first digit replaces the placeholder.
                if (currentAnswer == "?") {
                    currentAnswer = "";
                }
                // A digit is appended only while the entry has 12 characters or fewer.
                if (currentAnswer.length() > 12) {
                    return;
                }
                currentAnswer += ((CustomTextview) v).getText();
                showQuestion();
                // Checked after every key with fromButton false, so the answer is taken as soon as
                // it matches and a wrong partial entry is left to grow.
                checkAnswer(currentAnswer, false);
                break;
            }
            case R.id.tv_key1_clear: {

                // There is nothing to delete while the placeholder shows. Removing the last
                // character turns an empty entry back into "?", so "45" becomes "4" and then "?".
                if (currentAnswer == "?" || currentAnswer.length() <= 0) {
                    return;
                } else {
                    currentAnswer = currentAnswer.substring(0, currentAnswer.length() - 1);
                }
                if (currentAnswer.length() == 0) {
                    currentAnswer = "?";
                }
                showQuestion();
                checkAnswer(currentAnswer, false);
                break;
            }
            case R.id.tv_key1_dot: {
                // Allows a single dot, and not before the first digit.
                if (currentAnswer.contains(dotKey.getText()) || currentAnswer == "?" || currentAnswer.length() <= 0) {
                    return;
                }
                currentAnswer += dotKey.getText();
                showQuestion();
                checkAnswer(currentAnswer, false);
                break;
            }
            case R.id.tv_key2_answer1:
            case R.id.tv_key2_answer2:
            case R.id.tv_key2_answer3:
            case R.id.tv_key2_answer4: {
                // The button's own text is the guess.
                checkAnswer(((CustomTextview) v).getText().toString(), true);
                break;
            }
            case R.id.right_card: {
                // The right card scores when the shown candidate is the real answer.
                if (currentQuestion.getImageName().equalsIgnoreCase(currentAnswer)) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            }
            case R.id.wrong_card: {
                // marking the shown answer as wrong is correct when it differs from the real one
                if (!currentQuestion.getImageName().equalsIgnoreCase(currentAnswer)) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            }
        }
    }

    /**
     * A hint costs 10 coins: with 25 coins the stored count becomes 15, and updateCoins reads that
     * back. With fewer than 10 coins only a toast shows.
     */
    private void useHint() {
        if (coins >= 10) {

            AppMathsTricks.getInstance().getDatabase().updateCoins(coins - 10);
            updateCoins();
            showHintDialog();
        } else {
            Toast.makeText(getContext(), getString(R.string.buy_coin_message), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting refills the bar, so coming back gives the full time. A finished level, where
        // questionCount has reached the total, gets no timer.
        if (level != null && questionCount < level.getTotalQuestions()) {
            restartTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null level means setupViews returned early and timerBar was never bound.
        if (level != null) {
            stopTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The players and speech exist only when setupViews found a level.
        if (questionTimer != null) {
            stopTimer();
            // Frees the two players and stops the speech engine created in setupViews.
            clickSound.release();
            levelCompleteSound.release();
            tts.shutdown();
        }
    }
}

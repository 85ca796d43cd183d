/*
 * Runs a timed or untimed single-player quiz. setupViews builds the views, sounds, speech and
 * countdown, then resetGame shows the first question. loadNextQuestion picks a Level from the
 * database and maps its trick id to a TableQuestions generator. Answers come through onClick from
 * a digit keypad, four choice buttons or right/wrong cards. checkAnswer routes them to
 * onCorrectAnswer or onWrongAnswer, and both restart the timer and load the next question. The
 * fields answer, score, questionCount, mode and level carry state between these calls. The
 * 20-question task ends in a dialog that either restarts or leaves, possibly through an
 * interstitial ad.
 */
package com.solrario.mathtricks.singleplayer;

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
import com.solrario.mathtricks.model.Trick;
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
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Locale;
import java.util.Random;

public class SinglePlayerGameFragment extends BaseFragment {
    private TextToSpeech tts;
    private MediaPlayer clickSound, levelCompleteSound;
    private CardView rightCard, wrongCard;
    private Random random;
    /**
     * The keypad keys of the first input panel; onClick appends their text to answer, which is why
     * the digit keys' text must be the digit itself.
     */
    private CustomTextview clearKey, dotKey, digitKey0, digitKey1, digitKey2, digitKey3, digitKey4, digitKey5, digitKey6, digitKey7, digitKey8, digitKey9;

    private CustomTextview titleView, scoreView, questionView, coinsView, questionNumberView, answerView1, answerView2, answerView3, answerView4;
    private ImageView speakImage, keyboardImage, hintImage;
    private ProgressBar timerBar;
    private LinearLayout keyboard1, keyboard2, keyboard3;
    /**
     * The question now shown. getImageName holds the expected answer, compared without regard to
     * case, and the formula, description, example and tip texts fill the four choice buttons.
     */
    private TrickDetails currentQuestion;
    /**
     * The Level row loaded for the current level number. It stays null when setupViews leaves
     * early, and onPause, onResume and onDestroy use that null as their guard.
     */
    private Level currentRound;
    private Trick currentTopic;
    private InterstitialAd interstitialAd;
    /**
     * Zero means no game row has been stored yet. The first correct answer replaces it with the id
     * from insertGame, and resetGame does not clear it, so a retry keeps updating the same row.
     */
    private int sessionId = 0;
    /**
     * Database level number used to fetch currentRound; loadNextQuestion raises it as the score
     * grows, and resetGame does not lower it.
     */
    private int level = 1;
    /**
     * Text shown after the equals sign in the question. "?" marks an empty entry; in mode 3 it
     * holds the proposed choice instead of typed digits.
     */
    private String answer = "?";
    /**
     * Which of the four choice texts, 0 to 3, is proposed in true/false mode; redrawn for every
     * question.
     */
    private int optionIndex = 0;
    private int score = 0;
    private int questionCount = 0;
    /**
     * Input mode: 1 shows the keypad, 2 the four choice buttons (the starting mode), and 3 the
     * right/wrong cards; toggleKeyboard cycles it.
     */
    private int mode = 2;
    private int coins = 0;
    private String taskType = "";
    /**
     * Maximum of the timer bar. onTick removes one unit every 50 ms, so 15000 ms gives 300 units
     * and 60000 ms gives 1200.
     */
    private int maxProgress = 300;
    /**
     * Length of one question's countdown; setupViews overrides it per task type, and unknown timed
     * types keep these 15-second defaults.
     */
    private int timeLimitMs = 15000;
    private Dialog levelCompleteDialog, hintDialog;
    private Vibrator vibrator;
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            // If reading the argument throws, for example because no arguments Bundle was set,
            // taskType stays empty and setupViews then leaves the screen.
            taskType = getArguments().getString(getString(R.string.trick), "");
        } catch (Exception e) {
        }


        return inflater.inflate(R.layout.fragment_singleplayer_game, container, false);
    }


    /**
     * Starts a fresh run: the counters return to zero so the first question is numbered Q.1.
     * loadNextQuestion must come before updateLevelLabel, because it sets currentRound, which that
     * label reads.
     */
    private void resetGame() {
        questionCount = 0;
        coins = 0;
        answer = "?";
        score = 0;

        loadNextQuestion();
        updateLevelLabel();
        showScore(score);
        updateCoins();
        startTimer();
        updateKeyboardVisibility();
    }

    private void updateCoins() {
        // Reloads the balance from the database into coins, which buyHint checks before charging
        // for a hint.
        coins = AppMathsTricks.getInstance().getDatabase().getCoins();
        coinsView.setText("" + coins);
    }

    /**
     * The keypad passes penalize as false because it checks after every keystroke, so a partial
     * entry that does not yet match just waits for more digits. Example: for 144, typing 1 and
     * then 4 does nothing, and the second 4 matches. The choice buttons pass true, so a wrong tap
     * counts as wrong.
     */
    void checkAnswer(String answer, boolean penalize) {
        if (currentQuestion.getImageName().equalsIgnoreCase(answer)) {
            onCorrectAnswer();
        } else if (penalize) {
            onWrongAnswer();
        }
    }


    void onCorrectAnswer() {
        playClick();

        // Score is raised before the database write so the stored row holds the new score.
        score++;
        showScore(score);

        // questionCount already includes the current question, since loadNextQuestion raised it
        // when showing it. Example: a right answer to the first question inserts a row with score
        // 1 and count 1.
        if (sessionId == 0) {
            sessionId = AppMathsTricks.getInstance().getDatabase().insertGame(0, taskType, score, questionCount, 0);
        } else {
            AppMathsTricks.getInstance().getDatabase().updateGame(sessionId, score, questionCount);
        }

        // Restart before loading so the next question gets a full time limit.
        restartTimer();
        loadNextQuestion();
    }


    /**
     * Sound is on unless the preference has been turned off, since the default passed is true.
     */
    void playClick() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)) {
            clickSound.start();
        }
    }


    void playLevelComplete() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)) {
            levelCompleteSound.start();
        }
    }


    /**
     * A wrong answer changes neither the score nor the stored row, but questionCount still
     * advances when the next question loads.
     */
    void onWrongAnswer() {
        playClick();
        restartTimer();
        loadNextQuestion();
        vibrate();
    }


    void updateLevelLabel() {

        // Shows the level number stored in currentRound, so a null currentRound here would throw.
        titleView.setText("Level: " + currentRound.getLevelNumber());
    }


    private void loadNextQuestion() {
        try {
            // Treats a level of 0 as 1.
            if (level == 0) level = 1;

            // Move up a level after every ten correct answers; the 20-question task uses a random level
            if (score > (level * 10)) level += 1;
            if (taskType.equals(getString(R.string._20_question_task)))
                level = random.nextInt(200);
            currentRound = AppMathsTricks.getInstance().getDatabase().getLevel(level);
            // When no Level row exists for the number, it falls back to level 1 and tries again.
            // In the 20-question task the retry draws a new random level.
            if (currentRound == null) {
                level = 1;
                loadNextQuestion();
                return;
            }
            // The trick's label becomes the activity title.
            currentTopic = AppMathsTricks.getInstance().getDatabase().getTrick(currentRound.getTrickId());
            ((MainActivity) getActivity()).showTitle(currentTopic.getLabel(), true);

        } catch (Exception e) {
        }
        updateLevelLabel();


        // The limit is tested before a new question is made, so a questionCount of 20 means twenty
        // questions were shown. Returning here leaves the twentieth question in currentQuestion
        // and stops the run.
        if (taskType.equals(getString(R.string._20_question_task)) && questionCount >= 20) {
            cancelTimer();
            playLevelComplete();
            showLevelCompleteDialog();
            return;
        }


        // Maps the round's trick id to the matching generator, each given the round's level
        // number. An id outside 1 to 107 leaves the previous currentQuestion in place.
        switch (currentRound.getTrickId()) {
            case 1:
                currentQuestion = TableQuestions.createRandomProblem(currentRound.getLevelNumber());
                break;

            case 2:
                currentQuestion = TableQuestions.createCarryAdditionQuestion(currentRound.getLevelNumber());
                break;

            case 3:
                currentQuestion = TableQuestions.makeSubtraction(currentRound.getLevelNumber());
                break;

            case 4:
                currentQuestion = TableQuestions.makeCarrySubtraction(currentRound.getLevelNumber());
                break;

            case 5:
                currentQuestion = TableQuestions.makeComplementSubtraction(currentRound.getLevelNumber());
                break;

            case 6:
                currentQuestion = TableQuestions.makeMultiplication(currentRound.getLevelNumber());
                break;

            case 7:
                currentQuestion = TableQuestions.makeMultiplyByEleven(currentRound.getLevelNumber());
                break;

            case 8:
                currentQuestion = TableQuestions.makeTensProduct(currentRound.getLevelNumber());
                break;

            case 9:
                currentQuestion = TableQuestions.makeTwoDigitProduct(currentRound.getLevelNumber());
                break;

            case 10:
                currentQuestion = TableQuestions.createTwoDigitProduct(currentRound.getLevelNumber());
                break;

            case 11:
                currentQuestion = TableQuestions.createDivideByPointTwo(currentRound.getLevelNumber());
                break;

            case 12:
                currentQuestion = TableQuestions.createDivideByPointTwoFive(currentRound.getLevelNumber());
                break;

            case 13:
                currentQuestion = TableQuestions.createDivideByPointFive(currentRound.getLevelNumber());
                break;

            case 14:
                currentQuestion = TableQuestions.createMultiplyByTwo(currentRound.getLevelNumber());
                break;

            case 15:
                currentQuestion = TableQuestions.createMultiplyByThree(currentRound.getLevelNumber());
                break;

            case 16:
                currentQuestion = TableQuestions.createMultiplyByFour(currentRound.getLevelNumber());
                break;

            case 17:
                currentQuestion = TableQuestions.createMultiplyByFive(currentRound.getLevelNumber());
                break;

            case 18:
                currentQuestion = TableQuestions.createMultiplyBySix(currentRound.getLevelNumber());
                break;

            case 19:
                currentQuestion = TableQuestions.buildSevenTable(currentRound.getLevelNumber());
                break;

            case 20:
                currentQuestion = TableQuestions.buildEightTable(currentRound.getLevelNumber());
                break;

            case 21:
                currentQuestion = TableQuestions.buildNineTable(currentRound.getLevelNumber());
                break;

            case 22:
                currentQuestion = TableQuestions.buildTwelveTable(currentRound.getLevelNumber());
                break;

            case 23:
                currentQuestion = TableQuestions.buildThirteenTable(currentRound.getLevelNumber());
                break;

            case 24:
                currentQuestion = TableQuestions.buildFourteenTable(currentRound.getLevelNumber());
                break;

            case 25:
                currentQuestion = TableQuestions.buildFifteenTable(currentRound.getLevelNumber());
                break;

            case 26:
                currentQuestion = TableQuestions.buildSixteenTable(currentRound.getLevelNumber());
                break;

            case 27:
                currentQuestion = TableQuestions.createPuzzle17(currentRound.getLevelNumber());
                break;

            case 28:
                currentQuestion = TableQuestions.createPuzzle18(currentRound.getLevelNumber());
                break;

            case 29:
                currentQuestion = TableQuestions.createPuzzle19(currentRound.getLevelNumber());
                break;

            case 30:
                currentQuestion = TableQuestions.createPuzzle20(currentRound.getLevelNumber());
                break;

            case 31:
                currentQuestion = TableQuestions.createPuzzle25(currentRound.getLevelNumber());
                break;

            case 32:
                currentQuestion = TableQuestions.createPuzzle50(currentRound.getLevelNumber());
                break;

            case 33:
                currentQuestion = TableQuestions.createPuzzle75(currentRound.getLevelNumber());
                break;

            case 34:
                currentQuestion = TableQuestions.createPuzzle99(currentRound.getLevelNumber());
                break;

            case 35:
                currentQuestion = TableQuestions.createMultiplyBy125(currentRound.getLevelNumber());
                break;

            case 36:
                currentQuestion = TableQuestions.createMultiplyBy250(currentRound.getLevelNumber());
                break;

            case 37:
                currentQuestion = TableQuestions.createMultiplyBy500(currentRound.getLevelNumber());
                break;

            case 38:
                currentQuestion = TableQuestions.createMultiplyBy750(currentRound.getLevelNumber());
                break;

            case 39:
                currentQuestion = TableQuestions.createMultiplyBy999(currentRound.getLevelNumber());
                break;

            case 40:
                currentQuestion = TableQuestions.createPowerOfTwoProblem(currentRound.getLevelNumber());
                break;

            case 41:
                currentQuestion = TableQuestions.createDivideProductProblem(currentRound.getLevelNumber());
                break;

            case 42:
                currentQuestion = TableQuestions.createDivideBy0Point2(currentRound.getLevelNumber());
                break;

            case 43:
                currentQuestion = TableQuestions.createDivideBy0Point25(currentRound.getLevelNumber());
                break;

            case 44:
                currentQuestion = TableQuestions.divideByHalf(currentRound.getLevelNumber());
                break;

            case 45:
                currentQuestion = TableQuestions.divideByTwo(currentRound.getLevelNumber());
                break;

            case 46:
                currentQuestion = TableQuestions.divideByThree(currentRound.getLevelNumber());
                break;

            case 47:
                currentQuestion = TableQuestions.divideByFour(currentRound.getLevelNumber());
                break;

            case 48:
                currentQuestion = TableQuestions.divideByFive(currentRound.getLevelNumber());
                break;

            case 49:
                currentQuestion = TableQuestions.divideBySix(currentRound.getLevelNumber());
                break;

            case 50:
                currentQuestion = TableQuestions.divideBySeven(currentRound.getLevelNumber());
                break;

            case 51:
                currentQuestion = TableQuestions.divideByEight(currentRound.getLevelNumber());
                break;

            case 52:
                currentQuestion = TableQuestions.divideByNine(currentRound.getLevelNumber());
                break;

            case 53:
                currentQuestion = TableQuestions.createDivideBy15Question(currentRound.getLevelNumber());
                break;

            case 54:
                currentQuestion = TableQuestions.createDivideBy20Question(currentRound.getLevelNumber());
                break;

            case 55:
                currentQuestion = TableQuestions.createDivideBy25Question(currentRound.getLevelNumber());
                break;

            case 56:
                currentQuestion = TableQuestions.createDivideBy40Question(currentRound.getLevelNumber());
                break;

            case 57:
                currentQuestion = TableQuestions.createDivideBy50Question(currentRound.getLevelNumber());
                break;

            case 58:
                currentQuestion = TableQuestions.createMultiplesOfFiveProblem(currentRound.getLevelNumber());
                break;

            case 59:
                currentQuestion = TableQuestions.createHundredsProblem(currentRound.getLevelNumber());
                break;

            case 60:
                currentQuestion = TableQuestions.createHalfPercentProblem(currentRound.getLevelNumber());
                break;

            case 61:
                currentQuestion = TableQuestions.createTwoPercentProblem(currentRound.getLevelNumber());
                break;

            case 62:
                currentQuestion = TableQuestions.createFourPercentProblem(currentRound.getLevelNumber());
                break;

            case 63:
                currentQuestion = TableQuestions.createFivePercentProblem(currentRound.getLevelNumber());
                break;

            case 64:
                currentQuestion = TableQuestions.buildPercent15Puzzle(currentRound.getLevelNumber());
                break;

            case 65:
                currentQuestion = TableQuestions.buildPercent20Puzzle(currentRound.getLevelNumber());
                break;

            case 66:
                currentQuestion = TableQuestions.buildPercent25Puzzle(currentRound.getLevelNumber());
                break;

            case 67:
                currentQuestion = TableQuestions.buildPercent40Puzzle(currentRound.getLevelNumber());
                break;

            case 68:
                currentQuestion = TableQuestions.buildPercent50Puzzle(currentRound.getLevelNumber());
                break;

            case 69:
                currentQuestion = TableQuestions.buildPercent75Puzzle(currentRound.getLevelNumber());
                break;

            case 70:
                currentQuestion = TableQuestions.buildPercent150Puzzle(currentRound.getLevelNumber());
                break;

            case 71:
                currentQuestion = TableQuestions.buildPercent200Puzzle(currentRound.getLevelNumber());
                break;

            case 72:
                currentQuestion = TableQuestions.buildPercent250Puzzle(currentRound.getLevelNumber());
                break;

            case 73:
                currentQuestion = TableQuestions.buildPercent300Puzzle(currentRound.getLevelNumber());
                break;

            case 74:
                currentQuestion = TableQuestions.createPercentQuestion(currentRound.getLevelNumber());
                break;

            case 75:
                currentQuestion = TableQuestions.createPercent750Question(currentRound.getLevelNumber());
                break;

            case 76:
                currentQuestion = TableQuestions.createSquareEndingInFive(currentRound.getLevelNumber());
                break;

            case 77:
                currentQuestion = TableQuestions.createSquareEndingIn05(currentRound.getLevelNumber());
                break;

            case 78:
                currentQuestion = TableQuestions.createSquareEndingIn15(currentRound.getLevelNumber());
                break;

            case 79:
                currentQuestion = TableQuestions.squareEndingIn25(currentRound.getLevelNumber());
                break;

            case 80:
                currentQuestion = TableQuestions.squareEndingIn75(currentRound.getLevelNumber());
                break;

            case 81:
                currentQuestion = TableQuestions.squareEndingIn95(currentRound.getLevelNumber());
                break;

            case 82:
                currentQuestion = TableQuestions.squareEndingIn125(currentRound.getLevelNumber());
                break;

            case 83:
                currentQuestion = TableQuestions.squareFromTens(currentRound.getLevelNumber());
                break;

            case 84:
                currentQuestion = TableQuestions.squareFromTwenties(currentRound.getLevelNumber());
                break;

            case 85:
                currentQuestion = TableQuestions.squareFromThirties(currentRound.getLevelNumber());
                break;

            case 86:
                currentQuestion = TableQuestions.squareNearFifty(currentRound.getLevelNumber());
                break;

            case 87:
                currentQuestion = TableQuestions.squareFrom50(currentRound.getLevelNumber());
                break;

            case 88:
                currentQuestion = TableQuestions.squareFrom60(currentRound.getLevelNumber());
                break;

            case 89:
                currentQuestion = TableQuestions.squareFrom70(currentRound.getLevelNumber());
                break;

            case 90:
                currentQuestion = TableQuestions.squareFrom80(currentRound.getLevelNumber());
                break;

            case 91:
                currentQuestion = TableQuestions.squareFrom90(currentRound.getLevelNumber());
                break;

            case 92:
                currentQuestion = TableQuestions.squareFrom100(currentRound.getLevelNumber());
                break;

            case 93:
                currentQuestion = TableQuestions.powerOfTwo(currentRound.getLevelNumber());
                break;

            case 94:
                currentQuestion = TableQuestions.makeTwoTermProblem(currentRound.getLevelNumber());
                break;

            case 95:
                currentQuestion = TableQuestions.makeThreeTermProblem(currentRound.getLevelNumber());
                break;

            case 96:
                currentQuestion = TableQuestions.createSquareProblem(currentRound.getLevelNumber());
                break;

            case 97:
                currentQuestion = TableQuestions.createTwoDigitCubeProblem(currentRound.getLevelNumber());
                break;

            case 98:
                currentQuestion = TableQuestions.createThreeDigitCubeProblem(currentRound.getLevelNumber());
                break;

            case 99:
                currentQuestion = TableQuestions.createFourthPowerProblem(currentRound.getLevelNumber());
                break;

            case 100:
                currentQuestion = TableQuestions.createSixthPowerProblem(currentRound.getLevelNumber());
                break;

            case 101:
                currentQuestion = TableQuestions.createPowerQuestion(currentRound.getLevelNumber());
                break;

            case 102:
                currentQuestion = TableQuestions.createSquareRootQuestion(currentRound.getLevelNumber());
                break;

            case 103:
                currentQuestion = TableQuestions.createCubeRootQuestion(currentRound.getLevelNumber());
                break;

            case 104:
                currentQuestion = TableQuestions.createFourthRootQuestion(currentRound.getLevelNumber());
                break;

            case 105:
                currentQuestion = TableQuestions.createFifthRootQuestion(currentRound.getLevelNumber());
                break;

            case 106:
                currentQuestion = TableQuestions.createSixthRootQuestion(currentRound.getLevelNumber());
                break;

            case 107:
                currentQuestion = TableQuestions.createNinthRootQuestion(currentRound.getLevelNumber());
                break;
        }


        // Clears any typed entry so the new question appears as "= ?".
        answer = "?";
        // Counts every question shown, whether it was answered right, wrong or timed out.
        questionCount += 1;
        showQuestionNumber(questionCount);
        try {
            // Fills the four choice buttons. A tap on one sends its text to checkAnswer, which
            // compares it with getImageName.
            answerView1.setText(currentQuestion.getFormula());
            answerView2.setText(currentQuestion.getDescription());
            answerView3.setText(currentQuestion.getExample());
            answerView4.setText(currentQuestion.getTip());
        } catch (Exception e) {
        }

        // Draws which choice mode 3 will propose. It is drawn for every question, so switching
        // into mode 3 later still has a value.
        optionIndex = random.nextInt(4);
        updateQuestionView();
    }


    private void updateQuestionView() {

        if (answer == "") answer = "?";
        // In true/false mode one of the four answer choices is shown as the proposed answer
        if (mode == 3) {
            // Copies the chosen text into answer, which the right and wrong cards compare with
            // getImageName.
            switch (optionIndex) {
                case 0:
                    answer = currentQuestion.getFormula();
                    break;

                case 1:
                    answer = currentQuestion.getDescription();
                    break;

                case 2:
                    answer = currentQuestion.getExample();
                    break;

                default:
                    answer = currentQuestion.getTip();
                    break;
            }

        }


        // Built as HTML so any markup in the title renders, with the typed or proposed answer
        // after the equals sign.
        questionView.setText(Html.fromHtml(currentQuestion.getTitle() + " = " + answer));

        // The zoom plays only while no answer is shown, which is when a fresh question first
        // appears. Keystrokes and mode 3 proposals do not replay it.
        if (answer.equals("?")) {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(questionView);
        }
    }

    void speak(String message) {
        // QUEUE_FLUSH drops anything still being spoken, so repeated taps do not queue up.
        tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }


    void startTimer() {
        // Untimed tasks only hide the bar; their countdownTimer was never created, so it must not
        // be started.
        if (taskType.equals("") || taskType.equals(getString(R.string.no_time_limit_task))) {
            timerBar.setVisibility(View.GONE);
            return;
        }
        timerBar.setVisibility(View.VISIBLE);
        // Refills the bar before starting, because onTick counts down from its current value.
        timerBar.setProgress(maxProgress);
        countDownTimer.start();
    }

    void cancelTimer() {
        // The null check covers the untimed task, which never creates a timer.
        if (countDownTimer != null) {
            timerBar.setProgress(0);
            countDownTimer.cancel();
        }
    }

    void restartTimer() {
        cancelTimer();
        startTimer();
    }

    void showScore(int score) {
        scoreView.setText("Score:" + score);
    }

    void showQuestionNumber(int number) {
        questionNumberView.setText("Q." + number);
    }

    @Override
    public void setupViews(View view) {
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.interstitialid));
        // Ads load only when the purchase preference is not set.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final AdView bannerAd = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);

            final LinearLayout bannerContainer = findView(R.id.banner_container, view);

            bannerAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The banner is added to its container only if the network check passes when
                    // the ad finishes loading.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false))
                        bannerContainer.addView(bannerAd);
                }
            });


            bannerAd.loadAd();
            loadInterstitialAd();
        }

        // With no task type the screen is left before any views, sounds, speech or timer exist;
        // the later lifecycle methods rely on currentRound staying null in this case.
        if (taskType.equals("")) {
            ((MainActivity) getActivity()).onBackPressed();
            return;
        }


        questionNumberView = findView(R.id.tvquestionnumber, view);
        titleView = findView(R.id.tvtitle, view);
        scoreView = findView(R.id.tvscore, view);
        questionView = findView(R.id.tvquestion, view);
        speakImage = findView(R.id.imgspeek, view);
        keyboardImage = findView(R.id.imgkeyboard, view);
        hintImage = findView(R.id.imghint, view);
        timerBar = findView(R.id.pbtimer, view);
        coinsView = findView(R.id.tvcoins, view);

        // Every click on these views goes to this fragment's onClick, which tells them apart by
        // id.
        speakImage.setOnClickListener(this);
        keyboardImage.setOnClickListener(this);
        hintImage.setOnClickListener(this);


        keyboard1 = findView(R.id.keyboard1, view);
        clearKey = findView(R.id.tv_key1_clear, view);
        dotKey = findView(R.id.tv_key1_dot, view);
        digitKey1 = findView(R.id.tv_key1_1, view);
        digitKey2 = findView(R.id.tv_key1_2, view);
        digitKey3 = findView(R.id.tv_key1_3, view);
        digitKey4 = findView(R.id.tv_key1_4, view);
        digitKey5 = findView(R.id.tv_key1_5, view);
        digitKey6 = findView(R.id.tv_key1_6, view);
        digitKey7 = findView(R.id.tv_key1_7, view);
        digitKey8 = findView(R.id.tv_key1_8, view);
        digitKey9 = findView(R.id.tv_key1_9, view);
        digitKey0 = findView(R.id.tv_key1_0, view);
        clearKey.setOnClickListener(this);
        dotKey.setOnClickListener(this);
        digitKey1.setOnClickListener(this);
        digitKey2.setOnClickListener(this);
        digitKey3.setOnClickListener(this);
        digitKey4.setOnClickListener(this);
        digitKey5.setOnClickListener(this);
        digitKey6.setOnClickListener(this);
        digitKey7.setOnClickListener(this);
        digitKey8.setOnClickListener(this);
        digitKey9.setOnClickListener(this);
        digitKey0.setOnClickListener(this);

        answerView1 = findView(R.id.tv_key2_answer1, view);
        answerView2 = findView(R.id.tv_key2_answer2, view);
        answerView3 = findView(R.id.tv_key2_answer3, view);
        answerView4 = findView(R.id.tv_key2_answer4, view);

        answerView1.setOnClickListener(this);
        answerView2.setOnClickListener(this);
        answerView3.setOnClickListener(this);
        answerView4.setOnClickListener(this);


        rightCard = findView(R.id.right_card, view);
        wrongCard = findView(R.id.wrong_card, view);
        rightCard.setOnClickListener(this);
        wrongCard.setOnClickListener(this);


        keyboard2 = findView(R.id.keyboard2, view);
        keyboard3 = findView(R.id.keyboard3, view);


        clickSound = MediaPlayer.create(getContext(), R.raw.click);
        levelCompleteSound = MediaPlayer.create(getContext(), R.raw.level_complete);

        random = new Random();
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Created with the application instance. Once speech is ready, it uses the device locale
        // when it is available and English otherwise.
        tts = new TextToSpeech(AppMathsTricks.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR)
                    tts.setLanguage(tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE ? Locale.getDefault() : Locale.ENGLISH);
            }
        });


        // Sets the limit per task. Example: the one-minute task gets 60000 ms and 1200 bar units,
        // which with 50 ms ticks drain the bar in about a minute.
        if (taskType.equals(getString(R.string._15_second_task))) {
            timeLimitMs = 15000;
            maxProgress = 300;
        } else if (taskType.equals(getString(R.string._1_minute_task))) {
            timeLimitMs = 1000 * 60;
            maxProgress = 1200;
        } else if (taskType.equals(getString(R.string._20_question_task))) {
            timeLimitMs = 15000;
            maxProgress = 300;
        }

        timerBar.setMax(maxProgress);


        if (taskType.equals(getString(R.string.no_time_limit_task)))
            timerBar.setVisibility(View.GONE);
        else {
            timerBar.setVisibility(View.VISIBLE);
            // Ticks every 50 ms, so the bar's maximum matches the time limit
            countDownTimer = new CountDownTimer(timeLimitMs, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Takes one unit per tick, so the bar empties at about the time the countdown
                    // ends.
                    timerBar.setProgress(timerBar.getProgress() - 1);
                }

                @Override
                public void onFinish() {
                    // A timeout leaves the score and the stored session unchanged and moves
                    // straight to the next question. The timer then starts again, so timed tasks
                    // keep cycling until the question limit opens the dialog, which stops them.
                    vibrate();
                    loadNextQuestion();
                    if (levelCompleteDialog == null || !levelCompleteDialog.isShowing()) startTimer();
                }
            };
        }


        // Runs last because it starts the timer and fills views created above.
        resetGame();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Closing the interstitial leaves the screen, as the OK button does when no ad is
            // shown.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                ((MainActivity) getActivity()).onBackPressed();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }


    private void showLevelCompleteDialog() {
        // Stops a second copy from opening, for example when a late timeout lands while the dialog
        // is shown.
        if (levelCompleteDialog != null && levelCompleteDialog.isShowing()) {
            return;
        }
        cancelTimer();
        levelCompleteDialog = new Dialog(getActivity());
        levelCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the retry and OK buttons are the only ways out.
        levelCompleteDialog.setCancelable(false);
        levelCompleteDialog.setContentView(R.layout.dialog_level_complete);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = levelCompleteDialog.getWindow();
        // Width is 90% of the screen, for example 972 pixels on a screen 1080 pixels wide; the
        // height stays as the layout gives it.
        window.setLayout((int) (0.90 * metrics.widthPixels),
                window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomTextview tvScore = levelCompleteDialog.findViewById(R.id.dialog_tvscore);
        // Reports correct answers against all questions shown, for example "Your score is 14 out
        // of 20."
        tvScore.setText("Your score is " + score + " out of " + questionCount + ".");

        CustomTextview retry = levelCompleteDialog.findViewById(R.id.dialog_tvRetry);
        CustomTextview ok = levelCompleteDialog.findViewById(R.id.dialog_tvNext);

        ok.setText(getString(R.string.alert_ok));

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelCompleteDialog.dismiss();
                // resetGame zeroes the counters and starts a new run; the stored row and level
                // number carry over.
                resetGame();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelCompleteDialog.dismiss();
                try {


                    // Without a purchase and with a loaded ad, the interstitial is shown, and its
                    // dismissal listener goes back. In every other case the screen is left at
                    // once.
                    if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            showInterstitial();
                        } else
                            ((MainActivity) getActivity()).onBackPressed();
                    } else
                        ((MainActivity) getActivity()).onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        levelCompleteDialog.show();
    }


    private void showHintDialog() {
        // Closes any hint still open before a new one replaces the field.
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
        // Stops the countdown while the hint is read, so reading costs no time.
        cancelTimer();
        hintDialog = new Dialog(getActivity());
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setCancelable(false);
        hintDialog.setContentView(R.layout.dialog_hint);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = hintDialog.getWindow();
        window.setLayout((int) (0.90 * metrics.widthPixels),
                window.getAttributes().height);
        window.setGravity(Gravity.CENTER);

        CustomTextview answer = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvanswer);

        // The shortcut is shown as HTML so its markup renders.
        answer.setText(Html.fromHtml(currentQuestion.getShortcut()));

        CustomTextview okay = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvOk);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // Closing the hint gives the question a full new time limit instead of the time
                // that remained; an untimed task just keeps its bar hidden.
                startTimer();
            }
        });

        cancelTimer();

        hintDialog.show();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_key1_0:
            case R.id.tv_key1_1:
            case R.id.tv_key1_2:
            case R.id.tv_key1_3:
            case R.id.tv_key1_4:
            case R.id.tv_key1_5:
            case R.id.tv_key1_6:
            case R.id.tv_key1_7:
            case R.id.tv_key1_8:
            case R.id.tv_key1_9:
                // The first digit replaces the "?" placeholder.
                if (answer == "?") answer = "";
                // Caps the entry: a digit is still added at 12 characters, which makes 13, and
                // further digits are ignored.
                if (answer.length() > 12) break;
                answer += ((CustomTextview) view).getText();
                updateQuestionView();
                // Checked after each keystroke without penalty, so the question advances as soon
                // as the entry matches.
                checkAnswer(answer, false);
                break;
            case R.id.tv_key1_clear:
                if (answer == "?") break;
                if (answer.length() <= 0) break;
                // Removes the last character. Example: "14" becomes "1", and one more press
                // empties it, which shows "?" again.
                answer = answer.substring(0, answer.length() - 1);
                if (answer.length() == 0)
                    answer = "?";
                updateQuestionView();
                checkAnswer(answer, false);
                break;

            case R.id.tv_key1_dot:
                // Allows at most one dot, and only after at least one digit has been typed.
                if (answer.contains(dotKey.getText())) break;
                if (answer == "?") break;
                if (answer.length() <= 0) break;
                answer += dotKey.getText();
                updateQuestionView();
                checkAnswer(answer, false);
                break;

            case R.id.imgspeek:
                // In true/false mode the proposed answer is spoken along with the question.
                speak(mode == 3 ? currentQuestion.getKey() + " = " + answer : currentQuestion.getKey());
                break;


            case R.id.imghint:
                buyHint();
                break;


            case R.id.imgkeyboard:
                // Drops any partial keypad entry so it does not carry into the next mode.
                // updateKeyboardVisibility then redraws the question.
                answer = "?";
                toggleKeyboard();
                break;


            case R.id.tv_key2_answer1:
            case R.id.tv_key2_answer2:
            case R.id.tv_key2_answer3:
            case R.id.tv_key2_answer4:
                checkAnswer(((CustomTextview) view).getText().toString(), true);
                break;


            // True/false mode: the player judges whether the shown answer is right
            case R.id.right_card:
                // Tapping the right card is correct only when the proposed answer matches the
                // expected one.
                if (currentQuestion.getImageName().equalsIgnoreCase(answer)) {
                    onCorrectAnswer();
                } else

                    onWrongAnswer();
                break;


            case R.id.wrong_card:
                // The inverse of the right card: tapping it is correct only when the proposed
                // answer does not match.
                if (currentQuestion.getImageName().equalsIgnoreCase(answer)) {
                    onWrongAnswer();
                } else

                    onCorrectAnswer();
                break;

        }
    }

    void toggleKeyboard() {


        // Cycles 1, 2, 3 and back to 1; any other value is left unchanged.
        if (mode == 1)
            mode = 2;
        else if (mode == 2)
            mode = 3;
        else if (mode == 3)
            mode = 1;


        updateKeyboardVisibility();

    }

    /**
     * Shows only the panel for the current mode. It then redraws the question so a mode 3 proposal
     * appears, or disappears when leaving that mode.
     */
    void updateKeyboardVisibility() {
        if (mode == 1) {
            keyboard1.setVisibility(View.VISIBLE);
            keyboard2.setVisibility(View.GONE);
            keyboard3.setVisibility(View.GONE);
        } else if (mode == 2) {
            keyboard1.setVisibility(View.GONE);
            keyboard2.setVisibility(View.VISIBLE);
            keyboard3.setVisibility(View.GONE);
        } else if (mode == 3) {
            keyboard1.setVisibility(View.GONE);
            keyboard2.setVisibility(View.GONE);
            keyboard3.setVisibility(View.VISIBLE);
        }

        updateQuestionView();
    }


    private void vibrate() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyVibrations), true)) {
            // Vibrates for 500 ms, using VibrationEffect on Android O and later and the older
            // duration overload before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }


    private void buyHint() {
        // A hint costs ten coins
        if (coins >= 10) {
            // Writes the reduced balance and then reloads it. Example: 25 coins become 15 before
            // the hint opens.
            AppMathsTricks.getInstance().getDatabase().updateCoins(coins - 10);
            updateCoins();
            showHintDialog();
        } else
            Toast.makeText(getContext(), getString(R.string.buy_coin_message), Toast.LENGTH_SHORT).show();

    }


    private void showInterstitial() {

        // If no ad is ready, it shows a message and starts a load; the screen stays open.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(getActivity(), "Please try again.", Toast.LENGTH_SHORT).show();
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        // Skips loading when an ad is already loaded.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so a question cannot time out while the screen is in the background.
        if (currentRound != null) cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (currentRound != null) {
            // Restarts only while questions remain in the round and the task is timed. The restart
            // gives a full new limit, since cancelTimer emptied the bar.
            if (questionCount < currentRound.getTotalQuestions()) {
                if (!taskType.equals("") && !taskType.equals(getString(R.string.no_time_limit_task))) {
                    restartTimer();
                }
            }
        }

        // Restores the trick label as the activity title when returning to the screen.
        if (currentTopic != null) {
            ((MainActivity) getActivity()).showTitle(currentTopic.getLabel(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in onPause, nothing was created when setupViews left early. The timer is cancelled
        // first, so onFinish cannot reach a released player.
        if (currentRound != null) {
            cancelTimer();
            clickSound.release();
            levelCompleteSound.release();
            tts.shutdown();
        }
    }
}

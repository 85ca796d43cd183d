/*
 * Runs a timed, single-player quiz on one multiplication table that is loaded by id from the app
 * database. Each question pairs the table's number with a random factor from its range, and the
 * player answers on one of three layouts: a number pad, four choices, or right/wrong cards.
 * Correct answers, wrong answers and the 15-second timeout all end in nextQuestion, which counts
 * questions and, after the table's question count, shows a result dialog. Score, attended
 * questions, coins and unlocks are written to the database as play goes. The call order is fixed:
 * onCreateView loads the table, and setupViews binds the views, builds the timer and only then
 * calls resetGame.
 */
package com.solrario.mathtricks.tables;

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
import com.solrario.mathtricks.problems.TableQuestions;
import com.solrario.mathtricks.tables.model.MathTable;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.ArrayShuffler;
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
 * The fragment is the click listener for every key, card and icon registered in setupViews, and
 * onClick routes each click by view id.
 */
public class SinglePlayerFragment extends BaseFragment {

    /**
     * These are the four multiple-choice buttons: nextQuestion fills their text, and onClick
     * submits the text of the one tapped.
     */
    private CustomTextview answer1Text;
    private CustomTextview answer2Text;
    private CustomTextview answer3Text;
    private CustomTextview answer4Text;
    /**
     * In mode 3 the player taps one of these cards to judge whether the shown result is right.
     */
    private CardView rightCard, wrongCard;

    private Vibrator vibrator;
    private Dialog levelCompleteDialog, hintDialog;
    private MediaPlayer levelCompleteSound, clickSound;
    private CustomTextview questionNumberText, titleText, scoreText, questionText, coinsText;
    private ImageView speakImage, keyboardImage, hintImage;
    private ProgressBar timerBar;
    private LinearLayout numericKeypad, answerKeypad, mentalKeypad;
    private CustomTextview key0Button, key1Button, key2Button, key3Button, key4Button, key5Button, key6Button, key7Button, key8Button, key9Button,
            clearButton, dotButton;
    /**
     * This is the table being played; it stays null when no row exists for tableId, and then the
     * fragment backs out.
     */
    private MathTable tableInfo;
    private TextToSpeech textToSpeech;
    private CountDownTimer timer;
    private Random random;
    /**
     * Stays 1 when the arguments can't be read; the dialog's Next button increments it before
     * resetting.
     */
    private int tableId = 1;
    /**
     * The placeholder "?" in input means nothing has been typed; in mode 3 input instead holds the
     * result shown to the player, which may or may not be the answer.
     */
    private String question = "", answer = "0", input = "?";
    // answerMode: 1 = number pad, 2 = multiple choice, 3 = right/wrong cards
    private int score = 0, lastFactor = 0, questionCount = 0, answerMode = 2, coins = 0;

    /**
     * The table is looked up again because Next may have changed tableId; a missing row leaves the
     * screen before any view is touched.
     */
    private void resetGame() {
        questionCount = 0;
        coins = 0;
        question = "";
        answer = "0";
        input = "?";
        score = 0;
        lastFactor = 0;
        tableInfo = AppMathsTricks.getInstance().getDatabase().getMathTableById(tableId);
        if (tableInfo == null) {
            getActivity().onBackPressed();
            return;
        }
        updateTitle();
        showScore(score);
        updateCoins();
        nextQuestion();
        startTimer();
        // This runs last and calls updateQuestionText again, so in mode 3 the shown result is
        // drawn afresh for the first question.
        updateKeypadVisibility();
    }

    /**
     * The balance is read back from the database, so the field mirrors the stored value, for
     * example right after a hint spends coins.
     */
    private void updateCoins() {
        coins = AppMathsTricks.getInstance().getDatabase().getCoins();
        coinsText.setText("" + coins);
    }

    private void updateQuestionText() {
        if (input == "")
            input = "?";
        // In right/wrong mode the shown result is either the real answer or a random one
        if (answerMode == 3)
            input = (random.nextInt(2) == 1) ? String.valueOf(random.nextInt(Integer.parseInt(answer) + 1) + Integer.parseInt(answer) / 2) : answer;
        questionText.setText(question + " = " + input);
        if (input.equals("?"))
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(questionText);
    }


    /**
     * Draws the next factor, builds the question, the product and the four choices, then refreshes
     * the question text; it recurses when the factor repeats.
     */
    private void nextQuestion() {
        // Once every question is used, the round ends. questionCount is then pushed past the
        // limit, so neither onResume() nor the timer's onFinish() restarts the timer behind the
        // dialog.
        if (questionCount >= tableInfo.getQuestionCount()) {
            stopTimer();
            playLevelCompleteSound();
            // Integer division sets the pass mark: with 15 questions, 15 / 2 = 7, so a score of 7
            // unlocks the table whose id is one higher.
            if (score >= tableInfo.getQuestionCount() / 2)
                AppMathsTricks.getInstance().getDatabase().markMathTableCompleted(tableInfo.getId() + 1);
            showLevelCompleteDialog();
            questionCount++;
            return;
        }
        // A table still at status 0 is marked completed on its first question; the local status is
        // set too, so this happens once per load.
        if (tableInfo.getStatus() == 0) {
            AppMathsTricks.getInstance().getDatabase().markMathTableCompleted(tableInfo.getId());
            tableInfo.setStatus(1);
        }
        // The second factor is uniform in rangeStart..rangeEnd; for range 1..10, nextInt(10) gives
        // 0..9 and adding 1 gives 1..10.
        int[] factors = new int[]{tableInfo.getNumber(), random.nextInt(tableInfo.getRangeEnd() + 1 - tableInfo.getRangeStart()) + tableInfo.getRangeStart()};

        // A factor equal to the previous one is drawn again, so the same question never comes
        // twice in a row.
        if (lastFactor == factors[1]) {
            nextQuestion();
            return;
        }
        input = "?";
        questionCount++;
        showQuestionNumber(questionCount);

        // This is stored before the shuffle, so it is always the random factor and never the table
        // number.
        lastFactor = factors[1];
        // After the shuffle the table number can stand on either side of the sign, for example 7 ×
        // 3 or 3 × 7.
        factors = ArrayShuffler.shuffle(factors);
        question = factors[0] + " " + getString(R.string.char_multiplication) + " " + factors[1];
        answer = String.valueOf(factors[0] * factors[1]);
        int actual = Integer.parseInt(answer);

        // The index is 0..3; it picks one of four argument sets and is also passed on with the
        // product.
        int index = (int) (Math.random() * 4);
        int[] values = new int[4];
        switch (index) {
            case 0:
                values = TableQuestions.computeDigitValues(1, 1, 1, 1, index, actual, false, false, false, false);
                break;
            case 1:
                values = TableQuestions.computeDigitValues(-1, -1, -1, 1, index, actual, false, false, false, false);
                break;
            case 2:
                values = TableQuestions.computeDigitValues(1, -1, 1, 1, index, actual, false, false, false, false);
                break;
            case 3:
                values = TableQuestions.computeDigitValues(-1, 1, -1, 1, index, actual, false, false, false, false);
                break;
        }
        // Any exception while filling the choices is ignored, so the question text below is still
        // updated.
        try {
            answer1Text.setText(String.valueOf(values[0]));
            answer2Text.setText(String.valueOf(values[1]));
            answer3Text.setText(String.valueOf(values[2]));
            answer4Text.setText(String.valueOf(values[3]));
        } catch (Exception e) {
        }

        updateQuestionText();
    }

    /**
     * A dialog that is already showing is left alone, so a second end-of-round call doesn't stack
     * another one.
     */
    private void showLevelCompleteDialog() {
        if (levelCompleteDialog != null && levelCompleteDialog.isShowing())
            return;
        stopTimer();

        levelCompleteDialog = new Dialog(getActivity());
        levelCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        levelCompleteDialog.setCancelable(false);
        levelCompleteDialog.setContentView(R.layout.dialog_level_complete);

        DisplayMetrics metrics = new DisplayMetrics();
        (getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = levelCompleteDialog.getWindow();
        // The dialog is 90% of the screen width, and its height keeps the window's current layout
        // value.
        window.setLayout((int) (metrics.widthPixels * 0.9), window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This uses the same half-score rule as nextQuestion, so the unlock and the win image
        // always agree.
        boolean win = score >= tableInfo.getQuestionCount() / 2;
        ImageView statusImage = (ImageView) levelCompleteDialog.findViewById(R.id.ivstatus);
        CustomTextview text = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvscore);
        text.setText("Your score is " + score + " out of " + tableInfo.getQuestionCount() + "." + (win ? "" : " you need 50% score to unlock next round."));
        CustomTextview retry = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvRetry);
        CustomTextview next = (CustomTextview) levelCompleteDialog.findViewById(R.id.dialog_tvNext);

        statusImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), win ? R.drawable.ic_win : R.drawable.ic_lost));

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelCompleteDialog.dismiss();
                resetGame();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelCompleteDialog.dismiss();
                // Next moves to the following table id; resetGame backs out if no such table
                // exists.
                tableId++;
                resetGame();
            }
        });

        // Next is hidden after a loss, and also for a table whose range ends at 1000.
        next.setVisibility((tableInfo.getRangeEnd() != 1000 && win) ? View.VISIBLE : View.GONE);

        levelCompleteDialog.show();
    }

    /**
     * The hint pauses play: the timer stops while the answer is shown, and OK starts a fresh
     * 15-second countdown.
     */
    private void showHintDialog() {
        if (hintDialog != null && hintDialog.isShowing())
            hintDialog.dismiss();
        stopTimer();
        hintDialog = new Dialog(getActivity());
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setCancelable(false);
        hintDialog.setContentView(R.layout.dialog_hint);

        DisplayMetrics metrics = new DisplayMetrics();
        (getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = hintDialog.getWindow();
        window.setLayout((int) (metrics.widthPixels * 0.9), window.getAttributes().height);
        window.setGravity(Gravity.CENTER);

        CustomTextview textView = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvanswer);
        CustomTextview ok = (CustomTextview) hintDialog.findViewById(R.id.dialog_tvOk);
        textView.setText(question + " = " + answer);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
                startTimer();
            }
        });
        stopTimer();
        hintDialog.show();
    }


    private void vibrate() {
        // Vibration is on unless the preference has been turned off, since the default is true.
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyVibrations), true)) {
            // API 26 and later use VibrationEffect; older systems take the 500 ms duration
            // directly.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    private void useHint() {
        // A hint costs 10 coins; the reduced balance is stored first and then read back before the
        // dialog opens.
        if (coins >= 10) {
            AppMathsTricks.getInstance().getDatabase().updateCoins(coins - 10);
            updateCoins();
            showHintDialog();
        } else {
            Toast.makeText(getContext(), getString(R.string.buy_coin_message), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Missing arguments or a lookup failure are ignored here; tableInfo then stays null and
        // setupViews sends the player back.
        try {
            tableId = getArguments().getInt(getString(R.string.tableid));
            tableInfo = AppMathsTricks.getInstance().getDatabase().getMathTableById(tableId);
        } catch (Exception e) {
        }
        return layoutInflater.inflate(R.layout.fragment_singleplayer_game, viewGroup, false);
    }

    /**
     * A match counts as correct. A mismatch costs a question only when penalize is true, as it is
     * for taps on the choices.
     */
    void checkAnswer(String value, boolean penalize) {
        if ((answer).equalsIgnoreCase(value)) {
            // The attended count stored is the current question number.
            AppMathsTricks.getInstance().getDatabase().updateAttendQuestions(tableInfo.getId(), questionCount);
            onCorrectAnswer();
        } else if (penalize)
            onWrongAnswer();
    }

    /**
     * Cancelling removes the pending countdown, so neither onTick nor onFinish fires after this.
     */
    void stopTimer() {
        timerBar.setProgress(0);
        timer.cancel();
    }

    /**
     * The timer restarts before nextQuestion, so if that call ends the round, its stopTimer leaves
     * the timer stopped behind the dialog.
     */
    void onCorrectAnswer() {
        playClickSound();
        score++;
        showScore(score);
        AppMathsTricks.getInstance().getDatabase().updateMathTableScore(tableInfo.getId(), score);
        restartTimer();
        nextQuestion();

    }

    /**
     * A wrong answer moves on with no change to the score, and the device vibrates after the next
     * question appears.
     */
    void onWrongAnswer() {

        playClickSound();
        restartTimer();
        nextQuestion();
        vibrate();
    }

    void playClickSound() {
        // Sounds play unless the sound preference is off, since the default is true.
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)) {
            clickSound.start();
        }
    }

    void playLevelCompleteSound() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)) {
            levelCompleteSound.start();
        }
    }


    void updateTitle() {
        titleText.setText(
                tableInfo.getNumber() + " " + getString(R.string.char_multiplication) + " [" + tableInfo.getRangeStart() + ".." + tableInfo.getRangeEnd() + "]:");
    }

    /**
     * The mode cycles 1 → 2 → 3 → 1; any other value stays unchanged, and the layouts are then
     * left as they were.
     */
    void cycleAnswerMode() {
        if (answerMode == 1) {
            answerMode = 2;
        } else if (answerMode == 2) {
            answerMode = 3;
        } else if (answerMode == 3) {
            answerMode = 1;
        }

        updateKeypadVisibility();
    }

    /**
     * Exactly one of the three answer layouts is visible for modes 1 to 3. The question text is
     * refreshed because mode 3 shows a candidate result where the other modes show the typed
     * input.
     */
    void updateKeypadVisibility() {
        if (answerMode == 1) {
            numericKeypad.setVisibility(View.VISIBLE);
            answerKeypad.setVisibility(View.GONE);
            mentalKeypad.setVisibility(View.GONE);
        } else if (answerMode == 2) {
            numericKeypad.setVisibility(View.GONE);
            answerKeypad.setVisibility(View.VISIBLE);
            mentalKeypad.setVisibility(View.GONE);
        } else if (answerMode == 3) {
            numericKeypad.setVisibility(View.GONE);
            answerKeypad.setVisibility(View.GONE);
            mentalKeypad.setVisibility(View.VISIBLE);
        }
        updateQuestionText();
    }

    @Override
    public void setupViews(View parent) {
        ((MainActivity) getActivity()).showTitle(R.string.tables, true);

        // Ads load only when the purchase preference is false. The banner is attached only after
        // it loads and the network check passes, so a failed load leaves the container empty.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final AdView bannerView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, parent);

            bannerView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        bannerContainer.addView(bannerView);
                    }
                }
            });
            bannerView.loadAd();
        }

        // Without a table the fragment leaves before any view is looked up. The timer and views
        // stay null, which is why onPause() and onResume() check tableInfo.
        if (tableInfo == null) {
            ((MainActivity) getActivity()).onBackPressed();
            return;
        }

        questionNumberText = (CustomTextview) findView(R.id.tvquestionnumber, parent);
        titleText = (CustomTextview) findView(R.id.tvtitle, parent);
        scoreText = (CustomTextview) findView(R.id.tvscore, parent);
        questionText = (CustomTextview) findView(R.id.tvquestion, parent);
        speakImage = (ImageView) findView(R.id.imgspeek, parent);
        keyboardImage = (ImageView) findView(R.id.imgkeyboard, parent);
        hintImage = (ImageView) findView(R.id.imghint, parent);
        timerBar = (ProgressBar) findView(R.id.pbtimer, parent);
        coinsText = (CustomTextview) findView(R.id.tvcoins, parent);
        speakImage.setOnClickListener(this);
        keyboardImage.setOnClickListener(this);
        hintImage.setOnClickListener(this);

        numericKeypad = (LinearLayout) findView(R.id.keyboard1, parent);
        clearButton = (CustomTextview) findView(R.id.tv_key1_clear, parent);
        dotButton = (CustomTextview) findView(R.id.tv_key1_dot, parent);
        key0Button = (CustomTextview) findView(R.id.tv_key1_0, parent);
        key1Button = (CustomTextview) findView(R.id.tv_key1_1, parent);
        key2Button = (CustomTextview) findView(R.id.tv_key1_2, parent);
        key3Button = (CustomTextview) findView(R.id.tv_key1_3, parent);
        key4Button = (CustomTextview) findView(R.id.tv_key1_4, parent);
        key5Button = (CustomTextview) findView(R.id.tv_key1_5, parent);
        key6Button = (CustomTextview) findView(R.id.tv_key1_6, parent);
        key7Button = (CustomTextview) findView(R.id.tv_key1_7, parent);
        key8Button = (CustomTextview) findView(R.id.tv_key1_8, parent);
        key9Button = (CustomTextview) findView(R.id.tv_key1_9, parent);
        clearButton.setOnClickListener(this);
        dotButton.setOnClickListener(this);
        key0Button.setOnClickListener(this);
        key1Button.setOnClickListener(this);
        key2Button.setOnClickListener(this);
        key3Button.setOnClickListener(this);
        key4Button.setOnClickListener(this);
        key5Button.setOnClickListener(this);
        key6Button.setOnClickListener(this);
        key7Button.setOnClickListener(this);
        key8Button.setOnClickListener(this);
        key9Button.setOnClickListener(this);

        answer1Text = (CustomTextview) findView(R.id.tv_key2_answer1, parent);
        answer2Text = (CustomTextview) findView(R.id.tv_key2_answer2, parent);
        answer3Text = (CustomTextview) findView(R.id.tv_key2_answer3, parent);
        answer4Text = (CustomTextview) findView(R.id.tv_key2_answer4, parent);
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        answer3Text.setOnClickListener(this);
        answer4Text.setOnClickListener(this);

        rightCard = (CardView) findView(R.id.right_card, parent);
        wrongCard = (CardView) findView(R.id.wrong_card, parent);
        rightCard.setOnClickListener(this);
        wrongCard.setOnClickListener(this);

        answerKeypad = (LinearLayout) findView(R.id.keyboard2, parent);
        mentalKeypad = (LinearLayout) findView(R.id.keyboard3, parent);

        // These players and the speech engine are released in onDestroy, which checks timer
        // because all of them are created together here.
        clickSound = MediaPlayer.create(getContext(), R.raw.click);
        levelCompleteSound = MediaPlayer.create(getContext(), R.raw.level_complete);
        random = new Random();
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        textToSpeech = new TextToSpeech(AppMathsTricks.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    // The default locale is used when the engine supports it; otherwise speech
                    // falls back to English.
                    textToSpeech.setLanguage(textToSpeech.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE ? Locale.getDefault() : Locale.ENGLISH);
                }
            }
        });
        // The countdown lasts 15000 ms with a tick every 50 ms, about 300 ticks. The bar starts at
        // 300 and loses 1 per tick, so it empties as time runs out.
        timer = new CountDownTimer(15000, 50) {
            @Override
            public void onFinish() {
                vibrate();
                nextQuestion();
                // With N questions, a timeout on question N makes nextQuestion raise the count to
                // N+1, so the timer is not restarted behind the result dialog.
                if (questionCount <= tableInfo.getQuestionCount())
                    startTimer();
            }

            @Override
            public void onTick(long l) {
                timerBar.setProgress(timerBar.getProgress() - 1);
            }
        };
        resetGame();
    }

    void speak(String text) {
        // QUEUE_FLUSH cuts off any speech in progress, so repeated taps don't queue up.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


    void startTimer() {
        // The 300 matches the tick count of the 15-second countdown, so the bar starts full.
        timerBar.setProgress(300);
        timer.start();
    }

    /**
     * The running countdown is cancelled before a new one starts, so only one timer is ever
     * ticking the bar.
     */
    void restartTimer() {
        stopTimer();
        startTimer();
    }


    void showQuestionNumber(int number) {
        questionNumberText.setText("Q." + number);
    }

    void showScore(int value) {
        scoreText.setText("Score:" + value);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tableInfo != null)
            stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The players and speech exist only when setupViews found a table.
        if (timer != null) {
            stopTimer();
            clickSound.release();
            levelCompleteSound.release();
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.imgkeyboard:
                // Switching modes discards any typed input before the layouts change.
                input = "?";
                cycleAnswerMode();
                return;
            case R.id.imgspeek:
                // In mode 3 the screen text, including the shown candidate result, is spoken; the
                // other modes speak only the question.
                speak((answerMode == 3) ? questionText.getText().toString() : question);
                return;
            case R.id.imghint:
                useHint();
                return;
            case R.id.tv_key1_dot:
                // A dot is added only after at least one digit, and at most once per entry.
                if (!input.contains(dotButton.getText()) && input != "?" && input.length() > 0) {
                    input += dotButton.getText();
                } else
                    return;
                break;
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
                // Placeholder checks compare by reference, which works because every placeholder
                // assignment uses the literal "?".
                if (input == "?")
                    input = "";
                // Digits are appended while the length is at most 6, so an entry stops growing at
                // 7 characters.
                if (input.length() <= 6)
                    input += ((CustomTextview) view).getText();
                else
                    return;
                break;
            case R.id.tv_key1_clear:
                // Clearing the last character puts the "?" placeholder back, and clearing an empty
                // entry does nothing.
                if (input != "?" && input.length() > 0) {
                    input = input.substring(0, input.length() - 1);
                    if (input.length() == 0) {
                        input = "?";
                    }
                } else
                    return;
                break;
            case R.id.tv_key2_answer1:
            case R.id.tv_key2_answer2:
            case R.id.tv_key2_answer3:
            case R.id.tv_key2_answer4:
                // Choice taps are penalised, so a wrong pick costs the question at once.
                checkAnswer(((CustomTextview) view).getText().toString(), true);
                return;
            case R.id.wrong_card:
                // The wrong card counts as correct when the shown result differs from the real
                // answer, for example when 7 × 3 = 24 is shown.
                if (!(answer).equalsIgnoreCase(input)) {
                    onCorrectAnswer();
                } else
                    onWrongAnswer();
                return;
            case R.id.right_card:
                if ((answer).equalsIgnoreCase(input)) {
                    onCorrectAnswer();
                } else
                    onWrongAnswer();
                return;
            default:
                return;
        }
        updateQuestionText();
        // Typed input is checked after every key with penalize false. A partial or wrong entry
        // is never penalised, and the question advances only on an exact match.
        checkAnswer(input, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (tableInfo != null) {
            // The timer resumes only while questions remain, so coming back to a finished round
            // leaves the result dialog without a running timer.
            if (questionCount < tableInfo.getQuestionCount())
                restartTimer();
        }
    }
}

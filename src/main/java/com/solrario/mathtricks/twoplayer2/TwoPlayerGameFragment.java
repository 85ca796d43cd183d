/*
 * Runs a split-screen two-player quiz in which each side gets its own stream of generated math
 * problems. A player answers by typing on a keypad, by tapping one of four option buttons, or by
 * judging a candidate answer with right and wrong cards, depending on that side's mode. setupViews
 * binds the views and calls both reset methods. Each reset serves a question through
 * nextPlayerXQuestion, getProblem and showPlayerXQuestion. onClick sends input to
 * checkPlayerXAnswer and then to the correct or wrong handler, which moves a shared tug-of-war bar
 * by 5 and serves the next question. When the bar reaches 0 or its max, a dialog names the winner,
 * saves that player's score, and offers a retry or an exit.
 */
package com.solrario.mathtricks.twoplayer2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.solrario.mathtricks.model.TrickType;
import com.solrario.mathtricks.problems.TableQuestions;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.widget.CustomTextview;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

/**
 * Apart from the shared bar, sounds, speech engine, random generator and dialog, state comes in
 * parallel player-one and player-two fields. Paired methods of the same shape update those fields,
 * so a change to one side's logic usually has to be made to the other as well.
 */
public class TwoPlayerGameFragment extends BaseFragment {
    /**
     * Database level row currently being played; its trick id and level number are what getProblem
     * uses to build the problem.
     */
    private Level playerOneLevel, playerTwoLevel;
    /**
     * Generated problem. getImageName is the text an answer must match, ignoring case. getTitle is
     * the left side of the displayed equation. The formula, description, example and tip strings
     * fill the four option buttons.
     */
    private TrickDetails playerOneProblem, playerTwoProblem;

    /**
     * Trick row whose label is shown above the question, with each <br> flattened to two spaces so
     * it fits on one line.
     */
    private Trick playerOneTrick, playerTwoTrick;
    /**
     * "?" means nothing has been entered yet; the first digit replaces it. In mode 3 the input
     * instead holds the candidate answer that the right and wrong cards judge.
     */
    private String playerOneInput = "?", playerTwoInput = "?";
    private MediaPlayer clickSound, levelCompleteSound;
    /**
     * The option index (0 to 3) picks which of the four option strings mode 3 shows. Scores count
     * correct answers only. Level numbers start at 1 and climb with score. Modes cycle through 1,
     * 2 and 3 and start at 2. A topicId of 0 draws levels from every topic.
     */
    private int playerOneOptionIndex = 0, playerTwoOptionIndex = 0, playerOneScore = 0, playerTwoScore = 0,
            playerOneRecordId = 0, playerTwoRecordId = 0, playerOneLevelNumber = 1, playerTwoLevelNumber = 1,
            playerOneMode = 2, playerTwoMode = 2, topicId = 0;
    /**
     * Counts the questions served, including the current one, so the first question is labelled
     * Q.1.
     */
    private int playerOneQuestionCount = 0, playerTwoQuestionCount = 0;
    /**
     * Topic looked up from topicId. It stays null when the lookup throws or finds nothing, and
     * then titles and saved records use the mix label.
     */
    private TrickType category;


    // Player One
    private CustomTextview playerOneNumberText, playerOneScoreText, playerOneQuestionText, playerOneTrickText;
    private ImageView playerOneSpeakButton, playerOneKeyboardButton;
    private LinearLayout playerOneKeyboardPad1, playerOneKeyboardPad2, playerOneKeyboardPad3;
    private CustomTextview playerOneKeyClear, playerOneKeyDot, playerOneKey0, playerOneKey1, playerOneKey2, playerOneKey3, playerOneKey4, playerOneKey5,
            playerOneKey6, playerOneKey7, playerOneKey8, playerOneKey9;

    // Card View
    private CardView playerOneRightCard, playerOneWrongCard, playerTwoRightCard, playerTwoWrongCard;

    // Player Two
    private CustomTextview playerTwoNumberText, playerTwoScoreText, playerTwoQuestionText, playerTwoTrickText;
    private ImageView playerTwoSpeakButton, playerTwoKeyboardButton;
    private LinearLayout playerTwoKeyboardPad1, playerTwoKeyboardPad2, playerTwoKeyboardPad3;
    private CustomTextview playerTwoKeyClear, playerTwoKeyDot, playerTwoKey0, playerTwoKey1, playerTwoKey2, playerTwoKey3, playerTwoKey4, playerTwoKey5,
            playerTwoKey6, playerTwoKey7, playerTwoKey8, playerTwoKey9;

    //answer
    private CustomTextview playerOneAnswer1, playerOneAnswer2, playerOneAnswer3, playerOneAnswer4,
            playerTwoAnswer1, playerTwoAnswer2, playerTwoAnswer3, playerTwoAnswer4;
    /**
     * Only used to pick each question's option index.
     */
    private Random random;
    /**
     * Created in setupViews; its language is chosen in the init callback once the engine reports
     * back.
     */
    private TextToSpeech tts;
    private Vibrator vibrator;
    /**
     * Kept so that a second game-over trigger while the dialog is still showing is ignored.
     */
    private Dialog gameOverDialog;

    /**
     * Shared tug-of-war bar. It starts at 25 of tugOfWarMax; player one's right answers and player
     * two's wrong answers add 5, and the opposite events subtract 5.
     */
    private ProgressBar tugOfWarBar;
    /**
     * With the start value of 25 and steps of 5, a net five events in one direction end the game:
     * five more player-one gains than player-two gains reach 50; five more the other way reach 0.
     */
    private int tugOfWarMax = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The topic id is read from the arguments under a key held in a string resource. If
            // the arguments are missing or the lookup fails, the exception is swallowed, leaving
            // topicId at 0 (all topics) and category at null.
            topicId = getArguments().getInt(getString(R.string.ttid));
            category = AppMathsTricks.getInstance().getDatabase().getTrickType(topicId);
        } catch (Exception ignored) { }
        return inflater.inflate(R.layout.fragment_twoplayer_game, container, false);
    }

    private InterstitialAd interstitialAd;

    /**
     * Binds every view and listener, prepares sounds, speech and the bar, and only then resets
     * both players, because the reset methods write to the views bound here.
     */
    @Override
    public void setupViews(final View view) {
        // The ad object is always created but loaded only when the purchase flag is false; the
        // dialog's cancel button later checks both the flag and whether an ad loaded.
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.interstitialid));
        if(!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)){
            loadInterstitial();
        }

        // Shows the topic name when one was resolved, otherwise the mix label; onResume repeats
        // the same choice.
        if (category != null) {
            ((MainActivity) getActivity()).showTitle(category.getName(), true);
        } else {
            ((MainActivity) getActivity()).showTitle(getString(R.string.mix), true);
        }

        //Player One Initilize
        playerOneNumberText = findView(R.id.tv_player_one_questionnumber, view);
        playerOneScoreText = findView(R.id.tv_player_one_score, view);
        playerOneQuestionText = findView(R.id.tv_player_one_question, view);
        playerOneTrickText = findView(R.id.tv_player_one_trick, view);
        playerOneSpeakButton = findView(R.id.img_player_one_speek, view);
        playerOneKeyboardButton = findView(R.id.img_player_one_keyboard, view);
        // The bar is bound among player one's views but is shared by both sides.
        tugOfWarBar = findView(R.id.pbtimer, view);
        playerOneSpeakButton.setOnClickListener(this);
        playerOneKeyboardButton.setOnClickListener(this);
        playerOneKeyboardPad1 = findView(R.id.player_one_keyboard1, view);
        playerOneKeyClear = findView(R.id.tv_player_one_key1_clear, view);
        playerOneKeyDot = findView(R.id.tv_player_one_key1_dot, view);
        playerOneKey0 = findView(R.id.tv_player_one_key1_0, view);
        playerOneKey1 = findView(R.id.tv_player_one_key1_1, view);
        playerOneKey2 = findView(R.id.tv_player_one_key1_2, view);
        playerOneKey3 = findView(R.id.tv_player_one_key1_3, view);
        playerOneKey4 = findView(R.id.tv_player_one_key1_4, view);
        playerOneKey5 = findView(R.id.tv_player_one_key1_5, view);
        playerOneKey6 = findView(R.id.tv_player_one_key1_6, view);
        playerOneKey7 = findView(R.id.tv_player_one_key1_7, view);
        playerOneKey8 = findView(R.id.tv_player_one_key1_8, view);
        playerOneKey9 = findView(R.id.tv_player_one_key1_9, view);

        playerOneKeyClear.setOnClickListener(this);
        playerOneKeyDot.setOnClickListener(this);
        playerOneKey0.setOnClickListener(this);
        playerOneKey1.setOnClickListener(this);
        playerOneKey2.setOnClickListener(this);
        playerOneKey3.setOnClickListener(this);
        playerOneKey4.setOnClickListener(this);
        playerOneKey5.setOnClickListener(this);
        playerOneKey6.setOnClickListener(this);
        playerOneKey7.setOnClickListener(this);
        playerOneKey8.setOnClickListener(this);
        playerOneKey9.setOnClickListener(this);

        playerOneAnswer1 = findView(R.id.tv_player_one_key2_answer1, view);
        playerOneAnswer2 = findView(R.id.tv_player_one_key2_answer2, view);
        playerOneAnswer3 = findView(R.id.tv_player_one_key2_answer3, view);
        playerOneAnswer4 = findView(R.id.tv_player_one_key2_answer4, view);

        playerOneAnswer1.setOnClickListener(this);
        playerOneAnswer2.setOnClickListener(this);
        playerOneAnswer3.setOnClickListener(this);
        playerOneAnswer4.setOnClickListener(this);

        playerOneRightCard = findView(R.id.player_one_right_card, view);
        playerOneWrongCard = findView(R.id.player_one_wrong_card, view);

        playerOneRightCard.setOnClickListener(this);
        playerOneWrongCard.setOnClickListener(this);

        playerOneKeyboardPad2 = findView(R.id.player_one_keyboard2, view);
        playerOneKeyboardPad3 = findView(R.id.player_one_keyboard3, view);

        //Player Two Initilize
        playerTwoNumberText = findView(R.id.tv_player_two_questionnumber, view);
        playerTwoScoreText = findView(R.id.tv_player_two_score, view);
        playerTwoQuestionText = findView(R.id.tv_player_two_question, view);
        playerTwoTrickText = findView(R.id.tv_player_two_trick, view);
        playerTwoSpeakButton = findView(R.id.img_player_two_speek, view);
        playerTwoKeyboardButton = findView(R.id.img_player_two_keyboard, view);
        playerTwoSpeakButton.setOnClickListener(this);
        playerTwoKeyboardButton.setOnClickListener(this);
        playerTwoKeyboardPad1 = findView(R.id.player_two_keyboard1, view);
        playerTwoKeyClear = findView(R.id.tv_player_two_key1_clear, view);
        playerTwoKeyDot = findView(R.id.tv_player_two_key1_dot, view);
        playerTwoKey0 = findView(R.id.tv_player_two_key1_0, view);
        playerTwoKey1 = findView(R.id.tv_player_two_key1_1, view);
        playerTwoKey2 = findView(R.id.tv_player_two_key1_2, view);
        playerTwoKey3 = findView(R.id.tv_player_two_key1_3, view);
        playerTwoKey4 = findView(R.id.tv_player_two_key1_4, view);
        playerTwoKey5 = findView(R.id.tv_player_two_key1_5, view);
        playerTwoKey6 = findView(R.id.tv_player_two_key1_6, view);
        playerTwoKey7 = findView(R.id.tv_player_two_key1_7, view);
        playerTwoKey8 = findView(R.id.tv_player_two_key1_8, view);
        playerTwoKey9 = findView(R.id.tv_player_two_key1_9, view);

        playerTwoKeyClear.setOnClickListener(this);
        playerTwoKeyDot.setOnClickListener(this);
        playerTwoKey0.setOnClickListener(this);
        playerTwoKey1.setOnClickListener(this);
        playerTwoKey2.setOnClickListener(this);
        playerTwoKey3.setOnClickListener(this);
        playerTwoKey4.setOnClickListener(this);
        playerTwoKey5.setOnClickListener(this);
        playerTwoKey6.setOnClickListener(this);
        playerTwoKey7.setOnClickListener(this);
        playerTwoKey8.setOnClickListener(this);
        playerTwoKey9.setOnClickListener(this);

        playerTwoAnswer1 = findView(R.id.tv_player_two_key2_answer1, view);
        playerTwoAnswer2 = findView(R.id.tv_player_two_key2_answer2, view);
        playerTwoAnswer3 = findView(R.id.tv_player_two_key2_answer3, view);
        playerTwoAnswer4 = findView(R.id.tv_player_two_key2_answer4, view);

        playerTwoAnswer1.setOnClickListener(this);
        playerTwoAnswer2.setOnClickListener(this);
        playerTwoAnswer3.setOnClickListener(this);
        playerTwoAnswer4.setOnClickListener(this);

        playerTwoRightCard = findView(R.id.player_two_right_card, view);
        playerTwoWrongCard = findView(R.id.player_two_wrong_card, view);

        playerTwoRightCard.setOnClickListener(this);
        playerTwoWrongCard.setOnClickListener(this);

        playerTwoKeyboardPad2 = findView(R.id.player_two_keyboard2, view);
        playerTwoKeyboardPad3 = findView(R.id.player_two_keyboard3, view);

        // Each sound is created once and restarted on every event, then released in onDestroy.
        clickSound = MediaPlayer.create(getContext(), R.raw.click);
        levelCompleteSound = MediaPlayer.create(getContext(), R.raw.level_complete);
        random = new Random();

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // The speech engine is built on the application context. The callback keeps the device
        // locale when the engine can speak it, otherwise English.
        tts = new TextToSpeech(AppMathsTricks.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On ERROR no language is set, so speech uses whatever the engine defaults to.
                if (status != TextToSpeech.ERROR) {
                    // LANG_AVAILABLE or a closer country-level or variant-level match keeps the
                    // device locale; anything else falls back to English.
                    if (tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(Locale.getDefault());
                    } else {
                        tts.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        });

        // The max is set before the progress so that 25 sits at the midpoint of a bar of 50.
        tugOfWarBar.setMax(tugOfWarMax);
        tugOfWarBar.setProgress(25);

        // Both resets run after every view and helper exists; each one serves a first question and
        // shows the pad for its mode.
        resetPlayerOne();
        resetPlayerTwo();
    }


    /**
     * Clears the question count, input and score, serves a new question (which sets the count to
     * 1), shows the score and shows the pad for the current mode. The level number and mode are
     * left alone, so a retry keeps the difficulty and input style each player had reached.
     */
    private void resetPlayerOne(){
        playerOneQuestionCount = 0;
        playerOneInput = "?";
        playerOneScore = 0;
        nextPlayerOneQuestion();
        setPlayerOneScore(playerOneScore);
        updatePlayerOneLayout();

    }

    /**
     * Mirrors resetPlayerOne using the second player's fields.
     */
    private void resetPlayerTwo(){
        playerTwoQuestionCount = 0;
        playerTwoInput = "?";
        playerTwoScore = 0;
        nextPlayerTwoQuestion();
        setPlayerTwoScore(playerOneScore);
        updatePlayerTwoLayout();

    }

    /**
     * Picks a level for player one, builds its problem, and refreshes the trick label, question
     * number and option buttons. It then chooses which option mode 3 will show and redraws the
     * question.
     */
    private void nextPlayerOneQuestion() {
        try {
            // Keeps the level number at least 1 before it is used in the threshold and in the
            // database lookup.
            if (playerOneLevelNumber == 0) {
                playerOneLevelNumber = 1;
            }
            // Moves up at most one level per question once the score exceeds ten times the level.
            // For example, at level 1 a score of 11 moves to level 2, and the next step needs a
            // score above 20.
            if (playerOneScore > (10 * playerOneLevelNumber)) {
                playerOneLevelNumber = playerOneLevelNumber + 1;
            }
            // With no topic, any level carrying this number is eligible; otherwise only that
            // topic's levels are.
            if (topicId == 0) {
                playerOneLevel = AppMathsTricks.getInstance().getDatabase().getRandomLevelByLevel(playerOneLevelNumber);
            } else {
                playerOneLevel = AppMathsTricks.getInstance().getDatabase().getRandomLevel(playerOneLevelNumber, topicId);
            }
            // No level exists at this number, for instance after climbing past the highest one, so
            // play falls back to level 1 and the method starts over.
            if (playerOneLevel == null) {
                playerOneLevelNumber = 1;
                nextPlayerOneQuestion();
                return;
            }
            playerOneTrick = AppMathsTricks.getInstance().getDatabase().getTrick(playerOneLevel.getTrickId());
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        // The problem is generated fresh from the trick id and the level row's own number, so
        // repeated visits to one level give different numbers.
        playerOneProblem = getProblem(playerOneLevel.getTrickId(), playerOneLevel.getLevelNumber());
        playerOneTrickText.setText(Html.fromHtml(playerOneTrick.getLabel().replace("<br>", "  ")));
        // Clears the previous answer so the new question starts blank.
        playerOneInput = "?";
        playerOneQuestionCount = playerOneQuestionCount + 1;
        setPlayerOneQuestionNumber(playerOneQuestionCount);

        // Fills the four option buttons. Any failure here, for example a null problem, is
        // swallowed and leaves the previous texts in place.
        try {
            playerOneAnswer1.setText(playerOneProblem.getFormula());
            playerOneAnswer2.setText(playerOneProblem.getDescription());
            playerOneAnswer3.setText(playerOneProblem.getExample());
            playerOneAnswer4.setText(playerOneProblem.getTip());
        } catch (Exception ex) { }
        // Chosen after the options are filled. In mode 3 it decides which of the four strings
        // becomes the input the cards judge.
        playerOneOptionIndex = random.nextInt(4);
        showPlayerOneQuestion();
    }

    private void nextPlayerTwoQuestion() {
        try {
            if (playerTwoLevelNumber == 0) {
                playerTwoLevelNumber = 1;
            }
            if (playerTwoScore > (10 * playerTwoLevelNumber)) {
                playerTwoLevelNumber = playerTwoLevelNumber + 1;
            }
            if (topicId == 0) {
                playerTwoLevel = AppMathsTricks.getInstance().getDatabase().getRandomLevelByLevel(playerTwoLevelNumber);
            } else {
                playerTwoLevel = AppMathsTricks.getInstance().getDatabase().getRandomLevel(playerTwoLevelNumber, topicId);
            }
            if (playerTwoLevel == null) {
                playerTwoLevelNumber = 1;
                nextPlayerTwoQuestion();
                return;
            }
            playerTwoTrick = AppMathsTricks.getInstance().getDatabase().getTrick(playerTwoLevel.getTrickId());
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        playerTwoProblem = getProblem(playerTwoLevel.getTrickId(), playerTwoLevel.getLevelNumber());
        playerTwoTrickText.setText(Html.fromHtml(playerTwoTrick.getLabel().replace("<br>", "  ")));
        playerTwoInput = "?";
        playerTwoQuestionCount = playerTwoQuestionCount + 1;
        setPlayerTwoQuestionNumber(playerTwoQuestionCount);

        try {
            playerTwoAnswer1.setText(playerTwoProblem.getFormula());
            playerTwoAnswer2.setText(playerTwoProblem.getDescription());
            playerTwoAnswer3.setText(playerTwoProblem.getExample());
            playerTwoAnswer4.setText(playerTwoProblem.getTip());
        } catch (Exception ex) { }
        playerTwoOptionIndex = random.nextInt(4);
        showPlayerTwoQuestion();
    }

    /**
     * Redraws player one's equation as the title, " = ", and the current input. In mode 3 it first
     * replaces the input with the chosen option string.
     */
    private void showPlayerOneQuestion() {

        // An emptied input goes back to the "?" placeholder so the equation never ends in a bare "
        // = ".
        if (playerOneInput == "") {
            playerOneInput = "?";
        }

        // Every redraw in mode 3 re-derives the input from the option index, so whatever was typed
        // is replaced by the same candidate until a new question is served.
        if (playerOneMode == 3) {
            switch (playerOneOptionIndex) {
                case 0: {
                    playerOneInput = playerOneProblem.getFormula();
                    break;
                }
                case 1: {
                    playerOneInput = playerOneProblem.getDescription();
                    break;
                }
                case 2: {
                    playerOneInput = playerOneProblem.getExample();
                    break;
                }
                default: {
                    playerOneInput = playerOneProblem.getTip();
                    break;
                }
            }
        }

        // Rendered as HTML because problem titles and option texts are passed through
        // Html.fromHtml.
        playerOneQuestionText.setText(Html.fromHtml(playerOneProblem.getTitle() + " = " + playerOneInput));
        // The zoom animation plays only when the input is the placeholder, that is on a fresh or
        // fully cleared question, and not on every keystroke.
        if (playerOneInput.equals("?")) {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(playerOneQuestionText);
        }
    }

    /**
     * Mirrors showPlayerOneQuestion for the second player.
     */
    private void showPlayerTwoQuestion() {

        if (playerTwoInput == "") {
            playerTwoInput = "?";
        }

        if (playerTwoMode == 3) {
            switch (playerTwoOptionIndex) {
                case 0: {
                    playerTwoInput = playerTwoProblem.getFormula();
                    break;
                }
                case 1: {
                    playerTwoInput = playerTwoProblem.getDescription();
                    break;
                }
                case 2: {
                    playerTwoInput = playerTwoProblem.getExample();
                    break;
                }
                default: {
                    playerTwoInput = playerTwoProblem.getTip();
                    break;
                }
            }
        }
        playerTwoQuestionText.setText(Html.fromHtml(playerTwoProblem.getTitle() + " = " + playerTwoInput));
        if (playerTwoInput.equals("?")) {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(playerTwoQuestionText);
        }
    }

    /**
     * Vibrates for 500 ms unless the vibration preference, which defaults to on, is off.
     */
    private void vibrate() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyVibrations), true)) {
            // VibrationEffect exists only from API 26; older devices use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * A wrong answer from player two pushes the bar 5 toward player one's side and leaves player
     * two's score unchanged. The next question is served even when this step ends the game, and
     * the device vibrates afterwards.
     */
    void playerTwoWrong() {
        playClickSound();
        tugOfWarBar.setProgress(tugOfWarBar.getProgress()+5);
        // ProgressBar clamps its progress to the range 0 to max, so these bounds are reached
        // exactly rather than passed.
        if(tugOfWarBar.getProgress() <= 0 || tugOfWarBar.getProgress() >= tugOfWarMax){
            showGameOverDialog();
        }
        nextPlayerTwoQuestion();
        vibrate();
    }

    /**
     * Plays the click unless the sound preference, which defaults to on, is off.
     */
    void playClickSound() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)){
            clickSound.start();
        }
    }

    void playLevelCompleteSound() {
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true)){
            levelCompleteSound.start();
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the speech instead
     * of queuing it.
     */
    void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * When penalize is false, as for keypad typing, only a match counts. A mismatch is ignored so a
     * partly typed number is not punished.
     */
    void checkPlayerTwoAnswer(String answer, boolean penalize) {
        // The comparison ignores case, and the typed or tapped text has to match getImageName in
        // full.
        if (playerTwoProblem.getImageName().equalsIgnoreCase(answer)) {
            playerTwoCorrect();
        } else if(penalize){
            playerTwoWrong();
        }
    }

    /**
     * Adds 5 to the bar and 1 to player one's score. For example, a bar at 45 moves to 50, which
     * equals the max, so the dialog opens with player one as the winner. The score label and next
     * question are still updated after the dialog appears.
     */
    void playerOneCorrect() {
        playClickSound();
        tugOfWarBar.setProgress(tugOfWarBar.getProgress()+5);
        playerOneScore = playerOneScore + 1;
        if(tugOfWarBar.getProgress() <= 0 || tugOfWarBar.getProgress() >= tugOfWarMax){
            showGameOverDialog();
        }
        setPlayerOneScore(playerOneScore);
        nextPlayerOneQuestion();
    }

    /**
     * Takes 5 off the bar and adds 1 to player two's score. From 5 the bar drops to 0, which opens
     * the dialog with player two as the winner.
     */
    void playerTwoCorrect() {
        playClickSound();
        tugOfWarBar.setProgress(tugOfWarBar.getProgress()-5);
        playerTwoScore = playerTwoScore + 1;
        if(tugOfWarBar.getProgress() <= 0 || tugOfWarBar.getProgress() >= tugOfWarMax){
            showGameOverDialog();
        }
        setPlayerTwoScore(playerTwoScore);
        nextPlayerTwoQuestion();
    }

    /**
     * Same rule as for player two: a match always counts as correct, and a mismatch counts as
     * wrong only when penalize is true.
     */
    void checkPlayerOneAnswer(String answer, boolean penalize) {
        if (playerOneProblem.getImageName().equalsIgnoreCase(answer)) {
            playerOneCorrect();
        } else if (penalize) {
            playerOneWrong();
        }
    }

    /**
     * Pulls the bar 5 toward player two's side without changing player one's score, serves the
     * next question and vibrates.
     */
    void playerOneWrong() {
        playClickSound();
        tugOfWarBar.setProgress(tugOfWarBar.getProgress()-5);
        if(tugOfWarBar.getProgress() <= 0 || tugOfWarBar.getProgress() >= tugOfWarMax){
            showGameOverDialog();
        }
        nextPlayerOneQuestion();
        vibrate();
    }

    /**
     * Cycles the mode 1 to 2 to 3 and back to 1; any other value is left as it is, though the
     * layout is still refreshed.
     */
    void togglePlayerTwoMode() {
        if (playerTwoMode == 1) {
            playerTwoMode = 2;
        } else if (playerTwoMode == 2) {
            playerTwoMode = 3;
        } else if (playerTwoMode == 3) {
            playerTwoMode = 1;
        }
        updatePlayerTwoLayout();
    }

    /**
     * Same cycle as togglePlayerTwoMode, applied to player one.
     */
    void togglePlayerOneMode() {
        if (playerOneMode == 1) {
            playerOneMode = 2;
        } else if (playerOneMode == 2) {
            playerOneMode = 3;
        } else if (playerOneMode == 3) {
            playerOneMode = 1;
        }
        updatePlayerOneLayout();
    }

    /**
     * Shows exactly one of the three pads for modes 1 to 3, then redraws the question because
     * entering mode 3 replaces the input with a candidate answer.
     */
    void updatePlayerOneLayout() {
        if (playerOneMode == 1) {
            playerOneKeyboardPad1.setVisibility(View.VISIBLE);
            playerOneKeyboardPad2.setVisibility(View.GONE);
            playerOneKeyboardPad3.setVisibility(View.GONE);
        } else if (playerOneMode == 2) {
            playerOneKeyboardPad1.setVisibility(View.GONE);
            playerOneKeyboardPad2.setVisibility(View.VISIBLE);
            playerOneKeyboardPad3.setVisibility(View.GONE);
        } else if (playerOneMode == 3) {
            playerOneKeyboardPad1.setVisibility(View.GONE);
            playerOneKeyboardPad2.setVisibility(View.GONE);
            playerOneKeyboardPad3.setVisibility(View.VISIBLE);
        }
        showPlayerOneQuestion();
    }

    /**
     * Mirrors updatePlayerOneLayout for the second player's pads.
     */
    void updatePlayerTwoLayout() {
        if (playerTwoMode == 1) {
            playerTwoKeyboardPad1.setVisibility(View.VISIBLE);
            playerTwoKeyboardPad2.setVisibility(View.GONE);
            playerTwoKeyboardPad3.setVisibility(View.GONE);
        } else if (playerTwoMode == 2) {
            playerTwoKeyboardPad1.setVisibility(View.GONE);
            playerTwoKeyboardPad2.setVisibility(View.VISIBLE);
            playerTwoKeyboardPad3.setVisibility(View.GONE);
        } else if (playerTwoMode == 3) {
            playerTwoKeyboardPad1.setVisibility(View.GONE);
            playerTwoKeyboardPad2.setVisibility(View.GONE);
            playerTwoKeyboardPad3.setVisibility(View.VISIBLE);
        }
        showPlayerTwoQuestion();
    }

    void setPlayerOneQuestionNumber(int number) {
        playerOneNumberText.setText("Q." + number);
    }

    void setPlayerTwoQuestionNumber(int number) {
        playerTwoNumberText.setText("Q." + number);
    }

    void setPlayerOneScore(int score) {
        playerOneScoreText.setText("Score:" + score);
    }

    void setPlayerTwoScore(int score) {
        playerTwoScoreText.setText("Score:" + score);
    }

    /**
     * Maps a trick id from 1 to 107 to its problem generator, passing the player's level as
     * the difficulty. Any other id returns null, which later calls on the problem will fail on.
     */
    public TrickDetails getProblem(int trickId, int level) {
        TrickDetails problem = null;
        switch (trickId) {
            case 1: {
                problem = TableQuestions.createRandomProblem(level);
                break;
            }
            case 2: {
                problem = TableQuestions.createCarryAdditionQuestion(level);
                break;
            }
            case 3: {
                problem = TableQuestions.makeSubtraction(level);
                break;
            }
            case 4: {
                problem = TableQuestions.makeCarrySubtraction(level);
                break;
            }
            case 5: {
                problem = TableQuestions.makeComplementSubtraction(level);
                break;
            }
            case 6: {
                problem = TableQuestions.makeMultiplication(level);
                break;
            }
            case 7: {
                problem = TableQuestions.makeMultiplyByEleven(level);
                break;
            }
            case 8: {
                problem = TableQuestions.makeTensProduct(level);
                break;
            }
            case 9: {
                problem = TableQuestions.makeTwoDigitProduct(level);
                break;
            }
            case 10: {
                problem = TableQuestions.createTwoDigitProduct(level);
                break;
            }
            case 11: {
                problem = TableQuestions.createDivideByPointTwo(level);
                break;
            }
            case 12: {
                problem = TableQuestions.createDivideByPointTwoFive(level);
                break;
            }
            case 13: {
                problem = TableQuestions.createDivideByPointFive(level);
                break;
            }
            case 14: {
                problem = TableQuestions.createMultiplyByTwo(level);
                break;
            }
            case 15: {
                problem = TableQuestions.createMultiplyByThree(level);
                break;
            }
            case 16: {
                problem = TableQuestions.createMultiplyByFour(level);
                break;
            }
            case 17: {
                problem = TableQuestions.createMultiplyByFive(level);
                break;
            }
            case 18: {
                problem = TableQuestions.createMultiplyBySix(level);
                break;
            }
            case 19: {
                problem = TableQuestions.buildSevenTable(level);
                break;
            }
            case 20: {
                problem = TableQuestions.buildEightTable(level);
                break;
            }
            case 21: {
                problem = TableQuestions.buildNineTable(level);
                break;
            }
            case 22: {
                problem = TableQuestions.buildTwelveTable(level);
                break;
            }
            case 23: {
                problem = TableQuestions.buildThirteenTable(level);
                break;
            }
            case 24: {
                problem = TableQuestions.buildFourteenTable(level);
                break;
            }
            case 25: {
                problem = TableQuestions.buildFifteenTable(level);
                break;
            }
            case 26: {
                problem = TableQuestions.buildSixteenTable(level);
                break;
            }
            case 27: {
                problem = TableQuestions.createPuzzle17(level);
                break;
            }
            case 28: {
                problem = TableQuestions.createPuzzle18(level);
                break;
            }
            case 29: {
                problem = TableQuestions.createPuzzle19(level);
                break;
            }
            case 30: {
                problem = TableQuestions.createPuzzle20(level);
                break;
            }
            case 31: {
                problem = TableQuestions.createPuzzle25(level);
                break;
            }
            case 32: {
                problem = TableQuestions.createPuzzle50(level);
                break;
            }
            case 33: {
                problem = TableQuestions.createPuzzle75(level);
                break;
            }
            case 34: {
                problem = TableQuestions.createPuzzle99(level);
                break;
            }
            case 35: {
                problem = TableQuestions.createMultiplyBy125(level);
                break;
            }
            case 36: {
                problem = TableQuestions.createMultiplyBy250(level);
                break;
            }
            case 37: {
                problem = TableQuestions.createMultiplyBy500(level);
                break;
            }
            case 38: {
                problem = TableQuestions.createMultiplyBy750(level);
                break;
            }
            case 39: {
                problem = TableQuestions.createMultiplyBy999(level);
                break;
            }
            case 40: {
                problem = TableQuestions.createPowerOfTwoProblem(level);
                break;
            }
            case 41: {
                problem = TableQuestions.createDivideProductProblem(level);
                break;
            }
            case 42: {
                problem = TableQuestions.createDivideBy0Point2(level);
                break;
            }
            case 43: {
                problem = TableQuestions.createDivideBy0Point25(level);
                break;
            }
            case 44: {
                problem = TableQuestions.divideByHalf(level);
                break;
            }
            case 45: {
                problem = TableQuestions.divideByTwo(level);
                break;
            }
            case 46: {
                problem = TableQuestions.divideByThree(level);
                break;
            }
            case 47: {
                problem = TableQuestions.divideByFour(level);
                break;
            }
            case 48: {
                problem = TableQuestions.divideByFive(level);
                break;
            }
            case 49: {
                problem = TableQuestions.divideBySix(level);
                break;
            }
            case 50: {
                problem = TableQuestions.divideBySeven(level);
                break;
            }
            case 51: {
                problem = TableQuestions.divideByEight(level);
                break;
            }
            case 52: {
                problem = TableQuestions.divideByNine(level);
                break;
            }
            case 53: {
                problem = TableQuestions.createDivideBy15Question(level);
                break;
            }
            case 54: {
                problem = TableQuestions.createDivideBy20Question(level);
                break;
            }
            case 55: {
                problem = TableQuestions.createDivideBy25Question(level);
                break;
            }
            case 56: {
                problem = TableQuestions.createDivideBy40Question(level);
                break;
            }
            case 57: {
                problem = TableQuestions.createDivideBy50Question(level);
                break;
            }
            case 58: {
                problem = TableQuestions.createMultiplesOfFiveProblem(level);
                break;
            }
            case 59: {
                problem = TableQuestions.createHundredsProblem(level);
                break;
            }
            case 60: {
                problem = TableQuestions.createHalfPercentProblem(level);
                break;
            }
            case 61: {
                problem = TableQuestions.createTwoPercentProblem(level);
                break;
            }
            case 62: {
                problem = TableQuestions.createFourPercentProblem(level);
                break;
            }
            case 63: {
                problem = TableQuestions.createFivePercentProblem(level);
                break;
            }
            case 64: {
                problem = TableQuestions.buildPercent15Puzzle(level);
                break;
            }
            case 65: {
                problem = TableQuestions.buildPercent20Puzzle(level);
                break;
            }
            case 66: {
                problem = TableQuestions.buildPercent25Puzzle(level);
                break;
            }
            case 67: {
                problem = TableQuestions.buildPercent40Puzzle(level);
                break;
            }
            case 68: {
                problem = TableQuestions.buildPercent50Puzzle(level);
                break;
            }
            case 69: {
                problem = TableQuestions.buildPercent75Puzzle(level);
                break;
            }
            case 70: {
                problem = TableQuestions.buildPercent150Puzzle(level);
                break;
            }
            case 71: {
                problem = TableQuestions.buildPercent200Puzzle(level);
                break;
            }
            case 72: {
                problem = TableQuestions.buildPercent250Puzzle(level);
                break;
            }
            case 73: {
                problem = TableQuestions.buildPercent300Puzzle(level);
                break;
            }
            case 74: {
                problem = TableQuestions.createPercentQuestion(level);
                break;
            }
            case 75: {
                problem = TableQuestions.createPercent750Question(level);
                break;
            }
            case 76: {
                problem = TableQuestions.createSquareEndingInFive(level);
                break;
            }
            case 77: {
                problem = TableQuestions.createSquareEndingIn05(level);
                break;
            }
            case 78: {
                problem = TableQuestions.createSquareEndingIn15(level);
                break;
            }
            case 79: {
                problem = TableQuestions.squareEndingIn25(level);
                break;
            }
            case 80: {
                problem = TableQuestions.squareEndingIn75(level);
                break;
            }
            case 81: {
                problem = TableQuestions.squareEndingIn95(level);
                break;
            }
            case 82: {
                problem = TableQuestions.squareEndingIn125(level);
                break;
            }
            case 83: {
                problem = TableQuestions.squareFromTens(level);
                break;
            }
            case 84: {
                problem = TableQuestions.squareFromTwenties(level);
                break;
            }
            case 85: {
                problem = TableQuestions.squareFromThirties(level);
                break;
            }
            case 86: {
                problem = TableQuestions.squareNearFifty(level);
                break;
            }
            case 87: {
                problem = TableQuestions.squareFrom50(level);
                break;
            }
            case 88: {
                problem = TableQuestions.squareFrom60(level);
                break;
            }
            case 89: {
                problem = TableQuestions.squareFrom70(level);
                break;
            }
            case 90: {
                problem = TableQuestions.squareFrom80(level);
                break;
            }
            case 91: {
                problem = TableQuestions.squareFrom90(level);
                break;
            }
            case 92: {
                problem = TableQuestions.squareFrom100(level);
                break;
            }
            case 93: {
                problem = TableQuestions.powerOfTwo(level);
                break;
            }
            case 94: {
                problem = TableQuestions.makeTwoTermProblem(level);
                break;
            }
            case 95: {
                problem = TableQuestions.makeThreeTermProblem(level);
                break;
            }
            case 96: {
                problem = TableQuestions.createSquareProblem(level);
                break;
            }
            case 97: {
                problem = TableQuestions.createTwoDigitCubeProblem(level);
                break;
            }
            case 98: {
                problem = TableQuestions.createThreeDigitCubeProblem(level);
                break;
            }
            case 99: {
                problem = TableQuestions.createFourthPowerProblem(level);
                break;
            }
            case 100: {
                problem = TableQuestions.createSixthPowerProblem(level);
                break;
            }
            case 101: {
                problem = TableQuestions.createPowerQuestion(level);
                break;
            }
            case 102: {
                problem = TableQuestions.createSquareRootQuestion(level);
                break;
            }
            case 103: {
                problem = TableQuestions.createCubeRootQuestion(level);
                break;
            }
            case 104: {
                problem = TableQuestions.createFourthRootQuestion(level);
                break;
            }
            case 105: {
                problem = TableQuestions.createFifthRootQuestion(level);
                break;
            }
            case 106: {
                problem = TableQuestions.createSixthRootQuestion(level);
                break;
            }
            case 107: {
                problem = TableQuestions.createNinthRootQuestion(level);
                break;
            }
        }
        return problem;
    }

    /**
     * Routes every tap from both halves of the screen by view id. Keypad edits redraw the question
     * and check it without penalty. Option buttons and the right and wrong cards check with a
     * penalty and return straight away, because the handlers they call have already served a new
     * question.
     */
    @Override
    public void onClick(View v) {
        // The base fragment handles the click first, before the ids here are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_player_one_speek: {
                if (playerOneMode == 3) {
                    // In mode 3 the spoken text includes the candidate answer being judged; in the
                    // other modes only the problem's key is spoken.
                    speak(playerOneProblem.getKey() + " = " + playerOneInput);
                } else {
                    speak(playerOneProblem.getKey());
                }
                break;
            }
            case R.id.img_player_one_keyboard: {
                // Clears the input before the mode changes so that digits typed in mode 1 don't
                // appear as the answer in another mode.
                playerOneInput = "?";
                togglePlayerOneMode();
                break;
            }
            case R.id.tv_player_one_key1_clear: {
                // Backspace. It does nothing while the input is the placeholder or empty, and
                // deleting the last character restores the placeholder.
                if (playerOneInput != "?" && playerOneInput.length() > 0) {
                    playerOneInput = playerOneInput.substring(0, playerOneInput.length() - 1);
                    if (playerOneInput.length() == 0) {
                        playerOneInput = "?";
                    }
                } else {
                    return;
                }
                showPlayerOneQuestion();
                // A backspace can produce a match too. If the answer is "12" and "125" was typed,
                // deleting the 5 scores it as correct.
                checkPlayerOneAnswer(playerOneInput, false);
                break;
            }
            case R.id.tv_player_one_key1_dot: {
                // A dot is added at most once and never to a blank answer, so "." cannot start a
                // number and "1.2.3" cannot be formed.
                if (!playerOneInput.contains(playerOneKeyDot.getText()) && playerOneInput != "?" && playerOneInput.length() > 0) {
                    playerOneInput = playerOneInput + playerOneKeyDot.getText();
                } else {
                    return;
                }
                showPlayerOneQuestion();
                checkPlayerOneAnswer(playerOneInput, false);
                break;
            }
            case R.id.tv_player_one_key2_answer1:
            case R.id.tv_player_one_key2_answer2:
            case R.id.tv_player_one_key2_answer3:
            case R.id.tv_player_one_key2_answer4: {
                // The tapped option's own text is the answer, and a mismatch is penalized.
                CustomTextview button = (CustomTextview) v;
                checkPlayerOneAnswer(button.getText().toString(), true);
                return;
            }
            case R.id.tv_player_one_key1_0:
            case R.id.tv_player_one_key1_1:
            case R.id.tv_player_one_key1_2:
            case R.id.tv_player_one_key1_3:
            case R.id.tv_player_one_key1_4:
            case R.id.tv_player_one_key1_5:
            case R.id.tv_player_one_key1_6:
            case R.id.tv_player_one_key1_7:
            case R.id.tv_player_one_key1_8:
            case R.id.tv_player_one_key1_9: {
                // The first digit replaces the placeholder instead of being appended to it.
                if (playerOneInput == "?") {
                    playerOneInput = "";
                }
                // The length is checked before the digit is added, so input stops growing at 13
                // characters: a 12-character input still takes one more digit, and a 13-character
                // one does not.
                if (playerOneInput.length() <= 12) {
                    playerOneInput = playerOneInput + ((CustomTextview) v).getText();
                } else {
                    return;
                }
                showPlayerOneQuestion();
                // Every keystroke is checked without penalty, so the answer is accepted the moment
                // the typed text equals it, with no submit step.
                checkPlayerOneAnswer(playerOneInput, false);
                break;
            }
            case R.id.player_one_right_card: {
                // The right card scores as correct when the candidate shown really is the answer,
                // and as wrong otherwise.
                if (playerOneProblem.getImageName().equalsIgnoreCase(playerOneInput)) {
                    playerOneCorrect();
                } else {
                    playerOneWrong();
                }
                return;
            }
            case R.id.player_one_wrong_card: {
                // The wrong card is the inverse: it scores as correct when the candidate differs
                // from the answer.
                if (!playerOneProblem.getImageName().equalsIgnoreCase(playerOneInput)) {
                    playerOneCorrect();
                } else {
                    playerOneWrong();
                }
                return;
            }
            // Player two's cases below mirror player one's cases above, using player two's fields
            // and views.
            case R.id.img_player_two_speek: {
                if (playerTwoMode == 3) {
                    speak(playerTwoProblem.getKey() + " = " + playerTwoInput);
                } else {
                    speak(playerTwoProblem.getKey());
                }
                break;
            }
            case R.id.img_player_two_keyboard: {
                playerTwoInput = "?";
                togglePlayerTwoMode();
                break;
            }
            case R.id.tv_player_two_key1_clear: {
                if (playerTwoInput != "?" && playerTwoInput.length() > 0) {
                    playerTwoInput = playerTwoInput.substring(0, playerTwoInput.length() - 1);
                    if (playerTwoInput.length() == 0) {
                        playerTwoInput = "?";
                    }
                } else {
                    return;
                }
                showPlayerTwoQuestion();
                checkPlayerTwoAnswer(playerTwoInput, false);
                break;
            }
            case R.id.tv_player_two_key1_dot: {
                if (!playerTwoInput.contains(playerTwoKeyDot.getText()) && playerTwoInput != "?" && playerTwoInput.length() > 0) {
                    playerTwoInput = playerTwoInput + playerTwoKeyDot.getText();
                } else {
                    return;
                }
                showPlayerTwoQuestion();
                checkPlayerTwoAnswer(playerTwoInput, false);
                break;
            }
            case R.id.tv_player_two_key2_answer1:
            case R.id.tv_player_two_key2_answer2:
            case R.id.tv_player_two_key2_answer3:
            case R.id.tv_player_two_key2_answer4: {

                CustomTextview button = (CustomTextview) v;
                checkPlayerTwoAnswer(button.getText().toString(), true);
                return;
            }
            case R.id.tv_player_two_key1_0:
            case R.id.tv_player_two_key1_1:
            case R.id.tv_player_two_key1_2:
            case R.id.tv_player_two_key1_3:
            case R.id.tv_player_two_key1_4:
            case R.id.tv_player_two_key1_5:
            case R.id.tv_player_two_key1_6:
            case R.id.tv_player_two_key1_7:
            case R.id.tv_player_two_key1_8:
            case R.id.tv_player_two_key1_9: {
                if (playerTwoInput == "?") {
                    playerTwoInput = "";
                }
                if (playerTwoInput.length() <= 12) {
                    playerTwoInput = playerTwoInput + ((CustomTextview) v).getText();
                } else {
                    return;
                }
                showPlayerTwoQuestion();
                checkPlayerTwoAnswer(playerTwoInput, false);
                break;
            }

            case R.id.player_two_right_card: {
                if (playerTwoProblem.getImageName().equalsIgnoreCase(playerTwoInput)) {
                    playerTwoCorrect();
                } else {
                    playerTwoWrong();
                }
                return;
            }
            case R.id.player_two_wrong_card: {
                if (!playerTwoProblem.getImageName().equalsIgnoreCase(playerTwoInput)) {
                    playerTwoCorrect();
                } else {
                    playerTwoWrong();
                }
                return;
            }
        }
    }

    /**
     * Builds and shows the game-over dialog. The bar's end position decides the winner, only the
     * winner's score and question count are saved, and both retry buttons and both cancel buttons
     * share one listener each.
     */
    private void showGameOverDialog() {

        // Answers keep arriving while the dialog is open, and each one that leaves the bar at an
        // end calls this method again; without this check it would stack dialogs and save
        // duplicate records.
        if(gameOverDialog != null){
            if (gameOverDialog.isShowing()) {
                return;
            }
        }

        playLevelCompleteSound();

        gameOverDialog = new Dialog(getActivity());
        gameOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be dismissed with back or an outside touch, so a player has to choose
        // retry or cancel.
        gameOverDialog.setCancelable(false);
        gameOverDialog.setContentView(R.layout.dialog_game_over);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = gameOverDialog.getWindow();
        // Uses 90% of the screen width and keeps whatever height the window already has.
        window.setLayout((int) (0.90 * metrics.widthPixels), window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the dialog layout's own background show as the
        // visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView playerOneStatus = gameOverDialog.findViewById(R.id.iv_player_one_status);
        final ImageView playerTwoStatus = gameOverDialog.findViewById(R.id.iv_player_two_status);

        final CustomTextview playerOneMessage = gameOverDialog.findViewById(R.id.tv_player_one_message);
        final CustomTextview playerTwoMessage = gameOverDialog.findViewById(R.id.tv_player_two_message);

        final CustomTextview playerOneRetry = gameOverDialog.findViewById(R.id.tv_player_one_Retry);
        final CustomTextview playerTwoRetry = gameOverDialog.findViewById(R.id.tv_player_two_Retry);

        final CustomTextview playerOneCancel = gameOverDialog.findViewById(R.id.tv_player_one_Cancel);
        final CustomTextview playerTwoCancel = gameOverDialog.findViewById(R.id.tv_player_two_Cancel);

        // Progress at or below 0 means player two pulled the bar all the way. Any other value here
        // means it reached the max, so player one won.
        if(tugOfWarBar.getProgress() <= 0){
            playerOneStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lost));
            playerTwoStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_win));
            playerOneMessage.setText(getString(R.string.you_lose));
            playerTwoMessage.setText(getString(R.string.you_win));


            // Records are saved under the topic name, or the mix label when no topic was resolved,
            // matching the title shown.
            String key = getString(R.string.mix);
            if (category != null) {
                key = category.getName();
            }
            // The winner's player number is the last argument: 2 here, 1 in the other branch.
            playerTwoRecordId = AppMathsTricks.getInstance().getDatabase().insertGame(1, key, playerTwoScore, playerTwoQuestionCount, 2);
        } else {
            playerOneStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_win));
            playerTwoStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lost));
            playerOneMessage.setText(getString(R.string.you_win));
            playerTwoMessage.setText(getString(R.string.you_lose));

            String key = getString(R.string.mix);
            if (category != null) {
                key = category.getName();
            }
            playerOneRecordId = AppMathsTricks.getInstance().getDatabase().insertGame(1, key, playerOneScore, playerOneQuestionCount, 1);
        }


        // Retry keeps the same fragment and restarts the match in place.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar goes back to its midpoint before the resets, which serve new questions
                // but don't touch the bar.
                tugOfWarBar.setProgress(25);
                resetPlayerOne();
                resetPlayerTwo();
                gameOverDialog.dismiss();
            }
        };

        // Leaving. A purchase goes straight back. Without one, a loaded ad is shown, and if none
        // is loaded the user also goes back.
        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so that neither the ad nor back navigation runs
                // with it still showing.
                gameOverDialog.dismiss();
                try {

                    if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
                        ((MainActivity) getActivity()).onBackPressed();
                    } else if (interstitialAd != null && interstitialAd.isAdLoaded()){
                        showInterstitialOrRetry();
                    } else{
                        ((MainActivity) getActivity()).onBackPressed();
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }


            }
        };

        playerOneRetry.setOnClickListener(clickListener);
        playerTwoRetry.setOnClickListener(clickListener);
        playerOneCancel.setOnClickListener(cancelClickListener);
        playerTwoCancel.setOnClickListener(cancelClickListener);
        gameOverDialog.show();
    }

    /**
     * Shows the ad if it is loaded. Otherwise it shows a short message and starts another load,
     * and the player stays on the screen.
     */
    private void showInterstitialOrRetry(){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
        } else {
            Toast.makeText(getActivity(), "Please try again.", Toast.LENGTH_SHORT).show();
            loadInterstitial();
        }
    }

    /**
     * Starts a load only when no ad is loaded yet, so repeated calls don't reload an ad that is
     * ready.
     */
    private void loadInterstitial(){
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }


    /**
     * Restores the title when coming back to this screen. Until a first trick has been loaded,
     * setupViews is the one that sets the title.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerOneTrick != null) {
            if (category != null) {
                ((MainActivity) getActivity()).showTitle(category.getName(), true);
            } else {
                ((MainActivity) getActivity()).showTitle(getString(R.string.mix), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The two sounds and the speech engine were created in setupViews; they are released here
        // on the assumption that setupViews ran, since onDestroy does not check them for null.
        super.onDestroy();
        // Leaving the screen releases the sounds and the speech engine.
        clickSound.release();
        levelCompleteSound.release();
        tts.shutdown();
    }
}

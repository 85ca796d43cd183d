/*
 * Runs a timed two-player quiz on one screen, where each player has their own question, score,
 * level and one of three input modes, and both share one countdown bar. setupViews binds two
 * mirrored sets of views and sends all their clicks to onClick, sets up sounds, vibration, speech
 * and the timer, then resets both players. Each question comes from a random Level row in the app
 * database for that player's level and topic, and its trick id picks a TableQuestions generator in
 * createQuestion. Answers are checked against the question's image name: a right one scores a
 * point, saves the combined total and serves the next question, and a wrong one vibrates and
 * serves the next question. Either outcome restarts the shared timer, and when the timer runs out
 * both players get new questions.
 */
package com.solrario.mathtricks.twoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

import java.util.Locale;
import java.util.Random;

public class TwoPlayerGameFragment extends BaseFragment {

    /**
     * Created in setupViews, used by speak to read a question aloud, and shut down in onDestroy.
     */
    private TextToSpeech tts;

    private CustomTextview playerOneClear;

    private CustomTextview playerOneDot;

    private CustomTextview playerOneDigit0;

    private CustomTextview playerOneDigit1;

    private CustomTextview playerOneDigit2;

    private CustomTextview playerOneDigit3;

    private CustomTextview playerOneDigit4;

    private CustomTextview playerOneDigit5;

    private CustomTextview playerOneDigit6;

    private CustomTextview playerOneDigit7;

    private CustomTextview playerOneDigit8;

    private CustomTextview playerOneDigit9;

    private CustomTextview playerOneAnswer1;

    private CustomTextview playerOneAnswer2;

    private CustomTextview playerOneAnswer3;

    private CustomTextview playerOneAnswer4;

    /**
     * Tapped in mode 3 when player one judges the shown option to be wrong.
     */
    private CardView playerOneWrongCard;

    /**
     * Tapped in mode 3 when player one judges the shown option to be right.
     */
    private CardView playerOneRightCard;

    /**
     * Level row behind player two's current question; its trick id and level number are what
     * createQuestion receives.
     */
    private Level playerTwoLevelTrick;

    private Trick playerTwoTrick;

    /**
     * Question player two is answering; every check for player two compares against its image
     * name.
     */
    private TrickDetails playerTwoQuestion;

    private CustomTextview playerTwoQuestionNumber;

    private CustomTextview playerTwoScore;

    /**
     * Question player one is answering; the keypad, the answer buttons and both cards all compare
     * against its image name.
     */
    private TrickDetails playerOneQuestion;

    private CustomTextview playerOneQuestionNumber;

    private CustomTextview playerOneScore;

    private CustomTextview playerOneTrickText;

    private CustomTextview playerOneQuestionText;

    private ImageView playerOneSpeakIcon;

    private ImageView playerOneKeyboardIcon;

    /**
     * One bar shared by both players; startTimer fills it to timerMax and each tick lowers it by
     * one unit.
     */
    private ProgressBar timerBar;

    /**
     * Numeric keypad container, visible only in mode 1.
     */
    private LinearLayout playerOneKeyboard1;

    /**
     * Container for the four answer buttons, visible only in mode 2.
     */
    private LinearLayout playerOneKeyboard2;

    /**
     * Container for the right and wrong cards, visible only in mode 3.
     */
    private LinearLayout playerOneKeyboard3;

    /**
     * One generator for both players; it picks which of the four options is shown for judging in
     * mode 3.
     */
    private Random random;

    /**
     * Looked up from topicId in onCreateView and left null if that lookup fails, in which case the
     * title and the saved game name use the mix string.
     */
    private TrickType trickType;

    private CustomTextview playerTwoTrickText;

    private CustomTextview playerTwoQuestionText;

    private ImageView playerTwoSpeakIcon;

    private ImageView playerTwoKeyboardIcon;

    private LinearLayout playerTwoKeyboard1;

    private LinearLayout playerTwoKeyboard2;

    private LinearLayout playerTwoKeyboard3;

    private CustomTextview playerTwoClear;

    private CustomTextview playerTwoDot;

    private CustomTextview playerTwoDigit0;

    private CustomTextview playerTwoDigit1;

    private CustomTextview playerTwoDigit2;

    private CustomTextview playerTwoDigit3;

    private CustomTextview playerTwoDigit4;

    private CustomTextview playerTwoDigit5;

    private CustomTextview playerTwoDigit6;

    private CustomTextview playerTwoDigit7;

    private CustomTextview playerTwoDigit8;

    private CustomTextview playerTwoDigit9;

    private CustomTextview playerTwoAnswer1;

    private CustomTextview playerTwoAnswer2;

    private CustomTextview playerTwoAnswer3;

    private CustomTextview playerTwoAnswer4;

    private CardView playerTwoWrongCard;

    private CardView playerTwoRightCard;

    private Vibrator vibrator;

    private MediaPlayer levelCompletePlayer;

    private MediaPlayer clickPlayer;

    private CountDownTimer timer;

    private Level playerOneLevelTrick;

    private Trick playerOneTrick;

    /**
     * What player one has typed, or in mode 3 the option being judged. "?" means nothing has been
     * entered yet, and it is shown as-is after the equals sign.
     */
    private String playerOneInput = "?";

    /**
     * Drawn from 0..3 for each question; it chooses formula, description, example or tip as the
     * option shown in mode 3.
     */
    private int playerOneOptionIndex = 0;

    /**
     * Player one's correct answers this round; it also drives the level-up rule in
     * nextPlayerOneQuestion.
     */
    private int playerOnePoints = 0;

    /**
     * Starts at 1 and rises by at most one per question. It drops back to 1 when no level row
     * exists for the current level and topic.
     */
    private int playerOneLevel = 1;

    /**
     * Database id of the one saved game that records both players' totals; 0 until the first
     * correct answer by either player inserts the row.
     */
    private int scoreId = 0;

    // 1 = numeric keypad, 2 = multiple choice, 3 = right/wrong cards
    private int playerOneKeyboardMode = 2;

    /**
     * Questions served to player one, counting ones ended by a wrong answer or by the countdown
     * running out.
     */
    private int playerOneQuestionCount = 0;

    /**
     * Player two's typed text or judged option, using the same "?" placeholder as player one.
     */
    private String playerTwoInput = "?";

    /**
     * Player two's choice of option shown in mode 3, drawn from 0..3 for each question.
     */
    private int playerTwoOptionIndex = 0;

    /**
     * Player two's correct answers; they also drive player two's level-up rule.
     */
    private int playerTwoPoints = 0;

    /**
     * Player two's difficulty level, kept apart from player one's so each player progresses on
     * their own.
     */
    private int playerTwoLevel = 1;

    /**
     * Questions served to player two, counting skipped and timed-out ones.
     */
    private int playerTwoQuestionCount = 0;

    /**
     * Player two's input mode, cycled on its own with the same 1, 2, 3 meaning as player one.
     */
    private int playerTwoKeyboardMode = 2;

    /**
     * 0 means no topic, so levels are picked from all topics. The value is read from the fragment
     * arguments in onCreateView.
     */
    private int topicId = 0;

    /**
     * Timer bar units. With a 50 ms tick, 15000 / 50 = 300 ticks, so the bar steps from 300 down
     * toward 0 over the countdown.
     */
    private int timerMax = 300;

    /**
     * Countdown length in milliseconds, shared by both players.
     */
    private int timerDuration = 15000;

    /**
     * Zeroes player one's count, input and points, serves a first question and shows the current
     * keyboard. The level is kept. It also restarts the shared timer, which gives player two a
     * full countdown as well.
     */
    private void resetPlayerOne() {
        playerOneQuestionCount = 0;
        playerOneInput = "?";
        playerOnePoints = 0;
        // The question must exist before updatePlayerOneKeyboard runs, because that method ends in
        // showPlayerOneQuestion, which reads playerOneQuestion.
        nextPlayerOneQuestion();
        setPlayerOneScore(playerOnePoints);
        updatePlayerOneKeyboard();
        startTimer();
    }

    private void resetPlayerTwo() {
        playerTwoQuestionCount = 0;
        playerTwoInput = "?";
        playerTwoPoints = 0;
        nextPlayerTwoQuestion();
        setPlayerTwoScore(playerOnePoints);
        updatePlayerTwoKeyboard();
        startTimer();
    }

    /**
     * Serves player one a new question matching their level and topic. It fills the four answer
     * buttons from the question and draws the option to show in mode 3. Database errors in the
     * lookup are logged, not thrown.
     */
    private void nextPlayerOneQuestion() {
        try {
            if (playerOneLevel == 0) {
                playerOneLevel = 1;
            }
            // move up a level every ten points
            if (playerOnePoints > playerOneLevel * 10) {
                playerOneLevel++;
            }
            playerOneLevelTrick = topicId == 0
                    ? AppMathsTricks.getInstance().getDatabase().getRandomLevelByLevel(playerOneLevel)
                    : AppMathsTricks.getInstance().getDatabase().getRandomLevel(playerOneLevel, topicId);
            // When no row exists for this level and topic, the player restarts at level 1 and the
            // lookup is retried. The return stops this call from going on with the null row.
            if (playerOneLevelTrick == null) {
                playerOneLevel = 1;
                nextPlayerOneQuestion();
                return;
            }
            playerOneTrick = AppMathsTricks.getInstance().getDatabase()
                    .getTrick(playerOneLevelTrick.getTrickId());
        } catch (Exception e1) {
            Log.e("Exception", e1.toString());
        }
        // createQuestion hands the level number to the chosen generator as its difficulty.
        playerOneQuestion = createQuestion(playerOneLevelTrick.getTrickId(), playerOneLevelTrick.getLevelNumber());
        // Line breaks in the trick label become two spaces so it reads on one line before the HTML
        // is rendered.
        playerOneTrickText.setText(Html.fromHtml(playerOneTrick.getLabel().replace("<br>", "  ")));
        playerOneInput = "?";
        // The count rises before it is shown, so the first question after a reset reads Q.1.
        playerOneQuestionCount++;
        setPlayerOneQuestionNumber(playerOneQuestionCount);
        // The four buttons show formula, description, example and tip. Tapping one sends its text
        // to checkPlayerOneAnswer, which compares it with the image name.
        try {
            playerOneAnswer1.setText(playerOneQuestion.getFormula());
            playerOneAnswer2.setText(playerOneQuestion.getDescription());
            playerOneAnswer3.setText(playerOneQuestion.getExample());
            playerOneAnswer4.setText(playerOneQuestion.getTip());
        } catch (Exception e1) {}
        // nextInt(4) gives 0..3, matching the four branches of the switch in
        // showPlayerOneQuestion.
        playerOneOptionIndex = random.nextInt(4);
        showPlayerOneQuestion();
    }

    private void nextPlayerTwoQuestion() {
        try {
            if (playerTwoLevel == 0) {
                playerTwoLevel = 1;
            }
            // move up a level every ten points
            if (playerTwoPoints > playerTwoLevel * 10) {
                playerTwoLevel++;
            }
            playerTwoLevelTrick = topicId == 0
                    ? AppMathsTricks.getInstance().getDatabase().getRandomLevelByLevel(playerTwoLevel)
                    : AppMathsTricks.getInstance().getDatabase().getRandomLevel(playerTwoLevel, topicId);
            if (playerTwoLevelTrick == null) {
                playerTwoLevel = 1;
                nextPlayerTwoQuestion();
                return;
            }
            playerTwoTrick = AppMathsTricks.getInstance().getDatabase()
                    .getTrick(playerTwoLevelTrick.getTrickId());
        } catch (Exception e1) {
            Log.e("Exception", e1.toString());
        }
        // Both the trick id and the difficulty come from player two's own level.
        playerTwoQuestion = createQuestion(playerTwoLevelTrick.getTrickId(), playerTwoLevelTrick.getLevelNumber());
        playerTwoTrickText.setText(Html.fromHtml(playerTwoTrick.getLabel().replace("<br>", "  ")));
        playerTwoInput = "?";
        playerTwoQuestionCount++;
        setPlayerTwoQuestionNumber(playerTwoQuestionCount);
        try {
            playerTwoAnswer1.setText(playerTwoQuestion.getFormula());
            playerTwoAnswer2.setText(playerTwoQuestion.getDescription());
            playerTwoAnswer3.setText(playerTwoQuestion.getExample());
            playerTwoAnswer4.setText(playerTwoQuestion.getTip());
        } catch (Exception e1) {}
        playerTwoOptionIndex = random.nextInt(4);
        showPlayerTwoQuestion();
    }

    /**
     * Draws player one's question line: the title, " = ", then the current input, rendered as
     * HTML.
     */
    private void showPlayerOneQuestion() {
        if (playerOneInput == "") {
            playerOneInput = "?";
        }
        // in right/wrong mode a random option is shown for the player to judge
        if (playerOneKeyboardMode == 3) {
            String s;
            switch (playerOneOptionIndex) {
                case 0:
                    s = playerOneQuestion.getFormula();
                    break;
                case 1:
                    s = playerOneQuestion.getDescription();
                    break;
                case 2:
                    s = playerOneQuestion.getExample();
                    break;
                default:
                    s = playerOneQuestion.getTip();
                    break;
            }
            playerOneInput = s;
        }
        // In modes 1 and 2 the line shows what was typed or "?". In mode 3 it shows the option the
        // player must judge.
        playerOneQuestionText.setText(Html.fromHtml(playerOneQuestion.getTitle() + " = " + playerOneInput));
        // The zoom plays only while nothing is entered, so a new question or a fully cleared entry
        // is animated but each typed digit is not.
        if (playerOneInput.equals("?")) {
            YoYo.with(Techniques.ZoomIn).duration(500L).playOn(playerOneQuestionText);
        }
    }

    /**
     * Draws player two's question line, with the same mode 3 substitution and placeholder
     * animation as player one.
     */
    private void showPlayerTwoQuestion() {
        if (playerTwoInput == "") {
            playerTwoInput = "?";
        }
        // in right/wrong mode a random option is shown for the player to judge
        if (playerTwoKeyboardMode == 3) {
            String s;
            switch (playerTwoOptionIndex) {
                case 0:
                    s = playerTwoQuestion.getFormula();
                    break;
                case 1:
                    s = playerTwoQuestion.getDescription();
                    break;
                case 2:
                    s = playerTwoQuestion.getExample();
                    break;
                default:
                    s = playerTwoQuestion.getTip();
                    break;
            }
            playerTwoInput = s;
        }
        playerTwoQuestionText.setText(Html.fromHtml(playerTwoQuestion.getTitle() + " = " + playerTwoInput));
        if (playerTwoInput.equals("?")) {
            YoYo.with(Techniques.ZoomIn).duration(500L).playOn(playerTwoQuestionText);
        }
    }

    /**
     * Vibrates for 500 ms only when the vibration preference is on; it counts as on when never
     * set. Called on a wrong answer and when the countdown runs out.
     */
    private void vibrate() {
        if (AppPrefs.getInstance()
                .getBoolean(getString(R.string.prefKeyVibrations), true)) {
            // API 26 and newer need a VibrationEffect; both branches vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500L);
            }
        }
    }

    /**
     * Reads the topic id from the fragment arguments and looks up its TrickType. Any failure, such
     * as missing arguments, is swallowed, leaving topicId at 0 and trickType null so the game runs
     * as a mix of topics.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        try {
            topicId = getArguments().getInt(getString(R.string.ttid));
            trickType = AppMathsTricks.getInstance().getDatabase().getTrickType(topicId);
        } catch (Exception e1) {}
        return inflater.inflate(R.layout.fragment_twoplayer_game, group, false);
    }

    /**
     * Compares the answer with the image name, ignoring case. penalize decides whether a mismatch
     * counts as wrong: the keypad passes false, so a partial entry such as "1" while typing "12"
     * is never punished, and the answer buttons pass true.
     */
    void checkPlayerOneAnswer(String answer, boolean penalize) {
        if (playerOneQuestion.getImageName().equalsIgnoreCase(answer)) {
            onPlayerOneCorrect();
        } else if (penalize) {
            onPlayerOneWrong();
        }
    }

    /**
     * Cancelling resets the bar to empty. The null check covers a call made before setupViews has
     * created the timer.
     */
    void stopTimer() {
        if (timer != null) {
            timerBar.setProgress(0);
            timer.cancel();
        }
    }

    /**
     * Plays the click and adds a point, then writes both players' combined totals to the shared
     * saved game. It serves the next question and restarts the shared timer, so player two's
     * countdown is reset as well.
     */
    void onPlayerOneCorrect() {
        playClick();
        this.playerOnePoints++;
        setPlayerOneScore(this.playerOnePoints);
        // The first correct answer by either player inserts the row and keeps its id; every later
        // one updates it. For example, player one at 3 points from 5 questions and player two at 2
        // from 4 store 5 points and 9 questions.
        if (scoreId == 0) {
            String title = trickType != null ? trickType.getName() : getString(R.string.mix);
            scoreId = AppMathsTricks.getInstance().getDatabase().insertGame(2, title, playerTwoPoints + playerOnePoints, playerTwoQuestionCount + playerOneQuestionCount, 0);
        } else {
            AppMathsTricks.getInstance().getDatabase().updateGame(scoreId, this.playerOnePoints + playerTwoPoints,
                    this.playerOneQuestionCount + playerTwoQuestionCount);
        }
        nextPlayerOneQuestion();
        restartTimer();
    }

    /**
     * Mirror of onPlayerOneCorrect for player two, writing to the same shared saved game and
     * resetting the same timer.
     */
    void onPlayerTwoCorrect() {
        playClick();
        playerTwoPoints++;
        setPlayerTwoScore(playerTwoPoints);
        if (scoreId == 0) {
            String title = trickType != null ? trickType.getName() : getString(R.string.mix);
            scoreId = AppMathsTricks.getInstance().getDatabase().insertGame(2, title, playerTwoPoints + playerOnePoints, playerTwoQuestionCount + playerOneQuestionCount, 0);
        } else {
            AppMathsTricks.getInstance().getDatabase().updateGame(scoreId, this.playerOnePoints + playerTwoPoints,
                    this.playerOneQuestionCount + playerTwoQuestionCount);
        }
        nextPlayerTwoQuestion();
        restartTimer();
    }

    /**
     * A wrong answer costs no points. The player gets a new question, a vibration and a fresh
     * shared countdown.
     */
    void onPlayerOneWrong() {
        playClick();
        nextPlayerOneQuestion();
        vibrate();
        restartTimer();
    }

    /**
     * Same as onPlayerOneWrong, for player two's question.
     */
    void onPlayerTwoWrong() {
        playClick();
        nextPlayerTwoQuestion();
        vibrate();
        restartTimer();
    }

    /**
     * Plays the click sound only when the sound preference is on; it counts as on when never set.
     * Every correct and wrong answer calls it.
     */
    void playClick() {
        if (AppPrefs.getInstance()
                .getBoolean(getString(R.string.prefKeySound), true)) {
            clickPlayer.start();
        }
    }

    /**
     * Cycles the mode 1 → 2 → 3 → 1; any other value is left as it is. The redraw happens in
     * updatePlayerOneKeyboard.
     */
    void switchPlayerOneKeyboard() {
        if (playerOneKeyboardMode == 1) {
            playerOneKeyboardMode = 2;
        } else if (playerOneKeyboardMode == 2) {
            playerOneKeyboardMode = 3;
        } else if (playerOneKeyboardMode == 3) {
            playerOneKeyboardMode = 1;
        }
        updatePlayerOneKeyboard();
    }

    /**
     * Same cycle as player one, applied to player two's mode only.
     */
    void switchPlayerTwoKeyboard() {
        if (playerTwoKeyboardMode == 1) {
            playerTwoKeyboardMode = 2;
        } else if (playerTwoKeyboardMode == 2) {
            playerTwoKeyboardMode = 3;
        } else if (playerTwoKeyboardMode == 3) {
            playerTwoKeyboardMode = 1;
        }
        updatePlayerTwoKeyboard();
    }

    /**
     * Shows only the container for the current mode, then redraws the question line, because mode
     * 3 replaces the input with the option to judge.
     */
    void updatePlayerOneKeyboard() {
        if (playerOneKeyboardMode == 1) {
            playerOneKeyboard1.setVisibility(View.VISIBLE);
            playerOneKeyboard2.setVisibility(View.GONE);
            playerOneKeyboard3.setVisibility(View.GONE);
        } else if (playerOneKeyboardMode != 2) {
            if (playerOneKeyboardMode == 3) {
                playerOneKeyboard1.setVisibility(View.GONE);
                playerOneKeyboard2.setVisibility(View.GONE);
                playerOneKeyboard3.setVisibility(View.VISIBLE);
            }
        } else {
            playerOneKeyboard1.setVisibility(View.GONE);
            playerOneKeyboard2.setVisibility(View.VISIBLE);
            playerOneKeyboard3.setVisibility(View.GONE);
        }
        showPlayerOneQuestion();
    }

    /**
     * Same visibility switch as player one, applied to player two's three containers.
     */
    void updatePlayerTwoKeyboard() {
        if (playerTwoKeyboardMode == 1) {
            playerTwoKeyboard1.setVisibility(View.VISIBLE);
            playerTwoKeyboard2.setVisibility(View.GONE);
            playerTwoKeyboard3.setVisibility(View.GONE);
        } else if (playerTwoKeyboardMode != 2) {
            if (playerTwoKeyboardMode == 3) {
                playerTwoKeyboard1.setVisibility(View.GONE);
                playerTwoKeyboard2.setVisibility(View.GONE);
                playerTwoKeyboard3.setVisibility(View.VISIBLE);
            }
        } else {
            playerTwoKeyboard1.setVisibility(View.GONE);
            playerTwoKeyboard2.setVisibility(View.VISIBLE);
            playerTwoKeyboard3.setVisibility(View.GONE);
        }
        showPlayerTwoQuestion();
    }

    /**
     * Binds player one's views, then player two's, and sends every clickable view to this
     * fragment's onClick. Sounds, vibrator, speech engine and timer must all exist before the two
     * resets at the end, which serve the first questions and start the countdown.
     */
    @Override
    public void setupViews(View view) {
        ((MainActivity) getActivity()).showTitle(trickType != null ? trickType.getName() : getString(R.string.mix), true);
        playerOneQuestionNumber = (CustomTextview) findView(R.id.tv_player_one_questionnumber, view);
        playerOneScore = (CustomTextview) findView(R.id.tv_player_one_score, view);
        playerOneQuestionText = (CustomTextview) findView(R.id.tv_player_one_question, view);
        playerOneTrickText = (CustomTextview) findView(R.id.tv_player_one_trick, view);
        playerOneSpeakIcon = (ImageView) findView(R.id.img_player_one_speek, view);
        playerOneKeyboardIcon = (ImageView) findView(R.id.img_player_one_keyboard, view);
        timerBar = (ProgressBar) findView(R.id.pbtimer, view);
        playerOneSpeakIcon.setOnClickListener(this);
        playerOneKeyboardIcon.setOnClickListener(this);
        playerOneKeyboard1 = (LinearLayout) findView(R.id.player_one_keyboard1, view);
        playerOneClear = (CustomTextview) findView(R.id.tv_player_one_key1_clear, view);
        playerOneDot = (CustomTextview) findView(R.id.tv_player_one_key1_dot, view);
        playerOneDigit0 = (CustomTextview) findView(R.id.tv_player_one_key1_0, view);
        playerOneDigit1 = (CustomTextview) findView(R.id.tv_player_one_key1_1, view);
        playerOneDigit2 = (CustomTextview) findView(R.id.tv_player_one_key1_2, view);
        playerOneDigit3 = (CustomTextview) findView(R.id.tv_player_one_key1_3, view);
        playerOneDigit4 = (CustomTextview) findView(R.id.tv_player_one_key1_4, view);
        playerOneDigit5 = (CustomTextview) findView(R.id.tv_player_one_key1_5, view);
        playerOneDigit6 = (CustomTextview) findView(R.id.tv_player_one_key1_6, view);
        playerOneDigit7 = (CustomTextview) findView(R.id.tv_player_one_key1_7, view);
        playerOneDigit8 = (CustomTextview) findView(R.id.tv_player_one_key1_8, view);
        playerOneDigit9 = (CustomTextview) findView(R.id.tv_player_one_key1_9, view);
        playerOneClear.setOnClickListener(this);
        playerOneDot.setOnClickListener(this);
        playerOneDigit0.setOnClickListener(this);
        playerOneDigit1.setOnClickListener(this);
        playerOneDigit2.setOnClickListener(this);
        playerOneDigit3.setOnClickListener(this);
        playerOneDigit4.setOnClickListener(this);
        playerOneDigit5.setOnClickListener(this);
        playerOneDigit6.setOnClickListener(this);
        playerOneDigit7.setOnClickListener(this);
        playerOneDigit8.setOnClickListener(this);
        playerOneDigit9.setOnClickListener(this);
        playerOneAnswer1 = (CustomTextview) findView(R.id.tv_player_one_key2_answer1, view);
        playerOneAnswer2 = (CustomTextview) findView(R.id.tv_player_one_key2_answer2, view);
        playerOneAnswer3 = (CustomTextview) findView(R.id.tv_player_one_key2_answer3, view);
        playerOneAnswer4 = (CustomTextview) findView(R.id.tv_player_one_key2_answer4, view);
        playerOneAnswer1.setOnClickListener(this);
        playerOneAnswer2.setOnClickListener(this);
        playerOneAnswer3.setOnClickListener(this);
        playerOneAnswer4.setOnClickListener(this);
        playerOneRightCard = (CardView) findView(R.id.player_one_right_card, view);
        playerOneWrongCard = (CardView) findView(R.id.player_one_wrong_card, view);
        playerOneRightCard.setOnClickListener(this);
        playerOneWrongCard.setOnClickListener(this);
        playerOneKeyboard2 = (LinearLayout) findView(R.id.player_one_keyboard2, view);
        playerOneKeyboard3 = (LinearLayout) findView(R.id.player_one_keyboard3, view);
        playerTwoQuestionNumber = (CustomTextview) findView(R.id.tv_player_two_questionnumber, view);
        playerTwoScore = (CustomTextview) findView(R.id.tv_player_two_score, view);
        playerTwoQuestionText = (CustomTextview) findView(R.id.tv_player_two_question, view);
        playerTwoTrickText = (CustomTextview) findView(R.id.tv_player_two_trick, view);
        playerTwoSpeakIcon = (ImageView) findView(R.id.img_player_two_speek, view);
        playerTwoKeyboardIcon = (ImageView) findView(R.id.img_player_two_keyboard, view);
        playerTwoSpeakIcon.setOnClickListener(this);
        playerTwoKeyboardIcon.setOnClickListener(this);
        playerTwoKeyboard1 = (LinearLayout) findView(R.id.player_two_keyboard1, view);
        playerTwoClear = (CustomTextview) findView(R.id.tv_player_two_key1_clear, view);
        playerTwoDot = (CustomTextview) findView(R.id.tv_player_two_key1_dot, view);
        playerTwoDigit0 = (CustomTextview) findView(R.id.tv_player_two_key1_0, view);
        playerTwoDigit1 = (CustomTextview) findView(R.id.tv_player_two_key1_1, view);
        playerTwoDigit2 = (CustomTextview) findView(R.id.tv_player_two_key1_2, view);
        playerTwoDigit3 = (CustomTextview) findView(R.id.tv_player_two_key1_3, view);
        playerTwoDigit4 = (CustomTextview) findView(R.id.tv_player_two_key1_4, view);
        playerTwoDigit5 = (CustomTextview) findView(R.id.tv_player_two_key1_5, view);
        playerTwoDigit6 = (CustomTextview) findView(R.id.tv_player_two_key1_6, view);
        playerTwoDigit7 = (CustomTextview) findView(R.id.tv_player_two_key1_7, view);
        playerTwoDigit8 = (CustomTextview) findView(R.id.tv_player_two_key1_8, view);
        playerTwoDigit9 = (CustomTextview) findView(R.id.tv_player_two_key1_9, view);
        playerTwoClear.setOnClickListener(this);
        playerTwoDot.setOnClickListener(this);
        playerTwoDigit0.setOnClickListener(this);
        playerTwoDigit1.setOnClickListener(this);
        playerTwoDigit2.setOnClickListener(this);
        playerTwoDigit3.setOnClickListener(this);
        playerTwoDigit4.setOnClickListener(this);
        playerTwoDigit5.setOnClickListener(this);
        playerTwoDigit6.setOnClickListener(this);
        playerTwoDigit7.setOnClickListener(this);
        playerTwoDigit8.setOnClickListener(this);
        playerTwoDigit9.setOnClickListener(this);
        playerTwoAnswer1 = (CustomTextview) findView(R.id.tv_player_two_key2_answer1, view);
        playerTwoAnswer2 = (CustomTextview) findView(R.id.tv_player_two_key2_answer2, view);
        playerTwoAnswer3 = (CustomTextview) findView(R.id.tv_player_two_key2_answer3, view);
        playerTwoAnswer4 = (CustomTextview) findView(R.id.tv_player_two_key2_answer4, view);
        playerTwoAnswer1.setOnClickListener(this);
        playerTwoAnswer2.setOnClickListener(this);
        playerTwoAnswer3.setOnClickListener(this);
        playerTwoAnswer4.setOnClickListener(this);
        playerTwoRightCard = (CardView) findView(R.id.player_two_right_card, view);
        playerTwoWrongCard = (CardView) findView(R.id.player_two_wrong_card, view);
        playerTwoRightCard.setOnClickListener(this);
        playerTwoWrongCard.setOnClickListener(this);
        playerTwoKeyboard2 = (LinearLayout) findView(R.id.player_two_keyboard2, view);
        playerTwoKeyboard3 = (LinearLayout) findView(R.id.player_two_keyboard3, view);
        // Both sounds are released in onDestroy.
        clickPlayer = MediaPlayer.create(getContext(), R.raw.click);
        levelCompletePlayer = MediaPlayer.create(getContext(), R.raw.level_complete);
        random = new Random();
        // Used by vibrate on wrong answers and timeouts.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The engine starts asynchronously, so the language is chosen in the callback once
        // initialisation reports back.
        tts = new TextToSpeech(AppMathsTricks.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only after a successful init. A country or variant match keeps
                // the device locale too; anything less falls back to English.
                if (status != TextToSpeech.ERROR) {
                    if (tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(Locale.getDefault());
                    } else {
                        tts.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        });
        // This must be set before the resets, because startTimer fills the bar to timerMax.
        timerBar.setMax(timerMax);
        // One countdown for both players, ticking every 50 ms.
        timer = new CountDownTimer(timerDuration, 50L) {
            @Override
            public void onFinish() {
                TwoPlayerGameFragment.this.vibrate();
                TwoPlayerGameFragment.this.nextPlayerOneQuestion();
                TwoPlayerGameFragment.this.nextPlayerTwoQuestion();
                TwoPlayerGameFragment.this.startTimer();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Lowers the bar by one unit per tick, counting down from the timerMax set by
                // startTimer.
                TwoPlayerGameFragment.this.timerBar.setProgress(TwoPlayerGameFragment.this.timerBar.getProgress() - 1);
            }
        };
        // Both resets end in startTimer, so the countdown is started by player one's reset and
        // started again by player two's.
        resetPlayerOne();
        resetPlayerTwo();
    }

    void speak(String text) {
        // A new utterance cuts off one still being spoken.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Same rule as checkPlayerOneAnswer, against player two's question. The keypad passes false
     * and the answer buttons pass true.
     */
    void checkPlayerTwoAnswer(String answer, boolean penalize) {
        if (playerTwoQuestion.getImageName().equalsIgnoreCase(answer)) {
            onPlayerTwoCorrect();
        } else if (penalize) {
            onPlayerTwoWrong();
        }
    }

    /**
     * Makes the bar visible, fills it to timerMax and starts the countdown. The timer must already
     * have been created in setupViews.
     */
    void startTimer() {
        timerBar.setVisibility(View.VISIBLE);
        timerBar.setProgress(timerMax);
        timer.start();
    }

    /**
     * Empties and cancels the bar, then refills it and starts again, giving both players the full
     * 15000 ms whoever answered.
     */
    void restartTimer() {
        stopTimer();
        startTimer();
    }

    /**
     * Shows, for example, "Q.3" for player one's third question.
     */
    void setPlayerOneQuestionNumber(int number) {
        playerOneQuestionNumber.setText("Q." + number);
    }

    void setPlayerTwoQuestionNumber(int number) {
        playerTwoQuestionNumber.setText("Q." + number);
    }

    /**
     * Shows, for example, "Score:7".
     */
    void setPlayerOneScore(int score) {
        playerOneScore.setText("Score:" + score);
    }

    /**
     * Stops the countdown while the screen is hidden, so onFinish cannot serve new questions in
     * the background. onResume starts it again from full.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    void setPlayerTwoScore(int score) {
        playerTwoScore.setText("Score:" + score);
    }

    /**
     * Picks the generator by trick id, with level as the difficulty. An id outside 1..107 returns
     * null.
     */
    public TrickDetails createQuestion(int trickId, int level) {
        TrickDetails question;
        // Trick ids from the Level rows map to these cases one by one. For example, trick id 7 at
        // level 2 calls makeMultiplyByEleven(2).
        switch (trickId) {
            case 1:
                question = TableQuestions.createRandomProblem(level);
                break;
            case 2:
                question = TableQuestions.createCarryAdditionQuestion(level);
                break;
            case 3:
                question = TableQuestions.makeSubtraction(level);
                break;
            case 4:
                question = TableQuestions.makeCarrySubtraction(level);
                break;
            case 5:
                question = TableQuestions.makeComplementSubtraction(level);
                break;
            case 6:
                question = TableQuestions.makeMultiplication(level);
                break;
            case 7:
                question = TableQuestions.makeMultiplyByEleven(level);
                break;
            case 8:
                question = TableQuestions.makeTensProduct(level);
                break;
            case 9:
                question = TableQuestions.makeTwoDigitProduct(level);
                break;
            case 10:
                question = TableQuestions.createTwoDigitProduct(level);
                break;
            case 11:
                question = TableQuestions.createDivideByPointTwo(level);
                break;
            case 12:
                question = TableQuestions.createDivideByPointTwoFive(level);
                break;
            case 13:
                question = TableQuestions.createDivideByPointFive(level);
                break;
            case 14:
                question = TableQuestions.createMultiplyByTwo(level);
                break;
            case 15:
                question = TableQuestions.createMultiplyByThree(level);
                break;
            case 16:
                question = TableQuestions.createMultiplyByFour(level);
                break;
            case 17:
                question = TableQuestions.createMultiplyByFive(level);
                break;
            case 18:
                question = TableQuestions.createMultiplyBySix(level);
                break;
            case 19:
                question = TableQuestions.buildSevenTable(level);
                break;
            case 20:
                question = TableQuestions.buildEightTable(level);
                break;
            case 21:
                question = TableQuestions.buildNineTable(level);
                break;
            case 22:
                question = TableQuestions.buildTwelveTable(level);
                break;
            case 23:
                question = TableQuestions.buildThirteenTable(level);
                break;
            case 24:
                question = TableQuestions.buildFourteenTable(level);
                break;
            case 25:
                question = TableQuestions.buildFifteenTable(level);
                break;
            case 26:
                question = TableQuestions.buildSixteenTable(level);
                break;
            case 27:
                question = TableQuestions.createPuzzle17(level);
                break;
            case 28:
                question = TableQuestions.createPuzzle18(level);
                break;
            case 29:
                question = TableQuestions.createPuzzle19(level);
                break;
            case 30:
                question = TableQuestions.createPuzzle20(level);
                break;
            case 31:
                question = TableQuestions.createPuzzle25(level);
                break;
            case 32:
                question = TableQuestions.createPuzzle50(level);
                break;
            case 33:
                question = TableQuestions.createPuzzle75(level);
                break;
            case 34:
                question = TableQuestions.createPuzzle99(level);
                break;
            case 35:
                question = TableQuestions.createMultiplyBy125(level);
                break;
            case 36:
                question = TableQuestions.createMultiplyBy250(level);
                break;
            case 37:
                question = TableQuestions.createMultiplyBy500(level);
                break;
            case 38:
                question = TableQuestions.createMultiplyBy750(level);
                break;
            case 39:
                question = TableQuestions.createMultiplyBy999(level);
                break;
            case 40:
                question = TableQuestions.createPowerOfTwoProblem(level);
                break;
            case 41:
                question = TableQuestions.createDivideProductProblem(level);
                break;
            case 42:
                question = TableQuestions.createDivideBy0Point2(level);
                break;
            case 43:
                question = TableQuestions.createDivideBy0Point25(level);
                break;
            case 44:
                question = TableQuestions.divideByHalf(level);
                break;
            case 45:
                question = TableQuestions.divideByTwo(level);
                break;
            case 46:
                question = TableQuestions.divideByThree(level);
                break;
            case 47:
                question = TableQuestions.divideByFour(level);
                break;
            case 48:
                question = TableQuestions.divideByFive(level);
                break;
            case 49:
                question = TableQuestions.divideBySix(level);
                break;
            case 50:
                question = TableQuestions.divideBySeven(level);
                break;
            case 51:
                question = TableQuestions.divideByEight(level);
                break;
            case 52:
                question = TableQuestions.divideByNine(level);
                break;
            case 53:
                question = TableQuestions.createDivideBy15Question(level);
                break;
            case 54:
                question = TableQuestions.createDivideBy20Question(level);
                break;
            case 55:
                question = TableQuestions.createDivideBy25Question(level);
                break;
            case 56:
                question = TableQuestions.createDivideBy40Question(level);
                break;
            case 57:
                question = TableQuestions.createDivideBy50Question(level);
                break;
            case 58:
                question = TableQuestions.createMultiplesOfFiveProblem(level);
                break;
            case 59:
                question = TableQuestions.createHundredsProblem(level);
                break;
            case 60:
                question = TableQuestions.createHalfPercentProblem(level);
                break;
            case 61:
                question = TableQuestions.createTwoPercentProblem(level);
                break;
            case 62:
                question = TableQuestions.createFourPercentProblem(level);
                break;
            case 63:
                question = TableQuestions.createFivePercentProblem(level);
                break;
            case 64:
                question = TableQuestions.buildPercent15Puzzle(level);
                break;
            case 65:
                question = TableQuestions.buildPercent20Puzzle(level);
                break;
            case 66:
                question = TableQuestions.buildPercent25Puzzle(level);
                break;
            case 67:
                question = TableQuestions.buildPercent40Puzzle(level);
                break;
            case 68:
                question = TableQuestions.buildPercent50Puzzle(level);
                break;
            case 69:
                question = TableQuestions.buildPercent75Puzzle(level);
                break;
            case 70:
                question = TableQuestions.buildPercent150Puzzle(level);
                break;
            case 71:
                question = TableQuestions.buildPercent200Puzzle(level);
                break;
            case 72:
                question = TableQuestions.buildPercent250Puzzle(level);
                break;
            case 73:
                question = TableQuestions.buildPercent300Puzzle(level);
                break;
            case 74:
                question = TableQuestions.createPercentQuestion(level);
                break;
            case 75:
                question = TableQuestions.createPercent750Question(level);
                break;
            case 76:
                question = TableQuestions.createSquareEndingInFive(level);
                break;
            case 77:
                question = TableQuestions.createSquareEndingIn05(level);
                break;
            case 78:
                question = TableQuestions.createSquareEndingIn15(level);
                break;
            case 79:
                question = TableQuestions.squareEndingIn25(level);
                break;
            case 80:
                question = TableQuestions.squareEndingIn75(level);
                break;
            case 81:
                question = TableQuestions.squareEndingIn95(level);
                break;
            case 82:
                question = TableQuestions.squareEndingIn125(level);
                break;
            case 83:
                question = TableQuestions.squareFromTens(level);
                break;
            case 84:
                question = TableQuestions.squareFromTwenties(level);
                break;
            case 85:
                question = TableQuestions.squareFromThirties(level);
                break;
            case 86:
                question = TableQuestions.squareNearFifty(level);
                break;
            case 87:
                question = TableQuestions.squareFrom50(level);
                break;
            case 88:
                question = TableQuestions.squareFrom60(level);
                break;
            case 89:
                question = TableQuestions.squareFrom70(level);
                break;
            case 90:
                question = TableQuestions.squareFrom80(level);
                break;
            case 91:
                question = TableQuestions.squareFrom90(level);
                break;
            case 92:
                question = TableQuestions.squareFrom100(level);
                break;
            case 93:
                question = TableQuestions.powerOfTwo(level);
                break;
            case 94:
                question = TableQuestions.makeTwoTermProblem(level);
                break;
            case 95:
                question = TableQuestions.makeThreeTermProblem(level);
                break;
            case 96:
                question = TableQuestions.createSquareProblem(level);
                break;
            case 97:
                question = TableQuestions.createTwoDigitCubeProblem(level);
                break;
            case 98:
                question = TableQuestions.createThreeDigitCubeProblem(level);
                break;
            case 99:
                question = TableQuestions.createFourthPowerProblem(level);
                break;
            case 100:
                question = TableQuestions.createSixthPowerProblem(level);
                break;
            case 101:
                question = TableQuestions.createPowerQuestion(level);
                break;
            case 102:
                question = TableQuestions.createSquareRootQuestion(level);
                break;
            case 103:
                question = TableQuestions.createCubeRootQuestion(level);
                break;
            case 104:
                question = TableQuestions.createFourthRootQuestion(level);
                break;
            case 105:
                question = TableQuestions.createFifthRootQuestion(level);
                break;
            case 106:
                question = TableQuestions.createSixthRootQuestion(level);
                break;
            case 107:
                question = TableQuestions.createNinthRootQuestion(level);
                break;
            default:
                question = null;
                break;
        }
        return question;
    }

    /**
     * Single click handler for both players' views, dispatched on view id. Each case returns, so
     * only one branch runs per tap.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.img_player_one_keyboard:
                // Clearing before the switch keeps a typed number from carrying into another mode.
                // In mode 3 the line is refilled with an option anyway.
                playerOneInput = "?";
                switchPlayerOneKeyboard();
                return;
            case R.id.img_player_one_speek:
                // In mode 3 the shown option is read along with the question, so the player can
                // judge it by ear. Otherwise only the question key is spoken.
                if (playerOneKeyboardMode == 3) {
                    speak(playerOneQuestion.getKey() + " = " + playerOneInput);
                    return;
                }
                speak(playerOneQuestion.getKey());
                return;
            case R.id.img_player_two_keyboard:
                playerTwoInput = "?";
                switchPlayerTwoKeyboard();
                return;
            case R.id.img_player_two_speek:
                if (playerTwoKeyboardMode == 3) {
                    speak(playerTwoQuestion.getKey() + " = " + playerTwoInput);
                    return;
                }
                speak(playerTwoQuestion.getKey());
                return;
            // The right card scores when the shown option equals the image name, ignoring case,
            // and counts as wrong otherwise.
            case R.id.player_one_right_card:
                if (playerOneQuestion.getImageName().equalsIgnoreCase(playerOneInput)) {
                    onPlayerOneCorrect();
                    return;
                }
                onPlayerOneWrong();
                return;
            case R.id.player_one_wrong_card:
                // The wrong card is the reverse: it scores when the shown option differs from the
                // image name.
                if (!playerOneQuestion.getImageName().equalsIgnoreCase(playerOneInput)) {
                    onPlayerOneCorrect();
                    return;
                }
                onPlayerOneWrong();
                return;
            // Player two's cards follow the same rule, against player two's own shown option.
            case R.id.player_two_right_card:
                if (playerTwoQuestion.getImageName().equalsIgnoreCase(playerTwoInput)) {
                    onPlayerTwoCorrect();
                    return;
                }
                onPlayerTwoWrong();
                return;
            case R.id.player_two_wrong_card:
                if (!playerTwoQuestion.getImageName().equalsIgnoreCase(playerTwoInput)) {
                    onPlayerTwoCorrect();
                    return;
                }
                onPlayerTwoWrong();
                return;
            case R.id.tv_player_one_key1_0:
            case R.id.tv_player_one_key1_1:
            case R.id.tv_player_one_key1_2:
            case R.id.tv_player_one_key1_3:
            case R.id.tv_player_one_key1_4:
            case R.id.tv_player_one_key1_5:
            case R.id.tv_player_one_key1_6:
            case R.id.tv_player_one_key1_7:
            case R.id.tv_player_one_key1_8:
            case R.id.tv_player_one_key1_9:
                // The first digit replaces the "?" placeholder so the placeholder is not kept as a
                // prefix.
                if (playerOneInput == "?") {
                    playerOneInput = "";
                }
                // A digit is appended only while the length is 12 or less, so an entry stops at 13
                // characters.
                if (playerOneInput.length() <= 12) {
                    playerOneInput = playerOneInput + ((CustomTextview) view).getText();
                    showPlayerOneQuestion();
                    // The entry is checked after every keystroke without penalty. As soon as the
                    // typed text matches, it counts as correct and the next question appears, so
                    // no submit key is needed.
                    checkPlayerOneAnswer(playerOneInput, false);
                }
                return;
            case R.id.tv_player_one_key1_clear:
                // Removes the last character. Removing the only character brings back "?", and
                // pressing clear on "?" does nothing.
                if (playerOneInput != "?" && playerOneInput.length() > 0) {
                    playerOneInput = playerOneInput.substring(0, playerOneInput.length() - 1);
                    if (playerOneInput.length() == 0) {
                        playerOneInput = "?";
                    }
                    showPlayerOneQuestion();
                    checkPlayerOneAnswer(playerOneInput, false);
                }
                return;
            case R.id.tv_player_one_key1_dot:
                // The dot is allowed only once and never first. For example, "3" becomes "3.", a
                // second dot is ignored, and a dot on "?" is refused.
                if (!playerOneInput.contains(playerOneDot.getText()) && playerOneInput != "?"
                        && playerOneInput.length() > 0) {
                    playerOneInput = playerOneInput + playerOneDot.getText();
                    showPlayerOneQuestion();
                    checkPlayerOneAnswer(playerOneInput, false);
                }
                return;
            case R.id.tv_player_one_key2_answer1:
            case R.id.tv_player_one_key2_answer2:
            case R.id.tv_player_one_key2_answer3:
            case R.id.tv_player_one_key2_answer4:
                // An answer button is a committed choice, so a mismatch counts as wrong.
                checkPlayerOneAnswer(((CustomTextview) view).getText().toString(), true);
                return;
            case R.id.tv_player_two_key1_0:
            case R.id.tv_player_two_key1_1:
            case R.id.tv_player_two_key1_2:
            case R.id.tv_player_two_key1_3:
            case R.id.tv_player_two_key1_4:
            case R.id.tv_player_two_key1_5:
            case R.id.tv_player_two_key1_6:
            case R.id.tv_player_two_key1_7:
            case R.id.tv_player_two_key1_8:
            case R.id.tv_player_two_key1_9:
                // Player two's keypad follows player one's rules: the placeholder is replaced, at
                // most 13 characters are kept, and each change is checked without penalty.
                if (playerTwoInput == "?") {
                    playerTwoInput = "";
                }
                if (playerTwoInput.length() <= 12) {
                    playerTwoInput = playerTwoInput + ((CustomTextview) view).getText();
                    showPlayerTwoQuestion();
                    checkPlayerTwoAnswer(playerTwoInput, false);
                }
                return;
            case R.id.tv_player_two_key1_clear:
                // Same backspace rule as player one, falling back to "?" when the entry becomes
                // empty.
                if (playerTwoInput != "?" && playerTwoInput.length() > 0) {
                    playerTwoInput = playerTwoInput.substring(0, playerTwoInput.length() - 1);
                    if (playerTwoInput.length() == 0) {
                        playerTwoInput = "?";
                    }
                    showPlayerTwoQuestion();
                    checkPlayerTwoAnswer(playerTwoInput, false);
                }
                return;
            case R.id.tv_player_two_key1_dot:
                // Same single-dot, never-first rule as player one, using player two's dot key
                // text.
                if (!playerTwoInput.contains(playerTwoDot.getText()) && playerTwoInput != "?"
                        && playerTwoInput.length() > 0) {
                    playerTwoInput = playerTwoInput + playerTwoDot.getText();
                    showPlayerTwoQuestion();
                    checkPlayerTwoAnswer(playerTwoInput, false);
                }
                return;
            case R.id.tv_player_two_key2_answer1:
            case R.id.tv_player_two_key2_answer2:
            case R.id.tv_player_two_key2_answer3:
            case R.id.tv_player_two_key2_answer4:
                // Player two's answer buttons are also committed choices that count as wrong on a
                // mismatch.
                checkPlayerTwoAnswer(((CustomTextview) view).getText().toString(), true);
                return;
            default:
                return;
        }
    }

    /**
     * Coming back gives both players a full countdown. The title is shown again only once player
     * one has a trick, which means a question has already been served.
     */
    @Override
    public void onResume() {
        super.onResume();
        restartTimer();
        if (playerOneTrick != null) {
            ((MainActivity) getActivity()).showTitle(trickType != null ? trickType.getName() : getString(R.string.mix), true);
        }
    }

    /**
     * Runs when the fragment is torn down; the timer, both sounds and the speech engine are all
     * set up in setupViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the countdown first, so onFinish cannot reach a released
        // player, then releases the sounds and the speech engine.
        stopTimer();
        clickPlayer.release();
        levelCompletePlayer.release();
        tts.shutdown();
    }
}

/*
 * Tests the database helper through the application's shared instance. It covers copying the
 * bundled database on first open, that trick titles are unique, drawing random levels, and the
 * today totals of game_table. The file-absent check relies on Robolectric giving each test a fresh
 * application and fresh storage.
 */
package com.solrario.mathtricks.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.model.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void firstStartCopiesTheAssetAndLaterStartsKeepTheCopy() {
        AppMathsTricks app = AppMathsTricks.getInstance();
        File file = app.getDatabasePath(DatabaseHelper.DATABASE_NAME);
        assertTrue(!file.exists());
        DatabaseHelper database = app.getDatabase();
        assertTrue(file.exists());
        assertEquals(8, database.getAllTrickTypes().size());
        assertEquals(10, database.getLevelsByTrick(107).size());
        database.updateCoins(30);

        // A second helper opening the same file must see the 30 coins, which shows the existing
        // copy is kept rather than copied again from the asset.
        DatabaseHelper again = new DatabaseHelper(app);
        again.openDatabase();
        assertEquals(30, again.getCoins());
    }

    @Test
    public void everyTrickHasItsOwnTitle() {
        DatabaseHelper database = AppMathsTricks.getInstance().getDatabase();
        Set<String> titles = new HashSet<>();
        // Each trick from 1 to 107 is fetched; Set.add returns false on a repeated label, which
        // fails the test and names that trick's id.
        for (int id = 1; id <= 107; id++) {
            assertTrue("trick " + id, titles.add(database.getTrick(id).getLabel()));
        }
    }

    @Test
    public void randomLevelOfATypeIsTheLevelRowOfOneOfItsTricks() {
        DatabaseHelper database = AppMathsTricks.getInstance().getDatabase();
        // Drawn five times because the level is chosen at random; each draw must match the stored
        // row with the same id.
        for (int i = 0; i < 5; i++) {
            Level level = database.getRandomLevel(3, 8);
            Level row = database.getLevel(level.getId());
            assertEquals(level.getTrickId(), row.getTrickId());
            assertEquals(3, row.getLevelNumber());
        }
    }

    @Test
    public void todayQueriesCountOnlyRowsWrittenTodayInTheSharedDateFormat() {
        DatabaseHelper database = AppMathsTricks.getInstance().getDatabase();
        database.insertGame(0, "task", 7, 10, 0);
        database.insertGame(1, "task", 1, 1, 2);
        // This game is stored as 2 of 3 and then updated to 4 of 6, so the today totals must use
        // the updated values.
        int id = database.insertGame(2, "task", 2, 3, 0);
        database.updateGame(id, 4, 6);

        // A row dated yesterday, written in the same dd/MM/yyyy format, goes straight into
        // game_table and must be left out of every today count.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ContentValues old = new ContentValues();
        old.put("type", 0);
        old.put("score", 50);
        old.put("total_question", 50);
        old.put("win_player", 2);
        old.put("date", new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()));
        SQLiteDatabase raw = database.getWritableDatabase();
        raw.insert("game_table", null, old);

        // Worked sums: scores 7 + 1 + 4 = 12 and questions 10 + 1 + 6 = 17, with yesterday's 50
        // and 50 left out. By type, type 0 gives 7 of 10 and type 2 gives 4.
        assertEquals(12, database.getTodayScore());
        assertEquals(17, database.getTodayTotalQuestions());
        assertEquals(7, database.getTodayScoreByType(0));
        assertEquals(10, database.getTodayTotalQuestionsByType(0));
        assertEquals(4, database.getTodayScoreByType(2));
        // The expected counts match rows by win_player: only the second game has 2 today,
        // yesterday's 2 is excluded, and no row has 1.
        assertEquals(1, database.getTodayWinGames(2));
        assertEquals(0, database.getTodayWinGames(1));
    }
}

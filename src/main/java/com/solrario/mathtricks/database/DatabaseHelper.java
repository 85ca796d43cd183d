/*
 * Wraps a prebuilt SQLite database bundled as an app asset and exposes typed queries and updates
 * over it. Constructing the helper copies the asset into the app's database folder when no file
 * exists there yet; later constructions leave the existing file, and with it the saved progress,
 * untouched. Callers then call openDatabase, which stores a writable handle in the shared database
 * field that every query and update method reads, and call closeDatabase when done. Reads turn
 * cursor rows into Level, Trick, TrickRule, TrickType, MathTable and NumberSummary objects; writes
 * record level and table progress, coins and played games, and the today totals sum the games
 * stored for the current local day.
 */
package com.solrario.mathtricks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.tables.model.MathTable;
import com.solrario.mathtricks.tables.model.NumberSummary;
import com.solrario.mathtricks.model.Level;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.model.TrickRule;
import com.solrario.mathtricks.model.TrickType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The schema is never created or migrated in code: onCreate and onUpgrade are empty, so the tables
 * and their rows come only from the copied asset.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Handle set by openDatabase and null until then, so openDatabase must run before any query or
     * update method.
     */
    private SQLiteDatabase database;

    /**
     * Folder that holds the database file, ending in a separator so DATABASE_NAME can be appended
     * directly; the constructor sets it before prepareDatabase reads it.
     */
    private String databasePath = "";
    /**
     * Passed to SQLiteOpenHelper; because onUpgrade does nothing, raising it would not change the
     * tables already stored on the device.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Serves both as the asset name and as the on-device file name, so the bundled file must carry
     * exactly this name.
     */
    public static final String DATABASE_NAME = "mathtricks.db";

    private final Context context;

    public DatabaseHelper(Context context) {
        // Registers the file name and version with SQLiteOpenHelper; passing null as the factory
        // gives default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // The folder SQLiteOpenHelper opens the file in, so the copy lands where queries read it.
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + File.separator;
        // Runs the first-launch copy synchronously, so constructing the helper does file I/O and
        // can throw an Error.
        prepareDatabase();
    }


    /**
     * Left empty because the tables arrive with the copied asset rather than from SQL run here.
     */
    public void onCreate(SQLiteDatabase db) {
        // nothing to do
    }


    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void prepareDatabase() {
        try {
            if(!databaseExists()) {
                // Opening once lets SQLiteOpenHelper create the databases folder and an empty
                // file, so the FileOutputStream in the copy has a directory to write into.
                getReadableDatabase();
                // Closing first leaves no open handle on the empty file that the asset bytes are
                // about to overwrite.
                closeDatabase();
                copyDatabaseFromAssets();
                Log.e("MathTricksDatabase", "createDatabase database created");
            }
        } catch (Exception e){
            // Any failure, such as a missing asset or a write error, becomes an Error, which catch
            // (Exception) blocks in callers do not intercept.
            throw new Error("ErrorCopyingDataBase");
        }

    }

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean databaseExists() {
        // Checks the same path the copy writes to, so once a copy has succeeded every later
        // construction skips it.
        File dbPath = new File(databasePath + DATABASE_NAME);
        Log.e("MathTricksDatabase", dbPath + "   " + dbPath.exists());
        return dbPath.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.  This is done by transferring bytestream.
     * */
    private void copyDatabaseFromAssets() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = databasePath + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; when each read fills the buffer,
        // a 3000-byte asset is written as chunks of 1024, 1024 and 952 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Open database for reading/writing
     */
    public boolean openDatabase() {
        // Stores the helper's writable connection in the shared field; returns true whenever a
        // handle was obtained.
        database = getWritableDatabase();
        return (database != null);
    }

    /**
     * Close database
     */
    public synchronized void closeDatabase() {
        // Closes the handle from openDatabase and then the helper's own connection; the field
        // keeps its reference to the closed handle, so openDatabase must be called again before
        // further queries.
        if(database != null)
            database.close();
        super.close();
    }

    /**
     * Each level_table update matches one row by id and returns the number of rows changed, which
     * is 0 when no level has that id.
     */
    public long updateLevelScore(int levelId, int score) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("score", score);
        return database.update("level_table", initialValues, "id = ?", new String[]{
                String.valueOf(levelId)});
    }

    /**
     * Sets status to 1, the only status value this helper writes for a level; nothing here resets
     * it to 0.
     */
    public long markLevelCompleted(int levelId) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("status", 1);
        return database.update("level_table", initialValues, "id = ?", new String[]{
                String.valueOf(levelId)});
    }

    /**
     * Overwrites total_question for one level with the given count.
     */
    public long updateLevelTotalQuestion(int levelId, int totalQuestion) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("total_question", totalQuestion);
        return database.update("level_table", initialValues, "id = ?", new String[]{
                String.valueOf(levelId)});
    }

    /**
     * No where clause, so every row of coin_table receives the new total; getCoins reads only the
     * first row, which matches when the table holds a single row.
     */
    public long updateCoins(int coins) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("coins", coins);
        return database.update("coin_table", initialValues, null, null);
    }

    /**
     * Returns 0 when coin_table has no rows.
     */
    public int getCoins() {

        int result = 0;
        Cursor cursor = database.rawQuery("select coins from coin_table", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("coins"));
            }
            cursor.close();
        }
        return result;
    }

    public int getTodayScore() {

        // The where clause formats the current local date as two-digit day, two-digit month and
        // four-digit year separated by slashes, the same shape insertGame stores with dd/MM/yyyy,
        // so only games saved today match. SUM over no matching rows yields NULL, yet the query
        // still returns one row, so moveToFirst succeeds.
        Cursor cursor = database.rawQuery(
                "SELECT sum(score) as score  FROM game_table WHERE date= strftime('%d/%m/%Y',datetime('now', 'localtime'))",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int result = cursor.getInt(cursor.getColumnIndex("score"));
            cursor.close();
            return result;
        }

        return 0;
    }

    public int getTodayTotalQuestions() {

        // Same local-day match as getTodayScore, but it sums total_question instead of score.
        Cursor cursor = database.rawQuery(
                "SELECT sum(total_question) as totalquestions  FROM game_table WHERE date= strftime('%d/%m/%Y',datetime('now', 'localtime'))",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int result = cursor.getInt(cursor.getColumnIndex("totalquestions"));
            cursor.close();
            return result;
        }

        return 0;
    }

    public int getTodayTotalQuestionsByType(int type) {

        // Adds a type filter to the same local-day match, so the sum covers only today's games
        // that insertGame stored with this type.
        Cursor cursor = database.rawQuery(
                "SELECT sum(total_question) as totalquestions  FROM game_table WHERE type= "+type+" and date= strftime('%d/%m/%Y',datetime('now', 'localtime'))",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int result = cursor.getInt(cursor.getColumnIndex("totalquestions"));
            cursor.close();
            return result;
        }

        return 0;
    }

    public int getTodayScoreByType(int type) {

        // Score counterpart of getTodayTotalQuestionsByType, with the same type and local-day
        // filters.
        Cursor cursor = database.rawQuery(
                "SELECT sum(score) as score  FROM game_table WHERE type= "+type+" and date= strftime('%d/%m/%Y',datetime('now', 'localtime'))",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int result = cursor.getInt(cursor.getColumnIndex("score"));
            cursor.close();
            return result;
        }

        return 0;
    }

    public int getTodayWinGames(int winPlayer) {

        // Counts today's games whose win_player equals the argument; COUNT gives 0 when none
        // match, so one row is always returned.
        Cursor cursor = database.rawQuery(
                "SELECT count(id) as totalWinGame  FROM game_table WHERE win_player= "+winPlayer+" and date= strftime('%d/%m/%Y',datetime('now', 'localtime'))",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int result = cursor.getInt(cursor.getColumnIndex("totalWinGame"));
            cursor.close();
            return result;
        }

        return 0;
    }

    /**
     * Stamps the game with the current local date in dd/MM/yyyy under Locale.US, the format the
     * today queries compare against, so the digits stay ASCII whatever the device language is.
     */
    public int insertGame(int type, String taskType, int score, int totalQuestion, int winPlayer) {

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date currentDate = Calendar.getInstance().getTime();

        ContentValues initialValues = new ContentValues();

        initialValues.put("score", score);
        initialValues.put("total_question", totalQuestion);
        initialValues.put("type", type);
        initialValues.put("date", format.format(currentDate));
        initialValues.put("task_type", taskType);
        initialValues.put("win_player", winPlayer);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the value is
        // narrowed to int and is the id updateGame expects.
        return (int)database.insert("game_table", null, initialValues);

    }

    /**
     * Replaces score and total_question for one game row rather than adding to the stored values;
     * returns the count of changed rows.
     */
    public long updateGame(int gameId, int score, int totalQuestion) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("score", score);
        initialValues.put("total_question", totalQuestion);
        return database.update("game_table", initialValues, "id = ?", new String[]{
                String.valueOf(gameId)});
    }

    /**
     * Returns an empty list when trick_type_table has no rows; the query has no ORDER BY, so row
     * order is whatever SQLite returns.
     */
    public ArrayList<TrickType> getAllTrickTypes() {
        ArrayList<TrickType> arrayList = new ArrayList<>();
        Cursor cursor = database.rawQuery(
                "select * from trick_type_table", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    TrickType data = new TrickType(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("image"))
                    );
                    arrayList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns null when no trick type has this id; the cursor is closed on both the found and the
     * not-found paths.
     */
    public TrickType getTrickType(int id) {
        String[] columnsToReturn = new String[]
                {"id","title","image"};

        String where = "id=?";
        String[] whereArgs = {id+""};

        Cursor cursor = database.query("trick_type_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                TrickType data = new TrickType(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("image"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Looks up a rule by its own id, not by the trick it belongs to (tid); returns null when no
     * row matches.
     */
    public TrickRule getTrickRule(int id) {
        String[] columnsToReturn = new String[]
                {"id","tid","rule","image"};

        String where = "id=?";
        String[] whereArgs = {id+""};

        Cursor cursor = database.query("trick_rule_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                TrickRule data = new TrickRule(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("tid")),
                        cursor.getString(cursor.getColumnIndex("rule")),
                        cursor.getString(cursor.getColumnIndex("image"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Collects the tricks whose ttid equals the given trick type id, in ascending id order; the
     * list is empty when none match.
     */
    public ArrayList<Trick> getTricksByType(int trickType) {
        ArrayList<Trick> arrayList = new ArrayList<>();

        String[] columnsToReturn = new String[]
                {"id","ttid","title"};

        String where = "ttid=?";
        String[] whereArgs = {trickType+""};

        Cursor cursor = database.query("trick_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Trick data = new Trick(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("ttid")),
                            cursor.getString(cursor.getColumnIndex("title"))
                    );
                    arrayList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns null when no trick has this id.
     */
    public Trick getTrick(int id) {
        String[] columnsToReturn = new String[]
                {"id","ttid","title"};

        String where = "id=?";
        String[] whereArgs = {id+""};

        Cursor cursor = database.query("trick_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                Trick data = new Trick(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("ttid")),
                        cursor.getString(cursor.getColumnIndex("title"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Collects the levels of one trick, matched on tid, in ascending id order; the list is empty
     * for a trick with no levels.
     */
    public ArrayList<Level> getLevelsByTrick(int trickId) {
        ArrayList<Level> arrayList = new ArrayList<>();

        String[] columnsToReturn = new String[]
                {"id","tid","level","score","total_question","status"};

        String where = "tid=?";
        String[] whereArgs = {trickId+""};

        Cursor cursor = database.query("level_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Level data = new Level(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("tid")),
                            cursor.getInt(cursor.getColumnIndex("level")),
                            cursor.getInt(cursor.getColumnIndex("score")),
                            cursor.getInt(cursor.getColumnIndex("total_question")),
                            cursor.getInt(cursor.getColumnIndex("status"))
                    );
                    arrayList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns null when no level has this id.
     */
    public Level getLevel(int levelId) {
        String[] columnsToReturn = new String[]
                {"id","tid","level","score","total_question","status"};

        String where = "id=? ";
        String[] whereArgs = {levelId+""};

        Cursor cursor = database.query("level_table", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Level data = new Level(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("tid")),
                        cursor.getInt(cursor.getColumnIndex("level")),
                        cursor.getInt(cursor.getColumnIndex("score")),
                        cursor.getInt(cursor.getColumnIndex("total_question")),
                        cursor.getInt(cursor.getColumnIndex("status"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    public Level getRandomLevel(int levelNumber, int trickTypeId) {

        // Joins each level to its trick so the trick type can be filtered through
        // trick_table.ttid; among the levels with this level number in any trick of that type,
        // ORDER BY random() LIMIT 1 picks one. Returns null when no such level exists.
        Cursor cursor = database.rawQuery(
                "select level_table.* from level_table,trick_table where level_table.tid = trick_table.id and trick_table.ttid = "+trickTypeId+" and level_table.level ="+levelNumber+"  "
                        + " order by random() limit 1", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Level data = new Level(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("tid")),
                        cursor.getInt(cursor.getColumnIndex("level")),
                        cursor.getInt(cursor.getColumnIndex("score")),
                        cursor.getInt(cursor.getColumnIndex("total_question")),
                        cursor.getInt(cursor.getColumnIndex("status"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Same random pick as getRandomLevel but across tricks of every type; the last two query
     * arguments are the ORDER BY random() clause and a limit of one row.
     */
    public Level getRandomLevelByLevel(int levelNumber) {
        String[] columnsToReturn = new String[]
                {"id","tid","level","score","total_question","status"};

        String where = "level=? ";
        String[] whereArgs = {levelNumber+""};

        Cursor cursor = database.query("level_table", columnsToReturn, where,
                whereArgs, null, null, " random()", "1");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Level data = new Level(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("tid")),
                        cursor.getInt(cursor.getColumnIndex("level")),
                        cursor.getInt(cursor.getColumnIndex("score")),
                        cursor.getInt(cursor.getColumnIndex("total_question")),
                        cursor.getInt(cursor.getColumnIndex("status"))
                );
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    public ArrayList<NumberSummary> getNumberSummaries() {
        ArrayList<NumberSummary> arrayList = new ArrayList<>();
        // Groups math_tables rows by number; score>0 evaluates to 1 or 0 in SQLite, so its SUM
        // counts rows with a positive score. For a number whose rows score 0, 3 and 7, attend is 2
        // and total is 3.
        Cursor cursor = database.rawQuery(
                "select number,sum(score>0) as attend,count(number) as total  from math_tables group by number", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    NumberSummary data = new NumberSummary(
                            cursor.getInt(cursor.getColumnIndex("number")),
                            cursor.getInt(cursor.getColumnIndex("attend")),
                            cursor.getInt(cursor.getColumnIndex("total"))
                            );
                    arrayList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Each math_tables update matches one row by id and returns the number of rows changed.
     */
    public long updateMathTableScore(int id, int score) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("score", score);
        return database.update("math_tables", initialValues, "id = ?", new String[]{
                String.valueOf(id)});
    }

    /**
     * Sets status to 1, the only status value this helper writes for a table row.
     */
    public long markMathTableCompleted(int id) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("status", 1);
        return database.update("math_tables", initialValues, "id = ?", new String[]{
                String.valueOf(id)});
    }


    /**
     * Returns null when no math_tables row has this id.
     */
    public MathTable getMathTableById(int id) {
        String[] columnsToReturn = new String[]
                {"id","number","startnumber","endnumber","score","status","total_questions","attend_questions"};

        String where = "id=?";
        String[] whereArgs = {id+""};

        Cursor cursor = database.query("math_tables", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                MathTable data = new MathTable(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("number")),
                        cursor.getInt(cursor.getColumnIndex("startnumber")),
                        cursor.getInt(cursor.getColumnIndex("endnumber")),
                        cursor.getInt(cursor.getColumnIndex("score")),
                        cursor.getInt(cursor.getColumnIndex("status")),
                        cursor.getInt(cursor.getColumnIndex("total_questions")),
                        cursor.getInt(cursor.getColumnIndex("attend_questions"))
                );
                // This path closes the cursor before returning, as the other single-row lookups do.
                cursor.close();
                return data;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Collects the rows for one number in ascending id order; their count equals the total that
     * getNumberSummaries reports for that number.
     */
    public ArrayList<MathTable> getMathTablesByNumber(int number) {
        ArrayList<MathTable> arrayList = new ArrayList<>();
        String[] columnsToReturn = new String[]
                {"id","number","startnumber","endnumber","score","status","total_questions","attend_questions"};

        String where = "number=?";
        String[] whereArgs = {number+""};

        Cursor cursor = database.query("math_tables", columnsToReturn, where,
                whereArgs, null, null, "id ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MathTable data = new MathTable(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("number")),
                            cursor.getInt(cursor.getColumnIndex("startnumber")),
                            cursor.getInt(cursor.getColumnIndex("endnumber")),
                            cursor.getInt(cursor.getColumnIndex("score")),
                            cursor.getInt(cursor.getColumnIndex("status")),
                            cursor.getInt(cursor.getColumnIndex("total_questions")),
                            cursor.getInt(cursor.getColumnIndex("attend_questions"))
                    );
                    arrayList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Writes total_questions, the column the MathTable lookups read back; it is distinct from
     * total_question in level_table and game_table.
     */
    public long updateTotalQuestions(int tableId, int size) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("total_questions", size);
        return database.update("math_tables", initialValues, "id = ?", new String[]{
                String.valueOf(tableId)});
    }

    /**
     * Writes attend_questions for one table row, the last column the MathTable lookups pass to the
     * constructor.
     */
    public long updateAttendQuestions(int tableId, int size) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("attend_questions", size);
        return database.update("math_tables", initialValues, "id = ?", new String[]{
                String.valueOf(tableId)});
    }
}

/*
 * Shows one multiplication table as a dialog with a title, one worked row per multiplier and a
 * question count, lets the user change that count, and starts a single-player quiz for the table.
 * Callers set the table id and the caller fragment before showing it. onCreateView inflates the
 * layout and bindViews looks the table up and fills the views. The shared click listener sends add
 * and subtract to adjustCount, which writes the new count to the database. Play builds a
 * SinglePlayerFragment carrying the table id and asks MainActivity to put it in place of the
 * caller.
 */
package com.solrario.mathtricks.tables;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.tables.model.MathTable;
import com.solrario.mathtricks.widget.CustomButton;
import com.solrario.mathtricks.widget.CustomTextview;

public class TableDialogFragment extends AppCompatDialogFragment {

    View rootView;
    private CustomTextview titleView, exampleView;
    private CustomButton addButton, subButton;
    private ImageButton playButton;
    private CustomTextview questionsView;
    private MathTable table;
    /**
     * Stays 1 when setTableId is not called before the views are created.
     */
    private int tableId = 1;
    /**
     * Passed to MainActivity.replaceFragment on play; it is null if setCallerFragment was never
     * called.
     */
    private Fragment callerFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialogfragment_example_table, container, false);
        getDialog().setTitle("Tutorial");
        // Runs after rootView is assigned, because every view lookup in bindViews goes through it.
        bindViews();
        return rootView;
    }

    public void bindViews() {
        titleView = (CustomTextview) rootView.findViewById(R.id.table_title);
        exampleView = (CustomTextview) rootView.findViewById(R.id.table_example);
        questionsView = (CustomTextview) rootView.findViewById(R.id.tvquestions);
        addButton = (CustomButton) rootView.findViewById(R.id.btnadd);
        subButton = (CustomButton) rootView.findViewById(R.id.btnsub);
        playButton = (ImageButton) rootView.findViewById(R.id.btnplay);
        addButton.setOnClickListener(clickListener);
        subButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        // The table id set before showing is used for the lookup. If nothing is found,
        // the views keep their layout defaults and play does nothing.
        table = AppMathsTricks.getInstance().getDatabase().getMathTableById(tableId);
        if (table != null) {
            // For number 7 with range 1..10 the title reads "7 <sign> [1..10]:", where the sign is
            // the multiplication string from resources.
            titleView.setText(table.getNumber() + " " + getString(R.string.char_multiplication) + " [" + table.getRangeStart() + ".." + table.getRangeEnd() + "]:");
            questionsView.setText(table.getQuestionCount() + "");
            String exBuilder = "";
            // Both range ends are included: number 3 with range 2..4 gives three rows, "3 <sign> 2
            // = 6", "3 <sign> 3 = 9" and "3 <sign> 4 = 12". If the start is above the end, the
            // loop never runs and the example is empty.
            for (int i = table.getRangeStart(); i <= table.getRangeEnd(); i++) {
                exBuilder += table.getNumber() + " " + getString(R.string.char_multiplication) + " " + i + " = " + (table.getNumber() * i) + "\n";
            }
            exampleView.setText(exBuilder);
        }

    }


    /**
     * Created as a field initializer, so it already exists when bindViews attaches it to the
     * buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnadd:
                    adjustCount(1);
                    break;
                case R.id.btnplay:
                    if (table != null) {
                        Bundle bundle = new Bundle();
                        // The id is stored under a key taken from a string resource, not a
                        // literal.
                        bundle.putInt(getString(R.string.tableid), table.getId());
                        Fragment fragment = new SinglePlayerFragment();
                        fragment.setArguments(bundle);
                        ((MainActivity) getActivity()).replaceFragment(fragment, callerFragment);
                        // The dialog is dismissed only after the replacement has been requested.
                        // When table is null, play does nothing and the dialog stays open.
                        getDialog().dismiss();
                    }
                    break;
                case R.id.btnsub:
                    adjustCount(-1);
                    break;
            }
        }
    };

    void setCallerFragment(Fragment fragment) {
        callerFragment = fragment;
    }

    void setTableId(int tableId) {
        this.tableId = tableId;
    }

    // Question count is kept between 5 and 50; a best score above the new count is lowered to it.
    void adjustCount(int no) {
        if (table != null) {
            // The bounds are inclusive. At 50, adding 1 gives 51 and is ignored. At 5, subtracting
            // 1 gives 4 and is ignored. At 20 with a stored score of 20, subtracting gives 19, and
            // the score is then written down to 19.
            if (table.getQuestionCount() + no >= 5 && table.getQuestionCount() + no <= 50) {
                table.setQuestionCount(table.getQuestionCount() + no);
                questionsView.setText(table.getQuestionCount() + "");
                AppMathsTricks.getInstance().getDatabase().updateTotalQuestions(table.getId(), table.getQuestionCount());
                if (table.getScore() > table.getQuestionCount())
                    AppMathsTricks.getInstance().getDatabase().updateMathTableScore(table.getId(), table.getQuestionCount());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        int width = dm.widthPixels;
        // A screen 1920 pixels tall gives a dialog 1280 pixels tall, and the width is the full
        // screen width.
        int height = (int) (dm.heightPixels / 1.5);
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

}

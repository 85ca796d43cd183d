/*
 * Dialog that introduces one trick before play. It shows the trick's label, its example rule and
 * image, and the level's question count, all read from the database. The + and − buttons change
 * the question count by one within 5 to 50, saving each change at once. Play opens
 * SinglePlayerFragment for the level through MainActivity and closes the dialog. The caller must
 * set the trick id, level id and return target before showing it, because bindViews reads them
 * during onCreateView. Ids default to 1.
 */
package com.solrario.mathtricks.lessons;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.model.Level;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.model.TrickRule;
import com.solrario.mathtricks.widget.CustomButton;
import com.solrario.mathtricks.widget.CustomTextview;

public class TrickDialogFragment extends DialogFragment {
    View rootView;
    private CustomTextview titleText,exampleText,questionsText;
    private ImageView trickImage;
    private CustomButton addButton,subButton;
    private ImageButton playButton;
    private Trick trick;
    private Level level;
    private TrickRule example;
    /**
     * MainActivity.addFragment receives this as the fragment to return to when play is pressed.
     */
    private Fragment returnFragment;
    private int trickId=1,levelId=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialogfragment_example_trick, container, false);
        // The dialog title text is fixed here rather than taken from the trick.
        getDialog().setTitle("Tutorial");
        bindViews();
        return rootView;
    }

    public void bindViews(){
        titleText = (CustomTextview) rootView.findViewById(R.id.table_title);
        exampleText = (CustomTextview) rootView.findViewById(R.id.table_example);
        questionsText = (CustomTextview) rootView.findViewById(R.id.tvquestions);
        trickImage = (ImageView) rootView.findViewById(R.id.ivtrick);
        addButton = (CustomButton) rootView.findViewById(R.id.btnadd);
        subButton = (CustomButton) rootView.findViewById(R.id.btnsub);
        playButton = (ImageButton) rootView.findViewById(R.id.btnplay);

        // clickListener is a field initializer, so it is already assigned when onCreateView runs.
        addButton.setOnClickListener(clickListener);
        subButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);

        // The example is looked up by trick id, not by level.
        trick= AppMathsTricks.getInstance().getDatabase().getTrick(trickId);
        level=AppMathsTricks.getInstance().getDatabase().getLevel(levelId);
        example=AppMathsTricks.getInstance().getDatabase().getTrickRule(trickId);
        // Any exception, such as a missing trick, level or rule, abandons the remaining text
        // setup. Text already set stays.
        try {
            titleText.setText(Html.fromHtml(trick.getLabel()));
            questionsText.setText(String.valueOf(level.getTotalQuestions()));
            exampleText.setText(Html.fromHtml(example.getRule()));
            // An empty rule hides the example view so no blank space is left.
            if (example.getRule().equals("")){
                exampleText.setVisibility(View.GONE);
            }
        }
        catch (Exception ignore){

        }
        try {
            // The rule's image name is resolved as a drawable in the app package. Lookup failures
            // leave the image unset.
            trickImage.setImageResource(getActivity().getResources().getIdentifier(example.getImage(), "drawable", getActivity().getPackageName()));
        }
        catch (Exception ignore){

        }
    }

    void setReturnTarget(Fragment fragmentTarget){
        this.returnFragment=fragmentTarget;
    }

    void setTrickId(int trickId){
        this.trickId=trickId;
    }

    void setLevelId(int levelId){
        this.levelId=levelId;
    }

    // Changes the level's question count, keeping it between 5 and 50.
    void adjustLevel(int change){
        // Without a loaded level, both buttons do nothing.
        if (level!=null){
            // The new count must stay within 5 to 50. With 5 questions, −1 would give 4 and is
            // refused. With 50, +1 would give 51 and is refused. With 20, +1 gives 21 and is
            // applied.
            if (((level.getTotalQuestions()+change)>=5)&&((level.getTotalQuestions()+change)<=50)){
                level.setTotalQuestions(level.getTotalQuestions()+change);
                questionsText.setText(""+level.getTotalQuestions());
                // Each accepted tap is written to the database immediately.
                AppMathsTricks.getInstance().getDatabase().updateLevelTotalQuestion(level.getId(),level.getTotalQuestions());
                // The stored score is lowered so it never exceeds the new total. For example, 12
                // correct with the total cut to 11 stores 11. The in-memory level keeps its old
                // score.
                if (level.getCorrectAnswers()>level.getTotalQuestions()){
                    AppMathsTricks.getInstance().getDatabase().updateLevelScore(level.getId(),level.getTotalQuestions());
                }
            }
        }
    }

    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The three buttons share this one listener, and the clicked view's id decides which
            // action runs.
            switch (view.getId()) {
                case R.id.btnadd:adjustLevel(1);
                    break;
                case R.id.btnsub:adjustLevel(-1);
                    break;
                // Play does nothing when no level was loaded.
                case R.id.btnplay:if (level!=null){
                        Bundle bundle=new Bundle();
                        // SinglePlayerFragment receives the level id under the R.string.levelid
                        // key.
                        bundle.putInt(TrickDialogFragment.this.getString(R.string.levelid),level.getId());
                        Fragment singleFragment= new SinglePlayerFragment();
                        singleFragment.setArguments(bundle);
                        ((MainActivity)getActivity()).addFragment(singleFragment,returnFragment);
                        // The dialog is closed after the game fragment has been added.
                        getDialog().dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // Each time the dialog resumes, it is centred at full screen width and two-thirds of the
        // height. On a 1080×1920 display that gives 1080×1280.
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(metrics.widthPixels, (int) (metrics.heightPixels / 1.5));
    }
}

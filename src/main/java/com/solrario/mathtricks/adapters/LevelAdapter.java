/*
 * Binds each Level to a grid card showing its 1-based number, its correct/total score, and either
 * a lock icon or a rank badge derived from that score. Only levels with a non-zero status react to
 * taps; a tap hands the level's id to the LevelSelectListener given at construction. setLevels
 * swaps in fresh data by refilling the same list object the constructor received, then redraws
 * every row.
 */
package com.solrario.mathtricks.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.model.Level;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LevelSelectListener listener;
    /**
     * The constructor stores the caller's list itself, so setLevels clears and refills that same
     * object. Passing the adapter's own list to setLevels therefore leaves it empty.
     */
    private ArrayList<Level> levels;
    private Context context;

    public LevelAdapter(Context context,ArrayList<Level> levels,LevelSelectListener listener) {
        super();
        this.context=context;
        this.levels=levels;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_training_level,parent,false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's data and its printed number both come from getAdapterPosition, so they always
        // agree with each other.
        final Level level=levels.get(holder.getAdapterPosition());
        LevelViewHolder levelHolder=(LevelViewHolder) holder;
        levelHolder.levelText.setText((holder.getAdapterPosition()+1) +".");
        // A status of 0 marks a locked level. Its click listener is cleared because holders are
        // recycled and could otherwise keep a listener bound to an earlier, unlocked row.
        if (level.getStatus()==0){
            levelHolder.card.setOnClickListener(null);
            levelHolder.rankImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_lock));
        }else{
            // getRank only returns 1, 2 or 3, so one of these three cases always sets the badge.
            switch (getRank(level.getCorrectAnswers(),level.getTotalQuestions())){
                case 1:levelHolder.rankImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.rank_one));
                    break;
                case 2:levelHolder.rankImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.rank_two));
                    break;
                case 3:levelHolder.rankImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.rank_three));
                    break;
            }
            levelHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLevelSelected(level.getId());
                }
            });
        }
        // The score is written for locked rows too, so a locked level still shows its stored
        // counts.
        levelHolder.scoreText.setText(level.getCorrectAnswers()+"/"+level.getTotalQuestions());
    }

    // 1 for at least 95% correct, 2 for at least 75%, otherwise 3.
    int getRank(int correctAnswers,int totalQuestions){
        // Thresholds use integer division, which rounds them down. For 10 questions, 10*95/100 =
        // 9, so 9 correct (90%) already earns rank 1. For 20 questions the thresholds are 19 and
        // 15, so 18 correct gives rank 2. With 0 questions both thresholds are 0 and any score
        // gives rank 1.
        if (correctAnswers>=totalQuestions*95/100) return 1;
        if (correctAnswers>=totalQuestions*75/100) return 2;
        return 3;
    }

    public void setLevels(ArrayList<Level> levels){
        this.levels.clear();
        this.levels.addAll(levels);
        // Every row is rebound, because no finer change information is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the default keeps every row on the single view type that
        // onCreateViewHolder inflates.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    private class LevelViewHolder extends RecyclerView.ViewHolder{
        private CardView card;
        private ImageView rankImage;
        private CustomTextview scoreText,levelText;

        private LevelViewHolder(View itemView) {
            super(itemView);
            card=(CardView)itemView.findViewById(R.id.row_card);
            rankImage=(ImageView)itemView.findViewById(R.id.ivrank);
            scoreText=(CustomTextview)itemView.findViewById(R.id.tvtitle);
            levelText=(CustomTextview)itemView.findViewById(R.id.tvlevel);
        }
    }
}

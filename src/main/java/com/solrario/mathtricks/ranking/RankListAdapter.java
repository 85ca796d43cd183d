/*
 * Shows a ranked list of MathTable rows, each with its 1-based position, a title built from the
 * table's number and range, and its score over its question count. Each bound row's status decides
 * whether the card is locked or clickable. An unlocked card shows a rank icon picked by rankFor
 * and hands its MathTable to the TableSelectListener when tapped. setItems refills the same list
 * object the constructor received.
 */
package com.solrario.mathtricks.ranking;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.callbacks.TableSelectListener;
import com.solrario.mathtricks.tables.model.MathTable;
import com.solrario.mathtricks.widget.CircularTextView;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<MathTable> rows;
    private TableSelectListener listener;

    /**
     * The list is kept by reference, so setItems later clears and refills the caller's own list.
     */
    public RankListAdapter(Context context, ArrayList<MathTable> rows, TableSelectListener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }


    // 1 for at least 95% correct, 2 for at least 75%, otherwise 3
    int rankFor(int score, int total) {
        // Compares in whole numbers without dividing: 19 of 20 gives 1900 >= 1900, so rank 1; 15
        // of 20 gives 1500 >= 1500, so rank 2; 14 of 20 gives rank 3. With a total of 0, any
        // non-negative score gives rank 1.
        if (score * 100 >= total * 95) {
            return 1;
        } else if (score * 100 >= total * 75) {
            return 2;
        } else return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The row is looked up by the holder's adapter position, while the label below uses the
        // bound position plus one, so the first row reads "1.".
        final MathTable item = rows.get(holder.getAdapterPosition());
        RankViewHolder h = (RankViewHolder) holder;
        h.rankView.setText((position + 1) + ".");
        h.titleView.setText(item.getNumber() + " " + context.getString(R.string.char_multiplication) + " [" + item.getRangeStart() + ".." + item.getRangeEnd() + "]");

        h.detailView.setText(item.getScore() + "/" + item.getQuestionCount());

        // Status 0 is treated as locked. Clearing the listener matters because holders are
        // recycled, and a card last bound to an unlocked row would otherwise keep that row's click
        // handler.
        if (item.getStatus() == 0) {
            h.card.setOnClickListener(null);
            h.rankIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock));
        } else {
            // No default case is needed, because rankFor only returns 1, 2 or 3.
            switch (rankFor(item.getScore(), item.getQuestionCount())) {
                case 1:
                    h.rankIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rank_one));
                    break;
                case 2:
                    h.rankIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rank_two));
                    break;
                case 3:
                    h.rankIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rank_three));
                    break;
            }
            // The final item is captured, so a tap reports the MathTable bound here even after the
            // list changes.
            h.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelected(item);
                }
            });
        }

    }

    /**
     * Copies into the existing list rather than replacing it; the input is copied before clearing,
     * so passing the same list keeps its rows.
     */
    public void setItems(ArrayList<MathTable> rows) {
        ArrayList<MathTable> copy = new ArrayList<>(rows);
        this.rows.clear();
        this.rows.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value for every position, so all rows share the one holder type built
        // in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as TableListAdapter. It passes false so the RecyclerView, not
        // the inflater, attaches the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_list, parent, false);


        return new RankViewHolder(v);
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private CircularTextView rankView;
        private CustomTextview titleView;
        private CustomTextview detailView;
        private ImageView rankIcon;

        private RankViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.row_card);
            rankView = (CircularTextView) itemView.findViewById(R.id.row_rank);
            titleView = (CustomTextview) itemView.findViewById(R.id.table_title);
            detailView = (CustomTextview) itemView.findViewById(R.id.table_detail);
            rankIcon = (ImageView) itemView.findViewById(R.id.ivrank);
            // Made visible for every holder, since each bound row sets either the lock or a rank
            // image.
            rankIcon.setVisibility(View.VISIBLE);
        }
    }
}

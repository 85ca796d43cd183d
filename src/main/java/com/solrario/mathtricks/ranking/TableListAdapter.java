/*
 * Shows a numbered list of NumberSummary rows, each with its number, a fixed "[2..1000]" range
 * label, and a score over a total. Tapping a card passes that row's number to the
 * LevelSelectListener. It reuses the row layout of RankListAdapter but binds no rank icon, and
 * every row is clickable.
 */
package com.solrario.mathtricks.ranking;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.tables.model.NumberSummary;
import com.solrario.mathtricks.widget.CircularTextView;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

public class TableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<NumberSummary> items;
    private LevelSelectListener listener;

    /**
     * The list is stored by reference and no method replaces it, so changes have to be made to
     * that list, followed by a notify call.
     */
    public TableListAdapter(Context context, ArrayList<NumberSummary> rows, LevelSelectListener listener) {
        this.context = context;
        this.items = rows;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Reads the row by adapter position, while the shown rank uses the bound position plus
        // one.
        final NumberSummary item = items.get(holder.getAdapterPosition());
        TableViewHolder h = (TableViewHolder) holder;
        h.rankView.setText((position + 1) + ".");
        // The range in the title is the same literal for every row and does not come from the
        // item.
        h.titleView.setText(item.getNumber() + " " + context.getString(R.string.char_multiplication) + " [2..1000]");
        h.detailView.setText(item.getScore() + "/" + item.getTotal());

        // Every bind sets a new listener, so a recycled card always reports the item bound most
        // recently.
        h.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row's number reaches the listener, as the level argument.
                listener.onLevelSelected( item.getNumber());
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the base view type, so a single holder class covers the whole list.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_list, parent, false);


        return new TableViewHolder(v);
    }

    private class TableViewHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private CircularTextView rankView;
        private CustomTextview titleView;
        private CustomTextview detailView;

        /**
         * The R.id.ivrank view in the shared layout is never looked up here, so it keeps whatever
         * visibility the layout gives it.
         */
        private TableViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.row_card);
            rankView = (CircularTextView) itemView.findViewById(R.id.row_rank);
            titleView = (CustomTextview) itemView.findViewById(R.id.table_title);
            detailView = (CustomTextview) itemView.findViewById(R.id.table_detail);

        }
    }
}

/*
 * Binds each Trick to a card showing a 1-based rank number and its HTML-formatted label. A tap
 * sends the trick's id through the LevelSelectListener, so the receiver gets trick ids even though
 * the callback is named for levels. The list passed to the constructor is stored as-is and read
 * directly for the count and for each bind.
 */
package com.solrario.mathtricks.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.widget.CircularTextView;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

public class TrickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private ArrayList<Trick> tricks;
    private LevelSelectListener listener;
    public TrickAdapter(Context context, ArrayList<Trick> tricks,LevelSelectListener listener) {
        super();
        this.context=context;
        this.tricks=tricks;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trick,parent,false);
        return new TrickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's data is looked up by its current adapter position rather than by the position
        // argument.
        final Trick trick=tricks.get(holder.getAdapterPosition());
        TrickViewHolder trickHolder=(TrickViewHolder) holder;
        // The number uses the bound position while the data uses holder.getAdapterPosition(), so both must agree
        // for the row to be labelled correctly.
        trickHolder.rankText.setText((position+1)+".");
        // The label is parsed as HTML, so markup in the stored text is rendered as styling rather
        // than shown literally.
        trickHolder.titleText.setText(Html.fromHtml(trick.getLabel()));
        trickHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trick object is captured per bind, so each recycled card's listener always
                // reports the trick it currently shows.
                listener.onLevelSelected(trick.getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the default keeps every row on the single view type inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return tricks.size();
    }

    /**
     * Finds the card, the circular rank label and the title once per inflated row, so binding does
     * not search the view tree again.
     */
    private class TrickViewHolder extends RecyclerView.ViewHolder{
        private CardView card;
        private CircularTextView rankText;
        private CustomTextview titleText;

        private TrickViewHolder(View itemView) {
            super(itemView);
            card=(CardView)itemView.findViewById(R.id.row_card);
            rankText=(CircularTextView)itemView.findViewById(R.id.row_rank);
            titleText=(CustomTextview)itemView.findViewById(R.id.tvtitle);
        }
    }
}

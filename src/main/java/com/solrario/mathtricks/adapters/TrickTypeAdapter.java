/*
 * Shows each TrickType as a card with an HTML-formatted name and an icon resolved at bind time
 * from a drawable resource name stored on the type. A tap sends the type's id through the
 * LevelSelectListener. The list given to the constructor is stored and read directly, with no
 * method to replace it.
 */
package com.solrario.mathtricks.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.model.TrickType;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

public class TrickTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LevelSelectListener listener;
    private ArrayList<TrickType> trickTypes;
    private Context context;


    public TrickTypeAdapter(Context context, ArrayList<TrickType> trickTypes, LevelSelectListener listener) {
        super();
        this.context = context;
        this.trickTypes = trickTypes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trick_type_item, parent, false);
        return new TrickTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The data is taken at the holder's current adapter position, not at the position
        // argument.
        final TrickType type = trickTypes.get(holder.getAdapterPosition());
        TrickTypeViewHolder typeHolder = (TrickTypeViewHolder) holder;
        typeHolder.titleText.setText(Html.fromHtml(type.getName()));
        // getIcon is treated as a drawable resource name in the app's own package. Any exception
        // during the lookup is swallowed and the image is not set, so a recycled holder keeps
        // whatever icon it showed before.
        try {
            typeHolder.iconImage.setImageResource(context.getResources().getIdentifier(
                    type.getIcon(), "drawable", context.getPackageName()));
        }
        catch (Exception ignore) {}
        typeHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs a new listener capturing this row's type, so recycled cards
                // report the type they now display.
                listener.onLevelSelected(type.getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return trickTypes.size();
    }

    private class TrickTypeViewHolder extends RecyclerView.ViewHolder {
        private CardView card;
        private ImageView iconImage;
        private CustomTextview titleText;

        private TrickTypeViewHolder(View itemView) {
            super(itemView);
            // The card is looked up under its own id, different from the card id the other row
            // layouts use.
            card = (CardView) itemView.findViewById(R.id.card_trick_type);
            iconImage = (ImageView) itemView.findViewById(R.id.ivicon);
            titleText = (CustomTextview) itemView.findViewById(R.id.tvtitle);
        }
    }
}

/*
 * Feeds a RecyclerView with Card rows. refreshData swaps in the list, onCreateViewHolder inflates
 * one cell_card row, and onBindViewHolder hands each position to CardViewHolder.bind, which loads
 * the card image and wires the tap to the supplied listener. The inner holder reads the adapter's
 * items and mContext directly, so bind relies on items holding the position being bound.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.uni.bcrmerchants.Model.Card;
import com.uni.bcrmerchants.R;

import java.util.ArrayList;
import java.util.List;

class Adapter_Card extends RecyclerView.Adapter<Adapter_Card.CardViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before refreshData is called.
     */
    List<Card> items = new ArrayList<Card>();
    private Context mContext;
    private OnItemClickListener alistener = null;

    public Adapter_Card(Context context, OnItemClickListener Listener) {
        mContext = context;
        alistener = Listener;
    }

    @Override
    public @NonNull
    CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_card, parent, false);
        return new CardViewHolder(itemView);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show on the next redraw;
     * notifyDataSetChanged redraws every row.
     */
    public void refreshData(List<Card> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, final int position) {
        holder.bind(position, alistener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.img_card)
        ImageView img_card;

        public void bind(final int position, final OnItemClickListener listener) {
            Card item = items.get(position);
            String img_path = item.image;
            // An empty path cancels any pending load for this recycled view and clears its image,
            // so a reused row does not keep showing an earlier card's picture.
            if (!img_path.isEmpty()) {
                Picasso.with(mContext).load(img_path).into(img_card);
            } else {
                Picasso.with(mContext).cancelRequest(img_card);
                img_card.setImageDrawable(null);
            }

            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which the listener uses as an
                    // index into its card list.
                    listener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

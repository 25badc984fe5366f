/*
 * Shows a list of Merchant_Reward items in a RecyclerView, one cell_merchant_reward cell per
 * reward. refreshData swaps in a whole list and redraws everything. onBindViewHolder passes the
 * position and the listener given at construction to ItemViewHolder.bind, which reads the reward
 * from the adapter's current items list. The cap label shows the reward's claim state through its
 * background and is the part that reports taps.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uni.bcrmerchants.Model.Merchant_Reward;
import com.uni.bcrmerchants.R;

import java.util.ArrayList;
import java.util.List;

class Adapter_Redeem_Rewards extends RecyclerView.Adapter<Adapter_Redeem_Rewards.ItemViewHolder> {
    /**
     * Receives the adapter position of the tapped cap label; the host maps it back to the reward
     * in its own copy of the data.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Adapter_Redeem_Rewards(Context context, OnItemClickListener clickListener)
    {
        mContext = context;
        itemListener = clickListener;
    }

    /**
     * Starts empty, so getItemCount returns 0 before the first refreshData.
     */
    List<Merchant_Reward> items = new ArrayList<>();
    private Context mContext;

    public void refreshData(List<Merchant_Reward> data)
    {
        // Keeps the caller's list object itself, so later changes to that list appear only after
        // another refreshData or notify call.
        items = data;

        // Every row is rebound, since no finer change information is available.
        notifyDataSetChanged();
    }

    private OnItemClickListener itemListener = null;
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, itemListener);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_merchant_reward, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lbl_cap) TextView lbl_cap;
        @BindView(R.id.lbl_desc) TextView lbl_desc;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position, final OnItemClickListener listener){
            // position must be a valid index into the current items, which holds as long as items
            // is only replaced through refreshData.
            Merchant_Reward item = items.get(position);

            String id = item.id;
            String title = item.title;
            String cap = item.cap;
            String details = item.details;
            String claim = item.claim;
            String code = item.code;

            lbl_cap.setText(cap);
            lbl_desc.setText(title);

            // A claim of "1" gives the cap a round_view_top background; any other value, for
            // example "0", gives it light grey.
            if(claim.equals("1")){
                // setBackground exists only from API 16; older devices use setBackgroundDrawable
                // for the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lbl_cap.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_top));
                } else {
                    lbl_cap.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_top));
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lbl_cap.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_light_grey));
                } else {
                    lbl_cap.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_light_grey));
                }
            }

            lbl_cap.setClickable(true);
            // The listener is replaced on every bind and captures this bind's position, so a
            // recycled cell reports its current row.
            lbl_cap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}

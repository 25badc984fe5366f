/*
 * Shows check-in records as cell_cust_checkin rows, each with name, points, date, description and
 * profile picture, and reports which row button was tapped. onBindViewHolder passes the position
 * to ItemViewHolder.bind, which reads items and remembers that position. The button handlers then
 * send the position and an action code (1 history, 2 assign, 3 redeem) to the listener given to
 * the constructor. refreshData stores the caller's list itself, so that list is what gets
 * rendered.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.uni.bcrmerchants.Model.Cust_Checkin;
import com.uni.bcrmerchants.R;

import java.util.ArrayList;
import java.util.List;

class Adapter_CustCheckedin extends RecyclerView.Adapter<Adapter_CustCheckedin.ItemViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first refreshData.
     */
    List<Cust_Checkin> items = new ArrayList<>();
    private Context mContext;
    /**
     * Set only by the constructor; every button tap on every row goes here.
     */
    private OnItemClickListener alistener = null;

    public Adapter_CustCheckedin(Context context, OnItemClickListener listener) {
        mContext = context;
        alistener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_cust_checkin, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void refreshData(List<Cust_Checkin> data) {
        // The caller's list is kept by reference, not copied. notifyDataSetChanged makes every
        // visible row bind again.
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // bind reads items at this position, so a recycled holder always shows the current entry.
        holder.bind(position, alistener);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_name)
        TextView lbl_name;
        @BindView(R.id.lbl_point)
        TextView lbl_point;
        @BindView(R.id.lbl_date)
        TextView lbl_date;
        @BindView(R.id.lbl_descr)
        TextView lbl_descr;
        @BindView(R.id.img_profile)
        ImageView img_profile;

        @BindView(R.id.btn_history)
        Button btn_history;
        @BindView(R.id.btn_assign)
        Button btn_assign;
        @BindView(R.id.btn_redeem)
        Button btn_redeem;

        /**
         * -1 until the first bind; after that it is whatever position was last bound to this
         * recycled holder.
         */
        public int position = -1;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, final OnItemClickListener listener) {

            Cust_Checkin item = items.get(position);

            // fname "Ann" and lname "Lee" show as "Ann Lee".
            lbl_name.setText(item.fname + " " + item.lname);
            lbl_date.setText(item.date);
            lbl_point.setText(item.points);
            lbl_descr.setText(item.desc);

            // A recycled holder may still show the previous customer's image or have a load in
            // progress. The else branch cancels that load and clears the image, so a row without a
            // picture stays blank.
            if (!item.profile_pic.isEmpty()) {
                Picasso.with(mContext).load(item.profile_pic).into(img_profile);
            } else {
                Picasso.with(mContext).cancelRequest(img_profile);
                img_profile.setImageDrawable(null);
            }

            // Saved after the views are filled, for the three click handlers.
            this.position = position;
        }

        @OnClick(R.id.btn_history)
        void onHistory(){
            // Codes 1, 2 and 3 match the switch in Fragment_CheckedIn: history, give points and
            // redeem.
            alistener.onItemClick(this.position,1);
        }

        @OnClick(R.id.btn_assign)
        void onAssign(){
            alistener.onItemClick(this.position,2);
        }

        @OnClick(R.id.btn_redeem)
        void onRedeem(){
            alistener.onItemClick(this.position,3);
        }
    }

    /**
     * position indexes the list passed to refreshData; action is 1, 2 or 3.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int action);
    }
}

/*
 * Lists one customer's history entries as cell_history rows showing date, dollar amount and
 * description. Fragment_Customer_History hands the parsed list to refreshData, which keeps the
 * reference and redraws. onBindViewHolder then has the holder read its own entry by position. Rows
 * have no click handling.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uni.bcrmerchants.Model.CustomerHistory;
import com.uni.bcrmerchants.R;

import java.util.ArrayList;
import java.util.List;

class Adapter_Customer_History extends RecyclerView.Adapter<Adapter_Customer_History.CHViewHolder> {

    /**
     * Empty until refreshData, so no rows show while the history request is pending.
     */
    List<CustomerHistory> items = new ArrayList<>();
    private Context mContext;

    public Adapter_Customer_History(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Adapter_Customer_History.CHViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_history, parent, false);
        return new CHViewHolder(itemView);
    }

    public void refreshData(List<CustomerHistory> data) {
        // Stored by reference; later changes by the caller appear at the next bind.
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Customer_History.CHViewHolder holder, int position) {
        // Each bind reads items again, so a recycled holder shows the entry at its new position.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CHViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.lbl_date)
        TextView lbl_date;
        @BindView(R.id.lbl_amount)
        TextView lbl_amount;
        @BindView(R.id.lbl_desc)
        TextView lbl_desc;

        public CHViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(int position){
            CustomerHistory item = items.get(position);

            String amount = item.amount;
            String desc = item.desc;
            String date = item.date;
            String points = item.points;

            lbl_date.setText(date);
            // A dollar sign is put in front of the text as received, with no rounding or
            // formatting: "12.50" becomes "$12.50".
            lbl_amount.setText("$" + amount);
            lbl_desc.setText(desc);
        }
    }
}

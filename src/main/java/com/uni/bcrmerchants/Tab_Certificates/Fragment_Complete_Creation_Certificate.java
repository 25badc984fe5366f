/*
 * Shows the cards just created, read from the shared Constants.cardList, in a vertical list.
 * Tapping one posts a finalize request with Constants.Code and that card's card_id. On success it
 * shows the server message and posts MessageEvent1 on the default EventBus; on error it shows the
 * message. It depends on Constants.cardList being filled before the view is created.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Model.Card;
import com.uni.bcrmerchants.Model.MessageEvent1;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Complete_Creation_Certificate extends BasicFragment {
    /**
     * Tag passed to callAPI and checked in callSuccess to recognise the finalize reply.
     */
    public static final int Code_FinalizeCert = 0;
    List<Card> data = new ArrayList<>();
    @BindView(R.id.lst_data)
    RecyclerView lst_data;
    Adapter_Card adapter;

    public Fragment_Complete_Creation_Certificate() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_complete_creation_certificate, container, false);
        ButterKnife.bind(this, v);
        initComponents(v);
        return v;
    }

    private void initComponents(View v) {
        RecyclerView.LayoutManager lmanager = new LinearLayoutManager(v.getContext());
        lst_data.setLayoutManager(lmanager);
        // Declares that the list's own size does not change with its content, letting RecyclerView
        // skip some layout passes.
        lst_data.setHasFixedSize(true);
        adapter = new Adapter_Card(v.getContext(), new Adapter_Card.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexes Constants.cardList, the same list handed to the adapter below, so the
                // tapped position maps to the card shown in that row.
                String card_id = Constants.cardList.get(position).card_id;
                String url = "https://api.shop-portal.example/directory/api/merch/finalize_cert.php";
                RequestBody parameters = new FormBody.Builder()
                        .add("code", Constants.Code)
                        .add("card_id", card_id)
                        .build();
                callAPI(url, parameters, Code_FinalizeCert);
            }
        });
        lst_data.setAdapter(adapter);
        // The adapter keeps this exact list reference, so rows reflect whatever Constants.cardList
        // holds when they are redrawn.
        adapter.refreshData(Constants.cardList);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);
        if (callCode == Code_FinalizeCert) {
            final String msg = jData.getString("msg");
            final String code = jData.getString("code");
            final String amount = jData.getString("amount");
            final String email = jData.getString("email");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                    // Notifies any MessageEvent1 subscriber on the default bus, after the toast
                    // has been shown.
                    EventBus.getDefault().post(new MessageEvent1());
                }
            });
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
        // Shows the server's msg as a long toast when non-empty; the list stays, so another card
        // can be tapped.
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

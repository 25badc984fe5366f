/*
 * Lets the merchant pick one of six gift-certificate categories and submit an amount, email and
 * message. Each category tap stores a code in selectedItemIndex and calls switch_status, which
 * repaints all six tiles so only the chosen one looks selected. The create button sends those
 * values plus the category code as a GET request. callSuccess rebuilds the shared
 * Constants.cardList from the reply before calling openFragment_Complete_Creation_Certificate, and
 * callError only shows the server's message.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Model.Card;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import okhttp3.HttpUrl;

public class Fragment_Certificates extends BasicFragment {
    /**
     * Tag passed to callAPIGet and checked in callSuccess to recognise the create reply.
     */
    public static final int Code_CreateGift = 0;
    @BindView(R.id.txt_amount)
    EditText txt_amount;
    @BindView(R.id.txt_email)
    EditText txt_email;
    @BindView(R.id.txt_message)
    EditText txt_message;

    /**
     * Category code sent as cat. It starts at 1, the just-because tile, and the tap handlers here
     * assign only 1, 2, 3, 8, 9 and 10.
     */
    int selectedItemIndex = 1;
    @BindView(R.id.ll_just_because)
    LinearLayout ll_just_because;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_new_baby)
    LinearLayout ll_new_baby;
    @BindView(R.id.ll_wedding_anniversary)
    LinearLayout ll_wedding_anniversary;
    @BindView(R.id.ll_graduation_career)
    LinearLayout ll_graduation_career;
    @BindView(R.id.ll_hoiday_traditions)
    LinearLayout ll_hoiday_traditions;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_certificates, container, false);
        ButterKnife.bind(this, v);
        initComponents(v);
        return v;
    }

    private void initComponents(View v) {
        // Paints the initial state, so the tile for the default index 1 shows as selected when the
        // view first appears.
        switch_status();
    }

    @OnClick(R.id.ll_hoiday_traditions)
    void holiday_traditions() {
        // Each handler stores its tile's code and repaints. The codes are not consecutive, so the
        // switch in switch_status must be kept in step with these values.
        selectedItemIndex = 10;
        switch_status();
    }

    @OnClick(R.id.ll_graduation_career)
    void graduation_career() {
        selectedItemIndex = 9;
        switch_status();
    }

    @OnClick(R.id.ll_wedding_anniversary)
    void wedding_anniversary() {
        selectedItemIndex = 8;
        switch_status();
    }

    @OnClick(R.id.ll_new_baby)
    void new_baby() {
        selectedItemIndex = 3;
        switch_status();
    }

    @OnClick(R.id.ll_birthday)
    void birthday() {
        selectedItemIndex = 2;
        switch_status();
    }

    @OnClick(R.id.ll_just_because)
    void just_because() {
        selectedItemIndex = 1;
        switch_status();
    }

    /**
     * Picks one of four backgrounds from two flags: heavy chooses the heavy or light pink style,
     * and selected chooses its selected variant. For example, setTheme(x, true, true) gives
     * round_view_pink_heavy_selected. setBackground exists only from Jelly Bean on, so older
     * devices take the setBackgroundDrawable branch.
     */
    private void setTheme(LinearLayout ll, Boolean heavy, Boolean selected) {
        if (selected) {
            if (heavy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_heavy_selected));
                else
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_heavy_selected));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_light_selected));
                else
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_light_selected));

            }
        } else {
            if (heavy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_heavy));
                else
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_heavy));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_light));
                else
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_view_pink_light));

            }
        }
    }

    private void switch_status() {
        // Resets every tile to its unselected look first, keeping the fixed light/heavy
        // alternation, so the previously selected tile loses its highlight.
        setTheme(ll_just_because, false, false);
        setTheme(ll_birthday, true, false);
        setTheme(ll_new_baby, false, false);
        setTheme(ll_wedding_anniversary, true, false);
        setTheme(ll_graduation_career, false, false);
        setTheme(ll_hoiday_traditions, true, false);
        // Then re-themes only the chosen tile, using the same heavy flag it was reset with. For
        // example, a birthday tap sets index 2, and ll_birthday ends up heavy and selected while
        // the other five stay unselected.
        switch (selectedItemIndex) {
            case 1:
                setTheme(ll_just_because, false, true);
                break;
            case 2:
                setTheme(ll_birthday, true, true);
                break;
            case 3:
                setTheme(ll_new_baby, false, true);
                break;
            case 8:
                setTheme(ll_wedding_anniversary, true, true);
                break;
            case 9:
                setTheme(ll_graduation_career, false, true);
                break;
            case 10:
                setTheme(ll_hoiday_traditions, true, true);
                break;
            // Any other index highlights the just-because tile.
            default:
                setTheme(ll_just_because, false, true);
                break;
        }
    }

    @OnClick(R.id.ll_create_gift)
    void create_gift_certificate() {
        // Field text is read unchanged, so empty fields are sent as empty query parameters.
        String amount = txt_amount.getText().toString();
        String email = txt_email.getText().toString();
        String desc = txt_message.getText().toString();

        String requestURL = "https://api.shop-portal.example/directory/api/merch/create_certs.php";

        // Everything travels as query parameters, together with the merchant id and code from
        // Constants; the tile index goes as cat.
        HttpUrl url = HttpUrl.parse(requestURL).newBuilder()
                .addQueryParameter("merchant_id", Constants.MerchantId)
                .addQueryParameter("mcode", Constants.Code)
                .addQueryParameter("orgamt", amount)
                .addQueryParameter("email", email)
                .addQueryParameter("cat", String.valueOf(selectedItemIndex))
                .addQueryParameter("desct", desc)
                .build();

        callAPIGet(url, Code_CreateGift);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);
        // Only the create reply is handled here; other codes get only the base call.
        if (callCode == Code_CreateGift) {
            final String msg = jData.getString("msg");
            final String code = jData.getString("code");
            JSONArray obj = jData.getJSONArray("cardList");
            // Clears the shared list before refilling it, so cards from an earlier creation do not
            // remain. Each cardList entry becomes one Card with its card_id and image.
            Constants.cardList.clear();
            for (int i = 0; i < obj.size(); i++) {
                JSONObject item = obj.getJSONObject(i);
                String card_id = item.getString("card_id");
                String image = item.getString("image");
                Card card = new Card();
                card.card_id = card_id;
                card.image = image;
                Constants.cardList.add(card);
            }
            // runOnUiThread runs the toast and navigation on the UI thread, whatever thread
            // delivers this callback. The list is filled before this runs, so the next screen
            // finds the new cards when it reads Constants.cardList.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                    openFragment_Complete_Creation_Certificate();
                }
            });
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
        // Only the server's msg is shown, as a short toast when non-empty; form fields and
        // selection are left as they were.
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

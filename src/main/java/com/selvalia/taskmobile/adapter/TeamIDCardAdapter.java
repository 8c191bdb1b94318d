/*
 * Shows a list of ID cards, each with front and back photos loaded from photoBaseUrl plus the
 * card's stored paths. While fewer than MAX_COUNT cards are held, one extra trailing row acts as a
 * placeholder. It shows default front and back images, and its clicks are forwarded to the
 * OnCardClickListener. Cards are only appended, through addCards or addCard, and each append
 * refreshes the whole list.
 */
package com.selvalia.taskmobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean.TeamIDCardListBean;
import com.selvalia.taskmobile.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamIDCardAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<TeamIDCardListBean> cards;
    /**
     * Once this many cards are held, getItemCount stops adding the placeholder row, so no further
     * add taps are offered.
     */
    private static final int MAX_COUNT = 10;

    /**
     * Prefix joined directly to each card's photo paths; no separator is inserted.
     */
    private String photoBaseUrl = null;

    public TeamIDCardAdapter(Activity activity, String photoBaseUrl) {
        this.activity = activity;
        this.cards = new ArrayList<>();
        this.photoBaseUrl = photoBaseUrl;
    }

    /**
     * Appends the given cards after the existing ones and ignores null. notifyDataSetChanged
     * rebinds every row, so the placeholder moves to the new last position.
     */
    public void addCards(List<TeamIDCardListBean> cards) {
        if (cards != null) {
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    public void addCard(TeamIDCardListBean card) {
        if (card != null) {
            this.cards.add(card);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamIDCardViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_team_id_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamIDCardViewHolder idCardViewHolder = (TeamIDCardViewHolder) holder;
        // The extra last item is the placeholder for adding a new card
        if (position == cards.size()) {
            // This branch runs only when getItemCount added the placeholder, i.e. with fewer than
            // MAX_COUNT cards.
            ImageLoader.load(activity, R.drawable.ic_card_positive,
                    idCardViewHolder.ivFront);
            ImageLoader.load(activity, R.drawable.ic_card_back,
                    idCardViewHolder.ivBack);
            idCardViewHolder.tvFrontMark.setVisibility(View.GONE);
            idCardViewHolder.tvBackMark.setVisibility(View.GONE);

            idCardViewHolder.ivFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFrontClick();
                    }
                }
            });

            idCardViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBackClick();
                    }
                }
            });
        } else {
            TeamIDCardListBean card = cards.get(position);
            // The URL is plain concatenation: base "img/" and path "1.jpg" give "img/1.jpg".
            String photoUrl = photoBaseUrl + card.getCardPhoto();
            String photoBackUrl = photoBaseUrl + card.getCardPhotoBak();

            ImageLoader.load(activity, photoUrl, idCardViewHolder.ivFront);
            ImageLoader.load(activity, photoBackUrl, idCardViewHolder.ivBack);
            idCardViewHolder.tvFrontMark.setVisibility(View.VISIBLE);
            idCardViewHolder.tvBackMark.setVisibility(View.VISIBLE);

            // Holders are recycled, so a holder that last showed the placeholder would keep
            // forwarding clicks; clearing the listeners keeps real cards from triggering add
            // actions.
            idCardViewHolder.ivFront.setOnClickListener(null);
            idCardViewHolder.ivBack.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the placeholder below the cap: 3 cards give 4 rows, 9 give 10, and
        // 10 give exactly 10 with no placeholder.
        int count = cards.size();
        if (count < MAX_COUNT) {
            count += 1;
        }
        return count;
    }

    public class TeamIDCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_team_id_card_positive)
        ImageView ivFront;
        @BindView(R.id.item_team_id_card_positive_mark)
        TextView tvFrontMark;
        @BindView(R.id.item_team_id_card_back)
        ImageView ivBack;
        @BindView(R.id.item_team_id_card_back_mark)
        TextView tvBackMark;

        public TeamIDCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on the placeholder's front and back images; real card rows never call it.
     */
    public interface OnCardClickListener {
        void onFrontClick();

        void onBackClick();
    }

    public void onPlaceholderClick() {

    }

    /**
     * When null, placeholder taps are ignored; both click handlers check it before calling.
     */
    public OnCardClickListener listener;

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }
}

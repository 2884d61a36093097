/*
 * Shows a row of prebuilt card views as pages, with the neighbouring pages visible at the sides.
 * bind stores the items and the views and installs an adapter that hands out those same views, so
 * the page count is the shorter list's length. notifyUI must come after bind: it fills each card
 * with its item's picture and count, then jumps to a page. setCardPadding opens room at the sides,
 * setCardMargin spaces the pages, and setCardTransformer scales and raises each page by its
 * distance from the padded centre slot.
 */
package com.drabenix.wawaji.widget.cardviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of cards (the share posters): each page is a card view showing its item's picture
 * (in the card's iv_card, when it has one) and share count (tv_share_count). The neighbouring
 * cards peek in at the sides, smaller.
 */
public class CardViewPager extends ViewPager {

    /**
     * One page's data: the picture source passed to Glide and the count written into the card;
     * setShareCount returns the item so calls can be chained.
     */
    public static class CardItem {
        private final String img;
        private int shareCount;

        public CardItem(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public int getShareCount() {
            return shareCount;
        }

        public CardItem setShareCount(int shareCount) {
            this.shareCount = shareCount;
            return this;
        }
    }

    private final List<CardItem> items = new ArrayList<>();
    private final List<View> cards = new ArrayList<>();

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies both lists' entries into the pager's own lists, so the caller's lists can change
     * afterwards without affecting the pager; position i pairs item i with card view i.
     */
    public void bind(List<CardItem> cardItems, List<View> cardViews) {
        items.clear();
        items.addAll(cardItems);
        cards.clear();
        cards.addAll(cardViews);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Math.min(items.size(), cards.size());
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the card view itself as the page key, so identity is the
                // whole match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View card = cards.get(position);
                // Cards are reused views, and adding a view that already has a parent throws, so a
                // card that is still attached is returned as it is.
                if (card.getParent() == null) container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Side cards shrink to (1 - scale) and lie lower by up to elevation pixels. */
    public void setCardTransformer(final float elevation, final float scale) {
        setPageTransformer(false, (page, position) -> {
            // ViewPager reports the centred page at paddingLeft / clientWidth rather than 0, so
            // that is subtracted first. With width 720 and padding 60 on each side, the client
            // width is 600 and the centred page arrives at 0.1, giving offset 0 and scale 1. A
            // neighbour's offset is clamped to 1, so with scale 0.1 it is drawn at 0.9 and gets no
            // elevation. Math.max(1, …) keeps the division defined before the pager has been
            // measured.
            float offset = Math.min(1f, Math.abs(position - (float) getPaddingLeft() / Math.max(1, getClientWidth())));
            float factor = 1f - scale * offset;
            page.setScaleX(factor);
            page.setScaleY(factor);
            page.setTranslationZ(elevation * (1f - offset));
        });
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setCardPadding(int padding) {
        // Without this the padded strips are clipped and the neighbouring pages cannot show in
        // them.
        setClipToPadding(false);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setCardMargin(int margin) {
        setPageMargin(margin);
    }

    /** Shows every card's picture and count, and turns to the given card. */
    public void notifyUI(int position) {
        for (int i = 0; i < Math.min(items.size(), cards.size()); i++) {
            View card = cards.get(i);
            ImageView image = card.findViewById(R.id.iv_card);
            if (image != null) Glide.with(image).load(items.get(i).getImg()).into(image);
            TextView count = card.findViewById(R.id.tv_share_count);
            if (count != null) count.setText(String.valueOf(items.get(i).getShareCount()));
        }
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        // ViewPager clamps a position outside the page range to the nearest page, and false makes
        // the jump without scrolling.
        setCurrentItem(position, false);
    }
}

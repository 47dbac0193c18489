/*
 * Builds one ViewPager page per invitation card and sets each card's drawable straight on the
 * page's ImageView, so the page's spinner is hidden at once. Pages are added to the pager when
 * they are created and removed when they are destroyed. The page view returned also serves as the
 * key matched in isViewFromObject. Each page shows a "position of total" heading in a semibold
 * font loaded from assets.
 */
package com.talratix.radhakishan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.model.InvitationCardModel;

import java.util.ArrayList;

public class InvitationcardPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams params;
    private ArrayList<InvitationCardModel> cardList;

    public InvitationcardPagerAdapter(Context context, ArrayList<InvitationCardModel> cardList) {
        this.context = context;
        this.cardList = cardList;

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check on the page view. The cast requires the root of
        // view_invitation_card_pager to be a RelativeLayout, or it throws ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched again for each page and kept only in this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_invitation_card_pager, container, false);

        ImageView imageView = (ImageView)itemView.findViewById(R.id.img_full_image);
        final ProgressBar mProgressBar = (ProgressBar)itemView.findViewById(R.id.progressBar1);
        TextView headingText = (TextView) itemView.findViewById(R.id.heading);
        headingText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));

        mProgressBar.setVisibility(View.GONE);
        // getCardUrl holds a drawable resource id, so the picture is shown at once, with no
        // asynchronous load.
        imageView.setImageResource(cardList.get(position).getCardUrl());
        // The heading counts from one: position 2 of 3 cards shows "3 of 3".
        headingText.setText((position + 1) + " of " + cardList.size());

        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    /**
     * Removes exactly the page view that instantiateItem returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}

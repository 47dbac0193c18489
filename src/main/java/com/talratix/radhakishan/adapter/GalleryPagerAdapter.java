/*
 * Builds one ViewPager page per invitation card and loads each card picture through Picasso, using
 * the transformation that ImageTransformation builds for the target ImageView. The page's spinner
 * is hidden once the load succeeds or fails. If building the request throws a RuntimeException,
 * the drawable is set directly instead. Pages are added to the pager in instantiateItem and
 * removed in destroyItem, and the page view returned is the key the pager matches in
 * isViewFromObject.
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
import com.talratix.radhakishan.helper.ImageTransformation;
import com.talratix.radhakishan.model.InvitationCardModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams params;
    private ArrayList<InvitationCardModel> cardList;

    public GalleryPagerAdapter(Context context, ArrayList<InvitationCardModel> cardList) {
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
        // The key is the page view itself, so an identity check is enough. The cast requires the
        // root of view_invitation_card_pager to be a RelativeLayout, or it throws
        // ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched again for each page and kept only in this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_invitation_card_pager, container, false);


        final ImageView imageView = (ImageView)itemView.findViewById(R.id.img_full_image);
        final ProgressBar mProgressBar = (ProgressBar)itemView.findViewById(R.id.progressBar1);
        TextView headingText = (TextView) itemView.findViewById(R.id.heading);
        headingText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        try {
            // getCardUrl supplies a drawable resource id, so Picasso loads a resource. If that
            // fails, Picasso shows the platform's error icon.
            Picasso.with(context).load(cardList.get(position).getCardUrl()).error(android.R.drawable.stat_notify_error)
                    .transform(ImageTransformation.getTransformation(imageView))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (RuntimeException ex) {
            // In the fallback path the spinner is hidden and the same resource id is set directly,
            // with no transformation.
            mProgressBar.setVisibility(View.GONE);
            imageView.setImageResource(cardList.get(position).getCardUrl());
        }

        // The heading counts from one: position 0 of 3 cards shows "1 of 3".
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

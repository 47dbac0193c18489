/*
 * Shows the ceremony list as cards in a RecyclerView, with one card for each CeremonyDetail in the
 * list it holds. Each bind fills the texts, the date and the cover picture from the item at that
 * position. It also wires the cover image and the location icon to the OnClickInterface given by
 * the owning fragment, which gets the position with action code 0 or 1. The list can be swapped
 * later through setFeedResponse, which redraws every row. getItemCount reads the same list, so it
 * must not be null.
 */
package com.talratix.radhakishan.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.fragment.CeremonyFragment;
import com.talratix.radhakishan.model.CeremonyDetail;
import com.talratix.radhakishan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CeremonyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * This is the only view type in use: getItemViewType returns it for every row, and
     * onCreateViewHolder ignores the type.
     */
    private final int VIEW_ITEM = 1;

    /**
     * Rows are read from this list, which is the same reference the caller passed in. Additions
     * made to the caller's list show up after the next notify.
     */
    private List<CeremonyDetail> data = null;
    private Activity activity;
    /**
     * A copy of the list, taken in the constructor. setFeedResponse replaces data but not this
     * copy.
     */
    private ArrayList<CeremonyDetail> CustomListViewValuesArr;
    /**
     * Receives the clicks: getCallBack(position, 0) for the cover image and getCallBack(position,
     * 1) for the location icon.
     */
    private CeremonyFragment.OnClickInterface mOnClickInterface;

    public CeremonyAdapter(Activity activity, List<CeremonyDetail> data, CeremonyFragment.OnClickInterface onClickInterface) {
        mOnClickInterface = onClickInterface;
        this.activity = activity;
        this.data = data;
        CustomListViewValuesArr = new ArrayList<>();
        CustomListViewValuesArr.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates view_ceremony without attaching it, because the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ceremony, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NotificationViewHolder) {
            final NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
            // The listener captures the position at bind time, so the callback reports the index
            // the row had when it was last bound.
            notificationHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickInterface.getCallBack(position, 0);
                }
            });

            notificationHolder.locationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickInterface.getCallBack(position, 1);
                }
            });

            // Each of these calls loads the font file from assets again, four times per bind.
            notificationHolder.ceremonyText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));
            notificationHolder.venue_name.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));
            notificationHolder.timeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));
            notificationHolder.dateText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));

            // Only the part of the formatted start date before the first comma is shown; if there
            // is no comma, the whole string is shown.
            String[] dateSplit = Utils.getDateWIthYear(data.get(position).getStart()).split(",");
            if (dateSplit.length > 0) {
                notificationHolder.dateText.setText("" + dateSplit[0]);
            }

            // A recycled holder may keep the state of another row, so every view is made visible
            // again before it is filled.
            notificationHolder.ceremonyText.setVisibility(View.VISIBLE);
            notificationHolder.venue_name.setVisibility(View.VISIBLE);
            notificationHolder.timeText.setVisibility(View.VISIBLE);
            notificationHolder.dateText.setVisibility(View.VISIBLE);
            notificationHolder.image.setVisibility(View.VISIBLE);
            notificationHolder.progressBar.setVisibility(View.VISIBLE);


            notificationHolder.ceremonyText.setText("" + data.get(position).getCeremoneyName());
            notificationHolder.venue_name.setText("" + data.get(position).getVenueName());
            notificationHolder.timeText.setText(data.get(position).getStarttime());
            // The spinner ends up hidden because the cover is a local drawable that is set at
            // once, with no load to wait for.
            notificationHolder.progressBar.setVisibility(View.GONE);

            // getCoverPhoto holds a drawable resource id, which setImageResource shows at once.
            notificationHolder.image.setImageResource(data.get(position).getCoverPhoto());
            notificationHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickInterface.getCallBack(position, 0);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference and asks for a full rebind of every row, not a per-item change.
     */
    public void setFeedResponse(List<CeremonyDetail> data1) {
        data = data1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    /**
     * Holds the views of one card. They are looked up once when the card is inflated, so later
     * binds don't search the view tree again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, locationIcon;
        public TextView ceremonyText, venue_name, timeText, dateText;
        public ProgressBar progressBar;



        public NotificationViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ceremony_image);
            locationIcon = (ImageView) view.findViewById(R.id.locationIcon);

            ceremonyText = (TextView) view.findViewById(R.id.ceremonyText);
            venue_name = (TextView) view.findViewById(R.id.venueText);
            timeText = (TextView) view.findViewById(R.id.timeText);
            dateText = (TextView) view.findViewById(R.id.dateText);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        }
    }
}

/*
 * Builds the main wedding screen and routes its taps. onAttach requires the host activity to
 * implement the nested OnClickEvent callback. onCreateView loads both portraits through Utils,
 * fills the name, date, countdown and venue, sizes the name by device type and applies fonts.
 * onClick either opens ChangeCoupleImageActivity for a portrait, passes 1 or 2 to the host for the
 * ceremonies or gallery tiles, or opens a map intent for the venue after writing the venue into
 * Constants.
 */
package com.talratix.radhakishan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.activity.ChangeCoupleImageActivity;
import com.talratix.radhakishan.helper.Constants;
import com.talratix.radhakishan.utils.Utils;

/**
 * Serves as the single click listener for five views, dispatching by view id in onClick.
 */
public class WeddingFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept per instance, so the view and its activity are not held once this fragment is gone.
     */
    private View rootView;

    ImageView brideImage, groomImage;
    ProgressBar brideBar, groomBar;
    TextView dateText, venueText, daysToGoText;

    /**
     * Set to "bride" or "groom" just before sendToCoupleImage and sent as the updateimage extra;
     * it keeps the last value between clicks.
     */
    String updateImage = "";

    /**
     * Set in onAttach; the ceremonies and gallery taps call it directly, so they rely on the
     * fragment being attached to its host.
     */
    OnClickEvent _mOnClickEvent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast fails at attach time, rethrown with the host's description, instead of failing
        // later on the first tile tap.
        try {
            _mOnClickEvent = (OnClickEvent) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onViewSelected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse of the root view: detach it from its previous parent first
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            // A fresh view is inflated on every call and replaces the one detached above, so every
            // widget field below points into the newest view.
            rootView = inflater.inflate(R.layout.fragment_wedding, container, false);
        } catch (InflateException e) {
        }

        TextView nameText = (TextView) rootView.findViewById(R.id.nameText);
        venueText = (TextView) rootView.findViewById(R.id.venueText);
        dateText = (TextView) rootView.findViewById(R.id.dateText);
        daysToGoText = (TextView) rootView.findViewById(R.id.daysToGoText);
        brideImage = (ImageView) rootView.findViewById(R.id.bridePic);
        groomImage = (ImageView) rootView.findViewById(R.id.groomPic);
        brideBar  = (ProgressBar) rootView.findViewById(R.id.bridePicBar);
        groomBar  = (ProgressBar) rootView.findViewById(R.id.groomPicBar);

        Utils.setCenterCropImage(getActivity(),"",brideImage,brideBar, Math.round(getResources().getDimension(R.dimen.groom_pic_size)),"bride");
        Utils.setCenterCropImage(getActivity(),"",groomImage,groomBar, Math.round(getResources().getDimension(R.dimen.groom_pic_size)),"groom");

        brideImage.setOnClickListener(this);
        groomImage.setOnClickListener(this);

        LinearLayout cLayout = (LinearLayout) rootView.findViewById(R.id.ceremoniesLayout);
        LinearLayout gLayout = (LinearLayout) rootView.findViewById(R.id.galleryLayout);

        cLayout.setOnClickListener(this);
        gLayout.setOnClickListener(this);

        ImageView mapImageView = (ImageView) rootView.findViewById(R.id.venue_img);
        mapImageView.setOnClickListener(this);


        // One typeface is loaded here and shared by five text views, so the asset is read once
        // instead of once per view.
        Typeface descTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        nameText.setText("Aarav & Diya");


        // Phones shrink the name to 58sp only when it measures taller than 65 pixels, and other
        // devices always get 65sp. The script font is applied further down, so this height is
        // taken with the default typeface.
        nameText.measure(0, 0);
        int height = nameText.getMeasuredHeight();

        String deviceType = getResources().getString(R.string.is_phone);

        if (deviceType.contentEquals("phone")) {

            if (height > 65) {
                nameText.setTextSize(58f);
            }
        } else {
            nameText.setTextSize(65f);
        }


        dateText.setText(Utils.getDateWIthYear("2018-11-19"));
        // An empty string from getDaysDifference hides the countdown view; the value is computed
        // twice, once to test and once to display.
        if (Utils.getDaysDifference("2018-11-19").length() > 0) {
            daysToGoText.setText(Utils.getDaysDifference("2018-11-19"));
        } else {
            daysToGoText.setVisibility(View.GONE);
        }
        venueText.setText("Sample Lawns, 12 Example Road, Opp. Metro Station, Sample City-000000");

        nameText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Savoye LET.ttc"));

        TextView venueHeading = (TextView) rootView.findViewById(R.id.venueHeading);
        venueHeading.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));

        TextView ceremoniesText = (TextView) rootView.findViewById(R.id.ceremoniesText);
        ceremoniesText.setTypeface(descTF);

        TextView galleryText = (TextView) rootView.findViewById(R.id.galleryText);
        galleryText.setTypeface(descTF);

        venueText.setTypeface(descTF);

        dateText.setTypeface(descTF);
        daysToGoText.setTypeface(descTF);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.bridePic:
                updateImage = "bride";
                sendToCoupleImage();
                break;
            case R.id.ceremoniesLayout:
                // The ceremonies and gallery tiles only pass 1 or 2 to the host activity, which
                // decides what to show.
                _mOnClickEvent.OnClickEvent(1);
                break;
            case R.id.galleryLayout:
                _mOnClickEvent.OnClickEvent(2);
                break;
            case R.id.groomPic:
                updateImage = "groom";
                sendToCoupleImage();
                break;
            case R.id.venue_img:
                // The venue coordinates and label are copied into the shared Constants fields.
                // They are then joined into a map query of the form loc:latitude,longitude
                // followed by the label in parentheses. ACTION_VIEW lets the system pick an app
                // that handles that URI.
                Constants.latitude = Constants.WeddingLattitude;
                Constants.longitude = Constants.WeddingLongitude;
                Constants.Venue ="Sample Lawns, 12 Example Road, Opp. Metro Station, Sample City-000000";
                String venueurl = "http://maps.google.com/maps?q=loc:" + Constants.latitude + "," + Constants.longitude + " (" + Constants.Venue+ ")";
                if (Constants.latitude != null && Constants.longitude != null)
                {
                    Intent venueintent = new Intent(Intent.ACTION_VIEW,Uri.parse(venueurl));
                    startActivity(venueintent);

                }
                break;
            default:    //do nothing
                break;
        }
    }

    private void sendToCoupleImage(){
        Intent intent = new Intent(getActivity(), ChangeCoupleImageActivity.class);
        intent.putExtra("updateimage",updateImage);
        // Because this is the fragment's own startActivityForResult, the result from the image
        // screen comes back to this fragment tagged with request code 113.
        startActivityForResult(intent, 113);
    }

    /**
     * Callback the host activity must implement; position is 1 for the ceremonies tile and 2 for
     * the gallery tile.
     */
    public interface OnClickEvent {
        void OnClickEvent(int position);
    }
}

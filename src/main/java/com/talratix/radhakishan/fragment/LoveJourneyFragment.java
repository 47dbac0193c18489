/*
 * Builds a fixed story screen for a couple inside onCreateView. It inflates the layout and hands
 * both portrait views and their progress bars to Utils.setCenterCropImage. It then fills the name
 * and a long literal story text, applies two asset fonts, and finally resizes the name by device
 * type and measured height. The fragment keeps no fields, so each new view rebuilds all of this
 * from scratch.
 */
package com.talratix.radhakishan.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.utils.Utils;

/**
 * Holds no state; the view returned from onCreateView owns every widget touched here.
 */
public class LoveJourneyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_love_journey, container, false);

        TextView nameText = (TextView) view.findViewById(R.id.nameText);
        TextView descriptionText = (TextView) view.findViewById(R.id.descriptionText);
        ImageView bridePic = (ImageView) view.findViewById(R.id.bridePic);
        ImageView groomPic = (ImageView) view.findViewById(R.id.groomPic);
        ProgressBar bridePicBar = (ProgressBar) view.findViewById(R.id.bridePicBar);
        ProgressBar groomPicBar = (ProgressBar) view.findViewById(R.id.groomPicBar);

        // Both calls size the image from the same groom_pic_size dimension, rounded from its float
        // pixel value to the nearest int (120.6 becomes 121). They differ only in target view,
        // progress bar and the final "bride" or "groom" tag. The source string passed is empty, so
        // what appears depends on how Utils treats that.
        Utils.setCenterCropImage(getActivity(),"",bridePic,bridePicBar, Math.round(getResources().getDimension(R.dimen.groom_pic_size)),"bride");
        Utils.setCenterCropImage(getActivity(),"",groomPic,groomPicBar, Math.round(getResources().getDimension(R.dimen.groom_pic_size)),"groom");

        nameText.setText("Aarav & Diya");

        descriptionText.setText("A journey from an arrange marriage to a love marriage....\n\n" +
                "A journey from \"ME\" to \"WE\"...\uD83D\uDC9E\n\n" +
                "It all started on 04th Feb, 2018 when we met for the first time.\uD83D\uDC6B That was definitely a " +
                "positive meeting whose outcome was received on 25th Feb, 2018 when our family met for the first time " +
                "and finalised everything. That time we were not sure but after spending time together, we really started " +
                "feeling something for each other and after few meetings we got that connection...that \"DIL KI DOR\" wala " +
                "connection\uD83D\uDC95 and now we are so much deeply in love with each other that we can't even think of " +
                "our lives without each other. Gradually we came to know about each other's likes and dislikes. And the most " +
                "interesting thing in our relationship is our name Aarav & Diya..that's actually incredible.\uD83D\uDC96\n\n" +
                "Slowly we realized that true love is never blind but rather brings an added light.\n\n" +
                "From 04th Feb, 2018 till today, made lots of memories, shared lovely moments, celebrated each other's " +
                "birthday\uD83C\uDF82\uD83C\uDF70 \uD83C\uDF6B Gave and received lots of surprises \uD83D\uDE0D and now looking " +
                "forward to create unforgettable memories.\n\n" +
                "Doing little things for each other and thinking about each other's happiness makes our love a successful " +
                "love story and every day that passes by, makes our love for each grow even stronger.\n\n" +
                "Each day spend together is always very special for us... and in those special moments came the " +
                "first most important day of our life.. " +
                "16th July, 2018, the day we got engaged\uD83D\uDC8D. A day special not only for us but for our families " +
                "as well and now we are looking forward for " +
                "19th November, 2018 when we'll tie the knot.\n\n" +
                "Our relationship is not just an ordinary one. It's a friendship...a love..an unbreakable bond and much " +
                "more than that which is very difficult to describe in words. It actually feels great to love and be " +
                "loved. \uD83D\uDC97\uD83D\uDC9F\n\n" +
                "We both believe in \"love\" and \"marriage\".\uD83D\uDC97\uD83D\uDC96\n\n" +
                "And it's our belief that marriage is about becoming a team. You're going to spend the rest of " +
                "your life learning about each other, and every now and then, things blow up. But the beauty of " +
                "marriage is that if you picked the right person and you both love each other, you'll always " +
                "figure out a way to get through it. And the most important thing is when you realize that you want " +
                "to spend the rest of your life with somebody, you want the rest of your life to start as soon as possible " +
                "and so do we. We too are eagerly waiting for the most important day of our life \u27A1\uD83C\uDF39" +
                "19th November, 2018\uD83C\uDF39\n\n" +
                "\u2764" +
                "Aarav Weds Diya" +
                "\u2764");

        // Typeface.createFromAsset reads from the app's assets folder and throws at runtime if the
        // file is absent, so these paths must match the bundled files exactly, including the space
        // in the first name.
        nameText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Savoye LET.ttc"));
        Typeface descTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        descriptionText.setTypeface(descTF);


        // The font is set before this step so the measurement reflects it; measure(0, 0) means
        // MeasureSpec.UNSPECIFIED in both directions, giving the height the text wants before any
        // layout has run.
        nameText.measure(0, 0);
        int height = nameText.getMeasuredHeight();

        // is_phone is a resource string, so its value comes from whichever resource folder matches
        // the device configuration; only the exact content "phone" takes the phone branch.
        String deviceType = getResources().getString(R.string.is_phone);

        if (deviceType.contentEquals("phone")) {

            // The height is in pixels while setTextSize takes sp. On a phone, a measured height of
            // 80 drops the name to 58sp, while 60 leaves the layout's size. Any non-phone device
            // always gets 65sp, whatever its height.
            if (height > 65) {
                nameText.setTextSize(58f);
            }
        } else {
            nameText.setTextSize(65f);
        }

        return view;
    }

}

/*
 * Turns yyyy-MM-dd text into display strings and a countdown, loads square pictures through
 * Picasso, and hides the soft keyboard. Every date helper goes through parse, so text that does
 * not parse yields "" rather than an exception.
 */
package com.talratix.radhakishan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talratix.radhakishan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, picture loading and keyboard helpers shared by the screens. Dates come in as
 * yyyy-MM-dd.
 */
public class Utils {

    /**
     * One day in milliseconds; the L keeps the product in long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** "2018-11-19" gives "Nov 19, 2018"; a date that does not parse gives "". */
    public static String getDateWIthYear(String date) {
        return format(date, "MMM dd, yyyy");
    }

    /** "2018-11-19" gives "Monday, Nov 19, 2018"; a date that does not parse gives "". */
    public static String getDayDateWIthYear(String date) {
        return format(date, "EEEE, MMM dd, yyyy");
    }

    /**
     * The days from today to date, as "12 days to go"; "" once the day has come or passed, or
     * when the date does not parse.
     */
    public static String getDaysDifference(String date) {
        Date day = parse(date);
        if (day == null) {
            return "";
        }
        // Today is cut back to midnight to match parse, which gives midnight of the target day, so
        // the time of day never changes the count.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounding rather than truncating absorbs a day that is an hour short or long at a clock
        // change: 12 days spanning one is 11.96 days and still gives 12.
        long days = Math.round((day.getTime() - today.getTimeInMillis()) / (double) DAY_MILLIS);
        // Zero, for today, and negative counts, for past days, both give "".
        return days > 0 ? days + " days to go" : "";
    }

    private static Date parse(String date) {
        try {
            // SimpleDateFormat holds mutable state, so one is made per call instead of sharing a
            // static one; Locale.ENGLISH keeps month and weekday names in English on any device.
            // Parsing reads from the start of the text, so anything after a valid date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String date, String pattern) {
        Date day = parse(date);
        return day == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(day);
    }

    /**
     * Shows the picture at url center-cropped to size x size, or for an empty url the default
     * picture of type "bride" or "groom". The progress bar is hidden once the picture is set.
     */
    public static void setCenterCropImage(Context context, String url, ImageView imageView,
                                          final ProgressBar progressBar, int size, String type) {
        // url must not be null, since length() is called on it; an empty url skips Picasso
        // entirely.
        if (url.length() == 0) {
            // Only the exact text bride picks the bride picture; any other type, not just groom,
            // gives the groom picture.
            imageView.setImageResource(type.contentEquals("bride") ? R.drawable.default_bride : R.drawable.default_groom);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // resize then centerCrop scales the picture to fill a size by size square and crops what
        // overflows; both callbacks hide the bar, so a failed load does not leave it spinning.
        Picasso.with(context).load(url).resize(size, size).centerCrop().into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /** Keeps the soft keyboard hidden when the screen opens. */
    public static void disableSoftKeyBoard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /** Hides the soft keyboard that view's window shows. */
    public static void disableSoftkeyBoardOnButtonClicked(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the keyboard is hidden even if the user opened it on purpose; view only
        // supplies the window token.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * Checks the ceremonies list end to end: its six rows with their text and pictures, the map opened
 * from the Phere row, and the ceremony stored when a picture is tapped. Rows are fetched by
 * scrolling and drawing so that the RecyclerView binds them.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talratix.radhakishan.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CeremonyFragmentTest {

    /**
     * Expected row text in list order; DATES, TIMES and PICTURES run parallel to NAMES.
     */
    private static final String[] NAMES = {"Ganesh Puja", "Mahila Sangeet", "Sehra Bandi", "Ghur Chaddi", "Phere", "Reception"};
    private static final String[] DATES = {"Nov 18", "Nov 18", "Nov 19", "Nov 19", "Nov 19", "Nov 20"};
    private static final String[] TIMES = {"09:00 AM - 11:30 AM", "02:00 PM - 05:30 PM", "03:00 PM", "04:00 PM", "As per lagna", "07:00 PM"};
    private static final int[] PICTURES = {R.drawable.event_ganeshpuja, R.drawable.event_mahilasangeet,
            R.drawable.event_sehrabandi, R.drawable.event_ghurchaddi, R.drawable.event_phere, R.drawable.event_reception};

    /**
     * JUnit makes a new test object per test, so every test starts from a freshly launched,
     * signed-in home.
     */
    private final AppCompatActivity home = (AppCompatActivity) App.launch("verify");

    private View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout; the 50 ms of frames carry it out, or else
        // findViewHolderForAdapterPosition returns null and this throws.
        list.scrollToPosition(position);
        App.frames(home, 50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ceremoniesListedWithMapAndSelection() {
        // Opened twice, the second time over the first, so the count of six also shows that a
        // reopened screen does not add rows again.
        HomeActivityTest.choose(home, R.id.ceremoniesLayout);
        home.onBackPressed();
        HomeActivityTest.choose(home, R.id.ceremoniesLayout);
        RecyclerView list = HomeActivityTest.screen(home).getView().findViewById(R.id.ceremonyList);
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            View row = row(list, i);
            assertEquals(NAMES[i], text(row, R.id.ceremonyText));
            assertEquals(DATES[i], text(row, R.id.dateText));
            assertEquals(TIMES[i], text(row, R.id.timeText));
            HomeActivityTest.assertPicture(row, R.id.ceremony_image, R.id.progressBar1, PICTURES[i]);
        }
        // Only the first row's venue is fixed here; the Phere row's venue is read back and
        // compared with the map intent.
        assertEquals("At Home", text(row(list, 0), R.id.venueText));

        View phere = row(list, 4);
        App.tap(phere.findViewById(R.id.locationIcon));
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        String venue = text(phere, R.id.venueText);
        // The map query carries the wedding coordinates from Constants and the venue text shown in
        // the row.
        assertEquals("http://maps.google.com/maps?q=loc:28.619323,77.02444 (" + venue + ")", map.getDataString());
        assertEquals(venue, Constants.Venue);
        assertEquals(28.619323, Constants.latitude, 0);
        assertEquals(77.02444, Constants.longitude, 0);

        App.tap(row(list, 1).findViewById(R.id.ceremony_image));
        // The very object from the shared list is stored, not a copy.
        assertSame(Constants.ceremonyDeatail.get(1), Constants.selectedItemObject);
        assertEquals("Mahila Sangeet", Constants.selectedItemObject.getCeremoneyName());
    }
}

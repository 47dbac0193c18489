/*
 * Drives the wedding screen of a launched home activity under Robolectric, reading its texts and
 * pictures and tapping through to the map, ceremonies, gallery and full-screen picture viewer. The
 * view is looked up afresh on every access, so each check sees the screen as it stands after the
 * previous tap or back press.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratix.radhakishan.activity.ChangeCoupleImageActivity;
import com.talratix.radhakishan.fragment.CeremonyFragment;
import com.talratix.radhakishan.fragment.PhotoGalleryFragment;
import com.talratix.radhakishan.fragment.WeddingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeddingFragmentTest {

    private static final String VENUE = "Sample Lawns, 12 Example Road, Opp. Metro Station, Sample City-000000";

    /**
     * A fresh activity per test, since JUnit builds a new test instance for each test method.
     */
    private final AppCompatActivity home = (AppCompatActivity) App.launch("verify");

    private View wedding() {
        return HomeActivityTest.screen(home).getView();
    }

    /**
     * Yields null for a view that is not visible, so hidden fields such as the countdown can be
     * asserted with a single equality.
     */
    private String text(int id) {
        TextView view = wedding().findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void weddingScreenShowsTheDayAndLeadsOn() {
        HomeActivityTest.assertScreen(home, WeddingFragment.class, "Wedding");
        assertEquals("Aarav & Diya", text(R.id.nameText));
        assertEquals("Nov 19, 2018", text(R.id.dateText));
        assertEquals(null, text(R.id.daysToGoText)); // the day has passed
        assertEquals(VENUE, text(R.id.venueText));
        HomeActivityTest.assertPicture(wedding(), R.id.bridePic, R.id.bridePicBar, R.drawable.default_bride);
        HomeActivityTest.assertPicture(wedding(), R.id.groomPic, R.id.groomPicBar, R.drawable.default_groom);

        // The venue image must start a view intent whose data is a map query with fixed
        // coordinates and the venue text in brackets.
        App.tap(wedding().findViewById(R.id.venue_img));
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:28.619323,77.02444 (" + VENUE + ")", map.getDataString());

        App.tap(wedding().findViewById(R.id.ceremoniesLayout));
        App.frames(home, 100);
        HomeActivityTest.assertScreen(home, CeremonyFragment.class, "Ceremonies");
        // Back returns from ceremonies to the wedding screen, which must be showing again before
        // the gallery tile is tapped.
        home.onBackPressed();
        HomeActivityTest.assertScreen(home, WeddingFragment.class, "Wedding");
        App.frames(home, 100);
        App.tap(wedding().findViewById(R.id.galleryLayout));
        App.frames(home, 100);
        HomeActivityTest.assertScreen(home, PhotoGalleryFragment.class, "Photo Gallery");
    }

    @Test
    public void couplePicturesOpenFullScreenAndClose() {
        assertViewerShows(R.id.bridePic, "bride", R.drawable.default_bride);
        assertViewerShows(R.id.groomPic, "groom", R.drawable.default_groom);
    }

    /**
     * Each picture opens ChangeCoupleImageActivity with an updateimage extra naming which partner,
     * shows the matching default drawable full size, and finishes once its close button is tapped.
     */
    private void assertViewerShows(int picture, String extra, int drawable) {
        App.tap(wedding().findViewById(picture));
        Activity viewer = App.next(home);
        assertEquals(ChangeCoupleImageActivity.class, viewer.getClass());
        assertEquals(extra, viewer.getIntent().getStringExtra("updateimage"));
        ImageView full = viewer.findViewById(R.id.img_full_image);
        assertEquals(drawable, shadowOf(full.getDrawable()).getCreatedFromResId());
        App.tap(viewer.findViewById(R.id.close_btn));
        assertTrue(viewer.isFinishing());
    }
}

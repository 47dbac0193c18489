/*
 * Drives the home screen's navigation drawer: each item opens its screen with its title, and back
 * walks through opened screens before closing. The static helpers here are also used by the other
 * tests to open screens and check what they show.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratix.radhakishan.fragment.CeremonyFragment;
import com.talratix.radhakishan.fragment.HelpSupportFragment;
import com.talratix.radhakishan.fragment.InvitationFragment;
import com.talratix.radhakishan.fragment.LoveJourneyFragment;
import com.talratix.radhakishan.fragment.PhotoGalleryFragment;
import com.talratix.radhakishan.fragment.WeddingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final AppCompatActivity home = (AppCompatActivity) App.launch("verify");

    /** The toolbar's navigation button. */
    static View menuButton(AppCompatActivity home) {
        // The navigation button is found as the toolbar's first ImageButton child rather than by
        // id.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Opens the drawer and taps one of its items. */
    static void choose(AppCompatActivity home, int item) {
        App.tap(menuButton(home));
        // 400 ms lets the drawer slide fully open before one of its items is tapped.
        App.frames(home, 400);
        // The item is looked up inside the drawer's fragment view, so the id is searched only
        // among drawer items.
        App.tap(home.findViewById(R.id.fragment_navigation_drawer).findViewById(item));
        // 800 ms lets the drawer close and the new screen settle before anything is checked.
        App.frames(home, 800);
    }

    static Fragment screen(AppCompatActivity home) {
        // The screen shown is whichever fragment fills container_body.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static void assertScreen(AppCompatActivity home, Class<?> type, String title) {
        assertEquals(type, screen(home).getClass());
        assertEquals(title, ((TextView) home.findViewById(R.id.pageTittle)).getText().toString());
    }

    @Test
    public void drawerOpensEachScreenWithItsTitle() {
        assertScreen(home, WeddingFragment.class, "Wedding");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        App.tap(menuButton(home));
        App.frames(home, 400);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Clicking the menu button while the drawer is open closes it, so the button works as a
        // toggle.
        menuButton(home).performClick(); // the open drawer covers it: no finger reaches it
        App.frames(home, 400);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        // journeyBackground is a second way into the love journey screen besides journeyLayout;
        // the three arrays are read in parallel.
        int[] items = {R.id.ceremoniesLayout, R.id.galleryLayout, R.id.inviteLayout, R.id.helpLayout,
                R.id.journeyLayout, R.id.weddingLayout, R.id.journeyBackground};
        Class<?>[] screens = {CeremonyFragment.class, PhotoGalleryFragment.class, InvitationFragment.class,
                HelpSupportFragment.class, LoveJourneyFragment.class, WeddingFragment.class, LoveJourneyFragment.class};
        String[] titles = {"Ceremonies", "Photo Gallery", "Invitation Card", "Help & Support",
                "Our Love Journey", "Wedding", "Our Love Journey"};
        for (int i = 0; i < items.length; i++) {
            choose(home, items[i]);
            assertScreen(home, screens[i], titles[i]);
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        }
    }

    @Test
    public void backReturnsThroughTheScreensThenCloses() {
        choose(home, R.id.ceremoniesLayout);
        choose(home, R.id.galleryLayout);
        choose(home, R.id.inviteLayout);
        choose(home, R.id.ceremoniesLayout);
        assertScreen(home, CeremonyFragment.class, "Ceremonies");
        // After four choices only two back stack entries remain, with ceremonies on top; the backs
        // that follow pass through the previous screen, then Wedding, then finish the activity.
        assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
        choose(home, R.id.galleryLayout);

        home.onBackPressed();
        assertScreen(home, CeremonyFragment.class, "Ceremonies");
        home.onBackPressed();
        assertScreen(home, WeddingFragment.class, "Wedding");
        // The wedding screen is the last stop, so back does not finish the activity until it is
        // showing.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void helpAndLoveJourneyShowTheirContent() {
        choose(home, R.id.helpLayout);
        // The help text is searched across all its text views, wherever the mail address sits in
        // the layout.
        assertTrue(App.texts(screen(home).getView()).contains("apps@example.com"));

        choose(home, R.id.journeyLayout);
        View journey = screen(home).getView();
        assertEquals("Aarav & Diya", ((TextView) journey.findViewById(R.id.nameText)).getText().toString());
        assertTrue(((TextView) journey.findViewById(R.id.descriptionText)).getText().toString()
                .startsWith("A journey from an arrange marriage to a love marriage"));
        // Both pictures fall back to the default bride and groom drawables, with their progress
        // bars hidden.
        assertPicture(journey, R.id.bridePic, R.id.bridePicBar, R.drawable.default_bride);
        assertPicture(journey, R.id.groomPic, R.id.groomPicBar, R.drawable.default_groom);
    }

    static void assertPicture(View screen, int picture, int bar, int drawable) {
        // getCreatedFromResId tells which drawable resource the image was made from.
        assertEquals(drawable, shadowOf(((ImageView) screen.findViewById(picture)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.findViewById(bar).getVisibility());
    }
}

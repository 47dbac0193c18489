/*
 * Checks the photo gallery and invitation pagers: page counts, each page's picture and heading,
 * the circle indicator driving the pager, and the width scaling applied to loaded pictures. Pages
 * are waited for because gallery photos load through Picasso off the main thread.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratix.radhakishan.helper.Constants;
import com.talratix.radhakishan.helper.ImageTransformation;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagersTest {

    private final AppCompatActivity home = (AppCompatActivity) App.launch("verify");

    /** Opens the screen twice, the second time over the first, and returns its pager. */
    private ViewPager open(int item) {
        // Opening over an existing copy checks that reopening does not fill the shared lists
        // again; both screens use invitationPager.
        HomeActivityTest.choose(home, item);
        home.onBackPressed();
        HomeActivityTest.choose(home, item);
        return HomeActivityTest.screen(home).getView().findViewById(R.id.invitationPager);
    }

    /** Pages to position and returns the page shown, once its spinner has gone. */
    private View page(ViewPager pager, int position) throws InterruptedException {
        pager.setCurrentItem(position);
        // Headings count from 1, so position 1 of a five-page pager reads "2 of 5".
        String heading = (position + 1) + " of " + pager.getAdapter().getCount();
        for (int wait = 0; wait < 500; wait++) {
            App.frames(home, 10);
            // The pager keeps neighbouring pages as children too, so the one shown is found by its
            // heading.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (heading.equals(((TextView) page.findViewById(R.id.heading)).getText().toString())
                        && page.findViewById(R.id.progressBar1).getVisibility() == View.GONE) {
                    return page;
                }
            }
            // Real sleep as well as looper time, since Picasso decodes on its own threads in
            // wall-clock time; 500 rounds allow at least 5 seconds.
            Thread.sleep(10);
        }
        throw new AssertionError("page " + heading + " not shown");
    }

    private void assertIndicatorFollows(ViewPager pager) {
        CirclePageIndicator indicator = ((View) pager.getParent()).findViewById(R.id.titles);
        assertEquals(home.getResources().getColor(R.color.colorPrimary), indicator.getFillColor());
        pager.setCurrentItem(0);
        // Moving the indicator must move the pager with it.
        indicator.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void galleryPagesFivePhotosThroughPicasso() throws InterruptedException {
        ViewPager pager = open(R.id.galleryLayout);
        // Five photos in the shared list and in the adapter, even after opening the screen twice.
        assertEquals(5, Constants.ceremonyPhotos.size());
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            ImageView picture = page(pager, i).findViewById(R.id.img_full_image);
            assertEquals(i, pager.getCurrentItem());
            // A PicassoDrawable shows the picture came through Picasso rather than straight from a
            // resource.
            assertEquals("PicassoDrawable", picture.getDrawable().getClass().getSimpleName());
        }
        assertIndicatorFollows(pager);
    }

    @Test
    public void invitationPagesThreeCards() throws InterruptedException {
        ViewPager pager = open(R.id.inviteLayout);
        assertEquals(3, Constants.invitationCard.size());
        assertEquals(3, pager.getAdapter().getCount());
        int[] cards = {R.drawable.card_1, R.drawable.card_2, R.drawable.card_3};
        for (int i = 0; i < 3; i++) {
            ImageView card = page(pager, i).findViewById(R.id.img_full_image);
            // Cards are checked by the drawable resource they were made from.
            assertEquals(cards[i], shadowOf(card.getDrawable()).getCreatedFromResId());
        }
        assertIndicatorFollows(pager);
    }

    @Test
    public void picturesScaleToTheirViewsWidth() throws InterruptedException {
        ViewPager pager = open(R.id.galleryLayout);
        ImageView shown = page(pager, 0).findViewById(R.id.img_full_image);
        // An 80×60 bitmap scaled to the view's width keeps its 4:3 ratio, so a 400-wide view gives
        // 400 by 300.
        Bitmap scaled = ImageTransformation.getTransformation(shown).transform(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
        assertEquals(shown.getWidth(), scaled.getWidth());
        assertEquals(shown.getWidth() * 3 / 4, scaled.getHeight());

        Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // A new ImageView has not been laid out, so its width is 0 and the very same bitmap comes
        // back unscaled.
        assertSame(source, ImageTransformation.getTransformation(new ImageView(home)).transform(source));
    }
}

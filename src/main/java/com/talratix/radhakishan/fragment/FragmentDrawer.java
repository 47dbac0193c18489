/*
 * Runs the side navigation drawer. Its menu rows are RippleViews, and their ripple-complete
 * events, along with clicks on the share views, close the drawer and then pass an integer item
 * code to the FragmentDrawerListener set by the host after a short delay. The host must call setUp
 * after the view exists and before any item is tapped, because setUp supplies the DrawerLayout and
 * the container view that the handlers close. setUp also builds the ActionBarDrawerToggle, which
 * shows a custom menu icon, opens or closes the drawer from the toolbar's navigation button and
 * fades the toolbar while the drawer slides.
 */
package com.talratix.radhakishan.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.talratix.radhakishan.R;

public class FragmentDrawer extends Fragment implements RippleView.OnRippleCompleteListener,
        View.OnClickListener {

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    /**
     * The drawer's own view, found by id in setUp; closeDrawer is given this view.
     */
    private View containerView;
    /**
     * Receives the item codes. It must be set before any tap fires, because delayDisplayView calls
     * it without a null check.
     */
    private FragmentDrawerListener drawerListener;
    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * The empty public constructor the framework uses when it recreates the fragment.
     */
    public FragmentDrawer() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.view_left_swipe_layout, container, false);
        // Loaded once and shared by the six menu labels.
        final Typeface fontsRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        ((RippleView)layout.findViewById(R.id.journeyBackground)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.weddingLayout)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.ceremoniesLayout)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.journeyLayout)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.galleryLayout)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.inviteLayout)).setOnRippleCompleteListener(this);
        ((RippleView)layout.findViewById(R.id.helpLayout)).setOnRippleCompleteListener(this);

        (layout.findViewById(R.id.shareLayout)).setOnClickListener(this);
        (layout.findViewById(R.id.twtrShare)).setOnClickListener(this);
        (layout.findViewById(R.id.whtsAppShare)).setOnClickListener(this);


        ((TextView)layout.findViewById(R.id.weddingText)).setTypeface(fontsRegular);
        ((TextView)layout.findViewById(R.id.ceremoniesText)).setTypeface(fontsRegular);
        ((TextView)layout.findViewById(R.id.journeyText)).setTypeface(fontsRegular);
        ((TextView)layout.findViewById(R.id.galleryText)).setTypeface(fontsRegular);
        ((TextView)layout.findViewById(R.id.inviteText)).setTypeface(fontsRegular);
        ((TextView)layout.findViewById(R.id.helpText)).setTypeface(fontsRegular);

        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // Looked up in the activity, so the fragment must already be attached.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Makes the activity rebuild its options menu each time the drawer opens or
                // closes.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar down to half opacity at full open: offset 0 gives alpha 1,
                // offset 0.5 gives 0.75, and offset 1 gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        // With the built-in indicator off, the ic_navigation_menu drawable is shown instead. Taps
        // on it go to the toolbar navigation listener below.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigation_menu, getActivity().getTheme());
        mDrawerToggle.setHomeAsUpIndicator(upArrow);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isDrawerVisible is true while the drawer is even partly shown, so a tap during a
                // slide closes it.
                if (mDrawerLayout.isDrawerVisible(GravityCompat.START))
                {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                else
                {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        // Posted so that the indicator is synced after the layout has restored its open or closed
        // state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The drawer closes first, and the listener call follows after the delay, so the next
        // screen is chosen while the drawer slides shut.
        mDrawerLayout.closeDrawer(containerView);
        // Item codes: weddingLayout 0, ceremoniesLayout 1, galleryLayout 2, inviteLayout 3,
        // helpLayout 4, journeyBackground 5 and journeyLayout 8. Codes 6 and 7 come from onClick.
        switch(rippleView.getId()) {
            case R.id.journeyBackground:
                delayDisplayView(5);
                break;
            case R.id.weddingLayout:
                delayDisplayView(0);
                break;
            case R.id.ceremoniesLayout:
                delayDisplayView(1);
                break;
            case R.id.galleryLayout:
                delayDisplayView(2);
                break;
            case R.id.inviteLayout:
                delayDisplayView(3);
                break;
            case R.id.helpLayout:
                delayDisplayView(4);
                break;
            case R.id.journeyLayout:
                delayDisplayView(8);
                break;
        }
    }

    // introducing small delay in transition between fragments
    private void delayDisplayView(final int position) {
        // new Handler() binds to the calling thread's looper, which is the UI thread for these
        // callbacks, so the listener runs there 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerListener.onDrawerItemSelected(position);
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the drawer. Only twtrShare and whtsAppShare also send a code, 6 and
        // 7.
        mDrawerLayout.closeDrawer(containerView);
        switch(v.getId()){
            case R.id.twtrShare:
                delayDisplayView(6);
                break;
            case R.id.whtsAppShare:
                delayDisplayView(7);
                break;
        }
    }

    /**
     * Implemented by the host. The position it receives is one of the item codes above, not an
     * index into the menu layout.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(int position);
    }

}

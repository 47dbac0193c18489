/*
 * Runs the main screen: a toolbar, a navigation drawer and a content area that shows one section
 * fragment at a time. Drawer selections and clicks passed up from WeddingFragment both go through
 * displayView, which maps a position either to a fragment and title or to a share action.
 * replaceFragment swaps fragments and uses the fragment class name as both the back-stack entry
 * name and the tag. A back-stack listener resets the title after pops. WhatsApp and Gmail install
 * state is checked once in onCreate and kept in two flags that the share methods read.
 */
package com.talratix.radhakishan.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.fragment.CeremonyFragment;
import com.talratix.radhakishan.fragment.FragmentDrawer;
import com.talratix.radhakishan.fragment.HelpSupportFragment;
import com.talratix.radhakishan.fragment.InvitationFragment;
import com.talratix.radhakishan.fragment.LoveJourneyFragment;
import com.talratix.radhakishan.fragment.PhotoGalleryFragment;
import com.talratix.radhakishan.fragment.WeddingFragment;
import com.talratix.radhakishan.utils.Utils;

import java.util.List;

public class HomeActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, WeddingFragment.OnClickEvent
{
    /**
     * Toolbar title text, written both by displayView and by updateTitleAndDrawer.
     */
    TextView pageTittle;
    /**
     * Set only by WhatsAppInstalledOrNot during onCreate. shareWithWhatsApp reads it to choose
     * between sending and showing a toast.
     */
    private boolean whatsApp_app_installed=false;
    /**
     * Set only by GmailAppInstalledOrNot during onCreate. shareWithGMail reads it to decide
     * whether to target the Gmail app first or go straight to the email chooser.
     */
    private boolean gmail_app_installed=false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pageTittle=(TextView)findViewById(R.id.pageTittle);
        Typeface pageTittle_font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
        pageTittle.setTypeface(pageTittle_font);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar title is blanked so only the custom pageTittle text shows in the toolbar.
        getSupportActionBar().setTitle("");
        FragmentDrawer drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // The drawer is set up and given this listener before displayView, so later selections
        // route back to onDrawerItemSelected.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerListener(this);
        // Shows the Wedding section at start. It becomes back-stack entry one, which onBackPressed
        // treats as the last screen.
        displayView(0);

        //listen for changes in the back stack

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
        {
            @Override
            public void onBackStackChanged()
            {
                // Runs after every back-stack change, including pops from the back key and from
                // replaceFragment. This keeps the title in step with the fragment left in the
                // container, because displayView sets it only on a direct selection.
                Fragment current =
                        getSupportFragmentManager().findFragmentById(R.id.container_body);
                if (current != null)
                {
                    //update title and drawer state
                    updateTitleAndDrawer(current);

                }
            }

        });

        // Setting a listener makes the container clickable, so taps on its empty areas are
        // consumed there.
        findViewById(R.id.container_body).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

            }
        });

        WhatsAppInstalledOrNot();
        GmailAppInstalledOrNot();
    }

    private void WhatsAppInstalledOrNot()
    {
        PackageManager pm = getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, so
            // reaching the next line means the app is installed.
            pm.getApplicationInfo("com.whatsapp", 0);
            whatsApp_app_installed=true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            whatsApp_app_installed=false;
        }
    }

    private void GmailAppInstalledOrNot()
    {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo("com.google.android.gm", 0);
            gmail_app_installed=true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            gmail_app_installed=false;
        }
    }

    private void updateTitleAndDrawer(Fragment current)
    {
        // Matches the full class name against each known section. A fragment not listed leaves the
        // title unchanged.
        String fragClassName = current.getClass().getName();
        if (fragClassName.equals(WeddingFragment.class.getName()))
        {
            pageTittle.setText("Wedding");
        }
        else if (fragClassName.equals(CeremonyFragment.class.getName()))
        {
            pageTittle.setText("Ceremonies");
        }
        else if (fragClassName.equals(PhotoGalleryFragment.class.getName()))
        {
            pageTittle.setText("Photo Gallery");
        }
        else if (fragClassName.equals(InvitationFragment.class.getName()))
        {
            pageTittle.setText("Invitation Card");
        }
        else if (fragClassName.equals(HelpSupportFragment.class.getName()))
        {
            pageTittle.setText(getResources().getString(R.string.help_suport));
        }
        else if (fragClassName.equals(LoveJourneyFragment.class.getName()))
        {
            pageTittle.setText("Our Love Journey");
        }
    }

    @Override
    public void onDrawerItemSelected(int position)
    {
        displayView(position);
    }

    private void displayView(int position)
    {
        // The title defaults to the app name, but every fragment case overwrites it. The share
        // cases leave fragment null, so neither the container nor the title changes.
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position)
        {
            case 0:
                fragment = new WeddingFragment();
                title = "Wedding";
                break;
            case 1:
                fragment = new CeremonyFragment();
                title = "Ceremonies";
                break;
            case 2:
                fragment = new PhotoGalleryFragment();
                title = "Photo Gallery";
                break;
            case 3:
                fragment = new InvitationFragment();
                title = "Invitation Card";
                break;
            case 4:
                fragment = new HelpSupportFragment();
                title = getResources().getString(R.string.help_suport);
                break;
            case 5:
                fragment = new LoveJourneyFragment();
                title = "Our Love Journey";
                break;
            // Positions 6 and 7 start share intents instead of showing a section.
            case 6:
                shareWithGMail();
                break;
            case 7:
                shareWithWhatsApp();
                break;
            // Position 8 opens the same section as position 5.
            case 8:
                fragment = new LoveJourneyFragment();
                title = "Our Love Journey";
                break;
            default:
                break;
        }
        if (fragment != null)
        {
            try
            {
                // If the swap throws, the handler below relaunches the activity as a fresh task,
                // which discards the current back stack.
                replaceFragment(fragment);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // CLEAR_TASK with NEW_TASK clears the existing task, so the new HomeActivity
                // starts again from position 0.
                Intent i = new Intent(HomeActivity.this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }

            // The title is set here even when replaceFragment only popped back to an existing
            // entry and committed no new transaction.
            pageTittle.setText(title);
        }
    }

    public void shareWithGMail()
    {
        // The invitation text includes the formatted wedding date and a store link built from
        // getPackageName, so the link follows the installed package id.
        String message="Dear Friend,"+"\n"+"\n"+"Kishan & Radha request your gracious presence on the auspicious occasion of their wedding on "+ Utils.getDayDateWIthYear("2018-11-19")+"."+"\n"+"\n"+"Follow their wedding ceremony using Kishan Radha app.\n"+"\n"+
                "Android app:"+"\n"+"http://play.google.com/store/apps/details?id="+this.getPackageName()+"\n"+ "\n"+ "Wedding username: "+"k"+"\n"+"\n"+"Wedding Key: "+"r"
                +"\n"+"\n"+"Please accept this email as personal invitation. Looking forward to see you!";
        String subject="Wedding Invitation | "+"Kishan & Radha";
        if (gmail_app_installed)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // Lists every activity that accepts a plain-text ACTION_SEND and keeps the last one
            // whose package ends in ".gm" or whose class name contains "gmail". If none matches,
            // the intent stays implicit and the system chooses the handler.
            List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo best = null;
            for (ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null)
                intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex)
            {
                // Falls back to the generic email chooser if the selected target cannot be
                // started.
                sendEMailViaOther(message,subject);
            }
        }
        else
        {
            sendEMailViaOther(message,subject);
        }
    }

    private void sendEMailViaOther(String message, String subject)
    {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Unlike the plain-text intent above, the message/rfc822 type limits the chooser to
        // email-capable handlers.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        }
        catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(HomeActivity.this,
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareWithWhatsApp()
    {
        // Reads the flag set in onCreate, so an install made after the activity was created still
        // gets the toast until the activity is recreated.
        if (whatsApp_app_installed)
        {
            String message="Kishan & Radha request your gracious presence on the auspicious occasion of their wedding on " + Utils.getDayDateWIthYear("2018-11-19") + "." + "\n" + "\n" + "Follow their wedding ceremony using Kishan Radha app.\n" + "\n" +
                    "Android app:" + "\n" + "http://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n" + "\n" + "Wedding username: " + "k" + "\n" + "\n" + "Wedding Key: " + "r" + "\n" + "\n" + "Please accept this message as personal invitation. Looking forward to see you!";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // setPackage restricts resolution to WhatsApp, so no chooser appears.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
        else
        {
            Toast.makeText(this,"First Install WhatsApp",Toast.LENGTH_LONG).show();
        }
    }

    private void replaceFragment(Fragment fragment)
    {

        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // With flags 0, this pops the entries above the newest entry of that name, keeps that
        // entry, and returns true if anything was popped. For example, with Wedding, Ceremonies
        // and Gallery on the stack, choosing Ceremonies pops Gallery. If the section is already on
        // top, nothing is popped and the call returns false, but the tag lookup then finds it, so
        // no duplicate is added.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null)
        { //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.replace(R.id.container_body, fragment, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        // A count of 1 means only the first section remains. Finishing here avoids popping it and
        // leaving the container empty.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 1) finish();
        else super.onBackPressed();
    }

    @Override
    public void OnClickEvent(int pos)
    {
        // Clicks inside WeddingFragment reuse the drawer's position numbering.
        displayView(pos);
    }

}

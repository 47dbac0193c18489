/*
 * Shows a full-screen splash with two styled labels. After two seconds it opens HomeActivity if
 * the stored auth key equals "verify", otherwise SignInActivity, and finishes itself in both
 * cases. activityvisible, switched on in onResume and off in onPause, stops the jump from starting
 * while the splash is hidden. When that happens, the delayed Runnable stores itself in missedJump
 * for onResume to post again.
 */
package com.talratix.radhakishan.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.preference.MyPreference;

public class IntroActivity extends AppCompatActivity
{
    MyPreference myPreference;
    /**
     * True only between onResume and onPause. The delayed Runnable reads it on the main thread.
     */
    boolean activityvisible=false;
    /**
     * The delayed jump when it came while the splash was away; onResume posts it again.
     */
    Runnable missedJump;
    @Override
    protected void onResume()
    {
        super.onResume();
        activityvisible=true;
        if (missedJump!=null)
        {
            // Reposting gives a fresh two-second delay after the user returns. Clearing missedJump
            // keeps a later onResume from posting the same jump twice.
            new Handler().postDelayed(missedJump, 2000);
            missedJump=null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        activityvisible=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        // Holds the auth key that SignInActivity writes after a successful sign-in.
        myPreference=new MyPreference(IntroActivity.this);

        //setTypeface

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/royalacid.ttf");
        ((TextView) findViewById(R.id.groomText)).setTypeface(typeface);
        ((TextView) findViewById(R.id.brideText)).setTypeface(typeface);

        //go to nextActivity

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // If the user left during the delay, nothing starts until the splash is back in
                // front, and onResume then posts the jump again.
                if (activityvisible)
                {
                    // The null check comes first so contentEquals is never called on null. Only
                    // the exact value "verify" leads to HomeActivity; null, empty or any other
                    // value leads to sign-in.
                    if ((myPreference.getAuthKey()!=null) && (myPreference.getAuthKey().length()>0) && (myPreference.getAuthKey().contentEquals("verify")))
                    {
                        Intent main = new Intent(IntroActivity.this,HomeActivity.class);
                        startActivity(main);
                        // Finishing removes the splash, so pressing back on the next screen does
                        // not return here.
                        finish();
                    }
                    else
                    {
                        Intent main = new Intent(IntroActivity.this,SignInActivity.class);
                        startActivity(main);
                        finish();
                    }
                }
                else
                {
                    missedJump=this;
                }
            }
        }, 2000);
    }
}

/*
 * Signs the user in by checking the name and key typed into two fields against fixed values. On a
 * match it stores "verify" as the auth key and opens HomeActivity. The check runs when the
 * ripple-wrapped button finishes its ripple or when the keyboard's Go action fires, and empty
 * fields or a mismatch each show a warning dialog. A show/hide label switches the key field
 * between masked and visible text. A clickable "Get It Now" span starts an email request, which
 * goes to Gmail when the onCreate check found it installed and to an email chooser otherwise.
 */
package com.talratix.radhakishan.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.talratix.radhakishan.R;
import com.talratix.radhakishan.helper.CustomDialogs;
import com.talratix.radhakishan.preference.MyPreference;
import com.talratix.radhakishan.utils.Utils;

import java.util.List;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener,RippleView.OnRippleCompleteListener
{
    EditText nameEdit, keyEdit;
    TextView showPassword,belowText;
    Button signInButton;
    /**
     * Tracks whether the key is currently visible. It starts false to match the masked field.
     */
    boolean showPswrd = false;
    private MyPreference myPreference;
    boolean gmail_app_installed=false;
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.showPassword)
        {
            if (showPswrd)
            {
                showPswrd = false;
                keyEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPassword.setText("SHOW");
            }
            else
            {
                showPswrd = true;
                keyEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                showPassword.setText("HIDE");
            }
            // Focus moves to the key field with the caret at its end, so typing can continue right
            // after the toggle.
            nameEdit.clearFocus();
            keyEdit.requestFocus();
            keyEdit.setSelection(keyEdit.getText().length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        Utils.disableSoftKeyBoard(SignInActivity.this);
        // Must run before any sendEmail call, since gmail_app_installed is set only here.
        gmailInstalledOrNot();
        myPreference=new MyPreference(SignInActivity.this);

        nameEdit = (EditText) findViewById(R.id.editText1);
        keyEdit = (EditText) findViewById(R.id.editText2);
        showPassword = (TextView) findViewById(R.id.showPassword);
        belowText=(TextView) findViewById(R.id.belowText);
        signInButton = (Button) findViewById(R.id.signIn_btn);

        //editText and button typeface

        Typeface edittext_button_font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface textview_button_font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
        showPassword.setTypeface(textview_button_font);
        belowText.setTypeface(edittext_button_font);
        nameEdit.setTypeface(edittext_button_font);
        keyEdit.setTypeface(edittext_button_font);
        signInButton.setTypeface(edittext_button_font);


        //listeners for buttons and editTexts

        keyEdit.setOnEditorActionListener(SignInActivity.this);
        showPassword.setOnClickListener(this);
        ((RippleView)findViewById(R.id.login_btn_layout)).setOnRippleCompleteListener(this);
       // set color for editText underLine

        nameEdit.getBackground().setColorFilter(Color.parseColor("#D3C28F"), PorterDuff.Mode.SRC_IN);
        keyEdit.getBackground().setColorFilter(Color.parseColor("#D3C28F"), PorterDuff.Mode.SRC_IN);

        //below text

        SpannableString below_ss = new SpannableString("Don't have a wedding key/Looking for your own app? Get It Now.");
        // Offsets 51 to 61 cover "Get It Now" without the final period. "app?" ends at index 49,
        // the space is at 50, "Get" starts at 51 and "Now" ends at 60, and span ends are
        // exclusive.
        below_ss.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xD3, 0xC2, 0x8F)), 51, 61, 0);
        below_ss.setSpan(getItNowSpan, 51, 61, 0);
        below_ss.setSpan(new UnderlineSpan(), 51, 61, 0);
        belowText.setText(below_ss);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it onClick never
        // fires.
        belowText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * A field initialiser runs at construction, before onCreate, so getItNowSpan already exists
     * when onCreate attaches it.
     */
    ClickableSpan getItNowSpan=new ClickableSpan() {
        @Override
        public void onClick(View widget)
        {
            // Sets the same text and spans again, restoring the label's initial styling before the
            // email is sent.
            SpannableString below_ss = new SpannableString("Don't have a wedding key/Looking for your own app? Get It Now.");
            below_ss.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xD3, 0xC2, 0x8F)), 51, 61, 0);
            below_ss.setSpan(getItNowSpan, 51, 61, 0);
            below_ss.setSpan(new UnderlineSpan(), 51, 61, 0);
            belowText.setText(below_ss);
            String to=getResources().getString(R.string.app_email);
            String subject="I want WeddingCard app";
            sendEmail(to,subject);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the ForegroundColorSpan and UnderlineSpan decide the look.
            ds.setUnderlineText(false);
        }
    };

    private void sendEmail(String to,String subject)
    {
        // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
        String[] TO = {to};
        if (gmail_app_installed) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.make_my_app));
            // Picks the last handler whose package ends in ".gm" or whose class name contains
            // "gmail". If none matches, the intent stays implicit.
            List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo best = null;
            for (ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null)
                intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // The fallback builds a new intent, so the recipient and subject are passed along
                // again.
                sendEMailViaOther(to, subject);
            }
        }
        else
        {
            sendEMailViaOther(to,subject);
        }
    }

    private void sendEMailViaOther(String to, String subject)
    {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.make_my_app));
        try
        {
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        }
        catch (android.content.ActivityNotFoundException ex)
        {
            Toast.makeText(SignInActivity.this,
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(RippleView rv)
    {
        // The id check means only the sign-in ripple layout triggers verification.
        if(rv.getId()==R.id.login_btn_layout)
        {
            verifyCredentialsSignIn();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
            verifyCredentialsSignIn();
            // Returning true consumes the Go action. Any other action returns false, leaving the
            // default handling in place.
            return true;
        }
        return false;
    }

    private void verifyCredentialsSignIn()
    {
        Utils.disableSoftkeyBoardOnButtonClicked(SignInActivity.this,signInButton);
        // The order of checks decides which dialog appears: empty name first, then empty key, then
        // a mismatch. For example, with both fields empty only "Please enter name" is shown.
        if (nameEdit.getText().toString().length() != 0)
        {
            if (keyEdit.getText().toString().length() != 0)
            {
                // Both inputs are lowercased before comparing, so the match ignores letter case.
                if (nameEdit.getText().toString().toLowerCase().contentEquals("k") && keyEdit.getText().toString().toLowerCase().contentEquals("r"))
                {
                    // The stored key lets IntroActivity skip this screen on later launches.
                    myPreference.setAuthKey("verify");
                    Intent i = new Intent(SignInActivity.this, HomeActivity.class);
                    // CLEAR_TASK with NEW_TASK removes this activity from the task, so pressing
                    // back in HomeActivity does not return to sign-in.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                else {
                    CustomDialogs.showWarningDialog(SignInActivity.this, "Username or password not correct",
                            getResources().getString(R.string.ok), true).show();
                }
            }
            else {
                CustomDialogs.showWarningDialog(SignInActivity.this, "Please enter key",
                        getResources().getString(R.string.ok), true).show();
            }
        }
        else {
            CustomDialogs.showWarningDialog(SignInActivity.this, "Please enter name",
                    getResources().getString(R.string.ok), true).show();
        }
    }

    private void gmailInstalledOrNot()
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
}

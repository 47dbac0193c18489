/*
 * Checks the sign-in screen: the order of its checks and their warning dialogs, what a correct
 * sign-in stores and starts, the show/hide toggle of the key field, and the Get It Now mail link
 * with its fallbacks. Every test starts from a launch with no stored key, so the sign-in screen is
 * showing.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talratix.radhakishan.activity.HomeActivity;
import com.talratix.radhakishan.preference.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private Activity signIn = App.launch(null);

    /**
     * Fills both fields at once; an empty string leaves that field blank.
     */
    private void type(String name, String key) {
        ((EditText) signIn.findViewById(R.id.editText1)).setText(name);
        ((EditText) signIn.findViewById(R.id.editText2)).setText(key);
    }

    private void tapSignIn() {
        App.tap(signIn.findViewById(R.id.signIn_btn));
        // 600 ms of frames gives a warning dialog or the next screen's start time to settle.
        App.frames(signIn, 600);
    }

    private void assertWarning(String message) {
        // The latest dialog is the one the last attempt showed; each check closes it, so the next
        // attempt's dialog is a new one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismiss runs as posted work, so the looper is idled before checking that the dialog
        // has closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A warning never starts another screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    private void assertHomeStarted() {
        Intent home = shadowOf(signIn).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these flags: home starts a new task and clears the old one, so back from home
        // does not return to sign-in.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("verify", new MyPreference(signIn).getAuthKey());
    }

    @Test
    public void signInRules() {
        tapSignIn();
        // The name is checked before the key: with both empty, only the name warning shows.
        assertWarning("Please enter name");
        type("k", "");
        ((TextView) signIn.findViewById(R.id.editText2)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // The keyboard's Go action runs the same checks as the button.
        assertWarning("Please enter key");
        type("k", "x");
        tapSignIn();
        assertWarning("Username or password not correct");
        // A trailing space is not trimmed away, so "k " is refused.
        type("k ", "r");
        tapSignIn();
        assertWarning("Username or password not correct");
        // Failed attempts store nothing.
        assertNull(new MyPreference(signIn).getAuthKey());

        // Name and key are compared ignoring case.
        type("K", "R");
        tapSignIn();
        assertHomeStarted();
        type("k", "r");
        ((TextView) signIn.findViewById(R.id.editText2)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertHomeStarted();
    }

    @Test
    public void showHideTogglesKeyField() {
        TextView label = signIn.findViewById(R.id.showPassword);
        EditText key = signIn.findViewById(R.id.editText2);
        key.setText("secret");
        App.tap(label);
        assertEquals("HIDE", label.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, key.getInputType());
        // After each toggle the key field keeps focus and the cursor sits after its 6 characters.
        assertTrue(key.hasFocus());
        assertEquals(6, key.getSelectionStart());
        App.tap(label);
        assertEquals("SHOW", label.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, key.getInputType());
        assertEquals(6, key.getSelectionEnd());
    }

    private static void tapGetItNow(Activity activity) {
        TextView below = activity.findViewById(R.id.belowText);
        Spanned text = (Spanned) below.getText();
        // Only the first clickable span is used, and it must cover exactly the words Get It Now.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Get It Now", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // onClick is called directly because a span is not a view that tap could hit.
        link.onClick(below);
    }

    private static void assertRequestMail(Intent mail) {
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The request goes to one fixed support address, with a fixed subject and the make_my_app
        // text as its body.
        assertArrayEquals(new String[]{"apps@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("I want WeddingCard app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.make_my_app),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getItNowMailsThroughChooserOrSaysNoClient() {
        tapGetItNow(signIn);
        Intent chooser = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertRequestMail(mail);

        // Robolectric now refuses intents that no installed activity handles, so the link falls
        // back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapGetItNow(signIn);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getItNowMailsThroughGmailWhenInstalled() throws Exception {
        ComponentName gmail = installGmail();
        // A fresh launch after installing, so the sign-in screen is created with Gmail already
        // present.
        Activity withGmail = App.launch(null);
        tapGetItNow(withGmail);
        Intent mail = shadowOf(withGmail).getNextStartedActivity();
        assertEquals(gmail, mail.getComponent());
        assertEquals("text/plain", mail.getType());
        assertRequestMail(mail);
    }

    /** Installs a Gmail whose compose screen takes ACTION_SEND of text/plain. */
    static ComponentName installGmail() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gm";
        packages.installPackage(info);
        ComponentName compose = new ComponentName(info.packageName, "com.google.android.gm.ComposeActivityGmail");
        // The compose activity is registered by component, so explicit intents to it resolve.
        packages.addActivityIfNotPresent(compose);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // The filter lets queries for ACTION_SEND of text/plain find this compose activity.
        packages.addIntentFilterForActivity(compose, filter);
        return compose;
    }
}

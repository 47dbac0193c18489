/*
 * Checks the two share buttons in the drawer. The mail share goes straight to Gmail when it is
 * installed, otherwise through a chooser, or shows a toast when no mail app exists. The WhatsApp
 * share targets its package or asks for it to be installed. In every case the shared text holds
 * the invitation.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AppCompatActivity;

import com.talratix.radhakishan.fragment.WeddingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static void assertInvitation(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Parts of the shared text: the wedding day, a link to the app's store page and the
        // sign-in name and key; each assert prints the whole text on failure.
        assertTrue(text, text.contains("their wedding on Monday, Nov 19, 2018."));
        assertTrue(text, text.contains("http://play.google.com/store/apps/details?id=com.talratix.radhakishan\n"));
        assertTrue(text, text.contains("Wedding username: k\n\nWedding Key: r\n"));
    }

    private static void assertMail(Intent mail) {
        assertInvitation(mail);
        assertEquals("Wedding Invitation | Kishan & Radha", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Shares from the drawer; the screen and its title stay as they were. */
    private static Intent share(AppCompatActivity home, int button) {
        HomeActivityTest.choose(home, button);
        HomeActivityTest.assertScreen(home, WeddingFragment.class, "Wedding");
        // Null when nothing could be started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void mailGoesToGmailWhenInstalled() throws Exception {
        ComponentName gmail = SignInActivityTest.installGmail();
        // twtrShare is the mail button in this test.
        Intent mail = share((AppCompatActivity) App.launch("verify"), R.id.twtrShare);
        assertEquals(gmail, mail.getComponent());
        assertEquals("text/plain", mail.getType());
        assertMail(mail);
    }

    @Test
    public void mailGoesThroughChooserOrSaysNoClient() {
        AppCompatActivity home = (AppCompatActivity) App.launch("verify");
        Intent chooser = share(home, R.id.twtrShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertMail(mail);

        // From here Robolectric refuses intents that no installed activity handles, so the app's
        // no-client toast runs and nothing is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(share(home, R.id.twtrShare));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppGetsTheInvitationWhenInstalled() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing just the package is enough for the app to treat WhatsApp as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Intent share = share((AppCompatActivity) App.launch("verify"), R.id.whtsAppShare);
        // The intent names the WhatsApp package, so it goes straight there with no chooser.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
        assertInvitation(share);
    }

    @Test
    public void whatsAppMissingAsksToInstallIt() {
        assertNull(share((AppCompatActivity) App.launch("verify"), R.id.whtsAppShare));
        assertEquals("First Install WhatsApp", ShadowToast.getTextOfLatestToast());
    }
}

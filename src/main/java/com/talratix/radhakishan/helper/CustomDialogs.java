/*
 * Builds the app's shared alert dialogs and leaves it to the caller to decide when to show them.
 */
package com.talratix.radhakishan.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialogs shared by the screens.
 */
public class CustomDialogs {

    /**
     * A message with one button that closes it. The caller shows the dialog.
     */
    public static Dialog showWarningDialog(Context context, String message, String buttonText, boolean cancelable) {
        // A null listener leaves the positive button only dismissing the dialog; with cancelable
        // false the back key no longer closes it either.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .setCancelable(cancelable)
                .create();
    }
}

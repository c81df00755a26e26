/*
 * Stand-in for the old Facebook SDK's Facebook class (com.facebook.android), which no package
 * registry serves and whose sign-in and feed service can't be had here. Only the members that
 * the app calls: authorize opens the session at once and reports it complete, with no real
 * sign-in; dialog shows the post it is given in an AlertDialog, whose button completes it and
 * which cancels otherwise. Nothing goes over the network.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class Facebook {

    public static final int FORCE_DIALOG_AUTH = -1;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private boolean sessionValid;

    public Facebook(String appId) {
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
        sessionValid = true;
        listener.onComplete(new Bundle());
    }

    public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(parameters.getString("name"))
                .setMessage(parameters.getString("caption"))
                .setPositiveButton("Publicar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onComplete(new Bundle());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                }).show();
    }
}

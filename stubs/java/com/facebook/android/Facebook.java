/*
 * Stand-in for the old Facebook SDK's Facebook class (com.facebook.android), which no package
 * registry serves and whose sign-in and feed service can't be had here. Only the members that
 * the app calls.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {

    public static final int FORCE_DIALOG_AUTH = -1;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public Facebook(String appId) {
    }

    public boolean isSessionValid() {
        return false;
    }

    public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
    }
}

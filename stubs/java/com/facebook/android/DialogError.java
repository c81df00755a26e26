/*
 * Stand-in for the old Facebook SDK's DialogError (com.facebook.android), which no package
 * registry serves: an error of a Facebook dialog.
 */
package com.facebook.android;

public class DialogError extends Throwable {
}

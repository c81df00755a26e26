/*
 * Stand-in for the old Facebook SDK's FacebookError (com.facebook.android), which no package
 * registry serves: an error that Facebook reports.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
}

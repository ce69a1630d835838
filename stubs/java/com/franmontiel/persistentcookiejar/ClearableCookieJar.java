/*
 * Stand-in for the PersistentCookieJar library (not served by Maven Central): only the members
 * that the app calls, keeping OkHttp cookies in memory and in SharedPreferences.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A cookie jar that the app's own PersistentCookieJar implements. */
public interface ClearableCookieJar extends CookieJar {
}

/*
 * Stand-in for the PersistentCookieJar library (not served by Maven Central): only the members
 * that the app calls.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The cookies in memory; its iterator removes too. */
public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);

    void clear();
}

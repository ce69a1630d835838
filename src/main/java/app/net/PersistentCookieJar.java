/*
 * Cookie jar that keeps cookies in an in-memory cache backed by a persistor. The constructor loads
 * every persisted cookie into the cache. Saving writes to both stores, and loading for a request
 * returns the matching cookies while removing expired ones from both. Methods are synchronized on
 * the jar, the same lock that ApiClient.clearCookies takes.
 */
package app.net;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersistentCookieJar implements ClearableCookieJar {

    public CookieCache cookieCache;
    public CookiePersistor cookiePersistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cookieCache = cache;
        this.cookiePersistor = persistor;

        List<Cookie> cookies = persistor.loadAll();
        cache.addAll(cookies);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieCache.addAll(cookies);
        cookiePersistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> validCookies = new ArrayList<>();
        List<Cookie> expiredCookies = new ArrayList<>();

        for (Iterator<Cookie> it = cookieCache.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();
            // Expiry is compared with the current wall-clock time in milliseconds; an expired
            // cookie is removed even if it would match the URL.
            if (currentCookie.expiresAt() < System.currentTimeMillis()) {
                expiredCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }
        // Expired cookies are removed from the persistor in a single call after the loop.
        cookiePersistor.removeAll(expiredCookies);
        return validCookies;
    }
}

package app.net;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import h.n;
import h.y;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersistentCookieJar implements ClearableCookieJar {

    public CookieCache cookieCache;
    public CookiePersistor cookiePersistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cookieCache = cache;
        this.cookiePersistor = persistor;

        List<n> cookies = ((SharedPrefsCookiePersistor) persistor).c();
        cache.addAll(cookies);
    }

    @Override
    public synchronized void b(y url, List<n> cookies) {
        cookieCache.addAll(cookies);
        cookiePersistor.a(cookies);
    }

    @Override
    public synchronized List<n> a(y url) {
        List<n> validCookies = new ArrayList<>();
        List<n> expiredCookies = new ArrayList<>();

        for (Iterator<n> it = cookieCache.iterator(); it.hasNext(); ) {
            n currentCookie = it.next();
            if (currentCookie.c < System.currentTimeMillis()) {
                expiredCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.a(url)) {
                validCookies.add(currentCookie);
            }
        }
        cookiePersistor.removeAll(expiredCookies);
        return validCookies;
    }
}

// Stand-in for the unserved library com.tamic.novate:novate: only the members this app calls.
package com.tamic.novate.cookie;

import com.tamic.novate.cache.CookieCacheImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** An okhttp CookieJar: cookies live in the cache and are kept by the persistor across restarts. */
public class NovateCookieManager implements CookieJar {
    private final CookieCacheImpl cache;
    private final SharedPrefsCookiePersistor persistor;

    public NovateCookieManager(CookieCacheImpl cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    /** The unexpired cookies that match url; expired ones are dropped. */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cache) {
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            for (Cookie cookie : expired) cache.remove(cookie);
            persistor.removeAll(expired);
        }
        return valid;
    }

    /** Forgets every cookie, in memory and on disk. */
    public void clear() {
        cache.clear();
        persistor.clear();
    }
}

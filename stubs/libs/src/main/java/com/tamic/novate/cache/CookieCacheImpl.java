// Stand-in for the unserved library com.tamic.novate:novate: only the members this app calls.
package com.tamic.novate.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/** Cookies held in memory; a cookie replaces one of the same name, domain and path. */
public class CookieCacheImpl implements Iterable<Cookie> {
    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                if (sameIdentity(it.next(), cookie)) it.remove();
            }
            cookies.add(cookie);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    /** A snapshot, so callers may remove through the cache while walking it. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        return new ArrayList<>(cookies).iterator();
    }

    public synchronized void remove(Cookie cookie) {
        cookies.remove(cookie);
    }

    static boolean sameIdentity(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }
}

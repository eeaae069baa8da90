/*
 * Converts locales both ways: parseLocale builds a Locale from a tag string, and updateLocale
 * flattens the configuration's locales into strings sent as "setLocale" over the delegate's
 * MethodChannel. The constructor stores a FilterCallback tied to this manager in the delegate's
 * extra field.
 */
package app.locale;

import app.events.MultiDispatch;

import app.callback.FilterCallback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.messaging.MethodChannel;

public final class LocaleManager2 {
    public final Context context;
    public final MultiDispatch delegate;

    public LocaleManager2(Context context, MultiDispatch delegate) {
        FilterCallback consumer = new FilterCallback(this, 23);
        this.context = context;
        this.delegate = delegate;
        delegate.extra = consumer;
    }

    // Splits a tag such as "zh_Hans_CN" into language, an optional four-letter script and a two- or three-letter region.
    public static Locale parseLocale(String str) {
        // Underscores become hyphens; the limit of -1 keeps empty trailing parts, so "en-" gives
        // ["en", ""] and no region.
        String[] parts = str.replace('_', '-').split("-", -1);
        String language = parts[0];
        int index = 1;
        String script;
        if (parts.length > 1 && parts[1].length() == 4) {
            script = parts[1];
            index = 2;
        } else {
            script = "";
        }
        // Example: "en-US" has no four-letter second part, so index stays 1 and the region is
        // "US"; "es-419" keeps its three-character region.
        String country = parts.length > index && parts[index].length() >= 2 && parts[index].length() <= 3 ? parts[index] : "";
        // Only the script case goes through Locale.Builder, which rejects ill-formed values with
        // IllformedLocaleException.
        return script.isEmpty() ? new Locale(language, country) : new Locale.Builder().setLanguage(language).setScript(script).setRegion(country).build();
    }

    public final void updateLocale(Configuration configuration) {
        ArrayList arrayList = new ArrayList();
        LocaleList locales = configuration.getLocales();
        for (int i = 0; i < locales.size(); i++) {
            arrayList.add(locales.get(i));
        }
        MultiDispatch multiDispatch = this.delegate;
        ArrayList localeParts = new ArrayList();
        Iterator iterator = arrayList.iterator();
        // Each locale adds four strings in a fixed order (language, country, script, variant), so
        // the receiver reads them in groups of four.
        while (iterator.hasNext()) {
            Locale locale = (Locale) iterator.next();
            localeParts.add(locale.getLanguage());
            localeParts.add(locale.getCountry());
            localeParts.add(locale.getScript());
            localeParts.add(locale.getVariant());
        }
        ((MethodChannel) multiDispatch.payload).invokeMethod("setLocale", localeParts, null);
    }
}

// Stand-in for Crashlytics' settings controller (Crashlytics is not part of the build; its fields are obfuscated
// in the merged code): context a, request b, parser c, cache e, call f, current settings h, pending task i.
package com.google.firebase.crashlytics.internal.settings;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

public final class SettingsController {
    public Context a;
    public Request b = new Request();
    public final Parser c = new Parser();
    public final Cache e = new Cache();
    public Object f;
    public final AtomicReference<Settings> h = new AtomicReference<>();
    public final AtomicReference<TaskCompletionSource<Settings>> i = new AtomicReference<>(new TaskCompletionSource<>());

    public static final class Request extends settings.SettingsRequest {
        public String f;
    }

    public static final class Parser {
        public Settings parseSettingsJson(JSONObject json) {
            return new Settings(json.optLong("expires_at", 0));
        }
    }

    public static final class Cache {
        public void writeCachedSettings(long expiresAtMillis, JSONObject json) {
        }
    }
}

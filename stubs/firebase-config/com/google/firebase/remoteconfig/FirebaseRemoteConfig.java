// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not served here. There
// is no server: a value is the one given through override(), else the one of the local settings
// file (assets/remote_config.json, a JSON object of key to value, read on fetch and used once
// activated), else the app's default, else the type's empty value.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    /** The local settings file in the app's assets. */
    public static final String LOCAL_SETTINGS_ASSET = "remote_config.json";

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> overrides = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    /** Read by the last fetch and not yet activated; null when there is none. */
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The stand-in's entry point for local settings (a run or a test sets them): the value is
     * used for the key above the settings file and the defaults. Null takes the override away.
     */
    public static void override(String key, Object value) {
        synchronized (FirebaseRemoteConfig.class) {
            if (value == null) {
                overrides.remove(key);
            } else {
                overrides.put(key, String.valueOf(value));
            }
        }
    }

    /** The settings only pace fetches from a server; the local file may be read at any time. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(),
                    value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the local settings file of the default FirebaseApp's application (no file: no
     * values). Fails when there is no default FirebaseApp to give the application.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Map<String, String> values = new HashMap<>();
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            try (InputStream in = context.getAssets().open(LOCAL_SETTINGS_ASSET)) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, String.valueOf(json.get(key)));
                }
            } catch (FileNotFoundException noFile) {
                // no local settings: only the defaults and overrides apply
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            fetched = values;
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; true if that changed them. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String value(String key) {
        synchronized (FirebaseRemoteConfig.class) {
            if (overrides.containsKey(key)) {
                return overrides.get(key);
            }
        }
        synchronized (this) {
            return active.containsKey(key) ? active.get(key) : defaults.get(key);
        }
    }
}

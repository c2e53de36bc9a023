// Stand-in for the OneSignal SDK (com.onesignal:OneSignal, 4.x API), not served here: there is no
// push host, so tags are kept in memory for the process, where a run or a test reads them through
// getTags(). No in-app message is ever shown, so its triggers and click handler go nowhere.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new HashMap<>();

    private OneSignal() {
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void deleteTag(String key) {
        tags.remove(key);
    }

    /** A copy of the tags sent and not deleted. */
    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(tags);
    }

    public static void addTrigger(String key, Object value) {
    }

    public static void removeTriggerForKey(String key) {
    }

    public static void setInAppMessageClickHandler(OSInAppMessageClickHandler handler) {
    }

    public interface OSInAppMessageClickHandler {

        void inAppMessageClicked(OSInAppMessageAction result);
    }
}

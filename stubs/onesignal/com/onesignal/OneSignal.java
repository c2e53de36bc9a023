// Stand-in for the OneSignal SDK (com.onesignal:OneSignal, 4.x API), not served here: there is no
// push host, so tags and in-app triggers are kept in memory for the process, where a run or a test
// reads them through getTags() and getTriggerValueForKey(). No in-app message is ever shown.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new HashMap<>();
    private static final Map<String, Object> triggers = new HashMap<>();
    private static OSInAppMessageClickHandler inAppMessageClickHandler;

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

    public static synchronized void addTrigger(String key, Object value) {
        triggers.put(key, value);
    }

    public static synchronized void removeTriggerForKey(String key) {
        triggers.remove(key);
    }

    public static synchronized Object getTriggerValueForKey(String key) {
        return triggers.get(key);
    }

    /** Kept for the in-app messages, none of which are shown without the host. */
    public static synchronized void setInAppMessageClickHandler(OSInAppMessageClickHandler handler) {
        inAppMessageClickHandler = handler;
    }

    public interface OSInAppMessageClickHandler {

        void inAppMessageClicked(OSInAppMessageAction result);
    }
}

// Stand-in for the OneSignal SDK (com.onesignal:OneSignal, 4.x API), not served here: the action
// of a click in an in-app message, named by the message's button.
package com.onesignal;

public class OSInAppMessageAction {

    private final String clickName;

    public OSInAppMessageAction(String clickName) {
        this.clickName = clickName;
    }

    public String getClickName() {
        return clickName;
    }
}

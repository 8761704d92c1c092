// Stand-in for the GeTui push SDK's GTNotificationMessage (not served here). The app only receives
// it in callbacks it leaves empty, so it carries nothing.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}

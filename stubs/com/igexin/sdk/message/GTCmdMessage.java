// Stand-in for the GeTui push SDK's GTCmdMessage (not served here). The app only receives it in a
// callback it leaves empty, so it carries nothing.
package com.igexin.sdk.message;

public class GTCmdMessage {
}

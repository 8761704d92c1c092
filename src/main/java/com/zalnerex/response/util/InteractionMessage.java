/*
 * Event-name constants whose string values match their field names exactly.
 */
package com.zalnerex.response.util;

public interface InteractionMessage {

    String MAIN_ACTIVITY_ONRESTART = "MAIN_ACTIVITY_ONRESTART";
    String SERVICE_ACTIVITY_ONRESTART = "SERVICE_ACTIVITY_ONRESTART";
    String UPDATE_SELECT_MODE_COUNT = "UPDATE_SELECT_MODE_COUNT";
}

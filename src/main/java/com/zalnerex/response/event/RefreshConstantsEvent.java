/*
 * Event that carries no data, so its type alone is the signal.
 */
package com.zalnerex.response.event;

public class RefreshConstantsEvent {
    public RefreshConstantsEvent(){

    }
}

package com.zalnerex.service.control;

/**
 * The caller's own say on whether a control applies.
 */
public interface ControlSwitch {
    boolean isControlled(String forbidId);
}

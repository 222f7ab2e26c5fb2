/*
 * Event object carrying a single flag, isExit, which its constructor sets.
 */
package com.welvitix.zuwo.module.model;

public class EventAppExit {
    public boolean isExit;
    public EventAppExit(boolean isExit) {
        this.isExit = isExit;
    }
}

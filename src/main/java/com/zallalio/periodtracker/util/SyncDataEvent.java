package com.zallalio.periodtracker.util;

/**
 * Posted on the EventBus to ask MainActivity for a refresh: the action type names what to reload
 * (IS_UPDATE_CALENDAR or IS_UPDATE_DAILY), the message tells whether the change succeeded.
 */
public class SyncDataEvent {
    private String actionType;
    private String message;

    public SyncDataEvent(String actionType, String message) {
        this.actionType = actionType;
        this.message = message;
    }

    public String getActionType() {
        return actionType;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Wraps one ServiceAction, STOP, RESTART or UPDATE, that is fixed at construction.
 */
package com.drabenix.wawaji.utils;

public class ServiceMessage {

    public enum ServiceAction {
        STOP, RESTART, UPDATE
    }

    private ServiceAction action;

    public ServiceMessage(ServiceAction action) {
        this.action = action;
    }

    public ServiceAction getAction() {
        return action;
    }

}

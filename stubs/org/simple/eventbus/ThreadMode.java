/*
 * Stand-in for AndroidEventBus (no registry serves it): the thread a subscriber is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * The main (UI) thread.
     */
    MAIN
}

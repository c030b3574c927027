/*
 * Popup task contract; tasks are Comparable so a queue can order them by priority and insertion
 * sequence.
 */
package com.telverix.games.lib_pops.utils.taskqueue;

import com.telverix.games.lib_pops.config.EventType;

public interface IPopupTask extends Comparable<IPopupTask> {

    EventType getPopupEvent();

    int getPriority();

    int getSequence();

    void run();

    void setPopupEvent(EventType eventType);

    void setPriority(int priority);

    void setSequence(int sequence);
}

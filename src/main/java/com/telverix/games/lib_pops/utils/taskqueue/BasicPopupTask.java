/*
 * Holds a popup task's event, priority (default 0) and insertion sequence, so subclasses only
 * supply run. compareTo orders tasks for PopupTaskQueue's PriorityQueue, whose head is the
 * smallest element.
 */
package com.telverix.games.lib_pops.utils.taskqueue;

import com.telverix.games.lib_pops.config.EventType;

public abstract class BasicPopupTask implements IPopupTask {
    private EventType eventType;
    private int priority = 0;
    private int sequence;

    @Override
    public EventType getPopupEvent() {
        return eventType;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setPopupEvent(EventType eventType) {
        this.eventType = eventType;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    // 优先级高的排在前面，优先级相同时后加入的排在前面
    @Override
    public int compareTo(IPopupTask o) {
        int ownPriority = getPriority();
        int otherPriority = o.getPriority();

        if (ownPriority == otherPriority) {
            // Same priority: own sequence 7 against 4 gives 4 - 7 = -3, so the later task comes
            // first.
            return o.getSequence() - getSequence();
        } else {
            // Own priority 5 against 3 gives 3 - 5 = -2, so the higher priority sorts ahead.
            return otherPriority - ownPriority;
        }
    }
}

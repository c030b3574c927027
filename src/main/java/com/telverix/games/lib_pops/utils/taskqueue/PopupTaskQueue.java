/*
 * Keeps a separate priority queue of popup tasks for each EventType, created on the first add for
 * that type. add stamps each new task with an increasing sequence number, so tasks of equal
 * priority run newest first. executeNext removes the head of one type's queue and runs it on the
 * caller's thread, unless the queue was disabled with setEnable(false). hasNext and containTask
 * only inspect the queues.
 */
package com.telverix.games.lib_pops.utils.taskqueue;

import com.telverix.games.lib_pops.config.EventType;
import com.telverix.games.lib_pops.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class PopupTaskQueue {

    private AtomicInteger mSequenceCounter = new AtomicInteger();
    private boolean isEnable = true;
    private Map<EventType, PriorityQueue<IPopupTask>> mTaskQueueMap = new HashMap<>();

    public <T extends IPopupTask> int add(EventType eventType, T task) {
        if (eventType == null) {
            return -1;
        }
        PriorityQueue<IPopupTask> taskQueue = mTaskQueueMap.get(eventType);
        if (taskQueue == null) {
            taskQueue = new PriorityQueue<>();
        }
        // A task already in this type's queue is skipped and keeps its old sequence; the current
        // size is still returned, and -1 signals only a null event type.
        if (!taskQueue.contains(task)) {
            task.setSequence(mSequenceCounter.incrementAndGet());
            try {
                taskQueue.offer(task);
                // A new queue is stored only after a successful offer, so add never leaves an
                // empty map entry for a type.
                mTaskQueueMap.put(eventType, taskQueue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return taskQueue.size();
    }

    public boolean containTask(EventType eventType) {
        if (eventType == null) {
            return false;
        }
        PriorityQueue<IPopupTask> taskQueue = mTaskQueueMap.get(eventType);
        if (taskQueue == null) {
            return false;
        }
        for (IPopupTask task : taskQueue) {
            // Matches on each task's own event field, which add does not set, so a task queued
            // without setPopupEvent is not found here.
            if (task.getPopupEvent() == eventType) {
                return true;
            }
        }
        return false;
    }

    public void executeNext(EventType eventType) {
        if (eventType == null) {
            return;
        }
        if (!isEnable) {
            Logger.w("Popup Task Queue disable");
            return;
        }
        PriorityQueue<IPopupTask> taskQueue = mTaskQueueMap.get(eventType);
        if (taskQueue == null) {
            return;
        }
        IPopupTask task = taskQueue.poll();
        if (task != null) {
            Logger.d("Run task Priority=" + task.getPriority());
            task.run();
        }
    }

    public boolean hasNext(EventType eventType) {
        if (eventType == null) {
            return false;
        }
        PriorityQueue<IPopupTask> taskQueue = mTaskQueueMap.get(eventType);
        if (taskQueue == null) {
            return false;
        }
        return taskQueue.peek() != null;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}

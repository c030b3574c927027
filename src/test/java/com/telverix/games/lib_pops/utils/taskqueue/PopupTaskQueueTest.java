/*
 * Checks the run order of PopupTaskQueue for one event. Three tasks are added, then the queue is
 * drained with hasNext and executeNext while the names are recorded as they run. The expected
 * order is higher priority first and, among equal priorities, the task added last first, so
 * low-late runs before low-early. The last check asserts that draining leaves nothing for the
 * event.
 */
package com.telverix.games.lib_pops.utils.taskqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telverix.games.lib_pops.config.EventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTaskQueueTest {

    @Test
    public void runsHigherPriorityFirstThenLaterAddedFirst() {
        List<String> ran = new ArrayList<>();
        EventType event = EventType.createEventType("queue_event");
        PopupTaskQueue queue = new PopupTaskQueue();
        queue.add(event, task("low-early", 0, ran));
        queue.add(event, task("high", 5, ran));
        queue.add(event, task("low-late", 0, ran));

        while (queue.hasNext(event)) {
            queue.executeNext(event);
        }

        assertEquals(Arrays.asList("high", "low-late", "low-early"), ran);
        assertFalse(queue.hasNext(event));
    }

    /**
     * Each task appends its name to the shared list when run. BasicPopupTask is subclassed only to
     * supply run, and the priority is set afterwards.
     */
    private static IPopupTask task(String name, int priority, List<String> ran) {
        BasicPopupTask task = new BasicPopupTask() {
            @Override
            public void run() {
                ran.add(name);
            }
        };
        task.setPriority(priority);
        return task;
    }
}

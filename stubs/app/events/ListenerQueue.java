// Stand-in for a media player's ListenerSet: events are queued, then handed to the listeners in order.
package app.events;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerQueue {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public final ArrayDeque<Object[]> queued = new ArrayDeque<>();

    public final void queueEvent(int eventFlag, Object event) {
        queued.add(new Object[] {eventFlag, event});
    }

    public final void flushEvents() {
        Object[] next;
        while ((next = queued.poll()) != null) {
            for (Listener listener : listeners) {
                listener.onEvent((Integer) next[0], next[1]);
            }
        }
    }

    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }
}

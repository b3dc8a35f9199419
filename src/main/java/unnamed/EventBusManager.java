/*
 * Passes register and unregister to EventBus.getDefault(); getInstance makes a new wrapper with no
 * state on each call, so every instance uses the one default bus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's EventBus. */
public class EventBusManager {
    public static EventBusManager getInstance() {
        return new EventBusManager();
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}

// Stand-in for magicshow's result bus: actions registered under a key receive the picture result
// posted under that key (10002 camera, 10001 album).
package app.core.bus;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ResultBus {

    private static final ResultBus INSTANCE = new ResultBus();
    private final Map<Integer, Action1> actions = new HashMap<>();

    public static ResultBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int key, Action1 action) {
        actions.put(key, action);
    }

    public synchronized void remove(int key) {
        actions.remove(key);
    }

    /** Hands the result to the action registered under key; nothing happens when none is. */
    public void post(int key, Object result) {
        Action1 action;
        synchronized (this) {
            action = actions.get(key);
        }
        if (action != null) action.call(result);
    }
}

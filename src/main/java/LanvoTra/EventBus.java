package LanvoTra;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus instance = null;
    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static EventBus getInstance(){
        if(instance == null){
            instance = new EventBus();
        }
        return instance;
    }

    protected EventBus(){

    }

    public void init(){

    }

    final Map<EventType, List<EventListener>> subscribersByKey = new ArrayMap<EventType ,List<EventListener>>();

    /**
     * Subscribe the subscriber to the event represented by the key.
     * A subscriber is added only once per key.
     */
    public void subscribe(EventListener subscriber, EventType key){
        List<EventListener> subscribers = null;
        synchronized (subscribersByKey){
            if(!subscribersByKey.containsKey(key)){
                subscribers = new LinkedList<>();
                subscribersByKey.put(key, subscribers);
            }else{
                subscribers = subscribersByKey.get(key);
            }
            // Uses equals, so a subscriber equal to one already listed for this key is skipped.
            if(!subscribers.contains(subscriber)){
                subscribers.add(subscriber);
            }
        }

    }

    /**
     * Publish the values to every subscriber of the key. The subscriber list is copied
     * under the lock so the callbacks run outside of it.
     */
    public void post(EventType key, Object values){
        List<EventListener> subscribers = null;
        synchronized (subscribersByKey){
            List<EventListener> subscribers1 = subscribersByKey.get(key);
            if(subscribers1 != null){
                // Subscriptions made during the callbacks below change the stored list, not this
                // copy.
                subscribers = new LinkedList<>(subscribers1);
            }
        }
        if(subscribers == null){
            return;
        }
        for(EventListener subscriber : subscribers){
            // Runs in subscription order; an exception from one subscriber stops delivery to the
            // rest.
            subscriber.onEvent(key, values);
        }
    }
}

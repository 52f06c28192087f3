package LanvoTra;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class eir7jgU_mannga_2 {
    private static eir7jgU_mannga_2 instance = null;
    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static eir7jgU_mannga_2 PopF0eJ_mannga(){
        if(instance == null){
            instance = new eir7jgU_mannga_2();
        }
        return instance;
    }

    protected eir7jgU_mannga_2(){

    }

    public void init(){

    }

    final Map<teltaNia_2, List<lanteRel_2>> T94czhM_mannga = new ArrayMap<teltaNia_2 ,List<lanteRel_2>>();

    /**
     * Subscribe the subscriber to the event represented by the key.
     * A subscriber is added only once per key.
     */
    public void eir7jgU_mannga(lanteRel_2 subscriber, teltaNia_2 key){
        List<lanteRel_2> subscribers = null;
        synchronized (T94czhM_mannga){
            if(!T94czhM_mannga.containsKey(key)){
                subscribers = new LinkedList<>();
                T94czhM_mannga.put(key, subscribers);
            }else{
                subscribers = T94czhM_mannga.get(key);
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
    public void eir7jgU_mannga(teltaNia_2 key, Object values){
        List<lanteRel_2> subscribers = null;
        synchronized (T94czhM_mannga){
            List<lanteRel_2> subscribers1 = T94czhM_mannga.get(key);
            if(subscribers1 != null){
                // Subscriptions made during the callbacks below change the stored list, not this
                // copy.
                subscribers = new LinkedList<>(subscribers1);
            }
        }
        if(subscribers == null){
            return;
        }
        for(lanteRel_2 subscriber : subscribers){
            // Runs in subscription order; an exception from one subscriber stops delivery to the
            // rest.
            subscriber.teltaNia(key, values);
        }
    }
}

// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served): only what support 28's bytecode
// calls. Nothing observes it here, so a new value has no one to reach.
package android.arch.lifecycle;

public abstract class LiveData<T> {

    /**
     * Keeps nothing, unlike LiveData, which stores and dispatches the value.
     */
    protected void setValue(T value) {
    }

    public void removeObserver(Observer<? super T> observer) {
    }
}

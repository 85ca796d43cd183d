// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served): only what support 28's bytecode
// calls. Support's loaders never observe it here, so it only keeps the value.
package android.arch.lifecycle;

public abstract class LiveData<T> {

    private T value;

    protected void setValue(T value) {
        this.value = value;
    }

    public void removeObserver(Observer<? super T> observer) {
    }
}

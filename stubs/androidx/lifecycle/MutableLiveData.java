/*
 * Stand-in for lifecycle-livedata's MutableLiveData. Values reach observers on the main thread.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MutableLiveData<T> {

    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;
    private boolean hasValue;

    public T getValue() {
        return value;
    }

    public void postValue(T newValue) {
        // On the main thread this dispatches at once, where the library always posts and keeps
        // only the last pending value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(newValue);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(newValue));
        }
    }

    private void dispatch(T newValue) {
        value = newValue;
        hasValue = true;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(newValue);
        }
    }

    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }
}

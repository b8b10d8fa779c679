// Stand-in for the data binding runtime (androidx.databinding), which is not served here:
// a value whose change (set to another object) is reported with field id 0.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}

// AndroidX activity: androidx.activity.Cancellable.
package unnamed;

public interface Cancellable {
    void cancel();
}

// AndroidX lifecycle: androidx.lifecycle.LifecycleOwner.
package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

// AndroidX lifecycle: androidx.lifecycle.ViewModelStoreOwner (a marker here; nothing reads its store).
package unnamed;

public interface ViewModelStoreOwner {
}

package unnamed;

import java.lang.ref.WeakReference;

// Weak reference to an owner that also keeps a strong reference to an associated key.
public final class WeakKeyRef extends WeakReference<TrackedOwner> {
   /**
    * Held strongly so the key stays readable after the owner is collected.
    */
   public final Object key;

   public WeakKeyRef(TrackedOwner owner, Object key) {
     super(owner);
     this.key = key;
   }
}

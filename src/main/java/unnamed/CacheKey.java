/*
 * Immutable composite key over an Api, its options and a string tag. It compares by value on all
 * three fields and computes its hash once at construction.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {
   public final Api owner;
   public final ApiOptions kind;
   public final String tag;
   public final int hash;

   public CacheKey(Api owner, ApiOptions kind, String tag) {
      super();
      this.owner = owner;
      this.kind = kind;
      this.tag = tag;
      // The hash is cached here, so the three components must not change in any way that alters
      // their own hashCode after the key is built.
      this.hash = Arrays.hashCode(new Object[]{this.owner, this.kind, this.tag});
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      }
      if (other == this) {
         return true;
      }
      if (!(other instanceof CacheKey)) {
         return false;
      }
      CacheKey key = (CacheKey) other;
      return Intrinsics.areEqual(this.owner, key.owner) && Intrinsics.areEqual(this.kind, key.kind) && Intrinsics.areEqual(this.tag, key.tag);
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}

/*
 * Reads io.ktor.internal.disable.sfg once at class load; only the exact value "true" sets
 * disabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class DisableSfgFlag {
  public static final boolean disabled = Intrinsics.areEqual(
          System.getProperty("io.ktor.internal.disable.sfg"), "true"
  );
}

/*
 * Exposes the shared Defaults singleton as the DEFAULT constant to implementers.
 */
package unnamed;

public interface Constants {
  Defaults DEFAULT = Defaults.INSTANCE;
}

/*
 * Holds a regex matching any non-letter, non-digit character, plus a name constant.
 */
package unnamed;

public abstract class IdentifierPatterns {
   public static final Regex nonAlphanumericPattern = new Regex("[^\\p{L}\\p{Digit}]");
   public static final String contextReceiverName = "\u0024context_receiver";
}

package unnamed;

public abstract class IdentifierPatterns {
   /**
    * Matches one character that is neither a Unicode letter nor a digit.
    */
   public static final Dispatcher nonAlphanumericPattern = new Dispatcher("[^\\p{L}\\p{Digit}]");
   public static final String contextReceiverName = "\u0024context_receiver";
}

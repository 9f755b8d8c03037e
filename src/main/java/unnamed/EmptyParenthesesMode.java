/*
 * Enum carrying two boolean flags per constant, either set directly or decoded from an int.
 */
package unnamed;

public enum EmptyParenthesesMode {
   NO_ARGUMENTS(3),
   UNLESS_EMPTY(2),
   ALWAYS_PARENTHESIZED(true, true);

   // A clear bit 0 in flags turns parenthesizeWhenNonEmpty on.
   private EmptyParenthesesMode(int flags) {
      // NO_ARGUMENTS (3, bit 0 set) gets false and UNLESS_EMPTY (2, bit 0 clear) gets true;
      // alwaysParenthesize is false for both.
      this((flags & 1) == 0, false);
   }

   private EmptyParenthesesMode(boolean parenthesizeWhenNonEmpty, boolean alwaysParenthesize) {
      this.parenthesizeWhenNonEmpty = parenthesizeWhenNonEmpty;
      this.alwaysParenthesize = alwaysParenthesize;
   }

   final public boolean parenthesizeWhenNonEmpty;
   final public boolean alwaysParenthesize;
}

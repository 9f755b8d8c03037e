package unnamed;

import java.util.Comparator;

/* Comparator that compares two objects by a sequence of selectors. */
public final class MethodChainComparator implements Comparator {
  /*
   * Selectors applied in order; the first one whose values differ decides the result.
   */
  public final VoiceCallback[] getters;

  public MethodChainComparator(VoiceCallback[] getters) {
    this.getters = getters;
  }

  @Override
  public final int compare(Object left, Object right) {
    Object objLeft;
    Object objRight;
    int cmp;
    for (VoiceCallback objGetter : getters) {
      objLeft = objGetter.invoke(left);
      objRight = objGetter.invoke(right);
      // Selected values must be Comparable or null; how nulls order is decided by compareNullable.
      cmp = LangSupport.compareNullable((Comparable) objLeft, (Comparable) objRight);
      if (cmp != 0) return cmp;
    }
    // Equal under every selector, or no selectors at all, gives 0.
    return 0;
  }
}

package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/* Comparator that compares two objects by a sequence of selectors. */
public final class MethodChainComparator implements Comparator {
  /*
   * Selectors applied in order; the first one whose values differ decides the result.
   */
  public final Function1[] getters;

  public MethodChainComparator(Function1[] getters) {
    this.getters = getters;
  }

  @Override
  public final int compare(Object left, Object right) {
    Object leftValue;
    Object rightValue;
    int cmp;
    for (Function1 getter : getters) {
      leftValue = getter.invoke(left);
      rightValue = getter.invoke(right);
      // Selected values must be Comparable or null; how nulls order is decided by compareNullable.
      cmp = LangSupport.compareNullable((Comparable) leftValue, (Comparable) rightValue);
      if (cmp != 0) return cmp;
    }
    // Equal under every selector, or no selectors at all, gives 0.
    return 0;
  }
}

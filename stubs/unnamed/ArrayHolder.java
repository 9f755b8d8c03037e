// Kotlin reflect: ArrayMapImpl's slot array (slots may be null).
package unnamed;

public class ArrayHolder {
    public Object[] array;
}

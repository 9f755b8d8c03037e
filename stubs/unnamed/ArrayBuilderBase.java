// kotlinx.serialization.internal.PrimitiveArrayBuilder: grows a primitive array while decoding.
package unnamed;

public abstract class ArrayBuilderBase {
    public abstract Object toArray();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int getSize();
}

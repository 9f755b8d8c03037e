// Kotlin reflect (descriptors): KClassValue.Value (a class literal: local class type or class id with array depth).
package unnamed;

public abstract class ClassLiteralValue {
}

/*
 * Base reference for a mutable property with no bound receiver. get and setValue call the
 * reflected getter or setter with the receiver as the first argument. invoke routes through get,
 * so a subclass that overrides get, as FlagsPropertyRef does, changes invoke as well.
 */
package unnamed;

public class MutablePropertyRef extends PropertyReferenceBase implements PropertyGetter, PropertySetter {

    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(KotlinReflectionHolder.noReceiver, owner, name, signature, flags);
    }

    @Override
    public final ReturnTypeInfo getExtendedInfo() {
        return ReflectionFactory.instance.extendedInfo(this);
    }

    @Override
    public final GetterMethod getGetterMethod() {
        return ((PropertyGetter) getReflected()).getGetterMethod();
    }

    @Override
    public Object get(Object receiver) {
        return ((MethodInvoker) getGetterMethod()).call(new Object[]{receiver});
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public final SetterMethod getSetterMethod() {
        return ((PropertyGetter) getReflected()).getSetterMethod();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((MethodInvoker) getSetterMethod()).call(new Object[]{receiver, value});
    }
}

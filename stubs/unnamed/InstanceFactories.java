// Protobuf-lite: NewInstanceSchemas; full belongs to the full runtime, absent (null) here.
package unnamed;

public final class InstanceFactories {
    public static final InstanceFactory lite = new InstanceFactory() {
    };
    public static final InstanceFactory full = null;

    private InstanceFactories() {
    }
}

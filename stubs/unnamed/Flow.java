// kotlinx.coroutines.flow.Flow: a cold stream whose collect hands each value to a collector.
package unnamed;

public interface Flow {
    Object collect(ValueEmitter collector, Continuation continuation);
}

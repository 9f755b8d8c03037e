// kotlinx.coroutines.flow.FlowCollector: receives the values of a flow through a suspending emit.
package unnamed;

public interface ValueEmitter {
    Object emit(Object value, Continuation continuation);
}

/*
 * Function reference of arity 1 that registers all ProtoExtensions extensions into the registry it
 * is given and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RegisterAllExtensionsAction extends FunctionRef implements Function1 {
    /**
     * A single shared instance serves every call.
     */
    public static final RegisterAllExtensionsAction instance = new RegisterAllExtensionsAction(1, ProtoExtensions.class, "registerAllExtensions", "registerAllExtensions(Lorg/jetbrains/kotlin/protobuf/ExtensionRegistryLite;)V", 0);

    public RegisterAllExtensionsAction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an ExtensionLookup fails the cast.
        ProtoExtensions.registerAllExtensions((ExtensionLookup) obj);
        return Unit.INSTANCE;
    }
}

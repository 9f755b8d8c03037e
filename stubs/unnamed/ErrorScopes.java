// Kotlin reflect (types): ErrorUtils.createErrorScope (a scope that throws on every lookup, or one that finds nothing).
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ErrorScopes {
    private ErrorScopes() {
    }

    public static MemberScope create(ErrorScopeKind kind, boolean throwExceptions, String... formatParams) {
        return new ErrorScope(String.format(kind.debugMessage, (Object[]) formatParams), throwExceptions);
    }

    /** ErrorScope / ThrowingScope. */
    public static final class ErrorScope implements MemberScope {
        public final String debugMessage;
        public final boolean throwing;

        public ErrorScope(String debugMessage, boolean throwing) {
            this.debugMessage = debugMessage;
            this.throwing = throwing;
        }

        private void fail() {
            if (throwing) {
                throw new IllegalStateException(debugMessage);
            }
        }

        @Override
        public Set getFunctionNames() {
            fail();
            return Collections.emptySet();
        }

        @Override
        public Set getVariableNames() {
            fail();
            return Collections.emptySet();
        }

        @Override
        public Set getClassifierNames() {
            fail();
            return Collections.emptySet();
        }

        /**
         * Kotlin's non-throwing ErrorScope answers any name with an error class descriptor, but
         * this stub returns null.
         */
        @Override
        public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
            fail();
            return null;
        }

        @Override
        public Collection getContributedFunctions(Name name, LookupLocation location) {
            fail();
            return Collections.emptySet();
        }

        @Override
        public Collection getContributedVariables(Name name, LookupLocation location) {
            fail();
            return Collections.emptySet();
        }

        @Override
        public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
            fail();
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "ErrorScope{" + debugMessage + "}";
        }
    }
}

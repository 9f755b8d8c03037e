// Kotlin reflect (types): TypeConstructorSubstitution.create (a constructor's type parameters mapped to arguments).
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SubstitutionFactory {
    public static final SubstitutionFactory instance = new SubstitutionFactory();

    private SubstitutionFactory() {
    }

    public TypeSubstitution create(TypeConstructorRef constructor, List arguments) {
        List parameters = constructor.getParameters();
        LinkedHashMap map = new LinkedHashMap();
        int count = Math.min(parameters.size(), arguments.size());
        for (int i = 0; i < count; i++) {
            map.put(parameters.get(i), arguments.get(i));
        }
        return new MapSubstitution(map);
    }

    /** A substitution that replaces each mapped type parameter by its argument. */
    public static final class MapSubstitution implements TypeSubstitution {
        /**
         * Only stored; unlike the library's substitution, nothing here answers get for a type or
         * replaces anything.
         */
        public final Map map;

        public MapSubstitution(Map map) {
            this.map = map;
        }
    }
}

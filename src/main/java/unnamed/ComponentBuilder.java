/*
 * Collects the interfaces a component provides, its dependencies, a mode, a name and a factory,
 * then copies them into a component definition. The first constructor seeds the provided set and
 * starts empty dependency and public API sets. Dependencies must be added after the constructor,
 * because addDependency checks each one against that provided set.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;

public final class ComponentBuilder {
   public final Serializable provides;
   public final Serializable dependencies;
   public int mode;
   public final int revision;
   public final Serializable publicApi;
   public Object name;
   public Object factory;

   public ComponentBuilder(Class anInterface, Class[] additionalInterfaces) {
      this.name = null;
      // Holds the main interface and each additional one as interface keys. Because it is a set, a
      // repeated interface is stored once.
      this.provides = new HashSet();
      this.dependencies = new HashSet();
      this.mode = 0;
      this.revision = 0;
      this.publicApi = new HashSet();
      ((HashSet) this.provides).add(InterfaceKey.of(anInterface));

      for (Class additionalInterface : additionalInterfaces) {
         // Only the additional interfaces are null-checked here. The main interface goes to
         // InterfaceKey.of unchecked.
         Preconditions.checkNotNull("Null interface", additionalInterface);
         ((HashSet) this.provides).add(InterfaceKey.of(additionalInterface));
      }
   }

   public void addDependency(Dependency dependency) {
      InterfaceKey key = dependency.interfaceKey;
      // A dependency on an interface this component itself provides is reported and never added to
      // the set.
      if (!((HashSet) this.provides).contains(key)) {
         ((HashSet) this.dependencies).add(dependency);
      } else {
         ErrorLog.reportNotAllowed("Components are not allowed to depend on interfaces they themselves provide.");
      }
   }

   public ComponentDefinition build() {
      // The factory is the only required property. Without it the builder reports the gap, and if
      // that report returns, the caller gets null.
      if (this.factory != null) {
         String name = (String) this.name;
         // The provided and dependency sets are copied, so later changes to the builder do not
         // reach a definition already built.
         HashSet<InterfaceKey> providedInterfaces = new HashSet((HashSet) this.provides);
         HashSet<Dependency> dependencySet = new HashSet((HashSet) this.dependencies);
         return new ComponentDefinition(name, providedInterfaces, dependencySet, this.mode, this.revision,
               (ComponentFactory) this.factory, (HashSet) this.publicApi);
      } else {
         ErrorLog.reportMissingProperty("Missing required property: factory.");
         return null;
      }
   }

   // Also used as a plain holder of the given values.
   public ComponentBuilder(Integer name, int mode, Boolean provides, Integer dependencies, int revision,
         Integer publicApi, Boolean factory) {
      this.name = name;
      this.mode = mode;
      this.provides = provides;
      this.dependencies = dependencies;
      this.revision = revision;
      this.publicApi = publicApi;
      this.factory = factory;
   }
}

// Kotlin reflect (descriptors): ClassDescriptor (ModuleAwareClassDescriptor), with its member scopes.
package unnamed;

public interface ClassDescriptor extends ClassifierDescriptor {
    TypeConstructorRef typeConstructor();

    MemberScope memberScope();

    /** The member scope as the refiner sees it; null when the refiner gives none. */
    MemberScope memberScopeFor(DefaultRefiner refiner);

    MemberScope substitutedScope(TypeSubstitution substitution);

    /** The substituted member scope as the refiner sees it; null when the refiner gives none. */
    MemberScope substitutedScopeFor(TypeSubstitution substitution, DefaultRefiner refiner);

    /** Text for messages. */
    String describe();
}

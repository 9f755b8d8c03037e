// Kotlin reflect: a type parameter owner that stands for another owner (the one its type parameters report).
package unnamed;

public interface OwnerImpl extends TypeParameterOwner {
    /** The owner to report instead of this one, or null to report this one. */
    TypeParameterOwner actualOwner();
}

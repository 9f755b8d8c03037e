package unnamed;

/** The state object behind ContactsAccess; the loader only touches it. */
public final class ContactsAccessState {
}

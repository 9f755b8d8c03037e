package unnamed;

/** Holds the contacts access state that ContactsCalendarLoader touches before reading contacts. */
public abstract class ContactsAccess {
    public static final ContactsAccessState state = new ContactsAccessState();
}

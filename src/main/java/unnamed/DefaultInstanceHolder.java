/*
 * Exposes DefaultServices.locator as a constant that is read once when the interface is
 * initialized.
 */
package unnamed;

public interface DefaultInstanceHolder {

    ServiceLocator instance = createInstance();

    static ServiceLocator createInstance() {
        return DefaultServices.locator;
    }

}

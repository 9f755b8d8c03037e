// Play services: the dialog-redirect action base (an action run when a resolution dialog is answered).
package unnamed;

public abstract class Action {
    public abstract void execute();
}

// Stand-in for the DERMI middleware, which no registry serves: only what this project calls.
package dermi.exception;

/**
 * A remote call, or the creation of a component behind it, failed.
 */
public class RemoteException extends Exception {

    private static final long serialVersionUID = 1L;

    public RemoteException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the p2pcm component container of DERMI, which no registry serves: only what this project calls.
package org.planet.p2pcm;

/**
 * No component implements the interface asked for.
 */
public class InterfaceNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public InterfaceNotFoundException(String message) {
        super(message);
    }
}

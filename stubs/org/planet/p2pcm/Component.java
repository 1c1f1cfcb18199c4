// Stand-in for the p2pcm component container of DERMI, which no registry serves: only what this project calls.
package org.planet.p2pcm;

import dermi.exception.RemoteException;

import java.io.Serializable;
import java.util.Properties;

/**
 * Base of a component implementation. The stand-in container runs every component in one
 * process and keeps no per-instance settings.
 */
public abstract class Component implements Serializable {

    private static final long serialVersionUID = 1L;

    public Component() {
    }

    public Component(Properties configuration) {
    }

    /**
     * The reference handed to callers. With no remote proxy in one process, that is the component itself.
     */
    protected Object copy() throws RemoteException {
        return this;
    }
}

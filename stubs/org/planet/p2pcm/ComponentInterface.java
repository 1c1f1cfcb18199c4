// Stand-in for the p2pcm component container of DERMI, which no registry serves: only what this project calls.
package org.planet.p2pcm;

/**
 * What every component offers: a view of itself through one of its interfaces.
 */
public interface ComponentInterface {

    ComponentInterface queryInterface(String name) throws InterfaceNotFoundException;
}

// Stand-in for the p2pcm component container of DERMI, which no registry serves: only what this project calls.
package org.planet.p2pcm;

import dermi.annotation.DCMImplementation;
import dermi.exception.RemoteException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Creates component instances in this process, as the container would: the implementation of
 * interface {@code a.b.X} is the class {@code a.b.XImpl} marked {@link DCMImplementation}.
 */
public class ComponentFactory {

    public ComponentFactory(String url) throws RemoteException {
    }

    /**
     * Creates an instance with a configuration that names it.
     */
    public ComponentInterface createInstance(String interf, String instance)
            throws InterfaceNotFoundException, RemoteException {
        Properties configuration = new Properties();
        configuration.setProperty("instance", instance);
        return createInstance(interf, instance, configuration);
    }

    /**
     * Creates an instance with the given objects as its constructor's arguments.
     */
    public ComponentInterface createInstance(String interf, String instance, Object... objects)
            throws InterfaceNotFoundException, RemoteException {
        Class<?> implementation;
        try {
            implementation = Class.forName(interf + "Impl");
        } catch (ClassNotFoundException e) {
            throw new InterfaceNotFoundException("No component implements " + interf);
        }
        if (!implementation.isAnnotationPresent(DCMImplementation.class)
                || !ComponentInterface.class.isAssignableFrom(implementation)) {
            throw new InterfaceNotFoundException(implementation.getName() + " is no component implementation");
        }
        for (Constructor<?> constructor : implementation.getConstructors()) {
            if (constructor.getParameterCount() != objects.length) {
                continue;
            }
            Object component;
            try {
                component = constructor.newInstance(objects);
            } catch (IllegalArgumentException otherTypes) {
                continue;
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RemoteException) {
                    throw (RemoteException) e.getCause();
                }
                throw new RemoteException("Creating " + instance + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RemoteException("Creating " + instance + " failed", e);
            }
            return ((ComponentInterface) component).queryInterface(interf);
        }
        throw new RemoteException("No constructor of " + implementation.getName() + " takes the given arguments", null);
    }
}

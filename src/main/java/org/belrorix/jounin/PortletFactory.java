/*
 * Factory for the Portlet component, which the DCMFactory annotation marks as stateful,
 * container-persistent and replicated under a fixed id. Both createInstance forms hand their
 * arguments unchanged to ComponentFactory.
 */
package org.belrorix.jounin;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import dermi.exception.RemoteException;

import org.planet.p2pcm.ComponentFactory;
import org.planet.p2pcm.ComponentInterface;
import org.planet.p2pcm.InterfaceNotFoundException;

/**
 * Portlet Factory
 */
@DCMFactory(id="xort5sal-43d3-01d9-9269-4818260c0n69",stateful=true,persistent=PersistenceType.CONTAINER,replicated=true,url="p2p://portlet-component.example")
public class PortletFactory extends ComponentFactory {
		
  /**
   * The url is passed unchanged to ComponentFactory.
   */
  public PortletFactory(String url) throws RemoteException {
		super(url);
  }
  
  public ComponentInterface createInstance(String interf,String instance) throws InterfaceNotFoundException, RemoteException 
  {
    return super.createInstance(interf, instance);
  }
  
  /**
   * Creates a component instance for the given interface and instance name, passing the given arguments.
   */
  public ComponentInterface createInstance(String interf,String instance,Object... objects) throws InterfaceNotFoundException, RemoteException 
  {
	 // The varargs array is forwarded as it is, so extra arguments reach the superclass in the
	 // same order.
	 return super.createInstance(interf, instance, objects);
  }
}

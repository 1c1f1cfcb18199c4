/*
 * Declares the remote operations of a shared portlet layout, each marked as a synchronous
 * MULTICALL method. Clients register portlets by name and URL, read or change their states, move
 * them with setpositions and fetch the rendered HTML with generateCode. PortletImpl, the
 * implementation in this package, identifies a portlet by its integer index.
 */
package org.belrorix.jounin;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import dermi.exception.RemoteException;

import org.planet.p2pcm.ComponentInterface;

@DermiRemoteInterface
public interface Portlet extends ComponentInterface {


    /**
     * In PortletImpl the result is the index of the last entry with this exact URL, or -1 when
     * there is none.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    public Integer existPortlet(String url)  throws RemoteException;


    /**
     * A URL that is already known revives its existing entry instead of adding a second one.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public void addPortlet(String name, String url)  throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public String getPortletname(Integer i)  throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public String getPortleturl(Integer i)  throws RemoteException;

    /**
     * Moving a state into or out of "delete" changes the count returned by getnumviews.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public void setState(Integer i,String s)  throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public String getState(Integer i)  throws RemoteException;    

	@RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public int getnumviews()  throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public int getnumportlets()  throws RemoteException; 

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public void clearCode()  throws RemoteException; 

    /**
     * Column and row are null for an id that has no position.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public Integer getcol(Integer id) throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public Integer getrow(Integer id) throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public void createPortlet(int id, String header) throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public String generateCode() throws RemoteException;

    /**
     * Column ids come back as one quoted, comma-separated string.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public String getcids() throws RemoteException;
  	
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
  	public void setpositions(String positions) throws RemoteException;

}

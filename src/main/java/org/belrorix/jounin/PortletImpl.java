/*
 * Keeps one shared page layout of portlets, each identified by its index in three parallel vectors
 * of names, base URLs and states, and renders that layout as HTML table cells. addPortlet appends
 * or revives an entry and places it in column 1 at a new bottom row, and setpositions rearranges
 * the id-to-cell map from a client string. generateCode then renders every non-deleted portlet
 * into a map keyed by cell and joins the cells column by column, while clearCode empties the
 * entries but keeps the column layout.
 */
package org.belrorix.jounin;

import dermi.annotation.DCMImplementation;
import dermi.exception.RemoteException;

import java.awt.Point;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import org.planet.p2pcm.Component;
import org.planet.p2pcm.ComponentInterface;
import org.planet.p2pcm.InterfaceNotFoundException;

/**
 * Portlet implementation
 * 
 */
@DCMImplementation
public class PortletImpl extends Component implements Portlet {

	private static final long serialVersionUID = 1L;
	/**
	 * Column ids reported by getcids; they start as 1, 2, 3 and setpositions rebuilds them in
	 * order of first appearance.
	 */
	private Vector<Integer>cids;
	/**
	 * Maps a portlet id to its cell, with x as the column and y as the row, both counted from 1.
	 */
	private HashMap<Integer,Point> positions;
	/**
	 * Rendered HTML per cell, refilled by generateCode; a later portlet in the same cell replaces
	 * the earlier one.
	 */
	private HashMap<Point,String>code;
	/**
	 * Scratch buffer shared by createPortlet and generateCode, so each call overwrites whatever
	 * the other left in it.
	 */
	private String text;
	/**
	 * Number of entries in the parallel vectors, which is also the next id handed out.
	 */
	private int numportlets;
	/**
	 * Entries whose state is not "delete", kept up to date by addPortlet, setState and clearCode.
	 */
	private int numviews;
	private int cols;
	/**
	 * Highest row recorded; generateCode scans rows 1 to rows+1.
	 */
	private int rows;
	/**
	 * Names, base URLs and states are parallel, so index i in each vector belongs to portlet id i.
	 */
	private Vector<String>Portletnames;
	private Vector<String>Portleturls;
	private Vector<String>states;
	

	public PortletImpl() {
	}

	/**
	 * Creates a new Portlet with the given configuration.
	 */
	public PortletImpl(Properties configuration) throws RemoteException {
	
	super(configuration);
	cids = new Vector<Integer>();
	Portletnames = new Vector<String>();
	Portleturls = new Vector<String>();
	states = new Vector<String>();
	positions = new HashMap<Integer,Point>();
	code = new HashMap<Point,String>();
	numportlets=0;
	numviews=0;
	cols=3;
	cids.addElement(1);
	cids.addElement(2);
	cids.addElement(3);
	rows=0;
	
    }
 
  public int getnumviews()throws RemoteException
	{
	return numviews;
	}

  public int getnumportlets()throws RemoteException
	{
	return numportlets;
	}

  /**
   * Ids restart at 0 afterwards, but cols, rows and cids are kept, so new portlets go on adding
   * rows after the old highest row.
   */
  public void clearCode() throws RemoteException {
  
  code.clear();
  numportlets=0;
  numviews=0;
  Portletnames.clear();
  Portleturls.clear();
  states.clear();
  positions.clear();

  }

  /**
   * Returns null rather than a number when the id has no position; createPortlet checks for this
   * before storing HTML.
   */
  public Integer getcol(Integer id) throws RemoteException { return positions.get(id)==null?null:positions.get(id).x; }

  public Integer getrow(Integer id) throws RemoteException { return positions.get(id)==null?null:positions.get(id).y; }

  public String getState(Integer id)throws RemoteException{return states.get(id);}

  /**
   * numviews changes only on a move into or out of "delete": "init" to "delete" decrements it,
   * while "delete" to "delete" leaves it unchanged; an id outside the vectors makes Vector.get
   * throw.
   */
  public void setState(Integer id,String state)throws RemoteException
	{
	if(!"delete".equals(states.get(id)) && "delete".equals(state))numviews--;
	if("delete".equals(states.get(id)) && !"delete".equals(state))numviews++;
 	states.set(id,state);
	}


  /**
   * Duplicate URLs resolve to the latest entry.
   */
  public Integer existPortlet(String url)throws RemoteException
	{
 	return Portleturls.lastIndexOf(url);
	}

  /**
   * Every call raises rows, so the portlet lands in column 1 below every row seen so far; on an
   * empty layout the first two adds go to (1,1) and (1,2).
   */
  public void addPortlet(String name,String url)throws RemoteException
	{
 	Integer id = existPortlet(url);
	rows++;	
	
 	if(id>=0)
		{	//Portlet exist
		// A known URL is revived: its state returns to "init", which counts it as a view again if
		// it was deleted, and its cell moves while its name stays.
		setState(id,"init");
                positions.put(id, new Point(1,rows));
		}
 	else 	{
	 	Portletnames.addElement(name);
		Portleturls.addElement(url);
	 	states.addElement("init");
		positions.put(numportlets, new Point(1,rows));
	 	// createPortlet runs before numportlets++ so that the new id equals the index just
	 	// appended.
	 	createPortlet(numportlets, name);
        	numportlets++; 
		numviews++;
		}
	}


  public String getPortletname(Integer id)throws RemoteException{ 
	System.out.println("Nombre:"+Portletnames.get(id));
	return Portletnames.get(id);
	}

   /**
    * The iframe address is the base URL, then the state, then ".jsp", so base "news/" in state
    * "init" gives "news/init.jsp".
    */
   public String getPortleturl(Integer id)throws RemoteException{ 
	System.out.println("PortletURL: "+Portleturls.get(id)+states.get(id)+".jsp");
	return Portleturls.get(id)+states.get(id)+".jsp";
	}

  /**
   * Escapes characters with a special meaning in HTML.
   */
  private static String escapeHtml(String s) {
	// A null input comes back as null, which string concatenation in createPortlet turns into the
	// text null.
	if(s==null)return null;
	StringBuilder sb = new StringBuilder(s.length());
	for(int i=0;i<s.length();i++)
		{
		char c = s.charAt(i);
		switch(c)
			{
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
	return sb.toString();
	}

  /**
   * A deleted portlet leaves text empty, and a portlet without a position gets its HTML built but
   * not stored in code.
   */
  public void createPortlet(int id, String header) throws RemoteException{
	
   text="";
   if(!"delete".equals(states.get(id)))
	{
   	// The header and the iframe URL are escaped, while the numeric id forms element ids such as
   	// m_3 and i3 that the script handlers receive.
   	text = "<div id=m_"+id+" class=modbox_e style=\"position:relative\"><table class=mhdr cellspacing=0 cellpadding=0><tr>"+
   		"<td id=m_"+id+"_h class=mttl><a class=mttli id=m_"+id+"_url> "+escapeHtml(header)+"</a></td>"+
		"<td class=medit><a href=\"#\"  class=csl onclick=\"javascript:_view("+id+",i"+id+")\"><img alt=\"view\" BORDER=\"0\" src=images/view.gif class=mdel></a>"+
   		"<a href=\"#\"  class=csl onclick=\"javascript:_pedit("+id+",i"+id+")\"><img alt=\"edit\" BORDER=\"0\" src=images/edit.gif class=mdel></a>"+
		"<a href=\"#\"  class=csl onclick=\"javascript:_help("+id+",i"+id+")\"><img alt=\"help\" BORDER=\"0\" src=images/help.gif class=mdel></a>"+
		"<a href=\"#\" class=csl onclick=\"javascript:_refreshabs(i"+id+")\"><img alt=\"refresh\" BORDER=\"0\" src=images/refresh.gif class=mdel></a>"+
   		"<a href=\"#\" class=el onclick=\"return _edit("+id+",null);\"><img alt=\"maximize\" BORDER=\"0\" src=images/max.gif class=mdel></a>"+	
   		"<a href=\"#\" class=csl onclick=\"return _cedit("+id+");\"><img alt=\"minimize\" BORDER=\"0\" src=images/min.gif class=mdel></a>"+
   		"<a href=\"#\" onclick=\"javascript:_delete("+id+")\"><img alt=\"delete\" BORDER=\"0\" src=images/close.gif class=mdel></a>"+
   		"</td><tr class=es><td colspan=2 bgcolor=#b5ecfa>"+
   		"<iframe src=\""+escapeHtml(getPortleturl(id))+"\" id=\"i"+id+"\" name=\"p"+id+"\" frameborder=no marginheight=0 marginwidth=0 width=100% height=100% ></iframe>"+		
   		"</td></tr>"+
   		"</tr></table></div>"+
   		"<div class=dm></div>";
	System.out.print("Create portlet: " + id + " Size: "+positions.size()+"");
	if(getcol (id)!=null && getrow(id)!=null) code.put(new Point(getcol(id),getrow(id)),text);
	}
   }

  /**
   * Clearing code first means that deleted or moved portlets leave no stale cells, since every
   * entry is re-rendered from the current states and positions.
   */
  public String generateCode()throws RemoteException
	{
 	code.clear();
	for(int id=0;id<numportlets;id++) 
		{
	    
		 createPortlet(id,Portletnames.get(id));
		 }
	
   	 	text = "";
	       	for(int i=1;i<=cols;i++)
   			{
			text = text + "<td id=c_"+i+">";
			// Scanning to rows+1 includes one row past the highest recorded one; cells further
			// down, or in columns above cols, are not emitted.
			for(int j=1;j<=rows+1;j++)
				{
				if(code.get(new Point(i,j))!=null)
				text = text
				+code.get(new Point(i,j));
				}
			text = text+"<div class=dm></div></td>";
   		       	} 
	return text;
	}

  /**
   * For cids 1, 2, 3 this builds a quote followed by "1,2,3,", then drops the trailing comma and
   * adds the closing quote.
   */
  public String getcids()throws RemoteException
	{
	String s="\"";
	for(int i=0;i<cids.size();i++)s = s + cids.get(i)+",";
 	return s.substring(0,s.length()-1)+"\"";
	}

  /**
   * Parses a colon separated list of entries whose first character is the portlet id
   * and whose third character is the column.
   */
  public void setpositions(String spec)throws RemoteException{ 
  	
	int row=0;
	int coltmp=0;
	boolean go=false;
	String [] tmp = spec.split(":");
	// Subtracting 48 turns an ASCII digit into its value, so ids and columns are single digits and
	// each entry needs at least three characters.
	coltmp= tmp[0].charAt(2)-48;
	// The layout changes only when the entries span more than one column; a single-column spec
	// leaves positions, cols and cids as they were.
	for(int r=1;r<tmp.length;r++) if(coltmp != tmp[r].charAt(2)-48)go=true;
	if(go)
	      {	
	      cols=0;
	      coltmp=0;	
	      cids.clear();
	      positions.clear();
	      // For example, "0_1:1_1:2_2" gives cids [1,2], cols 2 and positions 0 to (1,1), 1 to
	      // (1,2) and 2 to (2,1), with row counting the entries in each run of one column.
	      for(int i=0;i<tmp.length;i++) 
			{
			if(cids.indexOf(tmp[i].charAt(2)-48)==-1)cids.addElement(tmp[i].charAt(2)-48);
			if(cols<tmp[i].charAt(2)-48)cols=tmp[i].charAt(2)-48;
			if(coltmp!=tmp[i].charAt(2)-48)
				{
				coltmp = tmp[i].charAt(2)-48;
				// rows is raised to a finished run's length when the column changes and is never
				// lowered here.
				if(rows<row)rows = row;
				row=0;
				}
			row++;
			positions.put(tmp[i].charAt(0)-48,new Point(tmp[i].charAt(2)-48,row));
			}	
		}
		System.out.println("Set Positions - Size: " + positions.size());	
	}

	/**
	 * Returns a copy of this component if the given name is the component
	 * interface or the Portlet interface.
	 */
	public ComponentInterface queryInterface(String name)
			throws InterfaceNotFoundException {

		// A failure in copy() surfaces as InterfaceNotFoundException carrying the remote message,
		// so callers deal with one exception type.
		try {
			// checks whether querying for the component or Portlet interface
			if (name.equals("org.planet.p2pcm.ComponentInterface")
					|| name.equals("org.belrorix.jounin.Portlet")) {
				return (ComponentInterface) copy();
			}
			throw new InterfaceNotFoundException("Interface " + name
					+ " not implemented.");
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
					"Unable to query for interface " + name + ": "
							+ re.getMessage());
		}

	}


	
	}

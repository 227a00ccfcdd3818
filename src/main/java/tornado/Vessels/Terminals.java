/*
 * Holds a vessel's terminals in a Vector and finds them by linear scan; each lookup returns the
 * first match in insertion order, or null or false when nothing matches.
 */
package tornado.Vessels;

import java.util.Enumeration;
import java.util.Vector;

public class Terminals extends Vector<TerminalBase>
{
	public boolean contains(long id)
	{
		Enumeration<TerminalBase> e = elements();
		while (e.hasMoreElements())
		{
			TerminalBase pTerm = e.nextElement();
			if (pTerm.getId() == id) 
			{
				return true;
			}
		}
		return false;
	}
	
	public TerminalBase getTerminalByName(String name)
	{
		Enumeration<TerminalBase> e = elements();
		while (e.hasMoreElements())
		{
			TerminalBase pTerm = e.nextElement();
			if (pTerm.getName().equals(name))
			{
				return pTerm;
			}
		}
		return null;
	}
	
	/**
	 * Matches subclasses too, since isAssignableFrom accepts any terminal whose class is clazz or
	 * derives from it.
	 */
	public TerminalBase getTerminalByType(Class clazz)
	{
		Enumeration<TerminalBase> e = elements();
		while (e.hasMoreElements())
		{
			TerminalBase pTerm = e.nextElement();
			if (clazz.isAssignableFrom(pTerm.getClass()))
			{
				return pTerm;
			}
		}
		return null;
	}

	public boolean atLeastOneServedExists()
	{
		for (TerminalBase term : this)
		{
			if(term.isServed())
			{
				return true;
			}
		}
		return false;
	}
}

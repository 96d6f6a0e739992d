package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Takes text dropped on a component: its DropHandler is the component's drop target listener.
 */
class DropSupport
{
	final DropHandler dropHandler = new DropHandler(this, null);

	/**
	 * The text last dropped, or null.
	 */
	String dropped;

	static Object getAcceptedType()
	{
		return DataFlavor.stringFlavor;
	}

	static boolean accepts(DropTargetDragEvent e, Object type)
	{
		return e.isDataFlavorSupported((DataFlavor)type);
	}

	static boolean accepts(DropTargetDropEvent e, Object type)
	{
		return e.isDataFlavorSupported((DataFlavor)type);
	}

	/**
	 * Keeps and returns the dropped text, or returns null when the data holds none.
	 */
	Object importData(Transferable transferable)
	{
		try
		{
			dropped = (String)transferable.getTransferData((DataFlavor)getAcceptedType());
		}
		catch(Exception e)
		{
			return null;
		}
		return dropped;
	}
}

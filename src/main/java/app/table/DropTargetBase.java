package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Drop target listener that leaves its decisions to four hooks: whether a drag is rejected or
 * accepted, whether a drop is accepted, and what the dropped data becomes.
 */
abstract class DropTargetBase implements DropTargetListener
{
	public abstract boolean rejectDrag(DropTargetDragEvent e);

	public abstract boolean acceptDrag(DropTargetDragEvent e);

	public abstract boolean acceptDrop(DropTargetDropEvent e);

	/**
	 * The result of a drop; null means the drop failed.
	 */
	protected abstract Object wrapTransferable(Transferable transferable);

	public void dragEnter(DropTargetDragEvent e)
	{
		checkDrag(e);
	}

	public void dragOver(DropTargetDragEvent e)
	{
		checkDrag(e);
	}

	public void dropActionChanged(DropTargetDragEvent e)
	{
		checkDrag(e);
	}

	public void dragExit(DropTargetEvent e)
	{
	}

	public void drop(DropTargetDropEvent e)
	{
		if(!acceptDrop(e))
		{
			e.rejectDrop();
			return;
		}
		e.acceptDrop(e.getDropAction());
		e.dropComplete(wrapTransferable(e.getTransferable()) != null);
	}

	private void checkDrag(DropTargetDragEvent e)
	{
		if(!rejectDrag(e) && acceptDrag(e))
			e.acceptDrag(e.getDropAction());
		else
			e.rejectDrag();
	}
}

/*
 * Tests the glue classes around tables. These are route options that choose which edges an
 * iterator yields, a drop handler that passes dropped data to its owner, and a key listener that
 * commits a text field's value. A listener list that forwards one event to each member is tested
 * too. The route-options test builds on one layout and changes flags step by step, so every
 * assertion depends on the flags set before it.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.BoolMap;
import app.graph.Edge;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import javax.swing.JTextField;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class GlueTest
{
	/**
	 * Drains the iterator into a list so that whole sequences can be compared with equals.
	 */
	private static ArrayList list(Iterator it)
	{
		ArrayList list = new ArrayList();
		while(it.hasNext())
			list.add(it.next());
		return list;
	}

	@Test
	public void routeOptionsFollowTheirFlags()
	{
		DefaultGraphLayout g = new DefaultGraphLayout();
		app.graph.Node a = g.createNode(), b = g.createNode();
		Edge ab = g.createEdge(a, b), bb = g.createEdge(b, b), ba = g.createEdge(b, a);
		RouteOptions options = new RouteOptions(new Router());
		// With default flags both directions yield the edges in creation order, ab, bb, ba,
		// starting from ab. Turning on grid snapping alone leaves that order unchanged.
		assertEquals(Arrays.asList(ab, bb, ba), list(options.forwardIterator(ab, 0)));
		options.setSnapToGrid(true);
		assertEquals(Arrays.asList(ab, bb, ba), list(options.reverseIterator(ab, 0)));

		options.setAlternate(true);
		options.setDiagonalAllowed(false);
		options.setAvoidObstacles(true);
		// After the alternate, diagonal and obstacle flags change, a forward walk from ba yields
		// bb then ab. Turning on the enabled flag narrows it to ab alone.
		assertEquals(Arrays.asList(bb, ab), list(options.forwardIterator(ba, 0)));
		options.setEnabled(true);
		assertEquals(Arrays.asList(ab), list(options.forwardIterator(ba, 0)));

		BoolMap selected = new BoolMap();
		selected.setBool(ba, true);
		// Registering a map that marks only ba as selected, and turning alternate off, makes the
		// reverse walk from ab yield ba alone.
		g.addDataProvider(TraversalOptions.SELECTED, selected);
		options.setAlternate(false);
		assertEquals(Arrays.asList(ba), list(options.reverseIterator(ab, 0)));
	}

	@Test
	public void dropHandlerHandsDataToOwner()
	{
		DropSupport support = new DropSupport();
		// The wrapped result and the owner's stored value are both "x", so the handler returns the
		// string and passes it on.
		assertEquals("x", support.dropHandler.wrapTransferable(new StringSelection("x")));
		assertEquals("x", support.dropped);
	}

	@Test
	public void keyReleaseCommitsThenDetaches()
	{
		JTextField field = new JTextField("text");
		InputPanel panel = new InputPanel(field, KeyEvent.VK_ENTER);
		KeyListener listener = field.getKeyListeners()[0];
		// Releasing a key other than Enter leaves the entry null. Releasing Enter copies the
		// field's text.
		listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		assertNull(panel.entry);
		listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals("text", panel.entry);
		// Once the field is disabled, the next release removes the listener from the field and
		// resets the panel's key code to VK_UNDEFINED.
		field.setEnabled(false);
		listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		assertEquals(0, field.getKeyListeners().length);
		assertEquals(KeyEvent.VK_UNDEFINED, panel.getKeyCode());
	}

	@Test
	public void changeListenerListFansOutInOrder()
	{
		final StringBuffer calls = new StringBuffer();
		ChangeListenerList listeners = new ChangeListenerList();
		for(int i = 1; i <= 2; i++)
		{
			final int n = i;
			listeners.add(new PropertyChangeListener() { public void propertyChange(PropertyChangeEvent e) { calls.append(n); } });
		}
		listeners.propertyChange(new PropertyChangeEvent(this, "p", null, null));
		// The listeners were added as 1 then 2, and "12" shows that one event reaches them in that
		// order.
		assertEquals("12", calls.toString());
	}
}

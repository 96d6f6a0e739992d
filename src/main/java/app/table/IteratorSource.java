package app.table;

import app.graph.Edge;
import java.util.Iterator;

/**
 * Gives the edges a route may step to from an edge, forward and backward.
 */
interface IteratorSource
{
	Iterator forwardIterator(Edge edge, int port);

	Iterator reverseIterator(Edge edge, int port);
}

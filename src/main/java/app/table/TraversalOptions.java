package app.table;

import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The stock traversal: forward gives the edges leaving the edge's target, reverse the edges
 * entering its source. The port is not used.
 */
class TraversalOptions implements IteratorSource
{
	/**
	 * Key of the graph data provider that marks the selected edges.
	 */
	static final Object SELECTED = "selected";

	/**
	 * Swaps forward and reverse.
	 */
	boolean reverse;

	/**
	 * Lists the edge itself first.
	 */
	boolean includeSelf;

	/**
	 * Keeps only the edges the SELECTED provider marks.
	 */
	boolean selectedOnly;

	void setReverse(boolean reverse)
	{
		this.reverse = reverse;
	}

	void setIncludeSelf(boolean includeSelf)
	{
		this.includeSelf = includeSelf;
	}

	void setSelectedOnly(boolean selectedOnly)
	{
		this.selectedOnly = selectedOnly;
	}

	public Iterator forwardIterator(Edge edge, int port)
	{
		return edges(edge, reverse ? edge.source().inEdges() : edge.target().outEdges());
	}

	public Iterator reverseIterator(Edge edge, int port)
	{
		return edges(edge, reverse ? edge.target().outEdges() : edge.source().inEdges());
	}

	private Iterator edges(Edge edge, EdgeCursor cursor)
	{
		BoolMap selected = edge.getGraph().getDataProvider(SELECTED);
		ArrayList list = new ArrayList();
		if(includeSelf)
			list.add(edge);
		for(; cursor.ok(); cursor.next())
		{
			Edge e = cursor.current();
			if(!selectedOnly || selected != null && selected.getBool(e))
				list.add(e);
		}
		return list.iterator();
	}
}

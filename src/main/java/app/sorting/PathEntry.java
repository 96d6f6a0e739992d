/*
 * Holds a node with a reversed flag and a rank; the package constructor takes an access argument
 * and passes the other three on.
 */
package app.sorting;

import app.graph.Node;

class PathEntry
{
    Node node;
    boolean reversed;
    int rank;
    
    private PathEntry( Node node, boolean reversed, int rank )
    {
        this.node = node;
        this.reversed = reversed;
        this.rank = rank;
    }
    
    PathEntry( Node node, boolean reversed, int rank, PathEntryAccess access )
    {
        this( node, reversed, rank );
    }
}

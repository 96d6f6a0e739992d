package app.sorting;

/**
 * A sequence of layers, each a NodeContext holding its nodes.
 */
public interface NodeGroup
{
    /**
     * A new, empty sequence bound to the same owner.
     */
    NodeGroup copy( );
    
    NodeContext getPort( int i );
    
    /**
     * Inserts a new layer of the given role at the index and returns it.
     */
    NodeContext addPort( byte role, int index );
    
    void removePort( int index );
    
    int size( );
    
    default NodeContext get( int i )
    {
        return getPort( i );
    }
    
    default NodeContext nodeAt( int i )
    {
        return getPort( i );
    }
    
    default int getCount( )
    {
        return size( );
    }
    
    default NodeGroup nextGroup( )
    {
        return copy( );
    }
}

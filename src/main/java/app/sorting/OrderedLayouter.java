/*
 * layoutGraph counts layers from the layout's node index map, puts the nodes into one NodeList per
 * layer, sorts those lists with the optional comparator, then walks the layers in order. For each
 * layer it adds the first node's index to a batch, lays out the next group of the graph and sorts
 * that group. A single layer goes straight to the inner layerer, and the index map is released in
 * the finally block.
 */
package app.sorting;

import java.util.Comparator;
import app.graph.BoolMap;
import app.graph.IntMap;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layering.Layers;
import app.util.Batch;
import app.util.SortUtil;
import layout.AbstractGraphLayout;

/**
 * Decorates a layerer: the nodes are split into groups by their index, the groups are
 * ordered by an optional comparator, and each group is handled by the inner layerer
 * and then passed to the sorter.
 */
public class OrderedLayouter implements Layerer
{
    private Layerer layerer;
    private Sorter sorter;
    private Comparator comparator;
    
    public OrderedLayouter( Layerer layerer )
    {
        this( layerer, new DefaultSorter( ), null );
    }
    
    public OrderedLayouter( Layerer layerer, Sorter sorter, Comparator comparator )
    {
        // Both layerer and sorter are required; the comparator may be null, which leaves the layer
        // order unchanged.
        if ( layerer != null && sorter != null )
        {
            this.comparator = comparator;
            this.sorter = sorter;
            this.layerer = layerer;
        }
        else
        {
            throw new IllegalArgumentException( );
        }
    }
    
    public void layoutGraph( AbstractGraphLayout layout, NodeGroup graph, RoutingContext context )
    {
        boolean debug = Config.enabled;
        Layerer layerer = getLayerer( );
        Sorter sorter = getSorter( );
        // The map comes from the layout and goes back through releaseMap in the finally block,
        // even if a layer throws.
        IntMap indexMap = layout.nodeIndexMap( );
        
        try
        {
            int layerCount = Layers.countLayers( layout, indexMap );
            
            // With one layer the inner layerer handles the whole graph at once; with
            // Config.enabled false nothing else runs.
            if ( layerCount == 1 )
            {
                layerer.layoutGraph( layout, graph, context );
                
                if ( !debug )
                {
                    return;
                }
            }
            
            NodeList[ ] layers = new NodeList[ layerCount ];
            
            for ( int i = 0; i < layers.length; ++i )
            {
                layers[ i ] = new NodeList( );
                
                if ( debug )
                {
                    return;
                }
            }
            
            NodeCursor cur = layout.nodes( );
            
            distribution:
            {
                while ( cur.valid( ) )
                {
                    // Each node's int value picks its layer, so it must lie in 0..layerCount-1 or
                    // the array access throws.
                    layers[ indexMap.getInt( cur.node( ) ) ].add( cur.node( ) );
                    cur.next( );
                    
                    if ( debug )
                    {
                        break distribution;
                    }
                }
                
                // The layers are sorted as whole lists, so the comparator receives NodeList
                // objects.
                sortBuckets( layers, indexMap );
            }
            
            Batch batch = new Batch( layout, indexMap );
            
            for ( int i = 0; i < layerCount; ++i )
            {
                // Per layer the batch gets the index value of the layer's first node,
                // graph.nextGroup supplies the group, the inner layerer lays it out, then the
                // sorter is given both the group and the whole graph.
                batch.add( indexMap.get( layers[ i ].firstNode( ) ) );
                NodeGroup gr = graph.nextGroup( );
                layerer.layoutGraph( layout, gr, context );
                sorter.sort( layout, context, gr, graph );
                
                if ( debug )
                {
                    return;
                }
            }
            
            // The batch is closed only after every layer is done; an exception skips this call.
            batch.close( );
        }
        finally
        {
            layout.releaseMap( indexMap );
        }
    }
    
    /**
     * Overridable; the default sorts only when a comparator is set.
     */
    protected void sortBuckets( NodeList[ ] buckets, BoolMap indexMap )
    {
        Comparator comparator = getComparator( );
        
        if ( comparator != null )
        {
            SortUtil.sort( buckets, comparator );
        }
    }
    
    public Layerer getLayerer( )
    {
        return layerer;
    }
    
    public void setLayerer( Layerer layerer )
    {
        // Null is rejected, as in the constructor.
        if ( layerer == null )
        {
            throw new IllegalArgumentException( );
        }
        
        this.layerer = layerer;
    }
    
    public Sorter getSorter( )
    {
        return sorter;
    }
    
    public void setSorter( Sorter sorter )
    {
        if ( sorter == null )
        {
            throw new IllegalArgumentException( );
        }
        
        this.sorter = sorter;
    }
    
    public Comparator getComparator( )
    {
        return comparator;
    }
    
    public void setComparator( Comparator comparator )
    {
        this.comparator = comparator;
    }
}

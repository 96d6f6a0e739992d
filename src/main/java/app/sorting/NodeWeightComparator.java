/*
 * Sorts nodes by ascending weight, where a NodeWeightSource element supplies its own weight and a
 * plain Node is looked up by its index in the weight array.
 */
package app.sorting;

import java.util.Comparator;
import app.graph.Node;

/**
 * A comparator which compares node weights from a weight source.
 */
class NodeWeightComparator implements Comparator
{
    private final NodeWeightSource owner;
    private final float [ ] nodeWeight;
    
    NodeWeightComparator( NodeWeightSource owner, float [ ] nodeWeight )
    {
        this.owner = owner;
        this.nodeWeight = nodeWeight;
    }
    
    public int compare( Object left, Object right )
    {
        // Any other element type fails the cast, and a node index past the array's end throws.
        float leftWeight = ( left instanceof NodeWeightSource ) ? NodeWeightSource.weightOf( ( NodeWeightSource ) left ) : nodeWeight [ ( ( Node ) left ).getIndex( ) ];
        float rightWeight = ( right instanceof NodeWeightSource ) ? NodeWeightSource.weightOf( ( NodeWeightSource ) right ) : nodeWeight [ ( ( Node ) right ).getIndex( ) ];
        // A NaN weight compares equal to every other weight, since both tests are false.
        return ( leftWeight < rightWeight ) ? -1 : ( leftWeight > rightWeight ) ? 1 : 0;
    }
}

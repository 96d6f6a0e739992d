package app.sorting;

import app.geom.Point;
import app.graph.Edge;

/**
 * Hash key over an edge and a point, equal when both parts are equal by equals, with null matching
 * only null. A null part adds zero to the hash.
 */
class PairKey {

    private final Point value;

    private final Edge node;

    private PairKey(Edge node, Point value)
    {
        this.node = node;
        this.value = value;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        PairKey other = (PairKey)obj;
        if(node != null ? !node.equals(other.node) : other.node != null)
            return false;
        if(value != null ? !value.equals(other.value) : other.value != null)
            return false;
        return true;
    }

    public int hashCode()
    {
        int valueHash;
        if(value != null)
            valueHash = value.hashCode();
        else
            valueHash = 0;
        return 31 * valueHash + ((node == null) ? 0 : node.hashCode());
    }

    PairKey(Edge node, Point value, KeyAccessTag tag)
    {
        this(node, value);
    }
}

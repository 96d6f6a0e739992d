/*
 * Hash key that combines an edge and a point and compares them by value, treating nulls safely in
 * both parts. Only instances of exactly the same class can be equal. The hash is the point's hash
 * times 31 plus the edge's hash, with a null part counted as 0.
 */
package app.sorting;

import app.geom.Point;
import app.graph.Edge;

class PairKey {

    private final Point value;

    private final Edge edge;

    private PairKey(Edge edge, Point value)
    {
        this.edge = edge;
        this.value = value;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        PairKey other = (PairKey)obj;
        if(edge != null ? !edge.equals(other.edge) : other.edge != null)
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
        return 31 * valueHash + ((edge == null) ? 0 : edge.hashCode());
    }

    /**
     * Package-level path to the private constructor.
     */
    PairKey(Edge edge, Point value, KeyAccessTag tag)
    {
        this(edge, value);
    }
}

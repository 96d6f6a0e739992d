package app.graph;

/**
 * A data provider holding an int per key.
 */
public class IntMap extends BoolMap
{
	public void put(Object key, int value)
	{
		setInt(key, value);
	}
}

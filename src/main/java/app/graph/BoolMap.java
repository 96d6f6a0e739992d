package app.graph;

import java.util.HashMap;

/**
 * A data provider: values stored by key (a node, an edge, a graph or any object). A key that holds
 * no value reads as null, false or 0.
 */
public class BoolMap
{
	private final HashMap values = new HashMap();

	public Object get(Object key)
	{
		return values.get(key);
	}

	public boolean getBool(Object key)
	{
		return Boolean.TRUE.equals(get(key));
	}

	public int getInt(Object key)
	{
		Object value = get(key);
		return value == null ? 0 : ((Number)value).intValue();
	}

	public void set(Object key, Object value)
	{
		values.put(key, value);
	}

	public void setBool(Object key, boolean value)
	{
		set(key, Boolean.valueOf(value));
	}

	public void setInt(Object key, int value)
	{
		set(key, Integer.valueOf(value));
	}
}

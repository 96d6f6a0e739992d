package app.util;

import app.graph.IntMap;

/**
 * Makes data maps.
 */
public class Maps
{
	public static IntMap newIntMap()
	{
		return new IntMap();
	}
}

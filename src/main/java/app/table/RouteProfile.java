package app.table;

import b.j.*;

/**
 * A named router profile: the components a RouterContext works with, null where none was given.
 */
final class RouteProfile
{
	final String name;
	m bendHandler;
	jU obstacleSet;
	jb costModel;
	eu routeGrid;
	kh pathFinder;
	kv pathHandler;
	eJ nodeIndex;
	b7 segmentStore;
	g_ pathSegment;
	cD connectorShape;
	c9 bendHandlerImpl;
	eM routeMetric;
	iP portMap;
	gu cornerTable;
	gh shapeRegistry;
	jE pathCalculator;

	RouteProfile(String name)
	{
		this.name = name;
	}
}

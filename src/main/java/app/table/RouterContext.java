package app.table;

/**
 * The context a router profile is applied to: holds the active profile, and the component classes
 * the ProfileRegistry resolves by name.
 */
public class RouterContext
{
	static Class bendHandlerClass;
	static Class obstacleSetClass;
	static Class costModelClass;
	static Class routeGridClass;
	static Class pathFinderClass;
	static Class pathHandlerClass;
	static Class nodeIndexClass;
	static Class segmentStoreClass;
	static Class pathSegmentClass;
	static Class connectorShapeClass;
	static Class bendHandlerImplClass;
	static Class routeMetricClass;
	static Class portMapClass;
	static Class cornerTableClass;
	static Class shapeRegistryClass;
	static Class pathCalculatorClass;

	private static final ProfileRegistry profileRegistry = new ProfileRegistry(null);

	private RouteProfile profile = profileRegistry.getDefaultProfile();

	/**
	 * The profile the routes were last refreshed for.
	 */
	RouteProfile refreshedProfile;

	/**
	 * The registry shared by all contexts.
	 */
	public static ProfileRegistry getProfileRegistry()
	{
		return profileRegistry;
	}

	static Class findClass(String name)
	{
		return Node.loadClass(name);
	}

	static RouteProfile getProfile(RouterContext context)
	{
		return context.profile;
	}

	static void setProfile(RouterContext context, RouteProfile profile)
	{
		context.profile = profile;
	}

	void refresh()
	{
		refreshedProfile = profile;
	}
}

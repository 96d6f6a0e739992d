package app.table;

/**
 * A styled node: holds the StyleSet a configuration gave it, and the style classes the
 * ConfigRegistry resolves by name.
 */
public class Node
{
	static Class shapeStyleClass;
	static Class fillStyleClass;
	static Class borderStyleClass;
	static Class textStyleClass;
	static Class portStyleClass;
	static Class arrowStyleClass;
	static Class edgeStyleClass;
	static Class nodeStyleClass;
	static Class groupStyleClass;
	static Class labelStyleClass;
	static Class itemLocatorClass;
	static Class colorStyleClass;
	static Class viewStyleClass;
	static Class nodeHandlerClass;
	static Class layoutStyleClass;
	static Class imageStyleClass;
	static Class extraStyleClass;

	private static final ConfigRegistry configRegistry = new ConfigRegistry();

	StyleSet styleSet = configRegistry.getDefaultConfig();

	/**
	 * False once the style changed, until the node is laid out again.
	 */
	boolean layoutValid = true;

	/**
	 * The StyleSet the view last showed.
	 */
	StyleSet shownStyleSet;

	/**
	 * The registry shared by all styled nodes.
	 */
	public static ConfigRegistry getConfigRegistry()
	{
		return configRegistry;
	}

	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	void resetLayout()
	{
		layoutValid = false;
	}

	void updateView()
	{
		shownStyleSet = styleSet;
	}
}

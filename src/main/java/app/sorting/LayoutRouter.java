package app.sorting;

import layout.AbstractGraphLayout;

/**
 * Routes in one layout graph, the one its edge segments reconnect edges in.
 */
class LayoutRouter
{
	final AbstractGraphLayout layout;

	LayoutRouter(AbstractGraphLayout layout)
	{
		this.layout = layout;
	}
}

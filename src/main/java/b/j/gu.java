package b.j;

import app.table.RouterContext;

/**
 * Corner table a router profile carries: installed in a context the profile is applied to.
 */
public interface gu
{
	void install(RouterContext context);
}

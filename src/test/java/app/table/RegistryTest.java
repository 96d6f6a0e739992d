/*
 * Tests two registries that store named maps keyed by class. The first applies named
 * configurations to nodes and the second installs named routing profiles into a context. Each test
 * defines an entry, reads values back by name and class, applies it, and removes it again.
 * Applying a name that is not registered throws IllegalArgumentException.
 */
package app.table;

import static org.junit.Assert.*;

import b.j.*;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class RegistryTest
{
	interface SubShape extends cy
	{
	}

	@Test
	public void configRegistryAppliesNamedConfigs()
	{
		ConfigRegistry registry = new ConfigRegistry();
		final int[] refreshed = {0};
		cy shape = new cy() {};
		Map map = registry.newConfigMap();
		map.put(cy.class, shape);
		map.put(c_.class, new c_() { public void refresh(Node n) { refreshed[0]++; } });
		registry.defineConfig("a", map);
		assertSame(shape, registry.getConfigValue("a", cy.class));
		// Lookups match the stored class key exactly. A subinterface of it, another class key, or
		// an unknown name all give null.
		assertNull(registry.getConfigValue("a", SubShape.class));
		assertNull(registry.getConfigValue("a", de.class));
		assertNull(registry.getConfigValue("b", cy.class));

		Node node = new Node();
		// Applying the same name twice runs the refresh hook only once. The node's layout is
		// marked invalid and its shown shape style becomes the stored value.
		registry.applyConfig(node, "a");
		registry.applyConfig(node, "a");
		assertEquals(1, refreshed[0]);
		assertFalse(node.layoutValid);
		assertSame(shape, node.shownStyleSet.shapeStyle);

		assertEquals(Collections.singleton("a"), registry.getConfigNames());
		registry.removeConfig("a");
		assertTrue(registry.getConfigNames().isEmpty());
		try
		{
			registry.applyConfig(node, "a");
			fail();
		}
		catch(IllegalArgumentException e)
		{
			// The error message ends with the missing name in double quotes.
			assertTrue(e.getMessage().endsWith("\"a\""));
		}
	}

	@Test
	public void profileRegistryInstallsProfiles()
	{
		ProfileRegistry registry = new ProfileRegistry(null);
		// The default map already holds a DefaultBendHandler and a DefaultRouteHandler under two
		// class keys. The test adds its own installable entry under a third key.
		Map map = registry.defaultHandlers();
		assertTrue(map.get(c9.class) instanceof DefaultBendHandler);
		assertTrue(map.get(kv.class) instanceof DefaultRouteHandler);
		final RouterContext[] installed = {null};
		gu corners = new gu() { public void install(RouterContext c) { installed[0] = c; } };
		map.put(gu.class, corners);
		registry.addProfile("p", map);
		assertSame(corners, registry.getHandler("p", gu.class));
		assertNull(registry.getHandler("q", gu.class));

		RouterContext context = new RouterContext();
		// Before any profile is applied, a fresh context reports the default profile of the shared
		// static registry.
		assertSame(RouterContext.getProfileRegistry().getDefaultProfile(), RouterContext.getProfile(context));
		registry.applyProfile(context, "p");
		RouteProfile first = RouterContext.getProfile(context);
		assertSame(context, installed[0]);
		assertSame(first, context.refreshedProfile);
		// Both markers are cleared here so that the second apply of "p" can be shown to do
		// nothing: no install and no refresh.
		installed[0] = null;
		context.refreshedProfile = null;
		registry.applyProfile(context, "p");
		assertNull(installed[0]);
		assertNull(context.refreshedProfile);
		// Adding "p" again replaces the profile, and applying it then refreshes the context with a
		// different profile object.
		registry.addProfile("p", map);
		registry.applyProfile(context, "p");
		assertNotSame(first, context.refreshedProfile);

		registry.removeProfile("p");
		assertTrue(registry.getProfileNames().isEmpty());
		try
		{
			registry.applyProfile(context, "p");
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void profileNeedsBothStockHandlers()
	{
		ProfileRegistry registry = new ProfileRegistry(null);
		// Each pass removes one of the two stock handler keys from a fresh default map and expects
		// addProfile to refuse it. The registry then holds no names at all.
		Class[] required = {kv.class, c9.class};
		for(int i = 0; i < required.length; i++)
		{
			Map map = registry.defaultHandlers();
			map.remove(required[i]);
			try
			{
				registry.addProfile("p", map);
				fail();
			}
			catch(IllegalArgumentException expected)
			{
			}
		}
		assertTrue(registry.getProfileNames().isEmpty());
	}
}

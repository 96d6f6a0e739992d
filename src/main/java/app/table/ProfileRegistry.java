package app.table;

import b.j.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named {@code RouteProfile}s, each bundling the component
 * instances that a {@code RouterContext} works with.
 */
public final class ProfileRegistry {

    /**
     * Profile named "DEFAULT" that uses the stock bend handler and path handler.
     */
    private final RouteProfile defaultProfile;
    /**
     * Maps name-to-RouteProfile
     */
    Map profiles;
    /**
     * Unmodifiable view of the registered profile names.
     */
    Set profileNames;

    /**
     * Create the registry with its default profile and no named profiles.
     */
    private ProfileRegistry() {
        // The default profile is kept apart from the name map, so it never appears in
        // getProfileNames and applyProfile cannot select it by "DEFAULT" unless a profile is also
        // registered under that name.
        this.defaultProfile = new RouteProfile("DEFAULT");
        defaultProfile.bendHandlerImpl = new DefaultBendHandler();
        defaultProfile.pathHandler = new DefaultRouteHandler();
        profiles = new HashMap();
        // This view is backed by the key set, so later puts and removes show up in it. It stays
        // valid only while this same map instance is kept.
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    /**
     * Return a new map from handler class to a stock handler instance, suitable
     * as a base for {@link #addProfile(java.lang.String, java.util.Map)}.
     *
     * @return map holding the stock bend handler and path handler
     */
    public Map defaultHandlers() {
        // A fresh map is built on each call, so callers can add entries without affecting one
        // another.
        final HashMap map = new HashMap();
        // The key is the Class object cached in RouterContext, the same one addProfile looks up.
        // Class keys match by identity, so a subclass key is never found.
        map.put(RouterContext.bendHandlerImplClass == null ? (RouterContext.bendHandlerImplClass =
                RouterContext.findClass("b.j.c9")) : RouterContext.bendHandlerImplClass,
                new DefaultBendHandler());
        map.put(RouterContext.pathHandlerClass == null ? (RouterContext.pathHandlerClass =
                RouterContext.findClass("b.j.kv")) : RouterContext.pathHandlerClass,
                new DefaultRouteHandler());
        return map;
    }

    /**
     * Register a named {@code RouteProfile} built from the supplied component
     * instances, replacing any profile of the same name.
     *
     * @param name      profile name
     * @param instances handler instances keyed by their expected class
     * @throws IllegalArgumentException if the path handler or the bend handler is missing
     */
    public void addProfile(String name, Map instances) {
        // Nothing is registered until both required checks pass, so a failing call leaves any
        // earlier profile under this name in place.
        RouteProfile profile = new RouteProfile(name);
        // Each entry is fetched by its exact class key, and absent keys leave the field null. An
        // entry of the wrong type fails the cast here, before registration. Types m and c9 are
        // separate keys and fill bendHandler and bendHandlerImpl respectively.
        profile.bendHandler = (m) instances.get(RouterContext.bendHandlerClass == null ?
                (RouterContext.bendHandlerClass = RouterContext.findClass("b.j.m")) : RouterContext.bendHandlerClass);
        profile.obstacleSet = (jU) instances.get(RouterContext.obstacleSetClass == null ?
                (RouterContext.obstacleSetClass = RouterContext.findClass("b.j.jU")) : RouterContext.obstacleSetClass);
        profile.costModel = (jb) instances.get(RouterContext.costModelClass == null ?
                (RouterContext.costModelClass = RouterContext.findClass("b.j.jb")) : RouterContext.costModelClass);
        profile.routeGrid = (eu) instances.get(RouterContext.routeGridClass == null ?
                (RouterContext.routeGridClass = RouterContext.findClass("b.j.eu")) : RouterContext.routeGridClass);
        profile.pathFinder = (kh) instances.get(RouterContext.pathFinderClass == null ?
                (RouterContext.pathFinderClass = RouterContext.findClass("b.j.kh")) : RouterContext.pathFinderClass);
        profile.pathHandler = (kv) instances.get(RouterContext.pathHandlerClass == null ?
                (RouterContext.pathHandlerClass = RouterContext.findClass("b.j.kv")) : RouterContext.pathHandlerClass);
        profile.nodeIndex = (eJ) instances.get(RouterContext.nodeIndexClass == null ?
                (RouterContext.nodeIndexClass = RouterContext.findClass("b.j.eJ")) : RouterContext.nodeIndexClass);
        profile.segmentStore = (b7) instances.get(RouterContext.segmentStoreClass == null ?
                (RouterContext.segmentStoreClass = RouterContext.findClass("b.j.b7")) : RouterContext.segmentStoreClass);
        profile.pathSegment = (g_) instances.get(RouterContext.pathSegmentClass == null ?
                (RouterContext.pathSegmentClass = RouterContext.findClass("b.j.g_")) : RouterContext.pathSegmentClass);
        profile.connectorShape = (cD) instances.get(RouterContext.connectorShapeClass == null ?
                (RouterContext.connectorShapeClass = RouterContext.findClass("b.j.cD")) : RouterContext.connectorShapeClass);
        profile.bendHandlerImpl = (c9) instances.get(RouterContext.bendHandlerImplClass == null ?
                (RouterContext.bendHandlerImplClass = RouterContext.findClass("b.j.c9")) : RouterContext.bendHandlerImplClass);
        profile.routeMetric = (eM) instances.get(RouterContext.routeMetricClass == null ?
                (RouterContext.routeMetricClass = RouterContext.findClass("b.j.eM")) : RouterContext.routeMetricClass);
        profile.portMap = (iP) instances.get(RouterContext.portMapClass == null ?
                (RouterContext.portMapClass = RouterContext.findClass("b.j.iP")) : RouterContext.portMapClass);
        profile.cornerTable = (gu) instances.get(RouterContext.cornerTableClass == null ?
                (RouterContext.cornerTableClass = RouterContext.findClass("b.j.gu")) : RouterContext.cornerTableClass);
        profile.shapeRegistry = (gh) instances.get(RouterContext.shapeRegistryClass == null ?
                (RouterContext.shapeRegistryClass = RouterContext.findClass("b.j.gh")) : RouterContext.shapeRegistryClass);
        profile.pathCalculator = (jE) instances.get(RouterContext.pathCalculatorClass == null ?
                (RouterContext.pathCalculatorClass = RouterContext.findClass("b.j.jE")) : RouterContext.pathCalculatorClass);

        // Only the kv and c9 entries are required, and these are exactly the two that
        // defaultHandlers supplies.
        if (profile.pathHandler == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (profile.bendHandlerImpl == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        // This replaces any profile of the same name. Because applyProfile compares by reference,
        // applying the name again afterwards installs the new object.
        profiles.put(name, profile);
    }

    /**
     * Look up a stored component by class in the named profile.
     *
     * @param name profile name
     * @param componentClass class like {@code b.j.kh} to retrieve
     * @return stored instance, or {@code null} when the profile or class is unknown
     */
    public Object getHandler(String name, Class componentClass) {
        // An unregistered name, including null unless a profile was added under null, yields null.
        RouteProfile profile = (RouteProfile) profiles.get(name);

        if (profile == null) {
            return null;
        }

        // Classes are compared by identity, so a superclass or subclass of a component class falls
        // through to null. Each branch resolves and caches its class in RouterContext on first
        // use.
        if (componentClass == (RouterContext.bendHandlerClass == null ?
                (RouterContext.bendHandlerClass = RouterContext.findClass("b.j.m")) : RouterContext.bendHandlerClass)) {
            return profile.bendHandler;
        }
        if (componentClass == (RouterContext.obstacleSetClass == null ?
                (RouterContext.obstacleSetClass = RouterContext.findClass("b.j.jU")) : RouterContext.obstacleSetClass)) {
            return profile.obstacleSet;
        }
        if (componentClass == (RouterContext.costModelClass == null ?
                (RouterContext.costModelClass = RouterContext.findClass("b.j.jb")) : RouterContext.costModelClass)) {
            return profile.costModel;
        }
        if (componentClass == (RouterContext.routeGridClass == null ?
                (RouterContext.routeGridClass = RouterContext.findClass("b.j.eu")) : RouterContext.routeGridClass)) {
            return profile.routeGrid;
        }
        if (componentClass == (RouterContext.pathFinderClass == null ?
                (RouterContext.pathFinderClass = RouterContext.findClass("b.j.kh")) : RouterContext.pathFinderClass)) {
            return profile.pathFinder;
        }
        if (componentClass == (RouterContext.pathHandlerClass == null ?
                (RouterContext.pathHandlerClass = RouterContext.findClass("b.j.kv")) : RouterContext.pathHandlerClass)) {
            return profile.pathHandler;
        }
        if (componentClass == (RouterContext.nodeIndexClass == null ?
                (RouterContext.nodeIndexClass = RouterContext.findClass("b.j.eJ")) : RouterContext.nodeIndexClass)) {
            return profile.nodeIndex;
        }
        if (componentClass == (RouterContext.segmentStoreClass == null ?
                (RouterContext.segmentStoreClass = RouterContext.findClass("b.j.b7")) : RouterContext.segmentStoreClass)) {
            return profile.segmentStore;
        }
        if (componentClass == (RouterContext.pathSegmentClass == null ?
                (RouterContext.pathSegmentClass = RouterContext.findClass("b.j.g_")) : RouterContext.pathSegmentClass)) {
            return profile.pathSegment;
        }
        if (componentClass == (RouterContext.connectorShapeClass == null ?
                (RouterContext.connectorShapeClass = RouterContext.findClass("b.j.cD")) : RouterContext.connectorShapeClass)) {
            return profile.connectorShape;
        }
        if (componentClass == (RouterContext.bendHandlerImplClass == null ?
                (RouterContext.bendHandlerImplClass = RouterContext.findClass("b.j.c9")) : RouterContext.bendHandlerImplClass)) {
            return profile.bendHandlerImpl;
        }
        if (componentClass == (RouterContext.routeMetricClass == null ?
                (RouterContext.routeMetricClass = RouterContext.findClass("b.j.eM")) : RouterContext.routeMetricClass)) {
            return profile.routeMetric;
        }
        if (componentClass == (RouterContext.portMapClass == null ?
                (RouterContext.portMapClass = RouterContext.findClass("b.j.iP")) : RouterContext.portMapClass)) {
            return profile.portMap;
        }
        if (componentClass == (RouterContext.cornerTableClass == null ?
                (RouterContext.cornerTableClass = RouterContext.findClass("b.j.gu")) : RouterContext.cornerTableClass)) {
            return profile.cornerTable;
        }
        if (componentClass == (RouterContext.shapeRegistryClass == null ?
                (RouterContext.shapeRegistryClass = RouterContext.findClass("b.j.gh")) : RouterContext.shapeRegistryClass)) {
            return profile.shapeRegistry;
        }
        if (componentClass == (RouterContext.pathCalculatorClass == null ?
                (RouterContext.pathCalculatorClass = RouterContext.findClass("b.j.jE")) : RouterContext.pathCalculatorClass)) {
            return profile.pathCalculator;
        }
        // A stored null component and an unknown class both yield null, so callers cannot tell
        // them apart.
        return null;
    }

    /**
     * Expose the default profile that holds the stock handlers.
     *
     * @return non-null default profile reference
     */
    RouteProfile getDefaultProfile() {
        // This object is not in the name map, so removeProfile cannot drop it.
        return defaultProfile;
    }

    /**
     * Make the profile registered under {@code name} the active profile of a
     * context; nothing happens when it is already active.
     *
     * @param ctx context to update
     * @param name registered profile to activate
     * @throws IllegalArgumentException if no profile is registered under {@code name}
     */
    public void applyProfile(RouterContext ctx, String name) {
        // Unlike getHandler, an unknown name here throws instead of returning quietly.
        RouteProfile profile = (RouteProfile) profiles.get(name);

        if (profile == null) {
            throw new IllegalArgumentException();
        }

        // The reference comparison makes reapplying the active profile a no-op, with no install
        // and no refresh.
        if (RouterContext.getProfile(ctx) != profile) {
            // The context holds the new profile before install and refresh run, so both see it.
            RouterContext.setProfile(ctx, profile);
            // The corner table is optional; when it is null, only the refresh happens.
            if (RouterContext.getProfile(ctx).cornerTable != null) {
                RouterContext.getProfile(ctx).cornerTable.install(ctx);
            }
            ctx.refresh();
            if (!Figure.flowFlag) return;
            throw new IllegalArgumentException();
        }
    }

    /**
     * Fetch the names of every registered profile.
     *
     * @return unmodifiable view of known profile names
     */
    public Set getProfileNames() {
        return profileNames;
    }

    /**
     * Remove a previously stored profile.
     *
     * @param name profile name to drop
     */
    public void removeProfile(String name) {
        // An unknown name is ignored. Contexts that already use the removed profile keep their
        // reference.
        profiles.remove(name);
    }

    /**
     * This builds the registry exactly as the private constructor does.
     */
    ProfileRegistry(ProfileRegistryAccess access) {
        this();
    }
}

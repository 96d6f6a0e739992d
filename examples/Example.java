/*
 * Runs several layout components on small hand-built graphs and prints what each returns, so the
 * output can be checked by eye. It sets up a three-node chain with a bent path, configures a grid
 * layouter and two registries, places a small tree, turns and restores a label, spreads a
 * two-group row into columns, and layers two separate edges with a custom layerer. Each part
 * builds its own graph except the label step, which reuses the first one.
 */
import app.geom.Point;
import app.graph.Edge;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.PlacementMap;
import app.layout.ComponentArranger;
import app.layout.RatioPlacer;
import app.sorting.Layerer;
import app.sorting.NodeGroup;
import app.sorting.OrderedLayouter;
import app.sorting.RoutingContext;
import app.table.ConfigRegistry;
import app.table.ProfileRegistry;
import app.table.RouterContext;
import graph.geom.PathInfo;
import graph.geom.PortLocation;
import layout.AbstractGraphLayout;
import layout.DefaultGraphLayout;
import layout.EdgeSpacingLayout;
import layout.EdgeStyle;
import layout.LabelItem;
import layout.NodeSetting;
import layout.PortOrientationHandler;
import layout.ports.LeftRightPlacer;
import layout.ports.NodeOrderComparator;
import y.layout.grid.GridLayouter;
import y.layout.grid.NodeRouteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Builds a small layout graph and prints what the library computes on it.
 * Run after the build: java -cp target/classes examples/Example.java
 */
public class Example
{
	public static void main(String[] args)
	{
		// Each node is 40 by 20; b sits 100 to the right of a, and c sits 80.5 below b.
		DefaultGraphLayout layout = new DefaultGraphLayout();
		Node a = layout.createNode();
		Node b = layout.createNode();
		Node c = layout.createNode();
		Edge ab = layout.createEdge(a, b);
		Edge bc = layout.createEdge(b, c);
		layout.setLocationXY(a, 0, 0);
		layout.setSizeXY(a, 40, 20);
		layout.setLocationXY(b, 100, 0);
		layout.setSizeXY(b, 40, 20);
		layout.setLocationXY(c, 100, 80.5);
		layout.setSizeXY(c, 40, 20);

		// Three points give the a->b path one bend at (70, -15), a smaller y than any of the node
		// locations.
		ArrayList points = new ArrayList();
		points.add(new Point(40, 10));
		points.add(new Point(70, -15));
		points.add(new Point(100, 10));
		layout.setFullEdgePath(ab, new PathInfo(points));

		System.out.println("centres: a " + layout.getCenter(a) + ", b " + layout.getCenter(b) + ", c " + layout.getCenter(c));
		System.out.println("edge a->b ends: " + layout.getSourcePointAbsolute(ab) + " to " + layout.getTargetPointAbsolute(ab));
		System.out.println("edge b->c ends: " + layout.getSourcePointAbsolute(bc) + " to " + layout.getTargetPointAbsolute(bc));
		System.out.print("full path of a->b:");
		// The cursor walks a snapshot of the path list, and ok() turns false after the last point.
		for(ListCursor cursor = layout.getFullEdgePath(ab).cursor(); cursor.ok(); cursor.next())
			System.out.print(" " + cursor.current());
		System.out.println();
		System.out.println("bounding box: " + layout.getBoundingBox());

		GridLayouter grid = new GridLayouter();
		grid.setGridSize(10);
		grid.setAspectRatio(1.5);
		// The casts assume the layouter's arranger, router and placer are of these classes; any
		// other type throws ClassCastException.
		ComponentArranger.Config config = ((ComponentArranger)grid.getArranger()).getConfig();
		System.out.println("grid layouter: router grid " + ((NodeRouteInfo)grid.getRouter()).getGridSize()
			+ ", component spacing " + config.getSpacing() + ", grid spacing " + config.getGridSpacing()
			+ ", aspect size " + config.getAspectSize().getWidth() + "x" + config.getAspectSize().getHeight()
			+ ", placer ratio " + ((RatioPlacer)grid.getPlacer()).getRatio());
		ConfigRegistry configs = app.table.Node.getConfigRegistry();
		Map styles = configs.newConfigMap();
		// The map's only entry is keyed by the class b.j.cy, and its value's toString supplies the
		// text printed below by getConfigValue.
		styles.put(b.j.cy.class, new b.j.cy() { public String toString() { return "round shape"; } });
		configs.defineConfig("rounded", styles);
		configs.applyConfig(new app.table.Node(), "rounded");
		System.out.println("configs " + configs.getConfigNames() + ", rounded shape: " + configs.getConfigValue("rounded", b.j.cy.class));

		ProfileRegistry profiles = RouterContext.getProfileRegistry();
		profiles.addProfile("plain", profiles.defaultHandlers());
		profiles.applyProfile(new RouterContext(), "plain");
		System.out.println("profiles " + profiles.getProfileNames() + ", plain has a path handler: " + (profiles.getHandler("plain", b.j.kv.class) != null));
		// a tree: root t with children u, v, w; u with children x, y
		DefaultGraphLayout tree = new DefaultGraphLayout();
		// Index 0 is the root t, 1 to 3 are its children u, v and w, and 4 and 5 are u's children
		// x and y, matching the five edges below.
		Node[] t = new Node[6];
		for(int i = 0; i < t.length; i++)
			tree.setSizeXY(t[i] = tree.createNode(), 20, 10);
		Edge[] te = {tree.createEdge(t[0], t[1]), tree.createEdge(t[0], t[2]), tree.createEdge(t[0], t[3]),
				tree.createEdge(t[1], t[4]), tree.createEdge(t[1], t[5])};
		LeftRightPlacer placer = new LeftRightPlacer();
		PlacementMap sides = new PlacementMap();
		placer.assignPlacement(t[0], sides);
		placer.assignPlacement(t[1], sides);
		// Subtrees are placed bottom-up: the subtree at t[1] comes before the root's subtree,
		// which contains it.
		placer.placeSubtree(t[1], sides);
		placer.placeSubtree(t[0], sides);
		for(int i = 0; i < t.length; i++)
			System.out.println("tree node " + t[i] + ": side " + sides.get(t[i]) + ", centre " + tree.getCenter(t[i]));
		// Arrays.sort on objects is stable, so edges the comparator ties keep their creation
		// order.
		Arrays.sort(te, new NodeOrderComparator());
		System.out.println("edges by source centre x: " + Arrays.toString(te));
		// Label orientation: a label right of its edge, turned to the left face of a node.
		EdgeStyle style = new EdgeStyle();
		style.setSide((byte)32);
		style.setSideReference((byte)4);
		LabelItem label = new LabelItem(style, new PortLocation(new Point(0, 0), 30, 10));
		PortOrientationHandler orientation = new PortOrientationHandler();
		orientation.applyOrientation(layout, label, NodeSetting.LEFT);
		System.out.println("label on the left face: side " + label.getStyle().getSide() + ", up direction ("
				+ Math.round(label.getLocation().getUpX()) + ", " + Math.round(label.getLocation().getUpY()) + ")");
		// Restoring right after applying lets the second print be compared with the first on the
		// same label.
		orientation.restoreOrientation(layout, label);
		System.out.println("label restored: side " + label.getStyle().getSide());
		// Column layout: a wide row of two node groups is cut into columns stacked below each other.
		DefaultGraphLayout row = new DefaultGraphLayout();
		Node[] nodes = new Node[4];
		for(int i = 0; i < 4; i++)
		{
			nodes[i] = row.createNode();
			// x = 30*i + 60*(i/2) and y = 40*(i%2) give (0,0), (30,40), (120,0) and (150,40), so
			// nodes 0 and 1 span x 0 to 70, and nodes 2 and 3 span 120 to 190, with a gap of 50.
			row.setLocationXY(nodes[i], i * 30 + (i / 2) * 60, (i % 2) * 40);
			row.setSizeXY(nodes[i], 40, 30);
		}
		// The only edge joins the two groups, running from node 1 to node 2.
		Edge crossing = row.createEdge(nodes[1], nodes[2]);
		System.out.println("row before columns: " + row.getBoundingBox());
		new EdgeSpacingLayout().doLayout(row);
		System.out.println("row after columns: " + row.getBoundingBox() + ", node 2 at " + row.getLocation(nodes[2]));
		System.out.println("crossing edge path: " + row.getPathPoints(crossing).size() + " points, bends "
				+ row.getEdgePointsList(crossing).size());
		// Two separate groups, a->b and c->d, each layered alone (sources in layer 0) and merged.
		DefaultGraphLayout groups = new DefaultGraphLayout();
		Node[] n = {groups.createNode(), groups.createNode(), groups.createNode(), groups.createNode()};
		groups.createEdge(n[0], n[1]);
		groups.createEdge(n[2], n[3]);
		NodeGroup layers = new RoutingContext().newGroup();
		// The anonymous layerer never reads its context argument, and the call below passes null
		// for it.
		new OrderedLayouter(new Layerer()
		{
			public void layoutGraph(AbstractGraphLayout l, NodeGroup group, RoutingContext context)
			{
				// Two layers are made first, at indices 0 and 1; nodes with no incoming edge go to
				// 0 and the rest to 1, so n0 and n2 land in layer 0 and n1 and n3 in layer 1.
				group.addPort((byte)0, 0);
				group.addPort((byte)0, 1);
				for(NodeCursor nc = l.nodes(); nc.ok(); nc.next())
					group.getPort(nc.node().inDegree() > 0 ? 1 : 0).addNode(nc.node());
			}
		}).layoutGraph(groups, layers, null);
		for(int i = 0; i < layers.size(); i++)
			System.out.println("layer " + i + ": " + layers.getPort(i).getCount() + " nodes, first " + layers.getPort(i).getNodeList().firstNode());
	}
}

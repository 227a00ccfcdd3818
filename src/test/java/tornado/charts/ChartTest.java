/*
 * Each test builds a small chart object from constants and checks one result. The tests cover the
 * tile mosaic size for a view, the draw order after layers are moved, segment crossings, pins
 * chosen from angles, palette lookup, and point reduction. The last test expects both a picture
 * decoder and a vector reader to report a failed read rather than pass it over.
 */
package tornado.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import belrinix.pack.CBelrinixPictDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tornado.Common.Generalizing.DouglasPeuckerReducer;
import tornado.charts.autoloaders.tiles.TileMatrix;
import tornado.charts.editor.CEdPointIO;
import tornado.charts.editor.CEdVectorIO;
import tornado.charts.layers.CGraphicsLayerManager;
import tornado.charts.layers.ILayer;
import tornado.charts.math.GPOINT;
import tornado.charts.math.LineMath;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.common.PinHelper;
import tornado.graph.colors.CPalette;

public class ChartTest {
	@Test
	public void aWideViewsTileMosaicIsWiderThanHigh() {
		// 600 x 200 px around 0, 0 at zoom 3: four columns of 256 px tiles, two rows
		final TileMatrix matrix = new TileMatrix(0, 0, 3, 600, 200);

		// The expected sizes are whole tile counts times 256. The mosaic is therefore measured in
		// tiles, not in the 600 by 200 pixels of the view.
		assertEquals(4 * 256, matrix.getWidth());
		assertEquals(2 * 256, matrix.getHeight());
	}

	@Test
	public void aLayerMovedToTheTopIsDrawnLastAndToTheBottomFirst() {
		final List<String> drawn = new ArrayList<String>();
		final CGraphicsLayerManager<Object> manager = new CGraphicsLayerManager<Object>();
		// All three layers append their names to the same list, so the list records the order in
		// which the manager draws them.
		final ILayer<Object> chart = new Layer("chart", drawn), vessels = new Layer("vessels", drawn), zones = new Layer("zones", drawn);
		manager.add(chart);
		manager.add(vessels);
		manager.add(zones);

		// Moving chart to the top is expected to leave vessels and zones in the order they were
		// added, with chart drawn last and so over them.
		manager.top(chart);
		// Null stands in for the graphics object because these test layers never use it.
		manager.draw(null);
		assertEquals(Arrays.asList("vessels", "zones", "chart"), drawn);
		// The list is cleared so that the second draw is checked on its own.
		drawn.clear();
		// Moving zones to the bottom is expected to make it the first drawn, while vessels and
		// chart keep their relative order.
		manager.bottom(zones);
		manager.draw(null);
		assertEquals(Arrays.asList("zones", "vessels", "chart"), drawn);
	}

	@Test
	public void aVerticalSegmentCrossesAHorizontalOne() {
		final SPOINT cross = LineMath.getCrossPoint(new SPOINT(100, 0), new SPOINT(100, 200), new SPOINT(0, 50), new SPOINT(300, 50));

		// Comparing the point as text checks both coordinates at once: the line x = 100 meets the
		// line y = 50 at 100,50.
		assertEquals("100,50", cross.x + "," + cross.y);
	}

	@Test
	public void segmentsThousandsOfPixelsLongCrossWhereTheyDo() {
		final SPOINT cross = LineMath.getCrossPoint(new SPOINT(0, 0), new SPOINT(3000, 3000), new SPOINT(0, 3000), new SPOINT(3000, 0));

		// The diagonals of a 3000 px square cross at its centre, so 1500,1500 is expected even
		// with coordinates this large.
		assertEquals("1500,1500", cross.x + "," + cross.y);
	}

	@Test
	public void negativeAnglesAndAnglesNearAFullTurnGetTheirPins() {
		// The test expects -π to map like π, to the left, and 1.95π, which is 0.05π short of a
		// full turn, to map like a small angle, to the right.
		assertEquals(EPin.MiddleLeft, PinHelper.fromAngle(-Math.PI));
		assertEquals(EPin.MiddleRight, PinHelper.fromAngle(1.95 * Math.PI));
	}

	@Test
	public void theNearestPaletteColourIsFoundAboveHalfIntensity() {
		// All 256 entries are black except entry 1 at 127 and entry 2 at 250. The byte cast stores
		// 250 as -6.
		final byte[] grey = new byte[256];
		grey[1] = 127;
		grey[2] = (byte) 250;

		// Read as unsigned, 130 lies 3 from entry 1's 127 and 120 from entry 2's 250, so index 1
		// is expected. A signed reading would turn 130 and 250 into negative values.
		assertEquals(1, new CPalette(grey, grey, grey).FindIndexOfNearestColor((byte) 130, (byte) 130, (byte) 130).toInt());
	}

	@Test
	public void aClosedShapeKeepsItsCorners() {
		// The square repeats its start point at the end. With sides of 1000 units, every corner
		// lies far beyond the tolerance of 10, so all five points are expected back.
		final ArrayList<GPOINT> square = new ArrayList<GPOINT>(Arrays.asList(new GPOINT(0, 0), new GPOINT(0, 1000),
				new GPOINT(1000, 1000), new GPOINT(1000, 0), new GPOINT(0, 0)));

		assertEquals(5, DouglasPeuckerReducer.reduceWithTolerance(square, 10).size());
	}

	@Test
	public void aFailedReadIsReportedAsSuch() throws Exception {
		// Every read from this stream throws, much like a dropped connection; decode is expected
		// to return false rather than throw.
		final InputStream broken = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		};
		assertFalse(new CBelrinixPictDecoder().decode(broken, 2, 2));

		// The count of 2 promises two points, but only two doubles follow, which the failure
		// message treats as a single point.
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(2);
		out.writeDouble(1);
		out.writeDouble(2);
		try {
			new CEdVectorIO(CEdPointIO.class).read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			fail("read two points from one");
		} catch (IOException expected) {
		}
	}

	/**
	 * A test layer that is always visible and adds its name to the shared list each time it is
	 * drawn.
	 */
	private static class Layer implements ILayer<Object> {
		private final String name;
		private final List<String> drawn;

		Layer(String name, List<String> drawn) {
			this.name = name;
			this.drawn = drawn;
		}

		public void draw(Object graphics) {
			drawn.add(name);
		}

		public boolean isVisible() {
			return true;
		}

		public void setVisible(boolean value) {
		}

		public void flush() {
		}
	}
}

/*
 * Builds the chart shapes for one AIS target at its screen point sp. The shapes are a hull outline
 * or a course arrow, plus optional speed, course and heading lines and a selection mark. draw()
 * picks the body shape from the view scale, the display settings and whether the vessel reports
 * usable dimensions, then adds the optional lines. Every shape is made by the context's shape
 * factory and added to the context's layer. The private helpers all read the inherited vessel,
 * settings, context and sp fields.
 */
package tornado.AisVessels;

import java.util.Calendar;
import java.util.Vector;

import tornado.Common.Drawing.AbstractVesselDrawingStrategy;
import tornado.Common.Entities.IVessel;
import tornado.Common.Generalizing.VesselSternSizeGeneralizator;
import tornado.charts.generalizing.IGeneralizator;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IShapeStyle;
import tornado.utils.datetime.DateUtils;

public class UAisTargetDrawingStrategy extends AbstractVesselDrawingStrategy {
	private static final int headingLineLength = 30; // в пикселях
	private static final int cogLineLength = 40; // в пикселях
	private static final double ScaleLim = 5000; // если масштаб больше, то рисовать по обычному
	/**
	 * One shared instance for all targets; it turns the current view scale into the base size, in
	 * pixels, of the arrow drawn when no hull outline is used.
	 */
	private static final IGeneralizator vesselSternSizeGeneralizator = new VesselSternSizeGeneralizator();

	/**
	 * The hull outline is drawn only when course display is on, the scale is at most ScaleLim and
	 * the vessel passes vesselHasSize(); otherwise it is an arrow, or a course-less mark when
	 * course display is off or no course is known. The returned radius is passed to
	 * drawSelection() and returned to the caller.
	 */
	@Override
	protected int draw() {
		// стреловидный размер завсит от масштаба
		int triangleBase = (int) vesselSternSizeGeneralizator
				.getDenomObject(this.context.getCrtViewState().getScale());

		int vesselRadius = 0;
		if (settings.isShowCourse() && this.vessel.hasCourse()) {
			if (!(this.context.getCrtViewState().getScale() > ScaleLim)
					&& vesselHasSize())
				vesselRadius = drawSizedVessel();
			else {
				vesselRadius = drawVesselWithCourse(triangleBase);
				// добавляется перечеркивающая линия
				if (this.isLostTarget())
					drawTargetLost();
			}
		} else
			vesselRadius = drawVesselWithoutCourse(triangleBase);

		// отображение вектора скорости
		if (settings.isShowVectorSpeed() && this.vessel.hasCog()) {
			if (this.vessel.hasSog())
				this.drawSOG();
			else
				this.drawCOG();
		}

		// отображение курсового угла
		if (settings.isShowTrueHeading() && this.vessel.hasTrueHeading()) {
			this.drawHDG();
		}

		// отображение выделения
		if (settings.isSelectedVessel())
			drawSelection(vesselRadius);

		return vesselRadius;
	}

	// для построения габаритного прямоугольника должны быть размеры и курс
	private boolean vesselHasSize() {
		// Length must be at least the width, so a vessel reported as 10 m long and 20 m wide falls
		// back to the arrow.
		return this.vessel.hasFromLeftBoard() && this.vessel.hasFromHead()
				&& this.vessel.hasDimension()
				&& (this.vessel.getLength() > 0 && this.vessel.getWidth() > 0)
				&& this.vessel.getLength() >= this.vessel.getWidth();
	}

	/**
	 * The time zone does not change the epoch value, so now is plain Unix seconds; posDateTime is
	 * compared to it as seconds, e.g. a fix at 1000 with a 180 s interval counts as lost once now
	 * passes 1180.
	 */
	private boolean isLostTarget() {
		Calendar cal = Calendar.getInstance(DateUtils.DEFAULT_TIMEZONE);
		long now = cal.getTime().getTime() / 1000;
		int targetLostInterval = this.settings.getTargetLostInterval();
		return ((this.vessel.getPosDateTime() + targetLostInterval) < now);
	}

	/**
	 * The cross line runs through sp at right angles to the drawn direction, 15 px to each side,
	 * so it is 30 px long.
	 */
	private void drawTargetLost() {
		// получить 2 точки нормали
		SPOINT K = sp.getDistPoint(15, getTrueHeadingOrCourse() - 90);
		SPOINT M = sp.getDistPoint(15, getTrueHeadingOrCourse() + 90);
		// создать линию и добавить в слой
		this.context.getLayer().addShape(
				this.context.getCrtShapeFactory().createLine(K, M,
						settings.getLostTargetStyle()));
	}

	/**
	 * The reported point sp is first moved sideways onto the centreline and then moved along it to
	 * bow and stern, all scaled by pixels per metre at the vessel's latitude.
	 */
	private int drawSizedVessel() {
		double course = this.getTrueHeadingOrCourse();
		IShapeStyle style = this.settings.getTargetStyle();
		// получить масштаб
		GPOINT gp = new GPOINT(this.vessel.getLat100Sec(),
				this.vessel.getLon100Sec());
		double pixPerMeter = this.context.getCrtViewState().getPixPerMeter(
				gp.getLat100Sec());

		// 0) преобразовать вход АИС в точку на экране
		SPOINT ais_keel = getKeelPoint(sp, vessel, pixPerMeter);
		// 1)нос расположен на нормали
		SPOINT bow = getBow(ais_keel, this.vessel, pixPerMeter);
		// 2)корма расположена на анти-нормали
		SPOINT stern = getStern(ais_keel, this.vessel, pixPerMeter);

		// 3) от носа в обе стороны на нормали-90град
		SPOINT bL = bow.getDistPoint(
				vessel.getWidth() * pixPerMeter / 2.0 / Math.cos(Math.PI / 3), 270 + course - 60);
		// Both bow corners sit a full width away from the bow (half width divided by cos 60°,
		// which is 0.5), turned 60° back from the beam, which gives a pointed bow.
		SPOINT bR = bow.getDistPoint(
				vessel.getWidth() * pixPerMeter / 2.0 / Math.cos(Math.PI / 3), 90 + course + 60);
		// 4 от кормы в обе стороны на нормали-90град
		SPOINT sL = stern
				.getDistPoint(vessel.getWidth() * pixPerMeter / 2.0,
						270 + course);
		SPOINT sR = stern
				.getDistPoint(vessel.getWidth() * pixPerMeter / 2.0,
						90 + course);

		// создать полигон и добавить в контекст
		Vector<SPOINT> points = new Vector<SPOINT>(5);
		// Points go bow-left, bow, bow-right, stern-right, stern-left, so the polygon outline does
		// not cross itself.
		points.add(bL);
		points.add(bow);
		points.add(bR);
		points.add(sR);
		points.add(sL);
		this.context.getLayer().addShape(
				this.context.getCrtShapeFactory().createPolygon(points, style));

		// 5) точка в центре
		this.context.getLayer().addShape(
				this.context.getCrtShapeFactory().createArc(sp.x, sp.y, 0,
						style));
		// The radius is the distance from the reported point to the stern, e.g. length 100 m,
		// fromHead 30 m and 0.5 px/m give 35 px.
		return (int) ((vessel.getLength() - vessel.getFromHead()) * pixPerMeter);
	}

	/**
	 * This follows the display setting, not the vessel data, so with heading display on, the
	 * reported true heading is used even when COG is also known.
	 */
	private double getTrueHeadingOrCourse() {
		return this.settings.isShowTrueHeading() ? this.vessel
				.getTrueHeading() : this.vessel.getCog();
	}

	/**
	 * Example: width 20 m and fromLeftBoard 5 m give fromRightBoard 15 and diff 10, so the
	 * centreline lies 5 m (diff/2) toward course+90; a zero on either side means no shift.
	 */
	private SPOINT getKeelPoint(SPOINT sp, IVessel v, double pix_per_meter) {
		int diff, fromLeftBoard, fromRightBoard;
		diff = 0;
		fromLeftBoard = v.getFromLeftBoard();
		fromRightBoard = v.getWidth() - v.getFromLeftBoard();
		// если одно из двух ноль, смещения нет
		if (fromLeftBoard != 0 && fromRightBoard != 0)
			diff = fromRightBoard - fromLeftBoard;

		return sp.getDistPoint(diff * pix_per_meter / 2.0, this
				.getTrueHeadingOrCourse() + 90);
	}

	/**
	 * Example: fromHead 0 and length 100 make aft 100, so the bow is put 50 m ahead of the keel
	 * point, which centres the hull when only one distance is known.
	 */
	private SPOINT getBow(SPOINT keelSPT, IVessel v, double pix_per_meter) {
		int fromHead, aft;
		fromHead = v.getFromHead();
		aft = v.getLength() - v.getFromHead();

		int diff = v.getFromHead();
		// если одно из расстояний ноль, берется половина другого
		if (fromHead != 0 && aft == 0)
			diff = fromHead / 2;

		if (fromHead == 0 && aft != 0)
			diff = aft / 2;

		return keelSPT.getDistPoint(diff * pix_per_meter, this
				.getTrueHeadingOrCourse());
	}

	/**
	 * Same zero rule as getBow, so with one distance missing bow and stern end up equally far from
	 * the keel point.
	 */
	private SPOINT getStern(SPOINT keelSPT, IVessel v, double pix_per_meter) {
		int fromHead, aft;
		fromHead = v.getFromHead();
		aft = v.getLength() - v.getFromHead();

		int diff = aft;
		// если одно из расстояний ноль, берется половина другого
		if (fromHead != 0 && aft == 0)
			diff = fromHead / 2;

		if (fromHead == 0 && aft != 0)
			diff = aft / 2;

		return keelSPT.getDistPoint(diff * pix_per_meter, this
				.getTrueHeadingOrCourse() + 180);
	}

	/**
	 * The line has a fixed 40 px length in COG direction and is used only when speed is unknown.
	 */
	private void drawCOG() {
		SPOINT C = sp.getDistPoint(cogLineLength, this.vessel.getCog());
		this.context.getLayer().addShape(
				this.context.getCrtShapeFactory().createLine(sp, C,
						settings.getTargetStyle()));
	}

	private void drawSOG() {
		// получить СОГ
		double speed = this.vessel.getSog();
		// получить КУРС
		double course = this.vessel.getCog();
		IShapeStyle style = this.settings.getTargetStyle();
		// если скорости не нулевая
		if (!(speed <= 0)) {
			int distance;
			// Length grows with speed and is capped: SOG 25 gives 10+25 = 35 px, SOG 60 gives
			// 10+40 = 50 px, and zero or negative speed draws nothing.
			if (speed > cogLineLength)
				distance = cogLineLength;
			else
				distance = (int) speed;
			distance = 10 + distance;
			// получить концы линий
			SPOINT D = sp.getDistPoint(distance, course);
			// Two 5 px strokes turned ±150° from the course form the arrowhead at D.
			SPOINT F = D.getDistPoint(5.0, course - 150);
			SPOINT G = D.getDistPoint(5.0, course + 150);
			// дорисовать
			this.context.getLayer().addShape(
					this.context.getCrtShapeFactory().createLine(sp, D, style));
			this.context.getLayer().addShape(
					this.context.getCrtShapeFactory().createLine(D, F, style));
			this.context.getLayer().addShape(
					this.context.getCrtShapeFactory().createLine(D, G, style));
		}
	}

	private void drawHDG() {
		double course = this.vessel.getTrueHeading();
		// ROT is multiplied by 60 and truncated, so 0.01 becomes 0 and no turn tick is drawn.
		int rot;
		// получить Вектор скорости поворота если есть
		if (this.vessel.hasRot())
			rot = (int) (this.vessel.getRot() * 60.0);
		else
			rot = 0;
		int lineLength = headingLineLength;

		IShapeStyle style = this.settings.getTargetStyle();

		// если курс известен
		if (511.0 != course) { // курс известен
			// получить конец линий
			SPOINT H = sp.getDistPoint(lineLength, course);
			SPOINT R = H;
			// An 8 px tick at the line end points to course+90 for positive rate of turn and to
			// course−90 for negative.
			if (rot != 0) {
				if (rot > 0)
					R = H.getDistPoint(8.0, course + 90);
				else
					R = H.getDistPoint(8.0, course - 90);
			}
			// дорисовать
			this.context.getLayer().addShape(
					this.context.getCrtShapeFactory().createLine(sp, H, style));
			if (rot != 0)
				this.context.getLayer().addShape(
						this.context.getCrtShapeFactory().createLine(H, R,
								style));
		}
	}

}

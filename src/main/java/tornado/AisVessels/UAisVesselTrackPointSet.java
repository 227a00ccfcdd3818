package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import tornado.Common.Entities.IPositionData;
import tornado.utils.DataRequestor.BinaryReader;

/**
 * Множество точек трека судна
 */
class UAisVesselTrackPointSet {

	private int vesselId;
	private Vector<IPositionData> trackPoints;

	/**
	 * Множество точек трека судна
	 * @param vesselId Идентификатор судна, которому соответствует трек
	 * @param trackPoints Вектор точек трека
	 */
	public UAisVesselTrackPointSet(int vesselId, Vector<IPositionData> trackPoints) {
		super();
		this.vesselId = vesselId;
		this.trackPoints = trackPoints;
	}

	/**
	 * Чтение точек трека судна из входного двоичного потока.
	 */
	public static UAisVesselTrackPointSet ReadFromStream(InputStream is) throws IOException{
		Vector<IPositionData> trackPoints = new Vector<IPositionData>();
		int vesselId;

		try{
			vesselId = BinaryReader.readInt(is);
			long recNum = BinaryReader.readInt(is);	

			for (long i = 0; i < recNum; i++) {
				UAisTrackPoint trackPoint = UAisTrackPoint.ReadFromStream(is);				
				trackPoints.add(trackPoint);
			}

		}
		catch(IOException ioe){
			System.err.println("Cannot to download UAisInformation messages.");
			ioe.printStackTrace();
			return null;
		}
		return new UAisVesselTrackPointSet(vesselId, trackPoints);
	}

	/**
	 * Идентификатор судна, которому соответствует трек
	 */
	public int getVesselId() {
		return vesselId;
	}

	/**
	 * Вектор точек трека
	 */
	public Vector<IPositionData> getTrackPoints() {
		return trackPoints;
	}

	/**
	 * Назначить новый вектор точек трека
	 * @param trackPoints Вектор точек трека
	 */
	public void setTrackPoints(Vector<IPositionData> trackPoints) {
		this.trackPoints = trackPoints;
	}

}

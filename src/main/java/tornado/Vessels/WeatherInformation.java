/*
 * Holds one weather record of ten double values decoded from a binary stream, exposed only through
 * getters. Within this class, only ReadFromStream fills the fields: it reads the doubles in a
 * fixed order with BinaryReader and returns the finished object.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class WeatherInformation {

	/**
	 * The order of these reads is the stream layout, because each read consumes the next value;
	 * reordering the lines would put values into the wrong fields. An IOException from any read
	 * propagates, and no partial object is returned.
	 */
	public static WeatherInformation ReadFromStream(InputStream is) throws IOException {
		WeatherInformation weatherInformation = new WeatherInformation();

		weatherInformation.WindSpeed = BinaryReader.readDouble(is);
		weatherInformation.WindDirection = BinaryReader.readDouble(is);
		weatherInformation.SignificantWaveHeight = BinaryReader.readDouble(is);
		weatherInformation.Pressure = BinaryReader.readDouble(is);
		weatherInformation.WindWaveDirection = BinaryReader.readDouble(is);
		weatherInformation.WindWavePeriod = BinaryReader.readDouble(is);
		weatherInformation.WindWaveHeight = BinaryReader.readDouble(is);
		weatherInformation.SwellDirection = BinaryReader.readDouble(is);
		weatherInformation.SwellPeriod = BinaryReader.readDouble(is);
		weatherInformation.SwellHeight = BinaryReader.readDouble(is);

		return weatherInformation;
	}

	/**
	 * Each field stays 0.0 for an instance created with the public default constructor instead of
	 * ReadFromStream.
	 */
	private double WindSpeed;
	private double WindDirection;
	private double SignificantWaveHeight;
	private double Pressure;
	private double WindWaveDirection;
	private double WindWavePeriod;
	private double WindWaveHeight;
	private double SwellDirection;
	private double SwellPeriod;
	private double SwellHeight;

	public double getWindDirection() {
		return WindDirection;
	}
	public double getWindSpeed() {
		return WindSpeed;
	}
	public double getPressure() {
		return Pressure;
	}
	public double getSignificantWaveHeight() {
		return SignificantWaveHeight;
	}
	public double getWindWaveDirection() {
		return WindWaveDirection;
	}
	public double getWindWavePeriod() {
		return WindWavePeriod;
	}
	public double getWindWaveHeight() {
		return WindWaveHeight;
	}
	public double getSwellDirection() {
		return SwellDirection;
	}
	public double getSwellPeriod() {
		return SwellPeriod;
	}
	public double getSwellHeight() {
		return SwellHeight;
	}
}

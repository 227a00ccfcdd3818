package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/// <summary>
/// Интерфейс выделения объектов данных из потока байтов (бинарный, Zip или какой-то другой формат)
/// </summary>
interface IUAisDataStreamReader 
{
    /// <summary>
    /// Возвращает коллекция объектов координатных сообщений, извлеченная из бинарного потока
    /// </summary>
    /// <param name="istream">поток данных</param>
    Hashtable<Integer, UAisPositionMessage> readUAisPositionMessages(InputStream is) throws IOException;

    /// <summary>
    /// Возвращает коллекция объектов информационных сообщений, извлеченная из бинарного потока
    /// </summary>
    /// <param name="istream">поток данных</param>
    Hashtable<Integer, UAisInformationMessage> readUAisInformationMessages(InputStream is) throws IOException;

    /// <summary>
    /// Возвращает структуру с треками для объектов
    /// </summary>
    /// <param name="istream">поток данных</param>
    UAisVesselTrackPointSet readUAisVesselTrackPoints(InputStream is) throws IOException;
}

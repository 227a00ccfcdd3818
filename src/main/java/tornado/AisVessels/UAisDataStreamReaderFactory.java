package tornado.AisVessels;

/// <summary>
/// Фабрика построения интерфейса считывания данных из потока
/// </summary>
class UAisDataStreamReaderFactory 
{
    /// <summary>
    /// Возвращает интерфейсный объект, который извлекает данные из заданного формата потока
    /// </summary>
	static IUAisDataStreamReader createUAisDataStreamReader(EUAisDataFormat uAisDataFormat)
    {
        IUAisDataStreamReader uais_reader = null;
        switch (uAisDataFormat) 
        {
            case Zip:   uais_reader = new UAisZipStreamReader();   break;
            case Bin:   uais_reader = new UAisBinaryStreamReader();   break;
            default: uais_reader = new UAisBinaryStreamReader();
            break;
        }

        return uais_reader;
    }
}

package tornado.Urls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tornado.Services.Wave.Model.WaveSensorAttributeDescription;
import tornado.Vessels.TerminalBase;
import tornado.utils.StringUtils;
import tornado.utils.datetime.DateFormatters;

/**
 ** Коллекция Url путей для отображения HTML ресурсов
 */

public class Urls {
	/**
	 * показать сводный отчет по флоту
	 */
	public static void showFleetReport() {
		// Every method here catches any exception and only prints it, so callers get no sign that
		// the document failed to open.
		try {
			UrlShower.getShower().showDocument("Reports/Vessels/fleetreport.aspx");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * скачать сводный отчет в эксл
	 */
	public static void downloadFleetReportExcel() {
		try {
			UrlShower.getShower().showDocument("Reports/Vessels/ExcelReport.ashx?Type=FleetReport");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Скачать словарь преднастроенных сообщений
	 */
	public static void downloadCannedMessagesDictionary() {
        try {
            UrlShower.getShower().showDocument("Services/Vessels/CannedMessageDictionaryDownload.ashx");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * показать «Терминал messaging»
	 * 
	 * @param terminal
	 *            Терминал
	 * @param separate_window
	 *            открыть в отдельном окне
	 */
	public static void showTerminalMessenger(TerminalBase terminal, boolean separate_window) {
		try {
			 // A null terminal throws inside the try and is only printed. The base
			 // getMessengerUrlParam returns null, which %s writes as the text "null"; subtypes
			 // supply the real query. The boolean picks the .html page over the .aspx one, and
			 // both open in "tmp_frame".
			 UrlShower.getShower().showDocument(
					 String.format( separate_window ? "TerminalMessengerEx/TerminalMessenger.html?%s" : "TerminalMessengerEx/TerminalMessenger.aspx?%s", 
							 terminal.getMessengerUrlParam()), "tmp_frame");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * показать «Терминал messaging» группы
	 */
	public static void showTerminalMessengerGroup() {
		try {
			 UrlShower.getShower().showDocument("TerminalMessenger/TerminalMessengerGroup.html", "tmp_frame");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * показать «Трек судна»
	 * 
	 * @param vesselId
	 *            Судно
	 * @param from
	 *            время
	 * @param terminalTypeId
	 *            тип терминала
	 * @param terminalId
	 *            Терминал
	 */
	public static void showTrackInfo(int vesselId, long from, 
			int terminalTypeId, int terminalId) {
		try {
			 UrlShower.getShower().showDocument(
					 String.format( "Reports/Vessels/trackinfo.aspx?vessel=%d&FROM=%d&TerminalTypeId=%d&TerminalId=%d", 
							 vesselId, from, terminalTypeId, terminalId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * показать «сообщения»
	 * 
	 * @param kind
	 *            вид сообщений для показа
	 * @param duration
	 *            время
	 * @param objectName
	 *            тип объекта
	 * @param objectId
	 *            идентификатор объекта
	 */
	public static void showMsgLog(EnumMsgLogKinds kind, long duration,
			EnumIdType objectName, long objectId) {
		try {
			// Enums are formatted through toString, which for these enums is the constant name. So
			// kind becomes In, Out or All, and objectName becomes the parameter name itself. For
			// example, kind In, objectName vessel, duration 3600 and objectId 42 give
			// "...msgLog.aspx?from=3600&kind=In&vessel=42". Renaming an enum constant changes the
			// URL.
			UrlShower.getShower().showDocument(
					String.format(
							"Reports/Vessels/msgLog.aspx?from=%d&kind=%s&%s=%d",
							duration, kind, objectName, objectId
					), "_blank");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * показать «Зарегистрированные AIS»
	 * 
	 * @param kind
	 *            вид сообщений для показа
	 * @param duration
	 *            время
	 * @param objectName
	 *            тип объекта
	 * @param objectId
	 *            идентификатор объекта
	 */
	public static void showOwsLog(EnumMsgLogKinds kind, long duration,
			EnumIdType objectName, long objectId) {
		try {
			// Same query layout as showMsgLog; duration is sent as the from parameter, and the
			// enums go out as their constant names.
			UrlShower.getShower().showDocument(
					String.format(
							"Reports/Vessels/owsLog.aspx?from=%d&kind=%s&%s=%d",
							duration, kind, objectName, objectId
					), "_blank");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * показать «зарегестрированные ClearView»
	 * @param vesselId
	 * 				судно
	 * @param duration
	 *            время
	 */
	public static void showClearViewLog(long vesselId, long duration) {
		try {
			UrlShower.getShower().showDocument(
					String.format(
							"Reports/Vessels/clearviewreport.aspx?vessel=%d&FROM=%d",
							vesselId, duration
					));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * открыть панель настройки отчета DPR
	 */
	public static void showDPRPerformanceReport()
	{
		try {
			UrlShower.getShower().showDocument(
					"Services/Vessels/DPRPerformanceReport.ashx");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Отображение отчета по рейсу
	 * @param tripId - идентификатор рейса
	 * @param attrs - атрибуты
	 */
	public static void showWaveTripReport(int tripId, List<WaveSensorAttributeDescription> attrs){
		// This loop runs before the try, so a null attrs or a null element throws to the caller
		// instead of being printed.
		List<Integer> parameterIds = new ArrayList<>(attrs.size());
		for(WaveSensorAttributeDescription attr : attrs){
			parameterIds.add(attr.getId());
		}
		
		try {
			// tripId is an int but uses %s, which prints the same decimal digits as %d would.
			UrlShower.getShower().showDocument(String.format("Reports/Wave/WaveTripReport.ashx?tripId=%s&parameterIds=%s", tripId, StringUtils.join(parameterIds,",")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Отображение отчета по рейсу
	 * @param vesselId - идентификатор судна
	 * @param startDateTime - начальная дата
	 * @param endDateTime - конечная дата
	 * @param attrs - атрибуты
	 */
	public static void showWaveTripReport(int vesselId, Date startDateTime, Date endDateTime, List<WaveSensorAttributeDescription> attrs){
		// As in the trip-id overload, a null attrs throws here to the caller; only the date
		// formatting and the call itself sit inside the try.
		List<Integer> parameterIds = new ArrayList<>(attrs.size());
		for(WaveSensorAttributeDescription attr : attrs){
			parameterIds.add(attr.getId());
		}
		
		try {
			UrlShower.getShower().showDocument(String.format("Reports/Wave/WaveTripReport.ashx?vesselId=%s&startDateTime=%s&endDateTime=%s&parameterIds=%s", vesselId, DateFormatters.DefaultRESTDateFormatter.format(startDateTime), DateFormatters.DefaultRESTDateFormatter.format(endDateTime), StringUtils.join(parameterIds,",")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Вызовет веб-приложение анализа проигранного маршрута 
	 * @param vesselId - идентификатор выбранного судна
	 * @param trackId - идентификатор трека
	 */
	public static void OpenEcdisPlayback(int vesselId, String trackId) {
		try {
			UrlShower
					.getShower()
					.showDocument(String.format(
							"Reports/Ecdis/EcdisPlayback.aspx?vesselId=%d&TrackId=%s",
							vesselId, trackId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Вызовет веб-приложение онлайн-мониторинга судна 
	 * @param vesselId - идентификатор выбранного судна
	 */
	public static void OpenEcdisMonitoring(int vesselId) {
		try {
			UrlShower
					.getShower()
					.showDocument(String.format(
							"Reports/Ecdis/EcdisMonitoring.aspx?vesselId=%d",
							vesselId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Вызовет веб-приложение по управлению функциями SSAS
	 */
	public static void showSsasManagementPage() {
		try {
			UrlShower
					.getShower()
					.showDocument("Content/FMO/SsasManagementPage.aspx");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

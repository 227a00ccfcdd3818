/*
 * Holds the relative request paths for the server's handlers (.ashx) and pages (.aspx, .html) as
 * string constants, so callers build URLs from one place. Many are format templates: each %s or %d
 * is filled positionally, %d only by an integral argument and %s by any value's text form. None
 * has a leading slash, so each must be joined to a base address before use. Several constants
 * share one handler and differ only in a fixed Command or RequestName value, which selects the
 * operation on the server.
 */
package tornado.resources;

/**
 * A central class that stores strings of all the service url
 */
public final class ServiceUrlStrings
{
	public static final String Empty = "";
	
	public static final String DoCheck = "logonff/docheck.ashx";
	public static final String GetUserRights = "udata/getUserRights.ashx";
	/**
	 * Takes three strings in order: request name, UID, PWD; for example ("A", "u", "p") gives
	 * logonff/ApplicationLogin.ashx?RequestName=A&UID=u&PWD=p.
	 */
	public static final String ApplicationLogin = "logonff/ApplicationLogin.ashx?RequestName=%s&UID=%s&PWD=%s";
	/**
	 * Same handler as ApplicationLogin, but with only the request name and no credentials in the
	 * query.
	 */
	public static final String ApplicationUpdateLogin = "logonff/ApplicationLogin.ashx?RequestName=%s";
	public static final String LoginDirect = "logonff/login.ashx?UID=%s&PWD=%s&direct=1";
	/**
	 * All four date parts are %d, so each must be an integer (Integer, Long and similar); passing
	 * a String or double to String.format throws IllegalFormatConversionException.
	 */
	public static final String StormsReportPage = "Reports/Weather/StormsReport.aspx?Day=%d&Month=%d&Year=%d&Hour=%d";
	/**
	 * ReportNum is fixed at 0; for example from=5, itemId=12 gives
	 * Reports/Vessels/ReportPage.aspx?ReportNum=0&from=5&itemId=12.
	 */
	public static final String ReportPage = "Reports/Vessels/ReportPage.aspx?ReportNum=0&from=%d&itemId=%d";
	/**
	 * Takes four integers in the order vessel, FROM, TerminalTypeId, TerminalId; the same order as
	 * GetVesselTrack.
	 */
	public static final String TrackInfoPage = "Reports/Vessels/trackinfo.aspx?vessel=%d&FROM=%d&TerminalTypeId=%d&TerminalId=%d";
	public static final String ClearViewLogPage = "Reports/Vessels/clearviewreport.aspx?vessel=%d&FROM=%d";
	public static final String GetVesselTrack = "Services/Vessels/getvesseltrack.ashx?VesselID=%d&FROM=%d&TerminalTypeId=%d&TerminalId=%d";
	/**
	 * The time is %s, so the caller chooses its text form; it is inserted as given, with no URL
	 * encoding.
	 */
	public static final String GetUpdatedPositions = "Services/Vessels/GetNewPositions.ashx?FromUpdatedTime=%s";
	public static final String GetVesselsList = "Services/Vessels/getvesselslist.ashx";
	/**
	 * Same handler as GetVesselsList with a vesselId filter, passed as text rather than as an
	 * integer.
	 */
	public static final String GetVesselsListParametrized = "Services/Vessels/getvesselslist.ashx?vesselId=%s";
	/**
	 * Lat, Lon, Scale and Rotation are all %d, so any fractional value must be converted to an
	 * integer before formatting.
	 */
	public static final String SaveViewSettings = "udata/ViewSettings.ashx?Command=Save&Lat=%d&Lon=%d&Scale=%d&Rotation=%d";
	public static final String LoadViewSettings = "udata/ViewSettings.ashx?Command=Load";
	
	/**
	 * The whole track list goes in as one string; characters such as & or spaces must be encoded
	 * by the caller or they split the query.
	 */
	public static final String SaveViewTrackSettings = "udata/ViewTrackSettings.ashx?Command=Save&TrackList=%s";
	public static final String LoadViewTrackSettings = "udata/ViewTrackSettings.ashx?Command=Load";
	
	/**
	 * Shares its handler with WaveTripReportByPeriod; this form selects by trip, that form by
	 * vessel and time range, and both end with parameterIds.
	 */
	public static final String WaveTripReportByTrip = "Reports/Wave/WaveTripReport.ashx?tripId=%s&parameterIds=%s";
	public static final String WaveTripReportByPeriod = "Reports/Wave/WaveTripReport.ashx?vesselId=%s&startDateTime=%s&endDateTime=%s&parameterIds=%s";
	// vesselId
	public static final String GetVesselRoutes = "Services/Ecdis/GetVesselRoutes.ashx?vesselId=%d";
	// vesselId, name
	public static final String GetVesselRoute = "Services/Ecdis/GetVesselRoute.ashx?vesselId=%d&routeName=%s";
	// vesselId, fromTime, toTime
	public static final String GetEcdisTrack = "Services/Ecdis/GetTrack.ashx?vesselId=%d&from=%d&to=%d&reduce=false";
	// vesselId, fromTime, toTime
	public static final String GetReducedEcdisTrack = "Services/Ecdis/GetTrack.ashx?vesselId=%d&from=%d&to=%d&reduce=true";
	// vesselId
	public static final String HasActiveRoute = "Services/Ecdis/HasActiveRoute.ashx?vesselId=%d";
	// vesselId
	public static final String GetActiveRoute = "Services/Ecdis/GetActiveRoute.ashx?vesselId=%d";
	// vesselId, routeId
	public static final String UploadShoreRoute = "Services/Ecdis/UploadShoreRoute.ashx?vesselId=%d&routeId=%d";	

	/**
	 * Group is text and Color an integer, in that order.
	 */
	public static final String SaveVesselGroupColor = "Services/Vessels/savegroupcolor.ashx?Group=%s&Color=%d";
		
	/**
	 * Lat then Lon as integers; GetNearestShorePoint below uses the same pair.
	 */
	public static final String GetMagneticVariation = "Services/MagneticVariation/MagneticVariationInfo.ashx?Lat=%d&Lon=%d";
	public static final String GetNearestShorePoint = "Services/GeoFences/GetNearestShorePoint.ashx?Lat=%d&Lon=%d";
	
	/**
	 * A bare endpoint name with no placeholders or query; the other ...EndpointUrl constants
	 * follow the same pattern.
	 */
	public static final String RouteServiceEndpointUrl = "Belrinix.Tornado.RouteHandler.aspx";
	public static final String ChartCatalogServiceEndpointUrl = "Belrinix.Tornado.ChartCatalogHandler.aspx";	
	public static final String GetServerDescription = "Services/Auth/GetServerDescription.ashx";
	public static final String GetUsingWmsServers = "Services/Charts/GetUsingWmsServers.ashx";
	public static final String GetBelrinixTileToken = "Services/Charts/GetBelrinixTileToken.ashx";
	
	public static final String WaveServiceEndpointUrl = "Belrinix.Tornado.WaveHandler.aspx";
	public static final String LoadVesselServiceSettings = "Services/Vessels/VesselServiceSettings.ashx";
	
	
	/**
	 * Weather requests use the Weather.ashx handler; settings go through the separate
	 * WeatherSettings handler below, with Load and Save chosen by Command.
	 */
	public static final String Weather = "Services/Weather/Weather.ashx";
	public static final String LoadWeatherSettings = "Services/Weather/WeatherSettings.ashx?Command=Load";
	/**
	 * Unlike SaveViewSettings, this save template has no placeholders, so it carries no values in
	 * its query.
	 */
	public static final String SaveWeatherSettings = "Services/Weather/WeatherSettings.ashx?Command=Save"; 
	
	//AutoLoading settings
		public static final String LoadAutoLoaderSettings = "udata/AutoLoaderSettings.ashx?Command=Load";
		/**
		 * Takes two strings in order: the current chart provider, then the chart provider setting.
		 */
		public static final String SaveAutoLoaderSettings = "udata/AutoLoaderSettings.ashx?&Command=Save&CurrentChartProvider=%s&ChartProvidersSetting=%s";
		public static final String MonitoringApplicationSettings = "controls/MonitoringApplication/MonitoringApplicationSettings.ashx";
	
	// requestType
	public static final String BelrinixChartService = "Services/Charts/Chart.ashx?Command=%s&%s=%d&width=%d&height=%d&clat100sec=%d&clon100sec=%d&scale=%d&rotation=%d&showChartBorders=%s&showGauge=%s&showGraticule=%s&format=%s&IsPrefixUsed=IsPrefixUsed&SizeIncluding=SizeIncluding";
	/**
	 * Same handler as BelrinixChartService, with Command fixed to Palette and no placeholders.
	 */
	public static final String BelrinixChartServiceLoadPalette = "Services/Charts/Chart.ashx?Command=Palette";
		
	public static final String GetAreas = "Services/Areas/getareas.ashx";
	/**
	 * Takes six values in order: AreaID (integer), name (text), then clat100sec, clon100sec, scale
	 * and rotation as integers.
	 */
	public static final String SaveArea = "Services/Areas/savearea.ashx?AreaID=%d&name=%s&clat100sec=%d&clon100sec=%d&scale=%d&rotation=%d";
	public static final String RenameArea = "Services/Areas/renamearea.ashx?AreaID=%d&newName=%s";
	public static final String DeleteArea = "Services/Areas/deletearea.ashx?AreaID=%d";	
	
	// vessel id, terminal id, pos time, lat, lon, course, speed
	public static final String AddPosition = "Services/Vessels/AddPosition.ashx?vesselId=%d&terminalId=%d&timestamp=%d&lat=%d&lon=%d&course=%d&speed=%d";
	
	/**
	 * All zone constants down to AddVesselToAlarmObject call Zones.ashx; only the RequestName
	 * value and its extra parameters differ.
	 */
	public static final String GetZonesList = "Services/Zones/Zones.ashx?RequestName=GetZoneList";
	public static final String AddZone = "Services/Zones/Zones.ashx?RequestName=AddZone&Name=%s&Type=%s";
	public static final String DeleteZone = "Services/Zones/Zones.ashx?RequestName=DeleteZone&ZoneID=%d";
	public static final String RenameZone = "Services/Zones/Zones.ashx?RequestName=RenameZone&ZoneID=%d&name=%s";
	public static final String SaveZone = "Services/Zones/Zones.ashx?RequestName=SaveZone&ZoneId=%d&Type=%s";

	public static final String GetZonesAlarmObjectList = "Services/Zones/Zones.ashx?RequestName=GetAlarmObjectList";
	/**
	 * Takes seven values: AOId and ZoneId as integers, then Name, Type, Email, Phone and Text as
	 * strings, each inserted without encoding.
	 */
	public static final String SaveAlarmObject = "Services/Zones/Zones.ashx?RequestName=SaveAlarmObject&AOId=%d&ZoneId=%d&Name=%s&Type=%s&Email=%s&Phone=%s&Text=%s";
	public static final String DeleteZonesAlarmObject = "Services/Zones/Zones.ashx?RequestName=DeleteAlarmObject&AOId=%d";
	/**
	 * activity is an integer, not a boolean text value, so a flag must be passed as a number.
	 */
	public static final String ActivateAlarmObject = "Services/Zones/Zones.ashx?RequestName=ActivateAlarmObject&AOId=%d&activity=%d";
	/**
	 * Removal and AddVesselToAlarmObject take the same AOId, VesselId pair and differ only in
	 * RequestName.
	 */
	public static final String RemoveVesselFromAlarmObject = "Services/Zones/Zones.ashx?RequestName=DeleteVessel&AOId=%d&VesselId=%d";
	public static final String AddVesselToAlarmObject = "Services/Zones/Zones.ashx?RequestName=AddVessel&AOId=%d&VesselId=%d";
	
	public static final String GetFastLoginKey = "Services/Auth/FastLogin.ashx?Command=GetKey";
	/**
	 * Same handler as GetFastLoginKey; the key and the goto target are both text inserted as
	 * given, so a goto value that holds ? or & must be encoded first.
	 */
	public static final String UseFastLoginKey = "Services/Auth/FastLogin.ashx?Command=UseKey&key=%s&goto=%s";
	
	public static final String CannedMessagesDictionary = "Services/Vessels/CannedMessageDictionaryDownload.ashx";
	
	/**
	 * Name as text, ID as an integer; GooglePicturesSearchPage uses the same order.
	 */
	public static final String AbsEagleSearchPage = "search/SearchOnAbsSite.aspx?Name=%s&ID=%d";
	public static final String GooglePicturesSearchPage = "search/SearchImages.aspx?Name=%s&ID=%d";
	/**
	 * The third argument is a parameter name, not a value: (100, "k", "vessel", 7) gives
	 * Reports/Vessels/msgLog.aspx?from=100&kind=k&vessel=7. OwsLogPage works the same way.
	 */
	public static final String MessageLogPage = "Reports/Vessels/msgLog.aspx?from=%d&kind=%s&%s=%d";
	public static final String OwsLogPage = "Reports/Vessels/owsLog.aspx?from=%d&kind=%s&%s=%d";
	
	public static final String GetPiracyIncidentList = "Services/Piracy/PiracyInfo.ashx";	
	public static final String ChatServiceEndpointUrl = "Belrinix.Tornado.ChatJsonHandler.aspx";
	public static final String CloudEcdisServiceEndpointUrl = "Belrinix.Tornado.CloudEcdisHandler.aspx";
	public static final String SsasManagementPage = "Content/FMO/SsasManagementPage.aspx";
	/**
	 * popup=1 is fixed; only the vessel id is supplied.
	 */
	public static final String ChatPage = "Content/FMO/ChatPage.aspx?vesselId=%d&popup=1";
	
	public static final String FleetReportPage = "Reports/Vessels/fleetreport.aspx";
	/**
	 * The Excel form of the fleet report, chosen by the fixed Type value.
	 */
	public static final String FleetReportExcel = "Reports/Vessels/ExcelReport.ashx?Type=FleetReport";

	public static final String DPRPerformanceReport = "Services/Vessels/DPRPerformanceReport.ashx";
	
	public static final String GetPorts = "Services/Ports/GetPorts.ashx";
	/**
	 * Takes one integer portId.
	 */
	public static final String GetExtendedPort = "Services/Ports/GetExtendedPort.ashx?portId=%d";

	/**
	 * The whole query string is one %s, so the caller must build and encode every parameter;
	 * TerminalMessengerHtml works the same way.
	 */
	public static final String TerminalMessengerAspx = "TerminalMessengerEx/TerminalMessenger.aspx?%s";
	public static final String TerminalMessengerHtml = "TerminalMessengerEx/TerminalMessenger.html?%s";
	public static final String TerminalMessengerGroupsPage = "TerminalMessenger/TerminalMessengerGroup.html";
	
	/**
	 * FormatType is fixed to Rt3 for both download and upload.
	 */
	public static final String DownloadRouteFromENavServer = "Tools/ENavServerRoutes/RouteDownloadFromENavServer.html?VesselId=%d&FormatType=Rt3";
	public static final String UploadRouteToENavServer = "Tools/ENavServerRoutes/RouteUploadToENavServer.html?VesselId=%d&RouteId=%d&FormatType=Rt3";
	
	public static final String LoadUserVesselServiceSettings = "udata/UserVesselServiceSettings.ashx?Command=Load";	
	/**
	 * Takes six strings in order, one for each visibility or highlight setting named in the query.
	 */
	public static final String SaveUserVesselServiceSettings = "udata/UserVesselServiceSettings.ashx?Command=Save&VesselNamesVisible=%s&VesselCourseVisible=%s&VectorSpeedVisible=%s&TrackDirectVisible=%s&TrackGCVisible=%s&SilentTerminalHighlight=%s";
	
	public static final String LoadUserTrackingAlertSettings = "udata/UserTrackingAlertSettings.ashx?Command=Load";	
	/**
	 * Takes four integers (schedule type, minutes, week day, delay limit) and then the email list
	 * as text.
	 */
	public static final String SaveUserTrackingAlertSettings = "udata/UserTrackingAlertSettings.ashx?Command=Save&LackDprReportScheduleType=%d&LackDprReportMinutes=%d&LackDprReportWeekDay=%d&LackDprReportDelayLimit=%d&LackDprReportEmails=%s";
	
	public static final String UAisFleetReportPage = "Reports/UAis/UAisFleetReport.aspx";
	/**
	 * Takes vessel (integer), VesselName (text), then FROM and TO as integers.
	 */
	public static final String UAisTrackInfoPage = "Reports/UAis/UAisTrackInfo.aspx?vessel=%d&VesselName=%s&FROM=%d&TO=%d";
	
	/**
	 * These three requests share one handler and differ by RequestName; only GetVesselTrackPoints
	 * takes arguments.
	 */
	public static final String GetUAisInformationMessages = "Services/UAis/GetUAisVesselList.ashx?RequestName=GetInformationMessages";
	public static final String GetUAisPositionMessages = "Services/UAis/GetUAisVesselList.ashx?RequestName=GetPositionMessages";
	public static final String GetUAisVesselTrackPoints = "Services/UAis/GetUAisVesselList.ashx?RequestName=GetVesselTrackPoints&VesselID=%d&FROM=%d&TO=%d";
	
	public static final String LoadUAisVesselServiceSettings = "Services/UAis/UAisVesselServiceSettings.ashx";
	public static final String LoadUAisUserVesselServiceSettings = "Services/UAis/UAisUserVesselServiceSettings.ashx?Command=Load";
	public static final String SaveUAisUserVesselServiceSettings = "Services/UAis/UAisUserVesselServiceSettings.ashx?Command=Save&UAisVesselNamesVisible=%s&UAisVesselCourseVisible=%s&UAisVectorSpeedVisible=%s&UAisTrueHeadingVisible=%s&UAisTrackDirectVisible=%s&UAisVisibleInOtherServices=%s";
	public static final String LoadUAisUserShipTypeColorSettings = "Services/UAis/UAisUserShipTypeColorSettings.ashx?Command=Load";
	/**
	 * Color comes before ShipType, and both are integers.
	 */
	public static final String SaveUAisUserShipTypeColorSettings = "Services/UAis/UAisUserShipTypeColorSettings.ashx?Command=Save&Color=%d&ShipType=%d";
	
	// ENavGate
	public static final String GetCdmoVessels = "Services/Cdmo/GetVessels.ashx";
	
	// ENavGate Pays
	public static final String GetCdmoCharts = "Services/Cdmo/GetCharts.ashx?rn=%s";
	/**
	 * rn is text; from and to are integers. The ...Xls variants insert vesselName after rn.
	 */
	public static final String GetCdmoOrders = "Services/Cdmo/GetOrders.ashx?rn=%s&from=%d&to=%d";
	public static final String GetOrdersXls = "Services/Cdmo/GetOrdersXls.ashx?rn=%s&vesselName=%s&from=%d&to=%d";
	public static final String GetCdmoOperations = "Services/Cdmo/GetOperations.ashx?orderId=%d";
	public static final String GetOperationsXls = "Services/Cdmo/GetOperationsXls.ashx?vesselName=%s&orderId=%d";
	public static final String ApproveCdmoOrder = "Services/Cdmo/ApproveOrder.ashx?orderId=%d&poNumber=%s&comment=%s";
	public static final String CancelCdmoOrder = "Services/Cdmo/CancelOrder.ashx?orderId=%d";
		
	public static final String GetChartsXls = "Services/Cdmo/GetChartsXls.ashx?rn=%s&vesselname=%s";
	/**
	 * zip is an integer, so a flag must be passed as a number.
	 */
	public static final String GetCdmoPaysTracksKMZ = "Services/Cdmo/GetPaysTracksKMZ.ashx?rn=%s&vesselName=%s&from=%d&to=%d&zip=%d";
	public static final String GetCdmoPaysTrackPoints = "Services/Cdmo/GetPaysTrackPoints.ashx?rn=%s&from=%d&to=%d";
	public static final String GetCdmoPaysReports = "Services/Cdmo/GetPaysReports.ashx?rn=%s&from=%d&to=%d";
	public static final String GetPaysReportsXls = "Services/Cdmo/GetPaysReportsXls.ashx?rn=%s&vesselName=%s&from=%d&to=%d";
	
	// ENavServer routes
	public static final String GetActiveRouteCdmo = "Services/Ecdis/GetActiveRoute.ashx?imoNumber=%s";
	/**
	 * Same handlers as GetVesselRoutes and GetVesselRoute, but keyed by imoNumber as text instead
	 * of an integer vesselId.
	 */
	public static final String GetVesselRoutesCdmo = "Services/Ecdis/GetVesselRoutes.ashx?imoNumber=%s";
	public static final String GetVesselRouteCdmo = "Services/Ecdis/GetVesselRoute.ashx?imoNumber=%s&routeName=%s";
	public static final String HasActiveRouteCdmo = "Services/Ecdis/HasActiveRoute.ashx?imoNumber=%s";
	/**
	 * Takes an integer vesselId and the voyage name as text.
	 */
	public static final String GetVoyagePlan = "Services/VoyagePlans/GetVoyagePlan.ashx?vesselId=%d&voyageName=%s";
	public static final String GetVoyagePlans = "Services/VoyagePlans/GetVoyagePlans.ashx?vesselId=%d";
	
	// ENavServer voyage plans
	public static final String GetVoyagePlanCdmo = "Services/VoyagePlans/GetVoyagePlan.ashx?imoNumber=%s&voyageName=%s";
	/**
	 * Same handler as GetVoyagePlans, keyed by imoNumber as text.
	 */
	public static final String GetVoyagePlansCdmo = "Services/VoyagePlans/GetVoyagePlans.ashx?imoNumber=%s";
	
	// Playback
	public static final String OpenEcdisPlayback = "Reports/Ecdis/EcdisPlayback.aspx?vesselId=%d&TrackId=%s";
	/**
	 * Takes only the vessel id; OpenEcdisPlayback also takes a TrackId string.
	 */
	public static final String OpenEcdisMonitoring = "Reports/Ecdis/EcdisMonitoring.aspx?vesselId=%d";
	public static final String UploadPlaybackArchive = "Services/Ecdis/UploadPlaybackArchive.ashx?vesselId=%d";
	/**
	 * Lists the playback archives for one vessel; UploadPlaybackArchive takes the same single
	 * vesselId.
	 */
	public static final String GetPlaybackArchiveNameList = "Services/Ecdis/GetPlaybackArchiveNameList.ashx?vesselId=%d";
}

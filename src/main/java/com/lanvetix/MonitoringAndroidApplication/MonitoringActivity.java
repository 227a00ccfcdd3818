/*
 * Drives an Android activity through sign-in and then shows a chart with switchable overlays.
 * onCreate starts analytics, restores the server address, credentials and extra-server history
 * from private preferences, and shows a login dialog that calls back into onSignIn or onCancel.
 * onSignIn checks that the server version matches the client, logs on, initializes the security
 * context, starts the session supervisor and builds the chart UI. The layer fields are shared:
 * createLayerManager registers them for drawing and createOverlays hands the same objects to the
 * overlays. The services field is set only in initUI, and settings are saved on stop only once the
 * session supervisor is running.
 */
package com.lanvetix.MonitoringAndroidApplication;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.COverlayControlPanel;
import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.COverlayManager;
import com.lanvetix.MonitoringAndroidApplication.Overlays.MyLocationOverlay.CMyDeviceLocationOverlay;
import com.lanvetix.MonitoringAndroidApplication.Overlays.TestOverlay.CTestOverlay;
import com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay.CVesselsOverlay;
import com.lanvetix.MonitoringAndroidApplication.Overlays.WeatherOverlay.CWeatherOverlay;
import com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay.CZoneOverlay;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.CChartPanel;
import com.lanvetix.MonitoringAndroidApplication.charts.layers.CAndroidBitmapLayer;
import com.lanvetix.MonitoringAndroidApplication.charts.shapes.images.CAndroidAbstractImageFactory;
import com.lanvetix.MonitoringAndroidApplication.ui.UrlShowers.CAndroidUrlShower;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAboutDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CFailedRetryDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CLoginDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CQuitDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CVersionMismatchDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.ILoginDialogListener;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import tornado.Services.ProductInfo.ServerDescription;
import tornado.Urls.UrlShower;
import tornado.Vessels.VesselManager;
import tornado.Zones.AlarmObjectManager;
import tornado.Zones.ZoneManager;
import tornado.charts.layers.CGraphicsLayerManager;
import tornado.charts.layers.CLayer;
import tornado.charts.shapes.images.CAbstractImageFactory;
import tornado.security.CApplicationSecuritySettings;
import tornado.security.CApplicationSessionSupervisor;
import tornado.security.CSecurityContext;
import tornado.security.Services.Auth.AuthServices;
import tornado.security.Services.Auth.CLogonResult;
import tornado.security.Services.Auth.EnumLogonResultCode;
import tornado.ui.managers.ServiceManager;
import tornado.utils.DataRequestor.SessionInfo;

public class MonitoringActivity extends Activity implements ILoginDialogListener {
	/**
	 * Tracking starts first so later trackEvent calls have a tracker; restoreSettings must run
	 * before the dialog is built because it sets applicationSettings and serverList, both of which
	 * the dialog receives.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackStart();
		
		restoreSettings();
		
		//On the SignIn operations will be next: SecurityContext initialization, show main view
		CLoginDialog loginDialog = new CLoginDialog(applicationSettings, serverList.getServerList(), this);
		loginDialog.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		trackEvent("Security", "Logoff", "Ok", 1);
		trackStop();
		
		// After the logoff event is sent and the tracker stopped, the whole process is killed, so
		// static instances such as the security context do not carry over to the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Runs each time the activity leaves the screen; saveSettings itself writes nothing until
		// a sign-in has started the session supervisor.
		final SharedPreferences settings = getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		saveSettings(settings);
	}
	
	//ILoginDialogListener
	public boolean onSignIn() {
		// Returns false after a version problem or a failed logon, each of which has already shown
		// its own dialog; returns true only when the logon code is Ok.
		boolean result = false;
		if (!checkServerVersion(applicationSettings.getApplicationUrl()))
			return result;
		
		//LogOn
		final CLogonResult logonResult = AuthServices.logon(
				applicationSettings.getApplicationUrl(), applicationSettings.getUser(), applicationSettings.getPassword());
		if (logonResult.getCode() != EnumLogonResultCode.Ok)
		{
			// The message combines the text for the result code, taken from a string array by enum
			// position, with the server's last error message.
			final String errorDescription = String.format(getString(R.string.monitoring_activity_login_failed_try_again),
						createDescLogonResultCode(logonResult.getCode()),
						CAppController.getInstance().createErrorDesc(logonResult.getLastErrorMessage()));		
			
			trackEvent("Security", "Logon", "Failed", 1);
			
			final CFailedRetryDialog failedRetryDialog = new CFailedRetryDialog(appController, errorDescription);
			failedRetryDialog.show();
			
			return result;
		}
		// CSecurityContext is initialized before initUI because createOverlays reads its
		// canEditZones and canViewWeather flags to decide which overlays exist.
		result = true;
		
		//Session initialization
		CSecurityContext.InitInstance();
		
		// Starting the supervisor also enables saveSettings, which returns early while it is not
		// running.
		sessionSupervisor.start();
		
		initUI();
		
		trackEvent("Security", "Logon", "Ok", 1);
		
		return result;
	}

	public boolean onCancel() {
		appController.finish();
		
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		buildOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing before rebuilding stops the items added in onCreateOptionsMenu from being added
		// a second time, and lets the active overlay change the menu on every opening.
		menu.clear();
		buildOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result = true;
		
		switch (menuItem.getItemId()) {
		case R.id.about_menu:
			new CAboutDialog().show();
			break;
		case R.id.quit_menu:
			onQuitPressed();
			break;
		default:
			// Item ids not handled here are passed to the overlay manager, whose answer becomes
			// the return value.
			result = services.onOptionsItemSelected(menuItem);
			break;
		}
		
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// Back is consumed and opens the quit dialog instead of the default behaviour of finishing
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			
			new CQuitDialog().show();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	protected void onQuitPressed() {
		new CQuitDialog().show();
	}
	
	private void initUI() {
		// Builds, in order, the layer manager, the chart panel, the overlays and their service
		// manager, the control panel placed over the chart, and the overlay manager, then shows
		// the chart view and activates the first overlay.
		UrlShower.InitInstance(new CAndroidUrlShower(applicationSettings.getApplicationUrl()));
		
		//Chart Layer Manager
		final CGraphicsLayerManager<Canvas> layerManager = createLayerManager();
		
		// The control panel spans the full width of the chart view and is only as tall as its
		// content.
		final RelativeLayout.LayoutParams services_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		//Create Chart
		final CChartPanel chartPanel = new CChartPanel(appController, layerManager, chartLayer);
		
		//Services
		final Vector<CBaseOverlay> overlays = createOverlays(chartPanel);
		final ServiceManager<CBaseOverlay> serviceManager = new ServiceManager<CBaseOverlay>(overlays);
		
		//Overlay Services control panel
		final COverlayControlPanel servicesPanel = new COverlayControlPanel(appController.getContext(), serviceManager, chartPanel);
		chartPanel.getView().addView(servicesPanel, services_params);
		
		services = COverlayManager.create(serviceManager, chartPanel);
		
		// Replaces the layout_main content that restoreSettings set before sign-in.
		setContentView(chartPanel.getView());
		
		//Set default service
		serviceManager.setActive(0);
	}
	
	private CGraphicsLayerManager<Canvas> createLayerManager() {
		// Chart, vessels, zone and my-location layers are made visible here; weatherLayer is added
		// without a setVisible call in this method.
		final CGraphicsLayerManager<Canvas> result = new CGraphicsLayerManager<Canvas>();
		
		result.add(chartLayer);
		result.add(weatherLayer);
		result.add(vesselsLayer);
		result.add(zoneLayer);
		result.add(myLocationLayer);
		
		// isDebug returns false, so the uais and test layers are never registered or shown.
		if (isDebug()) {
			result.add(uaisLayer);
			result.add(testLayer);
		}

		chartLayer.setVisible(true);
		vesselsLayer.setVisible(true);
		zoneLayer.setVisible(true);
		myLocationLayer.setVisible(true);
		
		if (isDebug()) {
			uaisLayer.setVisible(true);
			testLayer.setVisible(true);
		}
	
		return result;
	}
	
	private Vector<CBaseOverlay> createOverlays(CChartPanel crtView) {
		// The vessels and my-location overlays are always present; zone and weather overlays
		// depend on security flags, so with isDebug false the vector holds two to four overlays.
		final Vector<CBaseOverlay> result = new Vector<CBaseOverlay>();
		
		{
			final CVesselsOverlay vesselsOverlay = new CVesselsOverlay(VesselManager.createInstance(), vesselsLayer, crtView);
			result.add(vesselsOverlay);
		}
		{
			final CMyDeviceLocationOverlay myLocationOverlay = new CMyDeviceLocationOverlay(myLocationLayer, crtView);
			result.add(myLocationOverlay);
		}
		if (CSecurityContext.canEditZones) {
			final CZoneOverlay zoneOverlay = new CZoneOverlay(
					ZoneManager.createInstance(), AlarmObjectManager.getInstance(), zoneLayer, crtView);
			result.add(zoneOverlay);
		}
		if (CSecurityContext.canViewWeather) {
			final CWeatherOverlay weatherOverlay = new CWeatherOverlay(weatherLayer, crtView);
			result.add(weatherOverlay);
		}
		if (isDebug()) {
			final CTestOverlay service1 = new CTestOverlay(crtView, testLayer, crtView);
			result.add(service1);
			
			final CTestOverlay service2 = new CTestOverlay(crtView, testLayer, crtView);
			result.add(service2);
		}
		
		return result;
	}
	
	/**
	 * The array must list descriptions in the same order as the enum constants: for example an
	 * ordinal of 2 selects the third entry, and a shorter or missing array falls back to the
	 * generic text.
	 */
	private String createDescLogonResultCode(EnumLogonResultCode logonResultCode) {
		final Resources res = appController.getContext().getResources();
		final String[] errorDescriptions = res.getStringArray(R.array.login_failed_code_descriptions);
		final int index = logonResultCode.ordinal();
		if (errorDescriptions != null && errorDescriptions.length > index) {
			return errorDescriptions[index];
		}
		
		return getString(R.string.monitoring_activity_no_error_description);
	}
	
	private boolean isDebug() {
		return false;
	}
	
	/**
	 * The overlay manager adds its items before options_menu is inflated; overlay_menu stays
	 * hidden because isDebug is false, and view settings appears only when the manager reports it
	 * available.
	 */
	private void buildOptionsMenu(Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		
		//Services menu
		services.onPrepareOptionsMenu(menu);
		
		inflater.inflate(R.menu.options_menu, menu);
		
		MenuItem menuItem = menu.findItem(R.id.overlay_menu);
		menuItem.setVisible(isDebug());
		
		menuItem = menu.findItem(R.id.view_settings_menu);
		menuItem.setVisible(services.isViewSettingsAvailable());
	}
	
	private void trackStart() {
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", this);
	}
	
	private void trackStop() {
		tracker.stop();
	}
	
	/**
	 * dispatch follows every event so it is sent at once rather than waiting in the tracker's
	 * queue.
	 */
	private void trackEvent(String category, String action, String label, int value) {
		tracker.trackEvent(category, action, label, value);
		tracker.dispatch();
	}

	/**
	 * Besides reading preferences, sets up the app controller and image factory instances;
	 * requestWindowFeature has to come before setContentView, as Android requires.
	 */
	private void restoreSettings() {
		//AppController Initialization
		appController = CAppController.initInstance(this);		

		//Image Factory Initialization
		CAbstractImageFactory.initInstance(new CAndroidAbstractImageFactory());
		
		//UI options
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_main);
		
		//Restore settings
		final SharedPreferences settings = getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// Each value falls back to the CApplicationSecuritySettings default when its key is
		// absent, including after saveSettings removed the credentials.
		applicationSettings.setApplicationUrl(settings.getString("Server", applicationSettings.getDefaultApplicationUrl()));
		applicationSettings.setUser(settings.getString("User", applicationSettings.getDefaultUser()));
		applicationSettings.setPassword(settings.getString("Password", applicationSettings.getDefaultPassword()));
		applicationSettings.setCredentialsSaveAllowed(settings.getBoolean("CredentialsSaveAllowed", applicationSettings.getDefaultCredentialsSaveAllowed()));
		
		//Server list
		serverList = new CServerList(settings.getString("ExtraServers", ""));
	}
	
	private void saveSettings(SharedPreferences settings) {
		// Nothing is written before a successful sign-in has started the supervisor.
		if (!sessionSupervisor.isRunning())
			return;
		
		//Save settings
		final SharedPreferences.Editor editor = settings.edit();
		editor.putString("Server", applicationSettings.getApplicationUrl());
		// When saving credentials is not allowed, the keys are removed so the next restore uses
		// the defaults.
		if (applicationSettings.getCredentialsSaveAllowed()) {
			editor.putString("User", applicationSettings.getUser());
			editor.putString("Password", applicationSettings.getPassword());
			editor.putBoolean("CredentialsSaveAllowed", applicationSettings.getCredentialsSaveAllowed());
		} else {
			editor.remove("User");
			editor.remove("Password");
			editor.remove("CredentialsSaveAllowed");
		}
		
		//Extra Servers list
		final String savedServer = settings.getString("Server", applicationSettings.getDefaultApplicationUrl());
		if (!applicationSettings.getDefaultApplicationUrl().equals(savedServer))
			serverList.add(savedServer);
		// ArrayList.remove drops only the first matching entry, so the current server is kept out
		// of the extra list unless it appears twice.
		serverList.remove(applicationSettings.getApplicationUrl());
		editor.putString("ExtraServers", serverList.toString());
		
		// commit writes the preferences synchronously before onStop returns.
		editor.commit();
	}
	
	/**
	 * Compare client version with server one.
	 * @param url
	 * @return True if versions are the same.
	 */
	private boolean checkServerVersion(String url) {
		boolean result = false;
		
		try {
			// The base URL is set before ServerDescription is read; a malformed URL shows a retry
			// dialog and returns false without contacting anything.
			SessionInfo.setBaseUrl(new URL(url));
		} catch (MalformedURLException e) {
			final CFailedRetryDialog failedRetryDialog = new CFailedRetryDialog(appController, getString(R.string.could_not_load_server_description_msg1));
			failedRetryDialog.show();

			return false;
		}
		
		final ServerDescription serverDescription = ServerDescription.getInstance();
		if (serverDescription.isInit()) {
			final String serverVersion = serverDescription.getVersion();
			final String clientVersion = getString(R.string.product_version);
			// Versions must match as exact strings; a mismatch shows a dialog naming both versions
			// and the server, and the method returns false.
			if (!clientVersion.equals(serverVersion)) {
				final CVersionMismatchDialog versionMismatchDialog = new CVersionMismatchDialog(clientVersion, serverVersion, applicationSettings.getApplicationUrl());
				versionMismatchDialog.show();
			} else {
				result = true;
			}
		} else {
			final String errorDescription = String.format(getString(R.string.could_not_load_server_description_msg2),
					url,
					CAppController.getInstance().createErrorDesc(serverDescription.getErrorDescription()));
			
			final CFailedRetryDialog failedRetryDialog = new CFailedRetryDialog(appController, errorDescription);
			failedRetryDialog.show();
		}
		
		return result;
	}
	
	/**
	 * Stores list of extra servers.
	 * Each server url was joined by delimiter.
	 */
	class CServerList {
		CServerList(String source) {
			// Splitting an empty string yields one empty element, so the length check on source is
			// what gives an empty list; "a;b;" gives [a, b] because split drops trailing empty
			// strings.
			final String[] serverArray = source.split(delimiter);
			if (serverArray != null && serverArray.length != 0 && source.length() != 0)
				servers = new ArrayList<String>(Arrays.asList(serverArray));
			else
				servers = new ArrayList<String>();
		}
		
		ArrayList<String> getServerList() {
			// Returns a copy, so changes by the login dialog do not alter the stored history.
			return new ArrayList<String>(servers);
		}
		
		public String toString() {
			// Writes at most maxSavedServers entries, each followed by the delimiter: [x, y, z]
			// becomes "x;y;", which the constructor reads back as [x, y].
			String result = "";
			
			int i = 0;
			for (String server : servers) {
				if (i++ >= maxSavedServers)
					break;
				
				result += server + delimiter;
			}
			
			return result;
		}

		public boolean remove(String server) {
			return servers.remove(server);
		}

		public void add(String server) {
			// New servers go to the front, so toString keeps the most recently added ones.
			servers.add(0, server);
		}
		
		private ArrayList<String> servers;
		
		private final String delimiter = ";";
		
		final int maxSavedServers = 2;
	}
	
	//Local 
	static final String	PREFERENCE_FILE = "PreferenceFile";
	
	/**
	 * The same instance is given to the login dialog and read by onSignIn, checkServerVersion and
	 * saveSettings.
	 */
	private CApplicationSecuritySettings applicationSettings = new CApplicationSecuritySettings();
	
	//Supervisors
	private CApplicationSessionSupervisor sessionSupervisor = new CApplicationSessionSupervisor();
	
	//Layers
	private CAndroidBitmapLayer	chartLayer	= new CAndroidBitmapLayer();
	/**
	 * Layers live as long as the activity and are shared between createLayerManager and
	 * createOverlays.
	 */
	private CAndroidBitmapLayer weatherLayer = new CAndroidBitmapLayer();
	
	private CLayer<Canvas> vesselsLayer	= new CLayer<Canvas>();
	private CLayer<Canvas> uaisLayer	= new CLayer<Canvas>();
	private CLayer<Canvas> zoneLayer	= new CLayer<Canvas>();
	private CLayer<Canvas> myLocationLayer	= new CLayer<Canvas>();
	
	private CLayer<Canvas> testLayer	= new CLayer<Canvas>();
	
	//Services
	private COverlayManager services;
	
	/**
	 * Set in restoreSettings, which onCreate calls before any other use.
	 */
	private IAppController appController;
	
	private CServerList serverList;
	
	private GoogleAnalyticsTracker tracker;
}

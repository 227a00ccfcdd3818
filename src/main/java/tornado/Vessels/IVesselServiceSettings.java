package tornado.Vessels;

public interface IVesselServiceSettings {

	/**
	 * @return the alertVesselColor
	 */
	int getAlertVesselColor();

	/**
	 * @return the viewName
	 */
	boolean isViewName();

	/**
	 * @return the vessCourse
	 */
	boolean isVessCourse();

	/**
	 * @return the vectSpeed
	 */
	boolean isVectorSpeed();

	/**
	 * @return the trackDirect
	 */
	boolean isTrackDirect();

	/**
	 * @return the trackGC
	 */
	boolean isTrackGC();

	/**
	 * @return the excVesselColor
	 */
	int getExcVesselColor();

	/**
	 * @return the defaultVesselColor
	 */
	int getDefaultVesselColor();

	/**
	 * @return the trackMaxPeriod
	 */
	int getTrackMaxPeriod();

	/**
	 * @return the updateInterval
	 */
	int getUpdateInterval();

	/**
	 * @return the testVesselColor
	 */
	int getTestVesselColor();

	/**
	 * @return the silentTerminalHighlight
	 */
	boolean isSilentTerminalHighlight();

	/**
	 * @return the silentTerminalHighlightColor
	 */
	int getSilentTerminalHighlightColor();

	int getSsasOffModeColor();
	
	/**
	 * @param viewName the viewName to set
	 */
	void setViewName(boolean viewName);

	/**
	 * @param vessCourse the vessCourse to set
	 */
	void setVessCourse(boolean vessCourse);

	/**
	 * @param vectSpeed the vectSpeed to set
	 */
	void setVectorSpeed(boolean vectSpeed);

	/**
	 * @param trackDirect the trackDirect to set
	 */
	void setTrackDirect(boolean trackDirect);

	/**
	 * @param trackGC the trackGC to set
	 */
	void setTrackGC(boolean trackGC);

	/**
	 * @param silentTerminalHighlight the silentTerminalHighlight to set
	 */
	void setSilentTerminalHighlight(boolean silentTerminalHighlight);

	void loadUserVesselServiceSettings();

	void attach(IVesselServiceSettingsObserver observer);
	void detach(IVesselServiceSettingsObserver observer);

}

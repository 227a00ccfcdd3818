/*
 * Holds one provider's configuration: name, description, URL map-type parameter, key, map type,
 * scale converter, size constraints, preferred image format and license texts. Instances come only
 * from the static factory methods, because the constructor is private. The tile variants start
 * from createTileSettings and override some fields, so a field a factory leaves alone keeps the
 * base value or stays null. After creation only the constraints can be replaced.
 */
package tornado.charts.autoloaders;

import tornado.charts.autoloaders.belrinix.BelrinixScaleConverter;
import tornado.charts.math.IScaleConverter;

public class ChartProviderSettings
{
	/**
	 * Static, so every settings object from createBingSettings carries the same key.
	 */
	private static String bingKey = "YOUR_BING_MAPS_KEY";

	/**
	 * Geo by default; only createBelrinixTileSettings switches it to Nautical.
	 */
	private EMapType mapType = EMapType.Geo;

	/**
	 * Only createBingSettings sets key, and only the Bing and Google Maps factories set
	 * urlParamMapType; the other factories leave both null.
	 */
	private String name, description, key, urlParamMapType;
	/**
	 * Both license texts stay null except in the OpenStreetMap and MapQuest tile factories.
	 */
	private String screenLicense;
	private String printLicense;
	
	private ECrtImageFormat preferredImageFormat;
	private LayerManagerConstraints constraints;

	private IScaleConverter scaleConverter;

    private ChartProviderSettings()
    {
    }

    public static ChartProviderSettings createBingSettings(String name, String description, String urlParamMapType)
    {
    	ChartProviderSettings settings = new ChartProviderSettings();
    	
    	settings.name = name;
    	settings.description = description;
    	settings.urlParamMapType = urlParamMapType;

    	settings.mapType = EMapType.Geo;
    	settings.key = bingKey;

    	settings.scaleConverter = new ZoomLevelToScaleConverter(1, 19);
        // Each factory passes its own constraint values, and the tile factories share the values
        // from createTileSettings.
        settings.constraints = new LayerManagerConstraints(80, 900, 80, 834);

        settings.preferredImageFormat = ECrtImageFormat.Png;

        return settings;
    }

    public static ChartProviderSettings createGoogleMapsSettings(String name, String description, String urlParamMapType)
    {
    	ChartProviderSettings settings = new ChartProviderSettings();

    	settings.name = name;
    	settings.description = description;
    	settings.urlParamMapType = urlParamMapType;

    	settings.mapType = EMapType.Geo;

    	settings.scaleConverter = new ZoomLevelToScaleConverter(1, 19);
        settings.constraints = new LayerManagerConstraints(0, 512, 0, 512);
        settings.preferredImageFormat = ECrtImageFormat.Png;

        return settings;
    }
    
    public static ChartProviderSettings createWMSSettings(String name, String description)
    {
    	ChartProviderSettings settings = new ChartProviderSettings();
    	
    	settings.name = name;
    	settings.description = description;

    	settings.mapType = EMapType.Geo;

    	settings.scaleConverter = new BelrinixScaleConverter();
        settings.constraints = new LayerManagerConstraints(0, 4096, 0, 4096);
        settings.preferredImageFormat = ECrtImageFormat.Png;

        return settings;
    }

    public static ChartProviderSettings createTileSettings(String name, String description)
    {
    	ChartProviderSettings settings = new ChartProviderSettings();

    	settings.name = name;
    	settings.description = description;
    	
    	settings.mapType = EMapType.Geo;

    	// Tile variants inherit this converter unless they replace it, as the aerial and Belrinix
    	// factories do.
    	settings.scaleConverter = new ZoomLevelToScaleConverter(1, 18);
        settings.constraints = new LayerManagerConstraints(0, 4096, 0, 4096);

        settings.preferredImageFormat = ECrtImageFormat.Png;

        return settings;
    }
    
    public static ChartProviderSettings createOpenStreetMapTileSettings(String name, String description)
    {
    	// Reuses the generic tile settings and adds attribution only: screenLicense is HTML for
    	// display, and printLicense is the plain-text form.
    	ChartProviderSettings settings = createTileSettings(name, description);
    	
    	settings.screenLicense = "&copy; <a href=\"http://www.openstreetmap.org/\">OpenStreetMap</a> contributors, <a href=\"http://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>";
    	settings.printLicense = "(c) OpenStreetMap (www.openstreetmap.org) contributors, CC-BY-SA (creativecommons.org/licenses/by-sa/2.0)";

    	return settings;
    }
    
    public static ChartProviderSettings createMapQuestOSMTileSettings()
    {
    	ChartProviderSettings settings = createTileSettings("MapQuestOSMTile", "MapQuest OSM");
    	
    	settings.screenLicense = "Tiles Courtesy of <a href=\"http://www.mapquest.com\">MapQuest</a>. Map data &copy; <a href=\"http://www.openstreetmap.org/\">OpenStreetMap</a> contributors, <a href=\"http://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>";
    	settings.printLicense = "Tiles Courtesy of MapQuest (www.mapquest.com). Map data (c) OpenStreetMap (www.openstreetmap.org) contributors, CC-BY-SA (creativecommons.org/licenses/by-sa/2.0)";

    	return settings;
    }

    public static ChartProviderSettings createMapQuestOpenAerialTileSettings()
    {
        ChartProviderSettings settings = createTileSettings("MapQuestOpenAerialTile", "MapQuest Open Aerial");

        settings.screenLicense = "Tiles Courtesy of <a href=\"http://www.mapquest.com\">MapQuest</a>. Portions Courtesy NASA/JPL-Caltech and U.S. Depart. of Agriculture, Farm Service Agency";
        settings.printLicense = "Tiles Courtesy of MapQuest (www.mapquest.com). Portions Courtesy NASA/JPL-Caltech and U.S. Depart. of Agriculture, Farm Service Agency";
        // Replaces the converter from createTileSettings, so this layer's converter is built with
        // 1 and 11 instead of 1 and 18.
        settings.scaleConverter = new ZoomLevelToScaleConverter(1,11);

        return settings;
    }

    public static ChartProviderSettings createGoogleMapTileSettings(String name, String description)
    {
    	// Returns the generic tile settings unchanged.
    	ChartProviderSettings settings = createTileSettings(name, description);

    	return settings;
    }
    
    public static ChartProviderSettings createBelrinixTileSettings(String name, String description)
    {
    	ChartProviderSettings settings = createTileSettings(name, description);
    	settings.mapType = EMapType.Nautical;
    	settings.scaleConverter = new ZoomLevelToScaleConverter(1, 17);
    	
    	return settings;
    }
    
	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getUrlParamMapType()
	{
		return urlParamMapType;
	}

	public EMapType getType()
	{
		return mapType;
	}
	
	public String getKey()
	{
		return key;
	}

    public LayerManagerConstraints getConstraints()
	{
		return constraints;
	}

	/**
	 * The only mutator; every other field is fixed once the factory returns.
	 */
	public void setConstraints(LayerManagerConstraints constraints)
	{
		this.constraints = constraints;
	}

	public IScaleConverter getScaleConverter()
	{
		return scaleConverter;
	}

	public ECrtImageFormat getPreferredImageFormat()
	{
		return preferredImageFormat;
	}

	public String getScreenLicense()
	{
		return screenLicense;
	}

	public String getPrintLicense()
	{
		return printLicense;
	}

}

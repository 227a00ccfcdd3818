/*
 * Reserved stream types, each carrying the text used to match it. Lookups go by that text, and
 * Unknown is the fallback that has no text.
 */
package tornado.Services.Wave.Model;

/**
 * The common data streams (CDS) are reserved data stream types.
 */
public enum CommonDataSource {
    PosLat("Pos_Lat"),
    PosLon("Pos_Lon"),
    TotalFlow("Total FLOW"),
    SOG("SOG"),
    Time("Time"),
    STW("STW"),
    Wind("WIND"),
    Depth("DEPTH"),
    Cargo("Cargo"),
    HFOCons("HFO cons"),
    MDOCons("MDO cons"),
    RPM1("RPM1"),
    RPM2("RPM2"),
    Pitch1("PITCH1"),
    Pitch2("PITCH2"),
    AuxEngineFlow("Aux engine Flow"),
    EmissionCO2("Emission CO2"),
    PriceHFO("Price_HFO"),
    PriceMDO("Price_MDO"),
    Unknown;

    private String text;

    CommonDataSource() {}

    CommonDataSource(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Scans every constant for a case-insensitive text match, so "total flow" yields TotalFlow.
     * Null input, or text that matches nothing, returns Unknown, whose null text never matches.
     */
    public static CommonDataSource fromString(String text) {
        if (text != null) {
            for (CommonDataSource source : CommonDataSource.values()) {
                if (text.equalsIgnoreCase(source.text)) {
                    return source;
                }
            }
        }
        return Unknown;
    }
}

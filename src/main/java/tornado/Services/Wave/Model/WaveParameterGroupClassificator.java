/*
 * Sorts sensor attributes into four display groups. The constructor builds a fixed map from match
 * policies to group names. getGroupNameFor tries each policy until one matches, and falls back to
 * the bunker group if none does. Navigation takes several common data sources and many names,
 * while machineries and status take names only. Bunker has no entries of its own and holds
 * whatever is left. getOrderedGroups gives the four names in display order: status, navigation,
 * machineries, bunker.
 */
package tornado.Services.Wave.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaveParameterGroupClassificator {

    public final static String STATUS_GROUP = "Status";
    public final static String NAVIGATION_GROUP = "Navigation";
    public final static String MACHINERIES_GROUP = "Machineries";
    public final static String BUNKER_GROUP = "Bunker";

    public WaveParameterGroupClassificator() {
        // Both structures are filled once here, and this class does not change them afterwards.
        map = createMap();
        orderedGroups = createGroups();
    }

    private List<String> orderedGroups;
    private Map<AttributeFilterPolicy, String> map;


    private List<String> createGroups () {
        List<String> groups = new ArrayList<>();
        groups.add(STATUS_GROUP);
        groups.add(NAVIGATION_GROUP);
        groups.add(MACHINERIES_GROUP);
        groups.add(BUNKER_GROUP);
        return groups;
    }


    /**
     * Keys rely on AttributeFilterPolicy value equality, so adding a policy equal to an existing
     * one replaces its group rather than adding a second entry. Name matches ignore case, so
     * "Depth" also matches an attribute named "DEPTH".
     */
    private Map<AttributeFilterPolicy, String> createMap () {
        Map<AttributeFilterPolicy, String> namesMap = new HashMap<>();

        // A CDS policy matches on the source's text, so any attribute tagged PosLat joins
        // navigation whatever its name.
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.PosLat), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.PosLon), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.Depth), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.SOG), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.STW), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.Time), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byCds(CommonDataSource.Wind), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("GROUND_DISTANCE"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("POS1_LAT"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("POS1_LONG"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("GYRO"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("COG"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("SOG"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("STW"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("ROT"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("Current"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("Depth"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("WATER_DISTANCE"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("RELATIVE_WIND_SPEED"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("RELATIVE_WIND_ANGLE"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("TRUE_WIND_SPEED"), NAVIGATION_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("TRUE_WIND_ANGLE"), NAVIGATION_GROUP);

        namesMap.put(AttributeFilterPolicy.byName("MAIN_ENGINE_RPM"), MACHINERIES_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("DG_1_ON_OFF"), MACHINERIES_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("DG_2_ON_OFF"), MACHINERIES_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("DG_3_ON_OFF"), MACHINERIES_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("BOILER_ON_OFF"), MACHINERIES_GROUP);

        namesMap.put(AttributeFilterPolicy.byName("ADRIFT"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("AT_ANCHOR"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("IN_PORT_DISCHARGE"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("IN_PORT_LOADING"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("IN_PORT_OTHER"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("MANEUVERING"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("NAVIGATION_BALLAST"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("NAVIGATION_LADEN"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("PILOT_TRANSIT"), STATUS_GROUP);
        namesMap.put(AttributeFilterPolicy.byName("SHIPYARD_WORKS"), STATUS_GROUP);

        return namesMap;

    }

    /**
     * Iterates the HashMap keys, whose order is not defined. When an attribute matches policies of
     * different groups, such as a PosLat source together with the name MAIN_ENGINE_RPM, the group
     * returned depends on that order. An attribute that matches nothing, such as one named
     * "HFO_FLOW" with an Unknown source, lands in Bunker.
     */
    public String getGroupNameFor(WaveSensorAttributeDescription attributeDescription) {
        for (AttributeFilterPolicy selector : map.keySet()) {
            if (selector.filter(attributeDescription)) {
                return map.get(selector);
            }
        }
        return BUNKER_GROUP;
    }

    /**
     * Returns the internal list itself, so callers share it.
     */
    public List<String> getOrderedGroups() {
        return orderedGroups;
    }
}

/*
 * Decodes a ports catalog from a binary stream laid out as three count-prefixed sections read in
 * order: countries, regions, then ports. Countries and regions are indexed by code in maps, so
 * each port's country and region codes resolve to objects built earlier. All three lists are
 * returned together in a PortsInfo.
 */
package tornado.Services.Ports;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tornado.charts.math.CrtAux;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class PortsStreamProcessor extends ErrorCheckingStreamProcessor<PortsInfo> {
    @Override
    protected PortsInfo doProcess(InputStream stream) throws Exception {

        // A count of zero or less skips the loop and leaves the list empty.
        int countryCount = BinaryReader.readInt(stream);

        List<Country> countries = new ArrayList<Country>();
        Map<Integer, Country> countryMap = new HashMap<Integer, Country>();
        for (int i = 0; i < countryCount; i++) {
            int code = BinaryReader.readInt(stream);
            String name = BinaryReader.readString(stream);

            Country country = new Country(code, name);
            countries.add(country);
            // A repeated code replaces the earlier map entry, while both countries stay in the
            // list.
            countryMap.put(country.getCode(), country);
        }

        int regionCount = BinaryReader.readInt(stream);
        List<Region> regions = new ArrayList<Region>();
        Map<Integer, Region> regionMap = new HashMap<Integer, Region>();
        for (int i = 0; i < regionCount; i++) {
            int code = BinaryReader.readInt(stream);
            String name = BinaryReader.readString(stream);

            Region region = new Region(code, name);

            regions.add(region);
            regionMap.put(region.getCode(), region);
        }

        int portCount = BinaryReader.readInt(stream);
        List<Port> ports = new ArrayList<Port>();
        for (int i = 0; i < portCount; i++) {
            int portId = BinaryReader.readInt(stream);
            String portName = BinaryReader.readString(stream);
            // Each coordinate double is scaled by CrtAux.GEO_1_DEG, and the int cast truncates
            // toward zero.
            int lat100sec = (int) (BinaryReader.readDouble(stream) * CrtAux.GEO_1_DEG);
            int lon100sec = (int) (BinaryReader.readDouble(stream) * CrtAux.GEO_1_DEG);
            int countryCode = BinaryReader.readInt(stream);
            int regionCode = BinaryReader.readInt(stream);

            // A code missing from the maps gives this port a null region or country instead of
            // failing.
            Port port = new Port(portId, portName, lat100sec, lon100sec, regionMap.get(regionCode), countryMap.get(countryCode));

            ports.add(port);
        }

        return new PortsInfo(ports, countries, regions);
    }
}

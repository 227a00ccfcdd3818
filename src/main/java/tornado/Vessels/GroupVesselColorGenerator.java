package tornado.Vessels;

import java.util.Hashtable;

/**
 * цвет для судна в зависимости от группы
 */
class GroupVesselColorGenerator implements IVesselColorGenerator,
        IVesselColorGeneratorFactory {
    // Хэш таблица хранит имена судов и их цвета
    private Hashtable<String, Integer> hashTable = new Hashtable<String, Integer>();
    private final IVesselManager vesselManager;

    public GroupVesselColorGenerator(IVesselManager vesselManager) {
        this.vesselManager = vesselManager;
    }

    /**
     * определяет цвет судна
     * 
     * @param vessel
     *            Судно
     * @return цвет
     */
    @Override
    public int GetVesselColor(Vessel vessel) {
        // Hashtable rejects null keys, so a vessel with a null name throws NullPointerException
        // here. An entry exists only while the vessel has a track that the manager shows.
        if (vessel.getTrack() != null && vesselManager.isTrackShow(vessel))
            hashTable.put(vessel.getName(), vessel.getVesselGroup().Color);
        else
            hashTable.remove(vessel.getName());

        return hashTable.get(vessel.getName()) != null ? hashTable.get(
                vessel.getName()).intValue() : vessel.getVesselGroup().Color;
    }

    @Override
    public IVesselColorGenerator createInstance(IVesselManager vesselManager) {
        // Each new instance gets its own empty table and is bound to the given manager, not this
        // one's.
        return new GroupVesselColorGenerator(vesselManager);
    }
}

/*
 * Describes a vessel by copy id, rn, name and IMO, with flags for an active pays service and for
 * orders on hold. Name, rn and imo are final, while copy id and the pays-service flag can change
 * through setters.
 */
package tornado.Services.Cdmo.entities;

import tornado.utils.StringUtils;

public class CdmoVessel {

    private int copyId;

    private final String rn;

    private final String name;

    /**
     * This flag can change through setActivePaysService, unlike hasOrdersOnHold, which is fixed at
     * construction.
     */
    private boolean hasActivePaysService;

    private final String imo;

    private boolean hasOrdersOnHold;

    public CdmoVessel(
            int copyId,
            String rn,
            String name,
            boolean hasActivePaysService,
            String imo,
            boolean hasOrdersOnHold) {
        this.copyId = copyId;
        this.rn = rn;
        this.name = name;
        this.hasActivePaysService = hasActivePaysService;
        this.imo = imo;
        this.hasOrdersOnHold = hasOrdersOnHold;
    }

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName.
     */
    public String getDesc() {
        return name;
    }

    /**
     * Registration number (rn).
     */
    public String getRn() {
        return this.rn;
    }

    public boolean hasActivePaysService() {
        return hasActivePaysService;
    }

    public boolean hasOrdersOnHold() {
        return this.hasOrdersOnHold;
    }

    public void setActivePaysService(boolean hasActivePaysService) {
        this.hasActivePaysService = hasActivePaysService;
    }

    public String getImo() {
        return imo;
    }

    @Override
    public String toString() {
        // A null or blank name falls back to the rn in brackets, so a vessel with a blank name and
        // rn R1 prints as [R1]; otherwise the name is printed.
        return StringUtils.isNullOrWhitespace(getName())
                ? String.format("[%s]", getRn())
                : getName();
    }
}

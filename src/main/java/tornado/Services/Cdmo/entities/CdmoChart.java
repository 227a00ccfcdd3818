/*
 * Holds one chart's name, expiration, last-update date, updatedTo text and bound, set only through
 * the constructor. It answers expiry questions against either the current clock or a given date,
 * and ExpirationComparator orders charts by expiration.
 */
package tornado.Services.Cdmo.entities;

import java.util.Comparator;
import java.util.Date;

import tornado.Services.Common.Entities.ChartBound;

public class CdmoChart {

    /**
     * Used for sorting charts by expiration date ascending
     */
    public static Comparator<CdmoChart> ExpirationComparator = new Comparator<CdmoChart>() {
        @Override
        public int compare(CdmoChart chart1, CdmoChart chart2) {
            // Null expirations sort before any dated chart and two nulls compare equal, so
            // expirations [t=5, null, t=1] sort to [null, t=1, t=5].
            return (chart1.getExpiration() == null)
                    ? ((chart2.getExpiration() == null) ? 0 : -1)
                    : (chart2.getExpiration() == null )? 1 : chart1.getExpiration().compareTo(chart2.getExpiration());
        }
    };

    private String name;

    private Date expiration;

    private Date lastUpdate;

    private String updatedTo;

    private ChartBound bound;

    public CdmoChart(
            String name,
            Date expiration,
            Date lastUpdate,
            String updatedTo,
            ChartBound bound) {
        this.name = name;
        this.expiration = expiration;
        this.lastUpdate = lastUpdate;
        this.updatedTo = updatedTo;
        this.bound = bound;
    }

    public String getName() {
        return name;
    }

    public Date getExpiration() {
        return expiration;
    }

    public long getExpirationMilliseconds() {
        // A missing expiration maps to 0, which is the same value as the epoch instant.
        return expiration == null ? 0 : expiration.getTime();
    }

    public boolean alreadyExpired() {
        Date now = new Date();
        // The expiration must be strictly before now, so a chart with no expiration is never
        // counted as expired.
        return expiration != null && expiration.before(now);
    }

    public boolean willExpireBefore(Date date) {
        Date now = new Date();
        // True only for an expiration strictly between now and the given date, which excludes
        // charts that have already expired or have no expiration.
        return expiration != null && expiration.after(now) && expiration.before(date);
    }

    public boolean willExpireAfter(Date date) {
        // This method does not compare with now, so a past date also matches charts that have
        // already expired.
        return expiration != null && expiration.after(date);
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getUpdatedTo() {
        return updatedTo;
    }

    public ChartBound getBound() {
        return bound;
    }
}

/*
 * Lets reports and track points expose a single date for shared date-based handling.
 */
package tornado.Services.Cdmo.entities;

import java.util.Date;

public interface IHasDate {
    Date getDate();
}

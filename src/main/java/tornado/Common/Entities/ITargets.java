/*
 * Generic holder that returns a list of targets of type T.
 */
package tornado.Common.Entities;

import java.util.List;

public interface ITargets<T> {
    List<T> getTargets();
}

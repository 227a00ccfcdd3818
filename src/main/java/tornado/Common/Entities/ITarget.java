/*
 * Position data that can also report whether a position and time exist.
 */
package tornado.Common.Entities;

public interface ITarget extends IPositionData {
    public boolean hasPosition();
    public boolean hasPosDateTime();
}

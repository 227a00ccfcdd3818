/*
 * Read-only vessel target carrying identity, names, hull dimensions and offsets, and course, rate
 * of turn and true heading. Each optional value has a matching has method that callers can check
 * before reading it.
 */
package tornado.Common.Entities;

public interface IVessel extends ITarget {
    public int getId();
    public String getName();
    public String getInternalName();
    public int getFromHead();
    public int getFromLeftBoard();
    public int getLength();
    public int getWidth();
    public double getCourse();
    public double getRot();
    public double getTrueHeading();

    public boolean hasFromHead();
    public boolean hasFromLeftBoard();
    public boolean hasCourse();
    public boolean hasRot();
    public boolean hasTrueHeading();
    public boolean hasDimension();
    /**
     * Both presence checks are inherited from ITarget and are redeclared here without any change
     * to their signatures.
     */
    @Override
    public boolean hasPosition();
    @Override
    public boolean hasPosDateTime();
}

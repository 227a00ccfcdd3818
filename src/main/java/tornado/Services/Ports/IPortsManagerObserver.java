/*
 * Callbacks around a ports update, plus delivery of one port's extended details.
 */
package tornado.Services.Ports;

public interface IPortsManagerObserver {
    public void onPortsUpdateStarted();
    public void onPortsUpdateFinished(Exception e);

    public void onExtendedPortInfoReceived(ExtendedPort port);
}
